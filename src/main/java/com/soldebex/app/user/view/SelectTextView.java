package com.soldebex.app.user.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * An evaluation tag: a text view that turns selected when tapped and back when tapped again, so its
 * selector background (text_select_bg) shows which tags are chosen.
 */
public class SelectTextView extends AppCompatTextView {

    public SelectTextView(Context context) {
        this(context, null);
    }

    public SelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A click listener set later replaces this toggle; after that the selected state changes
        // only in code.
        setOnClickListener(v -> setSelected(!isSelected()));
    }
}
