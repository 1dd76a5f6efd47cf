/*
 * Connects CityActivity's fields to views in its layout and wires two clicks through debouncing
 * listeners: tv_cancel calls onCancel, and tv_current_location calls clickLocationCity. Both
 * clickable views are kept in fields so unbind can detach their listeners after nulling every
 * bound field on the activity.
 */
package com.soldebex.app.user.businesscar.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisalor.user.R;
import com.soldebex.app.user.activity.intercity.view.SideIndexBar;
import com.soldebex.app.user.view.AutoClearNoZeroEditText;

public class CityActivity_ViewBinding implements Unbinder {
    private CityActivity target;

    private View view2131297915;
    private View view2131297951;

    public CityActivity_ViewBinding(CityActivity target) {
        // The single-argument form searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CityActivity_ViewBinding(final CityActivity target, View source) {
        this.target = target;

        View view;
        target.nslv = Utils.findRequiredViewAsType(source, R.id.nslv, "field 'nslv'", RecyclerView.class);
        target.filter_edit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filter_edit'", AutoClearNoZeroEditText.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideIndexBar.class);
        // The same view serves as both the bound field and the click source, so it is looked up
        // once and then cast to the field's type.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onCancel'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", AppCompatTextView.class);
        view2131297915 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_current_location, "field 'tv_current_location' and method 'clickLocationCity'");
        target.tv_current_location = Utils.castView(view, R.id.tv_current_location, "field 'tv_current_location'", AppCompatTextView.class);
        view2131297951 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLocationCity(p0);
            }
        });
        target.ll_search_history = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'll_search_history'", ViewGroup.class);
        target.recycler_search_history = Utils.findRequiredViewAsType(source, R.id.recycler_search_history, "field 'recycler_search_history'", RecyclerView.class);
        target.ll_hot_cities = Utils.findRequiredViewAsType(source, R.id.ll_hot_cities, "field 'll_hot_cities'", ViewGroup.class);
        // The field tv_overlay is filled from R.id.cp_overlay. The id and the field name differ,
        // so renaming either side must keep this pairing intact.
        target.tv_overlay = Utils.findRequiredViewAsType(source, R.id.cp_overlay, "field 'tv_overlay'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        CityActivity target = this.target;
        // Nulling target before clearing makes any later unbind throw instead of touching a
        // released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nslv = null;
        target.filter_edit = null;
        target.sideBar = null;
        target.tv_cancel = null;
        target.tv_current_location = null;
        target.ll_search_history = null;
        target.recycler_search_history = null;
        target.ll_hot_cities = null;
        target.tv_overlay = null;

        // Detaching the listeners stops their closures, which capture the activity, from keeping
        // it reachable through the views.
        view2131297915.setOnClickListener(null);
        view2131297915 = null;
        view2131297951.setOnClickListener(null);
        view2131297951 = null;
    }
}
