/*
 * Shows a bottom panel where the user toggles any number of labels in a three-column grid, then
 * confirms or closes it. The labels come from CallBack.getData the first time showView runs, which
 * is also when the adapter is built. The adapter shares a position-to-flag map with this view;
 * each cell tap flips the tapped position's flag, and on confirm getMarkList turns the flags back
 * into label strings for CallBack.clickConfirmMark. setCallBack must come before the first
 * showView, since that call needs both the callback and the map it creates.
 */
package com.soldebex.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.core.utils.ScreenUtils;
import com.soldebex.app.user.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ChoiceRemarkView extends BaseBottomView implements View.OnClickListener,
        BaseRecyclerAdapter.OnRecyclerViewItemClickListener<String> {

    private RecyclerView recycle_inter_remark;
    /**
     * 选择标识确定按钮
     */
    private AppCompatTextView tv_inter_confirm_remark_btn;
    private String btnStr;
    private CallBack callBack;
    /**
     * 选择标识
     */
    private ChoiceRemarkAdapter choiceRemarkAdapter;
    private View img_travel_close;

    /**
     * 存放已点击的标识的位置
     */
    private HashMap<Integer, Boolean> choiceMap;
    /**
     * 可选择的数据
     */
    private List<String> data;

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
        recycle_inter_remark = findViewById(R.id.recycle_inter_remark);
        tv_inter_confirm_remark_btn = findViewById(R.id.tv_inter_confirm_remark_btn);
        tv_inter_confirm_remark_btn.setOnClickListener(this);
        img_travel_close = findViewById(R.id.img_travel_close);
        img_travel_close.setOnClickListener(this);
    }

    public void setBtnStr(String btnStr) {
        this.btnStr = btnStr;
    }

    @Override
    public void onClick(View v) {
        // Without a callback every click, including confirm and close, is ignored; so is a click
        // that isFastClick reports for v.
        if (callBack == null || isFastClick(v))
            return;
        if (tv_inter_confirm_remark_btn == v) {
            //确定提交参数
            callBack.clickConfirmMark(getMarkList());
            disMissView();
        } else if (img_travel_close == v) {
            //关闭改滑动窗口
            callBack.clickCloseMarkView();
            disMissView();
        }
    }

    /**
     * Only true entries become labels, so positions tapped an even number of times drop out. The
     * order follows the HashMap's key iteration, which is not guaranteed to be position order.
     * With nothing selected the list is empty.
     */
    private List<String> getMarkList() {
        List<String> result = new ArrayList<>();

        Set<Integer> set = choiceRemarkAdapter.getChoiceMap().keySet();
        for (int i:set) {
            if (choiceRemarkAdapter.getChoiceMap().get(i).booleanValue()) {
                result.add(data.get(i));
            }
        }
        return result;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
        // Each call starts an empty map, but the adapter only receives the map that exists when
        // showView first builds it.
        choiceMap = new HashMap<>();
    }

    @Override
    public void showView() {
        // data doubles as a first-show flag, so the grid is built once and later shows keep the
        // earlier selections.
        if (data == null) {
            //选择标识
            recycle_inter_remark.setLayoutManager(new GridLayoutManager(getContext(), 3));
            // Width left after three 100dp cells, split three ways; e.g. a 1080 px screen with
            // dip2px returning 300 gives (1080 - 900) / 3 = 60, i.e. 30 px on every side of a
            // cell.
            int margin = ScreenUtils.getScreenWidth(getContext()) - (AppUtils.dip2px(getContext(), 100) * 3);
            margin /= 3;
            data = callBack.getData();

            choiceRemarkAdapter = new ChoiceRemarkAdapter(data, getContext(),
                    margin, choiceMap);
            choiceRemarkAdapter.setOnItemClickListener(this);
            recycle_inter_remark.setAdapter(choiceRemarkAdapter);
        }
        super.showView();
    }

    @Override
    public void onItemClick(View view, int type, String data, int pos) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_choice_remark;
    }

    public interface CallBack {
        /**
         * 确定选择标识
         * @param data
         */
        void clickConfirmMark(List<String> data);

        /**
         * 关闭标识选择框
         */
        void clickCloseMarkView();

        /**
         * 获取需要选择的数据
         *
         * @return
         */
        List<String> getData();
    }

    static class ChoiceRemarkAdapter extends BaseRecyclerAdapter<String> {
        int margin = 0;
        /**
         * Keys are adapter positions; a missing key means never tapped, and a false value means
         * selected and then deselected.
         */
        HashMap<Integer, Boolean> choiceMap;

        public ChoiceRemarkAdapter(List<String> result, Context context, int margin,
                                   HashMap<Integer, Boolean> choiceMap) {
            super(result, context);
            this.margin = margin;
            this.choiceMap = choiceMap;
        }

        @Override
        public BaseHolder<String> getHolder(View v, int viewType) {
            return new RemarkHolder(v, context);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_remark;
        }

        public HashMap<Integer, Boolean> getChoiceMap() {
            return choiceMap;
        }

        class RemarkHolder extends BaseHolder<String> {
            @BindView(R.id.tv_item_remark)
            AppCompatTextView tv_item_remark;

            public RemarkHolder(View itemView, Context context) {
                super(itemView, context);
            }

            @Override
            public void setData(String bean, final int position) {
                tv_item_remark.setText(bean);
                // The cast holds because the grid uses a GridLayoutManager; all four margins get
                // half the spacing, so rows are spaced like columns.
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
                layoutParams.rightMargin = margin / 2;
                layoutParams.leftMargin = margin / 2;
                layoutParams.topMargin = margin / 2;
                layoutParams.bottomMargin = margin / 2;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RemarkHolder.super.onClick(v);
                        // The first tap on a position adds true and later taps flip the stored
                        // value, so entries are never removed. getAdapterPosition is read at click
                        // time because the listener is set again on each bind.
                        if (choiceMap.containsKey(getAdapterPosition())) {
                            choiceMap.put(getAdapterPosition(), !choiceMap.get(getAdapterPosition()));
                        } else {
                            choiceMap.put(getAdapterPosition(), true);
                        }
                        notifyDataSetChanged();
                    }
                });
                // containsKey is checked first, so get is never unboxed from a missing entry.
                itemView.setSelected(choiceMap.containsKey(position)
                        && choiceMap.get(position));
                tv_item_remark.setSelected(choiceMap.containsKey(position)
                        && choiceMap.get(position));
            }
        }
    }

}
