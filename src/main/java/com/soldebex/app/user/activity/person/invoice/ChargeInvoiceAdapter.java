/*
 * Lists recharge orders that can be invoiced, and each row shows the payment way, a formatted
 * time, the amount and a checkbox backed by the base class's flags. Tapping a row or its checkbox
 * flips that row's flag, redraws only that row and notifies the Callback. The Callback can then
 * call getCount to get the number of checked rows and refresh sum with their total money.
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
import com.soldebex.app.user.activity.intercity.bean.invoice.UnRechargeWapper;
import com.soldebex.app.user.util.AppUtils;

import java.util.List;

public class ChargeInvoiceAdapter extends BaseInvoiceAdater<UnRechargeWapper.TabOrder> {

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private Callback callback;

    public ChargeInvoiceAdapter(List<UnRechargeWapper.TabOrder> list, boolean isLoadMore) {
        super(list, isLoadMore);
    }

    /**
     * Recomputes sum from scratch on each call; for example, checked rows of 5 and 12 give sum 17
     * and return 2. getSum returns whatever the last call left.
     */
    public int getCount() {
        sum = 0;
        int size = 0;
        for (int i = 0; i < list_checked.size(); i++) {
            if (list_checked.get(i)) {
                sum += list.get(i).getMoney();
                size++;
            }
        }
        return size;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThisHolder(LayoutInflater.from(LocationApplication.getContext()).inflate(R.layout.item_charge_invoice_order, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ThisHolder th = (ThisHolder) holder;
        // list and list_checked are indexed by the same position, so they must be the same length
        // for binding to work.
        UnRechargeWapper.TabOrder tabOrder = list.get(position);

        th.text_type.setText(tabOrder.getPayWayStr());

        th.text_time.setText(simpleDateFormat.format(tabOrder.getTimestamp()));

        // Set from the flag on every bind so that recycled rows do not keep an earlier item's
        // tick.
        th.check_item.setChecked(list_checked.get(position));

        th.money.setText(AppUtils.formatMoney(tabOrder.getMoney()));

        th.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(th);
            }
        });

        // The checkbox's own toggle is overwritten by the rebind from notifyItemChanged, so the
        // flag stays the single source of the ticked state.
        th.check_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(th);
            }
        });
    }

    void click(ThisHolder holder) {
        // getAdapterPosition gives the row's index at tap time rather than the index captured at
        // bind.
        list_checked.set(holder.getAdapterPosition(), !list_checked.get(holder.getAdapterPosition()));
        notifyItemChanged(holder.getAdapterPosition());

        if (callback != null) {
            callback.judgeChargeCheck();
        }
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

        @BindView(R.id.text_type)
        AppCompatTextView text_type;

        @BindView(R.id.item_charge_money)
        AppCompatTextView money;

        private ThisHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface Callback {
        void judgeChargeCheck();
    }
}
