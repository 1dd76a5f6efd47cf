/*
 * Binds FeedBackFragment to its inflated view. The constructor looks up each required view and
 * stores it in the fragment's fields. Clicks on the two mode tabs, the send button and the trip
 * row go to clickView through debounced listeners, while a TextWatcher forwards edits of the
 * description box. unbind reverses all of it, nulling the fragment's fields and detaching every
 * listener so the views no longer reference the fragment.
 */
package com.soldebex.app.user.activity.person.feedback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class FeedBackFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private FeedBackFragment target;

  /**
   * Views that received listeners are kept, so unbind can detach exactly those listeners.
   */
  private View feedbackPlatView;
  private View feedbackComplaintView;
  private View feedbackAllView;
  private TextWatcher etFeedBackTextWatcher;
  private View etFeedBackView;
  private View commonBtnView;

  public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // every view bound here must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.feedback_plat, "field 'feedback_plat' and method 'clickView'");
    target.feedback_plat = Utils.castView(view, R.id.feedback_plat, "field 'feedback_plat'", AppCompatTextView.class);
    feedbackPlatView = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier click has been handled,
    // so a double tap calls clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_complaint, "field 'feedback_complaint' and method 'clickView'");
    target.feedback_complaint = Utils.castView(view, R.id.feedback_complaint, "field 'feedback_complaint'", AppCompatTextView.class);
    feedbackComplaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.rl_all_order = Utils.findRequiredViewAsType(source, R.id.rl_all_order, "field 'rl_all_order'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_feed_back, "field 'et_feed_back', method 'beforeFeedBackChange', and method 'feedBackChanged'");
    target.et_feed_back = Utils.castView(view, R.id.et_feed_back, "field 'et_feed_back'", EditText.class);
    etFeedBackView = view;
    // Only the before and after callbacks are forwarded; before runs first and stores the text in
    // textBeforeChange.
    etFeedBackTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The before callback's CharSequence is cast to Editable to match the fragment method's
        // parameter type.
        target.beforeFeedBackChange(Utils.castParam(p0, "beforeTextChanged", 0, "beforeFeedBackChange", 0, Editable.class));
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.feedBackChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etFeedBackTextWatcher);
    target.rl_image = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rl_image'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.common_btn, "field 'common_btn' and method 'clickView'");
    target.common_btn = Utils.castView(view, R.id.common_btn, "field 'common_btn'", AppCompatTextView.class);
    commonBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.xing1 = Utils.findRequiredView(source, R.id.xing1, "field 'xing1'");
    target.tv_txt_num = Utils.findRequiredViewAsType(source, R.id.tv_txt_num, "field 'tv_txt_num'", AppCompatTextView.class);
    // The trip row is not stored in a fragment field; it only routes clicks to clickView.
    view = Utils.findRequiredView(source, R.id.feedback_all, "method 'clickView'");
    feedbackAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackFragment target = this.target;
    // A second unbind throws, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedback_plat = null;
    target.feedback_complaint = null;
    target.rl_all_order = null;
    target.et_feed_back = null;
    target.rl_image = null;
    target.common_btn = null;
    target.xing1 = null;
    target.tv_txt_num = null;

    // Detaching the listeners stops the views from calling back into a fragment whose fields are
    // now null.
    feedbackPlatView.setOnClickListener(null);
    feedbackPlatView = null;
    feedbackComplaintView.setOnClickListener(null);
    feedbackComplaintView = null;
    ((TextView) etFeedBackView).removeTextChangedListener(etFeedBackTextWatcher);
    etFeedBackTextWatcher = null;
    etFeedBackView = null;
    commonBtnView.setOnClickListener(null);
    commonBtnView = null;
    feedbackAllView.setOnClickListener(null);
    feedbackAllView = null;
  }
}
