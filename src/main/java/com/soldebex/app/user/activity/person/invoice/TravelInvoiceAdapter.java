/*
 * Lists travel orders as checkable RecyclerView rows for invoicing and totals the money of the
 * checked rows. list and list_checked come from BaseInvoiceAdater and are read by the same index,
 * so list_checked needs an entry for every row in list. Tapping a row or its check box toggles
 * that row's flag, redraws the row and notifies the Callback. getCount recomputes both the checked
 * count and the running sum, and getSum returns the sum from the last getCount call.
 */
package com.soldebex.app.user.activity.person.invoice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.intercity.bean.invoice.TabOrdersBean;

import java.util.List;

public class TravelInvoiceAdapter extends BaseInvoiceAdater<TabOrdersBean> {

    /**
     * Rebuilds sum as a side effect. For example, flags [true, false, true] with money 10, 5 and
     * 20 return 2 and leave sum at 30.
     */
    public int getCount() {
        sum = 0;
        int count = 0;
        // With no flag list, the count is 0 and sum stays reset to 0.
        if (list_checked != null) {
            for (int i = 0; i < list_checked.size(); i++) {
                if (list_checked.get(i)) {
                    sum += list.get(i).getMoney();
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the application context, passing the parent only for layout parameters
        // without attaching to it.
        return new ThisHolder(LayoutInflater.from(LocationApplication.getContext()).inflate(R.layout.item_travel_invoice_order, parent, false));
    }

    @Override
    public double getSum() {
        return sum;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThisHolder thisHolder = (ThisHolder) holder;
        TabOrdersBean bean = list.get(position);
        thisHolder.text_type.setText(bean.getOrderFromStr());
        thisHolder.text_time.setText(simpleDateFormat.format(bean.getTimestamp()));
        thisHolder.text_start.setText(bean.getStartPoint());
        thisHolder.text_end.setText(bean.getEndPoint());
        // Rows are recycled, so the check state has to be set from the stored flag on every bind
        // rather than left from a previous row.
        thisHolder.check_item.setChecked(list_checked.get(position));
        thisHolder.money.setText(String.valueOf(bean.getMoney()));
        // The listeners capture the holder rather than position, so click reads the row's current
        // adapter position at tap time.
        thisHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click(thisHolder);
            }
        });
        thisHolder.check_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click(thisHolder);
            }
        });

    }

    void click(ThisHolder holder) {
        list_checked.set(holder.getAdapterPosition(), !list_checked.get(holder.getAdapterPosition()));
        notifyItemChanged(holder.getAdapterPosition());
        // The callback is optional. Without it, toggling still updates the flags, but nobody is
        // told to refresh the totals.
        if (callback != null)
            callback.judgeTravelCheck();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    protected class ThisHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.check_item)
        CheckBox check_item;
        @BindView(R.id.text_time)
        AppCompatTextView text_time;
        @BindView(R.id.text_start)
        AppCompatTextView text_start;
        @BindView(R.id.text_end)
        AppCompatTextView text_end;
        @BindView(R.id.text_type)
        AppCompatTextView text_type;
        @BindView(R.id.money)
        AppCompatTextView money;

        private ThisHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void judgeTravelCheck();
    }

    public TravelInvoiceAdapter(List<TabOrdersBean> list, boolean isLoadMore) {
        super(list, isLoadMore);
    }
}
