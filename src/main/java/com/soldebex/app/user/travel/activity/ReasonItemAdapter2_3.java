/*
 * Adapter for cancellation-reason rows that tracks one selected position for
 * CancelOrderActivity2_3. setCurrentSelect stores the index and redraws every row. Each holder's
 * setData marks its image selected when its position matches that index. getSelectReason returns
 * the tag at the index from mInfos, or null while it is -1.
 */
package com.soldebex.app.user.travel.activity;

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

public class ReasonItemAdapter2_3 extends BaseRecyclerAdapter<CancelTag> {

    /**
     * -1 means no reason has been chosen yet.
     */
    private int currentSelect = -1;

    public ReasonItemAdapter2_3(List<CancelTag> infos, Context context) {
        super(infos, context);
    }

    @Override
    public BaseHolder getHolder(View v, int viewType) {
        return new ReasonHolder(v, v.getContext());
    }

    public void setCurrentSelect(int index) {
        this.currentSelect = index;
        notifyDataSetChanged();
    }

    public CancelTag getSelectReason() {
        if (currentSelect == -1)
            return null;
        return mInfos.get(currentSelect);
    }

    class ReasonHolder extends BaseHolder<CancelTag> {
        @BindView(R.id.img_select)
        ImageView img_select;
        @BindView(R.id.tv_reason)
        AppCompatTextView tv_reason;

        public ReasonHolder(View itemView, Context context) {
            super(itemView, context);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(CancelTag data, int position) {
            // While nothing is chosen, the selected state is left as the layout sets it. After a
            // choice, every bound row is set, true only at the matching position, which also
            // resets recycled views.
            if (currentSelect != -1) {
                img_select.setSelected(currentSelect == position);
            }
            tv_reason.setText(data.getName());
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_cancel_reason2_3;
    }
}
