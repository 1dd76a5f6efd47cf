/*
 * Lists passengers with their name and formatted ID number and, when canEdit is true, a delete
 * control on each row. A delete tap removes that contact from mInfos, redraws the list and then
 * tells the Callback which contact was removed. getContactUserIds joins the ids of the contacts
 * still shown into one comma-separated string.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.travel.module.InterContact;
import com.soldebex.app.user.util.AppUtils;

import java.util.List;

public class InterPassengerShowAdapter extends BaseRecyclerAdapter<InterContact> {
    /**
     * Fixed at construction, and false hides the delete control on every row.
     */
    private boolean canEdit=true;
    public InterPassengerShowAdapter(List<InterContact> infos, Context context,boolean canEdit) {
        super(infos, context);
        this.canEdit=canEdit;
    }

    @Override
    public BaseHolder<InterContact> getHolder(View v, int viewType) {
        return new PassengerHolder(v, v.getContext());
    }

    class PassengerHolder extends BaseHolder<InterContact> {
        @BindView(R.id.passengerName)
        AppCompatTextView passengerName;

        @BindView(R.id.delPassenger)
        View delPassenger;
        @BindView(R.id.passengerIdNo)
        AppCompatTextView passengerIdNo;

        /**
         * Kept so a delete removes this exact item instead of depending on a position that may
         * have shifted.
         */
        private InterContact data;

        public PassengerHolder(View itemView, Context context) {
            super(itemView, context);
        }

        @Override
        public void setData(InterContact data, int position) {
            this.data = data;
            passengerName.setText(data.getName());
            // The ID number passes through AppUtils.gainIdNoFormatStr and is shown after a fixed
            // label.
            passengerIdNo.setText("身份证号：" + AppUtils.gainIdNoFormatStr(data.getIdNum()));
            delPassenger.setVisibility(canEdit?View.VISIBLE:View.GONE);
        }

        @OnClick({R.id.delPassenger})
        public void clickView(View v) {
            switch (v.getId()) {
                case R.id.delPassenger:
                    // Removes the first element equal to data, so earlier removals above this row
                    // do not affect which item goes.
                    mInfos.remove(data);
                    notifyDataSetChanged();
                    // The list is already updated when del runs, so the receiver sees the contact
                    // gone; callback must be set before any delete tap.
                    callback.del(data);
                    break;
            }
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private Callback callback;

    public interface Callback {
        void del(InterContact info);

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_inter_passenger_show;
    }
    public String getContactUserIds(){
        // Each id is followed by a comma and the final comma is cut off, so ids 3 and 7 give
        // "3,7", and an empty or null list gives "".
        StringBuffer contactIds = new StringBuffer();
        if (mInfos!=null){
            for (InterContact contact:mInfos){
                contactIds.append(contact.getId());
                contactIds.append(",");
            }
        }
        return (contactIds.length() > 0) ? (contactIds.substring(0, contactIds.length() - 1)) : "";
    }
}
