/*
 * Bottom panel that shows an order's passengers in a list and its chosen seats as a row of
 * labelled views. initMyView creates the passenger list and its adapter, and setData refills both
 * from an InterOrderInfo: each passenger becomes an InterContact entry and each seat number
 * becomes a label view. Two string flags in the order decide whether the list and the seat row are
 * visible, and the close button hides the panel.
 */
package com.soldebex.app.user.activity.intercity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.intercity.activity.InterPassengerShowAdapter;
import com.soldebex.app.user.travel.module.InterContact;
import com.soldebex.app.user.travel.module.InterOrderInfo;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.view.BaseBottomView;

import java.util.ArrayList;
import java.util.List;

public class InterTravelPassengerView extends BaseBottomView {
    @BindView(R.id.recycler_inter_passenger)
    RecyclerView recycler_inter_passenger;
    @BindView(R.id.ln_bottom_seat)
    LinearLayout ln_bottom_seat;
    @BindView(R.id.ln_bottom)
    LinearLayout ln_bottom;
    /**
     * Passenger entries handed to the adapter; created as an ArrayList so the cast when building
     * the adapter holds.
     */
    private List<InterContact> contactList;
    private InterPassengerShowAdapter interPassengerShowAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_inter_passenger_info;
    }

    public InterTravelPassengerView(Context context) {
        super(context);
    }

    public InterTravelPassengerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterTravelPassengerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * setData relies on this having run first, since it reuses contactList and the adapter;
     * recycler setup is delegated to AppUtils.setRecycler.
     */
    @Override
    protected void initMyView() {
        contactList = new ArrayList<>();
        interPassengerShowAdapter = new InterPassengerShowAdapter((ArrayList<InterContact>) contactList, getContext(), false);
        AppUtils appUtils = new AppUtils();
        appUtils.setRecycler(interPassengerShowAdapter, recycler_inter_passenger, 1, -1, -1);
    }

    public void setData(InterOrderInfo interOrderInfo) {
        // A null passenger list leaves the entries from the previous call in place.
        if (null != interOrderInfo.getPassengerList()) {
            contactList.clear();
            for (InterOrderInfo.Passenger passenger : interOrderInfo.getPassengerList()) {
                InterContact contact = new InterContact();
                contact.setIdNum(passenger.getIdNum());
                contact.setName(passenger.getName());
                contact.setPhone(passenger.getPhone());
                contactList.add(contact);
            }
            interPassengerShowAdapter.notifyDataSetChanged();
        }
        // The seat row is emptied first so repeated calls do not stack labels. Each seat string
        // must parse as an integer, or parseInt throws NumberFormatException.
        List<String> seatList = interOrderInfo.getSeats();
        if (null != seatList) {
            ln_bottom.setVisibility(View.VISIBLE);
            ln_bottom_seat.removeAllViews();
            for (int i = 0; i < seatList.size(); i++) {
                addLineSeatShow(Integer.parseInt(seatList.get(i)));
            }
        } else {
            ln_bottom.setVisibility(View.GONE);
        }
        // Only the exact string "1" shows the list. The next line replaces the ln_bottom
        // visibility chosen from the seat list above, so the seat row follows chooseSeatType while
        // its contents still come from getSeats.
        recycler_inter_passenger.setVisibility(interOrderInfo.getNeedPersonInfo().equals("1") ? View.VISIBLE : View.GONE);
        ln_bottom.setVisibility(interOrderInfo.getChooseSeatType().equals("1") ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.btn_close})
    public void clickView(View view) {
        if (view.getId() == R.id.btn_close) {
            disMissView();
        }
    }

    //添加座位提示
    private void addLineSeatShow(int seatNum) {
        View view = AppUtils.gainView(R.layout.view_seat_in_dialog);
        AppCompatTextView appCompatTextView = view.findViewById(R.id.tv_seat);
        // Seat numbers 1 to 6 map to fixed position labels, from the front passenger seat to the
        // rear right; any other number leaves the text as the layout sets it.
        switch (seatNum) {
            case 1:
                appCompatTextView.setText("副驾");
                break;
            case 2:
                appCompatTextView.setText("中左");
                break;
            case 3:
                appCompatTextView.setText("中右");
                break;
            case 4:
                appCompatTextView.setText("后左");
                break;
            case 5:
                appCompatTextView.setText("后中");
                break;
            case 6:
                appCompatTextView.setText("后右");
                break;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 5 dp right margin between seat labels, converted to pixels with the application context.
        params.rightMargin = AppUtils.dip2px(LocationApplication.getContext(), 5);
        ln_bottom_seat.addView(view, params);
    }
}
