/*
 * Shows cancellation reasons as check boxes in a recycler list with single choice. Each row's
 * check box mirrors its bean's isChecked flag. Tapping a row rewrites the flags in the shared
 * mInfos list, leaving only the tapped reason checked, and then redraws every row. The selection
 * therefore lives in the bean list, so code that owns that list can read the chosen reason from
 * the flags.
 */
package com.brisalor.user.activity.intercity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.brisalor.user.R;
import com.brisalor.user.activity.base.baseadapter.BaseHolder;
import com.brisalor.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.brisalor.user.activity.intercity.bean.CalReasonListBean;

import java.util.List;

public class CancelOrderReasonAdapter extends BaseRecyclerAdapter<CalReasonListBean> {

    public CancelOrderReasonAdapter(List<CalReasonListBean> mInfos, Context context) {
        super(mInfos, context);
    }

    @Override
    public BaseHolder<CalReasonListBean> getHolder(View v, int viewType) {
        return new MyHolder(v, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_cancel_order_reason;
    }

    public class MyHolder extends BaseHolder<CalReasonListBean> {
        @BindView(R.id.check_item)
        CheckBox checkBox;

        public MyHolder(View itemView, Context context) {
            super(itemView, context);
        }

        @Override
        public void setData(CalReasonListBean data, int position) {
            checkBox.setText(data.getContent());
            // The box does not take clicks itself, so a tap goes to the row click listener, which
            // is where the flag is changed.
            checkBox.setClickable(false);

            // Both branches are needed because holders are reused; a recycled box would otherwise
            // keep the previous row's checked state.
            if (data.isChecked){
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

            setOnItemClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v, int position) {
                    // single choice: clear all, then check the clicked reason
                    for (int i = 0; i < mInfos.size(); i++) {
                        mInfos.get(i).setChecked(false);
                    }
                    // The position comes from the click callback. For example, with three reasons
                    // and a tap on the second, the flags become false, true, false.
                    mInfos.get(position).setChecked(true);
                    // A full refresh is used because the previously checked row, wherever it is,
                    // must redraw as unchecked.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
