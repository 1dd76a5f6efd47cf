/*
 * Lists the user's intercity trips, one row per order, showing type, status, time interval and the
 * pickup and drop-off addresses. Tapping a row starts Inter2_4TravelActivity from the adapter's
 * context, passing the order's id as the "orderId" extra. The constructor also keeps a Callback,
 * an interface that declares no methods.
 */
package com.soldebex.app.user.activity.intercity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.activity.intercity.activity.Inter2_4TravelActivity;
import com.soldebex.app.user.activity.intercity.bean.OrderListBean;

import java.util.List;

public class InterCityTripAdapter extends BaseRecyclerAdapter<OrderListBean> {

    private Callback callback;

    public InterCityTripAdapter(List<OrderListBean> data, Context context, Callback callback) {
        super(data, context);
        this.callback = callback;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_list_trip_finish;
    }

    public interface Callback {

    }

    @Override
    public BaseHolder<OrderListBean> getHolder(View v, int viewType) {
        return new MyHolder(v, context);
    }

    public class MyHolder extends BaseHolder<OrderListBean> {
        @BindView(R.id.text_type)
        AppCompatTextView tv_type;

        @BindView(R.id.text_status)
        AppCompatTextView tv_status;

        @BindView(R.id.text_time)
        AppCompatTextView tv_time;

        @BindView(R.id.text_start)
        AppCompatTextView tv_start;

        @BindView(R.id.text_end)
        AppCompatTextView tv_end;

        public MyHolder(View itemView, Context context) {
            super(itemView, context);
        }

        @Override
        public void setData(OrderListBean data, int position) {

            tv_status.setText(data.getOrderStatusStr());
            tv_time.setText(data.getJourneyInterval());
            tv_start.setText(data.getPickupAddress());
            tv_end.setText(data.getSendAddress());
            // A flag value of 1 marks a goods order, whose row shows the item count followed by 件;
            // any other value shows the passenger count followed by 人, so 3 passengers gives "3人".
            if (data.getIsGoodsOrder() == 1) {
                tv_type.setText(data.getGoodsNum() + "件");
            } else {
                tv_type.setText(data.getPersonNum() + "人");
            }

            // The listener captures this bind's data, so a recycled holder opens the order it was
            // last bound to; the position argument is not read.
            setOnItemClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View view, int position) {
                    Intent intent = new Intent(context, Inter2_4TravelActivity.class);
                    intent.putExtra("orderId", data.getOrderId());
                    context.startActivity(intent);
                }
            });
        }
    }
}
