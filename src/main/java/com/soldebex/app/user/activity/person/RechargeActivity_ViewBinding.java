/*
 * ButterKnife binding for RechargeActivity: the constructor finds each required view in the source
 * view, assigns it to the activity's field, and wires rl_wx, rl_zfb, ln_czxy and charge_lj to
 * clickView through debouncing listeners. unbind() nulls those fields and detaches the four
 * listeners, using the view references kept for that purpose.
 */
package com.soldebex.app.user.activity.person;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    /**
     * Kept only so unbind can remove the click listeners after the activity's fields are cleared.
     */
    private View rlWxView;
    private View rlZfbView;
    private View lnCzxyView;
    private View chargeLjView;

    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // Binds against the window's decor view, so lookups search the whole content tree.
        this(target, target.getWindow().getDecorView());
    }

    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        // Each required lookup throws when the id is missing from the layout or the view has a
        // different type, naming the field in the message.
        target.charge_recycle = Utils.findRequiredViewAsType(source, R.id.charge_recycle, "field 'charge_recycle'", RecyclerView.class);
        target.charge_no = Utils.findRequiredView(source, R.id.charge_no, "field 'charge_no'");

        View rlWx = Utils.findRequiredView(source, R.id.rl_wx, "field 'rl_wx' and method 'clickView'");
        // The view is found once and cast separately, so the same instance serves both the field
        // and the click listener.
        target.rl_wx = Utils.castView(rlWx, R.id.rl_wx, "field 'rl_wx'", ViewGroup.class);
        rlWxView = rlWx;
        // DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap doesn't run clickView twice.
        rlWx.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four clickable views route to one method, which switches on the view's id.
                target.clickView(p0);
            }
        });

        View rlZfb = Utils.findRequiredView(source, R.id.rl_zfb, "field 'rl_zfb' and method 'clickView'");
        target.rl_zfb = Utils.castView(rlZfb, R.id.rl_zfb, "field 'rl_zfb'", ViewGroup.class);
        rlZfbView = rlZfb;
        rlZfb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });

        target.charge_real_value = Utils.findRequiredViewAsType(source, R.id.charge_real_value, "field 'charge_real_value'", AppCompatTextView.class);
        target.zsje_value = Utils.findRequiredViewAsType(source, R.id.zsje_value, "field 'zsje_value'", AppCompatTextView.class);
        target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
        target.cb_wx_pay = Utils.findRequiredViewAsType(source, R.id.cb_wx_pay, "field 'cb_wx_pay'", CheckBox.class);
        target.cb_zfb_pay = Utils.findRequiredViewAsType(source, R.id.cb_zfb_pay, "field 'cb_zfb_pay'", CheckBox.class);

        View lnCzxy = Utils.findRequiredView(source, R.id.ln_czxy, "field 'ln_czxy' and method 'clickView'");
        target.ln_czxy = Utils.castView(lnCzxy, R.id.ln_czxy, "field 'ln_czxy'", ViewGroup.class);
        lnCzxyView = lnCzxy;
        lnCzxy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });

        View chargeLj = Utils.findRequiredView(source, R.id.charge_lj, "field 'charge_lj' and method 'clickView'");
        target.charge_lj = Utils.castView(chargeLj, R.id.charge_lj, "field 'charge_lj'", AppCompatTextView.class);
        chargeLjView = chargeLj;
        chargeLj.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RechargeActivity target = this.target;
        // Clearing target first makes a second unbind throw rather than clear twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.charge_recycle = null;
        target.charge_no = null;
        target.rl_wx = null;
        target.rl_zfb = null;
        target.charge_real_value = null;
        target.zsje_value = null;
        target.cb_agreement = null;
        target.cb_wx_pay = null;
        target.cb_zfb_pay = null;
        target.ln_czxy = null;
        target.charge_lj = null;

        // Listeners are removed so the views no longer hold the activity through the anonymous
        // classes that capture target.
        rlWxView.setOnClickListener(null);
        rlWxView = null;
        rlZfbView.setOnClickListener(null);
        rlZfbView = null;
        lnCzxyView.setOnClickListener(null);
        lnCzxyView = null;
        chargeLjView.setOnClickListener(null);
        chargeLjView = null;
    }
}
