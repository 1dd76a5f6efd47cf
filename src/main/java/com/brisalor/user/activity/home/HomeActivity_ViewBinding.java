/*
 * Connects HomeActivity's view fields to the views in its layout and sends taps on five of them to
 * HomeActivity.clickView. The constructor looks up each field by resource id under a root view,
 * checks it against the declared type, and keeps every clickable view in a private field. unbind
 * later needs those references to detach the listeners. It can run only once per binding, because
 * it clears target first and throws if target is already null.
 */
package com.brisalor.user.activity.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.brisalor.user.R;
import com.brisalor.user.view.InterScanOrderView;
import com.brisalor.user.view.OrderUnfinishTopView;
import com.brisalor.user.view.ScanOrderView;
import com.brisalor.user.view.ScrollTextView;
import com.brisalor.user.view.scrolllayout.content.ContentRecyclerView;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null and treats that null as the sign that the binding is already cleared.
   */
  private HomeActivity target;

  /**
   * This and the next four View fields keep the clickable views, so that unbind can still remove
   * their listeners after it has nulled the target's fields.
   */
  private View giftView;

  private View personView;

  private View scanQrCodeView;

  private View circleButtonView;

  private View relocView;

  /**
   * Uses the window's decor view as the search root, so each id is looked up across the whole
   * activity window; the activity's content must already be set.
   */
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws if the id is not found under source, and the quoted string
   * names the field, and the method where one is bound, in that error. findRequiredViewAsType and
   * castView also fail when the view is not of the declared type.
   */
  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.home_up_view = Utils.findRequiredViewAsType(source, R.id.home_up_view, "field 'home_up_view'", ImageView.class);
    target.home_recycle = Utils.findRequiredViewAsType(source, R.id.home_recycle, "field 'home_recycle'", RecyclerView.class);
    target.orderUnfinishTopView = Utils.findRequiredViewAsType(source, R.id.orderUnfinishTopView, "field 'orderUnfinishTopView'", OrderUnfinishTopView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.home_map_view, "field 'mapView'", TextureMapView.class);
    target.layout_mask = Utils.findRequiredView(source, R.id.layout_mask, "field 'layout_mask'");
    target.rl_scroll_up = Utils.findRequiredView(source, R.id.rl_scroll_up, "field 'rl_scroll_up'");
    target.home_recycle_ad = Utils.findRequiredViewAsType(source, R.id.home_recycle_ad, "field 'home_recycle_ad'", ContentRecyclerView.class);
    // Each clickable view is found as a plain View first, so the same reference can be cast into
    // the target field, kept in a private field and given a listener.
    view = Utils.findRequiredView(source, R.id.img_gift, "field 'img_gift' and method 'clickView'");
    target.img_gift = Utils.castView(view, R.id.img_gift, "field 'img_gift'", ViewGroup.class);
    giftView = view;
    // DebouncingOnClickListener drops taps that arrive right after one it has just handled. All
    // five listeners call the same clickView, passing the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollTextView, "field 'scrollTextView'", ScrollTextView.class);
    target.tv_current_city = Utils.findRequiredViewAsType(source, R.id.tv_current_city, "field 'tv_current_city'", AppCompatTextView.class);
    target.home_weather_temp = Utils.findRequiredViewAsType(source, R.id.home_weather_temp, "field 'home_weather_temp'", AppCompatTextView.class);
    target.home_weather_icon = Utils.findRequiredViewAsType(source, R.id.home_weather_icon, "field 'home_weather_icon'", ImageView.class);
    target.fl_map = Utils.findRequiredViewAsType(source, R.id.fl_map, "field 'fl_map'", ViewGroup.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", ViewGroup.class);
    target.rl_map = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rl_map'", ViewGroup.class);
    target.scanOrderView = Utils.findRequiredViewAsType(source, R.id.scanOrderView, "field 'scanOrderView'", ScanOrderView.class);
    target.interScanOrderView = Utils.findRequiredViewAsType(source, R.id.interScanOrderView, "field 'interScanOrderView'", InterScanOrderView.class);
    view = Utils.findRequiredView(source, R.id.img_person, "field 'img_person' and method 'clickView'");
    target.img_person = Utils.castView(view, R.id.img_person, "field 'img_person'", ViewGroup.class);
    personView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_scanQrCode, "field 'rl_scanQrCode' and method 'clickView'");
    target.rl_scanQrCode = Utils.castView(view, R.id.rl_scanQrCode, "field 'rl_scanQrCode'", ViewGroup.class);
    scanQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_button, "field 'circle_button' and method 'clickView'");
    target.circle_button = Utils.castView(view, R.id.circle_button, "field 'circle_button'", ImageView.class);
    circleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.bottom_sheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottom_sheet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_reloc, "field 'iv_reloc' and method 'clickView'");
    // iv_reloc is stored without a cast, so its field accepts any View.
    target.iv_reloc = view;
    relocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.home_up_view = null;
    target.home_recycle = null;
    target.orderUnfinishTopView = null;
    target.mapView = null;
    target.layout_mask = null;
    target.rl_scroll_up = null;
    target.home_recycle_ad = null;
    target.img_gift = null;
    target.scrollTextView = null;
    target.tv_current_city = null;
    target.home_weather_temp = null;
    target.home_weather_icon = null;
    target.fl_map = null;
    target.rl_bottom = null;
    target.rl_map = null;
    target.scanOrderView = null;
    target.interScanOrderView = null;
    target.img_person = null;
    target.rl_scanQrCode = null;
    target.circle_button = null;
    target.bottom_sheet = null;
    target.iv_reloc = null;

    // The listeners refer back to the activity, so they are removed from the views before the view
    // references are dropped.
    giftView.setOnClickListener(null);
    giftView = null;
    personView.setOnClickListener(null);
    personView = null;
    scanQrCodeView.setOnClickListener(null);
    scanQrCodeView = null;
    circleButtonView.setOnClickListener(null);
    circleButtonView = null;
    relocView.setOnClickListener(null);
    relocView = null;
  }
}
