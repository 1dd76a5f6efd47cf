package com.brisalor.user.fragment.main;

/**
 * Routes the chosen start and end location ids into a normal order.
 */
class AboutCarFragmentOrderCallback implements AboutCarFragment.Callback {
	final AboutCarFragment fragment;

	/**
	 * Creates an instance of {@code AboutCarFragmentOrderCallback}.
	 *
	 * @param fragment the fragment that creates the order.
	 */
	AboutCarFragmentOrderCallback(AboutCarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void gainStartEnd(String start_location_id, String end_location_id) {
		fragment.createOrder(start_location_id, end_location_id);
	}
}
