/*
 * Links the ChauffeurDialog fields to views found in an inflated layout and sends button clicks to
 * clickView. unbind undoes this once, clearing the fields and the listener, and a second call
 * throws.
 */
package com.soldebex.app.user.travel.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;
import com.soldebex.app.user.view.MyCircleImageView;

public class ChauffeurDialog_ViewBinding implements Unbinder {
    private ChauffeurDialog target;
    /**
     * Keeps the button whose click listener was set here, so unbind can remove that listener.
     */
    private View view7f090183;

    public ChauffeurDialog_ViewBinding(final ChauffeurDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has the wrong type,
        // and the quoted text names the field in that error.
        target.img_driver_chauffeur_head = Utils.findRequiredViewAsType(source, R.id.img_driver_chauffeur_head, "field 'img_driver_chauffeur_head'", MyCircleImageView.class);
        target.dialog_chauffeur_driver_name = Utils.findRequiredViewAsType(source, R.id.dialog_chauffeur_driver_name, "field 'dialog_chauffeur_driver_name'", AppCompatTextView.class);
        target.dialog_chauffeur_driver_age = Utils.findRequiredViewAsType(source, R.id.dialog_chauffeur_driver_age, "field 'dialog_chauffeur_driver_age'", AppCompatTextView.class);
        target.dialog_tv_chauffeur_star = Utils.findRequiredViewAsType(source, R.id.dialog_tv_chauffeur_star, "field 'dialog_tv_chauffeur_star'", AppCompatTextView.class);
        View view;
        // A single lookup provides both the field and the view that gets the click handler.
        view = Utils.findRequiredView(source, R.id.dialog_chauffeur_next, "field 'dialog_chauffeur_next' and method 'clickView'");
        target.dialog_chauffeur_next = Utils.castView(view, R.id.dialog_chauffeur_next, "field 'dialog_chauffeur_next'", AppCompatTextView.class);
        view7f090183 = view;
        // ButterKnife's debouncing listener drops further clicks that come right after an accepted
        // one, so clickView does not fire twice for one tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ChauffeurDialog target = this.target;
        // target is set to null below, and that null marks the bindings as already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_driver_chauffeur_head = null;
        target.dialog_chauffeur_driver_name = null;
        target.dialog_chauffeur_driver_age = null;
        target.dialog_tv_chauffeur_star = null;
        target.dialog_chauffeur_next = null;

        // Detaching the listener lets the button stop referencing this binding and its dialog.
        view7f090183.setOnClickListener(null);
        view7f090183 = null;
    }
}
