/*
 * Draws a compound marker view that inflates its own layout into itself and tints three child
 * shapes. round1 and rectangle_marker take the main color, and circle_marker takes the center
 * color. Defaults come from color resources, XML attributes can override them, and the two setters
 * later recolor only their own shapes.
 */
package com.brisalor.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LightingColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisalor.user.R;

public class IconTravel extends LinearLayout {
    @BindView(R.id.round1)
    View round1;
    @BindView(R.id.circle_marker)
    View circle_marker;
    @BindView(R.id.rectangle_marker)
    View rectangle_marker;
    private int color;
    private int color_center;

    public IconTravel(Context context) {
        this(context, null);
    }

    public IconTravel(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public IconTravel(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context, attributeSet, defStyleAttr);
    }

    private void init(Context context, AttributeSet attributeSet, int defStyleAttr) {
        View view = LayoutInflater.from(context).inflate(R.layout.icon_travel, this, true);
        ButterKnife.bind(this, view);
        color = getResources().getColor(R.color.light_green_blue);
        color_center = getResources().getColor(R.color.color_white);
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.IconTravel, defStyleAttr, 0);
            // Styleable entries are read by position: index 1 sets the main color and index 0 the
            // center color, each falling back to the resource default.
            color = typedArray.getColor(1, color);
            color_center = typedArray.getColor(0, color_center);
        }
        rectangle_marker.setBackgroundColor(color);
        // A LightingColorFilter with multiply 0 and add color discards the drawable's own RGB and
        // paints every pixel in that color, keeping its alpha, so the shape's outline survives the
        // recolor.
        LightingColorFilter greenFilter = new LightingColorFilter(0, color);
        LightingColorFilter whiteFilter = new LightingColorFilter(0, color_center);
        circle_marker.getBackground().setColorFilter(whiteFilter);
        round1.getBackground().setColorFilter(greenFilter);
    }

    public void setColor(int color) {
        this.color = color;
        rectangle_marker.setBackgroundColor(color);
        LightingColorFilter greenFilter = new LightingColorFilter(0, color);
        round1.getBackground().setColorFilter(greenFilter);
        invalidate();

    }

    public void setColor_center(int color_center) {
        this.color_center = color_center;
        LightingColorFilter whiteFilter = new LightingColorFilter(0, color_center);
        circle_marker.getBackground().setColorFilter(whiteFilter);
        invalidate();

    }
}
