/*
 * Connects an AboutCarActivity to its layout with ButterKnife. The constructor looks up each view
 * by resource id, casts it to the field's type and stores it in the activity's fields. On twelve
 * of those views it also installs a debouncing click listener that forwards every click to the
 * activity's clickView. unbind reverses this: it nulls every activity field and detaches those
 * twelve listeners, and it may run only once per binding.
 */
package com.soldebex.app.user.fragment.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.soldebex.app.user.R;
import com.soldebex.app.user.travel.view.DynamicHintView;
import com.soldebex.app.user.view.OneKeyCarTypeListView;
import com.soldebex.app.user.view.OrderUnfinishTopView;
import com.soldebex.app.user.view.ScrollTextView;

public class AboutCarActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which nulls it first; a null value here means the bindings are
     * already cleared.
     */
    private AboutCarActivity target;
    /**
     * Twelve fields, this one through llOneKeyCallView, keep the clickable views so unbind can
     * remove their listeners after the activity's own fields are nulled.
     */
    private View ivBackView;
    private View layoutTaxiThanksView;
    private View ivOneKeyDeleteView;
    private View tvOneKeyCallView;
    private View tvStartPositionView;
    private View etStartPosView;
    private View etEndPosView;
    private View relocMarkerView;
    private View tvOneKeyTimeView;
    private View tvOneKeyInsteadView;
    private View tvOneKeyChangeCarTypeView;
    private View llOneKeyCallView;

    /**
     * Binds against the window's decor view, so every id must exist somewhere in the activity's
     * current window content; call it only after the content view is set.
     */
    @UiThread
    public AboutCarActivity_ViewBinding(AboutCarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws with its description string if the id is absent or the view has
     * the wrong type, so a layout change that drops a view fails here rather than later.
     */
    @UiThread
    public AboutCarActivity_ViewBinding(final AboutCarActivity target, View source) {
        this.target = target;
        // The description names the field, not the resource id; here field iv_back maps to id
        // module_iv_back, so search by id when editing the layout.
        View view = Utils.findRequiredView(source, R.id.module_iv_back, "field 'iv_back' and method 'clickView'");
        target.iv_back = Utils.castView(view, R.id.module_iv_back, "field 'iv_back'", ImageView.class);
        this.ivBackView = view;
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // handled, then calls clickView with the clicked view; clickView must tell the views apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        // Views without click handling are found and cast in one step, and no reference to them is
        // kept in this class.
        target.common_module_title = Utils.findRequiredViewAsType(source, R.id.common_module_title, "field 'common_module_title'", AppCompatTextView.class);
        target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollTextView, "field 'scrollTextView'", ScrollTextView.class);
        // layout_about, ll_location, centerMarker, circle_marker and rectangle_marker are bound as
        // plain View, so no cast is made.
        target.layout_about = Utils.findRequiredView(source, R.id.layout_about, "field 'layout_about'");
        // Field callTaxiView is bound to id onekey_TaxiView and must be a CallTaxiView.
        target.callTaxiView = Utils.findRequiredViewAsType(source, R.id.onekey_TaxiView, "field 'callTaxiView'", CallTaxiView.class);
        target.layout_change_car = Utils.findRequiredViewAsType(source, R.id.layout_change_car, "field 'layout_change_car'", ViewGroup.class);
        // A ViewGroup can take the click listener too; ll_one_key_call below is bound the same
        // way.
        View view2 = Utils.findRequiredView(source, R.id.layout_taxi_thanks, "field 'layout_taxi_thanks' and method 'clickView'");
        target.layout_taxi_thanks = Utils.castView(view2, R.id.layout_taxi_thanks, "field 'layout_taxi_thanks'", ViewGroup.class);
        this.layoutTaxiThanksView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.tv_one_key_taxi_thanks = Utils.findRequiredViewAsType(source, R.id.tv_one_key_taxi_thanks, "field 'tv_one_key_taxi_thanks'", AppCompatTextView.class);
        target.tv_onekeybtn = Utils.findRequiredViewAsType(source, R.id.tv_onekeybtn, "field 'tv_onekeybtn'", AppCompatTextView.class);
        target.ll_location = Utils.findRequiredView(source, R.id.ll_location, "field 'll_location'");
        target.orderUnfinishTopView = Utils.findRequiredViewAsType(source, R.id.orderUnfinishTopView, "field 'orderUnfinishTopView'", OrderUnfinishTopView.class);
        View view3 = Utils.findRequiredView(source, R.id.iv_one_key_delete, "field 'iv_one_key_delete' and method 'clickView'");
        target.iv_one_key_delete = Utils.castView(view3, R.id.iv_one_key_delete, "field 'iv_one_key_delete'", ImageView.class);
        this.ivOneKeyDeleteView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.oneKeyCarListView = Utils.findRequiredViewAsType(source, R.id.selectCarListView, "field 'oneKeyCarListView'", OneKeyCarTypeListView.class);
        target.rl_up = Utils.findRequiredViewAsType(source, R.id.rl_up, "field 'rl_up'", RelativeLayout.class);
        View view4 = Utils.findRequiredView(source, R.id.tv_one_key_call, "field 'tv_one_key_call' and method 'clickView'");
        target.tv_one_key_call = Utils.castView(view4, R.id.tv_one_key_call, "field 'tv_one_key_call'", RelativeLayout.class);
        this.tvOneKeyCallView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.layout_one_key = Utils.findRequiredViewAsType(source, R.id.layout_one_key, "field 'layout_one_key'", ViewGroup.class);
        // Field tv_start_position uses id tv_one_key_start_position, so the names differ.
        View view5 = Utils.findRequiredView(source, R.id.tv_one_key_start_position, "field 'tv_start_position' and method 'clickView'");
        target.tv_start_position = Utils.castView(view5, R.id.tv_one_key_start_position, "field 'tv_start_position'", AppCompatTextView.class);
        this.tvStartPositionView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.lay_base = Utils.findRequiredViewAsType(source, R.id.lay_base, "field 'lay_base'", FrameLayout.class);
        // The start and end fields are cast to AppCompatTextView and respond to clicks rather than
        // typing; both use ids et_start_position and et_end_position.
        View view6 = Utils.findRequiredView(source, R.id.et_start_position, "field 'etStartPos' and method 'clickView'");
        target.etStartPos = Utils.castView(view6, R.id.et_start_position, "field 'etStartPos'", AppCompatTextView.class);
        this.etStartPosView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.et_end_position, "field 'etEndPos' and method 'clickView'");
        target.etEndPos = Utils.castView(view7, R.id.et_end_position, "field 'etEndPos'", AppCompatTextView.class);
        this.etEndPosView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        // Field centerMarker uses id iv_center_marker and has no click listener.
        target.centerMarker = Utils.findRequiredView(source, R.id.iv_center_marker, "field 'centerMarker'");
        // Field relocMarker uses id iv_reloc, and its clicks also go to clickView.
        View view8 = Utils.findRequiredView(source, R.id.iv_reloc, "field 'relocMarker' and method 'clickView'");
        target.relocMarker = Utils.castView(view8, R.id.iv_reloc, "field 'relocMarker'", ImageView.class);
        this.relocMarkerView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        // Field llParams uses id ll_params_options.
        target.llParams = Utils.findRequiredViewAsType(source, R.id.ll_params_options, "field 'llParams'", LinearLayout.class);
        target.circle_marker = Utils.findRequiredView(source, R.id.circle_marker, "field 'circle_marker'");
        target.rectangle_marker = Utils.findRequiredView(source, R.id.rectangle_marker, "field 'rectangle_marker'");
        // Field dynamicHintView uses id current_position, and the layout must hold a
        // DynamicHintView there.
        target.dynamicHintView = Utils.findRequiredViewAsType(source, R.id.current_position, "field 'dynamicHintView'", DynamicHintView.class);
        View view9 = Utils.findRequiredView(source, R.id.tv_one_key_time, "field 'tv_one_key_time' and method 'clickView'");
        target.tv_one_key_time = Utils.castView(view9, R.id.tv_one_key_time, "field 'tv_one_key_time'", AppCompatTextView.class);
        this.tvOneKeyTimeView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.tv_one_key_instead, "field 'tv_one_key_instead' and method 'clickView'");
        target.tv_one_key_instead = Utils.castView(view10, R.id.tv_one_key_instead, "field 'tv_one_key_instead'", AppCompatTextView.class);
        this.tvOneKeyInsteadView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.tv_one_key_change_car_type, "field 'tv_one_key_change_car_type' and method 'clickView'");
        target.tv_one_key_change_car_type = Utils.castView(view11, R.id.tv_one_key_change_car_type, "field 'tv_one_key_change_car_type'", AppCompatTextView.class);
        this.tvOneKeyChangeCarTypeView = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.tv_one_key_call_type = Utils.findRequiredViewAsType(source, R.id.tv_one_key_call_type, "field 'tv_one_key_call_type'", AppCompatTextView.class);
        // This is the twelfth and last view given a click listener; adding another clickable view
        // needs a new field, a listener here and matching cleanup in unbind.
        View view12 = Utils.findRequiredView(source, R.id.ll_one_key_call, "field 'll_one_key_call' and method 'clickView'");
        target.ll_one_key_call = Utils.castView(view12, R.id.ll_one_key_call, "field 'll_one_key_call'", ViewGroup.class);
        this.llOneKeyCallView = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        // Field mMapView uses id about_bmapView and must be a TextureMapView.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.about_bmapView, "field 'mMapView'", TextureMapView.class);
    }

    /**
     * Subclasses that override unbind must call this version so the activity fields and listeners
     * are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local so the field can be nulled first while the local is used to
        // clear the activity's views.
        AboutCarActivity target = this.target;
        if (target != null) {
            // Nulling target before anything else means a second unbind sees null and throws.
            this.target = null;
            // Every view field set in the constructor is nulled, so the activity holds no views
            // after unbind; it must not touch these fields afterwards.
            target.iv_back = null;
            target.common_module_title = null;
            target.scrollTextView = null;
            target.layout_about = null;
            target.callTaxiView = null;
            target.layout_change_car = null;
            target.layout_taxi_thanks = null;
            target.tv_one_key_taxi_thanks = null;
            target.tv_onekeybtn = null;
            target.ll_location = null;
            target.orderUnfinishTopView = null;
            target.iv_one_key_delete = null;
            target.oneKeyCarListView = null;
            target.rl_up = null;
            target.tv_one_key_call = null;
            target.layout_one_key = null;
            target.tv_start_position = null;
            target.lay_base = null;
            target.etStartPos = null;
            target.etEndPos = null;
            target.centerMarker = null;
            target.relocMarker = null;
            target.llParams = null;
            target.circle_marker = null;
            target.rectangle_marker = null;
            target.dynamicHintView = null;
            target.tv_one_key_time = null;
            target.tv_one_key_instead = null;
            target.tv_one_key_change_car_type = null;
            target.tv_one_key_call_type = null;
            target.ll_one_key_call = null;
            target.mMapView = null;
            // Each held view loses its listener, because the listener refers to the activity and
            // would keep it reachable through the view.
            this.ivBackView.setOnClickListener((View.OnClickListener) null);
            this.ivBackView = null;
            this.layoutTaxiThanksView.setOnClickListener((View.OnClickListener) null);
            this.layoutTaxiThanksView = null;
            this.ivOneKeyDeleteView.setOnClickListener((View.OnClickListener) null);
            this.ivOneKeyDeleteView = null;
            this.tvOneKeyCallView.setOnClickListener((View.OnClickListener) null);
            this.tvOneKeyCallView = null;
            this.tvStartPositionView.setOnClickListener((View.OnClickListener) null);
            this.tvStartPositionView = null;
            this.etStartPosView.setOnClickListener((View.OnClickListener) null);
            this.etStartPosView = null;
            this.etEndPosView.setOnClickListener((View.OnClickListener) null);
            this.etEndPosView = null;
            this.relocMarkerView.setOnClickListener((View.OnClickListener) null);
            this.relocMarkerView = null;
            this.tvOneKeyTimeView.setOnClickListener((View.OnClickListener) null);
            this.tvOneKeyTimeView = null;
            this.tvOneKeyInsteadView.setOnClickListener((View.OnClickListener) null);
            this.tvOneKeyInsteadView = null;
            this.tvOneKeyChangeCarTypeView.setOnClickListener((View.OnClickListener) null);
            this.tvOneKeyChangeCarTypeView = null;
            this.llOneKeyCallView.setOnClickListener((View.OnClickListener) null);
            this.llOneKeyCallView = null;
            // Returns here on success; falling through is reserved for the already-cleared case.
            return;
        }
        // Reached only when unbind runs on a binding whose target is already null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
