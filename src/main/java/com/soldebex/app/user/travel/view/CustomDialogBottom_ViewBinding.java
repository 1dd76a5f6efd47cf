/*
 * Connects a CustomDialogBottom to the views under a root view by resource id, filling its title,
 * content, confirm-row and common_btn fields. Taps on common_btn and custom_bottom_close both
 * reach target.clickView through debouncing listeners. unbind() reverses this once: it clears the
 * fields and removes both listeners.
 */
package com.soldebex.app.user.travel.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class CustomDialogBottom_ViewBinding implements Unbinder {

	/**
	 * Held until unbind(); null means the bindings are already cleared, and a second unbind()
	 * checks this.
	 */
	private CustomDialogBottom target;

	/**
	 * Kept so unbind() can remove the listeners, including the close view's, which has no field on
	 * the target.
	 */
	private View commonBtnView;
	private View closeView;

	@UiThread
	public CustomDialogBottom_ViewBinding(CustomDialogBottom target) {
		// Uses the target itself as the root to search, so it must be a View that contains every
		// id below.
		this(target, target);
	}

	@UiThread
	public CustomDialogBottom_ViewBinding(final CustomDialogBottom target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view has another type, and the
		// message names the field.
		target.custom_bottom_title = Utils.findRequiredViewAsType(source, R.id.custom_bottom_title, "field 'custom_bottom_title'", AppCompatTextView.class);
		target.custom_bottom_content = Utils.findRequiredViewAsType(source, R.id.custom_bottom_content, "field 'custom_bottom_content'", ViewGroup.class);
		target.rl_custom_bottom_sure = Utils.findRequiredViewAsType(source, R.id.rl_custom_bottom_sure, "field 'rl_custom_bottom_sure'", ViewGroup.class);
		View view;
		// Looked up once as a plain View, so the same object is cast into the field and given the
		// listener.
		view = Utils.findRequiredView(source, R.id.common_btn, "field 'common_btn' and method 'clickView'");
		target.common_btn = Utils.castView(view, R.id.common_btn, "field 'common_btn'", AppCompatTextView.class);
		commonBtnView = view;
		// Debouncing drops a second tap that arrives before the first one is released, so a quick
		// double tap calls clickView once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickView(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.custom_bottom_close, "method 'clickView'");
		closeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickView(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		CustomDialogBottom target = this.target;
		// A second call fails here instead of touching views that were already released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.custom_bottom_title = null;
		target.custom_bottom_content = null;
		target.rl_custom_bottom_sure = null;
		target.common_btn = null;

		// Removing the listeners stops the views from keeping a reference to the target after
		// unbinding.
		commonBtnView.setOnClickListener(null);
		commonBtnView = null;
		closeView.setOnClickListener(null);
		closeView = null;
	}
}
