/*
 * Lists an order's cost items, one row per CostItemListBean, each showing a title and an amount in
 * yuan. Every row uses the same layout and a DetailHolder whose views are bound when the holder is
 * built.
 */
package com.brisalor.user.activity.intercity.activity;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisalor.user.R;
import com.brisalor.user.activity.base.baseadapter.BaseHolder;
import com.brisalor.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.brisalor.user.activity.intercity.bean.CostItemListBean;
import com.brisalor.user.activity.intercity.utils.DoubleUtils;

import java.util.List;

public class OrderDetailAdapter extends BaseRecyclerAdapter<CostItemListBean> {

    public OrderDetailAdapter(List<CostItemListBean> list, Context context) {
        super(list, context);
    }

    @Override
    public BaseHolder<CostItemListBean> getHolder(View v, int type) {
        return new DetailHolder(v, v.getContext());
    }

    @Override
    public int getLayoutId(int type) {
        // The view type is ignored, so every row uses item_inter2_free_detail.
        return R.layout.item_inter2_free_detail;
    }


    class DetailHolder extends BaseHolder<CostItemListBean> {
        @BindView(R.id.inter2_free_key)
        AppCompatTextView inter2_free_key;

        @BindView(R.id.inter2_free_value)
        AppCompatTextView inter2_free_value;


        public DetailHolder(View itemView, Context context) {
            super(itemView, context);
            // Binds inter2_free_key and inter2_free_value from itemView before setData uses them.
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void setData(CostItemListBean data, int position) {
            inter2_free_key.setText(data.getCostTitle());
            inter2_free_value.setText(DoubleUtils.toDouble(data.getCostMoney()) + "元");
        }

    }



}
