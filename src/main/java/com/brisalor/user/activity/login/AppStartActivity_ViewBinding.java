/*
 * Binds the splash screen's views to AppStartActivity's fields and wires the toLogin click to
 * clickView; unbind undoes both.
 */
package com.brisalor.user.activity.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisalor.user.R;
import com.brisalor.user.view.MyBanner;

public class AppStartActivity_ViewBinding implements Unbinder {
    private AppStartActivity target;

    private View toLoginListenerView;

    public AppStartActivity_ViewBinding(AppStartActivity target) {
        // Without an explicit root, the views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AppStartActivity_ViewBinding(final AppStartActivity target, View source) {
        this.target = target;

        target.bannerAppStart = Utils.findRequiredViewAsType(source, R.id.bannerAppStart, "field 'bannerAppStart'", MyBanner.class);
        target.rl_banner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rl_banner'", ViewGroup.class);
        View view;
        view = Utils.findRequiredView(source, R.id.toLogin, "field 'toLogin' and method 'clickView'");
        target.toLogin = view;
        toLoginListenerView = view;
        // The debouncing listener drops rapid repeat taps before forwarding to clickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
        target.ll_empty_image = Utils.findRequiredViewAsType(source, R.id.ll_empty_image, "field 'll_empty_image'", ImageView.class);
    }

    @Override
    public void unbind() {
        AppStartActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerAppStart = null;
        target.rl_banner = null;
        target.toLogin = null;
        target.ll_empty_image = null;

        // The listener's view is kept in its own field so its click listener can be removed here
        // after the activity fields are nulled.
        toLoginListenerView.setOnClickListener(null);
        toLoginListenerView = null;
    }
}
