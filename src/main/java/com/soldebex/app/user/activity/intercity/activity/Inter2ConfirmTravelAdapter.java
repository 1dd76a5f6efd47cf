/*
 * Builds a two-part list of driver trips: the trips in driverClassList first, then one header row,
 * then either the trips in recommendedDriverClassList or, if that list is empty, an empty-state
 * row. updateData replaces the stored lists and redraws the list. getItemCount and getItemViewType
 * derive the row layout from the two list sizes, and onBindViewHolder maps a position back to a
 * list index with the same arithmetic. Both trip holders fill one row layout from a DriverClass,
 * and taps and the choice of fee go through the Callback given to the constructor. Header and
 * empty rows are not bound to any data.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.activity.intercity.bean.inter2bean.DriverClass;
import com.soldebex.app.user.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class Inter2ConfirmTravelAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    /**
     * Read by both trip holders, both for click handling and, on every bind, to choose which fee
     * to show.
     */
    private Callback callback;
    /**
     * These trips occupy positions 0 to size - 1.
     */
    private List<DriverClass> driverClassList;
    /**
     * These trips follow the header row, so position p maps to index p - 1 -
     * driverClassList.size().
     */
    private List<DriverClass> recommendedDriverClassList;
    /**
     * These view type ids are returned by getItemViewType and switched on in onCreateViewHolder.
     * RecyclerView reuses a view only for the same type, so each type keeps its own holder pool.
     */
    private final int ITEM_LIST_NORMAL = 1;
    private final int ITEM_RECOMMEND = 2;
    private final int ITEM_LIST_RECOMMEND = 3;
    private final int ITEM_EMPTY = 4;

    /**
     * A null argument leaves that list unchanged, while an empty list clears it; for example,
     * updateData(null, emptyList) keeps the current trips and removes all recommendations. The
     * elements are copied into the adapter's own lists, so changes the caller makes to its lists
     * later show up only after the next call.
     */
    public void updateData(List<DriverClass> adjustedList, List<DriverClass> recommendedList) {

        if (adjustedList != null) {
            driverClassList.clear();
            driverClassList.addAll(adjustedList);
        }

        if (recommendedList != null) {
            recommendedDriverClassList.clear();
            recommendedDriverClassList.addAll(recommendedList);
        }
        // Every row is redrawn, even when both arguments are null, because every row's position
        // depends on both list sizes.
        notifyDataSetChanged();
    }

    public Inter2ConfirmTravelAdapter(Callback callback) {
        this.callback = callback;
        driverClassList = new ArrayList<>();
        recommendedDriverClassList = new ArrayList<>();
        // The inflater is created once from the application context and reused for every row.
        inflater = LayoutInflater.from(LocationApplication.getContext());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // ITEM_LIST_RECOMMEND and ITEM_LIST_NORMAL inflate the same row layout; the two holders
        // differ only in how setData fills it.
        if (viewType == ITEM_LIST_RECOMMEND) {
            View view = inflater.inflate(R.layout.item_inter2_conifrm_recommend, parent, false);
            return new RecommendHolder(view, view.getContext());
        } else if (viewType == ITEM_EMPTY) {
            View view = inflater.inflate(R.layout.item_inter2_confirm_empty, parent, false);
            return new OtherHolder(view, view.getContext());
        } else if (viewType == ITEM_RECOMMEND) {
            // This is the header row between the two groups. It uses OtherHolder, so nothing in it
            // changes with position.
            View view = inflater.inflate(R.layout.item_inter2_confirm_tuijian, parent, false);
            return new OtherHolder(view, view.getContext());
        } else if (viewType == ITEM_LIST_NORMAL) {

            View view = inflater.inflate(R.layout.item_inter2_conifrm_recommend, parent, false);
            return new NormalListHolder(view, view.getContext());
        }
        return null;
    }

    @Override
    public void
    onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // getItemViewType is recomputed for each check. Header and empty rows match neither branch
        // and stay as they were inflated.
        if (getItemViewType(position) == ITEM_LIST_NORMAL) {
            ((NormalListHolder) holder).setData(driverClassList.get(position), position);
        } else if (getItemViewType(position) == ITEM_LIST_RECOMMEND) {
            ((RecommendHolder) holder).setData(recommendedDriverClassList
                    .get(position - 1 - driverClassList.size()), position);
        }

    }

    @Override
    public int getItemCount() {

        // The count is n normal rows plus 1 header plus either r recommended rows or, when r is 0,
        // 1 empty row. For example, n=0 and r=0 gives 2, n=3 and r=0 gives 5, n=0 and r=2 gives 3,
        // and n=3 and r=2 gives 6.
        if (driverClassList.size() == 0 && recommendedDriverClassList.size() == 0) {
            return 2;
        } else if (driverClassList.size() == 0 && recommendedDriverClassList.size() > 0) {
            return 1 + 0 + recommendedDriverClassList.size();
        } else if (driverClassList.size() > 0 && recommendedDriverClassList.size() == 0) {
            return 1 + driverClassList.size() + 1;
        } else if (driverClassList.size() > 0 && recommendedDriverClassList.size() > 0) {
            return 1 + driverClassList.size() + recommendedDriverClassList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // This must agree with getItemCount. The header sits at position n (0 when there are no
        // normal trips), normal trips come before it, and when r is 0 the row after the header is
        // the empty row.
        if (driverClassList.size() == 0 && recommendedDriverClassList.size() == 0) {
            if (position == 0) {
                return ITEM_RECOMMEND;
            } else {
                return ITEM_EMPTY;
            }
        } else if (driverClassList.size() == 0 && recommendedDriverClassList.size() > 0) {
            if (position == 0) {
                return ITEM_RECOMMEND;
            } else {
                return ITEM_LIST_RECOMMEND;
            }
        } else if (driverClassList.size() > 0 && recommendedDriverClassList.size() == 0) {
            // With 2 normal trips and no recommendations, positions 0 and 1 are normal trips, 2 is
            // the header and 3 is the empty row.
            if (position == driverClassList.size()) {
                return ITEM_RECOMMEND;
            } else if (position == driverClassList.size() + 1) {
                return ITEM_EMPTY;
            } else return ITEM_LIST_NORMAL;

        } else if (driverClassList.size() > 0 && recommendedDriverClassList.size() > 0) {
            // Every position past the header is a recommended trip, and this must stay consistent
            // with the index arithmetic in onBindViewHolder.
            if (position == driverClassList.size()) {

                return ITEM_RECOMMEND;
            } else if (position < driverClassList.size()) {
                return ITEM_LIST_NORMAL;
            } else {
                return ITEM_LIST_RECOMMEND;
            }

        }
        return super.getItemViewType(position);
    }

    /**
     * This holder serves the header and empty-state rows. Its setData does nothing, and
     * onBindViewHolder never calls it.
     */
    class OtherHolder extends BaseHolder {

        public OtherHolder(View view, Context context) {
            super(view, context);
        }

        @Override
        public void setData(Object object, int position) {

        }
    }

    /**
     * Fills a row for a recommended trip, including the trip date and the img_jian and tv_jian
     * views.
     */
    class RecommendHolder extends BaseHolder<DriverClass> {
        @BindView(R.id.img_jian)
        ImageView img_jian;
        @BindView(R.id.tv_jian)
        AppCompatTextView tv_jian;
        @BindView(R.id.start_date)
        AppCompatTextView start_date;//日期
        @BindView(R.id.inter2_timestart)
        AppCompatTextView inter2_timestart;//开始时间
        @BindView(R.id.inter2_timesend)
        AppCompatTextView inter2_timesend;//结束时间
        @BindView(R.id.from)
        AppCompatTextView from;  //出发
        @BindView(R.id.sendType_s)
        ImageView sendType_s;  //出发动图标
        @BindView(R.id.to)
        AppCompatTextView to;   //到达
        @BindView(R.id.sendType_e)
        ImageView sendType_e;  //到达图标
        @BindView(R.id.remaining_seats)
        AppCompatTextView remaining_seats;  //剩余座位
        @BindView(R.id.tv_price)
        AppCompatTextView tv_price;
        @BindView(R.id.inter_driver_name)
        AppCompatTextView inter_driver_name; //司机名字
        @BindView(R.id.inter_driver_pf)
        AppCompatTextView inter_driver_pf;//司机评分
        @BindView(R.id.inter_driver_car_brand)
        AppCompatTextView inter_driver_car_brand; //车辆品牌
        @BindView(R.id.place_an_order)//线路下单
                View place_an_order;
        @BindView(R.id.linebtn)//线路详情
                View linebtn;

        public RecommendHolder(View view, Context context) {
            super(view, context);
            ButterKnife.bind(this, view);
        }

        public void setData(DriverClass data, int position) {
            // These views are shown here, while NormalListHolder sets the same views INVISIBLE in
            // its rows.
            img_jian.setVisibility(View.VISIBLE);
            tv_jian.setVisibility(View.VISIBLE);
            start_date.setText(data.getDriverClassDateStr());
            inter2_timestart.setText(data.getStartTimeStr());
            inter2_timesend.setText(data.getEndTimeStr());
            from.setText(data.getStartPointStr());  //出发
            // A station type of 1 selects inter_zd and any other value selects inter_ke; the start
            // and end stations follow the same rule.
            sendType_s.setImageResource(data.getStartStationType() == 1 ? R.drawable.inter_zd : R.drawable.inter_ke);
            sendType_e.setImageResource(data.getEndStationType() == 1 ? R.drawable.inter_zd : R.drawable.inter_ke);
            to.setText(data.getEndPointStr());   //到达
            remaining_seats.setText(String.valueOf(data.getAvailableSeatNo()));  //剩余座位
            // When isTakeGoods is true the row shows the goods seat fee, otherwise the seat fee;
            // both are formatted by AppUtils.formatMoney.
            if (callback.isTakeGoods()) {
                tv_price.setText(AppUtils.formatMoney(data.getGoodsSeatFee()));
            } else {
                tv_price.setText(AppUtils.formatMoney(data.getSeatFee()));
            }
            inter_driver_name.setText(data.getNickname()); //司机名字
            // The rating is shown with the 分 suffix appended, and the next line joins plate number
            // and car model with a single space.
            inter_driver_pf.setText(data.getEvaluation() + "分");//司机评分
            inter_driver_car_brand.setText(data.getCarPlateNumber() + " " + data.getCarModel());//车辆品牌
            // The listeners are replaced on every bind, so a reused row always reports the
            // DriverClass it currently shows. takeOrder receives true to mark the trip as
            // recommended.
            place_an_order.setOnClickListener(new View.OnClickListener() {//线路下单
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.takeOrder(data, true);
                    }
                }
            });
            linebtn.setOnClickListener(new View.OnClickListener() {//线路详情
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.toLineInfoPage(data);
                    }
                }
            });

        }
    }


    /**
     * Fills a row for a trip in driverClassList. Unlike RecommendHolder, it leaves the date empty
     * and hides img_jian and tv_jian.
     */
    class NormalListHolder extends BaseHolder<DriverClass> {
        @BindView(R.id.img_jian)
        ImageView img_jian;
        @BindView(R.id.tv_jian)
        AppCompatTextView tv_jian;
        @BindView(R.id.start_date)
        AppCompatTextView start_date;//日期
        @BindView(R.id.inter2_timestart)
        AppCompatTextView inter2_timestart;//开始时间
        @BindView(R.id.inter2_timesend)
        AppCompatTextView inter2_timesend;//结束时间
        @BindView(R.id.from)
        AppCompatTextView from;  //出发
        @BindView(R.id.sendType_s)
        ImageView sendType_s;  //出发动图标
        @BindView(R.id.to)
        AppCompatTextView to;   //到达
        @BindView(R.id.sendType_e)
        ImageView sendType_e;  //到达图标
        @BindView(R.id.remaining_seats)
        AppCompatTextView remaining_seats;  //剩余座位
        @BindView(R.id.tv_price)
        AppCompatTextView tv_price;
        @BindView(R.id.inter_driver_name)
        AppCompatTextView inter_driver_name; //司机名字
        @BindView(R.id.inter_driver_pf)
        AppCompatTextView inter_driver_pf;//司机评分
        @BindView(R.id.inter_driver_car_brand)
        AppCompatTextView inter_driver_car_brand; //车辆品牌
        @BindView(R.id.place_an_order)//线路下单
                View place_an_order;
        @BindView(R.id.linebtn)//线路详情
                View linebtn;

        public NormalListHolder(View view, Context context) {
            super(view, context);
            ButterKnife.bind(this, view);
        }

        public void setData(DriverClass data, int position) {
            // INVISIBLE rather than GONE keeps the space these views take in the layout, so the
            // other views in the row stay where they are.
            img_jian.setVisibility(View.INVISIBLE);
            tv_jian.setVisibility(View.INVISIBLE);
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) start_date.getLayoutParams();
            // This sets the date view's start margin to 0 on its existing layout params object.
            layoutParams.setMarginStart(0);
            start_date.setText("");
            inter2_timestart.setText(data.getStartTimeStr());
            inter2_timesend.setText(data.getEndTimeStr());
            from.setText(data.getStartPointStr());  //出发
            sendType_s.setImageResource(data.getStartStationType() == 1 ? R.drawable.inter_zd : R.drawable.inter_ke);
            sendType_e.setImageResource(data.getEndStationType() == 1 ? R.drawable.inter_zd : R.drawable.inter_ke);
            to.setText(data.getEndPointStr());   //到达
            remaining_seats.setText(String.valueOf(data.getAvailableSeatNo()));  //剩余座位
            if (callback.isTakeGoods()) {
                tv_price.setText(AppUtils.formatMoney(data.getGoodsSeatFee()));
            } else {
                tv_price.setText(AppUtils.formatMoney(data.getSeatFee()));
            }

            inter_driver_name.setText(data.getNickname()); //司机名字
            inter_driver_pf.setText(data.getEvaluation() + "分");//司机评分
            inter_driver_car_brand.setText(data.getCarPlateNumber() + " " + data.getCarModel());//车辆品牌
            place_an_order.setOnClickListener(new View.OnClickListener() {//线路下单
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // Passing false tells the callback that this trip comes from the normal
                        // list.
                        callback.takeOrder(data, false);
                    }
                }
            });
            linebtn.setOnClickListener(new View.OnClickListener() {//线路详情
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.toLineInfoPage(data);
                    }
                }
            });

        }
    }

    /**
     * Groups the adapter's outward actions: toLineInfoPage and takeOrder are called from row
     * clicks, and isTakeGoods is called on every trip bind to choose the fee.
     */
    public interface Callback {

        void toLineInfoPage(DriverClass driverClass);

        /**
         * isRecommended is true for taps in RecommendHolder rows and false for taps in
         * NormalListHolder rows.
         */
        void takeOrder(DriverClass driverClass, boolean isRecommended);

        boolean isTakeGoods();
    }

}
