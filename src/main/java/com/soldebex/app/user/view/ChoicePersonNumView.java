/*
 * Shows a bottom panel where the user picks a passenger count from a three-column grid labelled 1
 * to 6, then confirms or closes it. initMyView builds the grid and its adapter, which holds the
 * selected position. A cell tap moves that position and redraws all cells, and the confirm button
 * turns it into currentNum (position + 1) before calling CallBack.clickConfirmPerson. Callers read
 * the result with getCurrentNum, and can preselect or reset it through setCurrentNum and
 * resetShow, which push the position back into the adapter.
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
import java.util.List;

public class ChoicePersonNumView extends BaseBottomView implements View.OnClickListener,
        BaseRecyclerAdapter.OnRecyclerViewItemClickListener<String> {

    private RecyclerView recycle_inter_num;
    /**
     * 选择人数确定按钮
     */
    private AppCompatTextView tv_inter_confirm_person_btn;
    private String btnStr;
    private CallBack callBack;
    /**
     * 已选择的人数
     */
    private int currentNum;
    /**
     * 选择人数
     */
    private ChoicePersonNumAdapter choicePersonNumAdapter;
    private View img_travel_close;

    public ChoicePersonNumView(Context context) {
        super(context);
    }

    public ChoicePersonNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChoicePersonNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initMyView() {
        recycle_inter_num = findViewById(R.id.recycle_inter_num);
        tv_inter_confirm_person_btn = findViewById(R.id.tv_inter_confirm_person_btn);
        tv_inter_confirm_person_btn.setOnClickListener(this);
        img_travel_close = findViewById(R.id.img_travel_close);
        img_travel_close.setOnClickListener(this);
        //选择人数
        recycle_inter_num.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Width left after three 80dp cells, split three ways; e.g. a 1080 px wide screen with
        // dip2px returning 240 gives (1080 - 720) / 3 = 120, which each cell splits as 60 px left
        // and 60 px right.
        int margin = ScreenUtils.getScreenWidth(getContext()) - (AppUtils.dip2px(getContext(), 80) * 3);
        margin /= 3;
        choicePersonNumAdapter = new ChoicePersonNumAdapter(getData(), getContext(), margin);
        choicePersonNumAdapter.setOnItemClickListener(this);
        recycle_inter_num.setAdapter(choicePersonNumAdapter);
    }

    public void setBtnStr(String btnStr) {
        this.btnStr = btnStr;
    }

    /**
     * Labels "1" to "6", so the label at position p is p + 1.
     */
    private List<String> getData() {
        List<String> personNum = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            personNum.add(String.valueOf(i + 1));
        }
        return personNum;
    }

    @Override
    public void onClick(View v) {
        // Without a callback every click here is ignored, and so is a click that isFastClick
        // reports for v.
        if (callBack == null || isFastClick(v))
            return;
        // The confirm branch recomputes currentNum from the adapter rather than relying on
        // onItemClick, so the count matches the highlighted cell; this branch does not dismiss the
        // panel.
        if (tv_inter_confirm_person_btn == v) {
            //确定提交参数
            currentNum = choicePersonNumAdapter.getCurrentSelectPos() + 1;
            callBack.clickConfirmPerson();
        } else if (img_travel_close == v) {
            //关闭改滑动窗口
            callBack.clickClosePersonView();
            disMissView();
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 重置人数显示
     */
    public void resetShow() {
        // Needs initMyView to have run, because the adapter is used without a null check; position
        // 0 means one person.
        currentNum = 1;
        choicePersonNumAdapter.setCurrentSelectPos(0);
        setBtnShow();
    }

    @Override
    public void onItemClick(View view, int type, String data, int pos) {
        currentNum = pos + 1;
        setBtnShow();
    }

    private void setBtnShow() {
    }

    public int getCurrentNum() {
        return currentNum;
    }

    /**
     * E.g. setCurrentNum(3) highlights the cell labelled "3" at position 2; before initMyView only
     * the number is stored.
     */
    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
        if (choicePersonNumAdapter != null) {
            choicePersonNumAdapter.setCurrentSelectPos(currentNum - 1);
        }
        setBtnShow();
    }

    public interface CallBack {
        void clickConfirmPerson();

        void clickClosePersonView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_choice_person_num;
    }

    /**
     * Single-select adapter: currentSelectPos starts at 0, so the first cell is highlighted until
     * another is chosen.
     */
    static class ChoicePersonNumAdapter extends BaseRecyclerAdapter<String> {
        private int currentSelectPos;
        int margin = 0;

        public ChoicePersonNumAdapter(List<String> result, Context context, int margin) {
            super(result, context);
            this.margin = margin;
        }

        @Override
        public BaseHolder<String> getHolder(View v, int viewType) {
            return new CarPoolingHolder(v, context);
        }

        public int getCurrentSelectPos() {
            return currentSelectPos;
        }

        public void setCurrentSelectPos(int currentSelectPos) {
            this.currentSelectPos = currentSelectPos;
            notifyDataSetChanged();
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_person_num;
        }

        class CarPoolingHolder extends BaseHolder<String> {
            @BindView(R.id.tv_item_person)
            AppCompatTextView tv_item_person;

            public CarPoolingHolder(View itemView, Context context) {
                super(itemView, context);
            }

            @Override
            public void setData(String bean, final int position) {
                tv_item_person.setText(bean);
                // The cast holds because the grid is laid out by a GridLayoutManager; each cell
                // gets half the spacing on each side and a quarter above and below.
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
                layoutParams.rightMargin = margin / 2;
                layoutParams.leftMargin = margin / 2;
                layoutParams.topMargin = margin / 4;
                layoutParams.bottomMargin = margin / 4;
                // The listener is set again on every bind, so it reads the tapped position through
                // getAdapterPosition instead of the captured position.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CarPoolingHolder.super.onClick(v);
                        currentSelectPos = getAdapterPosition();
                        // Rebinding every cell lets the old cell lose the selected state and the
                        // new one gain it.
                        notifyDataSetChanged();
                    }
                });
                itemView.setSelected(position == currentSelectPos);
                tv_item_person.setSelected(position == currentSelectPos);
            }
        }
    }
}
