/*
 * Shows the chosen passengers as a list. Each row has a name and a formatted ID number, plus a
 * delete button when the adapter was built with canEdit. A delete tap removes the contact from the
 * adapter's list, redraws the list and reports the contact through Callback.del. getContactUserIds
 * joins the ids of the contacts still listed into one comma-separated string.
 */
package com.brisalor.user.activity.intercity.activity;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisalor.user.R;
import com.brisalor.user.activity.base.baseadapter.BaseHolder;
import com.brisalor.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.brisalor.user.travel.module.InterContact;
import com.brisalor.user.util.AppUtils;

import java.util.List;

/**
 * 乘车人Adapter
 */
public class InterPassengerShowAdapter extends BaseRecyclerAdapter<InterContact> {
    private Callback callback;
    /**
     * Fixed at construction; it decides for every row whether the delete button is shown.
     */
    private boolean canEdit;

    public InterPassengerShowAdapter(List<InterContact> list, Context context, boolean canEdit) {
        super(list, context);
        this.canEdit = canEdit;
    }

    @Override
    public BaseHolder<InterContact> getHolder(View orderView, int viewType) {
        return new PassengerHolder(orderView, orderView.getContext());
    }

    @Override
    public int getLayoutId(int itemType) {
        return R.layout.item_inter_passenger_show;
    }

    class PassengerHolder extends BaseHolder<InterContact> {
        @BindView(R.id.passengerName)
        AppCompatTextView passengerName;
        @BindView(R.id.passengerIdNo)
        AppCompatTextView passengerIdNo;
        @BindView(R.id.delPassenger)
        View delPassenger;
        private InterContact data;

        public PassengerHolder(View itemView, Context context) {
            super(itemView, context);
        }

        @Override
        public void setData(InterContact data, int position) {
            this.data = data;
            passengerName.setText(data.getName());
            passengerIdNo.setText("身份证号：" + AppUtils.gainIdNoFormatStr(data.getIdNum()));
            // GONE rather than INVISIBLE, so a hidden button takes no space in the row.
            delPassenger.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        }

        @OnClick(R.id.delPassenger)
        public void clickView(View v) {
            switch (v.getId()) {
                case R.id.delPassenger:
                    // Removes the first element equal to data, then refreshes all rows. The
                    // callback must already be set, because del is then called on it with the
                    // removed contact.
                    mInfos.remove(data);
                    notifyDataSetChanged();
                    callback.del(data);
                    break;
            }
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void del(InterContact data);
    }

    /**
     * Each id is appended with a trailing comma and the last comma is cut off, so ids 3 and 7 give
     * "3,7". An empty or null list gives "".
     */
    public String getContactUserIds() {
        StringBuffer buffer = new StringBuffer();
        if (mInfos != null) {
            for (InterContact info : mInfos) {
                buffer.append(info.getId()).append(",");
            }
        }
        return buffer.length() > 0 ? buffer.substring(0, buffer.length() - 1) : "";
    }
}
