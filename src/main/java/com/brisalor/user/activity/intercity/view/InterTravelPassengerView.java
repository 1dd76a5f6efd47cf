/*
 * Shows a bottom panel listing the passengers and seats of an inter-city order. initMyView sets up
 * a vertical RecyclerView over a list that setData refills from the order's passengers, and
 * setData also adds one label view per seat number. The visibility of the passenger list and of
 * the seat row follows two "1" flags in the order. The close button hides the panel through
 * disMissView.
 */
package com.brisalor.user.activity.intercity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisalor.user.R;
import com.brisalor.user.activity.intercity.activity.InterPassengerShowAdapter;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.travel.module.InterContact;
import com.brisalor.user.travel.module.InterOrderInfo;
import com.brisalor.user.util.AppUtils;
import com.brisalor.user.view.BaseBottomView;

import java.util.ArrayList;
import java.util.List;

public class InterTravelPassengerView extends BaseBottomView {
    @BindView(R.id.recycler_inter_passenger)
    RecyclerView recycler_inter_passenger;

    private List<InterContact> contactList;
    private InterPassengerShowAdapter interPassengerShowAdapter;

    @BindView(R.id.ln_bottom_seat)
    LinearLayout ln_bottom_seat;
    @BindView(R.id.ln_bottom)
    LinearLayout ln_bottom;

    public InterTravelPassengerView(Context context) {
        super(context);

    }

    public InterTravelPassengerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterTravelPassengerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_inter_passenger_info;
    }

    /**
     * Hands contactList itself to the adapter, so setData refills that list in place and then
     * notifies the adapter rather than building a new one.
     */
    @Override
    protected void initMyView() {
        contactList=new ArrayList<>();
        interPassengerShowAdapter=new InterPassengerShowAdapter((ArrayList<InterContact>) contactList,getContext(),false);
        AppUtils appUtils=new AppUtils();
        appUtils.setRecycler(interPassengerShowAdapter,recycler_inter_passenger,LinearLayoutManager.VERTICAL,-1,-1);
    }



    public void setData(InterOrderInfo interOrderInfo){

        // A null passenger list keeps the previous rows; a non-null one replaces them all.
        if (interOrderInfo.getPassengerList()!=null){
            contactList.clear();
            for (InterOrderInfo.Passenger passenger:interOrderInfo.getPassengerList()
            ) {
                InterContact contact=new InterContact();
                contact.setIdNum(passenger.getIdNum());
                contact.setName(passenger.getName());
                contact.setPhone(passenger.getPhone());
                contactList.add(contact);
            }
            interPassengerShowAdapter.notifyDataSetChanged();
        }

        // Each seat string must parse as an integer, or parseInt throws. Old seat labels are
        // removed before the new ones are added.
        List<String> seats=interOrderInfo.getSeats();
        if (seats!=null){
            ln_bottom.setVisibility(VISIBLE);

            ln_bottom_seat.removeAllViews();
            for (int i = 0; i < seats.size(); i++) {
                int seatPosition=Integer.parseInt(seats.get(i));

                addLineSeatShow(seatPosition);
            }
        }else {
            ln_bottom.setVisibility(GONE);
        }
        // These two lines set the final visibility: the seat row follows chooseSeatType,
        // overriding the choice made from the seat list above.
        recycler_inter_passenger.setVisibility(interOrderInfo.getNeedPersonInfo().equals("1")?VISIBLE:View.GONE);
        ln_bottom.setVisibility(interOrderInfo.getChooseSeatType().equals("1")?VISIBLE:View.GONE);


    }


    /**
     * Numbers 1 to 6 map to the front passenger seat, middle left and right, and rear left, middle
     * and right; any other number keeps the layout's default text. Each label gets a 5 dp right
     * margin, converted to pixels.
     */
    private void addLineSeatShow(int seatPosion){
        View viewSeat= AppUtils.gainView(R.layout.view_seat_in_dialog);
        AppCompatTextView tv_seat= (AppCompatTextView) viewSeat.findViewById(R.id.tv_seat);
        switch (seatPosion){
            case 1:
                tv_seat.setText("副驾");
                break;
            case 2:
                tv_seat.setText("中左");

                break;
            case 3:
                tv_seat.setText("中右");

                break;
            case 4:
                tv_seat.setText("后左");

                break;
            case 5:
                tv_seat.setText("后中");

                break;
            case 6:
                tv_seat.setText("后右");
                break;
        }
         LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin= AppUtils.dip2px(LocationApplication.getContext(),5);
        params.rightMargin=margin;
        ln_bottom_seat.addView(viewSeat,params);

    }

    /**
     * Bound to the close button; dismisses the panel.
     */
    @OnClick(R.id.btn_close)
    public void clickView(View v){
        if(v.getId()==R.id.btn_close){
            disMissView();

        }
    }
}
