/*
 * Bottom sheet for picking any number of remark tags from a three-column grid. setCallBack creates
 * the selection map. The first showView asks the CallBack for the tag list and builds the adapter
 * around that map, and later shows reuse both. Tapping a cell toggles its entry in the map.
 * Confirm turns the true entries back into tag strings, passes them to the CallBack and dismisses
 * the sheet. showView reads callBack and choiceMap, so setCallBack must be called first.
 */
package com.brisalor.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.brisalor.user.R;
import com.brisalor.user.activity.base.baseadapter.BaseHolder;
import com.brisalor.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.brisalor.user.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChoiceRemarkView extends BaseBottomView implements View.OnClickListener, BaseRecyclerAdapter.OnRecyclerViewItemClickListener<String> {
    private RecyclerView recycle_inter_remark;
    private AppCompatTextView tv_inter_confirm_remark_btn;
    private View img_travel_close;
    private String btnStr;//按钮显示文字
    /**
     * Tag list from the CallBack, fetched once; while it is null the grid has not been built.
     */
    private List<String> data;
    /**
     * Maps an adapter position to its selected flag and is shared with the adapter, which writes
     * to it on each tap; a missing key means not selected.
     */
    private HashMap<Integer, Boolean> choiceMap;
    private CallBack callBack;
    private ChoiceRemarkAdapter choiceRemarkAdapter;

    public ChoiceRemarkView(Context context) {
        super(context);
    }

    public ChoiceRemarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChoiceRemarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initMyView() {
        recycle_inter_remark = (RecyclerView) findViewById(R.id.recycle_inter_remark);
        tv_inter_confirm_remark_btn = findViewById(R.id.tv_inter_confirm_remark_btn);
        tv_inter_confirm_remark_btn.setOnClickListener(this);
        img_travel_close = findViewById(R.id.img_travel_close);
        img_travel_close.setOnClickListener(this);
    }

    public void setBtnStr(String btnStr) {
        this.btnStr = btnStr;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_choice_remark;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored when there is no CallBack or when isFastClick flags a repeat.
        if (callBack == null || isFastClick(v)) {
            return;
        }
        if (tv_inter_confirm_remark_btn == v) {
            callBack.clickConfirmMark(getMarkList());
            disMissView();
        } else if (img_travel_close == v) {
            callBack.clickCloseMarkView();
            disMissView();
        }
    }

    /**
     * Keeps only positions whose flag is true and maps each to its tag, so a cell tapped twice
     * (true, then false) is left out. The list follows the map's key iteration order.
     */
    private List<String> getMarkList() {
        List<String> markStrList = new ArrayList<>();
        HashMap<Integer, Boolean> tempMap = choiceRemarkAdapter.getChoiceMap();
        for (Integer index : tempMap.keySet()) {
            if (tempMap.get(index)) {
                markStrList.add(data.get(index));
            }
        }
        return markStrList;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
        // Starts an empty selection map, which showView hands to the adapter when it first builds
        // the grid.
        choiceMap = new HashMap<>();
    }

    @Override
    public void showView() {
        // The grid is built on the first show only; data stays non-null afterwards, so later shows
        // keep the same list and selections.
        if (data == null) {
            recycle_inter_remark.setLayoutManager(new GridLayoutManager(getContext(), 3));
            // Same margin formula as the person view but with dip2px of 100. On a 1080 px screen
            // where that returns 300, (1080 - 900) / 3 = 60, giving 30 on every side of a cell.
            int with = (ScreenUtils.getScreenWidth(getContext()) - 3 * AppUtils.dip2px(getContext(), (float) (25 * 4))) / 3;
            data = callBack.getData();
            choiceRemarkAdapter = new ChoiceRemarkAdapter(data, getContext(), with, choiceMap);
            choiceRemarkAdapter.setOnItemClickListener(this);
            recycle_inter_remark.setAdapter(choiceRemarkAdapter);
        }
        super.showView();
    }

    @Override
    public void onItemClick(View view, int viewType, String data, int position) {

    }

    public interface CallBack {
        void clickCloseMarkView();

        void clickConfirmMark(List<String> markList);

        List<String> getData();
    }

    static class ChoiceRemarkAdapter extends BaseRecyclerAdapter<String> {
        int margin = 0;
        HashMap<Integer, Boolean> choiceMap;

        public ChoiceRemarkAdapter(List<String> data, Context context, int margin, HashMap<Integer, Boolean> choiceMap) {
            super(data, context);
            this.margin = margin;
            this.choiceMap = choiceMap;
        }

        @Override
        public BaseHolder<String> getHolder(View view, int viewType) {
            return new RemarkHolder(view, context);
        }

        public HashMap<Integer, Boolean> getChoiceMap() {
            return choiceMap;
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_remark;
        }

        class RemarkHolder extends BaseHolder<String> {
            @BindView(R.id.tv_item_remark)
            AppCompatTextView tv_item_remark;

            public RemarkHolder(View itemView, Context context) {
                super(itemView, context);
            }

            @Override
            public void setData(String data, int position) {
                tv_item_remark.setText(data);
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
                layoutParams.rightMargin = margin / 2;
                layoutParams.leftMargin = margin / 2;
                layoutParams.topMargin = margin / 2;
                layoutParams.bottomMargin = margin / 2;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RemarkHolder.super.onClick(v);
                        // First tap stores true and each later tap flips the flag, so a cell is
                        // selected after an odd number of taps.
                        if (choiceMap.containsKey(getAdapterPosition())) {
                            choiceMap.put(getAdapterPosition(), !choiceMap.get(getAdapterPosition()));
                        } else {
                            choiceMap.put(getAdapterPosition(), true);
                        }
                        notifyDataSetChanged();
                    }
                });
                // containsKey comes first so that get is only unboxed for a key that is present.
                itemView.setSelected(choiceMap.containsKey(position) && choiceMap.get(position));
                tv_item_remark.setSelected(choiceMap.containsKey(position) && choiceMap.get(position));
            }
        }
    }
}
