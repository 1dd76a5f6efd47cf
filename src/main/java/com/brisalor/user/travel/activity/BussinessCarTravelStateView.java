/*
 * Renders the bottom panel of a business-car trip screen from a BusinessOrderInfo and sends taps
 * either to a host Callback or to a TravelViewPresenter. setData is the entry point. It stores the
 * order, hides the status panels, asks the presenter for button settings for the status, then
 * picks one of four layouts by status number: canceled (30, 40, 45), waiting for a driver (1),
 * driver assigned or travelling (2 to 15), or ended (anything else). getBtnSetting, the presenter
 * callback this view implements, fills the list and listMore fields that clickView later reads.
 * setCallback must be called before setData or any tap, and destroy cancels the timer that hides
 * the call button.
 */
package com.brisalor.user.travel.activity;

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
import com.brisalor.user.R;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.bean.ServiceType;
import com.soldebex.app.user.travel.activity.TravelViewPresenter;
import com.soldebex.app.user.businesscar.moudle.BusinessOrderInfo;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.RxTimerUtil;
import com.soldebex.app.user.util.TimeUtils;
import com.soldebex.app.user.view.MyCircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Inflates its own layout in every constructor, so it works both from XML and from code; the host
 * supplies both callbacks through the setters.
 */
public class BussinessCarTravelStateView extends RelativeLayout implements
        TravelViewPresenter.Callback {
    @BindView(R.id.more)
    ImageView more;

    @BindView(R.id.img_driver_head)
    MyCircleImageView img_driver_head;
    @BindView(R.id.tv_star)
    AppCompatTextView tv_star;
    @BindView(R.id.layout_driver)
    View layout_driver;
    @BindView(R.id.img_call)
    ImageView img_call;

    @BindView(R.id.below_status)
    View below_status;
    @BindView(R.id.text_status)
    AppCompatTextView text_status;

    @BindView(R.id.layout_cancel)
    View layout_cancel;
    @BindView(R.id.line_before_more)
    View line_before_more;

    @BindView(R.id.layout_in_call)
    View layout_in_call;
    @BindView(R.id.tv_car_type_tip)
    AppCompatTextView tv_car_type_tip;
    @BindView(R.id.tv_car_type)
    AppCompatTextView tv_car_type;


    @BindView(R.id.ln_container_order)
    View ln_container_order;
    @BindView(R.id.tv_travel_info_order_type)
    AppCompatTextView tv_travel_info_order_type;// 车型
    @BindView(R.id.tv_brand)
    AppCompatTextView tv_brand;
    @BindView(R.id.tv_car_property)
    AppCompatTextView tv_car_property;
    @BindView(R.id.tv_driver_name)
    AppCompatTextView tv_driver_name;
    @BindView(R.id.ln_1)
    ViewGroup ln_1;
    @BindView(R.id.ln_2)
    ViewGroup ln_2;
    @BindView(R.id.ln_3)
    ViewGroup ln_3;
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

    @BindView(R.id.ll_money)
    View ll_money;
    @BindView(R.id.img_money_tip)
    View img_money_tip;
    @BindView(R.id.tv_money)
    AppCompatTextView tv_money;
    @BindView(R.id.total_mail)
    AppCompatTextView total_mail;
    @BindView(R.id.total_time)
    AppCompatTextView total_time;

    @BindView(R.id.ln_travel_time)
    View ln_travel_time;//  行程时间
    @BindView(R.id.tv_travel_info_start_time)
    AppCompatTextView tv_travel_info_start_time;

    @BindView(R.id.ll_confirm_end)
    View ll_confirm_end;

    @BindView(R.id.ll_to_evaluate)
    View ll_to_evaluate;


    /**
     * Passed unchanged to the presenter's setCommandByService whenever one of the three service
     * slots is tapped.
     */
    TravelViewPresenter.CommonServiceCallBack commonServiceCallBack;
    private BusinessOrderInfo businessOrderInfo;
    private Callback callback;
    /**
     * Backs slots ln_1 to ln_3 by index 0 to 2 in clickView; it starts empty, so slot taps need
     * the three entries that getBtnSetting stores.
     */
    List<ServiceType> list = new ArrayList<ServiceType>();
    /**
     * Handed as is to the host when the overflow button is tapped.
     */
    List<ServiceType> listMore = new ArrayList<ServiceType>();
    TravelViewPresenter travelViewPresenter;

    /**
     * Single timer per view that hides the call button when the virtual number expires; destroy
     * cancels it.
     */
    private RxTimerUtil hideTelUtil;

    public void setCommonServiceCallBack(TravelViewPresenter.CommonServiceCallBack commonServiceCallBack) {
        this.commonServiceCallBack = commonServiceCallBack;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the host screen; setData drives its title and map modes, and clickView
     * forwards taps that are not service slots.
     */
    public interface Callback {
        void callDriver(String phone);

        void showMoreService(List<ServiceType> list);

        void toConfirmEnd();

        void toFeeDetail();

        void toEvaluation();

        void setTopTitle(String orderStatusStr);

        void isCanceled();

        void showOnTravelUi();

        void showDriverEndUi();

        void hideWaitOrderUi();

        void mapShowWaitOrderUI();
    }

    public BussinessCarTravelStateView(Context context) {
        this(context, null);
    }

    public BussinessCarTravelStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BussinessCarTravelStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with attachToRoot true makes the layout a child of this RelativeLayout; binding
     * must follow the inflate because the bound views come from contentView, and the presenter
     * receives this view as its callback target.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.layout_business_travel_bottom, this, true);
        ButterKnife.bind(this, contentView);
        hideTelUtil = new RxTimerUtil();
        travelViewPresenter = new TravelViewPresenter(this);
    }


    // 设置司机信息
    private void setDriverInfo(BusinessOrderInfo businessOrderInfo) {
        // Re-shows the driver panel that setData hides at the start of every update.
        layout_driver.setVisibility(VISIBLE);

        // Falls back to the bundled driver_head image when the header URL fails to load.
        Glide.with(LocationApplication.getContext()).load(AppUtils.gainImgUrl(businessOrderInfo.getDriverHeader())).error(R.mipmap.driver_head).into(img_driver_head);
        tv_driver_name.setText(businessOrderInfo.getDriverName());
        tv_star.setText(businessOrderInfo.getBusinessLevel() + "分");
        tv_brand.setText(businessOrderInfo.getCarPlateNumber());
        // Car text is rewritten only when both color and group name are present, otherwise the
        // previous text stays. Example: brand "A", model "B", color "黑" gives "A B 黑色      ",
        // while color "黑色" gets only the spaces.
        if (!TextUtils.isEmpty(businessOrderInfo.getCarColor()) && !TextUtils.isEmpty(businessOrderInfo.getCarGroupName())) {
            String color = businessOrderInfo.getCarColor().endsWith("色") ? "      " : "色      ";
            String carInfo = businessOrderInfo.getCarBrand() + " " + businessOrderInfo.getCarModel() + " " + businessOrderInfo.getCarColor().concat(color);
            tv_car_property.setText(carInfo);
        }

        // From setData this is reached only in the ended branch, so statuses such as 20, 25 and 35
        // start the call-button expiry check.
        if (businessOrderInfo.getOrderStatus() > 15) {
            hintTellDriver(businessOrderInfo.getVirtualNumberTime());
        }
    }

    /**
     * 虚拟号码到期后隐藏拨打电话按钮
     *
     * @param virtualNumberTime 虚拟号码到期时间
     */
    private void hintTellDriver(long virtualNumberTime) {
        Date date = new Date();
        // Expiry is compared with the epoch-millisecond clock; for example, an expiry 60000 ms
        // ahead schedules the hide with span 60000, and a past expiry hides the button at once.
        long span = virtualNumberTime - date.getTime();

        if (span > 0) {
            hideTelUtil.timer(span, n -> img_call.setVisibility(GONE));
        } else {
            img_call.setVisibility(GONE);
        }
    }

    private String getCarTypeStr() {
        // Appends "车" unless the group name already ends with it, e.g. "舒适型" becomes "舒适型车"; needs
        // businessOrderInfo set by setData first.
        String unit = businessOrderInfo.getCarGroupName().endsWith("车") ? "" : "车";
        return businessOrderInfo.getCarGroupName().concat(unit);
    }


    @OnClick({R.id.img_call, R.id.ll_confirm_end, R.id.more
            , R.id.ln_1, R.id.ln_2, R.id.ln_3, R.id.ll_money, R.id.ll_to_evaluate})
    public void clickView(View view) {
        // Dispatches on the tapped view id; the call, confirm, fee and evaluate rows go to the
        // host, and the three slots go to the presenter.
        switch (view.getId()) {
            case R.id.img_call:
                callback.callDriver(businessOrderInfo.getPhone());
                break;
            case R.id.ll_confirm_end:
                callback.toConfirmEnd();
                break;
            case R.id.more:
                callback.showMoreService(listMore);
                break;
            case R.id.ln_1:
                // Slot n maps to list index n-1, matching the order getBtnSetting uses for ln_1 to
                // ln_3.
                travelViewPresenter.setCommandByService(list.get(0), commonServiceCallBack);
                break;
            case R.id.ln_2:
                travelViewPresenter.setCommandByService(list.get(1), commonServiceCallBack);
                break;
            case R.id.ln_3:
                travelViewPresenter.setCommandByService(list.get(2), commonServiceCallBack);
                break;
            case R.id.ll_money:
                callback.toFeeDetail();
                break;
            case R.id.ll_to_evaluate:
                callback.toEvaluation();
                break;
            default:
                break;
        }
    }

    // 设置总计距离 总计时间
    private void setTotal(BusinessOrderInfo businessOrderInfo) {
        ll_money.setVisibility(VISIBLE);
        ln_travel_time.setVisibility(GONE);

        // The fee row is tappable and shows its tip icon only for statuses 25 and 35; every other
        // ended status shows the amount read-only.
        if (businessOrderInfo.getOrderStatus() != 35 && businessOrderInfo.getOrderStatus() != 25) {
            ll_money.setEnabled(false);
            img_money_tip.setVisibility(GONE);
        } else {
            img_money_tip.setVisibility(VISIBLE);
            ll_money.setEnabled(true);
        }

        // Mileage and time are shown as the order gives them; only the paid amount goes through
        // AppUtils.formatMoney.
        total_mail.setText(businessOrderInfo.getTotalMileage());
        total_time.setText(businessOrderInfo.getTotalTimeStr());
        tv_money.setText(AppUtils.formatMoney(businessOrderInfo.getPayAmount()));
    }

    // 行程时间
    private void setTime(BusinessOrderInfo businessOrderInfo) {
        ll_money.setVisibility(GONE);
        ln_travel_time.setVisibility(VISIBLE);
        // Shows the appointment time followed by two spaces and "出发" in place of the fee row.
        tv_travel_info_start_time.setText(businessOrderInfo.getAppointmentTimeStr() + "  出发");
    }

    public void setData(BusinessOrderInfo businessOrderInfo) {
        // 每次都要隐藏
        this.businessOrderInfo = businessOrderInfo;

        // These three panels are hidden on every update so that a panel from the previous status
        // does not remain visible after the status changes.
        layout_cancel.setVisibility(GONE);
        layout_driver.setVisibility(GONE);
        layout_in_call.setVisibility(GONE);

        // Button settings are requested before the branch below, so the bottom slots follow the
        // new status whichever layout is chosen.
        travelViewPresenter.getBtnSettingByOrder(businessOrderInfo.getOrderStatus());
        // Statuses 30, 40 and 45 are treated as canceled: trip time, cancel panel, ended title and
        // no order summary.
        if (businessOrderInfo.getOrderStatus() == 30 || businessOrderInfo.getOrderStatus() == 40 ||
                businessOrderInfo.getOrderStatus() == 45) { // 取消订单
            setTime(businessOrderInfo); // 行程时间
            layout_cancel.setVisibility(VISIBLE);
            callback.setTopTitle("行程结束");
            text_status.setText("订单已取消");
            ln_container_order.setVisibility(View.GONE);
            callback.showDriverEndUi();
            callback.isCanceled();
        } else if (businessOrderInfo.getOrderStatus() >= 1
                && businessOrderInfo.getOrderStatus() <= 15) {
            // Statuses 1 to 15 are the pre-trip and in-trip range; status 1 alone means no driver
            // has taken the order yet.
            setTime(businessOrderInfo); // 行程时间

            callback.showOnTravelUi();
            // From status 2 up a driver is known, so the order summary and driver panel are shown.
            if (businessOrderInfo.getOrderStatus() > 1) {
                callback.hideWaitOrderUi();
                ln_container_order.setVisibility(View.VISIBLE);//显示上面的订单信息。
                tv_travel_info_order_type.setText(getCarTypeStr());//订单类型。

                setDriverInfo(businessOrderInfo);//基本司机信息

                // 订单行程信息
                switch (businessOrderInfo.getOrderStatus()) {
                    // Status 5 has two texts: getGotoPickUp of 0 shows the scheduled start time
                    // formatted as "MM月dd日 HH:mm", and any other value says the driver is on the
                    // way.
                    case 5:// 订单进行中 待出发
                        if (businessOrderInfo.getGotoPickUp() == 0) {
                            callback.setTopTitle("未开始");
                            text_status.setText("订单将于"
                                    + TimeUtils.getTime(businessOrderInfo.getAppointment_time(), "MM月dd日 HH:mm")
                                    + "开始");
                        } else {
                            callback.setTopTitle("等待接驾");
                            text_status.setText("司机正努力前往出发地");
                        }
                        break;
                    case 10:// 司机已到达
                        callback.setTopTitle("司机已到达");
                        text_status.setText("司机已到达，请准时上车");
                        break;
                    // Covers every status from 2 to 15 other than 5 and 10.
                    default:// 行程中
                        callback.setTopTitle("行程中");
                        text_status.setText("行程中，请系好安全带");
                        break;
                }

            } else {
                // Status 1: the map switches to its waiting mode and the panel shows the requested
                // car type.
                callback.mapShowWaitOrderUI();
                ln_container_order.setVisibility(View.GONE);//隐藏上面的订单信息。
                setWaitInfo(businessOrderInfo);
            }


        } else {
            // Everything not canceled and outside 1 to 15 lands here, including 0 and any unlisted
            // status above 15.
            setTotal(businessOrderInfo); // 行程结束
            setDriverInfo(businessOrderInfo);
            callback.setTopTitle("行程结束");
            ln_travel_time.setVisibility(GONE);
            ll_confirm_end.setVisibility(GONE);
            ll_to_evaluate.setVisibility(GONE);
            ln_container_order.setVisibility(View.GONE);//隐藏上面的订单信息。
            // Only 25 shows the evaluate row and only 20 shows the confirm-end row; other ended
            // statuses show neither and keep the previous status text.
            if (businessOrderInfo.getOrderStatus() == 25) { // 已完成，待评价
                text_status.setText("确认结束，去评价");
                ll_to_evaluate.setVisibility(VISIBLE);

            } else if (20 == businessOrderInfo.getOrderStatus()) {//已经到达目的地，请核对行程
                text_status.setText("行程结束，核对行程信息");
                ll_confirm_end.setVisibility(VISIBLE);
            }

            callback.showDriverEndUi();
        }
    }

    /**
     * Fills the calling panel with the requested car type and waiting texts; it reads
     * businessOrderInfo through getCarTypeStr.
     */
    private void setWaitInfo(BusinessOrderInfo businessOrderInfo) {
        layout_in_call.setVisibility(VISIBLE);
        // isShown is also false when an ancestor is hidden or the view is detached, so
        // setVisibility may run even if the view is already VISIBLE, which has no effect.
        if (!tv_car_type_tip.isShown()) {
            tv_car_type_tip.setVisibility(VISIBLE);
        }
        tv_car_type_tip.setText("正在为您呼叫");
        if (!tv_car_type.isShown()) {
            tv_car_type.setVisibility(VISIBLE);
        }

        tv_car_type.setText(getCarTypeStr());
        text_status.setText("正在等待司机接单…");
        callback.setTopTitle("等待司机接单");
    }

    /**
     * Should be called when the host goes away so that a pending timer no longer reaches img_call.
     */
    public void destroy() {
        if (hideTelUtil != null) {
            hideTelUtil.cancel();
        }
    }

    /**
     * Always stores both lists, but redraws the three slots only when exactly three entries
     * arrive. A null moreType hides the overflow button; UN_ABLE shows the unselected icon and
     * disables it; UN_CHOICE shows the unselected icon but stays enabled; any other state shows
     * the selected icon.
     */
    @Override
    public void getBtnSetting(List<ServiceType> list, ServiceType moreType, List<ServiceType> moreList) {
        this.listMore = moreList;
        this.list = list;
        if (list.size() == 3) {
            setBottomSingleView(list.get(0), img_btn1, tv_service1, ln_1);
            setBottomSingleView(list.get(1), img_btn2, tv_service2, ln_2);
            setBottomSingleView(list.get(2), img_btn3, tv_service3, ln_3);
        }
        if (moreType == null) {
            more.setVisibility(GONE);
            return;
        } else if (moreType.getState() == ServiceType.Type.UN_ABLE || moreType.getState() == ServiceType.Type.UN_CHOICE) {
            more.setImageResource(moreType.getIcon_un_choice());
            if (moreType.getState() == ServiceType.Type.UN_ABLE) {
                more.setEnabled(false);
            } else {
                more.setEnabled(true);
            }
        } else {
            more.setImageResource(moreType.getIcon_choice());
            more.setEnabled(true);
        }

        more.setVisibility(View.VISIBLE);
    }

    /**
     * A slot whose name contains "投诉" is active only while the order has no passenger complaint
     * id. Example: no id gives the selected icon, an enabled slot, and grey text only if the state
     * is UN_CHOICE; once an id exists, the slot shows the unselected icon, is disabled and has
     * grey text.
     */
    private void setComplaintBottom(ServiceType type, ImageView imageView, AppCompatTextView appCompatTextView, ViewGroup viewGroup) {
        boolean isShowComplaint = TextUtils.isEmpty(businessOrderInfo.getPsgComplaintId());
        imageView.setImageResource(isShowComplaint ? type.getIcon_choice() : type.getIcon_un_choice());

        viewGroup.setEnabled(isShowComplaint);
        // Grey color_c9 is used when a complaint already exists or the state is UN_CHOICE;
        // otherwise the text is color_51.
        appCompatTextView.setTextColor(!isShowComplaint ? getResources().getColor(R.color.color_c9) :
                type.getState() == ServiceType.Type.UN_CHOICE ? getResources().getColor(R.color.color_c9) : getResources().getColor(R.color.color_51));
    }

    /**
     * The label is always set, and the icon, enabled flag and text color follow the state. A state
     * other than these three leaves the previous icon and color in place.
     */
    private void setBottomSingleView(ServiceType serviceType, ImageView imageView, AppCompatTextView appCompatTextView, ViewGroup viewGroup) {
        appCompatTextView.setText(serviceType.getShowName());
        // CHOICE and UN_CHOICE slots whose name contains "投诉" go to the complaint logic; other
        // slots are enabled, with UN_CHOICE using the unselected icon and grey text.
        if (serviceType.getState() == ServiceType.Type.CHOICE) {
            if (serviceType.getShowName().contains("投诉")) {
                setComplaintBottom(serviceType, imageView, appCompatTextView, viewGroup);
            } else {
                imageView.setImageResource(serviceType.getIcon_choice());
                viewGroup.setEnabled(true);
                appCompatTextView.setTextColor(getResources().getColor(R.color.color_51));
            }
        } else if (serviceType.getState() == ServiceType.Type.UN_CHOICE) {
            if (serviceType.getShowName().contains("投诉")) {
                setComplaintBottom(serviceType, imageView, appCompatTextView, viewGroup);
            } else {
                imageView.setImageResource(serviceType.getIcon_un_choice());
                viewGroup.setEnabled(true);
                appCompatTextView.setTextColor(getResources().getColor(R.color.color_c9));
            }
        } else if (serviceType.getState() == ServiceType.Type.UN_ABLE) {
            // UN_ABLE always disables the slot, whatever its name, including a complaint slot.
            imageView.setImageResource(serviceType.getIcon_un_choice());
            viewGroup.setEnabled(false);
            appCompatTextView.setTextColor(getResources().getColor(R.color.color_c9));
        }
    }
}
