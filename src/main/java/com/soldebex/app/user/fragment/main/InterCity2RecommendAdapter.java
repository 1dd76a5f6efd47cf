/*
 * Shows a list of line entries, with each row displaying its start and end address, and hands the
 * entry behind a tapped button to a Callback. The base adapter asks getLayoutId for the row layout
 * and getHolder for a holder, then calls setData with each item. When the row's button is tapped,
 * the holder looks up its current position in the shared list mInfos and passes that entry to the
 * callback.
 */
package com.soldebex.app.user.fragment.main;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.activity.intercity.bean.HotLineWraper;

import java.util.List;

public class InterCity2RecommendAdapter extends BaseRecyclerAdapter<HotLineWraper.DataBean.LineListBean> {

    /**
     * May be null, in which case taps on the row button are ignored.
     */
    private Callback callback;

    public interface Callback{
        void toLineInfoPage(HotLineWraper.DataBean.LineListBean bean);
    }

    public InterCity2RecommendAdapter(List<HotLineWraper.DataBean.LineListBean> mData, Context mContext,Callback callback) {
        super(mData, mContext);
        this.callback=callback;
    }

    @Override
    public BaseHolder getHolder(View v, int viewType) {
        return new RecommendHodler(v, v.getContext());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_inter_city_2;
    }

    /**
     * An inner (non-static) class, so it can read callback and mInfos from the enclosing adapter.
     */
    class RecommendHodler extends BaseHolder<HotLineWraper.DataBean.LineListBean> {

        @BindView(R.id.item_tv_start)
        AppCompatTextView item_tv_start;
        @BindView(R.id.item_tv_end)
        AppCompatTextView item_tv_end;

        public RecommendHodler(View itemView, Context mContext) {
            super(itemView, mContext);
            // Fills the two text fields and attaches the img_btn tap declared by the annotations
            // in this class.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(HotLineWraper.DataBean.LineListBean data, int position) {
            String start = data.getStartAddress();
            String end = data.getEndAddress();
            item_tv_start.setText(start);
            item_tv_end.setText(end);
        }

        @OnClick({R.id.img_btn})
        public void clickView(View v){
            switch (v.getId()) {
                case R.id.img_btn:
                    // Reads the position at tap time, not the one at bind time, so the entry
                    // handed on matches the row even after items have moved.
                    int position = getAdapterPosition();
                    if (callback!=null && position >= 0){
                        // getAdapterPosition() can be NO_POSITION (-1) while the layout is
                        // changing. In that case the tap is ignored.
                        callback.toLineInfoPage(mInfos.get(position));
                    }
                    break;
            }
        }
    }
}
