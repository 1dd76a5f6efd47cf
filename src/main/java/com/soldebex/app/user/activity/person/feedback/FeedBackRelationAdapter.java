/*
 * Lists ComplaintOrderBean orders, each row showing the order time, start address and end address,
 * and lets the user remove a row. RelationHolder fills its views in setData and remembers the
 * index it was bound at. A tap on the delete view removes that index from mInfos, redraws the
 * whole list, then reports the removed bean and its index to the CallBack given to the
 * constructor.
 */
package com.soldebex.app.user.activity.person.feedback;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.bean.feedback.ComplaintOrderBean;

import java.util.List;

/**
 * 描述：拼成关系    关联为订单信息
 */
public class FeedBackRelationAdapter extends BaseRecyclerAdapter<ComplaintOrderBean> {
    /**
     * May be null; clickView checks it before reporting a removal.
     */
    private FeedBackRelationAdapter.CallBack callBack;
    public FeedBackRelationAdapter(List<ComplaintOrderBean> list, Context ctx,FeedBackRelationAdapter.CallBack callBack) {
        super(list, ctx);
        this.callBack = callBack;
    }
    @Override
    public BaseHolder<ComplaintOrderBean> getHolder(View view, int viewType) {
        return new FeedBackRelationAdapter.RelationHolder(view, view.getContext());
    }
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_feedback_relation;
    }
    public class RelationHolder extends BaseHolder<ComplaintOrderBean> {
        @BindView(R.id.feed_back_order_time)
        AppCompatTextView feed_back_order_time;
        @BindView(R.id.feed_back_order_from)
        AppCompatTextView feed_back_order_from;
        @BindView(R.id.feed_back_order_to)
        AppCompatTextView feed_back_order_to;
        @BindView(R.id.feed_back_del)
        View feed_back_del;
        /**
         * Index passed to the most recent setData call; clickView uses it as the index into
         * mInfos.
         */
        private int pos;
        public RelationHolder(View view, Context ctx) {
            super(view, ctx);
        }
        @Override
        public void setData(ComplaintOrderBean bean, int position) {
            pos = position;
            feed_back_order_time.setText(bean.getOrderTimeStr());
            feed_back_order_from.setText(bean.getStartAddress());
            feed_back_order_to.setText(bean.getEndAddress());
        }
        @OnClick({R.id.feed_back_del})
        void clickView(View view) {
            if (view.getId() == R.id.feed_back_del) {
                // The bean is read before removal so the callback can still receive it. Example:
                // deleting row 2 of 4 removes index 2, the old row 3 becomes row 2, and the
                // callback gets the deleted bean with position 2.
                ComplaintOrderBean cancel = mInfos.get(pos);
                mInfos.remove(pos);
                // A full refresh rebinds every visible row, so each holder's pos moves to its new
                // index after the shift.
                notifyDataSetChanged();
                if (callBack != null) {
                    callBack.removeRelationData(cancel,pos);
                }
            }
        }
    }
    /**
     * Implemented by the adapter's owner to learn which order was dropped; position is the index
     * the item had before removal.
     */
    public interface CallBack {
        //用户点击取消
        void removeRelationData(ComplaintOrderBean bean,int position);
    }
}
