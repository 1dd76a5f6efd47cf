/*
 * Shows a centred dialog that lists coupons received in messages, with a running count of how many
 * were granted. The constructor only reads the screen metrics. Builder must then be called with
 * the owning activity before setData, show or the adapter are used: it inflates and binds the
 * layout, creates the list, and sizes the header image, footer image, list and tip to nine tenths
 * of the screen width. Each setData call appends items and, after a short delay, caps the list
 * height at about two rows. The inner adapter picks each row's artwork, colours and texts from the
 * coupon's order type and kind, and dismissal reaches the caller through Callback once show has
 * attached the listener.
 */
package com.brisalor.user.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haozhang.lib.SlantedTextView;
import com.brisalor.user.R;
import com.brisalor.user.activity.base.baseadapter.BaseHolder;
import com.brisalor.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.travel.netty.module.CouponRecMsg;
import com.brisalor.user.util.AppManager;
import com.brisalor.user.util.AppUtils;
import com.brisalor.user.util.BitmapUtil;
import com.brisalor.user.util.ILog;

import java.util.ArrayList;
import java.util.List;

public class CouponDialog {
    /**
     * Created in builder. Until then it is null, so dismiss and show do nothing and isShowing
     * reports false.
     */
    private Dialog dialog;

    @BindView(R.id.img_coupon_cancel)
    ImageView img_coupon_cancel;

    @BindView(R.id.img_coupon_up)
    ImageView img_coupon_up;

    @BindView(R.id.recycler_coupon)
    RecyclerView recycler_coupon;

    @BindView(R.id.img_coupon_down)
    ImageView img_coupon_down;

    @BindView(R.id.coupon_size_tip)
    AppCompatTextView coupon_size_tip;

    @BindView(R.id.rl_coupon_root)
    ViewGroup rl_coupon_root;

    /**
     * Coupons shown in the list. Builder creates it and hands it to the adapter, and setData
     * appends to it.
     */
    private List<CouponRecMsg.TcpCouponItem> infos;
    private CouponAdapter couponAdapter;

    /**
     * Uses the application context's window manager. If that is unavailable the metrics stay at
     * zero, which makes the computed dialog width zero too.
     */
    public CouponDialog(Callback callback) {
        this.callback = callback;
        WindowManager systemService = (WindowManager) LocationApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        if (systemService != null) {
            systemService.getDefaultDisplay().getMetrics(displayMetrics);
        }
    }

    @OnClick({
            R.id.img_coupon_cancel
    })
    void clickView(View view) {
        // Only the close button is routed here, so every click dismisses the dialog.
        switch (view.getId()) {
            case R.id.img_coupon_cancel:
                dismiss();
                break;
        }
    }

    private Callback callback;

    /**
     * Implemented by the caller to learn when the dialog goes away. It is invoked from the dismiss
     * listener set in show.
     */
    public interface Callback {
        /**
         * 优惠卷消失
         */
        void onDouponDismiss();
    }

    /**
     * @param activity 对话框所属的Activity
     * @return 当前CouponDialog
     */
    public CouponDialog builder(Activity activity) {
        // Inflated with no parent and bound before any view field is touched below. The dialog
        // itself is created on the given activity.
        View view = LayoutInflater.from(LocationApplication.getContext()).inflate(
                R.layout.dialog_coupon, null);
        ButterKnife.bind(this, view);
        dialog = new Dialog(activity, R.style.AlertDialogStyle);
        infos = new ArrayList<>();
        // The height callback only logs twice the item height plus two 10dp gaps converted to
        // pixels.
        couponAdapter = new CouponAdapter(infos, LocationApplication.getContext(), new AdapterCallBack() {
            @Override
            public void gainItemHeight(int itemHeight) {
                ILog.p("height! " + (itemHeight * 2 + AppUtils.dip2px(LocationApplication.getContext(), 10) * 2));
            }
        });
        AppUtils appUtils = new AppUtils();
        Bitmap up_bitmap = appUtils.getBitmap(R.drawable.coupon_top);
        Bitmap down_bitmap = appUtils.getBitmap(R.drawable.coupon_bottom);
        // Must run before width is read below, because it sets width and bitmapScale. On a 1080 px
        // wide screen width becomes 972. For a header bitmap 540 px wide and 270 high (ratio 2),
        // the height becomes 972 * 0.9 / 2 = 437 and bitmapScale = 972 / 540 = 1.8.
        changeViewHeight(img_coupon_up, img_coupon_up.getLayoutParams(), (up_bitmap.getWidth() * 1.0f) / (up_bitmap.getHeight() * 1.0f), 0.9f, up_bitmap);
        ILog.p("width " + width);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.CENTER);
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.width = width;
            dialog.getWindow().setAttributes(attributes);
            // A transparent window background leaves only the layout's own artwork visible around
            // the content.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.setContentView(view);
        // 设置点击屏幕消失对话框
        dialog.setCanceledOnTouchOutside(true);

        // Both decorative bitmaps are scaled by the same factor, so the scaled header is as wide
        // as the dialog.
        Bitmap bitmap1 = BitmapUtil.scaleBitmap(up_bitmap, bitmapScale, bitmapScale);
        Bitmap bitmap2 = BitmapUtil.scaleBitmap(down_bitmap, bitmapScale, bitmapScale);
        rl_coupon_root.getLayoutParams().width = width;
        img_coupon_down.getLayoutParams().width = width;
        float rate = (bitmap2.getWidth() * 1.0f) / (bitmap2.getHeight() * 1.0f);
        // The footer height follows the footer's aspect ratio but is based on the scaled header's
        // width times 0.9. For a 972 px header width and a footer ratio of 4, it is 972 * 0.9 / 4
        // = 218.
        img_coupon_down.getLayoutParams().height = (int) ((bitmap1.getWidth() * 0.9f) / rate);
        recycler_coupon.getLayoutParams().width = width;
        coupon_size_tip.getLayoutParams().width = width;
        // Called here as well as in setData, so a list that already holds two items is capped once
        // it is laid out.
        setCouponMaxHeight();
        appUtils.setRecycler(couponAdapter, recycler_coupon, LinearLayoutManager.VERTICAL, -1, R.drawable.list_divider_big);
        return this;
    }

    private DisplayMetrics displayMetrics;
    /**
     * width is the dialog width in pixels. It is set by changeViewHeight and reused for every
     * sized view in builder.
     */
    private int width, tempMaxHeight = 0;

    /**
     * 列表达到两条时，将高度限制为两条优惠券的高度
     */
    private void setCouponMaxHeight() {
        // The layout params are captured now, but they are changed only inside the delayed task.
        ViewGroup.LayoutParams layoutParams = recycler_coupon.getLayoutParams();
        // The 100 ms delay lets the list lay out its rows first, so the first child has a real
        // height. With fewer than two coupons, or no child yet, the height is left unchanged.
        recycler_coupon.postDelayed(new Runnable() {
            @Override
            public void run() {
                ILog.p("coupon size change " + couponAdapter.getInfos().size());
                if (couponAdapter.getInfos().size() >= 2) {
                    View childAt = recycler_coupon.getChildAt(0);
                    int height = 0;
                    if (childAt != null) {
                        // This adds two rows, their vertical padding and two margins. For example,
                        // a 300 px row with 10 px top and bottom padding and a 45 px margin gives
                        // 600 + 40 + 90 = 730 px.
                        height = (int) (childAt.getHeight() * 2 + (childAt.getPaddingTop() + childAt.getPaddingBottom()) * 2 + (LocationApplication.getContext().getResources().getDimension(R.dimen.activity_margin_15) * 2));
                        layoutParams.height = height;
                        recycler_coupon.setLayoutParams(layoutParams);
                    }
                }
            }
        }, 100);
    }

    /**
     * Factor that maps the header bitmap's width onto the dialog width. It stays zero until
     * changeViewHeight runs.
     */
    private float bitmapScale = 0;

    private void changeViewHeight(View imageView, ViewGroup.LayoutParams viewLayoutParams, float multi, float percentWidth, Bitmap bitmap) {
        // Also updates the shared width field, which builder reads afterwards.
        viewLayoutParams.width = width = (int) (displayMetrics.widthPixels * percentWidth);
        viewLayoutParams.height = (int) (width * percentWidth / multi);
        imageView.setLayoutParams(viewLayoutParams);
        bitmapScale = width * 1.0f / (bitmap.getWidth());
    }

    /**
     * Running total of coupons announced by setData. It grows by each message's num, which need
     * not match the number of items in that message's list.
     */
    int couponCount = 0;

    /**
     * 累加优惠券数量并追加到列表
     *
     * @param couponRecMsg 收到的优惠券消息
     * @return 当前CouponDialog
     */
    public CouponDialog setData(CouponRecMsg couponRecMsg) {
        // The tip text with the running total is updated even when the message carries no item
        // list.
        couponCount = couponCount + couponRecMsg.getNum();
        ILog.p("coupon 恭喜获得 , " + couponCount + "张优惠券");
        coupon_size_tip.setText("恭喜获得" + couponCount + "张优惠券");
        // A null list adds nothing. Items are appended and never replaced, so repeated calls
        // accumulate.
        if (couponRecMsg.getList() != null) {
            infos.addAll(couponRecMsg.getList());
            couponAdapter.notifyDataSetChanged();
        }
        setCouponMaxHeight();
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private Bitmap getTypeImageBitmap(int id, View view) {
        // Scales the resource uniformly so its height equals the view's layout height. A 300 px
        // layout height and a 200 px bitmap give a factor of 1.5.
        int height = view.getLayoutParams().height;
        Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(), id);
        float rate3 = (height * 1.0f) / (bitmap.getHeight() * 1.0f);
        return BitmapUtil.scaleBitmap(bitmap, rate3, rate3);
    }

    /**
     * Type 1 gives a threshold label with the amount, such as "满50.0" for 50, or the no-threshold
     * label when the amount is zero or less. Type 2 gives a fixed label, and any other type shows
     * the amount itself.
     */
    private String getRule(double rule1, int type) {
        //满减券
        if (type == 1) {
            if (rule1 > 0) {
                return "满" + rule1;
            } else {
                return "无门槛";
            }
        } else if (type == 2) {//立减券
            return "立减";
        }
        return rule1 + "";
    }

    /**
     * 获取优惠券种类
     *
     * @param type 优惠券适用订单类型
     * @return 种类名称
     */
    private String getType(int type) {
        // Order types 1 to 3 have their own labels. Anything else, including the 0 passed for an
        // empty order type, falls to the platform-issued label.
        switch (type) {
            case 1:
                return "通用优惠券";
            case 2:
                return "分时优惠券";
            case 3:
                return "城际优惠券";
            default:
                return "平台发放";
        }
    }

    /**
     * Binds coupon rows from the list it is given. Because both classes are inner, the holder can
     * reach the dialog's helpers and recycler_coupon.
     */
    public class CouponAdapter extends BaseRecyclerAdapter<CouponRecMsg.TcpCouponItem> {

        public CouponAdapter(List<CouponRecMsg.TcpCouponItem> infos, Context context, AdapterCallBack adapterCallBack) {
            super(infos, context);
            canMeasure = false;
            this.adapterCallBack = adapterCallBack;
        }

        /**
         * Height of the first row measured while canMeasure is set. The value -1 means no height
         * has been taken yet, so the holder's measuring happens once per adapter.
         */
        private int itemHeight = -1;
        boolean canMeasure = false;
        private AdapterCallBack adapterCallBack;

        @Override
        public BaseHolder<CouponRecMsg.TcpCouponItem> getHolder(View view, int viewType) {
            return new CouponItemHolder(view, context);
        }

        /**
         * Turns on the one-time row measurement and rebinds all rows. After 500 ms, if there are
         * at least two coupons, it sets the list height to exactly two first-row heights. Unlike
         * setCouponMaxHeight, it adds no padding or margins and does not call setLayoutParams.
         */
        public void measure() {
            canMeasure = true;
            notifyDataSetChanged();
            recycler_coupon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ILog.p("size " + couponAdapter.getInfos().size());
                    if (couponAdapter.getInfos().size() >= 2) {
                        View childAt = recycler_coupon.getChildAt(0);
                        int height = 0;
                        if (childAt != null) {
                            height = childAt.getHeight();
                            height = height * 2;
                            recycler_coupon.getLayoutParams().height = height;
                        }
                    }
                }
            }, 500);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_coupons_new;
        }

        class CouponItemHolder extends BaseHolder<CouponRecMsg.TcpCouponItem> {
            @BindView(R.id.item_coupon_bg)
            CouponItemBg item_coupon_bg;

            @BindView(R.id.img)
            ImageView img;

            @BindView(R.id.lay_item_click)
            LinearLayout lay_item_click;

            @BindView(R.id.coupon_yuan)
            AppCompatTextView coupon_yuan;

            @BindView(R.id.coupon_money)
            AppCompatTextView coupon_money;

            @BindView(R.id.coupon_type)
            AppCompatTextView coupon_type;

            @BindView(R.id.coupon_time)
            AppCompatTextView coupon_time;

            @BindView(R.id.coupon_rule)
            AppCompatTextView coupon_rule;

            @BindView(R.id.coupon_rule_detail)
            AppCompatTextView coupon_rule_detail;

            @BindView(R.id.text_type)
            SlantedTextView text_type;

            @BindView(R.id.coupon_zhe)
            AppCompatTextView coupon_zhe;

            @BindView(R.id.coupon_up)
            AppCompatTextView coupon_up;

            public CouponItemHolder(View itemView, Context context) {
                super(itemView, context);
            }

            @Override
            public void setData(CouponRecMsg.TcpCouponItem item, int pos) {
                // The slanted label is shown and measured with unspecified size on every bind, and
                // its text is set below to the same fixed status string for every row.
                text_type.setVisibility(View.VISIBLE);
                text_type.measure(0, 0);
                // Order types "1", "2" and "3" pick the background art and an orange, green or red
                // accent for the amount texts. Any other non-empty value changes neither, and an
                // empty value uses the gray artwork.
                if (!TextUtils.isEmpty(item.getCouponUseOrderType())) {
                    if (item.getCouponUseOrderType().equals("1")) {
                        img.setImageBitmap(getTypeImageBitmap(R.mipmap.img_bg_common, itemView));
                        coupon_yuan.setTextColor(ContextCompat.getColor(context, R.color.selected_orange));
                        coupon_money.setTextColor(ContextCompat.getColor(context, R.color.selected_orange));
                        coupon_rule.setTextColor(ContextCompat.getColor(context, R.color.selected_orange));
                    } else if (item.getCouponUseOrderType().equals("2")) {
                        img.setImageBitmap(getTypeImageBitmap(R.mipmap.img_bg_rent, itemView));
                        coupon_money.setTextColor(ContextCompat.getColor(context, R.color.selected_green));
                        coupon_yuan.setTextColor(ContextCompat.getColor(context, R.color.selected_green));
                        coupon_rule.setTextColor(ContextCompat.getColor(context, R.color.selected_green));
                    } else if (item.getCouponUseOrderType().equals("3")) {
                        img.setImageBitmap(getTypeImageBitmap(R.mipmap.img_spellcar, itemView));
                        coupon_yuan.setTextColor(ContextCompat.getColor(context, R.color.selected_red));
                        coupon_money.setTextColor(ContextCompat.getColor(context, R.color.selected_red));
                        coupon_rule.setTextColor(ContextCompat.getColor(context, R.color.selected_red));
                    }
                } else {
                    img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.img_gray_rent));
                }
                text_type.setText("未使用");
                // Type 0 shows the cap and the discount view, hides the money amount and enlarges
                // the rule text. Any other type shows the money amount instead.
                if (item.getType() == 0) {
                    coupon_up.setVisibility(View.VISIBLE);
                    coupon_zhe.setVisibility(View.VISIBLE);
                    coupon_rule.setTextSize(25);
                    coupon_yuan.setVisibility(View.GONE);
                    coupon_money.setVisibility(View.GONE);
                    coupon_up.setTextColor(Color.parseColor("#6C6C6C"));
                    coupon_up.setText("上限" + AppUtils.formatMoney(item.getMax()));
                    if ("3".equals(item.getCouponUseOrderType())) {
                        coupon_zhe.setTextColor(ContextCompat.getColor(context, R.color.selected_red));
                    } else if ("1".equals(item.getCouponUseOrderType())) {
                        coupon_zhe.setTextColor(ContextCompat.getColor(context, R.color.selected_orange));
                    } else if ("2".equals(item.getCouponUseOrderType())) {
                        coupon_zhe.setTextColor(ContextCompat.getColor(context, R.color.selected_green));
                    }
                } else {
                    coupon_up.setVisibility(View.GONE);
                    coupon_zhe.setVisibility(View.GONE);
                    coupon_rule.setTextSize(12);
                    coupon_yuan.setVisibility(View.VISIBLE);
                    coupon_money.setVisibility(View.VISIBLE);
                    coupon_money.setText(AppUtils.formatMoney(item.getData()));
                }
                coupon_time.setText(item.getStart() + " 至 " + item.getEnd());
                // A non-empty order type that is not a number makes Integer.parseInt throw here.
                coupon_type.setText(getType(TextUtils.isEmpty(item.getCouponUseOrderType()) ? 0 : Integer.parseInt(item.getCouponUseOrderType())));
                // For type 0 the rule line shows the raw data value. Other types go through
                // getRule with rule1.
                if (item.getType() == 0) {
                    coupon_rule.setText(String.valueOf(item.getData()));
                } else {
                    coupon_rule.setText(getRule(item.getRule1(), item.getType()));
                }
                coupon_rule_detail.setText(item.getCityName() + "使用");
                // Runs only after measure has been called, and only for the first row bound from
                // then on, because itemHeight belongs to the adapter.
                if (canMeasure && itemHeight == -1) {
                    itemView.measure(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ILog.p(" item get height! " + itemView.getMeasuredHeight() + ", " + itemView.getLayoutParams().height + "  " + itemView.getHeight());
                    itemHeight = itemView.getHeight();
                    adapterCallBack.gainItemHeight(itemHeight);
                }
            }
        }
    }

    /**
     * 显示对话框
     */
    public void show() {
        // Shown only while the home activity tracked by AppManager exists and is not finishing.
        // Otherwise the call does nothing and no dismiss listener is attached.
        if (dialog != null) {
            if (AppManager.getAppManager().getHomeActivity() != null && !AppManager.getAppManager().getHomeActivity().isFinishing()) {
                dialog.show();
                // 设置点击屏幕消失对话框
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        callback.onDouponDismiss();
                    }
                });
            }
        }
    }

    /**
     * False before builder has created the dialog.
     */
    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        } else {
            return false;
        }
    }

    /**
     * Receives a row height from the holder once measure has enabled measuring.
     */
    public interface AdapterCallBack {
        void gainItemHeight(int height);
    }
}
