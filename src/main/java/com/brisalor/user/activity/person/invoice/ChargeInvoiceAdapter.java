/*
 * Lists charge orders with a checkbox each, so the user can pick which ones to invoice. A tap on
 * the row or on its checkbox flips that row's flag in list_checked, redraws the row and calls
 * judgeChargeCheck, which lets the screen recount with getCount. getCount both returns how many
 * rows are checked and recomputes sum, so getSum is current only after getCount has run.
 */
package com.brisalor.user.activity.person.invoice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisalor.user.R;
import com.brisalor.user.activity.intercity.bean.invoice.UnRechargeWapper;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.util.AppUtils;

import java.util.List;

public class ChargeInvoiceAdapter extends BaseInvoiceAdater<UnRechargeWapper.TabOrder> {
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback{
        void judgeChargeCheck();
    }

    public ChargeInvoiceAdapter(List<UnRechargeWapper.TabOrder> list, boolean isLoadMore) {
        super(list,isLoadMore);

    }

    /**
     * Example: flags true, false, true with amounts 5 and 8 at the checked indices returns 2 and
     * leaves sum at 13.
     */
    public int getCount() {
        int count = 0 ;
        sum = 0;
        for (int i = 0; i < list_checked.size(); i++) {
            if(list_checked.get(i)){
                count++ ;
                sum = sum+list.get(i).getMoney();
            }
        }
        return count ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ThisHolder(LayoutInflater.from(LocationApplication.getContext())
                .inflate(R.layout.item_charge_invoice_order,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final ThisHolder thisHolder = (ThisHolder) viewHolder;
        UnRechargeWapper.TabOrder tabOrder = list.get(i);
        thisHolder.text_type.setText(tabOrder.getPayWayStr());
        // The timestamp string is parsed as epoch milliseconds; a non-numeric value throws
        // NumberFormatException during binding.
        thisHolder.text_time.setText(simpleDateFormat.format(Long.valueOf(tabOrder.getTimestamp())));
        // The checkbox state always comes from list_checked, so a recycled row shows the stored
        // selection rather than a leftover state.
        thisHolder.check_item.setChecked(list_checked.get(i));
        thisHolder.money.setText(AppUtils.formatMoney(tabOrder.getMoney()));
        thisHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(thisHolder);
            }
        });
        thisHolder.check_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(thisHolder);
            }
        });
    }

    void click(ThisHolder thisHolder){
        // Uses the holder's current adapter position, so the flag changed is the one for the row
        // as it now stands.
        list_checked.set(thisHolder.getAdapterPosition(), !list_checked.get(thisHolder.getAdapterPosition()));
        notifyItemChanged(thisHolder.getAdapterPosition());
        if(callback != null){
            callback.judgeChargeCheck();
        }
    }

    /**
     * Counts items from list, not from list_checked; the constructor and resetData keep both the
     * same length.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    protected  class ThisHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.check_item)
        CheckBox check_item ;

        @BindView(R.id.text_time)
        AppCompatTextView text_time ;

        @BindView(R.id.text_type)
        AppCompatTextView text_type ;

        @BindView(R.id.item_charge_money)
        AppCompatTextView money ;

        private ThisHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }

}
