/*
 * Wires CommonCancelOrderReasonActivity to its layout. The constructor fills recyclerView from
 * R.id.recycle and routes clicks on R.id.bt_ok to the activity's onClick through a debouncing
 * listener. It keeps that button so unbind can detach the listener and null the references.
 */
package com.brisalor.user.businesscar.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class CommonCancelOrderReasonActivity_ViewBinding implements Unbinder {
    private CommonCancelOrderReasonActivity target;

    private View view2131296385;

    public CommonCancelOrderReasonActivity_ViewBinding(CommonCancelOrderReasonActivity target) {
        // Uses the window's decor view as the root that both views are searched in.
        this(target, target.getWindow().getDecorView());
    }

    public CommonCancelOrderReasonActivity_ViewBinding(final CommonCancelOrderReasonActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bt_ok, "method 'onClick'");
        view2131296385 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CommonCancelOrderReasonActivity target = this.target;
        // A second unbind fails fast because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        view2131296385.setOnClickListener(null);
        view2131296385 = null;
    }
}
