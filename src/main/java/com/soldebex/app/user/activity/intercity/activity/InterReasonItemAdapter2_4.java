/*
 * Shows cancel reasons as a single-choice list. currentSelect holds the chosen index, and each row
 * marks its icon selected when its position equals it. setCurrentSelect moves the choice and
 * redraws all rows, and getSelectReason returns the item at that index.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.bean.CancelTag;

import java.util.List;

public class InterReasonItemAdapter2_4 extends BaseRecyclerAdapter<CancelTag> {
    /**
     * Starts at 0, so the first reason is chosen until setCurrentSelect is called.
     */
    private int currentSelect =0;
    public InterReasonItemAdapter2_4(List<CancelTag> mInfos, Context mContext) {
        super(mInfos, mContext);
    }

    @Override
    public BaseHolder getHolder(View v, int viewType) {
        return new ReasonHolder(v,v.getContext());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_cancel_reason2_3;
    }
    public void setCurrentSelect(int pos){
        this.currentSelect=pos;
        // Redraws every row because both the old and the new selected rows change.
        notifyDataSetChanged();
    }
    public CancelTag getSelectReason(){
        // Requires an item at currentSelect: with an empty list, the default 0 makes get throw
        // IndexOutOfBoundsException.
        return mInfos.get(currentSelect);
    }
    class ReasonHolder extends BaseHolder<CancelTag> {
        @BindView(R.id.img_select)
        ImageView img_select;
        @BindView(R.id.tv_reason)
        AppCompatTextView tv_reason;
        public ReasonHolder(View itemView, Context context) {
            super(itemView, context);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void setData(CancelTag data, int position) {
            // Exactly one row shows as selected while currentSelect is within the list.
            img_select.setSelected(currentSelect==position);
            tv_reason.setText(data.getName());
        }
    }
}
