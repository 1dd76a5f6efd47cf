/*
 * Binds the views of FeedStationFragment2_1's layout to fields on that fragment and routes clicks
 * on nine views to its clickView method. The constructor lets the superclass binding run first,
 * then looks up each required view in source, and attaches a debounced listener to every clickable
 * one. unbind undoes this in reverse: it clears the target's fields, detaches each listener, then
 * calls super.unbind. A binding can be unbound only once, because a second call throws.
 */
package com.soldebex.app.user.fragment.main;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class FeedStationFragment2_1_ViewBinding extends FeedBaseFragment_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind, so a null value here means the bindings were
   * already cleared.
   */
  private FeedStationFragment2_1 target;

  /**
   * References to every view given a click listener, kept apart from the target's fields because
   * three of them (ll_station_send_city, ll_station_to_city, module_iv_back) have no target field,
   * yet unbind must still detach their listeners.
   */
  private View feedStationJjClickable;
  private View feedStationSjClickable;
  private View tvFeedStationToClickable;
  private View tvFeedStationSendFromClickable;
  private View tvChoiceStationClickable;
  private View tvSendToStationClickable;
  private View llStationSendCityClickable;
  private View llStationToCityClickable;
  private View moduleIvBackClickable;

  public FeedStationFragment2_1_ViewBinding(final FeedStationFragment2_1 target, View source) {
    // The base binding fills the base fragment's fields before this class does its own lookups.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the quoted text names the field
    // in that error message.
    target.rl_module_title = Utils.findRequiredView(source, R.id.rl_module_title, "field 'rl_module_title'");
    target.rl_feed_station_up = Utils.findRequiredView(source, R.id.rl_feed_station_up, "field 'rl_feed_station_up'");
    view = Utils.findRequiredView(source, R.id.feed_station_jj, "field 'feed_station_jj' and method 'clickView'");
    target.feed_station_jj = view;
    feedStationJjClickable = view;
    // ButterKnife's debouncing listener filters out repeated clicks arriving in quick succession,
    // so a fast double tap does not reach clickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor passes the clicked view on to the same clickView
        // method, so that view is the only thing that tells the nine sources apart.
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_station_sj, "field 'feed_station_sj' and method 'clickView'");
    target.feed_station_sj = view;
    feedStationSjClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.feed_station_line_jj = Utils.findRequiredView(source, R.id.feed_station_line_jj, "field 'feed_station_line_jj'");
    target.feed_station_line_sj = Utils.findRequiredView(source, R.id.feed_station_line_sj, "field 'feed_station_line_sj'");
    // Unlike findRequiredView, this call also checks the view's type and fails if it is not a
    // ViewGroup.
    target.rl_feed_station_content_jj = Utils.findRequiredViewAsType(source, R.id.rl_feed_station_content_jj, "field 'rl_feed_station_content_jj'", ViewGroup.class);
    target.rl_feed_station_from = Utils.findRequiredView(source, R.id.rl_feed_station_from, "field 'rl_feed_station_from'");
    target.rl_feed_station_to = Utils.findRequiredView(source, R.id.rl_feed_station_to, "field 'rl_feed_station_to'");
    target.ll_feed_station_send = Utils.findRequiredViewAsType(source, R.id.ll_feed_station_send, "field 'll_feed_station_send'", ViewGroup.class);
    target.rl_feed_station_send_from = Utils.findRequiredViewAsType(source, R.id.rl_feed_station_send_from, "field 'rl_feed_station_send_from'", ViewGroup.class);
    target.rl_feed_station_send_to = Utils.findRequiredViewAsType(source, R.id.rl_feed_station_send_to, "field 'rl_feed_station_send_to'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_feed_station_to, "field 'tv_feed_station_to' and method 'clickView'");
    // castView checks the view that was already found rather than searching source a second time.
    target.tv_feed_station_to = Utils.castView(view, R.id.tv_feed_station_to, "field 'tv_feed_station_to'", AppCompatTextView.class);
    tvFeedStationToClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed_station_send_from, "field 'tv_feed_station_send_from' and method 'clickView'");
    target.tv_feed_station_send_from = Utils.castView(view, R.id.tv_feed_station_send_from, "field 'tv_feed_station_send_from'", AppCompatTextView.class);
    tvFeedStationSendFromClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.module_title = Utils.findRequiredViewAsType(source, R.id.module_title, "field 'module_title'", AppCompatTextView.class);
    target.tv_send_city = Utils.findRequiredViewAsType(source, R.id.tv_send_city, "field 'tv_send_city'", AppCompatTextView.class);
    target.tv_receive_city = Utils.findRequiredViewAsType(source, R.id.tv_receive_city, "field 'tv_receive_city'", AppCompatTextView.class);
    // The layout id (tv_choice_station) differs from the field name (tv_pick_up_choice_station),
    // and a missing-view error reports the field name.
    view = Utils.findRequiredView(source, R.id.tv_choice_station, "field 'tv_pick_up_choice_station' and method 'clickView'");
    target.tv_pick_up_choice_station = Utils.castView(view, R.id.tv_choice_station, "field 'tv_pick_up_choice_station'", AppCompatTextView.class);
    tvChoiceStationClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_to_station, "field 'tv_send_to_station' and method 'clickView'");
    target.tv_send_to_station = Utils.castView(view, R.id.tv_send_to_station, "field 'tv_send_to_station'", AppCompatTextView.class);
    tvSendToStationClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.pick_up_center = Utils.findRequiredViewAsType(source, R.id.pick_up_center, "field 'pick_up_center'", ViewGroup.class);
    target.send_center = Utils.findRequiredViewAsType(source, R.id.send_center, "field 'send_center'", ViewGroup.class);
    // This view and the two after it get a listener only, with no target field, so the Clickable
    // field is the only reference to them that is kept.
    view = Utils.findRequiredView(source, R.id.ll_station_send_city, "method 'clickView'");
    llStationSendCityClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_station_to_city, "method 'clickView'");
    llStationToCityClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.module_iv_back, "method 'clickView'");
    moduleIvBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing, so a repeated
    // call fails the null check instead of clearing twice.
    FeedStationFragment2_1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls drop the fragment's references to the views it was bound to.
    target.rl_module_title = null;
    target.rl_feed_station_up = null;
    target.feed_station_jj = null;
    target.feed_station_sj = null;
    target.feed_station_line_jj = null;
    target.feed_station_line_sj = null;
    target.rl_feed_station_content_jj = null;
    target.rl_feed_station_from = null;
    target.rl_feed_station_to = null;
    target.ll_feed_station_send = null;
    target.rl_feed_station_send_from = null;
    target.rl_feed_station_send_to = null;
    target.tv_feed_station_to = null;
    target.tv_feed_station_send_from = null;
    target.module_title = null;
    target.tv_send_city = null;
    target.tv_receive_city = null;
    target.tv_pick_up_choice_station = null;
    target.tv_send_to_station = null;
    target.pick_up_center = null;
    target.send_center = null;

    // Each anonymous listener captures target, so removing the listeners also breaks the link from
    // these views back to the fragment.
    feedStationJjClickable.setOnClickListener(null);
    feedStationJjClickable = null;
    feedStationSjClickable.setOnClickListener(null);
    feedStationSjClickable = null;
    tvFeedStationToClickable.setOnClickListener(null);
    tvFeedStationToClickable = null;
    tvFeedStationSendFromClickable.setOnClickListener(null);
    tvFeedStationSendFromClickable = null;
    tvChoiceStationClickable.setOnClickListener(null);
    tvChoiceStationClickable = null;
    tvSendToStationClickable.setOnClickListener(null);
    tvSendToStationClickable = null;
    llStationSendCityClickable.setOnClickListener(null);
    llStationSendCityClickable = null;
    llStationToCityClickable.setOnClickListener(null);
    llStationToCityClickable = null;
    moduleIvBackClickable.setOnClickListener(null);
    moduleIvBackClickable = null;

    // The base bindings are cleared last, the reverse of the constructor, where the base bindings
    // come first.
    super.unbind();
  }
}
