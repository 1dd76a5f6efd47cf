/*
 * Renders the bottom panel of a trip screen from one order-details response and forwards
 * screen-wide changes to a host through Callback. setData stores the coupon, car group, order,
 * pay, driver and car objects, then setUiShowAble runs setCommonUI for the fare, pay and evaluate
 * area and setDriverShow for the driver or cancel card. It then asks TravelViewPresenter for
 * button settings and pushes title, map and marker state to the host. getBtnSetting, the presenter
 * callback, fills the three service slots and the more button, and clicks on those slots go back
 * to the presenter with the stored list. setData must run before button settings arrive, because
 * setBottomSingleView reads orderInfo; destory stops the call-icon timer and two tagged requests.
 */
package com.soldebex.app.user.travel.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.soldebex.app.user.activity.home.CommonPresenter;
import com.soldebex.app.user.bean.ServiceType;
import com.soldebex.app.user.core.utils.Report;
import com.soldebex.app.user.core.utils.TextViewSpannable;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.travel.bean.RequestOrderInfoBean;
import com.soldebex.app.user.travel.config.AppConstant;
import com.soldebex.app.user.travel.module.CarInfo;
import com.soldebex.app.user.travel.module.CouponsInfo;
import com.soldebex.app.user.travel.module.OrderInfo;
import com.soldebex.app.user.travel.module.PayInfo;
import com.soldebex.app.user.travel.module.TabCarGroup;
import com.soldebex.app.user.travel.module.UserInfo;
import com.soldebex.app.user.travel.view.AccountTextView;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ILog;
import com.brisalor.common_app.utils.JMessageUtil;
import com.soldebex.app.user.util.PerFormUtil;
import com.soldebex.app.user.util.RxTimerUtil;
import com.soldebex.app.user.util.TimeUtils;
import com.soldebex.app.user.view.MyCircleImageView;
import com.hjq.http.EasyHttp;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.BottomDialogSlideEventLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.orhanobut.logger.Logger;

import java.util.Date;
import java.util.List;

public class TravelStateView extends RelativeLayout implements TravelViewPresenter.Callback {


    @BindView(R.id.img_call)
    ImageView img_call;
    @BindView(R.id.tv_service1)
    AppCompatTextView tv_service1;
    @BindView(R.id.tv_service2)
    AppCompatTextView tv_service2;
    @BindView(R.id.tv_service3)
    AppCompatTextView tv_service3;
    @BindView(R.id.img_btn1)
    ImageView img_btn1;
    @BindView(R.id.img_btn2)
    ImageView img_btn2;
    @BindView(R.id.img_btn3)
    ImageView img_btn3;
    @BindView(R.id.tv_travel_info_start_time)
    AppCompatTextView tv_travel_info_start_time;
    @BindView(R.id.tv_travel_info_order_type)
    AppCompatTextView tv_travel_info_order_type;
    @BindView(R.id.tv_brand)
    AppCompatTextView tv_brand;
    @BindView(R.id.tv_star)
    AppCompatTextView tv_star;
    @BindView(R.id.tv_driver_name)
    AppCompatTextView tv_driver_name;
    @BindView(R.id.tv_car_property)
    AppCompatTextView tv_car_property;
    @BindView(R.id.chauffeur_driver_age)
    AppCompatTextView chauffeur_driver_age;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.img_chauffeur_call)
    ImageView img_chauffeur_call;
    @BindView(R.id.img_driver_chauffeur_head)
    MyCircleImageView img_driver_chauffeur_head;
    @BindView(R.id.img_driver_head)
    MyCircleImageView img_driver_head;
    @BindView(R.id.tv_chauffeur_name)
    AppCompatTextView tv_chauffeur_name;
    @BindView(R.id.ll_money)
    View ll_money;
    @BindView(R.id.img_money_tip)
    View img_money_tip;
    @BindView(R.id.tv_money)
    AppCompatTextView tv_money;
    @BindView(R.id.tv_dis_amount)
    AppCompatTextView tv_dis_amount;
    @BindView(R.id.tv_chauffeur_star)
    AppCompatTextView tv_chauffeur_star;
    @BindView(R.id.ll_to_pay)
    View ll_to_pay;
    @BindView(R.id.ll_to_evaluate)
    View ll_to_evaluate;
    @BindView(R.id.ln_1)
    ViewGroup ln_1;
    @BindView(R.id.ln_2)
    ViewGroup ln_2;
    @BindView(R.id.ln_3)
    ViewGroup ln_3;
    @BindView(R.id.layout_cancel)
    View layout_cancel;
    @BindView(R.id.layout_driver)
    View layout_driver;
    @BindView(R.id.ln_travel_time)
    ViewGroup ln_travel_time;
    @BindView(R.id.layout_driver_chauffeur)
    View layout_driver_chauffeur;
    @BindView(R.id.img_station_air)
    ImageView img_station_air;
    @BindView(R.id.tv_taxi_cancel)
    AppCompatTextView tv_taxi_cancel;
    @BindView(R.id.layout_in_call)
    View layout_in_call;
    @BindView(R.id.yuyue_icon)
    View yuyue_icon;
    @BindView(R.id.dj_icon)
    View dj_icon;

    @BindView(R.id.tv_dabiaoflag)
    View tv_dabiaoflag;
    @BindView(R.id.text_status)
    AppCompatTextView text_status;
    @BindView(R.id.tv_car_type)
    AppCompatTextView tv_car_type;
    @BindView(R.id.tv_car_type_tip)
    AppCompatTextView tv_car_type_tip;

    @BindView(R.id.tv_chauffeur)
    AppCompatTextView tv_chauffeur;
    @BindView(R.id.tv_taxi)
    AppCompatTextView tv_taxi;
    @BindView(R.id.tv_flight_no)
    AppCompatTextView tv_flight_no;
    @BindView(R.id.ln_air)
    ViewGroup ln_air;

    /**
     * Host set through setCallback. setCommonUI, setDriverShow, setUiShowAble and most click
     * branches call it without a null check, so it must be set before setData or the first click.
     */
    private Callback callback;
    /**
     * The three slot services from the latest getBtnSetting, in slot order. It is null until then,
     * which clickView and canDo check for.
     */
    private List<ServiceType> list;
    private TabCarGroup carGroup;
    private OrderInfo orderInfo;
    private PayInfo payInfo;
    private CarInfo car;
    private UserInfo driverInfo;
    TravelViewPresenter travelViewPresenter;
    TravelViewPresenter.CommonServiceCallBack commonServiceCallBack;
    /**
     * First coupon of the latest setData. An empty or null coupon list does not clear it, so the
     * coupon from an earlier response is kept.
     */
    CouponsInfo tabCouponItem;
    List<CouponsInfo> tabCouponList;
    /**
     * Timer that hides the call icon when the virtual number expires (see hintTellDriver). It is
     * created once in init and cancelled in destory.
     */
    RxTimerUtil hideTelUtil;
    /**
     * Kept so that a second tap on a call icon while this dialog is showing does not open another
     * one.
     */
    private BottomDialog confirmDialog;
    /**
     * Services for the more button, from the same getBtnSetting call that sets list. They are
     * passed to the host on a tap and searched by canDo.
     */
    private List<ServiceType> listMore;

    public TravelStateView(Context context) {
        this(context, null);
    }

    public TravelStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TravelStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_travel_bottom, this, true);
        ButterKnife.bind(this, view);
        travelViewPresenter = new TravelViewPresenter(this);

        hideTelUtil = new RxTimerUtil();
    }

    /**
     * Cancels the pending timer and any EasyHttp requests tagged with these two names. Call it
     * when the host screen is torn down.
     */
    public void destory() {
        if (hideTelUtil != null) {
            hideTelUtil.cancel();
        }
        EasyHttp.cancel("RequestVirtualNumberBean");
        EasyHttp.cancel("RequestCouponInfoForPayBean");
    }

    public void setCommonServiceCallBack(TravelViewPresenter.CommonServiceCallBack commonServiceCallBack) {
        this.commonServiceCallBack = commonServiceCallBack;
    }


    /**
     * The slot views are refreshed only when exactly three services arrive. A list of any other
     * size still replaces list but leaves the slot icons and labels as they were.
     */
    @Override
    public void getBtnSetting(List<ServiceType> btnSettingByOrder, ServiceType moreBtnSettingByOrder, List<ServiceType> listMore) {
        this.listMore = listMore;
        this.list = btnSettingByOrder;
        if (btnSettingByOrder.size() == 3) {
            setBottomSingleView(btnSettingByOrder.get(0), img_btn1, tv_service1, ln_1);
            setBottomSingleView(btnSettingByOrder.get(1), img_btn2, tv_service2, ln_2);
            setBottomSingleView(btnSettingByOrder.get(2), img_btn3, tv_service3, ln_3);
        }
        // A null more setting hides the button entirely. Otherwise the icon and enabled state
        // follow the setting's state.
        if (moreBtnSettingByOrder == null) {
            more.setVisibility(GONE);
        } else {
            // Disabled or unselected states keep the unselected icon. Otherwise the chosen icon is
            // set and the button is enabled.
            if (moreBtnSettingByOrder.getState() == ServiceType.Type.UN_ABLE || moreBtnSettingByOrder.getState() == ServiceType.Type.UN_CHOICE) {
                more.setImageResource(moreBtnSettingByOrder.getIcon_un_choice());
                if (moreBtnSettingByOrder.getState() == ServiceType.Type.UN_ABLE) {
                    more.setEnabled(false);
                } else {
                    more.setEnabled(true);
                }
            } else {
                more.setImageResource(moreBtnSettingByOrder.getIcon_choice());
                more.setEnabled(true);
            }
            more.setVisibility(VISIBLE);
        }
    }


    /**
     * The message service is checked first by its show name, whatever its state. Without a driver
     * id it is disabled and greyed. With a driver id it is enabled and dark, using the badge icon
     * when JMessageUtil reports unread messages for that driver. Other services follow their
     * state: CHOICE gives the chosen icon, enabled, dark text; UN_CHOICE gives the unchosen icon
     * but stays enabled; UN_ABLE gives the unchosen icon, disabled. orderInfo must already be set
     * by setData.
     */
    private void setBottomSingleView(ServiceType serviceType, ImageView mImgBottomBtn, AppCompatTextView tv_service, ViewGroup ln_btn) {
        tv_service.setText(serviceType.getShowName());
        if (serviceType.getShowName().contains("消息")) {
            if (TextUtils.isEmpty(orderInfo.getDriver_id())) {
                mImgBottomBtn.setImageResource(serviceType.getIcon_un_choice());
                ln_btn.setEnabled(false);
                tv_service.setTextColor(getResources().getColor(R.color.color_c9));
            } else {
                // For example, 3 unread messages from this driver give the badge icon, and 0 gives
                // the plain chosen icon.
                int unReadMsgCnt = JMessageUtil.getInstance().getUnReadMsgCnt(orderInfo.getDriver_id());
                if (unReadMsgCnt > 0) {
                    mImgBottomBtn.setImageResource(R.mipmap.service_msg_choice_have);
                } else {
                    mImgBottomBtn.setImageResource(serviceType.getIcon_choice());
                }
                ln_btn.setEnabled(true);
                tv_service.setTextColor(getResources().getColor(R.color.color_51));
            }
        } else if (serviceType.getState() == ServiceType.Type.CHOICE) {
            mImgBottomBtn.setImageResource(serviceType.getIcon_choice());
            ln_btn.setEnabled(true);
            tv_service.setTextColor(getResources().getColor(R.color.color_51));
        } else if (serviceType.getState() == ServiceType.Type.UN_CHOICE) {
            mImgBottomBtn.setImageResource(serviceType.getIcon_un_choice());
            ln_btn.setEnabled(true);
            tv_service.setTextColor(getResources().getColor(R.color.color_c9));
        } else if (serviceType.getState() == ServiceType.Type.UN_ABLE) {
            mImgBottomBtn.setImageResource(serviceType.getIcon_un_choice());
            ln_btn.setEnabled(false);
            tv_service.setTextColor(getResources().getColor(R.color.color_c9));
        }
    }


    /**
     * Synchronized with the other UI builders so that a second response cannot interleave with one
     * being drawn. The status text comes from the presenter, and the rest of the UI is driven from
     * the freshly stored fields.
     */
    public synchronized void setData(RequestOrderInfoBean.DataBean dataBean) {
        tabCouponList = dataBean.getTabCouponList();
        if (tabCouponList != null && tabCouponList.size() > 0) {
            tabCouponItem = tabCouponList.get(0);
        }
        carGroup = dataBean.getTabCarGroup();
        orderInfo = dataBean.getTabOrder();
        payInfo = dataBean.getTabPay();
        String showText = travelViewPresenter.gainShowStatus(orderInfo);
        text_status.setText(showText);
        this.driverInfo = dataBean.getDriverTabUser();
        this.car = dataBean.getTabcar();
        setUiShowAble(orderInfo, payInfo, driverInfo, car, tabCouponItem);
    }

    /**
     * 是否可以进行此操作
     *
     * @param operate
     * @return
     */
    public boolean canDo(String operate) {
        if (list == null) {
            return false;
        }
        // 只看第一个名称匹配的服务
        for (int i = 0; i < this.list.size(); i++) {
            if (this.list.get(i).getShowName().contains(operate)) {
                if (this.list.get(i).getState() == ServiceType.Type.CHOICE) {
                    return true;
                }
                break;
            }
        }
        // Reached when no slot name matched, or the first matching slot was not CHOICE. The first
        // match in the more list then decides, and no match anywhere gives false. Names match by
        // substring, so an operate value that is part of a longer name also matches. listMore is
        // set together with list in getBtnSetting.
        for (int i = 0; i < listMore.size(); i++) {
            if (listMore.get(i).getShowName().contains(operate)) {
                return listMore.get(i).getState() == ServiceType.Type.CHOICE;
            }
        }
        return false;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The three slots map to list indices 0, 1 and 2, the same order getBtnSetting filled them in.
     * Both call icons share the confirmation dialog and a report counter. Pay, fee and evaluate go
     * straight to the host.
     */
    @OnClick({R.id.ll_money, R.id.ln_1, R.id.ln_2, R.id.ln_3, R.id.more, R.id.img_call, R.id.img_chauffeur_call, R.id.ll_to_pay, R.id.ll_to_evaluate})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ln_1:
                if (list == null) {
                    return;
                }
                travelViewPresenter.setCommandByService(list.get(0), commonServiceCallBack);
                break;
            case R.id.ln_2:
                if (list == null) {
                    return;
                }
                travelViewPresenter.setCommandByService(list.get(1), commonServiceCallBack);
                break;
            case R.id.ln_3:
                if (list == null) {
                    return;
                }
                travelViewPresenter.setCommandByService(list.get(2), commonServiceCallBack);
                break;
            case R.id.img_call:
            case R.id.img_chauffeur_call:
                createConfirmPhoneDialog();
                Report.getInstance().bpForCounter("Phone_the_driver", "");
                break;
            case R.id.ll_to_pay:
                callback.toPay();
                break;
            case R.id.ll_money:
            case R.id.img_money_tip:
                callback.toFeeDetail();
                Report.getInstance().bpForCounter("Cost_details", "");
                break;
            case R.id.ll_to_evaluate:
                callback.toEvaluation();
                break;
            case R.id.more:
                callback.showMoreService(listMore);
                break;
            default:
                break;
        }
    }

    /**
     * Only when AppConstant.testEmulator is set, PerFormUtil clicks the pay button with
     * AppUtils.random() and the host activity. In every other case nothing happens.
     */
    private void autoOrder() {
        if (AppConstant.testEmulator) {
            PerFormUtil.gainInstance().perClickView(AppUtils.random(), ll_to_pay, callback.getActivity());
        }
    }

    /**
     * Three layouts, chosen by status. At 20 the fee row is shown but not clickable, the pay
     * button appears and a coupon lookup may add a discount line. At 25 or 35 the fee row is
     * clickable for fee details, and the evaluate button shows only at 25. Any other status hides
     * the money area and shows the departure time and type icons instead.
     */
    private synchronized void setCommonUI(OrderInfo orderInfo, PayInfo payInfo, CouponsInfo tabCouponItem) {
        Logger.e("setCommonUI --------------更新UI---------------");
        if (orderInfo.getOrder_status() == 20) {
            if (tabCouponItem != null) {
                // The coupon lookup finishes later and only then updates the discount line. An
                // empty amount hides it; for example, amount "12.5" shows "优惠后12.5元" with "12.5"
                // in the orange money color.
                travelViewPresenter.getCouponInfoForPay(tabCouponItem.getId(), String.valueOf(payInfo.getOrder_amount()), payInfo.getPlusAmount(), new TravelViewPresenter.GetCouponCallBack() {
                    @Override
                    public void gainCouponInfo(String amount, String tip, double fullAmount) {
                        if (!TextUtils.isEmpty(amount)) {
                            tv_dis_amount.setVisibility(VISIBLE);
                            tv_dis_amount.setText(TextViewSpannable.matcherSearchText(ContextCompat.getColor(getContext(), R.color.guoli_money_orange), "优惠后" + amount + "元", amount));
                        } else {
                            tv_dis_amount.setVisibility(GONE);
                        }
                    }
                });
            }
            ln_travel_time.setVisibility(GONE);
            ll_money.setVisibility(VISIBLE);
            ll_money.setEnabled(false);
            tv_money.setText(AppUtils.formatMoney(payInfo.getOrder_amount()));
            img_money_tip.setVisibility(GONE);
            Logger.e("显示支付-------- ");
            ll_to_pay.setVisibility(VISIBLE);
            autoOrder();
            ll_to_evaluate.setVisibility(GONE);
            callback.setTopTitle(orderInfo.getOrder_status_text());
        } else if (orderInfo.getOrder_status() == 25 || orderInfo.getOrder_status() == 35) {
            Log.e("TAG", "订单已经支付 setCommonUI -------------------");
            ln_travel_time.setVisibility(GONE);
            ll_money.setVisibility(VISIBLE);
            ll_money.setEnabled(true);
            tv_money.setText(AppUtils.formatMoney(payInfo.getOrder_amount()));
            img_money_tip.setVisibility(VISIBLE);
            // The discount line compares the printed forms of pay and order amount. For example, a
            // pay amount that prints as 18 against an order amount of 20 shows "优惠后18元"; equal
            // values hide the line.
            if (!TextUtils.isEmpty(String.valueOf(payInfo.getPay_amount())) && !TextUtils.equals(String.valueOf(payInfo.getPay_amount()), String.valueOf(payInfo.getOrder_amount()))) {
                tv_dis_amount.setText(TextViewSpannable.matcherSearchText(ContextCompat.getColor(getContext(), R.color.guoli_money_orange), "优惠后" + String.valueOf(payInfo.getPay_amount()) + "元", String.valueOf(payInfo.getPay_amount())));
                tv_dis_amount.setVisibility(VISIBLE);
            } else {
                tv_dis_amount.setVisibility(GONE);
            }
            ll_to_pay.setVisibility(GONE);
            ll_to_evaluate.setVisibility(orderInfo.getOrder_status() == 25 ? VISIBLE : GONE);
            callback.setTopTitle(orderInfo.getOrder_status_text());
        } else {
            ll_money.setVisibility(GONE);
            ll_to_pay.setVisibility(GONE);
            ll_to_evaluate.setVisibility(GONE);
            // The travel-time row is filled before it is made visible. The start-time text itself
            // shows only for order_type 2 (see setTime).
            setTime(orderInfo);
            ln_travel_time.setVisibility(VISIBLE);
            setTipTypeIcon(orderInfo);
        }
    }


    /**
     * The dialog shows the current user's name from UserInfoUtil in the account field. Tapping
     * confirm asks for a virtual number for the current order and hands it to the host's
     * callDriver. The slide callbacks only pass through to the library defaults.
     */
    private void createConfirmPhoneDialog() {
        if (confirmDialog != null && confirmDialog.isShow()) {
            return;
        }
        confirmDialog = new BottomDialog("", "", new OnBindView<BottomDialog>(R.layout.dialog_confirm_phone_layout) {
            @Override
            public void onBind(BottomDialog dialog, View v) {
                AccountTextView accountTextView = v.findViewById(R.id.tv_phone_number);
                accountTextView.setText(UserInfoUtil.getInstance().getUserName());
                Button sure = v.findViewById(R.id.btn_call_confirm);
                sure.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //确定打电话
                        CommonPresenter presenter = new CommonPresenter();
                        // orderInfo is read at tap time, so the id comes from the latest setData.
                        // The number arrives asynchronously through gainNumber.
                        presenter.getVirtualNumber(1, orderInfo.getId(), 0, new CommonPresenter.VirtualNumberCallBack() {
                            @Override
                            public void gainNumber(String number) {
                                callback.callDriver(number);
                            }
                        });
                    }
                });
            }
        }).setDialogLifecycleCallback(new BottomDialogSlideEventLifecycleCallback<BottomDialog>() {
            @Override
            public boolean onSlideClose(BottomDialog dialog) {
                return super.onSlideClose(dialog);
            }

            @Override
            public boolean onSlideTouchEvent(BottomDialog dialog, View v, MotionEvent event) {
                return super.onSlideTouchEvent(dialog, v, event);
            }
        }).show();
    }


    /**
     * 是否代驾
     *
     * @param orderInfo
     * @return
     */
    public boolean isChauffeur(OrderInfo orderInfo) {
        // A type2 of 6 also makes setCallUI show the chauffeur label, and makes setUiShowAble hide
        // the order-type label.
        return orderInfo.getOrder_type2() == 6;
    }

    /**
     * Statuses from 2 to 35 show a card: status 30 shows the cancel card and tells the host the
     * order is cancelled and messaging is off. Other statuses in that range show the chauffeur
     * card when type2 is 6, and the driver-and-car card otherwise. Statuses 40 and 45 show the
     * system-cancel card. Status 1 and any other value leave the cards as they were.
     */
    private synchronized void setDriverShow(OrderInfo orderInfo, UserInfo driverInfo, CarInfo carInfo) {
        if (orderInfo.getOrder_status() > 1 && orderInfo.getOrder_status() <= 35) {
            if (orderInfo.getOrder_status() == 30) {
                layout_cancel.setVisibility(VISIBLE);
                tv_taxi_cancel.setText("您的订单已取消...");
                layout_in_call.setVisibility(GONE);
                layout_driver.setVisibility(GONE);
                layout_driver_chauffeur.setVisibility(GONE);
                callback.isCanceled();
                callback.unAbleMessage();
            } else {
                if (isChauffeur(orderInfo)) {
                    layout_cancel.setVisibility(GONE);
                    layout_driver.setVisibility(GONE);
                    layout_driver_chauffeur.setVisibility(VISIBLE);
                    // Here the header is loaded even when empty, so the driver_head error image
                    // appears. The driver branch below skips the load for an empty header, which
                    // leaves the previous image in place.
                    Glide.with(LocationApplication.getContext()).load(AppUtils.gainImgUrl(driverInfo.getUserHeader())).error(R.mipmap.driver_head).into(img_driver_chauffeur_head);
                    tv_chauffeur_name.setText(driverInfo.getNikename());
                    tv_chauffeur_star.setText(driverInfo.getLevel() + "分");
                    // Contact expiry is checked only after status 15. driverInfo and, for the
                    // driver card, carInfo must be non-null in this range.
                    if (orderInfo.getOrder_status() > 15) {
                        hintTellDriver(orderInfo.getVirtualNumberTime());
                        hintImDriver(orderInfo.getImNumberTime());
                    }
                    chauffeur_driver_age.setText(String.format("驾龄 %s 年", driverInfo.getExperience()));
                } else {
                    layout_driver_chauffeur.setVisibility(GONE);
                    layout_cancel.setVisibility(GONE);
                    layout_driver.setVisibility(VISIBLE);
                    ILog.p("driverinfo ----- : " + driverInfo.toString());
                    ILog.p(carInfo.toString());
                    if (!TextUtils.isEmpty(driverInfo.getUserHeader())) {
                        Glide.with(LocationApplication.getContext()).load(AppUtils.gainImgUrl(driverInfo.getUserHeader())).error(R.mipmap.driver_head).into(img_driver_head);
                    }
                    tv_driver_name.setText(driverInfo.getNikename());
                    tv_star.setText(driverInfo.getLevel() + "分");
                    tv_brand.setText(carInfo.getCar_plate_number());
                    tv_car_property.setText(carInfo.getCarBrand() + " " + carInfo.getCar_model() + " " + carInfo.getCar_color());
                    if (orderInfo.getOrder_status() > 15) {
                        hintTellDriver(orderInfo.getVirtualNumberTime());
                        hintImDriver(orderInfo.getImNumberTime());
                    }
                }
            }
        } else if (orderInfo.getOrder_status() == 45 || orderInfo.getOrder_status() == 40) {
            tv_taxi_cancel.setText("您的订单已被系统取消...");
            layout_cancel.setVisibility(VISIBLE);
            callback.unAbleMessage();
            callback.isCanceled();
            layout_in_call.setVisibility(GONE);
            layout_driver.setVisibility(GONE);
            layout_driver_chauffeur.setVisibility(GONE);
        }
    }

    /**
     * When the IM expiry time is now or already past, the host is told to disable messaging. A
     * future expiry schedules nothing here.
     */
    private void hintImDriver(long immNumberTime) {
        long judgeTime = immNumberTime - new Date().getTime();
        if (judgeTime <= 0) {
            if (callback != null) {
                callback.unAbleMessage();
            }
        }
    }

    /**
     * The remaining time is the expiry in epoch ms minus now. For example, an expiry 60000 ms
     * ahead hides the matching call icon after 60 seconds, while a past expiry hides it at once.
     * The timer lambda re-reads orderInfo when it fires to pick the chauffeur or driver icon.
     */
    private void hintTellDriver(long virtualNumberTime) {
        long judgeTime = virtualNumberTime - new Date().getTime();
        if (judgeTime > 0) {
            hideTelUtil.timer(judgeTime, aLong -> {
                if (isChauffeur(orderInfo)) {
                    img_chauffeur_call.setVisibility(GONE);
                } else {
                    img_call.setVisibility(GONE);
                }
            });
        } else {
            if (isChauffeur(orderInfo)) {
                img_chauffeur_call.setVisibility(GONE);
            } else {
                img_call.setVisibility(GONE);
            }
        }
    }

    /**
     * Re-renders only the first slot, for example to refresh the unread badge. Any exception,
     * including one from a null list before getBtnSetting, is printed and ignored.
     */
    public void checkMsg() {
        try {
            setBottomSingleView(list.get(0), img_btn1, tv_service1, ln_1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setCommonUI and setDriverShow run before the button-settings request, so orderInfo is
     * already stored when the presenter answers through getBtnSetting. layout_in_call is hidden
     * here and shown again only for status 1.
     */
    private synchronized void setUiShowAble(OrderInfo orderInfo, PayInfo payInfo, UserInfo driverInfo, CarInfo carInfo, CouponsInfo tabCouponItem) {
        //待支付 -- 待评价
        setCommonUI(orderInfo, payInfo, tabCouponItem);
        // 司机端显示信息
        setDriverShow(orderInfo, driverInfo, carInfo);
        //更新底部工具栏
        travelViewPresenter.getBtnSettingByOrder(orderInfo.getOrder_status());
        //关闭派单/隐藏等待动画
        if (orderInfo.getOrder_status() > 1) {
            callback.hideWaitOrderMark();
        }
        //是否显示司机端图标
        if ((orderInfo.getGotoPickUp() == 1 && orderInfo.getOrder_status() == 5) || orderInfo.getOrder_status() == 15) {
            callback.isShowDriverMarker(true);
        } else {
            callback.isShowDriverMarker(false);
        }
        callback.setShowAtSameTimeState(orderInfo.getOrder_status(), orderInfo.getOrder_type(), orderInfo.getGotoPickUp());
        layout_in_call.setVisibility(GONE);
        callback.setTopTitle(orderInfo.getOrder_status_text());

        // Each listed status sets the order-type label's visibility and switches the host to the
        // matching screen. An unlisted status leaves the label and the host screen unchanged.
        switch (orderInfo.getOrder_status()) {
            case 1:
                tv_travel_info_order_type.setVisibility(orderInfo.getOrder_type2() == 5 ? VISIBLE : GONE);
                layout_in_call.setVisibility(VISIBLE);
                layout_cancel.setVisibility(GONE);
                setCallUI(orderInfo);
                callback.mapShowWaitOrderUI();
                break;
            case 5:
                tv_travel_info_order_type.setVisibility(VISIBLE);
                callback.showOnTravelUi();
                break;
            case 10:
                tv_travel_info_order_type.setVisibility(VISIBLE);
                callback.showOnArrived();
                break;
            case 15:
                tv_travel_info_order_type.setVisibility(VISIBLE);
                callback.showOnTravelUi();
                break;
            case 20:
            case 25:
                tv_travel_info_order_type.setVisibility(GONE);
                callback.showDriverEndUi();
                break;
            case 30:
            case 35:
            case 40:
            case 45:
                tv_travel_info_order_type.setVisibility(orderInfo.getOrder_type2() == 5 ? VISIBLE : GONE);
                callback.showDriverEndUi();
                break;
        }
        if (isChauffeur(orderInfo)) {
            tv_travel_info_order_type.setVisibility(GONE);
        }
        // isShown also needs every ancestor to be visible, so the label is hidden whenever the
        // panel itself is not on screen. carGroup must be non-null here.
        if (tv_travel_info_order_type.isShown() && !TextUtils.isEmpty(carGroup.getName())) {
            tv_travel_info_order_type.setText(carGroup.getName());
        } else {
            tv_travel_info_order_type.setVisibility(GONE);
        }
        // Type2 3 or 4 shows the station icon and type2 1 or 2 shows the air icon, but both are
        // hidden at status 20 or 25. The flight row appears only for type2 1 with a non-empty
        // flight number.
        ln_air.setVisibility(GONE);
        if (orderInfo.getOrder_type2() == 4 || orderInfo.getOrder_type2() == 3) {
            if (orderInfo.getOrder_status() == 20 || orderInfo.getOrder_status() == 25) {
                img_station_air.setVisibility(GONE);
            } else {
                img_station_air.setVisibility(VISIBLE);
                img_station_air.setImageResource(R.drawable.icon_station);
            }
        } else if (orderInfo.getOrder_type2() == 2 || orderInfo.getOrder_type2() == 1) {
            if (orderInfo.getOrder_status() == 20 || orderInfo.getOrder_status() == 25) {
                img_station_air.setVisibility(GONE);
            } else {
                img_station_air.setVisibility(VISIBLE);
                img_station_air.setImageResource(R.drawable.icon_air);
                if (1 == orderInfo.getOrder_type2() && !TextUtils.isEmpty(orderInfo.getFlightNo())) {
                    ln_air.setVisibility(VISIBLE);
                    tv_flight_no.setText(orderInfo.getFlightNo());
                }
            }
        } else {
            img_station_air.setVisibility(GONE);
        }
    }

    /**
     * 更新类型图标显示
     *
     * @param orderInfo
     */
    private void setTipTypeIcon(OrderInfo orderInfo) {
        // Each flag maps one icon: substitution flag 1, order_type 2 and dabiao flag 1 show their
        // icons, and any other value hides them.
        dj_icon.setVisibility(orderInfo.getSubstitutionFlag() == 1 ? VISIBLE : GONE);
        yuyue_icon.setVisibility(orderInfo.getOrder_type() == 2 ? VISIBLE : GONE);
        tv_dabiaoflag.setVisibility(orderInfo.getDabiaoFlag() == 1 ? VISIBLE : GONE);
    }

    /**
     * Type2 6 shows only the chauffeur label. Otherwise the car group names are joined with a
     * spaced bar. For example, ["A","B"] gives "A  |  B" and the tip "正在为您呼叫2种车型", while a single
     * name gives the plain tip. getCarGroupNameList must be non-null.
     */
    private void setCallUI(OrderInfo orderInfo) {
        tv_chauffeur.setVisibility(GONE);
        tv_taxi.setVisibility(GONE);
        if (orderInfo.getOrder_type2() == 6) {
            tv_chauffeur.setVisibility(VISIBLE);
        } else {
            tv_car_type_tip.setVisibility(VISIBLE);
            tv_car_type.setVisibility(VISIBLE);
            if (orderInfo.getCarGroupNameList().size() > 1) {
                tv_car_type_tip.setText("正在为您呼叫" + orderInfo.getCarGroupNameList().size() + "种车型");
            } else {
                tv_car_type_tip.setText("正在为您呼叫");
            }
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < orderInfo.getCarGroupNameList().size(); i++) {
                stringBuffer.append(orderInfo.getCarGroupNameList().get(i));
                if (i != orderInfo.getCarGroupNameList().size() - 1) {
                    stringBuffer.append(" ");
                    stringBuffer.append(" | ");
                    stringBuffer.append(" ");
                }
            }
            tv_car_type.setText(String.valueOf(stringBuffer));
        }
    }

    /**
     * The text is always formatted as "MM-dd HH:mm" plus "出发", but it is visible only for
     * order_type 2.
     */
    private void setTime(OrderInfo orderInfo) {
        tv_travel_info_start_time.setVisibility(orderInfo.getOrder_type() == 2 ? VISIBLE : GONE);
        tv_travel_info_start_time.setText(TimeUtils.getTime(orderInfo.getAppointment_time(), "MM-dd HH:mm") + "出发");
    }

    /**
     * Contract the host implements. The view calls it for map, title, marker and screen changes,
     * for cancel and messaging state, and to hand off pay, fee, evaluation, calling and
     * more-service actions.
     */
    public interface Callback {
        Activity getActivity();

        void callDriver(String number);

        void isShowDriverMarker(boolean isShow);

        void setTopTitle(String name);

        void mapShowWaitOrderUI();

        void setShowAtSameTimeState(int orderStatus, int orderType, int gotoPickUp);

        void showMoreService(List<ServiceType> listMore);

        void showOnArrived();

        void showOnTravelUi();

        void toPay();

        void toEvaluation();

        void toFeeDetail();

        void showDriverEndUi();

        void hideWaitOrderMark();

        void unAbleMessage();

        void isCanceled();
    }

    /**
     * Returns the order from the latest setData, or null before the first one.
     */
    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

}
