/*
 * Supplies the home screen's grid of service modes: each ModeBean becomes a cell inflated from
 * item_home_model that shows its icon and name, and a tap on a cell is passed to the Callback
 * registered through setCallback. Grid layout and sizing are left to BaseGridRAdapter and
 * BaseGridHolder.
 */
package com.brisalor.user.activity.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brisalor.user.R;
import com.brisalor.user.activity.base.baseadapter.BaseGridHolder;
import com.brisalor.user.activity.base.baseadapter.BaseGridRAdapter;
import com.brisalor.user.activity.base.baseadapter.BaseHolder;
import com.brisalor.user.bean.ModeBean;

import java.util.List;

/**
 * 功能描述：主页 模块Adapter
 */
public class HomeModeAdapter extends BaseGridRAdapter<ModeBean> {

    /**
     * Optional listener for cell taps; while it is null, taps do nothing.
     */
    private Callback callback;
    public HomeModeAdapter(List<ModeBean> list, Context context, RecyclerView recyclerView, int viewMode) {
        super(list, context, recyclerView, viewMode);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_model;
    }

    @Override
    public BaseHolder<ModeBean> getHolder(View v, int viewType) {
        return new ModeHolder(v,context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    class ModeHolder extends BaseGridHolder<ModeBean> {
        @BindView(R.id.mode_icon)
        ImageView mode_icon;
        @BindView(R.id.mode_name)
        AppCompatTextView mode_name;
        public ModeHolder(View itemView,Context context) {
            super(itemView,context);
        }

        @Override
        public void setData(final ModeBean data, int parentPosition) {
            // margin and maxChildWidth come from the enclosing adapter, so the base holder can
            // size the cell for the grid before the icon and name are filled in.
            super.setData(data, parentPosition,margin,maxChildWidth);
            mode_icon.setImageResource(data.getIcon());
            mode_name.setText(data.getName());
            setOnItemClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View view, int position) {
                    if (callback != null){
                        // Cell taps always pass false for isOneKey, even for the one-key call
                        // entry that dealModes adds to the list.
                        callback.toMode(data,false);
                    }
                }
            });
        }
    }

    public interface Callback {
        void toMode(ModeBean modeBean,boolean isOneKey);
    }

}
