/*
 * Lists CancelTag reasons as a single-choice list. Each row shows the tag's name, and its selected
 * image is on only when the row index equals currentSelect.
 */
package com.brisalor.user.travel.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisalor.user.R;
import com.brisalor.user.activity.base.baseadapter.BaseHolder;
import com.brisalor.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.brisalor.user.bean.CancelTag;

import java.util.List;

public class ReasonItemAdapter2_3 extends BaseRecyclerAdapter<CancelTag> {

    /**
     * Starts at 0, so the first reason counts as chosen until setCurrentSelect is called.
     */
    private int currentSelect = 0;

    public ReasonItemAdapter2_3(List<CancelTag> mInfos, Context mContext) {
        super(mInfos, mContext);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_cancel_reason2_3;
    }

    @Override
    public BaseHolder getHolder(View v, int viewType) {
        return new ReasonHolder(v, v.getContext());
    }

    public void setCurrentSelect(int currentSelect) {
        this.currentSelect = currentSelect;
        // Rebinds every row so the old and new choice both update.
        notifyDataSetChanged();
    }

    public CancelTag getSelectReason() {
        // Uses List.get, so an empty list or an index past the end throws
        // IndexOutOfBoundsException.
        return mInfos.get(currentSelect);
    }

    class ReasonHolder extends BaseHolder<CancelTag> {
        @BindView(R.id.img_select)
        ImageView img_select;
        @BindView(R.id.tv_reason)
        AppCompatTextView tv_reason;

        public ReasonHolder(View itemView, Context mContext) {
            super(itemView, mContext);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(CancelTag data, int position) {
            // Exactly one visible row is marked, the one whose position equals currentSelect.
            img_select.setSelected(currentSelect == position);
            tv_reason.setText(data.getName());
        }
    }
}
