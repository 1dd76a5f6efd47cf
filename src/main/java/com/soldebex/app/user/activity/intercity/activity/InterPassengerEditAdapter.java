/*
 * Shows contacts as selectable passenger rows and tracks which are ticked in checkList, a Boolean
 * list kept index-aligned with the adapter's mInfos. Row taps and check-box clicks flip entries,
 * while edit and delete taps are forwarded to the Callback with the row's item and position. Each
 * selection change ends with chechSelect reporting whether anything is ticked. The update methods
 * rewrite mInfos and checkList together, and gainData reads them together to return the ticked
 * contacts. setCallback must be called before any row is clicked or the data is updated.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.travel.module.InterContact;
import com.soldebex.app.user.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class InterPassengerEditAdapter extends BaseRecyclerAdapter<InterContact> {
    /**
     * Holds one flag per entry in mInfos at the same index, and every method that adds or removes
     * items changes both lists.
     */
    ArrayList<Boolean> checkList = new ArrayList<>();

    public InterPassengerEditAdapter(List<InterContact> infos, Context context) {
        super(infos, context);
        // Starts with nothing selected: one false per initial contact.
        for (int i = 0; i < infos.size(); i++) {
            checkList.add(false);
        }
        setOnItemClickListener(new OnRecyclerViewItemClickListener<InterContact>() {
            @Override
            public void onItemClick(View view, int viewType, InterContact data, int position) {
                // A row tap toggles its flag, for example false to true, then redraws only that
                // row so its check box matches.
                checkList.set(position, !checkList.get(position));
                notifyItemChanged(position);
                chechSelect();
            }
        });

    }

    /**
     * Stops at the first ticked entry, and an empty or all-false list reports false to select.
     */
    private void chechSelect() {
        boolean flag = false;
        for (int i = 0; i < checkList.size(); i++) {
            if (checkList.get(i)) {
                flag = true;
                break;
            }
        }
        callback.select(flag);
    }

    /**
     * Replaces all contacts and clears every selection, so select then receives false.
     */
    public void upateInfosNormal(List<InterContact> infos) {
        mInfos.clear();
        mInfos.addAll(infos);
        checkList.clear();
        for (int i = 0; i < infos.size(); i++) {
            checkList.add(false);
        }
        notifyDataSetChanged();
        chechSelect();
    }
    public void addLastDataAfterAdd(List<InterContact> infos) {
        // Appends only the last element of infos, and that contact starts ticked; infos must be
        // non-empty.
        mInfos.add(infos.get(infos.size() - 1));
        checkList.add(true);
        notifyDataSetChanged();
        chechSelect();
    }
    @Override
    public BaseHolder<InterContact> getHolder(View v, int viewType) {
        return new PassengerHolder(v, v.getContext());
    }

    /**
     * Removing from both lists keeps later indices aligned: removing index 1 of [a,b,c] moves c
     * and its flag to index 1 together.
     */
    public void remove(int position) {
        mInfos.remove(position);
        checkList.remove(position);
        notifyDataSetChanged();
        chechSelect();
    }

    /**
     * Replaces a contact in place and keeps its tick state at pos.
     */
    public void updateData(int pos, InterContact bean) {
        mInfos.set(pos, bean);
        notifyItemChanged(pos);
        chechSelect();
    }

    class PassengerHolder extends BaseHolder<InterContact> {
        @BindView(R.id.passengerName)
        AppCompatTextView passengerName;

        @BindView(R.id.passengerIdNo)
        AppCompatTextView passengerIdNo;
        @BindView(R.id.ck_passenger)
        CheckBox ck_passenger;
        /**
         * setData sets this to the row's position, and clickView uses it to index mInfos and
         * checkList.
         */
        private int pos = -1;

        public PassengerHolder(View itemView, Context context) {
            super(itemView, context);
        }

        @Override
        public void setData(InterContact data, int position) {
            this.pos = position;
            passengerName.setText(data.getName());
            passengerIdNo.setText(AppUtils.gainIdNoFormatStr(data.getIdNum()));
            // Reading the flag on every bind makes a recycled row show this item's state, not the
            // previous item's.
            ck_passenger.setChecked(checkList.get(position));
        }

        @OnClick({R.id.edit, R.id.ck_passenger, R.id.del})
        public void clickView(View v) {
            switch (v.getId()) {
                case R.id.edit:
                    callback.edit(mInfos.get(pos), pos);
                    break;
                case R.id.del:
                    callback.del(mInfos.get(pos), pos);
                    break;
                case R.id.ck_passenger:
                    // The check box has already toggled itself when the click arrives, so its
                    // isChecked value is copied into checkList.
                    checkList.set(pos, ck_passenger.isChecked());
                    notifyItemChanged(pos);
                    chechSelect();
                    break;
            }
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private Callback callback;

    public interface Callback {
        void edit(InterContact bean, int pos);

        void del(InterContact bean, int pos);

        void select(boolean check);
    }

    /**
     * Walks checkList in order, so the result keeps list order; flags [true,false,true] give items
     * 0 and 2.
     */
    public List<InterContact> gainData() {
        List<InterContact> data = new ArrayList<>();
        for (int i = 0; i < checkList.size(); i++) {
            if (checkList.get(i)) data.add(mInfos.get(i));
        }
        return data;
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_inter_passenger_edit;
    }

}
