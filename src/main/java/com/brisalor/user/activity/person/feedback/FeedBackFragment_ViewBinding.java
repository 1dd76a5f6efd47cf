/*
 * Connects the views of the inflated feedback layout to FeedBackFragment's fields and routes their
 * events to the fragment's methods. Four views send debounced clicks to clickView, and a
 * TextWatcher on et_feed_back forwards the before-change and after-change callbacks. The views
 * that carry listeners are kept in fields so unbind can detach them. unbind can run only once.
 */
package com.brisalor.user.activity.person.feedback;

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

import com.brisalor.user.R;

public class FeedBackFragment_ViewBinding implements Unbinder {
  private FeedBackFragment target;

  /**
   * Each of these fields holds a view or watcher with a listener attached, kept only so unbind can
   * remove it.
   */
  private View view7f0901aa;

  private View view7f0901a8;

  private TextWatcher view7f090187TextWatcher;

  private View view7f090187;

  private View view7f09010b;

  private View view7f0901a7;

  /**
   * Each required lookup fails when the layout lacks that id, so the layout has to contain every
   * bound view.
   */
  public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.feedback_plat, "field 'feedback_plat' and method 'clickView'");
    target.feedback_plat = Utils.castView(view, R.id.feedback_plat, "field 'feedback_plat'", AppCompatTextView.class);
    view7f0901aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_complaint, "field 'feedback_complaint' and method 'clickView'");
    target.feedback_complaint = Utils.castView(view, R.id.feedback_complaint, "field 'feedback_complaint'", AppCompatTextView.class);
    view7f0901a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.rl_all_order = Utils.findRequiredViewAsType(source, R.id.rl_all_order, "field 'rl_all_order'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_feed_back, "field 'et_feed_back', method 'beforeFeedBackChange', and method 'feedBackChanged'");
    target.et_feed_back = Utils.castView(view, R.id.et_feed_back, "field 'et_feed_back'", EditText.class);
    view7f090187 = view;
    // Only the before-change and after-change callbacks reach the fragment; the on-change callback
    // does nothing.
    view7f090187TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Casts the CharSequence to Editable to match beforeFeedBackChange's parameter.
        target.beforeFeedBackChange(Utils.castParam(p0, "beforeTextChanged", 0, "beforeFeedBackChange", 0, Editable.class));
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.feedBackChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f090187TextWatcher);
    target.rl_image = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rl_image'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.common_btn, "field 'common_btn' and method 'clickView'");
    target.common_btn = Utils.castView(view, R.id.common_btn, "field 'common_btn'", AppCompatTextView.class);
    view7f09010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.xing1 = Utils.findRequiredView(source, R.id.xing1, "field 'xing1'");
    target.tv_txt_num = Utils.findRequiredViewAsType(source, R.id.tv_txt_num, "field 'tv_txt_num'", AppCompatTextView.class);
    target.img_num = Utils.findRequiredViewAsType(source, R.id.img_num, "field 'img_num'", AppCompatTextView.class);
    // feedback_all has no field in the fragment and is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.feedback_all, "method 'clickView'");
    view7f0901a7 = view;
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
    // A second call throws, because target was set to null by the first.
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
    target.img_num = null;

    view7f0901aa.setOnClickListener(null);
    view7f0901aa = null;
    view7f0901a8.setOnClickListener(null);
    view7f0901a8 = null;
    ((TextView) view7f090187).removeTextChangedListener(view7f090187TextWatcher);
    view7f090187TextWatcher = null;
    view7f090187 = null;
    view7f09010b.setOnClickListener(null);
    view7f09010b = null;
    view7f0901a7.setOnClickListener(null);
    view7f0901a7 = null;
  }
}
