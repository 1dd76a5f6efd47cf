/*
 * Wheel picker from the contrarywind library. Both constructors give it one fixed look: 3.2 line
 * spacing, black centre text and gray outer text, a text size converted from 15 by
 * AutoSizeUtils.mm2px, a white background and five visible rows.
 */
package com.soldebex.app.user.travel.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.soldebex.app.user.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MyWheelView extends com.contrarywind.view.WheelView{

    public MyWheelView(Context context) {
        super(context);
        init(context);
    }

    public MyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setLineSpacingMultiplier(3.2f);
        setTextColorCenter(Color.parseColor("#000000"));
        setTextColorOut(Color.parseColor("#A1A1A1"));
        setTextSize(AutoSizeUtils.mm2px(context,15));
        setBackgroundColor(getResources().getColor(R.color.color_white));
        setItemsVisibleCount(5);
    }
}
