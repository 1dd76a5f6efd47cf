/*
 * Lists related orders by time, start address and end address, each row with a delete control. A
 * delete tap removes that row from the adapter's mInfos list, refreshes the whole list, and then
 * tells the CallBack which order and position were removed.
 */
package com.brisalor.user.activity.person.feedback;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisalor.user.R;
import com.brisalor.user.activity.base.baseadapter.BaseHolder;
import com.brisalor.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.brisalor.user.bean.feedback.ComplaintOrderBean;

import java.util.List;

public class FeedBackRelationAdapter extends BaseRecyclerAdapter<ComplaintOrderBean> {
    /**
     * May be null; rows are still removed, but no one is told.
     */
    private CallBack callBack;
    public FeedBackRelationAdapter(List<ComplaintOrderBean> infos, Context context,CallBack callBack) {
        super(infos, context);
        this.callBack = callBack;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_feedback_relation;
    }

    @Override
    public BaseHolder<ComplaintOrderBean> getHolder(View view, int viewType) {
        return new RelationHolder(view,view.getContext());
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
        public RelationHolder(View itemView, Context context) {
            super(itemView, context);
        }
        /**
         * Position recorded at bind time and used by clickView to find its row;
         * notifyDataSetChanged rebinds holders, which keeps it current after a removal.
         */
        private int pos;
        @Override
        public void setData(ComplaintOrderBean data, int pos) {
            this.pos = pos;
            feed_back_order_time.setText(data.getOrderTimeStr());
            feed_back_order_from.setText(data.getStartAddress());
            feed_back_order_to.setText(data.getEndAddress());
        }
        @OnClick({R.id.feed_back_del})
        void clickView(View v){
            if(v.getId()==R.id.feed_back_del){
                // Fetched before removal so the callback gets the removed order: deleting position
                // 1 of [A, B, C] reports B at 1 and leaves [A, C].
                ComplaintOrderBean hitTotalOders = mInfos.get(pos);
                mInfos.remove(pos);
                notifyDataSetChanged();
                if(callBack!=null)callBack.removeRelationData(hitTotalOders,pos);
            }
        }
    }
    public interface CallBack{
        void removeRelationData(ComplaintOrderBean hitTotalOders,int pos);
    }
}
