/*
 * Looks up the views of the airport pick-up and send screen in an inflated layout and stores them
 * in the fragment's fields. Taps on nine of them go to the fragment's single clickView handler.
 * The constructor first lets the base binding fill the two shared base-fragment fields, then binds
 * this screen's own views. unbind reverses all of it, and a second unbind call throws. Each
 * clickable view is also kept in a private field here, so unbind can detach its listener even
 * where the fragment holds no reference to that view.
 */
package com.brisalor.user.fragment.main;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisalor.user.R;
import com.brisalor.user.activity.intercity.view.ChoiceAirPortView;

public class FeedAirFragment2_1_ViewBinding extends FeedBaseFragment_ViewBinding {
  /**
   * Set to null by unbind; a null target is how a second unbind call is detected.
   */
  private FeedAirFragment2_1 target;

  /**
   * Kept only so unbind can remove the click listener; the other eight View fields below follow
   * the same pattern.
   */
  private View feedAirJjView;

  private View feedAirSjView;

  private View etFeedAirSendNumberView;

  private View tvFeedAirPickUpToView;

  private View tvFeedAirSendFromView;

  private View etFeedAirPickNumberView;

  private View lnCityPickUpView;

  private View moduleIvBackView;

  private View lnCitySendView;

  public FeedAirFragment2_1_ViewBinding(final FeedAirFragment2_1 target, View source) {
    // Must come first: the base binding assigns scrollTextView and orderUnfinishTopView, which the
    // base fragment relies on.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from the layout, and the
    // quoted description names the field in that error. A layout missing any of these ids
    // therefore fails at bind time rather than later with a null field.
    target.rl_feed_air_up = Utils.findRequiredView(source, R.id.rl_feed_air_up, "field 'rl_feed_air_up'");
    view = Utils.findRequiredView(source, R.id.feed_air_jj, "field 'feed_air_jj' and method 'clickView'");
    target.feed_air_jj = view;
    feedAirJjView = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a double tap reaches clickView
    // once. clickView receives the tapped view and tells the controls apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_air_sj, "field 'feed_air_sj' and method 'clickView'");
    target.feed_air_sj = view;
    feedAirSjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.feed_air_line_jj = Utils.findRequiredView(source, R.id.feed_air_line_jj, "field 'feed_air_line_jj'");
    target.feed_air_line_sj = Utils.findRequiredView(source, R.id.feed_air_line_sj, "field 'feed_air_line_sj'");
    // findRequiredViewAsType also checks the class, so if this element stops being a ViewGroup the
    // bind fails here with an error naming the field.
    target.rl_feed_air_content_jj = Utils.findRequiredViewAsType(source, R.id.rl_feed_air_content_jj, "field 'rl_feed_air_content_jj'", ViewGroup.class);
    target.rl_feed_air_from = Utils.findRequiredView(source, R.id.rl_feed_air_from, "field 'rl_feed_air_from'");
    target.rl_feed_air_to = Utils.findRequiredView(source, R.id.rl_feed_air_to, "field 'rl_feed_air_to'");
    target.ll_feed_air_send = Utils.findRequiredViewAsType(source, R.id.ll_feed_air_send, "field 'll_feed_air_send'", ViewGroup.class);
    target.rl_feed_air_send_from = Utils.findRequiredViewAsType(source, R.id.rl_feed_air_send_from, "field 'rl_feed_air_send_from'", ViewGroup.class);
    target.rl_feed_air_send_to = Utils.findRequiredViewAsType(source, R.id.rl_feed_air_send_to, "field 'rl_feed_air_send_to'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.et_feed_air_send_number, "field 'et_feed_air_send_number' and method 'clickView'");
    // Lookup and cast are split so the raw view can take the click listener and be stored for
    // unbind, while the fragment field gets the typed AppCompatTextView.
    target.et_feed_air_send_number = Utils.castView(view, R.id.et_feed_air_send_number, "field 'et_feed_air_send_number'", AppCompatTextView.class);
    etFeedAirSendNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed_air_pick_up_to, "field 'tv_feed_air_pick_up_to' and method 'clickView'");
    target.tv_feed_air_pick_up_to = Utils.castView(view, R.id.tv_feed_air_pick_up_to, "field 'tv_feed_air_pick_up_to'", AppCompatTextView.class);
    tvFeedAirPickUpToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed_air_send_from, "field 'tv_feed_air_send_from' and method 'clickView'");
    target.tv_feed_air_send_from = Utils.castView(view, R.id.tv_feed_air_send_from, "field 'tv_feed_air_send_from'", AppCompatTextView.class);
    tvFeedAirSendFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.module_title = Utils.findRequiredViewAsType(source, R.id.module_title, "field 'module_title'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.et_feed_air_pick_number, "field 'et_feed_air_pick_number' and method 'clickView'");
    target.et_feed_air_pick_number = Utils.castView(view, R.id.et_feed_air_pick_number, "field 'et_feed_air_pick_number'", AppCompatTextView.class);
    etFeedAirPickNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tv_city_pick_up = Utils.findRequiredViewAsType(source, R.id.tv_city_pick_up, "field 'tv_city_pick_up'", AppCompatTextView.class);
    target.tv_city_send = Utils.findRequiredViewAsType(source, R.id.tv_city_send, "field 'tv_city_send'", AppCompatTextView.class);
    target.choiceAirPortView = Utils.findRequiredViewAsType(source, R.id.choiceAirPortView, "field 'choiceAirPortView'", ChoiceAirPortView.class);
    target.rl_module_title = Utils.findRequiredView(source, R.id.rl_module_title, "field 'rl_module_title'");
    target.pick_up_center = Utils.findRequiredViewAsType(source, R.id.pick_up_center, "field 'pick_up_center'", ViewGroup.class);
    target.send_center = Utils.findRequiredViewAsType(source, R.id.send_center, "field 'send_center'", ViewGroup.class);
    // These three views have click handling only and are not copied into the fragment; the private
    // fields are the only references used to clear their listeners.
    view = Utils.findRequiredView(source, R.id.ln_city_pick_up, "method 'clickView'");
    lnCityPickUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.module_iv_back, "method 'clickView'");
    moduleIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_city_send, "method 'clickView'");
    lnCitySendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedAirFragment2_1 target = this.target;
    // target is nulled on the next line, so any later call stops here before touching the already
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment keeps no references to the views of the torn-down layout.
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

    // Each anonymous listener captures the fragment, so it is removed from its view before the
    // view reference is dropped.
    feedAirJjView.setOnClickListener(null);
    feedAirJjView = null;
    feedAirSjView.setOnClickListener(null);
    feedAirSjView = null;
    etFeedAirSendNumberView.setOnClickListener(null);
    etFeedAirSendNumberView = null;
    tvFeedAirPickUpToView.setOnClickListener(null);
    tvFeedAirPickUpToView = null;
    tvFeedAirSendFromView.setOnClickListener(null);
    tvFeedAirSendFromView = null;
    etFeedAirPickNumberView.setOnClickListener(null);
    etFeedAirPickNumberView = null;
    lnCityPickUpView.setOnClickListener(null);
    lnCityPickUpView = null;
    moduleIvBackView.setOnClickListener(null);
    moduleIvBackView = null;
    lnCitySendView.setOnClickListener(null);
    lnCitySendView = null;

    // Runs last so the base binding clears scrollTextView and orderUnfinishTopView after this
    // class's fields. The base binding has its own target field and its own once-only check.
    super.unbind();
  }
}
