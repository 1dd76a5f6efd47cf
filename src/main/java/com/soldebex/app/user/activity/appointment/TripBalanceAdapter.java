/*
 * Shows payment items as name and amount rows in a list, building on the shared base recycler
 * adapter. The base adapter takes the row layout from getLayoutId and a holder from getHolder.
 * Each BalanceHolder then fills its two text views from one item in setData, and its views are
 * bound through the matching view-binding class.
 */
package com.soldebex.app.user.activity.appointment;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.bean.OrderPayItemList;
import com.soldebex.app.user.util.AppUtils;

import java.util.List;

public class TripBalanceAdapter extends BaseRecyclerAdapter<OrderPayItemList> {
    public TripBalanceAdapter(List<OrderPayItemList> list, Context context) {
        super(list, context);
    }


    @Override
    public BaseHolder<OrderPayItemList> getHolder(View v, int viewType) {
        // The holder gets the row view's own context, not the context passed to the adapter.
        return new BalanceHolder(v, v.getContext());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_trip_balance;
    }

    class BalanceHolder extends BaseHolder<OrderPayItemList> {
        @BindView(R.id.text_option_key)
        AppCompatTextView text_option_key;
        @BindView(R.id.text_option_value)
        AppCompatTextView text_option_value;

        public BalanceHolder(View itemView, Context context) {
            super(itemView, context);
        }

        @Override
        public void setData(OrderPayItemList data, int position) {
            text_option_key.setText(data.getName());
            // The value is a string that must parse as a number, or parseDouble throws. The text
            // from AppUtils.formatMoney then has the yuan sign appended.
            text_option_value.setText(AppUtils.formatMoney(Double.parseDouble(data.getValue()))+"元");
        }
    }
}
