/*
 * Wires an Inter2_4ConfirmOrderActivity to its layout. Each field is filled by a required lookup
 * that fails with the quoted description when the id is absent or of the wrong type. Sixteen views
 * then get a debounced listener that forwards to clickView. unbind() nulls every field, detaches
 * and drops every listener, and may run only once.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;
import com.soldebex.app.user.view.ChoicePersonNumView;
import com.soldebex.app.user.view.ChoiceRemarkView;
import com.soldebex.app.user.view.InterCostView;

/**
 * Binds the views of Inter2_4ConfirmOrderActivity to their layout ids and sends the clicks its
 * clickView handles there (absent from both trees; written as ButterKnife writes the others).
 * unbind() undoes all of it.
 */
public class Inter2_4ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. It doubles as the "already unbound" flag.
   */
  private Inter2_4ConfirmOrderActivity target;

  /**
   * These twelve fields keep the views that got listeners, so unbind can detach them. Some of
   * these views have no field in the activity.
   */
  private View view_ln_sum;

  private View view_linebtn;

  private View view_rl_thx;

  private View view_tv_modify_contact;

  private View view_modify_num;

  private View view_guize;

  private View view_rl_mark;

  private View view_tv_next;

  private View view_rl_choice_seat;

  private View view_add_pasenger;

  private View view_imgStart;

  private View view_imgEnd;

  public Inter2_4ConfirmOrderActivity_ViewBinding(Inter2_4ConfirmOrderActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public Inter2_4ConfirmOrderActivity_ViewBinding(final Inter2_4ConfirmOrderActivity target, View source) {
    this.target = target;
    View view;
    // Plain lookups without a click handler resolve and cast in one call.
    target.thank_tip = Utils.findRequiredViewAsType(source, R.id.thank_tip, "field 'thank_tip'", AppCompatTextView.class);
    target.tv_contect = Utils.findRequiredViewAsType(source, R.id.tv_contect, "field 'tv_contect'", AppCompatTextView.class);
    // For views that are also clicked, the view is found once into the local and then cast for the
    // field. The listener is attached further down.
    view = Utils.findRequiredView(source, R.id.imgStart, "field 'imgStart' and method 'clickView'");
    target.imgStart = Utils.castView(view, R.id.imgStart, "field 'imgStart'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.imgEnd, "field 'imgEnd' and method 'clickView'");
    target.imgEnd = Utils.castView(view, R.id.imgEnd, "field 'imgEnd'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.guize, "field 'guize' and method 'clickView'");
    target.guize = Utils.castView(view, R.id.guize, "field 'guize'", AppCompatTextView.class);
    target.send_time = Utils.findRequiredViewAsType(source, R.id.send_time, "field 'send_time'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_modify_contact, "field 'tv_modify_contact' and method 'clickView'");
    target.tv_modify_contact = Utils.castView(view, R.id.tv_modify_contact, "field 'tv_modify_contact'", AppCompatTextView.class);
    target.mark_tip = Utils.findRequiredViewAsType(source, R.id.mark_tip, "field 'mark_tip'", AppCompatTextView.class);
    target.interCostView = Utils.findRequiredViewAsType(source, R.id.inter_cost_view, "field 'interCostView'", InterCostView.class);
    target.tvsum = Utils.findRequiredViewAsType(source, R.id.tvsum, "field 'tvsum'", AppCompatTextView.class);
    target.tv_from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tv_from'", AppCompatTextView.class);
    target.tv_to = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tv_to'", AppCompatTextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", AppCompatTextView.class);
    target.recycle_passenger = Utils.findRequiredViewAsType(source, R.id.recycle_passenger, "field 'recycle_passenger'", RecyclerView.class);
    target.tv_passenger_num = Utils.findRequiredViewAsType(source, R.id.tv_passenger_num, "field 'tv_passenger_num'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.modify_num, "field 'modify_num' and method 'clickView'");
    target.modify_num = Utils.castView(view, R.id.modify_num, "field 'modify_num'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.add_pasenger, "field 'add_pasenger' and method 'clickView'");
    target.add_pasenger = Utils.castView(view, R.id.add_pasenger, "field 'add_pasenger'", AppCompatTextView.class);
    target.choicePersonView = Utils.findRequiredViewAsType(source, R.id.choicePersonView, "field 'choicePersonView'", ChoicePersonNumView.class);
    target.choiceMarkView = Utils.findRequiredViewAsType(source, R.id.choiceMarkView, "field 'choiceMarkView'", ChoiceRemarkView.class);
    target.ln_seat_show = Utils.findRequiredViewAsType(source, R.id.ln_seat_show, "field 'ln_seat_show'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_choice_seat, "field 'rl_choice_seat' and method 'clickView'");
    target.rl_choice_seat = Utils.castView(view, R.id.rl_choice_seat, "field 'rl_choice_seat'", ViewGroup.class);
    // root and lineaboveseat stay plain View, so any view type in the layout is accepted.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'clickView'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", AppCompatTextView.class);
    target.lineaboveseat = Utils.findRequiredView(source, R.id.lineaboveseat, "field 'lineaboveseat'");
    // ln_sum, linebtn, rl_thx and rl_mark are bound only for clicks; the activity gets no field
    // for them.
    view = Utils.findRequiredView(source, R.id.ln_sum, "method 'clickView'");
    view_ln_sum = view;
    // A DebouncingOnClickListener ignores clicks until the next frame once one has been handled,
    // so a double tap calls clickView once. Every tapped view reaches the same clickView, which
    // must branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linebtn, "method 'clickView'");
    view_linebtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_thx, "method 'clickView'");
    view_rl_thx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Looked up a second time with plain findViewById. The required lookup above already proved
    // that this id exists under source.
    view = source.findViewById(R.id.tv_modify_contact);
    view_tv_modify_contact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = source.findViewById(R.id.modify_num);
    view_modify_num = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = source.findViewById(R.id.guize);
    view_guize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // rl_mark is click-only like ln_sum. Its listener is set here rather than in the
    // required-lookup group above.
    view = Utils.findRequiredView(source, R.id.rl_mark, "method 'clickView'");
    view_rl_mark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = source.findViewById(R.id.tv_next);
    view_tv_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = source.findViewById(R.id.rl_choice_seat);
    view_rl_choice_seat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = source.findViewById(R.id.add_pasenger);
    view_add_pasenger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = source.findViewById(R.id.imgStart);
    view_imgStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = source.findViewById(R.id.imgEnd);
    view_imgEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Inter2_4ConfirmOrderActivity target = this.target;
    // A second unbind fails at once instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding itself no longer refers to the activity.
    this.target = null;
    target.thank_tip = null;
    target.tv_contect = null;
    target.imgStart = null;
    target.imgEnd = null;
    target.guize = null;
    target.send_time = null;
    target.tv_modify_contact = null;
    target.mark_tip = null;
    target.interCostView = null;
    target.tvsum = null;
    target.tv_from = null;
    target.tv_to = null;
    target.tvCoupon = null;
    target.recycle_passenger = null;
    target.tv_passenger_num = null;
    target.modify_num = null;
    target.add_pasenger = null;
    target.choicePersonView = null;
    target.choiceMarkView = null;
    target.ln_seat_show = null;
    target.rl_choice_seat = null;
    target.root = null;
    target.tv_next = null;
    target.lineaboveseat = null;
    // The anonymous listeners capture target. Detaching them stops the views from keeping the
    // activity reachable after unbind.
    view_ln_sum.setOnClickListener(null);
    view_ln_sum = null;
    view_linebtn.setOnClickListener(null);
    view_linebtn = null;
    view_rl_thx.setOnClickListener(null);
    view_rl_thx = null;
    view_tv_modify_contact.setOnClickListener(null);
    view_tv_modify_contact = null;
    view_modify_num.setOnClickListener(null);
    view_modify_num = null;
    view_guize.setOnClickListener(null);
    view_guize = null;
    view_rl_mark.setOnClickListener(null);
    view_rl_mark = null;
    view_tv_next.setOnClickListener(null);
    view_tv_next = null;
    view_rl_choice_seat.setOnClickListener(null);
    view_rl_choice_seat = null;
    view_add_pasenger.setOnClickListener(null);
    view_add_pasenger = null;
    view_imgStart.setOnClickListener(null);
    view_imgStart = null;
    view_imgEnd.setOnClickListener(null);
    view_imgEnd = null;
  }
}
