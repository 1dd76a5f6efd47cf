/*
 * Lists cancellation reasons as single-choice rows. Each row shows a reason's name, and only the
 * row whose position equals currentSelect has its mark selected.
 */
package com.brisalor.user.activity.intercity.activity;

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

public class InterReasonItemAdapter2_4 extends BaseRecyclerAdapter<CancelTag> {

    /**
     * Starts at 0, so the first reason is marked, and getSelectReason returns it until another is
     * chosen.
     */
    private int currentSelect = 0;

    public InterReasonItemAdapter2_4(List<CancelTag> list, Context context) {
        super(list, context);
    }

    @Override
    public BaseHolder getHolder(View orderView, int viewType) {
        return new ReasonHolder(orderView, orderView.getContext());
    }

		/**
		 * No range check is done here. Redrawing every row lets both the old and the new row
		 * update their mark.
		 */
		public void setCurrentSelect(int currentSelect) {
			this.currentSelect = currentSelect;
			notifyDataSetChanged();
		}

    public CancelTag getSelectReason() {
        // Needs a non-empty list and an index inside it; on an empty list get(0) throws
        // IndexOutOfBoundsException.
        return mInfos.get(currentSelect);
    }

    @Override
    public int getLayoutId(int itemType) {
        return R.layout.item_cancel_reason2_3;
    }

    class ReasonHolder extends BaseHolder<CancelTag> {
        @BindView(R.id.tv_reason)
        AppCompatTextView tv_reason;
        @BindView(R.id.img_select)
        ImageView img_select;

        public ReasonHolder(View itemView, Context context) {
            super(itemView, context);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(CancelTag data, int position) {
            // With currentSelect 2, only the row at position 2 is selected. Every other row is
            // explicitly cleared, which matters because row views are reused.
            img_select.setSelected(currentSelect == position);
            tv_reason.setText(data.getName());
        }
    }
}
