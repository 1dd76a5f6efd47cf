/*
 * Renders the bottom panel of a trip screen from order JSON and reports each state change to a
 * host through Callback. setData parses the order, pay, driver, car and car-group parts into
 * fields and then calls setUiShowAble. That method runs setCommonUI and setDriverShow, then asks
 * TravelViewPresenter for button states, which come back through getBtnSetting to fill three
 * service slots and the more icon. Taps go either to the presenter with the stored service list or
 * to the host callback. setCallback must be called before setData, because the update path calls
 * the callback without null checks, and destory cancels the pending timer that hides the call
 * icon.
 */
package com.brisalor.user.travel.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.brisalor.common_app.utils.JMessageUtil;
import com.brisalor.user.R;
import com.brisalor.user.activity.home.CommonPresenter;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.bean.ServiceType;
import com.brisalor.user.travel.config.AppConstant;
import com.brisalor.user.travel.module.CarInfo;
import com.brisalor.user.travel.module.OrderInfo;
import com.brisalor.user.travel.module.PayInfo;
import com.brisalor.user.travel.module.TabCarGroup;
import com.brisalor.user.travel.module.UserInfo;
import com.brisalor.user.util.AppUtils;
import com.brisalor.user.util.ILog;
import com.brisalor.user.util.PerFormUtil;
import com.brisalor.user.util.RxTimerUtil;
import com.brisalor.user.util.TimeUtils;
import com.brisalor.user.view.MyCircleImageView;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the presenter's Callback, so button layouts computed by TravelViewPresenter are
 * delivered back to this view through getBtnSetting.
 */
public class TravelStateView extends RelativeLayout implements TravelViewPresenter.Callback {
    @BindView(R.id.img_call)
    ImageView img_call;
    @BindView(R.id.tv_travel_info_start_time)
    AppCompatTextView tv_travel_info_start_time;

    @BindView(R.id.tv_travel_info_order_type)
    AppCompatTextView tv_travel_info_order_type;
    @BindView(R.id.layout_in_call)
    View layout_in_call;

    @BindView(R.id.layout_cancel)
    View layout_cancel;
    @BindView(R.id.layout_driver_chauffeur)
    View layout_driver_chauffeur;
    @BindView(R.id.tv_chauffeur_name)
    AppCompatTextView tv_chauffeur_name;
    @BindView(R.id.tv_chauffeur_star)
    AppCompatTextView tv_chauffeur_star;
    @BindView(R.id.img_driver_chauffeur_head)
    MyCircleImageView img_driver_chauffeur_head;
    @BindView(R.id.img_chauffeur_call)
    ImageView img_chauffeur_call;
    @BindView(R.id.tv_chauffeur)
    AppCompatTextView tv_chauffeur;
    @BindView(R.id.tv_taxi)
    AppCompatTextView tv_taxi;
    @BindView(R.id.ll_to_evaluate)
    View ll_to_evaluate;
    @BindView(R.id.layout_driver)
    View layout_driver;
    @BindView(R.id.tv_driver_name)
    AppCompatTextView tv_driver_name;
    @BindView(R.id.tv_car_type_tip)
    AppCompatTextView tv_car_type_tip;
    @BindView(R.id.tv_car_type)
    AppCompatTextView tv_car_type;
    @BindView(R.id.tv_brand)
    AppCompatTextView tv_brand;
    @BindView(R.id.tv_star)
    AppCompatTextView tv_star;
    @BindView(R.id.tv_dabiaoflag)
    View tv_dabiaoflag;
    @BindView(R.id.img_money_tip)
    View img_money_tip;
    @BindView(R.id.img_driver_head)
    MyCircleImageView img_driver_head;
    @BindView(R.id.yuyue_icon)
    View yuyue_icon;
    @BindView(R.id.dj_icon)
    View dj_icon;
    @BindView(R.id.tv_car_property)
    AppCompatTextView tv_car_property;
    @BindView(R.id.text_status)
    AppCompatTextView text_status;
    @BindView(R.id.ll_money)
    View ll_money;
    @BindView(R.id.tv_money)
    AppCompatTextView tv_money;
    @BindView(R.id.tv_flight_no)
    AppCompatTextView tv_flight_no;
    @BindView(R.id.img_station_air)
    ImageView img_station_air;
    @BindView(R.id.ln_travel_time)
    ViewGroup ln_travel_time;
    @BindView(R.id.ln_air)
    ViewGroup ln_air;
    @BindView(R.id.ll_to_pay)
    View ll_to_pay;
    @BindView(R.id.img_btn1)
    ImageView img_btn1;
    @BindView(R.id.tv_service1)
    AppCompatTextView tv_service1;
    @BindView(R.id.ln_1)
    ViewGroup ln_1;
    @BindView(R.id.img_btn2)
    ImageView img_btn2;
    @BindView(R.id.tv_service2)
    AppCompatTextView tv_service2;
    @BindView(R.id.ln_2)
    ViewGroup ln_2;
    @BindView(R.id.img_btn3)
    ImageView img_btn3;
    @BindView(R.id.tv_service3)
    AppCompatTextView tv_service3;
    @BindView(R.id.ln_3)
    ViewGroup ln_3;
    @BindView(R.id.more)
    ImageView more;


    /**
     * Created in init with this view as its callback, so each getBtnSettingByOrder request ends in
     * getBtnSetting here.
     */
    TravelViewPresenter travelViewPresenter;
    /**
     * Supplied by the host and passed with every bottom-slot tap; it is null until
     * setCommonServiceCallBack is called.
     */
    TravelViewPresenter.CommonServiceCallBack commonServiceCallBack;
    /**
     * One timer shared by every hintTellDriver call to hide the call icon once the virtual number
     * time has passed; destory cancels it.
     */
    RxTimerUtil hideTelUtil;
    /**
     * The three slot entries in display order, set by getBtnSetting; canDo, clickView and checkMsg
     * index into it, so they need getBtnSetting to have run first.
     */
    private List<ServiceType> list;
    /**
     * Overflow entries shown by the more icon; canDo searches them after list.
     */
    private List<ServiceType> listMore;
    private Callback callback;
    /**
     * Last parsed order, kept across setData calls whose JSON has no tabOrder, and read again when
     * the hide-call timer fires.
     */
    private OrderInfo orderInfo;
    private OrderInfo tempOrderInfo;
    private UserInfo driverInfo;
    private CarInfo car;
    /**
     * Read only for the ride-type label text in setUiShowAble.
     */
    private TabCarGroup carGroup;
    private PayInfo payInfo;
    @BindView(R.id.chauffeur_driver_age)
    AppCompatTextView chauffeur_driver_age;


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

        // attachToRoot is true, so the layout's children become children of this RelativeLayout,
        // and ButterKnife.bind on the next line can find their ids.
        LayoutInflater.from(context).inflate(R.layout.layout_travel_bottom, this, true);
        ButterKnife.bind(this);
        travelViewPresenter = new TravelViewPresenter(this);
        hideTelUtil = new RxTimerUtil();
    }

    /**
     * Cancels any hide-call timer started by hintTellDriver so it cannot touch the views after the
     * host screen is gone.
     */
    public void destory() {
        if (hideTelUtil != null) {
            hideTelUtil.cancel();
        }
    }

    public void setCommonServiceCallBack(TravelViewPresenter.CommonServiceCallBack commonServiceCallBack) {
        this.commonServiceCallBack = commonServiceCallBack;
    }

    /**
     * The slots are redrawn only when exactly three entries arrive; with any other size the old
     * slot look stays while list is still replaced. Both lists are stored before drawing, because
     * canDo and clickView read them later.
     */
    @Override
    public void getBtnSetting(List<ServiceType> serviceTypeList, ServiceType t, List<ServiceType> moreList) {
        this.listMore = moreList;
        this.list = serviceTypeList;
        if (serviceTypeList.size() == 3) {
            setBottomSingleView(serviceTypeList.get(0), img_btn1, tv_service1, ln_1);
            setBottomSingleView(serviceTypeList.get(1), img_btn2, tv_service2, ln_2);
            setBottomSingleView(serviceTypeList.get(2), img_btn3, tv_service3, ln_3);
        }
        // A null t means there is no overflow entry, so the more icon is removed from the layout.
        if (t == null) {
            more.setVisibility(View.GONE);
        } else {
            // UN_ABLE shows the unchosen icon and disables the button, UN_CHOICE shows the
            // unchosen icon but stays tappable, and any other state shows the chosen icon,
            // enabled.
            if (t.getState() == ServiceType.Type.UN_ABLE || t.getState() == ServiceType.Type.UN_CHOICE) {
                more.setImageResource(t.getIcon_un_choice());
                if (t.getState() == ServiceType.Type.UN_ABLE) {
                    more.setEnabled(false);
                } else {
                    more.setEnabled(true);
                }
            } else {
                more.setImageResource(t.getIcon_choice());
                more.setEnabled(true);
            }
            more.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An entry whose show name contains 消息 is drawn from the order's driver and unread count, not
     * from its state, so orderInfo must already be set. Other entries follow their state: CHOICE
     * is enabled with color_51 text, UN_CHOICE is enabled with color_c9 text, UN_ABLE is disabled
     * with color_c9 text, and any other state leaves the slot as it was.
     */
    private void setBottomSingleView(ServiceType type, ImageView imgView, AppCompatTextView tv_name, ViewGroup lnView) {
        tv_name.setText(type.getShowName());
        if (type.getShowName().contains("消息")) {
            // No driver id on the order yet, so the message slot is shown greyed and cannot be
            // tapped.
            if (TextUtils.isEmpty(orderInfo.getDriver_id())) {
                imgView.setImageResource(type.getIcon_un_choice());
                lnView.setEnabled(false);
                tv_name.setTextColor(getResources().getColor(R.color.color_c9));
            } else {
                // Unread count is looked up by driver id; any count above zero swaps in the
                // separate service_msg_choice_have icon instead of the entry's chosen icon.
                int unread = JMessageUtil.getInstance().getUnReadMsgCnt(orderInfo.getDriver_id());
                if (unread > 0) {
                    imgView.setImageResource(R.mipmap.service_msg_choice_have);
                } else {
                    imgView.setImageResource(type.getIcon_choice());
                }
                lnView.setEnabled(true);
                tv_name.setTextColor(getResources().getColor(R.color.color_51));
            }
        } else {
            if (type.getState() == ServiceType.Type.CHOICE) {
                imgView.setImageResource(type.getIcon_choice());
                lnView.setEnabled(true);
                tv_name.setTextColor(getResources().getColor(R.color.color_51));
            } else if (type.getState() == ServiceType.Type.UN_CHOICE) {
                imgView.setImageResource(type.getIcon_un_choice());
                lnView.setEnabled(true);
                tv_name.setTextColor(getResources().getColor(R.color.color_c9));

            } else if (type.getState() == ServiceType.Type.UN_ABLE) {
                imgView.setImageResource(type.getIcon_un_choice());
                lnView.setEnabled(false);
                tv_name.setTextColor(getResources().getColor(R.color.color_c9));
            }
        }
    }

    /**
     * Each key is parsed only when optString returns non-empty text, and optString returns empty
     * text for a missing key. A key that is absent therefore keeps the previous field value, so a
     * partial update merges with the last full one.
     */
    public void setData(JSONObject data) {
        String tabCarGroup = data.optString("tabCarGroup");
        if (!TextUtils.isEmpty(tabCarGroup)) {
            carGroup = new Gson().fromJson(tabCarGroup, TabCarGroup.class);
        }
        String tabOrder = data.optString("tabOrder");
        if (!TextUtils.isEmpty(tabOrder)) {
            orderInfo = new Gson().fromJson(tabOrder, OrderInfo.class);
        }
        String tabPay = data.optString("tabPay");
        if (!TextUtils.isEmpty(tabPay)) {
            payInfo = new Gson().fromJson(tabPay, PayInfo.class);
            // Status text is refreshed only when tabPay is present, and it uses orderInfo as left
            // by the tabOrder step above, which is why the order is parsed first.
            String text_status = travelViewPresenter.gainShowStatus(orderInfo);
            this.text_status.setText(text_status);
        }
        if (!TextUtils.isEmpty(data.optString("driverTabUser"))) {
            driverInfo = new Gson().fromJson(data.optString("driverTabUser"), UserInfo.class);
        }
        if (!TextUtils.isEmpty(data.optString("tabcar"))) {
            car = new Gson().fromJson(data.optString("tabcar"), CarInfo.class);
        }
        // orderInfo must be non-null by now, either from this call or from an earlier one, since
        // setUiShowAble dereferences it at once.
        setUiShowAble(orderInfo, payInfo, driverInfo, car);
    }

    /**
     * Returns true only when the first entry in list whose name contains des is CHOICE, or,
     * failing that, when the first such entry in listMore is CHOICE. isable stays false, so any
     * other path returns false. For example, a UN_CHOICE match in list followed by a CHOICE match
     * in listMore gives true.
     */
    public boolean canDo(String des) {
        boolean isable = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getShowName().contains(des)) {
                if (list.get(i).getState() == ServiceType.Type.CHOICE) {
                    return true;
                }
                // Stops at the first name match even when a later entry also contains des, so only
                // that entry's state counts for this list.
                break;
            }
        }
        if (!isable) {
            for (int i = 0; i < listMore.size(); i++) {
                if (listMore.get(i).getShowName().contains(des)) {
                    if (listMore.get(i).getState() == ServiceType.Type.CHOICE) {
                        return true;
                    }
                    break;
                }
            }
        }
        return isable;
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Buttons are bound here by id through ButterKnife; each branch reads callback or list without
     * null checks, so both must be set before taps arrive.
     */
    @OnClick({R.id.ll_money, R.id.ln_1, R.id.ln_3, R.id.ln_2, R.id.img_call, R.id.img_chauffeur_call, R.id.more, R.id.ll_to_evaluate, R.id.ll_to_pay})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.img_call:
            case R.id.img_chauffeur_call:
                // Each tap builds a new CommonPresenter and requests a virtual number for the
                // current order id, passing 1 and 0 as given; the number reaches the host's
                // callDriver when gainNumber fires.
                CommonPresenter presenter = new CommonPresenter();
                presenter.getVirtualNumber(1, orderInfo.getId(), 0, new CommonPresenter.VirtualNumberCallBack() {
                    @Override
                    public void gainNumber(String number) {
                        callback.callDriver(number);
                    }
                });
                break;
            case R.id.ln_1:
                // Slots map by position to list entries 0, 1 and 2, the same order getBtnSetting
                // drew them in.
                travelViewPresenter.setCommandByService(list.get(0), commonServiceCallBack);
                break;
            case R.id.ln_2:
                travelViewPresenter.setCommandByService(list.get(1), commonServiceCallBack);
                break;
            case R.id.ln_3:
                travelViewPresenter.setCommandByService(list.get(2), commonServiceCallBack);
                break;
            case R.id.more:
                callback.showMoreService(listMore);
                break;
            case R.id.ll_to_evaluate:
                callback.toEvaluation();
                break;
            case R.id.ll_money:
                callback.toFeeDetail();
                break;
            case R.id.ll_to_pay:
                callback.toPay();
                break;
        }
    }

    /**
     * Runs only when AppConstant.testEmulator is set. It hands the pay button, a value from
     * AppUtils.random() and the host activity to PerFormUtil; the activity is wrapped in a
     * WeakReference so the helper does not hold it strongly.
     */
    private void autoOrder() {
        if (AppConstant.testEmulator) {
            PerFormUtil.gainInstance().perClickView(AppUtils.random(), ll_to_pay, new WeakReference<>(callback.getActivity()));
        }
    }


    /**
     * 设置通用的操作
     *
     * @param po
     */
    private void setCommonUI(OrderInfo po, PayInfo pay) {
        // Status 20 hides the departure time and shows the amount with no tip and no tap, then
        // shows the pay button and hides evaluation. pay must be non-null here, so tabPay has to
        // have arrived at least once.
        if (po.getOrder_status() == 20) {
            ln_travel_time.setVisibility(GONE);
            ll_money.setVisibility(VISIBLE);
            tv_money.setText(AppUtils.formatMoney(pay.getOrder_amount()));
            img_money_tip.setVisibility(GONE);
            ll_money.setEnabled(false);
            ll_to_pay.setVisibility(VISIBLE);
            autoOrder();
            ll_to_evaluate.setVisibility(GONE);
            callback.setTopTitle(po.getOrder_status_text());
        } else if (po.getOrder_status() == 25 || po.getOrder_status() == 35) {
            ln_travel_time.setVisibility(GONE);
            ll_money.setVisibility(VISIBLE);
            tv_money.setText(AppUtils.formatMoney(pay.getOrder_amount()));
            img_money_tip.setVisibility(VISIBLE);
            ll_money.setEnabled(true);
            ll_to_pay.setVisibility(GONE);
            ll_to_evaluate.setVisibility(po.getOrder_status() == 25 ? VISIBLE : GONE);
            callback.setTopTitle(po.getOrder_status_text());
        } else {
            ll_money.setVisibility(GONE);
            ll_to_pay.setVisibility(GONE);
            ll_to_evaluate.setVisibility(GONE);
            ln_travel_time.setVisibility(VISIBLE);
            setTime(po);
            setTipTypeIcon(po);
        }
    }

    /**
     * An order_type2 of 6 selects the chauffeur layout here, in setUiShowAble and in setCallUI.
     */
    public boolean isChauffeur(OrderInfo po) {
        return po.getOrder_type2() == 6;
    }

    private void setDriverShow(OrderInfo po, UserInfo driverInfo, CarInfo car) {
        // Statuses 2 to 35 inclusive show a driver card, except 30, which shows the cancel layout.
        // Statuses 40 and 45 also show the cancel layout, and status 1 or any other value leaves
        // the cards unchanged. For example, status 10 on an order whose order_type2 is not 6 shows
        // layout_driver.
        if (po.getOrder_status() > 1 && po.getOrder_status() <= 35) {
            if (po.getOrder_status() == 30) {
                //已取消的订单
                layout_cancel.setVisibility(VISIBLE);
                layout_in_call.setVisibility(GONE);
                layout_driver.setVisibility(GONE);
                layout_driver_chauffeur.setVisibility(GONE);
                callback.isCanceled();
                callback.unAbleMessage();
            } else {
                if (isChauffeur(po)) {
                    layout_cancel.setVisibility(GONE);
                    layout_driver.setVisibility(GONE);
                    layout_driver_chauffeur.setVisibility(VISIBLE);
                    // Glide is started with the application context, so the load is not bound to
                    // this view's activity; a failed load falls back to the driver_head mipmap.
                    // Unlike the other branch, this one loads even when the header is empty.
                    RequestBuilder b = Glide.with(LocationApplication.getContext()).load(AppUtils.gainImgUrl(driverInfo.getUserHeader())).error(R.mipmap.driver_head);
                    b.into(img_driver_chauffeur_head);
                    tv_chauffeur_name.setText(driverInfo.getNikename());
                    tv_chauffeur_star.setText(driverInfo.getLevel() + "分");
                    // Only statuses above 15 start the call-icon timer and the message-deadline
                    // check.
                    if (po.getOrder_status() > 15) {
                        hintTellDriver(po.getVirtualNumberTime());
                        hintImDriver(po.getImNumberTime());
                    }
                    chauffeur_driver_age.setText(String.format("驾龄 %s 年", driverInfo.getExperience()));

                } else {
                    layout_driver_chauffeur.setVisibility(GONE);
                    layout_cancel.setVisibility(GONE);
                    layout_driver.setVisibility(VISIBLE);
                    ILog.p("driverinfo ----- : " + driverInfo.toString());
                    // Both driverInfo and car must be non-null here, since they are logged and
                    // read without checks.
                    ILog.p(car.toString());
                    if (!TextUtils.isEmpty(driverInfo.getUserHeader())) {
                        RequestBuilder b = Glide.with(LocationApplication.getContext()).load(AppUtils.gainImgUrl(driverInfo.getUserHeader())).error(R.mipmap.driver_head);
                        b.into(img_driver_head);
                    }
                    tv_driver_name.setText(driverInfo.getNikename());
                    tv_star.setText(driverInfo.getLevel() + "分");
                    tv_brand.setText(car.getCar_plate_number());
                    tv_car_property.setText(car.getCarBrand() + " " + car.getCar_model() + " " + car.getCar_color());
                    if (po.getOrder_status() > 15) {
                        hintTellDriver(po.getVirtualNumberTime());
                        hintImDriver(po.getImNumberTime());
                    }
                }
            }
        } else if (po.getOrder_status() == 45 || po.getOrder_status() == 40) {
            // 已取消的订单
            layout_cancel.setVisibility(VISIBLE);
            callback.unAbleMessage();
            callback.isCanceled();
            layout_in_call.setVisibility(GONE);
            layout_driver.setVisibility(GONE);
            layout_driver_chauffeur.setVisibility(GONE);
        }
    }


    /**
     * time is a deadline in epoch milliseconds. Once it has passed, the host is told that
     * messaging is unavailable; a future deadline schedules nothing, so a later refresh has to
     * check again.
     */
    private void hintImDriver(long time) {
        long resideTimeStamp = time - (new Date().getTime());
        if (resideTimeStamp <= 0) {
            if (callback != null) {
                callback.unAbleMessage();
            }
        }
    }

    /**
     * With a future deadline, a one-shot timer hides the call icon after the remaining
     * milliseconds; for example, a deadline 90,000 ms ahead hides it after 90 seconds. A passed
     * deadline hides it at once. The timer checks orderInfo when it fires, not po, to pick which
     * icon to hide.
     */
    private void hintTellDriver(long time) {
        long resideTimeStamp = time - (new Date().getTime());
        if (resideTimeStamp > 0) {
            hideTelUtil.timer(resideTimeStamp, new RxTimerUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    if (isChauffeur(orderInfo)) {
                        img_chauffeur_call.setVisibility(GONE);
                    } else {
                        img_call.setVisibility(GONE);
                    }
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
     * Redraws only the first slot, so a fresh unread count reaches the message button only when it
     * sits in that slot.
     */
    public void checkMsg() {
        setBottomSingleView(list.get(0), img_btn1, tv_service1, ln_1);
    }

    /**
     * Steps run in this order: common rows, driver card, button request to the presenter, then
     * host notifications and the per-status switch. The switch can override visibility set by the
     * earlier steps.
     */
    private void setUiShowAble(OrderInfo po, PayInfo pay, UserInfo driverInfo, CarInfo car) {
        this.tempOrderInfo = po;
        //所有的订单显示
        setCommonUI(po, pay);
        //司机信息显示
        setDriverShow(po, driverInfo, car);
        //底部控制条，按钮是否可以使用
        travelViewPresenter.getBtnSettingByOrder(po.getOrder_status());
        //去除发单的动画
        if (po.getOrder_status() > 1) {
            callback.hideWaitOrderMark();
        }
        //通知当前订单状态
        callback.setShowAtSameTimeState(po.getOrder_status());

        // Hidden before the switch so that only status 1 brings the in-call layout back; the top
        // title is set again here for statuses that setCommonUI did not title.
        layout_in_call.setVisibility(GONE);
        callback.setTopTitle(po.getOrder_status_text());
        // Decides the ride-type label and the host's map mode per status; any status not listed
        // leaves the label as it was and tells the host nothing more.
        switch (po.getOrder_status()) {
            case 1:
                if (po.getOrder_type2() == 5) {
                    tv_travel_info_order_type.setVisibility(VISIBLE);
                } else {
                    tv_travel_info_order_type.setVisibility(GONE);

                }
                layout_in_call.setVisibility(VISIBLE);
                layout_cancel.setVisibility(GONE);
                setCallUI(po);
                callback.mapShowWaitOrderUI();
                break;
            case 5:
                tv_travel_info_order_type.setVisibility(VISIBLE);
                callback.showOnTravelUi();
                break;
            case 10:
                tv_travel_info_order_type.setVisibility(VISIBLE);
                break;
            case 15:
                tv_travel_info_order_type.setVisibility(VISIBLE);
                callback.showOnTravelUi();
                break;
            case 20:
                tv_travel_info_order_type.setVisibility(GONE);
                callback.showDriverEndUi();
                break;
            case 25:
                tv_travel_info_order_type.setVisibility(GONE);
                callback.showDriverEndUi();
                break;
            case 30:
                tv_travel_info_order_type.setVisibility(po.getOrder_type2() == 5 ? VISIBLE : GONE);
                callback.showDriverEndUi();
                break;
            case 35:
                tv_travel_info_order_type.setVisibility(po.getOrder_type2() == 5 ? VISIBLE : GONE);
                callback.showDriverEndUi();
                break;
            case 40:
            case 45:
                tv_travel_info_order_type.setVisibility(po.getOrder_type2() == 5 ? VISIBLE : GONE);
                callback.showDriverEndUi();
                break;
        }
        // Chauffeur orders never show the ride-type label, whatever the switch chose.
        if (po.getOrder_type2() == 6) {
            tv_travel_info_order_type.setVisibility(GONE);
        }
        //设置乘车类型
        if (tv_travel_info_order_type.isShown() && !TextUtils.isEmpty(carGroup.getName())) {
            // Reached only when the label is on screen and carGroup has a name; isShown also needs
            // every ancestor visible, and carGroup must be non-null to get this far.
            tv_travel_info_order_type.setText(carGroup.getName());
        } else {
            tv_travel_info_order_type.setVisibility(GONE);
        }
        //站点接送机的显示
        ln_air.setVisibility(GONE);
        // Order types 3 and 4 show the station icon, and types 1 and 2 show the air icon. Both are
        // hidden for statuses 20 and 25, and the flight number row appears only for type 1 with a
        // non-empty flight number.
        if (po.getOrder_type2() == 4 || po.getOrder_type2() == 3) {
            if (po.getOrder_status() == 20 || po.getOrder_status() == 25) {
                img_station_air.setVisibility(GONE);
            } else {
                img_station_air.setVisibility(VISIBLE);
                img_station_air.setImageResource(R.drawable.icon_station);
            }
        } else if (po.getOrder_type2() == 2 || po.getOrder_type2() == 1) {
            if (po.getOrder_status() == 20 || po.getOrder_status() == 25) {
                img_station_air.setVisibility(GONE);
            } else {
                img_station_air.setVisibility(VISIBLE);
                img_station_air.setImageResource(R.drawable.icon_air);
                if (1 == po.getOrder_type2() && !TextUtils.isEmpty(po.getFlightNo())) {
                    ln_air.setVisibility(VISIBLE);
                    tv_flight_no.setText(po.getFlightNo());
                }
            }

        } else {
            img_station_air.setVisibility(GONE);
        }

    }

    /**
     * Each badge depends on one order flag: substitutionFlag 1, order_type 2 and dabiaoFlag 1
     * respectively.
     */
    private void setTipTypeIcon(OrderInfo orderInfo) {
        dj_icon.setVisibility(orderInfo.getSubstitutionFlag() == 1 ? VISIBLE : GONE);
        yuyue_icon.setVisibility(orderInfo.getOrder_type() == 2 ? VISIBLE : GONE);
        tv_dabiaoflag.setVisibility(orderInfo.getDabiaoFlag() == 1 ? VISIBLE : GONE);
    }

    /**
     * Chauffeur orders show only tv_chauffeur. Other orders show the car-type rows and join the
     * names with a space, " | " and a space, so names A and B give "A  |  B". With more than one
     * name, the count is appended to the prompt text.
     */
    private void setCallUI(OrderInfo po) {
        tv_chauffeur.setVisibility(GONE);
        tv_taxi.setVisibility(GONE);
        if (po.getOrder_type2() == 6) {
            tv_chauffeur.setVisibility(VISIBLE);
        } else {
            tv_car_type_tip.setVisibility(VISIBLE);
            tv_car_type.setVisibility(VISIBLE);
            // getCarGroupNameList must be non-null for non-chauffeur orders, since its size is
            // read without a check.
            if (po.getCarGroupNameList().size() > 1) {
                tv_car_type_tip.setText("正在为您呼叫" + po.getCarGroupNameList().size() + "种车型");
            } else {
                tv_car_type_tip.setText("正在为您呼叫");
            }
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < po.getCarGroupNameList().size(); i++) {
                buffer.append(po.getCarGroupNameList().get(i));
                if(i!=po.getCarGroupNameList().size()-1) {
                    buffer.append(" ");
                    buffer.append(" | ");
                    buffer.append(" ");
                }
            }

            tv_car_type.setText(buffer+"");
        }
    }

    private void setTime(OrderInfo po) {
        // appointment_time is formatted as MM-dd HH:mm and the suffix text is appended after it.
        tv_travel_info_start_time.setText(TimeUtils.getTime(po.getAppointment_time(), "MM-dd HH:mm") + "出发");
    }

    /**
     * Returns the last parsed order, or null before any setData that carried tabOrder.
     */
    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public UserInfo getDriverInfo() {
        return driverInfo;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    /**
     * Host hooks that this view calls as the order state changes and when panel buttons are
     * tapped.
     */
    public interface Callback {
        void callDriver(String phone);

        void hideWaitOrderMark();

        void mapShowWaitOrderUI();

        void setShowAtSameTimeState(int status);

        void showOnTravelUi();

        void setTopTitle(String data);

        void showDriverEndUi();

        void isCanceled();

        void unAbleMessage();

        void showMoreService(List<ServiceType> typeList);

        void toEvaluation();

        void toFeeDetail();

        void toPay();

        /**
         * Used only by autoOrder, which wraps the activity in a WeakReference.
         */
        Activity getActivity();
    }


}
