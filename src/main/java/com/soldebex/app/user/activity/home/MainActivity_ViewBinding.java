/*
 * Butter Knife binding for the main activity's own views, layered on the base map activity
 * binding, which binds its shared views first. The constructor stores the bottom bar, containers,
 * scrolling text, the two order scan views and the point marker on the activity, and routes taps
 * on the relocate button, circle button and marker row to clickView through debouncing listeners.
 * unbind reverses this: it clears the fields, detaches the three listeners and then lets the base
 * binding release its views.
 */
package com.soldebex.app.user.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseMapActivity_ViewBinding;
import com.soldebex.app.user.view.InterScanOrderView;
import com.soldebex.app.user.view.ScanOrderView;
import com.soldebex.app.user.view.ScrollTextView;

public class MainActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  private MainActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity
   * fields are nulled.
   */
  private View relocView;
  private View circleButtonView;
  private View poiMarkerView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root view the activity's window decor view is searched, so
    // setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    View view;
    // The view is found once and used both for the typed field and for the click listener; the
    // message names the field and the method for a missing id.
    view = Utils.findRequiredView(source, R.id.iv_reloc, "field 'iv_reloc' and method 'clickView'");
    target.iv_reloc = Utils.castView(view, R.id.iv_reloc, "field 'iv_reloc'", ImageView.class);
    relocView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a quick double tap calls clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_circle_button, "field 'iv_circle_button' and method 'clickView'");
    target.iv_circle_button = Utils.castView(view, R.id.iv_circle_button, "field 'iv_circle_button'", ImageView.class);
    circleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.fl_bottom_container = Utils.findRequiredViewAsType(source, R.id.fl_bottom_container, "field 'fl_bottom_container'", FrameLayout.class);
    target.fl_top_container = Utils.findRequiredViewAsType(source, R.id.fl_top_container, "field 'fl_top_container'", FrameLayout.class);
    target.rl_scroll_up = Utils.findRequiredViewAsType(source, R.id.rl_scroll_up, "field 'rl_scroll_up'", RelativeLayout.class);
    target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollTextView, "field 'scrollTextView'", ScrollTextView.class);
    target.scanOrderView = Utils.findRequiredViewAsType(source, R.id.scanOrderView, "field 'scanOrderView'", ScanOrderView.class);
    target.interScanOrderView = Utils.findRequiredViewAsType(source, R.id.interScanOrderView, "field 'interScanOrderView'", InterScanOrderView.class);
    view = Utils.findRequiredView(source, R.id.ll_poi_marker, "field 'll_poi_marker' and method 'clickView'");
    target.ll_poi_marker = Utils.castView(view, R.id.ll_poi_marker, "field 'll_poi_marker'", LinearLayout.class);
    poiMarkerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tv_poi_marker = Utils.findRequiredViewAsType(source, R.id.tv_poi_marker, "field 'tv_poi_marker'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first so a second unbind throws instead of repeating the cleanup.
    this.target = null;

    target.ll_bottom = null;
    target.iv_reloc = null;
    target.iv_circle_button = null;
    target.fl_bottom_container = null;
    target.fl_top_container = null;
    target.rl_scroll_up = null;
    target.scrollTextView = null;
    target.scanOrderView = null;
    target.interScanOrderView = null;
    target.ll_poi_marker = null;
    target.tv_poi_marker = null;

    relocView.setOnClickListener(null);
    relocView = null;
    circleButtonView.setOnClickListener(null);
    circleButtonView = null;
    poiMarkerView.setOnClickListener(null);
    poiMarkerView = null;

    // The base binding is unbound last, after this class has released everything it added.
    super.unbind();
  }
}
