/*
 * Shows a user's intercity orders as a list and opens an order's detail screen when its row is
 * tapped. Each row is filled from an OrderListBean with status, time interval, pickup and drop-off
 * addresses, and a count. The count is labelled as goods or passengers. The tap handler starts
 * Inter2_4TravelActivity and passes the order id as the "orderId" extra.
 */
package com.brisalor.user.activity.intercity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.brisalor.user.R;
import com.brisalor.user.activity.base.baseadapter.BaseHolder;
import com.brisalor.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.brisalor.user.activity.intercity.activity.Inter2_4TravelActivity;
import com.brisalor.user.activity.intercity.bean.OrderListBean;

import java.util.List;

public class InterCityTripAdapter extends BaseRecyclerAdapter<OrderListBean> {
    private Callback callback;

    public interface Callback{
    }

    public InterCityTripAdapter(List<OrderListBean> mInfos, Context context, Callback callback) {
        super(mInfos, context);
        this.callback = callback;
    }

    @Override
    public BaseHolder<OrderListBean> getHolder(View v, int viewType) {
        return new MyHolder(v, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_list_trip_finish;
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
            // Only the value 1 counts as a goods order, shown as the goods count plus 件. Any other
            // value shows the passenger count plus 人; for example, personNum 3 gives "3人".
            if (data.getIsGoodsOrder() == 1) {
                tv_type.setText(data.getGoodsNum() + "件");
            } else {
                tv_type.setText(data.getPersonNum() + "人");
            }

            // The listener is set again on each bind, so a reused holder opens the order it was
            // last bound to.
            setOnItemClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v, int position) {
                    Intent intent = new Intent(context, Inter2_4TravelActivity.class);
                    // data is the bean captured by this setData call, not the item at the
                    // callback's position.
                    intent.putExtra("orderId", data.getOrderId());
                    MyHolder.this.context.startActivity(intent);
                }
            });
        }
    }


}
