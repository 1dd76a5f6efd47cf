/*
 * Grid adapter for the home screen's mode entries, built on the base grid adapter with a chosen
 * span count. Each cell inflates one layout, shows the bean's icon resource and name, and reports
 * taps through an optional callback that the owner registers with setCallback.
 */
package com.soldebex.app.user.activity.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.baseadapter.BaseGridHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseGridRAdapter;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.bean.ModeBean;

import java.util.List;

public class HomeModeAdapter extends BaseGridRAdapter<ModeBean> {
    public HomeModeAdapter(List<ModeBean> list, Context context, RecyclerView recyclerView, int spanNum) {
        super(list, context, recyclerView,  spanNum);
    }

    @Override
    public BaseHolder<ModeBean> getHolder(View v, int viewType) {
        return new ModeHolder(v, context);
    }

    class ModeHolder extends BaseGridHolder<ModeBean> {
        @BindView(R.id.mode_icon)        ImageView mode_icon;
        @BindView(R.id.mode_name)        AppCompatTextView mode_name;
        public ModeHolder(View convertView, Context context) {
            super(convertView,  context);
        }

        @Override
        public void setData(ModeBean data, int position) {
            // The base grid holder gets the margin and maxChildWidth values it holds before this
            // holder fills in the icon and name.
            super.setData(data,position, margin, maxChildWidth);
            mode_icon.setImageResource(data.getIcon());
            mode_name.setText(data.getName());
            // The listener is attached on every bind and captures this call's data, so a tap
            // reports the item currently shown in the cell.
            setOnItemClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v, int viewType) {
                    // Without a registered callback taps do nothing; this path always passes false
                    // for isPay.
                    if (callback != null)
                        callback.toMode(data, false);
                }
            });
        }
    }

    private Callback callback;
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void toMode(ModeBean modeBean, boolean isPay);
    }

    @Override
    public int getLayoutId(int i) {
        // Every cell, whatever its view type, inflates this one layout.
        return R.layout.item_home_model;
    }

}
