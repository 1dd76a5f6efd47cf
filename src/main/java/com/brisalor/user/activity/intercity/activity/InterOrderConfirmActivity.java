/*
 * Shows a confirmation of an intercity order held in orderDetailWraper and leads on to payment.
 * upDateView picks a goods-delivery layout when the order's goods flag is 1, else a passenger
 * layout. Each layout routine finds its own views and hands them to shared helpers that fill
 * route, ride time, fee list, thank-you fee, notes, substitute or contact name, discount and
 * total. showPay comes from the Intent in onCreate, and orderId on every onResume. upDateView and
 * several helpers read orderDetailWraper directly, so it must hold data before they run.
 */
package com.brisalor.user.activity.intercity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisalor.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.intercity.activity.IntercityPayActivity;
import com.soldebex.app.user.activity.intercity.activity.OrderDetailAdapter;
import com.soldebex.app.user.activity.intercity.bean.CostDetailBean;
import com.soldebex.app.user.activity.intercity.bean.OrderDetailWraper;
import com.soldebex.app.user.activity.intercity.bean.OrderInfoBean;
import com.soldebex.app.user.activity.intercity.bean.PassengerInfoBean;
import com.soldebex.app.user.activity.intercity.utils.DoubleUtils;
import com.soldebex.app.user.activity.person.CommonWebActivity;
import com.soldebex.app.user.travel.module.InterPassengerOrderDetailGen2;
import com.soldebex.app.user.util.LogUtils;
import com.soldebex.app.user.util.TimeUtils;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * Registers as the presenter's order-detail callback through gainOrderDetailData, while the screen
 * content itself is read from orderDetailWraper.
 */
public class InterOrderConfirmActivity extends BaseActivity implements ConfirmOrderPresenter.OrderDetailCallBack {
    private ConfirmOrderPresenter confirmOrderPresenter;
    private OrderDetailWraper orderDetailWraper;
    private String orderId;
    private OrderDetailAdapter orderDetailAdapter;
    /**
     * Defaults to true when the Intent carries no showPay extra; false hides the pay button in
     * setCommonInfo.
     */
    private boolean showPay;
    @Override
    protected void HandleTitleBarEvent(TitleBar obj, View v) {
        // Only the left title-bar button is handled, and it closes the screen; other buttons fall
        // through the switch with no effect.
        switch (obj) {
            case LEFT:
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPay = getIntent().getBooleanExtra("showPay",true);
        confirmOrderPresenter = new ConfirmOrderPresenter(null);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so orderId is read from the Intent again each time the screen
        // comes back to the front.
        getPassengerOrderDetail();
    }


    private void getPassengerOrderDetail() {
        // Stays null when the Intent has no orderId extra; toPay forwards this value unchanged.
        orderId = getIntent().getStringExtra("orderId");
    }

    private void upDateView(){
        // Any goods-flag value other than 1, including 0, takes the passenger layout. Both
        // branches call setContentView, so the title-bar setup below runs only after the chosen
        // layout is in place.
        if(orderDetailWraper.getData().getOrderDetail().getOrderInfo().getIsGoodsOrder()==1){
            setGoodsView();
        }else{
            setPersonView();
        }
        setTitle("确认订单");
        setTitleBarColor(getResources().getColor(R.color.app_main_color));
        setBlue();
        setNavBtn(R.mipmap.ic_back_black,"");
    }


    /**
     * Goods variant: inflates the goods layout, hides both contact arrows and fills goods name,
     * weight and volume alongside the shared fields. setDJ gets a null icon here, which holds
     * because its goods branch never touches that view and this method is reached only when the
     * goods flag is 1.
     */
    private void setGoodsView(){
        OrderInfoBean orderInfoBean = orderDetailWraper.getData().getOrderDetail().getOrderInfo();
        CostDetailBean costDetailBean = orderDetailWraper.getData().getCostDetail();
        PassengerInfoBean passengerInfoBean = orderDetailWraper.getData().getCostDetail().getPassengerInfo();
        setContentView(R.layout.inter_2_confirm_order_daihuo);
        View rlStart = findViewById(R.id.rl_start);
        AppCompatTextView fromView = (AppCompatTextView) findViewById(R.id.tv_from);
        ImageView startIconView = (ImageView) findViewById(R.id.from_type);
        View start_arrow = findViewById(R.id.start_arrow);
        AppCompatTextView start_contact = findViewById(R.id.contact);
        View start_contact_arrow = findViewById(R.id.start_contact_arrow);
        View rl_to = findViewById(R.id.rl_to);
        AppCompatTextView toView = findViewById(R.id.tv_to);
        ImageView type_to = findViewById(R.id.type_to);
        View end_arrow = findViewById(R.id.end_arrow);
        AppCompatTextView end_contact = findViewById(R.id.contact_end);
        View end_contact_arrow = findViewById(R.id.end_contact_arrow);
        AppCompatTextView chengcheTime = findViewById(R.id.inter_chengche_time);


        EditText et_good_name = findViewById(R.id.et_good_name);
        AppCompatTextView weight = findViewById(R.id.inter2_weight);
        AppCompatTextView volume = findViewById(R.id.inter2_volume);

        AppCompatTextView tvMark = findViewById(R.id.tv_mark);
        ImageView iv_mark = (ImageView) findViewById(R.id.iv_mark_daihuo);
        RecyclerView free_detail = (RecyclerView) findViewById(R.id.free_detail);
        AppCompatTextView total_price = (AppCompatTextView) findViewById(R.id.total_price);
        AppCompatTextView to_guize = (AppCompatTextView) findViewById(R.id.to_guize);
        AppCompatTextView common_btn = (AppCompatTextView) findViewById(R.id.common_btn);
        AppCompatTextView tvTankFee = findViewById(R.id.tv_TankFee);
        ImageView iv_tank = (ImageView) findViewById(R.id.iv_tank_daihuo);
        AppCompatTextView tvOffPrice = findViewById(R.id.tv_off_price);
        View inter_img = findViewById(R.id.inter_img);
        ViewGroup rl_off = findViewById(R.id.rl_off);
        AppCompatTextView tv_dj = findViewById(R.id.frag_city_text);
        start_contact_arrow.setVisibility(View.GONE);
        end_contact_arrow.setVisibility(View.GONE);
        setCommonInfo(orderInfoBean,costDetailBean,chengcheTime,fromView,toView,free_detail,to_guize,common_btn,rlStart,start_arrow,startIconView,type_to,end_arrow);
        setGoodsInfo(orderInfoBean,et_good_name,weight,volume);
        setThankFee(tvTankFee,iv_tank);
        setNote(tvMark,passengerInfoBean,iv_mark);
        setPrice(inter_img,rl_off,tv_dj,tvOffPrice,total_price);
        setDJ(orderInfoBean,passengerInfoBean,start_contact,null);
        // The receiver line reads addressee real name, a space, then username; both getters must
        // return non-null because String.concat throws on null.
        end_contact.setText(orderInfoBean.getAddresseeRealname().concat(" ").concat(orderInfoBean.getAddresseeUsername()));
    }

    /**
     * Passenger variant: inflates the passenger layout, shows the passenger count and, unlike the
     * goods variant, passes setDJ a real substitute icon to toggle.
     */
    private void setPersonView(){
        setContentView(R.layout.inter_2_confirm_order);
        View rlStart = findViewById(R.id.rl_start);
        AppCompatTextView fromView = (AppCompatTextView) findViewById(R.id.tv_from);
        ImageView startIconView = (ImageView) findViewById(R.id.start_type);
        View start_arrow = findViewById(R.id.start_arrow);
        ImageView type_to = (ImageView) findViewById(R.id.to_type);
        View rl_to = findViewById(R.id.rl_to);
        AppCompatTextView toView = (AppCompatTextView) findViewById(R.id.tv_to);
        View end_arrow = findViewById(R.id.end_arrow);
        AppCompatTextView chengcheTime = (AppCompatTextView) findViewById(R.id.inter_chengche_time);
        AppCompatTextView inter_ren = (AppCompatTextView) findViewById(R.id.inter_ren);
        RecyclerView free_detail = (RecyclerView) findViewById(R.id.free_detail);
        AppCompatTextView total_price = (AppCompatTextView) findViewById(R.id.total_price);
        AppCompatTextView to_guize = (AppCompatTextView) findViewById(R.id.to_guize);
        AppCompatTextView common_btn = (AppCompatTextView) findViewById(R.id.common_btn);
        AppCompatTextView tvMark = (AppCompatTextView) findViewById(R.id.tvMark);
        AppCompatTextView tvDj = (AppCompatTextView) findViewById(R.id.tv_dj);
        AppCompatTextView tvTankFee = (AppCompatTextView) findViewById(R.id.tvTankFee);
        ViewGroup rl_offs = (ViewGroup) findViewById(R.id.rl_off);
        AppCompatTextView tv_off_price = (AppCompatTextView) findViewById(R.id.tv_off_price);
        View inter_img = findViewById(R.id.inter_img);
        AppCompatTextView tv_dj = findViewById(R.id.frag_city_text);

        OrderInfoBean orderInfoBean = orderDetailWraper.getData().getOrderDetail().getOrderInfo();
        CostDetailBean costDetailBean = orderDetailWraper.getData().getCostDetail();
        PassengerInfoBean passengerInfoBean = orderDetailWraper.getData().getCostDetail().getPassengerInfo();

        setCommonInfo(orderInfoBean,costDetailBean,chengcheTime,fromView,toView,free_detail,to_guize,common_btn,rlStart,start_arrow,startIconView,type_to,end_arrow);
        // A person count of 3 shows as "3人".
        inter_ren.setText(orderDetailWraper.getData().getCostDetail().getPassengerInfo().getPersonNum() + "人");
        setThankFee(tvTankFee,(ImageView) findViewById(R.id.iv_tank));
        setNote(tvMark,passengerInfoBean, (ImageView) findViewById(R.id.iv_mark));

        setPrice(inter_img,rl_offs,tv_dj,tv_off_price,total_price);
        // iv_dai must be found here because setDJ's passenger branch sets its visibility.
        setDJ(orderInfoBean,passengerInfoBean,tvDj, (ImageView) findViewById(R.id.iv_dai));


    }



    /**
     * Fills what both layouts share: disables the start row and hides its arrow and type icons,
     * wires the rule link and pay button, then writes ride time, start and end stations and the
     * fee item list.
     */
    private void setCommonInfo(OrderInfoBean orderInfoBean,CostDetailBean costDetailBean,AppCompatTextView chengcheTime
    ,AppCompatTextView fromView,AppCompatTextView toView,RecyclerView free_detail,AppCompatTextView to_guize,View common_btn,
                               View rlStart,View start_arrow,ImageView startIconView,ImageView type_to,View end_arrow){
        rlStart.setEnabled(false);
        start_arrow.setVisibility(View.GONE);
        startIconView.setVisibility(View.GONE);
        type_to.setVisibility(View.GONE);
        end_arrow.setVisibility(View.GONE);

        SpannableString wuliu = new SpannableString("取消订单规则");
        // The underline spans indexes 0 to 6, exactly the six characters of the rule text;
        // changing the text means changing this end index.
        wuliu.setSpan(new UnderlineSpan(), 0, 6, 0);
        to_guize.setText(wuliu);
        to_guize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toGuize();
            }
        });

        // Hiding the button leaves its click listener attached, but a gone view cannot be tapped.
        if(!showPay){
            common_btn.setVisibility(View.GONE);
        }
        common_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPay();
            }
        });

        String chengcheTimeStr = orderInfoBean.getJourneyInterval();
        // The interval must contain a space: split[0] is the date and split[1] the time, and
        // reading split[1] throws when there is no space. Only the first two pieces are used, so
        // "D 08:00 - 10:00" shows D's display text plus "08:00".
        String[] split = chengcheTimeStr.split(" ");
        String timeStr = getShowSDateStr(split[0]);
        chengcheTime.setText(timeStr + " " + split[1]);
        fromView.setText(costDetailBean.getLineInfo().getStartStationName());
        toView.setText(costDetailBean.getLineInfo().getEndStationName());
        // Each call builds a new adapter over this order's cost item list, replacing any earlier
        // one.
        orderDetailAdapter = new OrderDetailAdapter(costDetailBean.getCostInfo().getCostItemList(), getApplicationContext());
        free_detail.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        free_detail.setAdapter(orderDetailAdapter);
    }

    /**
     * Returns "今天" only when the date string equals today's date formatted as yyyy年MM月dd日
     * character for character, zero padding included; any other string, including today in another
     * format, is returned unchanged.
     */
    private String getShowSDateStr(String startDateStr){
        String  nowdateStr   = TimeUtils.getTime(Calendar.getInstance().getTimeInMillis(),"yyyy年MM月dd日");
        if(startDateStr.equals(nowdateStr)){
            return "今天";
        }
        return startDateStr;
    }

    private void setGoodsInfo(OrderInfoBean orderInfoBean,EditText et_good_name,AppCompatTextView weight,AppCompatTextView volume){
        et_good_name.setText(orderInfoBean.getGoodsName());
        // Weight is written as is, while volume is written only when it is non-empty and not the
        // literal text "null"; otherwise the layout's own volume text stays.
        weight.setText(orderInfoBean.getGoodsWeight());
        if (!TextUtils.isEmpty(orderInfoBean.getGoodsVolume()) && !"null".equals(orderInfoBean.getGoodsVolume())) {
            volume.setText(orderInfoBean.getGoodsVolume());
        }

    }

    /**
     * Hands orderId and the cost info's pay amount to the pay screen as the orderId and money
     * extras, then finishes so going back skips this confirmation.
     */
    private void toPay() {
        Intent intent = new Intent(this, IntercityPayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("money", orderDetailWraper.getData().getCostDetail().getCostInfo().getPayAmount());
        startActivity(intent);
        finish();
    }

    /**
     * Opens the shared web screen with the cancellation-rule title and a fixed rule page address,
     * passed as web_title and web_url.
     */
    private void toGuize() {
        Intent intent = new Intent(this, CommonWebActivity.class);
        intent.putExtra("web_title", getString(R.string.inter_order_cancel_rule));
        String rule = "https://adminapi.example/rest/manager/share/poolingCalRule";
        intent.putExtra("web_url", rule);
        startActivity(intent);
    }

    /**
     * Zero is detected by exact text: only "0.00元" shows the empty-state icon and clears the text;
     * any other result hides the icon and shows the amount.
     */
    private void setThankFee(AppCompatTextView tvTankFee,ImageView iv_tank ){
        String thankFee = getThankFee();
        if (thankFee.equals("0.00元")) {
            iv_tank.setVisibility(View.VISIBLE);
            tvTankFee.setText("");
        }else {
            iv_tank.setVisibility(View.GONE);
            tvTankFee.setText(thankFee);
        }
    }

    private String getThankFee() {
        double tipAmount = orderDetailWraper.getData().getOrderDetail().getOrderInfo().getTipAmount();
        BigDecimal decimal = null;
        try {
            decimal = new BigDecimal(DoubleUtils.double2(tipAmount));
        } catch (Exception e) {
            LogUtils.e(String.valueOf(e));
        }
        return DoubleUtils.toDouble(decimal.doubleValue()) + "元";
    }

    /**
     * Shows a note count rather than the note text. An empty note shows the icon and blank text;
     * otherwise commas separate entries, so "a,b,c" gives "3条", "a" gives "1条", and "a,b," gives
     * "2条" because split drops trailing empty strings.
     */
    private void setNote(AppCompatTextView tvMark,PassengerInfoBean passengerInfoBean,ImageView iv_mark){
        String note = passengerInfoBean.getNote();
        if (TextUtils.isEmpty(note)) {
            iv_mark.setVisibility(View.VISIBLE);
            tvMark.setText("");
        } else {
            iv_mark.setVisibility(View.GONE);
            if (note.contains(",")) {
                String[] notes = note.split(",");
                tvMark.setText(String.valueOf(notes.length).concat("条"));
            } else {
                tvMark.setText("1条");
            }
        }
    }

    /**
     * For goods orders the text is the substitute's real name when the substitution flag is 1,
     * else the passenger's name, and the icon is left untouched. For passenger orders flag 1 hides
     * the icon and shows the substitute name; any other flag shows the icon and clears the text.
     */
    private void setDJ(OrderInfoBean orderInfoBean,PassengerInfoBean passengerInfoBean,AppCompatTextView tvDj,ImageView iv_dai){
        if(orderInfoBean.getIsGoodsOrder()==1){
            if(orderInfoBean.getSubstitutionFlag()==1){
                tvDj.setText(passengerInfoBean.getSubstitutionRealname());
            }else{
                tvDj.setText(passengerInfoBean.getName());
            }
        }else{
            if(orderInfoBean.getSubstitutionFlag()==1){
                iv_dai.setVisibility(View.GONE);
                tvDj.setText(passengerInfoBean.getSubstitutionRealname());
            }else{
                iv_dai.setVisibility(View.VISIBLE);
                tvDj.setText("");
            }
        }

    }

    /**
     * inter_img is always hidden. The discount row appears only when showDiscountInfo is the
     * string "0"; its title then goes into tv_dj, and the amount shows the no-discount text for
     * exactly 0.0, or "-" plus the formatted amount plus "元" otherwise. The total is always the
     * pay amount plus "元", whether or not the discount row shows.
     */
    private void setPrice(View inter_img,View rl_off,AppCompatTextView tv_dj,AppCompatTextView tv_off_price,AppCompatTextView total_price){
        inter_img.setVisibility(View.GONE);
        if (orderDetailWraper.getData().getCostDetail().getCostInfo().getDisCountInfo().getShowDiscountInfo().equals("0")){
            rl_off.setVisibility(View.VISIBLE);
            String disCountTitle = orderDetailWraper.getData().getCostDetail().getCostInfo().getDisCountInfo().getDisCountTitle();
            tv_dj.setText(disCountTitle);
            double disCountMoney = orderDetailWraper.getData().getCostDetail().getCostInfo().getDisCountInfo().getDisCountMoney();
            if (disCountMoney ==0.0){
                tv_off_price.setText(getResources().getString(R.string.no_discount_tip));
            }else {
                tv_off_price.setText("-"+DoubleUtils.toDouble(disCountMoney)+"元");
            }

        }else {
            rl_off.setVisibility(View.GONE);
        }

        total_price.setText(DoubleUtils.toDouble(orderDetailWraper.getData().getCostDetail().getCostInfo().getPayAmount())
        + "元");
    }

    @Override
    public void gainOrderDetailData(InterPassengerOrderDetailGen2 interPassengerOrderDetailGen2, String selEnd) {

    }
}
