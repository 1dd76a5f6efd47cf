/*
 * A vertical LinearLayout that stacks titlebar_layout above a full-size container holding the
 * layout given by centerLay. It then exposes the title bar's text views and its root layout as
 * public fields, so callers can set the title and buttons directly.
 */
package com.soldebex.app.user.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.soldebex.app.user.R;

public class BaseTitleLayout extends LinearLayout {

    private View titleBar;
    public AppCompatTextView title, leftBtn, rightBtn, rightBtn2;
    public RelativeLayout lay_title;

    public BaseTitleLayout(Context context, int centerLay) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with this view as parent but not attached keeps the title bar's XML layout
        // params, and the explicit addView places it first, above the content.
        titleBar = inflater.inflate(R.layout.titlebar_layout,
                this, false);
        addView(titleBar);

        // The wrapper fills the rest of the layout with the primary colour behind the inflated
        // content.
        LinearLayout centerLayout = new LinearLayout(context);
        centerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        centerLayout.setOrientation(LinearLayout.VERTICAL);
        centerLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With a null parent, the root layout params from the XML are dropped and replaced by
        // MATCH_PARENT on the next line.
        View centerView = inflater.inflate(centerLay, null);
        centerLayout.addView(centerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(centerLayout);

        // The lookups search only the title bar, so ids inside the center layout are not found
        // here.
        title = getView(R.id.header_title);
        leftBtn = getView(R.id.header_left_btn);
        rightBtn = getView(R.id.header_right_btn);
        rightBtn2 = getView(R.id.header_right_btn_2);
        lay_title = getView(R.id.root_titlebar_layout);
    }

    private <T extends View> T getView(int id) {
        // The cast is unchecked, so a wrong view type fails with a ClassCastException where the
        // result is assigned.
        return (T) titleBar.findViewById(id);
    }
}
