package com.soldebex.app.user.travel.view;

/**
 * Wheel scrolling listener.
 */
public interface OnWheelScrollListener {
	/**
	 * Callback method to be invoked when wheel state changed to scrolling
	 * @param wheel the wheel that started scrolling
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * Callback method to be invoked when wheel state changed to not-scrolling
	 * @param wheel the wheel that finished scrolling
	 */
	void onScrollingFinished(WheelView wheel);
}
