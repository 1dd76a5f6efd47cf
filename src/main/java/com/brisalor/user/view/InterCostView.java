/*
 * Bottom panel listing the fee breakdown of an intercity order, with a total and a coupon row. It
 * can be filled in two ways: showView(InterCostInfo) copies rows and a discount from the info
 * object, while showView(boolean, BigDecimal) builds the rows itself from a passenger or goods
 * callback that must have been set first. Both share one OrderDetailAdapter, created on first use,
 * whose list is edited in place. Tapping the coupon row closes the panel and forwards to whichever
 * callbacks are set.
 */
package com.brisalor.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisalor.user.R;
import com.brisalor.user.activity.intercity.activity.OrderDetailAdapter;
import com.brisalor.user.activity.intercity.bean.CostItemListBean;
import com.brisalor.user.activity.intercity.utils.DoubleUtils;
import com.brisalor.user.travel.module.CouponsInfo;
import com.brisalor.user.travel.module.InterCostInfo;
import com.brisalor.user.util.AppUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 费用明细底部栏
 */
public class InterCostView extends BaseBottomView {
    @BindView(R.id.total_price)
    AppCompatTextView total_price;
    @BindView(R.id.recycler_inter_sum)
    RecyclerView free_detail;
    @BindView(R.id.rl_coupon)
    ViewGroup rl_coupon;
    @BindView(R.id.coupon_tip)
    AppCompatTextView coupon_tip;
    @BindView(R.id.tv_coupon_title)
    AppCompatTextView tv_coupon_title;

    /**
     * The passenger path of showView reads only pickPersonCallback and the goods path only
     * pickGoodsCallback; clickView notifies both if both are set.
     */
    private PickGoodsCallback pickGoodsCallback;
    private PickPersonCallback pickPersonCallback;
    /**
     * Created lazily by either showView; its list is the one both paths clear and refill.
     */
    private OrderDetailAdapter orderDetailAdapter;

    public InterCostView(Context context) {
        super(context);
        init(context);
    }

    public InterCostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InterCostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_inter_car_cost;
    }

    @Override
    protected void initMyView() {
        free_detail.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @OnClick({R.id.btn_close, R.id.rl_coupon})
    public void clickView(View view){
        switch (view.getId()){
            case R.id.btn_close: disMissView(); break;
            // The coupon row hides the panel before notifying, passenger callback first and goods
            // callback second.
            case R.id.rl_coupon:
                disMissView();
                if (pickPersonCallback != null) {
                    pickPersonCallback.toCouponDetail();
                }
                if (pickGoodsCallback != null) {
                    pickGoodsCallback.toCouponDetail();
                }
                break;
            default: break;
        }
    }

    public void showView(InterCostInfo info){
        super.showView();

        total_price.setText("￥" + AppUtils.formatMoney(info.getPayAmount()));

        // An empty backing list is created here so the in-place edits below always have a list to
        // work on.
        if (orderDetailAdapter == null) {
            List<CostItemListBean> list = new ArrayList<>();
            orderDetailAdapter = new OrderDetailAdapter(list, this.getContext());
            free_detail.setAdapter(orderDetailAdapter);
        }
        // When the info has no cost items, the rows from the previous call stay on screen.
        if (info.getCostItemList() != null) {
            // Edits the adapter's own list in place, then notifies the adapter.
            List<CostItemListBean> list = (List<CostItemListBean>) orderDetailAdapter.getInfos();
            list.clear();
            list.addAll(info.getCostItemList());
            orderDetailAdapter.notifyDataSetChanged();
        }

        InterCostInfo.DisCountInfo discountInfo = info.getDisCountInfo();
        // A flag of "0" shows the coupon row and any other value hides it; getDisCountInfo() and
        // its flag must both be non-null.
        int isShow = discountInfo.getShowDiscountInfo().equals("0") ? View.VISIBLE : View.GONE;
        rl_coupon.setVisibility(isShow);
        // isShown() is true only when the row and all its ancestors are visible and attached to a
        // window, so the discount text is filled only if the panel itself is showing at this
        // point.
        if (rl_coupon.isShown()){
            tv_coupon_title.setText(discountInfo.getDisCountTitle());
            coupon_tip.setText("-" + AppUtils.formatMoney(discountInfo.getDisCountMoney()) + "元");
            // Disabling the row keeps taps on it from reaching clickView, so the discount from the
            // info is display-only.
            rl_coupon.setEnabled(false);
        }

    }

    /**
     * Builds the rows locally. isPickPerson selects the passenger path (5 rows) or the goods path
     * (4 rows), and the matching callback must be set. couponMoney is used only by the goods path;
     * the passenger path reads the selected coupon from its callback instead.
     */
    public void showView(boolean isPickPerson , BigDecimal couponMoney){
        super.showView();

        if (orderDetailAdapter == null) {
            List<CostItemListBean> list = new ArrayList<>();
            orderDetailAdapter = new OrderDetailAdapter(list, this.getContext());
            free_detail.setAdapter(orderDetailAdapter);
        }

        if (isPickPerson){
            total_price.setText("￥" + AppUtils.formatMoney(pickPersonCallback.gainSum()));
            CostItemListBean costItemListBean0 = new CostItemListBean();
            costItemListBean0.setCostTitle("用车费用（" + DoubleUtils.toDouble(pickPersonCallback.gainSeatFee()) + "/人）");
            costItemListBean0.setCostMoney(Double.parseDouble(DoubleUtils.toDouble(pickPersonCallback.gainSeatFee()*pickPersonCallback.gainPersonNum())));
            List<CostItemListBean> list0 = (List<CostItemListBean>) orderDetailAdapter.getInfos();
            // A full list of 5 items means a refresh, so the slots are overwritten; any other size
            // is cleared first and then refilled by appending.
            if (list0.size() != 5) {
                list0.clear();
            }
            // Trace: a previous 4-row goods list is cleared, all five rows are appended, and the
            // size ends at 5. On the next passenger call the size stays 5, and set() replaces each
            // slot, since set never changes the size.
            if (list0.size() == 5) {
                list0.set(0, costItemListBean0);
            } else {
                list0.add(costItemListBean0);
            }

            CostItemListBean costItemListBean1 = new CostItemListBean();
            costItemListBean1.setCostTitle("接乘费用");
            costItemListBean1.setCostMoney(pickPersonCallback.gainStartPrice());
            if (list0.size() == 5) {
                list0.set(1, costItemListBean1);
            } else {
                list0.add(costItemListBean1);
            }

            CostItemListBean costItemListBean2 = new CostItemListBean();
            costItemListBean2.setCostTitle("送乘费用");
            costItemListBean2.setCostMoney(pickPersonCallback.gainEndPrice());
            if (list0.size() == 5) {
                list0.set(2, costItemListBean2);
            } else {
                list0.add(costItemListBean2);
            }

            CostItemListBean costItemListBean3 = new CostItemListBean();
            costItemListBean3.setCostTitle("座位费");
            costItemListBean3.setCostMoney(pickPersonCallback.gainTotalSeatFee());
            if (list0.size() == 5) {
                list0.set(3, costItemListBean3);
            } else {
                list0.add(costItemListBean3);
            }

            CostItemListBean costItemListBean4 = new CostItemListBean();
            costItemListBean4.setCostTitle("感谢费");
            costItemListBean4.setCostMoney(pickPersonCallback.gainThxFee());
            if (list0.size() == 5) {
                list0.set(4, costItemListBean4);
            } else {
                list0.add(costItemListBean4);
            }
            // One notify after all five slots are filled refreshes the whole list.
            orderDetailAdapter.notifyDataSetChanged();
            List<CouponsInfo> couponList = pickPersonCallback.gainCouponList();
            // With at least one coupon available, the selected coupon amount is shown as a
            // deduction; with a null or empty list, the tip says none are available.
            if (couponList != null && couponList.size() > 0
            ) {
                coupon_tip.setText("-" + AppUtils.formatMoney(pickPersonCallback.gainSelectCoupon()) + "元 >");
            } else {
                coupon_tip.setText("暂无可用优惠券 >");
            }
        }else {
            double seatFee = pickGoodsCallback.getGoodsSeatFee();
            total_price.setText("￥" + AppUtils.formatMoney(pickGoodsCallback.gainSum()));
            CostItemListBean costItemListBean0 = new CostItemListBean();
            costItemListBean0.setCostTitle("带货费用");
            costItemListBean0.setCostMoney(Double.parseDouble(DoubleUtils.toDouble(seatFee)));
            List<CostItemListBean> list0 = (List<CostItemListBean>) orderDetailAdapter.getInfos();
            // Goods mode uses 4 slots with the same overwrite-or-clear rule.
            if (list0.size() != 4) {
                list0.clear();
            }
            if (list0.size() == 4) {
                list0.set(0, costItemListBean0);
            } else {
                list0.add(costItemListBean0);
            }

            CostItemListBean costItemListBean1 = new CostItemListBean();
            costItemListBean1.setCostTitle("上门取货费用");
            costItemListBean1.setCostMoney(pickGoodsCallback.getPickUpGoodsFee());
            if (list0.size() == 4) {
                list0.set(1, costItemListBean1);
            } else {
                list0.add(costItemListBean1);
            }

            CostItemListBean costItemListBean2 = new CostItemListBean();
            costItemListBean2.setCostTitle("送货上门费用");
            costItemListBean2.setCostMoney(pickGoodsCallback.getSendGoodsFee());
            if (list0.size() == 4) {
                list0.set(2, costItemListBean2);
            } else {
                list0.add(costItemListBean2);
            }

            CostItemListBean costItemListBean3 = new CostItemListBean();
            costItemListBean3.setCostTitle("感谢费");
            costItemListBean3.setCostMoney(pickGoodsCallback.gainThxFee());
            if (list0.size() == 4) {
                list0.set(3, costItemListBean3);
            } else {
                list0.add(costItemListBean3);
            }
            orderDetailAdapter.notifyDataSetChanged();

            List<CouponsInfo> couponList = pickGoodsCallback.gainCouponList();
            if (couponList != null && couponList.size() > 0
            ) {
                // Here the deduction comes from the couponMoney argument, which must be non-null
                // when coupons exist.
                coupon_tip.setText("-" + AppUtils.formatMoney(couponMoney.doubleValue()) + "元 >");
            } else {
                coupon_tip.setText("暂无可用优惠券 >");
            }
        }
    }

    public void setPickGoodsCallback(PickGoodsCallback pickGoodsCallback) {
        this.pickGoodsCallback = pickGoodsCallback;
    }

    public void setPickPersonCallback(PickPersonCallback pickPersonCallback) {
        this.pickPersonCallback = pickPersonCallback;
    }

    /**
     * Supplies the goods-mode amounts and handles the coupon-row tap.
     */
    public interface PickGoodsCallback{
        double gainSelectCoupon();
        double gainSum();
        double gainThxFee();
        List<CouponsInfo> gainCouponList();
        double getGoodsSeatFee();

        double getPickUpGoodsFee();

        double getSendGoodsFee();

        void toCouponDetail();
    }

    /**
     * Supplies the passenger-mode amounts. gainSeatFee and gainPersonNum are multiplied for row 0,
     * while gainTotalSeatFee fills the separate seat-fee row.
     */
    public interface PickPersonCallback{
        double gainStartPrice();
        double gainEndPrice();
        double gainSum();
        double gainThxFee();
        List<CouponsInfo> gainCouponList();
        double gainTotalSeatFee();
        /**
         * 一人座位费用
         */
        double gainSeatFee();
        int gainPersonNum();
        double gainSelectCoupon();
        void toCouponDetail();
    }

}
