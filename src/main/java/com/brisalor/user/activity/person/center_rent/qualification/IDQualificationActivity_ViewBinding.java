/*
 * Connects the activity's annotated fields to views found under a root view. Clicks on the
 * add-card area and on the submit button go to the activity's clicked method through debouncing
 * listeners. unbind clears every field and both listeners, and it may run only once.
 */
package com.brisalor.user.activity.person.center_rent.qualification;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class IDQualificationActivity_ViewBinding implements Unbinder {
    private IDQualificationActivity target;

    public IDQualificationActivity_ViewBinding(IDQualificationActivity target) {
        // Uses the window's decor view as root, so the content view must already be set.
        this(target,target.getWindow().getDecorView());
    }

    public IDQualificationActivity_ViewBinding(final IDQualificationActivity target, View source) {
        this.target = target;

        // Each required lookup throws when the id is missing or the view has the wrong type.
        target.img_layer = Utils.findRequiredViewAsType(source, R.id.img_layer,"field 'img_layer'", ImageView.class);
        target.lay_picture = Utils.findRequiredViewAsType(source,R.id.lay_picture,"field 'lay_picture'", LinearLayout.class);
        // Kept in a field so unbind can detach this listener later.
        view = Utils.findRequiredView(source,R.id.lay_add_card,"field 'lay_add_card' and method 'clicked'");
        target.lay_add_card = Utils.castView(view, R.id.lay_add_card, "field 'lay_add_card'",FrameLayout.class);
        // The debouncing listener filters rapid repeated taps before forwarding to clicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        target.img_pic_front = Utils.findRequiredViewAsType(source, R.id.img_pic_front,"field 'img_pic_front'",ImageView.class);
        target.img_pic_back = Utils.findRequiredViewAsType(source, R.id.img_pic_back,"field 'img_pic_back'",ImageView.class);
        btn_submit = Utils.findRequiredView(source,R.id.btn_card_submit,"field 'btn_submit' and method 'clicked'");
        target.btn_submit = Utils.castView(btn_submit, R.id.btn_card_submit,"field 'btn_submit'", Button.class);
        btn_submit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        // The list order must match the index use in the activity; listFilteringNull drops null
        // entries.
        target.list_text = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source,R.id.text_qualification,"field 'list_text'", EditText.class),
                Utils.findRequiredViewAsType(source,R.id.text_id_birth,"field 'list_text'", EditText.class),
                Utils.findRequiredViewAsType(source,R.id.text_id_number,"field 'list_text'", EditText.class),
                Utils.findRequiredViewAsType(source,R.id.text_id_time,"field 'list_text'", EditText.class));
    }

    /**
     * Both views are kept only so unbind can remove their click listeners.
     */
    View view;
    View btn_submit;
    @Override
    public void unbind() {
        IDQualificationActivity target = this.target;
        // A second call finds target cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_layer = null;
        target.lay_picture = null;
        target.lay_add_card = null;
        target.img_pic_front = null;
        target.img_pic_back = null;
        target.btn_submit = null;
        target.list_text = null;

        view.setOnClickListener(null);
        view = null;
        btn_submit.setOnClickListener(null);
        btn_submit = null;
    }

}
