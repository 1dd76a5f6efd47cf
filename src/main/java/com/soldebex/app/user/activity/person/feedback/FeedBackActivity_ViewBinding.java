/*
 * Assigns FeedBackActivity's lay_tab and pager_feedback fields from the view tree and clears them
 * on unbind. The one-argument constructor searches the window's decor view, so it must run after
 * the layout is set. Each lookup throws if its ID is missing or is bound to a view of another
 * type.
 */
package com.soldebex.app.user.activity.person.feedback;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brisalor.user.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
        this.target = target;

        target.lay_tab = Utils.findRequiredViewAsType(source, R.id.lay_tab, "field 'lay_tab'", TabLayout.class);
        target.pager_feedback = Utils.findRequiredViewAsType(source, R.id.pager_feedback, "field 'pager_feedback'", ViewPager.class);
    }

    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        // A repeated unbind throws instead of quietly clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lay_tab = null;
        target.pager_feedback = null;
    }
}
