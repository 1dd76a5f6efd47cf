/*
 * Connects the confirm-order screen's views to fields of the activity and wires their events, then
 * undoes all of it in unbind. The constructor finds each required view under a root view and
 * stores it on the activity. It hooks clicks on thirteen views to the activity's clickView, and
 * edits to et_good_name to goodsNameChange. The binder keeps its own reference to each view that
 * has a listener, so unbind can detach those listeners after the activity's fields are cleared.
 * unbind may run only once.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;
import com.soldebex.app.user.view.ChoiceRemarkView;
import com.soldebex.app.user.view.InterCostView;

public class Inter2_4ConfirmOrderGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields the constructor fills in. unbind sets it to null, and a null value here
   * is how a second unbind call is detected.
   */
  private Inter2_4ConfirmOrderGoodsActivity target;
  
  /**
   * This field and the other view7f0a fields below each hold a view that has a listener attached.
   * unbind uses them to detach the listener, even after the activity's own field for that view is
   * nulled, or when the activity has no field for it at all.
   */
  private View view7f0a0176;
  
  private View view7f0a0175;
  
  private View view7f0a0284;
  
  private View view7f0a0283;
  
  /**
   * Kept so unbind can pass this same watcher instance to removeTextChangedListener; a different
   * instance would not match, and this one would stay attached.
   */
  private TextWatcher view7f0a050eTextWatcher;
  
  private View view7f0a050e;
  
  private View view7f0a0234;
  
  private View view7f0a0129;
  
  private View view7f0a0630;
  
  private View view7f0a02cc;
  
  private View view7f0a02e5;
  
  private View view7f0a03de;
  
  private View view7f0a02d5;
  
  private View view7f0a05f7;
  
  private View view7f0a0566;
  
  /**
   * Binds against the window's decor view, so the activity's content must already be inflated into
   * the window; otherwise the first required lookup throws.
   */
  public Inter2_4ConfirmOrderGoodsActivity_ViewBinding(Inter2_4ConfirmOrderGoodsActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }
  
  /**
   * Binds the target's fields and listeners using views found under source. Every lookup is
   * required, so a missing id or a view of the wrong class throws IllegalStateException where it
   * is reached, and fields bound before that point stay set.
   */
  public Inter2_4ConfirmOrderGoodsActivity_ViewBinding(final Inter2_4ConfirmOrderGoodsActivity target, View source) {
    this.target = target;
    target.send_time = Utils.findRequiredViewAsType(source, R.id.send_time, "field 'send_time'", AppCompatTextView.class);
    target.tv_from_addr = Utils.findRequiredViewAsType(source, R.id.tv_from_addr, "field 'tv_from_addr'", AppCompatTextView.class);
    // A view that is both a field and a click source is fetched once as a plain View, then cast
    // for the field. The same object is stored on the binder for listener removal.
    View view2 = Utils.findRequiredView(source, R.id.modify_start_addr, "field 'modify_start_addr' and method 'clickView'");
    target.modify_start_addr = Utils.castView(view2, R.id.modify_start_addr, "field 'modify_start_addr'", AppCompatTextView.class);
    this.view7f0a0284 = view2;
    // Every click listener in this constructor forwards to the same clickView, so the activity
    // must tell the sources apart by the clicked view, for example by its id. The debouncing base
    // class drops further taps until the main thread has finished with the current one.
    view2.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.clickView(clickedView);
          }
        });
    target.tv_start_contact = Utils.findRequiredViewAsType(source, R.id.tv_start_contact, "field 'tv_start_contact'", AppCompatTextView.class);
    view2 = Utils.findRequiredView(source, R.id.modify_start_contact, "field 'modify_start_contact' and method 'clickView'");
    target.modify_start_contact = Utils.castView(view2, R.id.modify_start_contact, "field 'modify_start_contact'", AppCompatTextView.class);
    this.view7f0a0283 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.clickView(clickedView);
          }
        });
    target.tv_to_addr = Utils.findRequiredViewAsType(source, R.id.tv_to_addr, "field 'tv_to_addr'", AppCompatTextView.class);
    view2 = Utils.findRequiredView(source, R.id.modify_to_addr, "field 'modify_to_addr' and method 'clickView'");
    target.modify_to_addr = Utils.castView(view2, R.id.modify_to_addr, "field 'modify_to_addr'", AppCompatTextView.class);
    this.view7f0a0176 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.clickView(clickedView);
          }
        });
    target.tv_to_contact = Utils.findRequiredViewAsType(source, R.id.tv_to_contact, "field 'tv_to_contact'", AppCompatTextView.class);
    view2 = Utils.findRequiredView(source, R.id.modify_to_contact, "field 'modify_to_contact' and method 'clickView'");
    target.modify_to_contact = Utils.castView(view2, R.id.modify_to_contact, "field 'modify_to_contact'", AppCompatTextView.class);
    this.view7f0a0175 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.clickView(clickedView);
          }
        });
    view2 = Utils.findRequiredView(source, R.id.et_good_name, "field 'et_good_name' and method 'goodsNameChange'");
    target.et_good_name = Utils.castView(view2, R.id.et_good_name, "field 'et_good_name'", EditText.class);
    this.view7f0a050e = view2;
    // Only afterTextChanged reacts. goodsNameChange takes no arguments, so the activity must read
    // the current text from et_good_name itself. Text set from code also fires this watcher, so
    // goodsNameChange runs when the activity fills the field programmatically too.
    this.view7f0a050eTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
          target.goodsNameChange();
        }
        
        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
        
        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {}
      };
    ((TextView)view2).addTextChangedListener(this.view7f0a050eTextWatcher);
    // These fields are display-only: they are found and cast but get no listener, so unbind only
    // nulls them.
    target.inter2_weight = Utils.findRequiredViewAsType(source, R.id.inter2_weight, "field 'inter2_weight'", AppCompatTextView.class);
    target.inter2_volume = Utils.findRequiredViewAsType(source, R.id.inter2_volume, "field 'inter2_volume'", AppCompatTextView.class);
    target.thank_tip = Utils.findRequiredViewAsType(source, R.id.thank_tip, "field 'thank_tip'", AppCompatTextView.class);
    target.mark_tip = Utils.findRequiredViewAsType(source, R.id.mark_tip, "field 'mark_tip'", AppCompatTextView.class);
    target.tvsum = Utils.findRequiredViewAsType(source, R.id.tvsum, "field 'tvsum'", AppCompatTextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", AppCompatTextView.class);
    view2 = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'clickView'");
    target.tv_next = Utils.castView(view2, R.id.tv_next, "field 'tv_next'", AppCompatTextView.class);
    this.view7f0a0234 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.clickView(clickedView);
          }
        });
    view2 = Utils.findRequiredView(source, R.id.guize, "field 'guize' and method 'clickView'");
    target.guize = Utils.castView(view2, R.id.guize, "field 'guize'", AppCompatTextView.class);
    this.view7f0a0129 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.clickView(clickedView);
          }
        });
    // These two custom views are bound by type; if a view of another class sits under these ids,
    // the lookup throws.
    target.choiceMarkView = Utils.findRequiredViewAsType(source, R.id.choiceMarkView, "field 'choiceMarkView'", ChoiceRemarkView.class);
    target.interCostView = Utils.findRequiredViewAsType(source, R.id.inter_cost_view, "field 'interCostView'", InterCostView.class);
    // From here on, the clickable views have no matching field on the activity. The binder's own
    // field is their only stored reference, and without it unbind could not clear their listeners.
    view2 = Utils.findRequiredView(source, R.id.rl_mark, "method 'clickView'");
    this.view7f0a0630 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.clickView(clickedView);
          }
        });
    view2 = Utils.findRequiredView(source, R.id.ln_good_tip, "method 'clickView'");
    this.view7f0a02cc = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.clickView(clickedView);
          }
        });
    view2 = Utils.findRequiredView(source, R.id.ln_sum, "method 'clickView'");
    this.view7f0a02e5 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.clickView(clickedView);
          }
        });
    view2 = Utils.findRequiredView(source, R.id.linebtn, "method 'clickView'");
    this.view7f0a03de = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.clickView(clickedView);
          }
        });
    view2 = Utils.findRequiredView(source, R.id.rl_choice_weight, "method 'clickView'");
    this.view7f0a02d5 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.clickView(clickedView);
          }
        });
    view2 = Utils.findRequiredView(source, R.id.rl_choice_volume, "method 'clickView'");
    this.view7f0a05f7 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.clickView(clickedView);
          }
        });
    view2 = Utils.findRequiredView(source, R.id.rl_thx, "method 'clickView'");
    this.view7f0a0566 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.clickView(clickedView);
          }
        });
  }
  
  /**
   * Releases everything the constructor set, in this order: the target reference, then every
   * activity field, then each stored view's listener along with the binder's reference to that
   * view.
   */
  @Override
  public void unbind() {
    // target is read into a local and cleared at once, so a second call sees null and reaches the
    // exception at the end instead of touching the views again.
    Inter2_4ConfirmOrderGoodsActivity inter2_4ConfirmOrderGoodsActivity = this.target;
    if (inter2_4ConfirmOrderGoodsActivity != null) {
      this.target = null;
      inter2_4ConfirmOrderGoodsActivity.send_time = null;
      inter2_4ConfirmOrderGoodsActivity.tv_from_addr = null;
      inter2_4ConfirmOrderGoodsActivity.modify_start_addr = null;
      inter2_4ConfirmOrderGoodsActivity.tv_start_contact = null;
      inter2_4ConfirmOrderGoodsActivity.modify_start_contact = null;
      inter2_4ConfirmOrderGoodsActivity.tv_to_addr = null;
      inter2_4ConfirmOrderGoodsActivity.modify_to_addr = null;
      inter2_4ConfirmOrderGoodsActivity.tv_to_contact = null;
      inter2_4ConfirmOrderGoodsActivity.modify_to_contact = null;
      inter2_4ConfirmOrderGoodsActivity.et_good_name = null;
      inter2_4ConfirmOrderGoodsActivity.inter2_weight = null;
      inter2_4ConfirmOrderGoodsActivity.inter2_volume = null;
      inter2_4ConfirmOrderGoodsActivity.thank_tip = null;
      inter2_4ConfirmOrderGoodsActivity.mark_tip = null;
      inter2_4ConfirmOrderGoodsActivity.tvsum = null;
      inter2_4ConfirmOrderGoodsActivity.tvCoupon = null;
      inter2_4ConfirmOrderGoodsActivity.tv_next = null;
      inter2_4ConfirmOrderGoodsActivity.guize = null;
      inter2_4ConfirmOrderGoodsActivity.choiceMarkView = null;
      inter2_4ConfirmOrderGoodsActivity.interCostView = null;
      // Setting the listener to null releases the anonymous listener, which captures target, so
      // this view no longer keeps the activity reachable.
      this.view7f0a0284.setOnClickListener(null);
      this.view7f0a0284 = null;
      this.view7f0a0283.setOnClickListener(null);
      this.view7f0a0283 = null;
      this.view7f0a0176.setOnClickListener(null);
      this.view7f0a0176 = null;
      this.view7f0a0175.setOnClickListener(null);
      this.view7f0a0175 = null;
      ((TextView)this.view7f0a050e).removeTextChangedListener(this.view7f0a050eTextWatcher);
      // The watcher field is cleared only after the removal above, because that removal needs this
      // exact instance.
      this.view7f0a050eTextWatcher = null;
      this.view7f0a050e = null;
      this.view7f0a0234.setOnClickListener(null);
      this.view7f0a0234 = null;
      this.view7f0a0129.setOnClickListener(null);
      this.view7f0a0129 = null;
      this.view7f0a0630.setOnClickListener(null);
      this.view7f0a0630 = null;
      this.view7f0a02cc.setOnClickListener(null);
      this.view7f0a02cc = null;
      this.view7f0a02e5.setOnClickListener(null);
      this.view7f0a02e5 = null;
      this.view7f0a03de.setOnClickListener(null);
      this.view7f0a03de = null;
      this.view7f0a02d5.setOnClickListener(null);
      this.view7f0a02d5 = null;
      this.view7f0a05f7.setOnClickListener(null);
      this.view7f0a05f7 = null;
      this.view7f0a0566.setOnClickListener(null);
      this.view7f0a0566 = null;
      return;
    } 
    // Reached when unbind runs again after the bindings were already released; callers must call
    // it only once per binder.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
