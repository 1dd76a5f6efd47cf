/*
 * Lists orders as rows and tracks at most one selected row by index. A selectable row moves the
 * check mark on tap and reports the pick through Callback.selectPos. A row whose order is already
 * complained about, while fromPlat() is not 1, only calls showHasComplained when tapped. The owner
 * reads the pick with getSelectData, restores one by order id with setSelectData and clears it
 * with reset.
 */
package com.brisalor.user.activity.person.feedback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.brisalor.user.R;
import com.brisalor.user.activity.base.baseadapter.BaseHolder;
import com.brisalor.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.brisalor.user.bean.feedback.ComplaintOrderBean;

import java.util.List;

public class FeedBackOrderAdapter extends BaseRecyclerAdapter<ComplaintOrderBean> {

    /**
     * Index into mInfos; -1 means nothing is selected.
     */
    private int currentSelect = -1;
    private Callback callback;

    public FeedBackOrderAdapter(List<ComplaintOrderBean> list, Context context, Callback callback) {
        super(list, context);
        this.callback = callback;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_feedback_order;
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

        @Override
        public void setData(ComplaintOrderBean data, int position) {
            feedback_order_time.setText(data.getOrderTimeStr());

            from.setText(data.getStartAddress());

            to.setText(data.getEndAddress());

            // The state label shows only on rows that cannot be selected.
            tv_complaint_state.setVisibility(isComplain(data) ? View.GONE : View.VISIBLE);

            if (isComplain(data)) {
                img_check.setVisibility(position == currentSelect ? View.VISIBLE : View.GONE);

                // Captures the row's bound position and refreshes every row, so the check mark
                // leaves the old row.
                itemView.setOnClickListener(view -> {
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

        /**
         * True when the order has no complaint yet, or whenever fromPlat() returns 1, which makes
         * every order selectable. callback must be set, since this runs for every row.
         */
        private boolean isComplain(ComplaintOrderBean bean) {
            return !bean.isComplained() || callback.fromPlat() == 1;
        }
    }

    public ComplaintOrderBean getSelectData() {
        // An index left from a longer list, e.g. 5 with 3 items, returns null instead of throwing.
        if (currentSelect == -1 || mInfos == null || mInfos.size() == 0 || currentSelect >= mInfos.size()) {
            return null;
        } else {
            return mInfos.get(currentSelect);
        }
    }

    /**
     * Matches by order id, not by object. If no id matches, the previous selection stays. No rows
     * are refreshed, so the check mark moves on the next bind.
     */
    public void setSelectData(ComplaintOrderBean bean) {
        if (bean == null || mInfos == null || mInfos.size() <= 0) {
            return;
        }

        for (int i = 0; i < mInfos.size(); i++) {
            if (mInfos.get(i).getOrderId().equals(bean.getOrderId())) {
                currentSelect = i;
                break;
            }

        }


    }

    /**
     * Rows are not refreshed here either; the old check mark stays until the next bind.
     */
    public void reset() {
        currentSelect = -1;
    }

    public interface Callback {
        void selectPos(int position, ComplaintOrderBean data);

        void showHasComplained();

        int fromPlat();
    }

}
