/*
 * Shows amap Tip search suggestions as rows with a name, an address and a fixed location icon, and
 * reports taps through CallBack.ItemClick. setList swaps in a new suggestion list and redraws it,
 * and getList returns the current one. The adapter's own context comes from the application rather
 * than from a caller.
 */
package com.brisalor.user.activity.intercity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.amap.api.services.help.Tip;
import com.brisalor.user.R;
import com.brisalor.user.activity.base.baseadapter.BaseHolder;
import com.brisalor.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.brisalor.user.application.LocationApplication;

import java.util.List;

public class PositionItemAdapter extends BaseRecyclerAdapter<Tip> {
    private CallBack callBack;

    public List<Tip> getList() {
        return mInfos;
    }

    public void setList(List<Tip> list) {
        // Replaces the list reference instead of copying into it, then redraws every row.
        this.mInfos = list;
        notifyDataSetChanged();
    }

    public PositionItemAdapter(List<Tip> mInfos, CallBack callBack) {
        super(mInfos, LocationApplication.getContext());
        this.callBack = callBack;
    }

    @Override
    public BaseHolder<Tip> getHolder(View v, int viewType) {
        // Each holder uses its row view's own context, not the application context held by the
        // adapter.
        return new InterHolder(v, v.getContext());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.travel_item_position;
    }

    public interface CallBack {
        void ItemClick(Tip tip, int position);
    }

    class InterHolder extends BaseHolder<Tip> {
        @BindView(R.id.tv_name)
        AppCompatTextView tv_name;
        @BindView(R.id.tv_address)
        AppCompatTextView tv_address;
        @BindView(R.id.iv_circle)
        ImageView iv_circle;

        public InterHolder(View itemView, Context context) {
            super(itemView, context);
        }

        @Override
        public void setData(Tip data, int position) {
            // Every row gets the same icon, whatever the tip.
            iv_circle.setImageResource(R.mipmap.ic_select_pos_location);
            tv_name.setText(data.getName());
            String addressName = data.getAddress();
            tv_address.setText(addressName);

            setOnItemClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v, int position) {
                    // With a null callBack, taps are ignored.
                    if (callBack != null) {
                        callBack.ItemClick(data, position);
                    }
                }
            });
        }
    }

}
