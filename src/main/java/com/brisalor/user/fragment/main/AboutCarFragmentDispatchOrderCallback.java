package com.brisalor.user.fragment.main;

/**
 * Routes the chosen start and end points into a dispatch order.
 */
class AboutCarFragmentDispatchOrderCallback implements AboutCarFragment.Callback {
	final AboutCarFragment fragment;

	/**
	 * Creates an instance of {@code AboutCarFragmentDispatchOrderCallback}.
	 *
	 * @param fragment the fragment that creates the dispatch order.
	 */
	AboutCarFragmentDispatchOrderCallback(AboutCarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void gainStartEnd(String start_point, String end_point) {
		fragment.createDispatchOrder(start_point, end_point);
	}
}
