/*
 * Bottom panel showing an intercity fare as a total, a RecyclerView of cost rows and a coupon row.
 * It is filled in one of two ways. showView(InterCostInfo) copies the rows and discount data from
 * an InterCostInfo. showView(boolean, BigDecimal) builds fixed rows from amounts pulled through
 * PickPersonCallback or PickGoodsCallback, which must be registered first. Both paths share one
 * lazily created OrderDetailAdapter whose backing list is edited in place and then refreshed.
 * Tapping the coupon row closes the panel and asks each registered callback to open the coupon
 * page.
 */
package com.soldebex.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.intercity.activity.OrderDetailAdapter;
import com.soldebex.app.user.activity.intercity.bean.CostItemListBean;
import com.soldebex.app.user.activity.intercity.utils.DoubleUtils;
import com.soldebex.app.user.travel.module.CouponsInfo;
import com.soldebex.app.user.travel.module.InterCostInfo;
import com.soldebex.app.user.util.AppUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 城际 费用明细
 */

public class InterCostView extends BaseBottomView {
    /**
     * These fields are assigned by InterCostView_ViewBinding, so they stay package-private, and a
     * rename must be matched there.
     */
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

    private PickPersonCallback pickPersonCallback;
    private PickGoodsCallback pickGoodsCallback;
    /**
     * Created on the first showView call and then reused. Its getInfos() list is the one the
     * RecyclerView displays, so rows change by mutating that list and calling
     * notifyDataSetChanged.
     */
    private OrderDetailAdapter orderDetailAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.view_inter_car_cost;
    }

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

    /**
     * Both ids reach this method through the binding's click listeners; the panel is dismissed
     * before any callback runs.
     */
    @OnClick({R.id.btn_close, R.id.rl_coupon})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                disMissView();
                break;
            case R.id.rl_coupon:
                disMissView();
                //优惠券 列表
                if (pickPersonCallback != null) {
                    pickPersonCallback.toCouponDetail();
                }
                if (pickGoodsCallback != null) {
                    pickGoodsCallback.toCouponDetail();
                }
                break;
        }
    }

    @Override
    protected void initMyView() {
        // Rows stack vertically; the adapter itself is attached later, on the first showView.
        free_detail.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Supplies the passenger-mode amounts read by showView(true, ...); gainSeatFee times
     * gainPersonNum gives the seat-fee row.
     */
    public interface PickPersonCallback {
        void toCouponDetail();  //优惠券页

        double gainEndPrice(); //送乘费用

        double gainStartPrice(); //接乘费用

        List<CouponsInfo> gainCouponList(); //优惠券

        double gainSelectCoupon();    //选择优惠券

        double gainSum();   //总计

        double gainThxFee();    //感谢费

        int gainPersonNum();    //乘车人数

        double gainSeatFee();   //座椅费单价

        double gainTotalSeatFee();  //座椅费总价
    }

    /**
     * Supplies the goods-mode amounts read by showView(false, ...). Its gainSelectCoupon is not
     * read there; the shown discount comes from the goodsCoupon argument instead.
     */
    public interface PickGoodsCallback {
        void toCouponDetail();  //优惠券页

        double getGoodsSeatFee(); //带货费用

        double getPickUpGoodsFee(); //取货费用

        double getSendGoodsFee(); //送货费用

        List<CouponsInfo> gainCouponList(); //优惠券

        double gainSelectCoupon();    //选择优惠券

        double gainSum();   //总计

        double gainThxFee();    //感谢费
    }

    public void showView(InterCostInfo intercity) {
        super.showView();
        // The header shows the pay amount from intercity, not a sum of the rows.
        total_price.setText("￥" + AppUtils.formatMoney(intercity.getPayAmount()));

        if (orderDetailAdapter == null) {
            List<CostItemListBean> infos = new ArrayList<>();
            orderDetailAdapter = new OrderDetailAdapter(infos, getContext());
            free_detail.setAdapter(orderDetailAdapter);
        }
        // A null list keeps the previous rows; a new list replaces them and the adapter is notified.
        if (intercity.getCostItemList() != null) {
            List<CostItemListBean> infos = orderDetailAdapter.getInfos();
            infos.clear();
            infos.addAll(intercity.getCostItemList());
            orderDetailAdapter.notifyDataSetChanged();
        }

        InterCostInfo.DisCountInfo disCountInfo = intercity.getDisCountInfo();
        // The coupon row appears only when the flag equals "0". getDisCountInfo() and its flag
        // must be non-null, or this line throws.
        rl_coupon.setVisibility(disCountInfo.getShowDiscountInfo().equals("0") ? View.VISIBLE : View.GONE);
        // isShown also requires every ancestor to be visible, so the title and amount are filled
        // only when the whole panel is showing.
        if (rl_coupon.isShown()) {
            tv_coupon_title.setText(disCountInfo.getDisCountTitle());
            coupon_tip.setText("-" + AppUtils.formatMoney(disCountInfo.getDisCountMoney()) + "元");
            // A disabled view does not fire its click listener, so taps on this row never reach
            // clickView.
            rl_coupon.setEnabled(false);
        }
    }

    /**
     * 指定自己的数据信息
     *
     * @param personRide  true 为乘客用车, false 为带货
     * @param goodsCoupon 带货时显示的优惠金额
     */
    public void showView(boolean personRide, BigDecimal goodsCoupon) {
        // Requires pickPersonCallback when personRide is true and pickGoodsCallback otherwise; the
        // chosen callback is used without a null check.
        super.showView();
        if (orderDetailAdapter == null) {
            List<CostItemListBean> infos = new ArrayList<>();
            orderDetailAdapter = new OrderDetailAdapter(infos, getContext());
            free_detail.setAdapter(orderDetailAdapter);
        }
        if (personRide) {
            total_price.setText("￥" + AppUtils.formatMoney(pickPersonCallback.gainSum()));

            CostItemListBean seatFee = new CostItemListBean();
            //格式化座椅费 带 人数
            seatFee.setCostTitle("用车费用（" + DoubleUtils.toDouble(pickPersonCallback.gainSeatFee()) + "/人）");
            seatFee.setCostMoney(Double.parseDouble(DoubleUtils.toDouble(pickPersonCallback.gainSeatFee() * pickPersonCallback.gainPersonNum())));
            List<CostItemListBean> infos = orderDetailAdapter.getInfos();
            // Row positions are fixed: seat fee, pickup, drop-off, seat charge, thanks. When the
            // list already has exactly 5 rows, each row is overwritten in place. Otherwise the
            // list is cleared first and the rows are appended.
            if (infos.size() != 5) {
                // Switching from goods mode leaves 4 rows, which fails this check, so the list is
                // rebuilt with 5 appends. Repeat calls in this mode replace all 5 rows in place.
                infos.clear();
            }
            if (infos.size() == 5) {
                infos.set(0, seatFee);
            } else {
                infos.add(seatFee);
            }

            CostItemListBean piackPrice = new CostItemListBean();
            piackPrice.setCostTitle("接乘费用");
            piackPrice.setCostMoney(pickPersonCallback.gainStartPrice());
            if (infos.size() == 5) {
                infos.set(1, piackPrice);
            } else {
                infos.add(piackPrice);
            }

            CostItemListBean seedPrice = new CostItemListBean();
            seedPrice.setCostTitle("送乘费用");
            seedPrice.setCostMoney(pickPersonCallback.gainEndPrice());
            if (infos.size() == 5) {
                infos.set(2, seedPrice);
            } else {
                infos.add(seedPrice);
            }

            CostItemListBean chairPrice = new CostItemListBean();
            chairPrice.setCostTitle("座位费");
            chairPrice.setCostMoney(pickPersonCallback.gainTotalSeatFee());
            if (infos.size() == 5) {
                infos.set(3, chairPrice);
            } else {
                infos.add(chairPrice);
            }

            CostItemListBean thxPrice = new CostItemListBean();
            thxPrice.setCostTitle("感谢费");
            thxPrice.setCostMoney(pickPersonCallback.gainThxFee());
            if (infos.size() == 5) {
                infos.set(4, thxPrice);
            } else {
                infos.add(thxPrice);
            }
            orderDetailAdapter.notifyDataSetChanged();

            List<CouponsInfo> couponsInfos = pickPersonCallback.gainCouponList();
            // A null or empty coupon list shows a no-coupon hint instead of an amount; otherwise
            // the selected coupon value comes from the callback.
            if (couponsInfos != null && couponsInfos.size() > 0) {
                coupon_tip.setText("-" + AppUtils.formatMoney(pickPersonCallback.gainSelectCoupon()) + "元 >");
            } else {
                coupon_tip.setText("暂无可用优惠券 >");
            }


        } else {
            //创建带货金额item
            double totalGoodsFee = pickGoodsCallback.getGoodsSeatFee();
            //顶部总计
            total_price.setText("￥" + AppUtils.formatMoney(pickGoodsCallback.gainSum()));

            // The goods-fee row goes through the same DoubleUtils format-and-parse step as the
            // passenger seat row, while the header above shows gainSum.
            CostItemListBean sumPrice = new CostItemListBean();
            sumPrice.setCostTitle("带货费用");
            sumPrice.setCostMoney(Double.parseDouble(DoubleUtils.toDouble(totalGoodsFee)));
            List<CostItemListBean> infos = orderDetailAdapter.getInfos();
            // Goods mode uses the same overwrite-or-clear scheme with 4 fixed rows: goods fee,
            // pickup, delivery, thanks.
            if (infos.size() != 4) {
                // A 5-row passenger list fails this size check and is cleared, so switching modes
                // never mixes rows from the two layouts.
                infos.clear();
            }
            if (infos.size() == 4) {
                infos.set(0, sumPrice);
            } else {
                infos.add(sumPrice);
            }

            CostItemListBean piackPrice = new CostItemListBean();
            piackPrice.setCostTitle("上门取货费用");
            piackPrice.setCostMoney(pickGoodsCallback.getPickUpGoodsFee());
            if (infos.size() == 4) {
                infos.set(1, piackPrice);
            } else {
                infos.add(piackPrice);
            }

            CostItemListBean seedPrice = new CostItemListBean();
            seedPrice.setCostTitle("送货上门费用");
            seedPrice.setCostMoney(pickGoodsCallback.getSendGoodsFee());
            if (infos.size() == 4) {
                infos.set(2, seedPrice);
            } else {
                infos.add(seedPrice);
            }

            CostItemListBean thxPrice = new CostItemListBean();
            thxPrice.setCostTitle("感谢费");
            thxPrice.setCostMoney(pickGoodsCallback.gainThxFee());
            if (infos.size() == 4) {
                infos.set(3, thxPrice);
            } else {
                infos.add(thxPrice);
            }
            // Notified once, after all four rows are in place.
            orderDetailAdapter.notifyDataSetChanged();

            List<CouponsInfo> couponsInfos = pickGoodsCallback.gainCouponList();
            if (couponsInfos != null && couponsInfos.size() > 0) {
                // goodsCoupon is read only when coupons exist, so a null argument is tolerated for
                // an empty list but throws otherwise.
                coupon_tip.setText("-" + AppUtils.formatMoney(goodsCoupon.doubleValue()) + "元 >");
            } else {
                coupon_tip.setText("暂无可用优惠券 >");
            }
        }
    }

    /**
     * Must be set before showView(false, ...) is called, and it is also notified on coupon-row
     * taps.
     */
    public void setPickGoodsCallback(PickGoodsCallback pickGoodsCallback) {
        this.pickGoodsCallback = pickGoodsCallback;
    }

    public void setPickPersonCallback(PickPersonCallback pickPersonCallback) {
        this.pickPersonCallback = pickPersonCallback;
    }

    private void init(Context context) {

    }
}
