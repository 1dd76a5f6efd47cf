/*
 * Bottom sheet that lets the user pick a passenger count from 1 to 6 in a three-column grid.
 * initMyView builds the grid and an adapter that holds the selected index, and onItemClick,
 * setCurrentNum and resetShow keep currentNum one above that index. The confirm button copies the
 * adapter's selection into currentNum before calling the CallBack. The close button calls the
 * CallBack and dismisses the sheet. Neither button does anything until setCallBack has supplied a
 * listener.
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
import java.util.List;

public class ChoicePersonNumView extends BaseBottomView implements View.OnClickListener, BaseRecyclerAdapter.OnRecyclerViewItemClickListener<String> {
    private RecyclerView recycle_inter_num;
    private AppCompatTextView tv_inter_confirm_person_btn;
    private View img_travel_close;
    private String btnStr;//按钮显示文字
    private CallBack callBack;
    /**
     * Chosen count, set one above the adapter's selected index by each method here that changes
     * the selection; it stays 0 until one of them runs.
     */
    private int currentNum; //1-6
    private ChoicePersonNumAdapter choicePersonNumAdapter;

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
        recycle_inter_num = (RecyclerView) findViewById(R.id.recycle_inter_num);
        tv_inter_confirm_person_btn = findViewById(R.id.tv_inter_confirm_person_btn);
        tv_inter_confirm_person_btn.setOnClickListener(this);
        img_travel_close = findViewById(R.id.img_travel_close);
        img_travel_close.setOnClickListener(this);
        recycle_inter_num.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Cell margin in pixels: the screen width minus three times dip2px of 80, split three
        // ways. On a 1080 px screen where dip2px returns 240, this is (1080 - 720) / 3 = 120,
        // which the holder turns into 60 left and right and 30 top and bottom.
        int with = (ScreenUtils.getScreenWidth(getContext()) - 3 * AppUtils.dip2px(getContext(), (float) (20 * 4))) / 3;
        choicePersonNumAdapter = new ChoicePersonNumAdapter(getData(), getContext(), with);
        choicePersonNumAdapter.setOnItemClickListener(this);
        recycle_inter_num.setAdapter(choicePersonNumAdapter);

    }

    public void setBtnStr(String btnStr) {
        this.btnStr = btnStr;
    }

    /**
     * Labels "1" to "6", so a label's position is its count minus one, which the index arithmetic
     * in this class relies on.
     */
    private List<String> getData() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            data.add(String.valueOf(i + 1));
        }
        return data;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_choice_person_num;
    }

    @Override
    public void onClick(View v) {
        // The click is dropped when there is no CallBack or when isFastClick reports a repeat tap.
        if (callBack == null || isFastClick(v)) {
            return;
        }
        if (tv_inter_confirm_person_btn == v) {
            // Reads the adapter's index, which a tap in the grid updates directly. The sheet stays
            // open after confirm.
            currentNum = choicePersonNumAdapter.getCurrentSelectPos() + 1;
            callBack.clickConfirmPerson();
        } else if (img_travel_close == v) {
            callBack.clickClosePersonView();
            disMissView();
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Goes back to a count of 1 with the first cell highlighted; the adapter must already exist,
     * so initMyView has to have run.
     */
    public void resetShow(){
        currentNum = 1;
        choicePersonNumAdapter.setCurrentSelectPos(0);
        setBtnShow();
    }

    @Override
    public void onItemClick(View view, int viewType, String data, int position) {
        currentNum = position + 1;
        setBtnShow();
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
        // Before the adapter exists only currentNum is stored, and the adapter that initMyView
        // creates starts at index 0.
        if (this.choicePersonNumAdapter != null) {
            choicePersonNumAdapter.setCurrentSelectPos(currentNum - 1);
        }
        setBtnShow();
    }

    private void setBtnShow() {

    }

    public interface CallBack {
        void clickClosePersonView();

        void clickConfirmPerson();
    }

    static class ChoicePersonNumAdapter extends BaseRecyclerAdapter<String> {
        /**
         * Index of the highlighted cell, 0 to 5; any change redraws every cell through
         * notifyDataSetChanged.
         */
        private int currentSelectPos;
        int margin = 0;

        public ChoicePersonNumAdapter(List<String> data, Context context, int margin) {
            super(data, context);
            this.margin = margin;
        }

        @Override
        public BaseHolder<String> getHolder(View view, int viewType) {
            return new CarPoolingHolder(view, context);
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
            public void setData(String data, int position) {
                tv_item_person.setText(data);
                // The cast holds because initMyView gives the RecyclerView a GridLayoutManager.
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
                layoutParams.rightMargin = margin / 2;
                layoutParams.leftMargin = margin / 2;
                layoutParams.topMargin = margin / 4;
                layoutParams.bottomMargin = margin / 4;
                // The listener reads getAdapterPosition when the tap happens, so the stored index
                // matches the cell's current place even after it is rebound.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CarPoolingHolder.super.onClick(v);
                        currentSelectPos = getAdapterPosition();
                        notifyDataSetChanged();
                    }
                });
                // Only the cell at the selected index is highlighted, so a full redraw moves the
                // highlight.
                itemView.setSelected(position == currentSelectPos);
                tv_item_person.setSelected(position == currentSelectPos);
            }
        }
    }
}
