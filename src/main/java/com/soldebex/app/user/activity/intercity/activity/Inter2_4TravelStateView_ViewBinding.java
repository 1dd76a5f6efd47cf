/*
 * Binds the child views of an Inter2_4TravelStateView to its fields by resource id and routes
 * clicks on nine of those views to the target's single clickView method. The constructor resolves
 * every view in one pass through ButterKnife's Utils, which throws if an id is missing from the
 * source hierarchy or the view has the wrong type. Each view that gets a listener is also kept in
 * a private field. unbind nulls the target's fields, then uses those kept views to detach the
 * listeners. unbind may run only once, after the constructor.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;
import com.soldebex.app.user.view.MyCircleImageView;

/**
 * Holds the bound target until unbind; a null target marks the bindings as cleared.
 */
public class Inter2_4TravelStateView_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled at the start of unbind, so a second unbind call can detect
     * it and fail.
     */
    private Inter2_4TravelStateView target;

    /**
     * These nine fields are the only handles this binding keeps to the clickable views, so unbind
     * can remove their listeners after the target's own fields are nulled.
     */
    private View view7f090242;
    private View view7f0903c0;
    private View view7f0903c1;
    private View view7f0903c2;
    private View view7f0903f0;
    private View view7f0903ef;
    private View view7f0903de;
    private View view7f090432;
    private View view7f0903ab;

    /**
     * Uses the target itself as the root of the lookup, so every id must be found inside the
     * target's own view hierarchy.
     */
    @UiThread
    public Inter2_4TravelStateView_ViewBinding(Inter2_4TravelStateView target) {
        this(target, target);
    }

    /**
     * Resolves the views in order; if one required id is missing, the exception stops the
     * constructor and the fields after it stay unset.
     */
    @UiThread
    public Inter2_4TravelStateView_ViewBinding(final Inter2_4TravelStateView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted field description if the id is absent or
        // the view is not an AppCompatTextView.
        target.text_status = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'text_status'", AppCompatTextView.class);
        target.wait_pay_time = Utils.findRequiredViewAsType(source, R.id.inter_wait_pay_time, "field 'wait_pay_time'", AppCompatTextView.class);
        target.inter2_start_time = Utils.findRequiredViewAsType(source, R.id.inter2_start_time, "field 'inter2_start_time'", AppCompatTextView.class);
        target.inter2_end_time = Utils.findRequiredViewAsType(source, R.id.inter2_end_time, "field 'inter2_end_time'", AppCompatTextView.class);
        // Bound as a plain View with no cast, so any view type under this id is accepted.
        target.inter_dai_icon = Utils.findRequiredView(source, R.id.inter_dai_icon, "field 'inter_dai_icon'");
        target.package_travel_mark = Utils.findRequiredViewAsType(source, R.id.package_travel_mark, "field 'package_travel_mark'", AppCompatTextView.class);

        target.myCircleImageView = Utils.findRequiredViewAsType(source, R.id.img_driver_head, "field 'myCircleImageView'", MyCircleImageView.class);
        target.tv_driver_name = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tv_driver_name'", AppCompatTextView.class);
        target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", AppCompatTextView.class);
        target.tv_car_property = Utils.findRequiredViewAsType(source, R.id.tv_car_property, "field 'tv_car_property'", AppCompatTextView.class);
        target.tv_star = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tv_star'", AppCompatTextView.class);
        // Each clickable view follows the same steps: look it up once, cast it for the target
        // field, keep it for unbind, then attach a debounced listener.
        view = Utils.findRequiredView(source, R.id.img_call, "field 'img_call' and method 'clickView'");
        target.img_call = Utils.castView(view, R.id.img_call, "field 'img_call'", ImageView.class);
        view7f090242 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a quick double tap gives one clickView call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All nine listeners call the same clickView, so the target must tell the sources
                // apart by the view passed in, for example by its id.
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ln_1, "field 'ln_1' and method 'clickView'");
        target.ln_1 = Utils.castView(view, R.id.ln_1, "field 'ln_1'", ViewGroup.class);
        view7f0903c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ln_2, "field 'ln_2' and method 'clickView'");
        target.ln_2 = Utils.castView(view, R.id.ln_2, "field 'ln_2'", ViewGroup.class);
        view7f0903c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ln_3, "field 'ln_3' and method 'clickView'");
        target.ln_3 = Utils.castView(view, R.id.ln_3, "field 'ln_3'", ViewGroup.class);
        view7f0903c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        // These three icons and three labels are bound without listeners, so tapping them reaches
        // clickView only if a view listed here passes the click on.
        target.img_btn1 = Utils.findRequiredViewAsType(source, R.id.img_btn1, "field 'img_btn1'", ImageView.class);
        target.img_btn2 = Utils.findRequiredViewAsType(source, R.id.img_btn2, "field 'img_btn2'", ImageView.class);
        target.img_btn3 = Utils.findRequiredViewAsType(source, R.id.img_btn3, "field 'img_btn3'", ImageView.class);
        target.tv_service1 = Utils.findRequiredViewAsType(source, R.id.tv_service1, "field 'tv_service1'", AppCompatTextView.class);
        target.tv_service2 = Utils.findRequiredViewAsType(source, R.id.tv_service2, "field 'tv_service2'", AppCompatTextView.class);
        target.tv_service3 = Utils.findRequiredViewAsType(source, R.id.tv_service3, "field 'tv_service3'", AppCompatTextView.class);

        target.rl_driver = Utils.findRequiredViewAsType(source, R.id.rl_driver, "field 'rl_driver'", ViewGroup.class);
        target.inter_wait_assign_driver = Utils.findRequiredViewAsType(source, R.id.inter_wait_assign_driver, "field 'inter_wait_assign_driver'", ViewGroup.class);
        target.wait_assign_text = Utils.findRequiredViewAsType(source, R.id.wait_assign_text, "field 'wait_assign_text'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ln_to_pay, "field 'ln_to_pay' and method 'clickView'");
        target.ln_to_pay = Utils.castView(view, R.id.ln_to_pay, "field 'ln_to_pay'", ViewGroup.class);
        view7f0903f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ln_to_eva, "field 'ln_to_eva' and method 'clickView'");
        target.ln_to_eva = Utils.castView(view, R.id.ln_to_eva, "field 'ln_to_eva'", ViewGroup.class);
        view7f0903ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.ln_control = Utils.findRequiredViewAsType(source, R.id.ln_control, "field 'ln_control'", ViewGroup.class);
        // Bound as a plain View like inter_dai_icon, so its concrete type is not checked.
        target.ln_control_below = Utils.findRequiredView(source, R.id.ln_control_below, "field 'ln_control_below'");
        target.rl_cancel = Utils.findRequiredViewAsType(source, R.id.rl_cancel, "field 'rl_cancel'", ViewGroup.class);
        target.tv_cancel_reason = Utils.findRequiredViewAsType(source, R.id.tv_cancel_reason, "field 'tv_cancel_reason'", AppCompatTextView.class);
        target.inter_cancel_time = Utils.findRequiredViewAsType(source, R.id.inter_cancel_time, "field 'inter_cancel_time'", AppCompatTextView.class);

        target.tv_inter_order_cost = Utils.findRequiredViewAsType(source, R.id.tv_inter_order_cost, "field 'tv_inter_order_cost'", AppCompatTextView.class);
        // passengerTip is also stored as a plain View with no type check.
        target.passengerTip = Utils.findRequiredView(source, R.id.passengerTip, "field 'passengerTip'");
        view = Utils.findRequiredView(source, R.id.ln_passenger, "field 'ln_passenger' and method 'clickView'");
        target.ln_passenger = Utils.castView(view, R.id.ln_passenger, "field 'ln_passenger'", ViewGroup.class);
        view7f0903de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'clickView'");
        target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
        view7f090432 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.line_before_more = Utils.findRequiredView(source, R.id.line_before_more, "field 'line_before_more'");
        // ll_price has a listener but no field on the target, so view7f0903ab is the only
        // reference to it and the only way unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.ll_price, "method 'clickView'");
        view7f0903ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
    }

    /**
     * Clears every binding. A second call throws IllegalStateException instead of doing nothing.
     */
    @Override
    public void unbind() {
        Inter2_4TravelStateView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared before the fields, so even if a later step throws, a
        // repeated unbind still reports the bindings as already cleared.
        this.target = null;

        target.text_status = null;
        target.wait_pay_time = null;
        target.inter2_start_time = null;
        target.inter2_end_time = null;
        target.inter_dai_icon = null;
        target.package_travel_mark = null;

        target.myCircleImageView = null;
        target.tv_driver_name = null;
        target.tv_brand = null;
        target.tv_car_property = null;
        target.tv_star = null;
        target.img_call = null;
        target.ln_1 = null;
        target.ln_2 = null;
        target.ln_3 = null;
        target.img_btn1 = null;
        target.img_btn2 = null;
        target.img_btn3 = null;
        target.tv_service1 = null;
        target.tv_service2 = null;
        target.tv_service3 = null;
        target.rl_driver = null;
        target.inter_wait_assign_driver = null;
        target.wait_assign_text = null;
        target.ln_to_pay = null;
        target.ln_to_eva = null;
        target.ln_control = null;
        target.ln_control_below = null;
        target.rl_cancel = null;
        target.tv_cancel_reason = null;
        target.inter_cancel_time = null;
        target.tv_inter_order_cost = null;
        target.passengerTip = null;
        target.ln_passenger = null;
        target.more = null;
        target.line_before_more = null;

        // Removing the listeners matters because each anonymous listener captures the target;
        // without this, the views would keep the target reachable after unbind.
        view7f090242.setOnClickListener(null);
        view7f090242 = null;
        view7f0903c0.setOnClickListener(null);
        view7f0903c0 = null;
        view7f0903c1.setOnClickListener(null);
        view7f0903c1 = null;
        view7f0903c2.setOnClickListener(null);
        view7f0903c2 = null;
        view7f0903f0.setOnClickListener(null);
        view7f0903f0 = null;
        view7f0903ef.setOnClickListener(null);
        view7f0903ef = null;
        view7f0903de.setOnClickListener(null);
        view7f0903de = null;
        view7f090432.setOnClickListener(null);
        view7f090432 = null;
        view7f0903ab.setOnClickListener(null);
        view7f0903ab = null;
    }
}
