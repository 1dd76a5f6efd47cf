/*
 * Shows map search tips as a list of place names and addresses, each with the same location icon.
 * Callers can read or swap the whole list through getList and setList. A row tap hands that row's
 * Tip and position to the CallBack given at construction. The adapter's context comes from
 * LocationApplication, not from the caller.
 */
package com.soldebex.app.user.activity.intercity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.amap.api.services.help.Tip;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;

import java.util.List;

public class PositionItemAdapter extends BaseRecyclerAdapter<Tip> {

    private CallBack callBack;
    public PositionItemAdapter(List<Tip> data, CallBack callBack) {
        super(data, LocationApplication.getContext());
        this.callBack = callBack;
    }
    public interface CallBack{
        void ItemClick(Tip AddressName,int position);
    }

    /**
     * Returns the list field itself, so changes made through it alter what the adapter shows once
     * it is notified.
     */
    public List<Tip> getList() {
        return mInfos;
    }

    /**
     * Swaps in the caller's list reference instead of copying into it, then redraws every row.
     */
    public void setList(List<Tip> data) {
        this.mInfos = data;
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder<Tip> getHolder(View v, int viewType) {
        // Holders take their context from the inflated view rather than from the adapter's stored
        // one.
        return new InterHolder(v, v.getContext());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.travel_item_position;
    }

    class InterHolder extends BaseHolder<Tip> {

        @BindView(R.id.iv_circle)
        ImageView iv_circle;

        @BindView(R.id.tv_name)
        AppCompatTextView tv_name;

        @BindView(R.id.tv_address)
        AppCompatTextView tv_address;

        public InterHolder(View itemView, Context context) {
            super(itemView, context);
        }

        @Override
        public void setData(Tip suggestionInfo, int position) {
             iv_circle.setImageResource(R.mipmap.ic_select_pos_location);
             tv_name.setText(suggestionInfo.getName());
             String address = suggestionInfo.getAddress();
            tv_address.setText(address);
            setOnItemClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View view, int position) {
                    // With a null CallBack, tapping a row does nothing.
                    if (callBack != null) {
                        callBack.ItemClick(suggestionInfo,position);
                    }

                }
            });

        }
    }
}
