package com.soldebex.app.user.travel.view;

/**
 * Listener for changes of the current item of a wheel.
 */
public interface OnWheelChangedListener {
	/**
	 * Callback method to be invoked when current item changed
	 * @param wheel the wheel whose state has changed
     * @param oldValue the old value of item
	 * @param newValue the new value of item
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
