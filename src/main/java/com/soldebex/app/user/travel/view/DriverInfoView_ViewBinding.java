/*
 * Connects a DriverInfoView to its child views by resource id, filling the avatar, name, brand,
 * property, star and order-type fields. It also fills the call icon and routes taps on it to
 * target.clickView through a debouncing listener. unbind() may be called once; it nulls every
 * field and removes the listener.
 */
package com.soldebex.app.user.travel.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;
import com.soldebex.app.user.view.MyCircleImageView;

public class DriverInfoView_ViewBinding implements Unbinder {

	/**
	 * Set to null by unbind(), which is how a repeated unbind() is detected.
	 */
	private DriverInfoView target;

	/**
	 * Kept only so unbind() can remove the listener again.
	 */
	private View imgCallDriverView;

	@UiThread
	public DriverInfoView_ViewBinding(DriverInfoView target) {
		// The view is its own search root, so the inflated layout must already be inside it.
		this(target, target);
	}

	@UiThread
	public DriverInfoView_ViewBinding(final DriverInfoView target, View source) {
		this.target = target;

		// Throws if the id is absent or has another type; the message names the field.
		target.img_scan_driver_head = Utils.findRequiredViewAsType(source, R.id.img_scan_driver_head, "field 'img_scan_driver_head'", MyCircleImageView.class);
		target.tv_driver_name = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tv_driver_name'", AppCompatTextView.class);
		target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", AppCompatTextView.class);
		target.tv_car_property = Utils.findRequiredViewAsType(source, R.id.tv_car_property, "field 'tv_car_property'", AppCompatTextView.class);
		target.tv_star = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tv_star'", AppCompatTextView.class);
		target.tv_travel_info_order_type = Utils.findRequiredViewAsType(source, R.id.tv_travel_info_order_type, "field 'tv_travel_info_order_type'", AppCompatTextView.class);
		View view;
		// One lookup serves both the field cast and the listener.
		view = Utils.findRequiredView(source, R.id.img_call_driver, "field 'img_call_driver' and method 'clickView'");
		target.img_call_driver = Utils.castView(view, R.id.img_call_driver, "field 'img_call_driver'", ImageView.class);
		imgCallDriverView = view;
		// Debounced, so a fast double tap triggers clickView once.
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
		DriverInfoView target = this.target;
		// Calling unbind() twice throws IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.img_scan_driver_head = null;
		target.tv_driver_name = null;
		target.tv_brand = null;
		target.tv_car_property = null;
		target.tv_star = null;
		target.tv_travel_info_order_type = null;
		target.img_call_driver = null;

		// Removing the listener drops the view's hold on the target.
		imgCallDriverView.setOnClickListener(null);
		imgCallDriverView = null;
	}
}
