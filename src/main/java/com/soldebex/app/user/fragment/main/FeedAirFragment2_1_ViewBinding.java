/*
 * Looks up every view the air feed fragment uses in the inflated layout, stores them in the
 * fragment's fields, and sends clicks on nine of them to the fragment's single clickView method,
 * which tells them apart by the clicked view. The superclass constructor runs first and binds the
 * two shared base views. Each clickable view is also kept in a private field here so that unbind
 * can later detach its listener. unbind works only once: it clears the fragment's fields, then the
 * listeners, then the base bindings, and a second call throws.
 */
package com.soldebex.app.user.fragment.main;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.intercity.view.ChoiceAirPortView;

public class FeedAirFragment2_1_ViewBinding extends FeedBaseFragment_ViewBinding {
  /**
   * Fragment whose fields get filled; unbind sets this to null, and that is how a repeated unbind
   * is detected.
   */
  private FeedAirFragment2_1 target;

  /**
   * This and the other ListenerView fields hold each view that got a click listener, whether or
   * not the fragment has a field for it, so unbind can also reach the three clickable views with
   * no fragment field.
   */
  private View feedAirJjListenerView;

  private View feedAirSjListenerView;

  private View etFeedAirSendNumberListenerView;

  private View tvFeedAirPickUpToListenerView;

  private View tvFeedAirSendFromListenerView;

  private View etFeedAirPickNumberListenerView;

  private View lnCityPickUpListenerView;

  private View moduleIvBackListenerView;

  private View lnCitySendListenerView;

  public FeedAirFragment2_1_ViewBinding(final FeedAirFragment2_1 target, View source) {
    // The base binding fills scrollTextView and orderUnfinishTopView before any lookup in this
    // class, so a layout missing those ids fails there first.
    super(target, source);

    this.target = target;

    // findRequiredView throws an IllegalStateException when the id is not found under source; the
    // quoted text names the field in that message.
    target.rl_feed_air_up = Utils.findRequiredView(source, R.id.rl_feed_air_up, "field 'rl_feed_air_up'");
    // One local is reused for every clickable view: it is looked up, stored as field and listener
    // view, and given its listener before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.feed_air_jj, "field 'feed_air_jj' and method 'clickView'");
    target.feed_air_jj = view;
    feedAirJjListenerView = view;
    // The debouncing listener lets one click through and ignores further clicks until the main
    // thread has handled it, so a quick double tap reaches clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_air_sj, "field 'feed_air_sj' and method 'clickView'");
    target.feed_air_sj = view;
    feedAirSjListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    target.feed_air_line_jj = Utils.findRequiredView(source, R.id.feed_air_line_jj, "field 'feed_air_line_jj'");
    target.feed_air_line_sj = Utils.findRequiredView(source, R.id.feed_air_line_sj, "field 'feed_air_line_sj'");
    target.rl_feed_air_content_jj = Utils.findRequiredViewAsType(source, R.id.rl_feed_air_content_jj, "field 'rl_feed_air_content_jj'", ViewGroup.class);
    target.rl_feed_air_from = Utils.findRequiredView(source, R.id.rl_feed_air_from, "field 'rl_feed_air_from'");
    target.rl_feed_air_to = Utils.findRequiredView(source, R.id.rl_feed_air_to, "field 'rl_feed_air_to'");
    target.ll_feed_air_send = Utils.findRequiredViewAsType(source, R.id.ll_feed_air_send, "field 'll_feed_air_send'", ViewGroup.class);
    target.rl_feed_air_send_from = Utils.findRequiredViewAsType(source, R.id.rl_feed_air_send_from, "field 'rl_feed_air_send_from'", ViewGroup.class);
    target.rl_feed_air_send_to = Utils.findRequiredViewAsType(source, R.id.rl_feed_air_send_to, "field 'rl_feed_air_send_to'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.et_feed_air_send_number, "field 'et_feed_air_send_number' and method 'clickView'");
    // castView checks that the found view is an AppCompatTextView and throws if it is not; the
    // listener is set on the uncast reference, which is the same object.
    target.et_feed_air_send_number = Utils.castView(view, R.id.et_feed_air_send_number, "field 'et_feed_air_send_number'", AppCompatTextView.class);
    etFeedAirSendNumberListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed_air_pick_up_to, "field 'tv_feed_air_pick_up_to' and method 'clickView'");
    target.tv_feed_air_pick_up_to = Utils.castView(view, R.id.tv_feed_air_pick_up_to, "field 'tv_feed_air_pick_up_to'", AppCompatTextView.class);
    tvFeedAirPickUpToListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed_air_send_from, "field 'tv_feed_air_send_from' and method 'clickView'");
    target.tv_feed_air_send_from = Utils.castView(view, R.id.tv_feed_air_send_from, "field 'tv_feed_air_send_from'", AppCompatTextView.class);
    tvFeedAirSendFromListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    target.module_title = Utils.findRequiredViewAsType(source, R.id.module_title, "field 'module_title'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.et_feed_air_pick_number, "field 'et_feed_air_pick_number' and method 'clickView'");
    target.et_feed_air_pick_number = Utils.castView(view, R.id.et_feed_air_pick_number, "field 'et_feed_air_pick_number'", AppCompatTextView.class);
    etFeedAirPickNumberListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    target.tv_city_pick_up = Utils.findRequiredViewAsType(source, R.id.tv_city_pick_up, "field 'tv_city_pick_up'", AppCompatTextView.class);
    target.tv_city_send = Utils.findRequiredViewAsType(source, R.id.tv_city_send, "field 'tv_city_send'", AppCompatTextView.class);
    // The airport chooser must be a ChoiceAirPortView or a subclass of it, otherwise this typed
    // lookup throws.
    target.choiceAirPortView = Utils.findRequiredViewAsType(source, R.id.choiceAirPortView, "field 'choiceAirPortView'", ChoiceAirPortView.class);
    target.rl_module_title = Utils.findRequiredView(source, R.id.rl_module_title, "field 'rl_module_title'");
    target.pick_up_center = Utils.findRequiredViewAsType(source, R.id.pick_up_center, "field 'pick_up_center'", ViewGroup.class);
    target.send_center = Utils.findRequiredViewAsType(source, R.id.send_center, "field 'send_center'", ViewGroup.class);
    // This view and the two after it get a click listener but no fragment field, so the listener
    // field is the only reference this binding keeps to them.
    view = Utils.findRequiredView(source, R.id.ln_city_pick_up, "method 'clickView'");
    lnCityPickUpListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.module_iv_back, "method 'clickView'");
    moduleIvBackListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_city_send, "method 'clickView'");
    lnCitySendListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FeedAirFragment2_1 target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_feed_air_up = null;
    target.feed_air_jj = null;
    target.feed_air_sj = null;
    target.feed_air_line_jj = null;
    target.feed_air_line_sj = null;
    target.rl_feed_air_content_jj = null;
    target.rl_feed_air_from = null;
    target.rl_feed_air_to = null;
    target.ll_feed_air_send = null;
    target.rl_feed_air_send_from = null;
    target.rl_feed_air_send_to = null;
    target.et_feed_air_send_number = null;
    target.tv_feed_air_pick_up_to = null;
    target.tv_feed_air_send_from = null;
    target.module_title = null;
    target.et_feed_air_pick_number = null;
    target.tv_city_pick_up = null;
    target.tv_city_send = null;
    target.choiceAirPortView = null;
    target.rl_module_title = null;
    target.pick_up_center = null;
    target.send_center = null;

    // Each anonymous listener holds the fragment through the captured target parameter, so
    // removing it stops these views from keeping an unbound fragment reachable.
    feedAirJjListenerView.setOnClickListener(null);
    feedAirJjListenerView = null;
    feedAirSjListenerView.setOnClickListener(null);
    feedAirSjListenerView = null;
    etFeedAirSendNumberListenerView.setOnClickListener(null);
    etFeedAirSendNumberListenerView = null;
    tvFeedAirPickUpToListenerView.setOnClickListener(null);
    tvFeedAirPickUpToListenerView = null;
    tvFeedAirSendFromListenerView.setOnClickListener(null);
    tvFeedAirSendFromListenerView = null;
    etFeedAirPickNumberListenerView.setOnClickListener(null);
    etFeedAirPickNumberListenerView = null;
    lnCityPickUpListenerView.setOnClickListener(null);
    lnCityPickUpListenerView = null;
    moduleIvBackListenerView.setOnClickListener(null);
    moduleIvBackListenerView = null;
    lnCitySendListenerView.setOnClickListener(null);
    lnCitySendListenerView = null;

    // The base bindings are cleared last, after all of this class's own references are gone.
    super.unbind();
  }
}
