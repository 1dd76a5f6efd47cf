/*
 * Binds the user-center screen's views onto fields of UserCenterActivity and sends clicks from
 * twelve views to the activity's viewOnClicked; unbind undoes both. The constructor finds each
 * view by id under a root view and fails at once if one is missing. Views with a click handler are
 * also kept in private fields of this binding, so unbind can detach their listeners later.
 * Construct it only after the layout is in place, and call unbind at most once; after that the
 * activity's bound fields are null.
 */
package com.soldebex.app.user.activity.person;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;
import com.soldebex.app.user.view.MyCircleImageView;

public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is also how a second
   * unbind is detected.
   */
  private UserCenterActivity target;

  /**
   * This field and the View fields after it hold each clickable view only so unbind can clear its
   * listener; nothing else in this class reads them.
   */
  private View imgPersonView;

  private View imgUserBackView;

  private View layTripView;

  private View layCouponsView;

  private View layPackageView;

  private View layInvoiceView;

  private View textPersonView;

  private View layInterCityTripView;

  private View imgUserSettingView;

  private View layoutWalletView;

  private View llYhqView;

  private View llYeView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set; otherwise every required lookup throws.
   */
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id. target is captured by the anonymous listeners below,
   * so each listener refers to the activity until unbind removes it.
   */
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    // view is a scratch variable: each click-bound view is found once, cast into its field, stored
    // for unbind and given a listener.
    View view;
    // rl_title_view is kept as a plain View, so no type check is made.
    target.rl_title_view = Utils.findRequiredView(source, R.id.rl_title_view, "field 'rl_title_view'");
    // The description names both the field and the method; it appears only in the exception
    // message when the id is not found.
    view = Utils.findRequiredView(source, R.id.img_person, "field 'img_person' and method 'viewOnClicked'");
    // castView checks that the view is a MyCircleImageView and names the field if it is not,
    // rather than failing with a bare ClassCastException.
    target.img_person = Utils.castView(view, R.id.img_person, "field 'img_person'", MyCircleImageView.class);
    imgPersonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one. All twelve listeners call the same viewOnClicked and pass the clicked view as
    // the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_user_back, "field 'img_user_back' and method 'viewOnClicked'");
    target.img_user_back = Utils.castView(view, R.id.img_user_back, "field 'img_user_back'", ImageView.class);
    imgUserBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_trip, "field 'lay_trip' and method 'viewOnClicked'");
    target.lay_trip = Utils.castView(view, R.id.lay_trip, "field 'lay_trip'", LinearLayout.class);
    layTripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClicked(p0);
      }
    });
    // tv_assistant has no click handler, so findRequiredViewAsType finds and casts it in one step
    // and nothing is kept for unbind.
    target.tv_assistant = Utils.findRequiredViewAsType(source, R.id.tv_assistant, "field 'tv_assistant'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.lay_coupons, "field 'lay_coupons' and method 'viewOnClicked'");
    target.lay_coupons = Utils.castView(view, R.id.lay_coupons, "field 'lay_coupons'", LinearLayout.class);
    layCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_package, "field 'lay_package' and method 'viewOnClicked'");
    target.lay_package = Utils.castView(view, R.id.lay_package, "field 'lay_package'", LinearLayout.class);
    layPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_invoice, "field 'lay_invoice' and method 'viewOnClicked'");
    target.lay_invoice = Utils.castView(view, R.id.lay_invoice, "field 'lay_invoice'", LinearLayout.class);
    layInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_person, "field 'text_person' and method 'viewOnClicked'");
    target.text_person = Utils.castView(view, R.id.text_person, "field 'text_person'", AppCompatTextView.class);
    textPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClicked(p0);
      }
    });
    // These display-only views (number, status, coupon count, help list) are bound without
    // listeners.
    target.text_person_number = Utils.findRequiredViewAsType(source, R.id.text_person_number, "field 'text_person_number'", AppCompatTextView.class);
    target.text_person_status = Utils.findRequiredViewAsType(source, R.id.text_person_status, "field 'text_person_status'", AppCompatTextView.class);
    target.coupon_numbers = Utils.findRequiredViewAsType(source, R.id.coupon_numbers, "field 'coupon_numbers'", AppCompatTextView.class);
    target.list_help = Utils.findRequiredViewAsType(source, R.id.list_help, "field 'list_help'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lay_interCity_trip, "field 'lay_interCity_trip' and method 'viewOnClicked'");
    target.lay_interCity_trip = Utils.castView(view, R.id.lay_interCity_trip, "field 'lay_interCity_trip'", LinearLayout.class);
    layInterCityTripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClicked(p0);
      }
    });
    target.tv_bus_org = Utils.findRequiredViewAsType(source, R.id.tv_bus_org, "field 'tv_bus_org'", AppCompatTextView.class);
    // The itinerary, wallet and aide containers are typed as ViewGroup, so any layout subclass
    // passes the cast.
    target.rl_my_itinerary = Utils.findRequiredViewAsType(source, R.id.rl_my_itinerary, "field 'rl_my_itinerary'", ViewGroup.class);
    target.rl_my_wallet = Utils.findRequiredViewAsType(source, R.id.rl_my_wallet, "field 'rl_my_wallet'", ViewGroup.class);
    target.rl_aide = Utils.findRequiredViewAsType(source, R.id.rl_aide, "field 'rl_aide'", ViewGroup.class);
    target.user_center_cash = Utils.findRequiredViewAsType(source, R.id.user_center_cash, "field 'user_center_cash'", AppCompatTextView.class);
    // From here on, views are bound for clicks only. The activity has no field for them, so the
    // description names just the method, and each view is held only by this binding.
    view = Utils.findRequiredView(source, R.id.img_user_setting, "method 'viewOnClicked'");
    imgUserSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wallet, "method 'viewOnClicked'");
    layoutWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yhq, "method 'viewOnClicked'");
    llYhqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ye, "method 'viewOnClicked'");
    llYeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local and nulls the field before clearing anything, so a second call
    // hits the check below and throws instead of clearing again.
    UserCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field set in the constructor, so the activity no longer refers to these
    // views after unbinding.
    target.rl_title_view = null;
    target.img_person = null;
    target.img_user_back = null;
    target.lay_trip = null;
    target.tv_assistant = null;
    target.lay_coupons = null;
    target.lay_package = null;
    target.lay_invoice = null;
    target.text_person = null;
    target.text_person_number = null;
    target.text_person_status = null;
    target.coupon_numbers = null;
    target.list_help = null;
    target.lay_interCity_trip = null;
    target.tv_bus_org = null;
    target.rl_my_itinerary = null;
    target.rl_my_wallet = null;
    target.rl_aide = null;
    target.user_center_cash = null;

    // Removing each listener drops the anonymous listener, so these views no longer refer to the
    // activity through it.
    imgPersonView.setOnClickListener(null);
    imgPersonView = null;
    imgUserBackView.setOnClickListener(null);
    imgUserBackView = null;
    layTripView.setOnClickListener(null);
    layTripView = null;
    layCouponsView.setOnClickListener(null);
    layCouponsView = null;
    layPackageView.setOnClickListener(null);
    layPackageView = null;
    layInvoiceView.setOnClickListener(null);
    layInvoiceView = null;
    textPersonView.setOnClickListener(null);
    textPersonView = null;
    layInterCityTripView.setOnClickListener(null);
    layInterCityTripView = null;
    imgUserSettingView.setOnClickListener(null);
    imgUserSettingView = null;
    layoutWalletView.setOnClickListener(null);
    layoutWalletView = null;
    llYhqView.setOnClickListener(null);
    llYhqView = null;
    llYeView.setOnClickListener(null);
    llYeView = null;
  }
}
