/*
 * Shows a list of CostItemListBean as rows, each with a cost title and an amount. getLayoutId
 * returns item_inter2_free_detail for every view type, and getHolder wraps each row view in a
 * DetailHolder. The holder binds its two text views in its constructor and fills them in setData
 * for each position.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.activity.intercity.bean.CostItemListBean;
import com.soldebex.app.user.activity.intercity.utils.DoubleUtils;

import java.util.List;

public class OrderDetailAdapter extends BaseRecyclerAdapter<CostItemListBean> {

    public OrderDetailAdapter(List<CostItemListBean> mList, Context mContext) {
        super(mList, mContext);
    }

    @Override
    public BaseHolder<CostItemListBean> getHolder(View view, int viewType) {
        // Uses the row view's own context rather than the context given to the adapter.
        return new DetailHolder(view,view.getContext());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_inter2_free_detail;
    }


    /**
     * Declared as an inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    class DetailHolder extends BaseHolder<CostItemListBean> {

        public DetailHolder(View view, Context context) {
            super(view, context);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.inter2_free_key)
        AppCompatTextView inter2_free_key;
        @BindView(R.id.inter2_free_value)
        AppCompatTextView inter2_free_value;

        @Override
        public void setData(CostItemListBean data, int position) {
            inter2_free_key.setText(data.getCostTitle());
            inter2_free_value.setText(DoubleUtils.toDouble(data.getCostMoney())+"元");
        }

    }
}
