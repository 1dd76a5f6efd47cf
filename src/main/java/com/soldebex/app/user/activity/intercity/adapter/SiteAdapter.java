/*
 * Renders a route's stations as a numbered list in which some stations can be picked and others
 * are locked. A bean whose optional status is "0" gets blue styling and a single-choice click
 * handler; any other status is greyed out and has no handler. startIndex, kept in step by the
 * constructor and by updateData, picks which locked row is forced to show as checked. When index
 * is 1 or 3, the last row is also greyed and disabled.
 */
package com.soldebex.app.user.activity.intercity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.activity.intercity.bean.StationInfoListBean;

import java.util.List;

/**
 * 站点信息列表
 */

public class SiteAdapter extends BaseRecyclerAdapter<StationInfoListBean> {
    private Callback callback;
    /**
     * Holds the index of the last station whose status is "1", or -1 if there is none; a locked
     * row at this position is shown checked.
     */
    int startIndex = -1;
    /**
     * Mode value from the caller, which the constructor always overwrites; the values 1 and 3 lock
     * the last row.
     */
    int index = 1;
    long historyPositionIndex = -1;

    /**
     * data must be non-null, because the scan calls size() on it straight away.
     */
    public SiteAdapter(int mIndex, List<StationInfoListBean> data, Context context, long historyPositionIndex) {
        super(data, context);
        this.index = mIndex;
        this.historyPositionIndex = historyPositionIndex;
        // Scans at build time; updateData scans again when it replaces the list.
        startIndex = lastOptionalIndex(data);
    }

    /** The index of the last station whose optional status is "1", or -1; a null status throws here. */
    private static int lastOptionalIndex(List<StationInfoListBean> data) {
        // Later matches overwrite earlier ones, so statuses 1, 0, 1, 0 give 2.
        int last = -1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getOptionalStatus().equals("1")) {
                last = i;
            }
        }
        return last;
    }

    //站点点击回调
    public interface Callback {
        void itemClick(StationInfoListBean bean, int position);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 更新数据
     */
    public void updateData(List<StationInfoListBean> data) {
        // A null or empty list is ignored and leaves the current rows and startIndex as they were,
        // so this method cannot empty the list.
        if (data != null && data.size() > 0) {
            // Fills the existing list in place rather than replacing the reference.
            mInfos.clear();
            mInfos.addAll(data);
            startIndex = lastOptionalIndex(mInfos);
            notifyDataSetChanged();
        }

    }

    @Override
    public BaseHolder<StationInfoListBean> getHolder(View v, int viewType) {
        return new MyHolder(v, context);
    }

    public class MyHolder extends BaseHolder<StationInfoListBean> {
        @BindView(R.id.rl)
        RelativeLayout rl;
        @BindView(R.id.item_tv_num)
        AppCompatTextView tv_num;
        @BindView(R.id.item_tv_content)
        AppCompatTextView tv_content;
        @BindView(R.id.item_checkbox)
        CheckBox checkBox;

        @BindView(R.id.line)
        View line;

        public MyHolder(View itemView, Context context) {
            super(itemView, context);
        }

        @Override
        public void setData(StationInfoListBean StationInfoListBean, final int position) {
            rl.setEnabled(true);
            // The divider is hidden only under the last row; in a five-station list, only position
            // 4 has no line.
            if (position == mInfos.size() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            // Appending "" makes the number a String, so setText shows it as text and does not
            // treat it as a resource id.
            tv_num.setText(StationInfoListBean.getStationNum() + "");
            tv_content.setText(StationInfoListBean.getStationName());
            if (StationInfoListBean.isChecked()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            if (StationInfoListBean.getOptionalStatus().equals("0")) {//可更换可选
                checkBox.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_can_shift));
                tv_content.setTextColor(ContextCompat.getColor(context, R.color.color_title_black));
                tv_num.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_blue));
                // Only selectable rows get a listener; locked rows clear it, and rl is enabled on
                // every bind before the last row may be locked.
                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //单选
                        for (int i = 0; i < mInfos.size(); i++) {
                            if (mInfos.get(i).getOptionalStatus().equals("0")) {
                                mInfos.get(i).setChecked(false);
                            }
                        }
                        // The position captured at bind time is used here, and the full refresh
                        // after the callback redraws every box.
                        mInfos.get(position).setChecked(true);
                        if (callback != null) {
                            callback.itemClick(mInfos.get(position), position);
                        }
                        notifyDataSetChanged();
                    }
                });
            } else {//不可更换不可选
                rl.setOnClickListener(null);
                checkBox.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_cannot_shift));
                tv_content.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
                tv_num.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_gray_light));
                // This can only add a tick; otherwise a locked box keeps the state set from
                // isChecked above. With statuses 1, 1, 0, startIndex is 1, so row 1 is ticked
                // while row 0 follows its bean.
                if (startIndex != -1 && startIndex == position) {
                    checkBox.setChecked(true);
                }
            }
            //index为1或3时，列表的最后一个节点状态为不可更换不可选
            if ((index == 1 || 3 == index) && position == mInfos.size() - 1) {
                checkBox.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_cannot_shift));
                tv_content.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
                tv_num.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_gray_light));
                rl.setEnabled(false);
            }
        }
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_site;
    }
}
