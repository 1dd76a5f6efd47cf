/*
 * Shows cancellation reasons as a single-choice list of check boxes. Each row's box mirrors its
 * bean's isChecked flag. Tapping a row clears that flag on every bean in mInfos, sets it on the
 * tapped one and redraws the whole list, so after a tap exactly one reason is checked.
 */
package com.soldebex.app.user.activity.intercity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.activity.intercity.bean.CalReasonListBean;

import java.util.List;

public class CancelOrderReasonAdapter extends BaseRecyclerAdapter<CalReasonListBean> {

    public CancelOrderReasonAdapter(List<CalReasonListBean> data, Context context) {
        super(data, context);
    }

    @Override
    public BaseHolder<CalReasonListBean> getHolder(View v, int viewType) {
        return new MyHolder(v, context);
    }

    public class MyHolder extends BaseHolder<CalReasonListBean> {
        @BindView(R.id.check_item)
        CheckBox checkBox;

        public MyHolder(View itemView, Context context) {
            super(itemView, context);
        }

        @Override
        public void setData(CalReasonListBean calReasonListBean, int position) {
            //设置内容
            checkBox.setText(calReasonListBean.getContent());
            // The box does not react to clicks itself, so its tick comes only from the bean's
            // isChecked flag.
            checkBox.setClickable(false);

            // Both branches set the state because holders are reused, and a row bound to an
            // earlier checked bean would otherwise keep its tick.
            if (calReasonListBean.isChecked) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

            //item点击
            setOnItemClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View view, int position) {
                    for (int i = 0; i < mInfos.size(); i++) {
                        mInfos.get(i).setChecked(false);
                    }
                    mInfos.get(position).setChecked(true);
                    // A full refresh is needed because the row that was checked before may be
                    // anywhere in the list.
                    notifyDataSetChanged();
                }
            });

        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_cancel_order_reason;
    }


}
