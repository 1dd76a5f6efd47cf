package com.brisalor.user.fragment.main;

import org.json.JSONObject;

/**
 * Hands the result of an airport order request back to the fragment.
 */
class AboutCarFragmentAirOrderCallback implements FeedAirPresenter.CallBack {
	final AboutCarFragment fragment;

	/**
	 * Creates an instance of {@code AboutCarFragmentAirOrderCallback}.
	 *
	 * @param fragment the fragment that receives the created order.
	 */
	AboutCarFragmentAirOrderCallback(AboutCarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void createAirOrder(JSONObject object) {
		// Clears the in-progress flag before the success handling runs, so a later request is not
		// blocked.
		fragment.status_order_create = false;
		if (fragment.dialog_select_type != null) {
			fragment.dialog_select_type.setCallAnother("");
		}
		// Only the "data" object is passed on; it is null if the response lacks it.
		fragment.getOrderSucess(object.optJSONObject("data"));
	}
}
