/*
 * Lists saved passenger contacts with a checkbox each and keeps one Boolean per row in checkList,
 * indexed like mInfos. Tapping a row flips its flag, tapping the checkbox copies the box's state,
 * and every later change to the list or flags ends in chechSelect, which tells the callback
 * whether any row is checked. Delete and edit taps only report the contact and position to the
 * callback; remove and updateData apply such changes here. gainData returns the checked contacts
 * in list order. setCallback must come first, since chechSelect calls the callback without a null
 * check.
 */
package com.brisalor.user.activity.intercity.activity;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisalor.user.R;
import com.brisalor.user.activity.base.baseadapter.BaseHolder;
import com.brisalor.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.brisalor.user.travel.module.InterContact;
import com.brisalor.user.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class InterPassengerEditAdapter extends BaseRecyclerAdapter<InterContact> {
    private Callback callback;
    /**
     * Must stay the same length as mInfos with matching indexes; setData and gainData read it by
     * position.
     */
    ArrayList<Boolean> checkList = new ArrayList();

    public InterPassengerEditAdapter(List<InterContact> infos, Context context) {
        super(infos, context);
        // Every row starts unchecked, and no callback is sent here.
        for (int i = 0; i < infos.size(); i++) {
            checkList.add(false);
        }
        setOnItemClickListener(new OnRecyclerViewItemClickListener<InterContact>() {
            @Override
            public void onItemClick(View itemView, int viewId, InterContact data, int position) {
                // Row taps flip the flag, so false becomes true, then redraw that row so its
                // checkbox matches.
                checkList.set(position, !checkList.get(position));
                notifyItemChanged(position);
                chechSelect();
            }
        });
    }

    /**
     * isSelectAll turns true at the first checked entry, so it means at least one is checked; an
     * empty list reports false.
     */
    private void chechSelect() {
        boolean isSelectAll = false;
        for (int i = 0; i < checkList.size(); i++) {
            if (checkList.get(i)) {
                isSelectAll = true;
                break;
            }
        }
        callback.select(isSelectAll);
    }

    //一般更新数据 全部都不选
    public void upateInfosNormal(List<InterContact> mInfos1) {
        // Replaces every contact and resets all flags to unchecked, so the callback hears false
        // here.
        mInfos.clear();
        mInfos.addAll(mInfos1);
        checkList.clear();
        for (int i = 0; i < mInfos1.size(); i++) {
            checkList.add(false);
        }
        notifyDataSetChanged();
        chechSelect();

    }

    //添加数据之后，只是中最新添加的数据
    public void addLastDataAfterAdd(List<InterContact> mInfos1) {
        // Appends only the last element of the given list, already checked, and keeps existing
        // flags; an empty list makes get(-1) throw.
        mInfos.add(mInfos1.get(mInfos1.size() - 1));
        checkList.add(true);
        notifyDataSetChanged();
        chechSelect();
    }

    @Override
    public BaseHolder<InterContact> getHolder(View v, int type) {
        return new PassengerHolder(v, v.getContext());
    }


    class PassengerHolder extends BaseHolder<InterContact> {


        @BindView(R.id.passengerName)
        AppCompatTextView passengerName;

        @BindView(R.id.passengerIdNo)
        AppCompatTextView passengerIdNo;

        @BindView(R.id.ck_passenger)
        CheckBox ck_passenger;

        /**
         * Holds -1 until setData runs; clickView indexes by it, so a row must be bound before it
         * is clicked.
         */
        private int pos = -1;

        public PassengerHolder(View itemView, Context c) {
            super(itemView, c);
        }

        @Override
        public void setData(InterContact data, int pos) {
            this.pos = pos;
            passengerName.setText(data.getName());
            String idNo = data.getIdNum();
            passengerIdNo.setText(AppUtils.gainIdNoFormatStr(idNo));
            // Checkbox state is restored from checkList, since holders are reused across rows.
            ck_passenger.setChecked(checkList.get(pos));
        }

        @OnClick({R.id.del,R.id.edit,R.id.ck_passenger})
        public void clickView(View view){
            switch (view.getId()){
                case R.id.ck_passenger:
                    // The click has already changed the box, so its current value is stored rather
                    // than flipped.
                    checkList.set(pos, ck_passenger.isChecked());
                    notifyItemChanged(pos);
                    chechSelect();
                    break;
                case R.id.del:
                    // Only reports the request; the row stays until remove is called.
                    callback.del(mInfos.get(pos),pos);
                    break;
                case R.id.edit:
                    callback.edit(mInfos.get(pos),pos);
                    break;

            }
        }
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.item_inter_passenger_edit;
    }


    public interface Callback {
        void del(InterContact interContact,int pos);

        void edit(InterContact interContact,int pos);

        void select(boolean select);
    }

    /**
     * Removes the contact and its flag together so indexes stay aligned; removing the only checked
     * row turns the reported selection false.
     */
    public void remove(int pos) {
        mInfos.remove(pos);
        checkList.remove(pos);
        notifyDataSetChanged();
        chechSelect();
    }

    /**
     * Replaces the contact but keeps its check flag.
     */
    public void updateData(int pos, InterContact contactBean) {
        mInfos.set(pos, contactBean);
        notifyItemChanged(pos);
        chechSelect();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Collects contacts whose flag is true, in list order; with none checked the result is an
     * empty list.
     */
    public List<InterContact> gainData() {
        List<InterContact> list = new ArrayList<>();
        for (int i = 0; i < checkList.size(); i++) {
            if (checkList.get(i)) {
                list.add(mInfos.get(i));
            }
        }
        return list;
    }
}
