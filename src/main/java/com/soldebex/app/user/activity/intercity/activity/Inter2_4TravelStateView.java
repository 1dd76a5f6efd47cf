/*
 * Renders the bottom panel of an intercity trip order screen and passes its taps to a host through
 * the Callback interface. The host first calls setCallback to supply the Callback and the
 * presenter, then setInterBottomData with an order detail. That call stores the detail, fills the
 * cost, time, count, driver and cancel sections through updateOrderInfo, and asks the presenter
 * for the button set, which comes back through a BottomCallback and fills three service slots and
 * a "more" button. Slot taps map to Callback methods by the service's display name, and canShare,
 * canAlarm and canDo read the same stored list; the presenter also owns the pay countdown that
 * updateOrderInfo stops and restarts.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.intercity.utils.DoubleUtils;
import com.soldebex.app.user.bean.ServiceType;
import com.soldebex.app.user.travel.module.InterCarInfo;
import com.soldebex.app.user.travel.module.InterCostInfo;
import com.soldebex.app.user.travel.module.InterDriverInfo;
import com.soldebex.app.user.travel.module.InterOrderInfo;
import com.soldebex.app.user.travel.module.InterPassengerOrderDetailGen2;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ILog;
import com.brisalor.common_app.utils.JMessageUtil;
import com.soldebex.app.user.view.MyCircleImageView;

import java.util.List;

public class Inter2_4TravelStateView extends RelativeLayout {
    @BindView(R.id.text_status)
    AppCompatTextView text_status;

    @BindView(R.id.inter2_start_time)
    AppCompatTextView inter2_start_time;

    @BindView(R.id.inter2_end_time)
    AppCompatTextView inter2_end_time;

    @BindView(R.id.package_travel_mark)
    AppCompatTextView package_travel_mark;

    @BindView(R.id.ln_control)
    ViewGroup ln_control;

    @BindView(R.id.inter_cancel_time)
    AppCompatTextView inter_cancel_time;

    @BindView(R.id.tv_cancel_reason)
    AppCompatTextView tv_cancel_reason;

    @BindView(R.id.line_before_more)
    View line_before_more;

    @BindView(R.id.rl_driver)
    ViewGroup rl_driver;

    @BindView(R.id.rl_cancel)
    ViewGroup rl_cancel;

    @BindView(R.id.ln_1)
    ViewGroup ln_1;

    @BindView(R.id.ln_2)
    ViewGroup ln_2;

    @BindView(R.id.ln_3)
    ViewGroup ln_3;

    @BindView(R.id.ln_passenger)
    ViewGroup ln_passenger;

    @BindView(R.id.ln_to_pay)
    ViewGroup ln_to_pay;

    @BindView(R.id.ln_to_eva)
    ViewGroup ln_to_eva;

    @BindView(R.id.ln_control_below)
    View ln_control_below;

    @BindView(R.id.inter_wait_pay_time)
    AppCompatTextView wait_pay_time;

    @BindView(R.id.wait_assign_text)
    AppCompatTextView wait_assign_text;

    @BindView(R.id.inter_wait_assign_driver)
    ViewGroup inter_wait_assign_driver;

    @BindView(R.id.img_btn1)
    ImageView img_btn1;

    @BindView(R.id.img_btn2)
    ImageView img_btn2;

    @BindView(R.id.img_btn3)
    ImageView img_btn3;

    @BindView(R.id.more)
    ImageView more;

    /**
     * Bound to the same view id as driver_head; the driver avatar is loaded through driver_head.
     */
    @BindView(R.id.img_driver_head)
    MyCircleImageView myCircleImageView;

    /**
     * Looked up by hand in init after binding, so it refers to the same avatar view as
     * myCircleImageView; Glide loads into this one.
     */
    MyCircleImageView driver_head;

    @BindView(R.id.img_call)
    ImageView img_call;

    @BindView(R.id.tv_brand)
    AppCompatTextView tv_brand;

    @BindView(R.id.tv_car_property)
    AppCompatTextView tv_car_property;

    @BindView(R.id.tv_star)
    AppCompatTextView tv_star;

    @BindView(R.id.tv_driver_name)
    AppCompatTextView tv_driver_name;

    @BindView(R.id.tv_inter_order_cost)
    AppCompatTextView tv_inter_order_cost;

    @BindView(R.id.tv_service1)
    AppCompatTextView tv_service1;

    @BindView(R.id.tv_service2)
    AppCompatTextView tv_service2;

    @BindView(R.id.tv_service3)
    AppCompatTextView tv_service3;

    @BindView(R.id.inter_dai_icon)
    View inter_dai_icon;

    @BindView(R.id.passengerTip)
    View passengerTip;

    /**
     * Service entries for the three bottom slots, in slot order, as last delivered by the
     * presenter; clickView, checkMsg and the can* queries index or scan it, so they need
     * setInterBottomData to have delivered it first.
     */
    private List<ServiceType> list;
    /**
     * Overflow entries handed unchanged to Callback.showMoreService when "more" is tapped.
     */
    private List<ServiceType> listMore;

    private Callback callback;

    /**
     * Last order detail given to setInterBottomData; slot rendering, the price tap and the
     * passenger tap read the driver and order info from it.
     */
    private InterPassengerOrderDetailGen2 interPassengerOrderDetailGen2;

    /**
     * Supplied by setCallback; builds the button set, decides pay and evaluation visibility and
     * runs the pay countdown.
     */
    private Inter2_4TravelPresenter inter2_4TravelPresenter;

    public Inter2_4TravelStateView(Context context) {
        super(context);
        init(context);
    }

    public Inter2_4TravelStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Inter2_4TravelStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with attachToRoot true makes the layout a child of this RelativeLayout, so
        // ButterKnife can then bind every annotated field from it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_inter2_4_travel_bottom, this, true);
        ButterKnife.bind(this, view);
        driver_head = view.findViewById(R.id.img_driver_head);
    }

    private void setPersonAble(InterOrderInfo tempOrderInfo){
        // Passenger orders (flag 0) enable the passenger row only when seat choice or passenger
        // info is "1"; any other flag always shows the tip and enables the row.
        if(tempOrderInfo.getIsGoodsOrder() == 0){
            boolean isAble = tempOrderInfo.getChooseSeatType().equals("1") || tempOrderInfo.getNeedPersonInfo().equals("1");
            passengerTip.setVisibility(isAble ? VISIBLE : GONE);
            ln_passenger.setEnabled(isAble);
        }else {
            passengerTip.setVisibility(VISIBLE);
            ln_passenger.setEnabled(true);
        }
    }

    public InterPassengerOrderDetailGen2 getInterPassengerOrderDetailGen2() {
        return interPassengerOrderDetailGen2;
    }

    /**
     * Runs in a fixed order: store the detail, set the passenger row, fill the order sections,
     * then request buttons, so the BottomCallback can already read the stored detail and driver
     * id.
     */
    public void setInterBottomData(InterPassengerOrderDetailGen2 interPassengerOrderDetailGen2){
        this.interPassengerOrderDetailGen2 = interPassengerOrderDetailGen2;
        setPersonAble(interPassengerOrderDetailGen2.getData().getOrderInfo());
        updateOrderInfo(interPassengerOrderDetailGen2.getData().getOrderInfo(),interPassengerOrderDetailGen2.getData().getCostInfo(),interPassengerOrderDetailGen2.getData().getCarInfo(),interPassengerOrderDetailGen2.getData().getDriverInfo());
        inter2_4TravelPresenter.getBtnSettingByOrder(interPassengerOrderDetailGen2.getData().getOrderInfo().getOrderStatus(), new Inter2_4TravelPresenter.BottomCallback() {
            @Override
            public void getBtnSetting(List<ServiceType> listAll, ServiceType serviceMore,List<ServiceType> listMoreTemp) {
                listMore = listMoreTemp;
                list = listAll;
                // Slots are filled only when exactly three entries arrive; with any other count
                // the slots keep their earlier content and visibility, while list still takes the
                // new value.
                if(list.size() == 3){
                    list = listAll;
                    ln_control.setVisibility(VISIBLE);
                    ln_control_below.setVisibility(VISIBLE);
                    setBottomSingleView(listAll.get(0),img_btn1,tv_service1,ln_1);
                    setBottomSingleView(listAll.get(1),img_btn2,tv_service2,ln_2);
                    setBottomSingleView(listAll.get(2),img_btn3,tv_service3,ln_3);
                }
                if(serviceMore == null){
                    line_before_more.setVisibility(GONE);
                    more.setVisibility(GONE);
                }else {
                    line_before_more.setVisibility(VISIBLE);
                    // UN_ABLE and UN_CHOICE both show the unselected icon, but only UN_ABLE
                    // disables the button; any other state shows the selected icon and stays
                    // enabled.
                    if(serviceMore.getState() == ServiceType.Type.UN_ABLE || serviceMore.getState() == ServiceType.Type.UN_CHOICE){
                        more.setImageResource(serviceMore.getIcon_un_choice());
                        if(serviceMore.getState() == ServiceType.Type.UN_ABLE){
                            more.setEnabled(false);
                        }else {
                            more.setEnabled(true);
                        }
                    }else {
                        more.setImageResource(serviceMore.getIcon_choice());
                        more.setEnabled(true);
                    }
                    more.setVisibility(VISIBLE);
                }
            }

            @Override
            public boolean isErrorComplete() {
                // Reads the end type from the stored detail each time it is asked, so it reflects
                // the latest setInterBottomData call.
                String subStatus = interPassengerOrderDetailGen2.getData().getOrderInfo().getEndType();
                return "10".equals(subStatus) || "5".equals(subStatus);
            }
        });
    }

    /**
     * Scans in slot order and answers from the first entry whose name contains 分享: true only if
     * that entry is CHOICE. Later matches are ignored, and the answer is false when none matches.
     */
    public boolean canShare(){
        for (int i = 0;i < list.size() ; i++){
            if(list.get(i).getShowName().contains("分享")){
                return list.get(i).getState() == ServiceType.Type.CHOICE;
            }
        }
        return false;
    }

    /**
     * Always sets the label. An entry whose name contains 消息 is judged by the driver, not its
     * state: no driver id greys it out and disables it, otherwise it is enabled and shows a badge
     * icon while the driver has unread messages.
     */
    private void setBottomSingleView(ServiceType serviceType,ImageView img_btn,AppCompatTextView tv_service,ViewGroup ln){
        tv_service.setText(serviceType.getShowName());
        if(serviceType.getShowName().contains("消息")){
            if(TextUtils.isEmpty(interPassengerOrderDetailGen2.getData().getDriverInfo().getDriverId())){
                img_btn.setImageResource(serviceType.getIcon_un_choice());
                ln.setEnabled(false);
                tv_service.setTextColor(getResources().getColor(R.color.color_c9));
            }else {
                if(JMessageUtil.getInstance().getUnReadMsgCnt(interPassengerOrderDetailGen2.getData().getDriverInfo().getDriverId()) > 0){
                    img_btn.setImageResource(R.mipmap.service_msg_choice_have);
                }else {
                    img_btn.setImageResource(serviceType.getIcon_choice());
                }
                ln.setEnabled(true);
                tv_service.setTextColor(getResources().getColor(R.color.color_51));
            }
        }else {
            // For other entries the state picks icon, colour and enabled flag: CHOICE is bright
            // and enabled, UN_CHOICE is grey but still tappable, UN_ABLE is grey and disabled. Any
            // other state leaves the previous look in place.
            if(serviceType.getState() == ServiceType.Type.CHOICE){
                img_btn.setImageResource(serviceType.getIcon_choice());
                ln.setEnabled(true);
                tv_service.setTextColor(getResources().getColor(R.color.color_51));
            }else if(serviceType.getState() == ServiceType.Type.UN_CHOICE){
                img_btn.setImageResource(serviceType.getIcon_un_choice());
                ln.setEnabled(true);
                tv_service.setTextColor(getResources().getColor(R.color.color_c9));
            }else if(serviceType.getState() == ServiceType.Type.UN_ABLE){
                img_btn.setImageResource(serviceType.getIcon_un_choice());
                ln.setEnabled(false);
                tv_service.setTextColor(getResources().getColor(R.color.color_c9));
            }
        }
    }

    /**
     * The three slot taps index list directly, so list must hold at least three entries in the
     * same order used when the slots were drawn.
     */
    @OnClick({R.id.ln_1,R.id.ln_2,R.id.ln_3,R.id.more,R.id.img_call,R.id.ln_to_pay,R.id.ln_to_eva,R.id.ll_price,R.id.ln_passenger})
    public void clickView(View view){
        switch (view.getId()){
            case R.id.ln_1:
                setCommandByService(list.get(0));
                break;
            case R.id.ln_2:
                setCommandByService(list.get(1));
                break;
            case R.id.ln_3:
                setCommandByService(list.get(2));
                break;
            case R.id.more://更多
                callback.showMoreService(listMore);
                break;
            case R.id.img_call:
                callback.callDriver();
                break;
            case R.id.ln_to_pay:
                callback.toPay();
                break;
            case R.id.ln_to_eva:
                callback.toEva();
                break;
            case R.id.ll_price:
                // Passes true for passenger orders (goods flag 0) and false for all others.
                callback.toPriceDetail(interPassengerOrderDetailGen2.getData().getOrderInfo().getIsGoodsOrder() == 0);
                break;
            case R.id.ln_passenger://乘车人信息
                if(interPassengerOrderDetailGen2.getData().getOrderInfo().getIsGoodsOrder() == 0){
                    callback.showPassengerView();
                }else {
                    callback.showGoodsView();
                }
                break;
        }
    }

    /**
     * Matching order decides the action: exact match for 取消订单 and 发消息, substring match for the
     * rest, checked top-down, so a name containing both 分享 and 客服 goes to sharing. A name matching
     * nothing does nothing.
     */
    private void setCommandByService(ServiceType serviceType){
        String showName = serviceType.getShowName();
        if(showName.equals("取消订单")){
            callback.showCancelOrder();
        }else if(showName.contains("分享")){
            callback.toShare();
        }else if(showName.contains("客服")){//联系客服
            callback.contactService();
        }else if(showName.contains("投诉")){//行程投诉
            callback.toComplaint(true);
        }else if(showName.contains("报警")){
            callback.toCall110();
        }else if(showName.equals("发消息")){
            // Asks the host whether messaging is allowed and passes that answer back to it.
            callback.toSendMessage(callback.isAbleMessage());
        }
    }


    /**
     * Same rule as canShare, applied to the first entry whose name contains 报警.
     */
    public boolean canAlarm(){
        for (int i = 0;i < list.size() ; i++){
            if(list.get(i).getShowName().contains("报警")){
                return list.get(i).getState() == ServiceType.Type.CHOICE;
            }
        }
        return false;
    }

    /**
     * General form of canShare and canAlarm: the first entry whose name contains title decides,
     * true only when it is CHOICE; false if none matches or title matches nothing.
     */
    public boolean canDo(String title){
        for (int i = 0;i < list.size() ; i++){
            if(list.get(i).getShowName().contains(title)){
                return list.get(i).getState() == ServiceType.Type.CHOICE;
            }
        }
        return false;
    }

    /**
     * Last order info passed to updateOrderInfo.
     */
    private InterOrderInfo tempOrderInfo;


    /**
     * Re-renders slot 0 from list, which refreshes the unread-message icon when that slot holds
     * the message entry; it requires list to be non-empty.
     */
    public  void checkMsg(){
        setBottomSingleView(list.get(0),img_btn1,tv_service1,ln_1);
    }

    /**
     * Must be called before setInterBottomData or updateOrderInfo, since both use the presenter
     * and the callback without checks.
     */
    public void setCallback(Callback callback,Inter2_4TravelPresenter inter2_4TravelPresenter) {
        this.callback = callback;
        this.inter2_4TravelPresenter = inter2_4TravelPresenter;
    }

    /**
     * Host actions the panel triggers; updateTitle, showOrderLineAndMark and unAbleMessage are
     * pushed from updateOrderInfo, while isAbleMessage is queried when sending a message.
     */
    public interface Callback{
        void callDriver();
        void toPay();
        void contactService();
        void toComplaint(boolean isTravel);
        void showCancelOrder();
        void showPassengerView();
        void showMoreService(List<ServiceType> list);
        void showOrderLineAndMark();
        void toPriceDetail(boolean isPassengerCount);
        void toEva();
        void toShare();
        void toSendMessage(boolean able);
        boolean isAbleMessage();
        void unAbleMessage();
        void toCall110();
        void showGoodsView();
        void updateTitle(String text);
    }


    /**
     * Fills the static sections first (cost, pay and evaluation entries, substitution icon, times,
     * count, title, status text), then picks the driver, countdown and cancel layout from order
     * status and flags. Driver info is drawn last unless a cancel layout was shown, and the
     * messaging check always runs at the end.
     */
    public void updateOrderInfo(InterOrderInfo orderInfo, InterCostInfo costInfo, InterCarInfo carInfo, InterDriverInfo driverInfo) {
        tempOrderInfo = orderInfo;
        tv_inter_order_cost.setText(DoubleUtils.toDouble(costInfo.getPayAmount()));
        ln_to_pay.setVisibility(inter2_4TravelPresenter.showPay(orderInfo) ? VISIBLE : GONE);
        ln_to_eva.setVisibility(inter2_4TravelPresenter.showEva(orderInfo) ? VISIBLE : GONE);
        inter_dai_icon.setVisibility(orderInfo.getSubstitutionFlag() == 1 ? VISIBLE : GONE);

        updateTimeInfo(orderInfo);
        setNumInfo(orderInfo);
        callback.updateTitle(orderInfo.getJourneyTitle());
        text_status.setText(orderInfo.getJourneyContent());

        // Any running countdown is stopped before the branches below decide whether to start a new
        // one, so an old timer cannot keep writing into wait_pay_time.
        inter2_4TravelPresenter.stopCountTimeDown();
        boolean shouldUpdateDriver = false;
        // Hidden by default; updateDriverInfo shows it again when no car info is to be shown.
        inter_wait_assign_driver.setVisibility(GONE);
        if (orderInfo.getOrderStatus() == 1) {
            if (orderInfo.getInAppointment() == 0) {
                rl_driver.setVisibility(VISIBLE);
                if (orderInfo.getIsGoodsOrder() == 1) {
                    shouldUpdateDriver = true;
                    if (orderInfo.getDriverConfirmGoodsFlag() == 1) {
                        wait_pay_time.setVisibility(GONE);
                    } else if (orderInfo.getDriverConfirmGoodsFlag() == 3) {
                        wait_pay_time.setVisibility(VISIBLE);
                        long countTime = System.currentTimeMillis();
                        // payOverTime is parsed as epoch milliseconds; a non-numeric value throws
                        // NumberFormatException. Example: now 50000 and payOverTime "110000" gives
                        // 60000 left and starts the countdown; "40000" gives -10000, which is only
                        // logged while the label stays visible.
                        long timeLeft = Long.parseLong(orderInfo.getPayOverTime()) - countTime;
                        if (timeLeft<=0){//超过支付时间
                            ILog.p("countTime <= 0 showCancel GOODS_AGREE");
                        }else {
                            inter2_4TravelPresenter.startCountTimeDown(orderInfo, wait_pay_time);
                        }
                    } else if(orderInfo.getDriverConfirmGoodsFlag() == 2) {//取消单
                        // A goods order with flag 2 shows the cancel layout and skips driver info.
                        // Flag 1 hides the pay timer, and flag values other than 1, 2 and 3 leave
                        // it untouched.
                        showCancel(orderInfo);
                        shouldUpdateDriver = false;
                    }
                } else if (orderInfo.getIsGoodsOrder() == 0) {
                    shouldUpdateDriver = true;
                    wait_pay_time.setVisibility(VISIBLE);
                    long countTime = System.currentTimeMillis();
                    long timeLeft = Long.parseLong(orderInfo.getPayOverTime()) - countTime;
                    if (timeLeft<=0){//超过支付时间
                        ILog.p("countTime <= 0 showCancel GOODS_ORDER_PASSENGER");
                    }else {
                        inter2_4TravelPresenter.startCountTimeDown(orderInfo, wait_pay_time);
                    }
                }
            } else {
                shouldUpdateDriver = true;
                wait_pay_time.setVisibility(GONE);
            }
            callback.showOrderLineAndMark();
        } else {
            shouldUpdateDriver = true;
            wait_pay_time.setVisibility(GONE);
            rl_driver.setVisibility(VISIBLE);
            if (orderInfo.getOrderStatus() == 30) {// 取消
                showCancel(orderInfo);
                callback.showOrderLineAndMark();
                shouldUpdateDriver = false;
            } else if (orderInfo.getOrderStatus() == 10
                    || orderInfo.getOrderStatus() == 5) {
                callback.showOrderLineAndMark();
            } else if (orderInfo.getOrderStatus() == 15) {
                String subStatus = orderInfo.getEndType();
                if ("10".equals(subStatus) || "5".equals(subStatus)) {
                    callback.showOrderLineAndMark();
                } else {
                    callback.showOrderLineAndMark();
                }
            } else if (orderInfo.getOrderStatus() == 20) {
                callback.showOrderLineAndMark();
            } else if (orderInfo.getOrderStatus() == 25) {
                callback.showOrderLineAndMark();
            }
        }
        // False only after a cancel layout was shown, or for status 1 with inAppointment 0 and a
        // goods flag other than 0 or 1.
        if (shouldUpdateDriver) {
            updateDriverInfo(carInfo, driverInfo);
        }
        setImState(orderInfo);
    }

    /**
     * Hides the driver row and both control rows and shows the cancel row instead. A blank or
     * whitespace-only reason falls back to 订单已取消, and the cancel time gets " 取消" appended.
     */
    private void showCancel(InterOrderInfo orderInfo) {
        rl_driver.setVisibility(GONE);
        ln_control.setVisibility(GONE);
        ln_control_below.setVisibility(GONE);

        rl_cancel.setVisibility(VISIBLE);
        tv_cancel_reason.setText(TextUtils.isEmpty(orderInfo.getCancelReason().trim()) ? "订单已取消" : orderInfo.getCancelReason().trim());
        inter_cancel_time.setText(orderInfo.getCancelTime() + " 取消");
    }

    /**
     * With showCarInfo "1" the driver card is filled; otherwise only the car info text is shown in
     * the wait-for-driver box and the card is hidden. Empty plate, model or colour becomes "— —",
     * so model "X" with no colour reads "X — —".
     */
    void updateDriverInfo(InterCarInfo carInfo, InterDriverInfo driverInfo) {
        if (carInfo.getShowCarInfo().equals("1")) {
            rl_driver.setVisibility(VISIBLE);
            // Loads through the application context, falling back to the default head image if the
            // load fails.
            Glide.with(LocationApplication.getContext()).load(AppUtils.gainImgUrl(driverInfo.getDriverHeader())).error(R.mipmap.driver_head).into(driver_head);
            tv_driver_name.setText(driverInfo.getDriverName());
            // The level is shown as text with 分 appended, so level 5 shows "5分".
            tv_star.setText(String.valueOf(driverInfo.getDriverLevel()).concat("分"));

            String carNum = TextUtils.isEmpty(carInfo.getCarPlateNumber()) ? "— —" : carInfo.getCarPlateNumber();
            tv_brand.setText(carNum);

            String carM = TextUtils.isEmpty(carInfo.getCarModel()) ? "— —" : carInfo.getCarModel();
            String carC = TextUtils.isEmpty(carInfo.getCarColor()) ? "— —" : carInfo.getCarColor();
            tv_car_property.setText(carM.concat(" ").concat(carC));


            // Each flag counts as true only when it equals "1".
            showConnectDriver(driverInfo.getShowDriverConnectButton().equals("1"), driverInfo.getDriverConnectable().equals("1"));
        } else {
            wait_assign_text.setText(carInfo.getCarInfoContent());
            inter_wait_assign_driver.setVisibility(VISIBLE);
            rl_driver.setVisibility(GONE);
        }
    }

    /**
     * Hidden when not shown; when shown, a yellow enabled icon if calling is allowed, otherwise a
     * grey disabled one.
     */
    private void showConnectDriver(boolean isShow, boolean isAble) {
        if (isShow) {
            img_call.setVisibility(VISIBLE);
            if (isAble) {
                img_call.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_phone_yellow));
                img_call.setEnabled(true);
            } else {
                img_call.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_phone_gray));
                img_call.setEnabled(false);
            }
        } else {
            img_call.setVisibility(GONE);
        }
    }

    private void updateTimeInfo(InterOrderInfo orderInfo) {
        inter2_start_time.setText(orderInfo.getStartTimeStr());
        // An empty end time or a single "-" both show as "— —".
        if (TextUtils.isEmpty(orderInfo.getEndTimeStr()) || "-".equals(orderInfo.getEndTimeStr())) {
            inter2_end_time.setText("— —");
        } else {
            inter2_end_time.setText(orderInfo.getEndTimeStr());
        }
    }

    private void setNumInfo(InterOrderInfo orderInfo){
        // Passenger orders show the person count with 人, and all others the goods count with 件, so
        // 3 passengers show "3人".
        if(orderInfo.getIsGoodsOrder() == 0){
            package_travel_mark.setText(orderInfo.getPersonNum()+"人");
        }else {
            package_travel_mark.setText(orderInfo.getGoodsNum()+"件");
        }
    }

    /**
     * With a positive imNumberTime, messaging stays allowed only while that timestamp is still in
     * the future (now+5000 allowed, now-1 not). Without one it is allowed for non-goods orders or
     * goods orders with flag 3. Only the disallowed case is reported, and nothing here re-enables
     * messaging; a null order or callback does nothing.
     */
    private void setImState(InterOrderInfo orderInfo) {
        if (orderInfo != null) {
            long imTime = orderInfo.getImNumberTime();
            boolean able = imTime > 0 ? (imTime - System.currentTimeMillis() > 0):(orderInfo.getIsGoodsOrder() != 1 || orderInfo.getDriverConfirmGoodsFlag() == 3);
            if (!able) {
                if(callback != null){
                    callback.unAbleMessage();
                }
            }
        }
    }
}
