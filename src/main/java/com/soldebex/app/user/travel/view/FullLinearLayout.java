/*
 * LinearLayout whose height is forced to the screen height minus the status bar, keeping the
 * measure mode the parent gave.
 */
package com.soldebex.app.user.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FullLinearLayout extends LinearLayout {
	public FullLinearLayout(Context context) {
		super(context);
	}

	public FullLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FullLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		// Stays -1 if the system dimension is not found, making the height one pixel taller than
		// the screen.
		int statusBarHeight = -1;
		if (resourceId > 0) {
			statusBarHeight = getResources().getDimensionPixelSize(resourceId);
		}

		int parentHeight = getResources().getDisplayMetrics().heightPixels;

		// E.g. a 1920-pixel screen with a 72-pixel status bar measures 1848; width passes through
		// unchanged.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(parentHeight - statusBarHeight, MeasureSpec.getMode(heightMeasureSpec)));
	}
}
