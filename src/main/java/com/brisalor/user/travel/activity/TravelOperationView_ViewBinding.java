/*
 * Binds the views of a TravelOperationView from a source view tree into the target's fields and
 * sends clicks on six containers to target.clickView. The constructor looks up each required id
 * and casts it where a specific type is needed. It keeps the six clickable views in its own fields
 * so that unbind can later detach their listeners. unbind clears every target field and every
 * listener, and it may run only once; a second call throws.
 */
package com.brisalor.user.travel.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisalor.user.R;

@SuppressWarnings("ALL")
public class TravelOperationView_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null marks the bindings as cleared, so a second unbind
   * throws.
   */
  private TravelOperationView target;

  /**
   * The six click-view fields hold the same View objects that are stored in the target, so their
   * listeners can still be removed after unbind has nulled the target's fields.
   */
  private View shareClickView;

  private View serviceClickView;

  private View alarmClickView;

  private View complaintClickView;

  private View recordingClickView;

  private View changeEndClickView;

  /**
   * Uses the target itself as the root to search, so the target must already contain every
   * required id.
   */
  public TravelOperationView_ViewBinding(TravelOperationView target) {
    this(target, target);
  }

  public TravelOperationView_ViewBinding(final TravelOperationView target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from source, and the description string names
    // the field in that error; a layout missing any listed id fails here instead of leaving a null
    // field.
    target.lay_order_options = Utils.findRequiredViewAsType(source, R.id.lay_order_options, "field 'lay_order_options'", CardView.class);
    View view;
    // Each clickable view is looked up once as a plain View, then cast for the field and saved for
    // unbind, so the field, the listener and the saved reference all point to the same object.
    view = Utils.findRequiredView(source, R.id.ll_travel_share, "field 'll_travel_share' and method 'clickView'");
    target.ll_travel_share = Utils.castView(view, R.id.ll_travel_share, "field 'll_travel_share'", ViewGroup.class);
    shareClickView = view;
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same clickView, so the target has to tell them apart by the
        // view passed in, for example by its id.
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_travel_service, "field 'll_travel_service' and method 'clickView'");
    target.ll_travel_service = Utils.castView(view, R.id.ll_travel_service, "field 'll_travel_service'", ViewGroup.class);
    serviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Views with no click handling are only looked up and assigned; nothing needs to be detached
    // from them later.
    target.view_travel_service = Utils.findRequiredView(source, R.id.view_travel_service, "field 'view_travel_service'");
    view = Utils.findRequiredView(source, R.id.ll_travel_alarm, "field 'll_travel_alarm' and method 'clickView'");
    target.ll_travel_alarm = Utils.castView(view, R.id.ll_travel_alarm, "field 'll_travel_alarm'", ViewGroup.class);
    alarmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_travel_complaint, "field 'll_travel_complaint' and method 'clickView'");
    target.ll_travel_complaint = Utils.castView(view, R.id.ll_travel_complaint, "field 'll_travel_complaint'", ViewGroup.class);
    complaintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.view_travel_complaint = Utils.findRequiredView(source, R.id.view_travel_complaint, "field 'view_travel_complaint'");
    target.view_travel_alarm = Utils.findRequiredView(source, R.id.view_travel_alarm, "field 'view_travel_alarm'");
    target.view_travel_recording = Utils.findRequiredView(source, R.id.view_travel_recording, "field 'view_travel_recording'");
    view = Utils.findRequiredView(source, R.id.ll_travel_recording, "field 'll_travel_recording' and method 'clickView'");
    // This container is cast to LinearLayout rather than ViewGroup, so the target field and the
    // layout element must both be compatible with that type.
    target.ll_travel_recording = Utils.castView(view, R.id.ll_travel_recording, "field 'll_travel_recording'", LinearLayout.class);
    recordingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.iv_travel_recording = Utils.findRequiredViewAsType(source, R.id.iv_travel_recording, "field 'iv_travel_recording'", ImageView.class);
    target.tv_travel_recording = Utils.findRequiredViewAsType(source, R.id.tv_travel_recording, "field 'tv_travel_recording'", AppCompatTextView.class);
    target.view_change_end = Utils.findRequiredView(source, R.id.view_change_end, "field 'view_change_end'");
    view = Utils.findRequiredView(source, R.id.ll_change_end, "field 'll_change_end' and method 'clickView'");
    // Stored uncast as a plain View, unlike the other clickable containers.
    target.ll_change_end = view;
    changeEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TravelOperationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to the views; the binding's own saved views
    // are handled next.
    target.lay_order_options = null;
    target.ll_travel_share = null;
    target.ll_travel_service = null;
    target.view_travel_service = null;
    target.ll_travel_alarm = null;
    target.ll_travel_complaint = null;
    target.view_travel_complaint = null;
    target.view_travel_alarm = null;
    target.view_travel_recording = null;
    target.ll_travel_recording = null;
    target.iv_travel_recording = null;
    target.tv_travel_recording = null;
    target.view_change_end = null;
    target.ll_change_end = null;

    // Listeners are removed through the saved references because the target's fields are already
    // null at this point.
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    serviceClickView.setOnClickListener(null);
    serviceClickView = null;
    alarmClickView.setOnClickListener(null);
    alarmClickView = null;
    complaintClickView.setOnClickListener(null);
    complaintClickView = null;
    recordingClickView.setOnClickListener(null);
    recordingClickView = null;
    changeEndClickView.setOnClickListener(null);
    changeEndClickView = null;
  }
}
