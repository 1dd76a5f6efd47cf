/*
 * Recycler adapter for the list of orders that can be complained about, tracking one selected row
 * by position. Each row shows the order time and addresses. Rows that may be picked show a check
 * mark when selected and report clicks through Callback. Rows already complained about show a
 * state label, and a click asks the callback to tell the user instead. The host can read the
 * selection, restore it by order id, or clear it.
 */
package com.soldebex.app.user.activity.person.feedback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.bean.feedback.ComplaintOrderBean;

import java.util.List;

public class FeedBackOrderAdapter extends BaseRecyclerAdapter<ComplaintOrderBean> {
    /**
     * Position in mInfos of the picked row, or -1 for none; it is not adjusted when the list
     * changes.
     */
    private int currentSelect = -1;
    private Callback callback;

    public FeedBackOrderAdapter(List<ComplaintOrderBean> infos, Context context, Callback callback) {
        super(infos, context);
        this.callback = callback;
    }

    @Override
    public BaseHolder<ComplaintOrderBean> getHolder(View v, int viewType) {
        return new FeedBackHolder(v, v.getContext());
    }

    class FeedBackHolder extends BaseHolder<ComplaintOrderBean> {
        @BindView(R.id.feedback_order_time)
        AppCompatTextView feedback_order_time;
        @BindView(R.id.from)
        AppCompatTextView from;
        @BindView(R.id.to)
        AppCompatTextView to;
        @BindView(R.id.img_check)
        ImageView img_check;
        @BindView(R.id.tv_complaint_state)
        AppCompatTextView tv_complaint_state;

        public FeedBackHolder(View itemView, Context context) {
            super(itemView, context);
        }
        /**
         * True means the row can be picked: either it has not been complained about, or fromPlat
         * is 1, which makes every row pickable.
         */
        private boolean isComplain(ComplaintOrderBean bean) {
            return !bean.isComplained() || callback.fromPlat() == 1;
        }

        @Override
        public void setData(ComplaintOrderBean data, int position) {
            feedback_order_time.setText(data.getOrderTimeStr());
            from.setText(data.getStartAddress());
            to.setText(data.getEndAddress());
            tv_complaint_state.setVisibility(isComplain(data) ? View.GONE : View.VISIBLE);
            if (isComplain(data)) {
                img_check.setVisibility(position == currentSelect ? View.VISIBLE : View.GONE);
                // The selection is stored and all rows redrawn before the callback fires, so a
                // callback that reads getSelectData already sees this row.
                itemView.setOnClickListener(v -> {
                    currentSelect = position;
                    notifyDataSetChanged();
                    callback.selectPos(position, data);
                });
            } else {
                img_check.setVisibility(View.GONE);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (callback != null) {
                            callback.showHasComplained();
                        }
                    }
                });
            }
        }
    }

    public ComplaintOrderBean getSelectData() {
        // Returns null when nothing is selected, when the list is empty, or when the stored
        // position is beyond the current list size.
        if (currentSelect != -1 && mInfos != null && mInfos.size() != 0 && currentSelect < mInfos.size())
            return mInfos.get(currentSelect);
        return null;
    }

    public void setSelectData(ComplaintOrderBean complaintOrderBean) {
        if (complaintOrderBean != null && mInfos != null && mInfos.size() > 0) {
            for (int i = 0; i < mInfos.size(); i++) {
                // Matches on order id, not object identity, so a bean from an earlier launch still
                // finds its row; with no match the old selection is kept.
                if (mInfos.get(i).getOrderId().equals(complaintOrderBean.getOrderId())) {
                    currentSelect = i;
                    return;
                }
            }
        }
    }

    public void reset() {
        currentSelect = -1;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_feedback_order;
    }

    public interface Callback {
        void selectPos(int pos, ComplaintOrderBean data);
        int fromPlat();
        void showHasComplained();
    }
}
