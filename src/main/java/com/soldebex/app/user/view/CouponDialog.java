/*
 * Builds a dialog that announces coupons received in TCP messages and lists them. builder inflates
 * the layout, binds the annotated views and sizes the top image, bottom image and list from the
 * screen width, and it must run before setData, show or showExchange. setData may be called
 * repeatedly: it adds each message's count to a running total and appends its coupons to the list
 * shown by CouponAdapter. Each show path attaches a dismiss listener that forwards to Callback.
 */
package com.soldebex.app.user.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.core.tcp.bean.CouponRecMsg;
import com.soldebex.app.user.core.utils.Report;
import com.soldebex.app.user.util.AppManager;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.BitmapUtil;
import com.soldebex.app.user.util.FormatUtils;
import com.soldebex.app.user.util.ILog;

import java.util.ArrayList;
import java.util.List;

public class CouponDialog {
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
    private CouponAdapter couponAdapter;
    private List<CouponRecMsg.TcpCouponItem> infos;
    private Dialog dialog;
    private Callback callback;
    private DisplayMetrics displayMetrics;
    /**
     * Ratio of the sized top image width to the top bitmap's own width. changeViewHeight sets it,
     * builder then uses it to scale both bitmaps, and it stays 0 until then.
     */
    private float bitmapScale = 0;
    /**
     * Dialog content width in pixels, also set by changeViewHeight.
     */
    private int width;

    /**
     * Running total of coupons across all setData calls. Nothing here resets it, so the tip keeps
     * growing while this instance lives.
     */
    int couponCount = 0;

    /**
     * Screen metrics come from the application context. If no WindowManager is returned they stay
     * zero, and every width derived from them becomes zero.
     */
    public CouponDialog(Callback callback) {
        this.callback = callback;
        WindowManager wm = (WindowManager) LocationApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        }
    }

    /**
     * Does nothing before builder has created the dialog.
     */
    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }


    /**
     * Only the cancel image is routed here. It passes the close event name to Report and then
     * dismisses, which triggers the Callback once a show path has set the listener.
     */
    @OnClick({R.id.img_coupon_cancel})
    void clickView(View view) {
        switch (view.getId()) {
            case R.id.img_coupon_cancel:
                Report.getInstance().bpForCounter("Close_the_coupon_popup", "");
                dismiss();
                break;
        }

    }

    public CouponDialog builder(Activity activity) {
        View view = LayoutInflater.from(LocationApplication.getContext()).inflate(R.layout.dialog_coupon, null);
        // Binding fills the annotated view fields and hooks clickView to the cancel image, and the
        // view accesses below depend on it.
        ButterKnife.bind(this, view);
        // The dialog is created with the given activity, while the layout was inflated with the
        // application context.
        dialog = new Dialog(activity, R.style.AlertDialogStyle);
        infos = new ArrayList<>();
        // The adapter is built with the infos list created just above, and its item-height
        // callback does nothing here.
        couponAdapter = new CouponAdapter(infos, LocationApplication.getContext(), new AdapterCallBack() {
            @Override
            public void gainItemHeight(int height) {

            }
        });

        AppUtils appUtils = new AppUtils();
        Bitmap topBitmap = appUtils.getBitmap(R.drawable.coupon_top);
        Bitmap downBitmap = appUtils.getBitmap(R.drawable.coupon_bottom);
        float topBitmapScale = topBitmap.getWidth() * 1.0f / topBitmap.getHeight();
        // Must run before the window width and bitmap scaling below, because it sets both width
        // and bitmapScale. It gives the top image 90 percent of the screen width.
        changeViewHeight(img_coupon_up, img_coupon_up.getLayoutParams(), topBitmapScale, 0.9f, topBitmap);
        // The window is made as wide as the content and given a transparent background, so only
        // the layout's own images show.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.CENTER);
            WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
            wl.width = width;
            dialog.getWindow().setAttributes(wl);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        //修改底部图片的高度
        Bitmap bitmap = BitmapUtil.scaleBitmap(topBitmap, bitmapScale, bitmapScale);
        Bitmap bitmapDown = BitmapUtil.scaleBitmap(downBitmap, bitmapScale, bitmapScale);
        float downBitmapScale = bitmapDown.getWidth() * 1.0f / bitmapDown.getHeight();
        // The bottom image height keeps its bitmap's aspect ratio at 90 percent of the scaled top
        // width. For example, a scaled top 972 px wide and a scaled bottom of 972 by 162 (ratio 6)
        // give (int)(972 * 0.9 / 6) = 145.
        img_coupon_down.getLayoutParams().height = (int) ((bitmap.getWidth() * 0.9f) / downBitmapScale);
        recycler_coupon.getLayoutParams().width = width;
        coupon_size_tip.getLayoutParams().width = width;
        appUtils.setRecycler(couponAdapter, recycler_coupon, 1, -1, R.drawable.list_divider_big);
        return this;
    }

    public void show() {
        // Shows only when the home activity exists and is not finishing. Otherwise the call does
        // nothing and no dismiss listener is set.
        if (dialog != null && AppManager.getAppManager().getHomeActivity() != null && !AppManager.getAppManager().getHomeActivity().isFinishing()) {
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
            // The listener is set on each show, so every dismissal, whether by the cancel image,
            // an outside touch or dismiss, calls onDouponDismiss on callback.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    callback.onDouponDismiss();
                }
            });
        }
    }

    /**
     * Same as show, but it checks the activity passed in instead of the home activity.
     */
    public void showExchange(Activity activity) {
        if (dialog != null && activity != null && !activity.isFinishing()) {
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    callback.onDouponDismiss();
                }
            });
        }
    }

    /**
     * Sets width to the screen width times widthScale, then the height to width times widthScale
     * divided by the bitmap's width-to-height ratio, and stores width over the bitmap's pixel
     * width as bitmapScale. For example, a 1080 px screen, a scale of 0.9 and a 600 by 200 bitmap
     * give width 972, height (int)(972 * 0.9 / 3) = 291 and bitmapScale 1.62.
     */
    private void changeViewHeight(View view, ViewGroup.LayoutParams layoutParams, float bitmapScale, float widthScale, Bitmap bitmap) {
        layoutParams.width = width = (int) (displayMetrics.widthPixels * widthScale);
        layoutParams.height = (int) (width * widthScale / bitmapScale);
        view.setLayoutParams(layoutParams);
        this.bitmapScale = width * 1.0f / bitmap.getWidth();
    }

    /**
     * Scales a decoded resource by the same factor on both axes so its height equals the view's
     * layout height. For example, a 40 px tall bitmap for a 60 px view is scaled by 1.5.
     */
    private Bitmap getTypeImageBitmap(int srcId, View view) {
        int height = view.getLayoutParams().height;
        Bitmap src = BitmapFactory.decodeResource(view.getResources(), srcId);
        src = BitmapUtil.scaleBitmap(src, height * 1.0f / src.getHeight(), height * 1.0f / src.getHeight());
        return src;
    }


    public class CouponAdapter extends BaseRecyclerAdapter<CouponRecMsg.TcpCouponItem> {
        private AdapterCallBack adapterCallBack;
        /**
         * -1 marks that no row height has been measured yet.
         */
        private int itemHeight = -1;
        /**
         * Row measuring happens only while this flag is true, and the constructor sets it to
         * false.
         */
        boolean canMeasure = false;

        public CouponAdapter(List<CouponRecMsg.TcpCouponItem> data, Context context, AdapterCallBack adapterCallBack) {
            super(data, context);
            canMeasure = false;
            this.adapterCallBack = adapterCallBack;
        }

        @Override
        public BaseHolder<CouponRecMsg.TcpCouponItem> getHolder(View view, int viewType) {
            return new CouponItemHolder(view, context);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_coupons_dialog;
        }

        class CouponItemHolder extends BaseHolder<CouponRecMsg.TcpCouponItem> {
            @BindView(R.id.tv_coupon_disc)
            AppCompatTextView tv_coupon_disc;
            @BindView(R.id.tv_coupon_unit)
            AppCompatTextView tv_coupon_unit;
            @BindView(R.id.tv_coupon_desc)
            AppCompatTextView tv_coupon_desc;
            @BindView(R.id.tv_coupon_title)
            AppCompatTextView tv_coupon_title;
            @BindView(R.id.tv_coupon_time)
            AppCompatTextView tv_coupon_time;
            @BindView(R.id.iv_coupon_type)
            ImageView iv_coupon_type;

            public CouponItemHolder(View itemView, Context context) {
                super(itemView, context);
            }

            @Override
            public void setData(CouponRecMsg.TcpCouponItem tcpCouponItem, int position) {
                iv_coupon_type.setBackgroundResource(R.mipmap.icon_coupon_item_right_type);
                tv_coupon_disc.setText(FormatUtils.formatDoubleForIntOnFloor(tcpCouponItem.getData()));
                // Type 0 is a discount, shown with the 折 unit and a yuan cap from getMax. Every
                // other type is a yuan amount whose description comes from getRule.
                if (tcpCouponItem.getType() == 0) {
                    tv_coupon_unit.setText("折");
                    tv_coupon_desc.setText("上限" + FormatUtils.formatDoubleForIntOnFloor(tcpCouponItem.getMax()) + "元");
                } else {
                    tv_coupon_unit.setText("元");
                    tv_coupon_desc.setText(getRule(tcpCouponItem.getRule1(), tcpCouponItem.getType()));
                }
                tv_coupon_title.setText(tcpCouponItem.getCouponName());
                tv_coupon_time.setText(tcpCouponItem.getStart() + " 至 " + tcpCouponItem.getEnd());
                // Measures at most once per adapter, on the first bind after canMeasure becomes
                // true, and passes the height to adapterCallBack.
                if (canMeasure && itemHeight == -1) {
                    itemView.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    itemHeight = itemView.getHeight();
                    adapterCallBack.gainItemHeight(itemHeight);
                }
            }
        }
    }

    public CouponDialog setData(CouponRecMsg couponRecMsg) {
        // The count comes from getNum, not from the list size, so the tip and the number of rows
        // can differ. For example, messages with num 2 and then 3 make the tip read 5.
        couponCount = couponCount + couponRecMsg.getNum();
        ILog.p("coupon 恭喜获得 , "+couponCount+"张优惠券");
        coupon_size_tip.setText("恭喜获得" + couponCount + "张优惠券");
        // A message without a list only changes the count. One with a list appends its coupons and
        // refreshes the adapter.
        if (couponRecMsg.getList() != null) {
            infos.addAll(couponRecMsg.getList());
            couponAdapter.notifyDataSetChanged();
        }
        return this;
    }

    /**
     * Type 1 gives a minimum-spend text when rule1 is above zero and a no-threshold text
     * otherwise. Type 2 gives a fixed instant-reduction text, and any other type shows rule1 as
     * Java prints a double, for example 50.0. The holder calls this only for types other than 0.
     */
    private String getRule(double rule1, int type) {
        if (type == 1) {
            if (rule1 > 0) {
                return "满" + FormatUtils.formatDoubleForIntOnFloor(rule1) + "元可用";
            } else {
                return "无门槛";
            }
        } else if (type == 2) {
            return "立减";
        } else {
            return rule1 + "";
        }
    }

    /**
     * Receives a measured row height from CouponAdapter, and builder passes an empty
     * implementation.
     */
    public interface AdapterCallBack {
        void gainItemHeight(int height);
    }

    /**
     * Notified after each dismissal of a dialog opened by show or showExchange.
     */
    public interface Callback {
        void onDouponDismiss();
    }
}
