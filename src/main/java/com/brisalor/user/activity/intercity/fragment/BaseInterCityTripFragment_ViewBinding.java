/*
 * Connects BaseInterCityTripFragment's four view fields to the views with matching ids in the
 * inflated root, and releases them again. The constructor looks each view up by id and casts it to
 * the field's type; unbind clears the same fields.
 */
package com.brisalor.user.activity.intercity.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.brisalor.user.R;

public class BaseInterCityTripFragment_ViewBinding implements Unbinder {
    private BaseInterCityTripFragment target;

    @UiThread
    public BaseInterCityTripFragment_ViewBinding(BaseInterCityTripFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_trip, "field 'recyclerView'", RecyclerView.class);
        target.lay_msg = Utils.findRequiredViewAsType(source, R.id.lay_msg, "field 'lay_msg'", ViewGroup.class);
        target.text_msg = Utils.findRequiredViewAsType(source, R.id.text_msg, "field 'text_msg'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseInterCityTripFragment target = this.target;
        // A second unbind fails, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view tree.
        target.refreshLayout = null;
        target.recyclerView = null;
        target.lay_msg = null;
        target.text_msg = null;
    }
}
