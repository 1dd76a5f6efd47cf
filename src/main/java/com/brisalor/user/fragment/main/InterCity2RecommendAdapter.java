/*
 * Lists hot intercity lines in a RecyclerView: each row shows a line's start and end address, and
 * tapping a row's button hands that line's bean to a Callback supplied by the owner. The base
 * adapter takes its row layout from getLayoutId, its holder from getHolder, and fills each holder
 * through setData.
 */
package com.brisalor.user.fragment.main;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisalor.user.R;
import com.brisalor.user.activity.base.baseadapter.BaseHolder;
import com.brisalor.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.brisalor.user.activity.intercity.bean.HotLineWraper;

import java.util.List;

public class InterCity2RecommendAdapter extends BaseRecyclerAdapter<HotLineWraper.DataBean.LineListBean> {

    /**
     * May be null; clickView checks it before use.
     */
    private  Callback callback;

    public interface  Callback{

        /**
         * Receives the bean of the tapped row, read at tap time from the holder's current adapter
         * position.
         */
        public void toLineInfoPage(HotLineWraper.DataBean.LineListBean item);
    }
    public InterCity2RecommendAdapter(List<HotLineWraper.DataBean.LineListBean> infos, Context context, Callback callback) {
        super(infos, context);
        this.callback = callback;

    }



    @Override
    public BaseHolder getHolder(View v, int viewType) {
        // Every view type gets the same holder class, matching getLayoutId, which also ignores
        // viewType.
        return new RecommendHodler(v,v.getContext());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_inter_city_2;
    }


    class RecommendHodler extends BaseHolder<HotLineWraper.DataBean.LineListBean> {

        @BindView(R.id.item_tv_start)
        AppCompatTextView item_tv_start;
        @BindView(R.id.item_tv_end)
        AppCompatTextView item_tv_end;


        public RecommendHodler(View v, Context context) {
            super(v, context);
            // Runs the generated RecommendHodler binding, which fills the two text fields and
            // attaches the img_btn listener.
            ButterKnife.bind(this, v);
        }

        @OnClick(R.id.img_btn)
        public void clickView(View view) {
            // Only img_btn is bound to this method, so the switch has a single case.
            switch (view.getId()){
                case R.id.img_btn:
                    // A null callback, or a row with no position (-1 while the list is changing),
                    // makes the tap do nothing instead of throwing.
                    if(callback != null && getAdapterPosition() >= 0)
                    callback.toLineInfoPage(mInfos.get(getAdapterPosition()));
                  break;
            }
        }

        @Override
        public void setData(HotLineWraper.DataBean.LineListBean info, int position) {
            // Addresses are shown as given; setText shows a null address as empty text.
            String start_adress = info.getStartAddress();
            String end_adress = info.getEndAddress();

            item_tv_start.setText(start_adress);
            item_tv_end.setText(end_adress);
        }

    }
}
