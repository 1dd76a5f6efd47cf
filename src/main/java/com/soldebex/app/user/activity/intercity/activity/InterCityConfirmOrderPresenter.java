/*
 * Drives the order confirmation screen for an intercity trip that carries either passengers or
 * goods. It keeps one CreatOrderBean, which it fills from the chosen driver class, the station and
 * address picks, the contact fields and the user's choices of notes, weight, volume, tip and
 * coupon. Server calls go through EasyHttp tied to a LifecycleOwner and fetch seat fees, usable
 * coupons, note items, weight and volume lists and driver class data; their results return to the
 * screen through Callback or DriverClassInfoCallback. Prices are summed as BigDecimal, and the
 * result feeds one of two create-order requests. build must run before any method that reads the
 * bean, and gainTotalVal must run before either create call, because it sets the order and pay
 * amounts those calls send.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;

import com.amap.api.maps.model.LatLng;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.activity.home.CommonPresenter;
import com.soldebex.app.user.activity.intercity.bean.CreatOrderBean;
import com.soldebex.app.user.activity.intercity.bean.CreatOrderWraper;
import com.soldebex.app.user.activity.intercity.bean.GoodsSeetFee;
import com.soldebex.app.user.activity.intercity.bean.NoteListBean;
import com.soldebex.app.user.activity.intercity.bean.PackageWeight;
import com.soldebex.app.user.activity.intercity.bean.PackageWeightBean;
import com.soldebex.app.user.activity.intercity.bean.RequestCreateOrderRuiZhiAppointmentBean;
import com.soldebex.app.user.activity.intercity.bean.RequestDriverClassInfoBean;
import com.soldebex.app.user.activity.intercity.bean.RequestGoodsVollumeListBean;
import com.soldebex.app.user.activity.intercity.bean.RequestGoodsWeightListBean;
import com.soldebex.app.user.activity.intercity.bean.RequestIntercityCreateOrderBean;
import com.soldebex.app.user.activity.intercity.bean.RequestLineInfoByAddressGen2Bean;
import com.soldebex.app.user.activity.intercity.bean.RequestOrderNoteItemsBean;
import com.soldebex.app.user.activity.intercity.bean.RequestSeatFeeByStationBean;
import com.soldebex.app.user.activity.intercity.bean.RequestUsAbleCouponsBean;
import com.soldebex.app.user.activity.intercity.bean.SeetFee;
import com.soldebex.app.user.activity.intercity.utils.DoubleUtils;
import com.soldebex.app.user.activity.intercity.view.SelectPackageVolumeDialog;
import com.soldebex.app.user.activity.intercity.view.SelectPackageWeightDialog;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.map.moudle.Gps;
import com.soldebex.app.user.map.util.CoordUtil;
import com.soldebex.app.user.travel.module.CouponsInfo;
import com.soldebex.app.user.travel.module.InterDriverClassInfo;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.util.ToastHelper;
import com.soldebex.app.user.view.ChoiceRemarkView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the volume and weight dialog callbacks, the remark view callback and the coupon
 * callback, so those views can report back here directly. It holds mutable per-screen state, so
 * one instance serves one screen.
 */
public class InterCityConfirmOrderPresenter implements SelectPackageVolumeDialog.Callback,
        SelectPackageWeightDialog.Callback,
        ChoiceRemarkView.CallBack,
        CommonPresenter.GetCouponCallBack {
    /**
     * Lifecycle that most requests are bound to; createOrder uses the activity passed to it
     * instead.
     */
    private LifecycleOwner owner;
    /**
     * Taken from the application singleton in the constructor rather than from the caller.
     */
    private Context context;
    /**
     * Last volume row picked in the volume dialog; set only by selectVolumeItemSelected.
     */
    private PackageWeight volumeItem;
    /**
     * Last weight row picked in the weight dialog; set only by selectWeightItemSelected.
     */
    private PackageWeight packageWeight;




    /**
     * Created once in the constructor; gainTotalVal uses it to price the chosen coupon.
     */
    private CommonPresenter commonPresenter;
    /**
     * The single order being built; created lazily by build and then changed in place by the
     * setters and station updates.
     */
    private CreatOrderBean creatOrderBean;
    /**
     * Set by choiceMark and read by getOrderNoteItems, which chooses the note set "1" or "0" from
     * it, so choiceMark has to run before the notes are loaded.
     */
    private String isBringGoods;
    //总价
    private BigDecimal currentTotalAmount;

    /**
     * Cached weight options; null means they have not been loaded yet, so the first showWeightView
     * fetches them and later calls reuse them.
     */
    private List<PackageWeight> weightList;
    /**
     * Cached volume options, loaded once by showVolumeView in the same way as weightList.
     */
    private List<PackageWeight> volumeList;
    /**
     * Built once with the first volume list and then only shown again, never rebuilt.
     */
    private SelectPackageVolumeDialog selectPackageVolumeDialog;
    /**
     * Built once with the first weight list and then only shown again, never rebuilt.
     */
    private SelectPackageWeightDialog selectPackageWeightDialog;
    //优惠劵信息
    private List<CouponsInfo> coupons = new ArrayList<>();
    /**
     * Coupon applied to the order; getOffList presets it to the first usable coupon, and
     * setCurrentCouponsInfo can replace it. A coupon with an empty id counts as no discount in
     * gainTotalVal.
     */
    private CouponsInfo currentCouponsInfo;

    /**
     * Both start null: orderAmountDecimal is set by gainTotalVal, and thankFeeDecimal by the tip
     * dialog or lazily to zero by gainTotalVal and getThankFeeDecimal.
     */
    private BigDecimal orderAmountDecimal, thankFeeDecimal = null;
    /**
     * Discount from the last coupon pricing; the create calls treat null as zero, and getOffList
     * sets zero when no coupon is usable.
     */
    BigDecimal discountDecimal ;
    /**
     * Note texts picked in ChoiceRemarkView; the create calls join them into one comma-separated
     * note.
     */
    private List<String> markList;
    /**
     * Screen-side listener that receives every price, selection and order-result update.
     */
    private Callback callback;
    /**
     * Cached note options; null means not fetched yet. getData hands them to ChoiceRemarkView.
     */
    private ArrayList<String> arrayList = null;
    /**
     * Declared here, but the driver-class lookups take their callback as a parameter instead.
     */
    private DriverClassInfoCallback driverClassInfoCallback;
    /**
     * Passenger count taken from the intent in setCreateBeanPickPerson, defaulting to 1.
     */
    private int beforeSelectPersonNum;
    /**
     * Created lazily on the first choiceTankFee and reused afterwards, so its callback stays bound
     * to this presenter.
     */
    private ThankFeeUtil thankFeeUtil;
    /**
     * Tip from the most recent tip choice, sent as the tip amount; unlike thankFeeDecimal, it is
     * updated even when the tip type is empty.
     */
    private BigDecimal currentThxPrice = new BigDecimal(0d);
    /**
     * Amount the user will pay, set only by updateSum after the coupon discount is applied; both
     * create calls send it.
     */
    private BigDecimal payAmountDecimal;



    /**
     * Sum of the per-passenger extra prices passed to gainTotalVal; getSeatTotal reports zero
     * until that has run.
     */
    private BigDecimal seatTotal;

    /**
     * Writes the label only when both name and phone are present, but stores each value on the
     * bean on its own, so a lone name or phone is still kept. The phone is shown through
     * AppUtils.gainPhoneShowStr, with a tab between it and the name.
     */
    public void setSubstitutionInfo(AppCompatTextView appCompatTextView,String substitutionRealName,String substitutionUserName){
        if (!TextUtils.isEmpty(substitutionRealName) && !TextUtils.isEmpty(substitutionUserName)){
            appCompatTextView.setText(substitutionRealName+"\t"+ AppUtils.gainPhoneShowStr(substitutionUserName));
        }

        if (!TextUtils.isEmpty(substitutionRealName)){
            creatOrderBean.setSubstitutionRealname(substitutionRealName);
        }

        if (!TextUtils.isEmpty(substitutionUserName)){
            creatOrderBean.setSubstitutionUsername(substitutionUserName);
        }
    }

    /**
     * Screen-side hooks through which the presenter reports selections, fee changes, coupon
     * results and created order ids.
     */
    public interface Callback {
        void updateVolume(String volume);

        /**
         * 更新重量
         *
         * @param weight
         */
        void updateWeight(String weight);

        void updateMarkInfo(String markInfo);

        /**
         * Receives the total as a string, the usable coupons (possibly empty) and the discount,
         * which getOffList may pass as null on its non-empty path.
         */
        void getCoupons(String total,
                        List<CouponsInfo> coupons,
                        BigDecimal discount);

        /**
         * Called after a seat fee fetch has written the new fee into the given bean, so the screen
         * can recompute totals.
         */
        void refreshSeatFee(CreatOrderBean creatOrderBean);

        /**
         * Receives the tip type and amount picked in the tip dialog.
         */
        void updateFeeView(String feeType, BigDecimal totalPrice);

        /**
         * Receives the new order id and the pay amount returned by the server for the regular
         * create call.
         */
        void createOrderResult(String orderId, double totalAmount);

        /**
         * Receives the order id from the appointment create call, or an empty string when the
         * response carried none.
         */
        void createOrderRuizhiAppointmentResult(String orderId);

    }

    /**
     * Stores the count on the bean and shows it with the "人" suffix; totals are not recomputed
     * here.
     */
    public void updatePersonNum(AppCompatTextView personNum,int number){
        creatOrderBean.setPersonNum(number);
        personNum.setText(number + "人");
    }

    /**
     * Creates the bean only on the first call, so isGoodsOrder is fixed by that call; later calls
     * return the same bean unchanged even if they pass a different flag.
     */
    public CreatOrderBean build(int isGoodsOrder) {
        if (creatOrderBean == null) {
            creatOrderBean = new CreatOrderBean();
            creatOrderBean.setIsGoodsOrder(isGoodsOrder);

        }
        return creatOrderBean;
    }

    /**
     * Copies the driver class data into the presenter's own bean for a goods order, including the
     * goods seat fee. Each location list is read as index 0 for latitude and index 1 for
     * longitude. If the intent lacks KEY_APPOINT_TIME, the start time becomes 0.
     */
    public void setCreateBeanPickGoods(Intent intent, InterDriverClassInfo.DataBean dataBean) {
            creatOrderBean.setClassId(dataBean.getDriverClassId());
            creatOrderBean.setEndStationID(dataBean.getEndStationId());
            creatOrderBean.setEndStationNum(dataBean.getEndStationNum());
            creatOrderBean.setEndArea(dataBean.getEndPointStr());
            creatOrderBean.setStartStationID(dataBean.getStartStationId());
            creatOrderBean.setStartArea(dataBean.getStartPointStr());
            creatOrderBean.setStartStationNum(dataBean.getStartStationNum());
            creatOrderBean.setSeatCost(dataBean.getSeatFee());
            creatOrderBean.setGoodsSeatFee(dataBean.getGoodsSeatFee());
            long timeTs = intent.getLongExtra("KEY_APPOINT_TIME", 0);
            creatOrderBean.setStartTimeTs(timeTs);
            creatOrderBean.setLineId(dataBean.getLineId());
            LatLng startLatlngOld = new LatLng(dataBean.getStartPointLocation().get(0), dataBean.getStartPointLocation().get(1));
            LatLng endLatlngOld = new LatLng(dataBean.getEndPointLocation().get(0), dataBean.getEndPointLocation().get(1));
            creatOrderBean.setStartLat(startLatlngOld.latitude);
            creatOrderBean.setStartLng(startLatlngOld.longitude);
            creatOrderBean.setEndLng(endLatlngOld.longitude);
            creatOrderBean.setEndLat(endLatlngOld.latitude);
    }

    /**
     * Unlike setCreateBeanPickGoods, this writes into the bean passed in rather than the
     * presenter's field. It also records the passenger count from KEY_PERSON_NUM, defaulting to 1,
     * and sets only the passenger seat cost.
     */
    public void setCreateBeanPickPerson(Intent intent, InterDriverClassInfo.DataBean dataBean,CreatOrderBean creatOrderBean) {
        creatOrderBean.setLineId(dataBean.getLineId());
        long timeTs = intent.getLongExtra("KEY_APPOINT_TIME", 0);
        creatOrderBean.setStartTimeTs(timeTs);
        creatOrderBean.setStartArea(dataBean.getStartPointStr());
        LatLng startLatlngOld = new LatLng(dataBean.getStartPointLocation().get(0), dataBean.getStartPointLocation().get(1));
        LatLng endLatlngOld = new LatLng(dataBean.getEndPointLocation().get(0), dataBean.getEndPointLocation().get(1));
        creatOrderBean.setStartLat(startLatlngOld.latitude);
        creatOrderBean.setStartLng(startLatlngOld.longitude);
        creatOrderBean.setEndLng(endLatlngOld.longitude);
        creatOrderBean.setEndLat(endLatlngOld.latitude);
        creatOrderBean.setEndArea(dataBean.getEndPointStr());
        beforeSelectPersonNum = intent.getIntExtra("KEY_PERSON_NUM", 1);
        creatOrderBean.setPersonNum(beforeSelectPersonNum);
        creatOrderBean.setClassId(dataBean.getDriverClassId());
        creatOrderBean.setEndStationID(dataBean.getEndStationId());
        creatOrderBean.setEndStationNum(dataBean.getEndStationNum());
        creatOrderBean.setStartStationID(dataBean.getStartStationId());
        creatOrderBean.setStartStationNum(dataBean.getStartStationNum());
        creatOrderBean.setSeatCost(dataBean.getSeatFee());

    }

    /**
     * Remembers the picked volume row and pushes its display value to the screen; the bean's
     * volume is set separately through setGoodsVolume.
     */
    @Override
    public void selectVolumeItemSelected(int position, PackageWeight PackageVolume) {
        this.volumeItem = PackageVolume;
        callback.updateVolume(PackageVolume.getValue());
    }

    /**
     * Remembers the picked weight row and pushes its display value to the screen; the bean's
     * weight is set separately through setGoodsWeight.
     */
    @Override
    public void selectWeightItemSelected(int position, PackageWeight PackageWeight) {
        this.packageWeight = PackageWeight;
        callback.updateWeight(PackageWeight.getValue());
    }

    /**
     * A null list is reported as "0条", otherwise as the count plus "条". For example, two picked
     * notes give "2条".
     */
    @Override
    public void clickConfirmMark(List<String> markList) {
        this.markList = markList;
        if (markList == null) {
            callback.updateMarkInfo("0条");
        } else {
            callback.updateMarkInfo(String.valueOf(markList.size()) + "条");
        }

    }

    @Override
    public void clickCloseMarkView() {

    }

    /**
     * Fetches the note options only once per presenter. After a successful fetch the view is
     * opened; on failure an error toast is shown and the view stays closed. isBringGoods must
     * already be set by choiceMark, and a value of "1" requests set "1" while anything else
     * requests set "0".
     */
    public void getOrderNoteItems(ChoiceRemarkView choiceRemarkView) {
        if (arrayList == null) {
            EasyHttp.post(owner)
                    .api(new RequestOrderNoteItemsBean(isBringGoods.equals("1") ? "1" : "0"))
                    .request(new OnHttpListener<NoteListBean>() {
                        @Override
                        public void onSucceed(NoteListBean NoteListBean) {
                            if (NoteListBean != null) {
                                // The note list is cast to ArrayList, so getEvaluationItemList
                                // must return that concrete type for the cache to be stored.
                                arrayList = (ArrayList<String>) NoteListBean.getData().getEvaluationItemList();
                                choiceRemarkView.showView();
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            ToastHelper.showToast(e.getMessage());
                        }
                    });
        } else {
            choiceRemarkView.showView();
        }
    }

    /**
     * Requires build to have run, as do all the bean setters below.
     */
    public void setGoodsName(String goodsName) {
        creatOrderBean.setGoodsName(goodsName);

    }

    /**
     * Coupon callback used when this presenter itself is passed as the listener: it stores the
     * discount and forwards the current coupon list with the result string.
     */
    @Override
    public void gainCouponInfo(String couponResult, String msg, double discount) {
        discountDecimal = new BigDecimal(discount);
        callback.getCoupons(couponResult, coupons, discountDecimal);

    }

    /**
     * Setting up the bean is a separate step through build, which has to be called before the
     * setters and price methods are used.
     */
    public InterCityConfirmOrderPresenter(LifecycleOwner owner, Callback callback) {
        this.owner = owner;
        context = LocationApplication.getContext();
        this.callback = callback;
        commonPresenter = new CommonPresenter();
    }

    /**
     * Registers this presenter as the remark view callback before loading, so getData and
     * clickConfirmMark reach it once the view opens.
     */
    public void choiceMark(ChoiceRemarkView choiceRemarkView, String isBringGoods) {
        this.isBringGoods = isBringGoods;
        choiceRemarkView.setCallBack(this);
        getOrderNoteItems(choiceRemarkView);

    }

    /**
     * The tip dialog's activity is captured on the first call; later calls reuse that dialog even
     * if a different activity is passed.
     */
    public void choiceTankFee(Activity activity) {
        if (thankFeeUtil == null) {
            thankFeeUtil = new ThankFeeUtil(activity, new ThankFeeUtil.Callback() {
                @Override
                public void choiceThankFee(String tipType, BigDecimal thankFee) {
                    // The sent tip is always updated, but the price total only takes the tip when
                    // a type is given. For example, an empty tipType leaves thankFeeDecimal, and
                    // so gainTotalVal's sum, unchanged.
                    currentThxPrice = thankFee;
                    if (callback != null) {
                        if (!TextUtils.isEmpty(tipType)) {
                            thankFeeDecimal = thankFee;
                        }
                        callback.updateFeeView(tipType, thankFee);

                    }
                }
            });
        }
        thankFeeUtil.addThankFee();
    }

    /**
     * Supplies ChoiceRemarkView with the cached note options; this is null until getOrderNoteItems
     * has loaded them.
     */
    @Override
    public List<String> getData() {
        return arrayList;
    }

    //显示重量选择框
    private void showWeightDialog(List<PackageWeight> weights, Activity activity) {
        // The dialog is built only if the activity is still running. If it cannot be built,
        // nothing is shown, and a later call retries with the cached list.
        if (selectPackageWeightDialog == null) {
            if (!activity.isFinishing()) {
                selectPackageWeightDialog = new SelectPackageWeightDialog(activity).build(this);
                selectPackageWeightDialog.resetList(weights);
            }
        }
        if (selectPackageWeightDialog != null) {
            selectPackageWeightDialog.show();
        }
    }

    /**
     * Same as showWeightDialog, but it also tolerates a null activity by simply not building the
     * dialog.
     */
    private void showVolumeDialog(List<PackageWeight> weights, Activity activity) {
        if (selectPackageVolumeDialog == null) {
            if (activity != null && !activity.isFinishing()) {
                selectPackageVolumeDialog = new SelectPackageVolumeDialog(activity).build(this);
                selectPackageVolumeDialog.resetList(weights);
            }
        }
        if (selectPackageVolumeDialog != null) {
            selectPackageVolumeDialog.show();
        }
    }

    /**
     * Fetches the volume options once, then shows the dialog. A non-zero error code, a null list
     * or a failed request leaves volumeList null, so the next call tries again; failures here show
     * no message.
     */
    public void showVolumeView(Activity activity) {
        if (volumeList == null) {
            EasyHttp.post(owner)
                    .api(new RequestGoodsVollumeListBean())
                    .request(new OnHttpListener<PackageWeightBean>() {
                        @Override
                        public void onSucceed(PackageWeightBean weightBean) {
                            if (weightBean.getErrorCode() == 0) {
                                if (weightBean.getData().getList() != null) {
                                    volumeList = weightBean.getData().getList();
                                    showVolumeDialog(volumeList, activity);
                                }
                            }
                        }

                        @Override
                        public void onFail(Exception e) {

                        }
                    });
        } else {
            showVolumeDialog(volumeList, activity);
        }
    }

    /**
     * Same flow as showVolumeView for weights, except that a failed request shows its message as a
     * toast.
     */
    public void showWeightView(Activity activity) {
        if (weightList == null) {
            EasyHttp.post(owner)
                    .api(new RequestGoodsWeightListBean())
                    .request(new OnHttpListener<PackageWeightBean>() {
                        @Override
                        public void onSucceed(PackageWeightBean weightBean) {
                            if (weightBean.getErrorCode() == 0) {
                                if (weightBean.getData().getList() != null) {
                                    weightList = weightBean.getData().getList();
                                    showWeightDialog(weightList, activity);
                                }
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            ToastHelper.showToast(e.getMessage());
                        }
                    });
        } else {
            showWeightDialog(weightList, activity);
        }
    }

    /**
     * Copies the start-side station, area, area id and price from a picked bean into the order
     * bean. When sameLinePickGoods is true, both start coordinates are converted through
     * CoordUtil.gd2BdLng and stored from its getWgLat and getWgLon; otherwise they are copied as
     * they are. The update ends in updateAreaInfo, which may trigger a seat fee fetch.
     */
    public void updateStartStationInfo(CreatOrderBean createOrderBean, String beforeStartArea, String beforeEndArea, boolean sameLinePickGoods) {
            creatOrderBean.setStartStationName(createOrderBean.getStartStationName());
            creatOrderBean.setStartStationNum(createOrderBean.getStartStationNum());
            creatOrderBean.setStartStationID(createOrderBean.getStartStationID());
            creatOrderBean.setStartArea(createOrderBean.getStartArea());
            creatOrderBean.setStartAreaId(createOrderBean.getStartAreaId());
            creatOrderBean.setStartPrice(createOrderBean.getStartPrice());
            if (sameLinePickGoods) {
                Gps gd2BdLng = CoordUtil.gd2BdLng(createOrderBean.getStartLat(), createOrderBean.getStartLng());
                creatOrderBean.setStartLat(gd2BdLng.getWgLat());
                creatOrderBean.setStartLng(gd2BdLng.getWgLon());
                Gps startSelectPosition = CoordUtil.gd2BdLng(createOrderBean.getStartSelectPositionLat(), createOrderBean.getStartSelectPositionLng());
                creatOrderBean.setStartSelectPositionLat(startSelectPosition.getWgLat());
                creatOrderBean.setStartSelectPositionLng(startSelectPosition.getWgLon());
                ILog.p(" amap pos " + creatOrderBean.getStartSelectPositionLng() + "," + creatOrderBean.getStartSelectPositionLat());
            } else {
                creatOrderBean.setStartLat(createOrderBean.getStartLat());
                creatOrderBean.setStartLng(createOrderBean.getStartLng());
                creatOrderBean.setStartSelectPositionLat(createOrderBean.getStartSelectPositionLat());
                creatOrderBean.setStartSelectPositionLng(createOrderBean.getStartSelectPositionLng());
            }
            updateAreaInfo(beforeStartArea, beforeEndArea);

    }

    /**
     * Fills an empty start or end area with the value shown before the change, so a one-sided
     * update does not blank the other side. It then refetches the seat fee only when neither
     * station number is -1; if either is -1, no request is made.
     */
    private void updateAreaInfo(String beforeStartArea, String beforeEndArea) {

            if (TextUtils.isEmpty(creatOrderBean.getEndArea())) {
                creatOrderBean.setEndArea(beforeEndArea);
            }
            if (TextUtils.isEmpty(creatOrderBean.getStartArea())) {
                creatOrderBean.setStartArea(beforeStartArea);
            }
            if (creatOrderBean.getEndStationNum() != -1 && creatOrderBean.getStartStationNum() != -1) {
                getSeatFeeByStation(creatOrderBean);
            }


    }

    /**
     * End-side counterpart of updateStartStationInfo. It also handles the separate end select
     * point, so three coordinate pairs are converted or copied instead of two.
     */
    public void updateEndStationInfo(CreatOrderBean createOrderBean, String beforeStartArea, String beforeEndArea, boolean sameLinePickGoods) {

        creatOrderBean.setEndStationName(createOrderBean.getEndStationName());
            creatOrderBean.setEndStationNum(createOrderBean.getEndStationNum());
            creatOrderBean.setEndStationID(createOrderBean.getEndStationID());
            creatOrderBean.setEndArea(createOrderBean.getEndArea());
            creatOrderBean.setEndAreaId(createOrderBean.getEndAreaId());
            creatOrderBean.setEndPrice(createOrderBean.getEndPrice());
            if (sameLinePickGoods) {
                Gps gd2BdLng = CoordUtil.gd2BdLng(createOrderBean.getEndLat(), createOrderBean.getEndLng());
                Gps gd2BdLngEndPosition = CoordUtil.gd2BdLng(createOrderBean.getEndSelectPositionLat(), createOrderBean.getEndSelectPositionLng());
                Gps gd2BdLngEndSelect = CoordUtil.gd2BdLng(createOrderBean.getEndSelectLat(), createOrderBean.getEndSelectLng());
                creatOrderBean.setEndLat(gd2BdLng.getWgLat());
                creatOrderBean.setEndLng(gd2BdLng.getWgLon());
                creatOrderBean.setEndSelectPositionLat(gd2BdLngEndPosition.getWgLat());
                creatOrderBean.setEndSelectPositionLng(gd2BdLngEndPosition.getWgLon());
                creatOrderBean.setEndSelectLat(gd2BdLngEndSelect.getWgLat());
                creatOrderBean.setEndSelectLng(gd2BdLngEndSelect.getWgLon());
                ILog.p(" amap pos " + creatOrderBean.getEndSelectPositionLng() + "," + creatOrderBean.getEndSelectPositionLat());
            } else {
                creatOrderBean.setEndLat(createOrderBean.getEndLat());
                creatOrderBean.setEndLng(createOrderBean.getEndLng());
                creatOrderBean.setEndSelectPositionLat(createOrderBean.getEndSelectPositionLat());
                creatOrderBean.setEndSelectPositionLng(createOrderBean.getEndSelectPositionLng());
                creatOrderBean.setEndSelectLat(createOrderBean.getEndSelectLat());
                creatOrderBean.setEndSelectLng(createOrderBean.getEndSelectLng());
            }
            updateAreaInfo(beforeStartArea, beforeEndArea);
    }



    public CreatOrderBean getCreatOrderBean() {
        return creatOrderBean;
    }

    //获取优惠劵信息
    public void getOffList(CreatOrderBean orderBean) {
        BigDecimal seatFeeBigDecimal;
        if (orderBean.getIsGoodsOrder() == 1) {
            seatFeeBigDecimal = new BigDecimal(orderBean.getGoodsSeatFee());
        } else {
            BigDecimal seatDecimal = new BigDecimal(DoubleUtils.double2(orderBean.getSeatCost()));
            seatFeeBigDecimal = seatDecimal.multiply(new BigDecimal(orderBean.getPersonNum()));
        }
        BigDecimal smallDecimal = new BigDecimal(DoubleUtils.double2(orderBean.getStartPrice()));
        BigDecimal endDecimal = new BigDecimal(DoubleUtils.double2(orderBean.getEndPrice()));
        final BigDecimal price = smallDecimal.add(endDecimal).add(seatFeeBigDecimal);
        // Saved so the empty-coupon path reports the same total that was sent to the server.
        currentTotalAmount = price;
        String total = String.valueOf(price);
        EasyHttp.post(owner)
                .api(new RequestUsAbleCouponsBean(total, orderBean.getStartStationID()))
                .request(new OnHttpListener<ResponseBaseData<RequestUsAbleCouponsBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestUsAbleCouponsBean.DataBean> responseBaseData) {
                        if (responseBaseData.getErrorCode() == 0) {
                            // Replaces the coupon list with the server's list, which may be null.
                            coupons = responseBaseData.getData().getCouponList();
                            if (coupons != null && coupons.size() > 0) {
                                // Selects the first usable coupon by default; the screen can
                                // override it through setCurrentCouponsInfo.
                                currentCouponsInfo = coupons.get(0);
                                callback.getCoupons(String.valueOf(price), coupons, discountDecimal);
                            } else {
                                // With no usable coupon the discount is reset to zero and an empty
                                // list is sent, so the screen shows the undiscounted total. A
                                // non-zero error code or a failed request leaves all state as it
                                // was and notifies no one.
                                discountDecimal = new BigDecimal(0);
                                callback.getCoupons(String.valueOf(currentTotalAmount), new ArrayList<>(), discountDecimal);
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }

    /**
     * Returns the list from the last coupon fetch, which may be null after a fetch that returned
     * no list.
     */
    public List<CouponsInfo> getCoupons() {
        return coupons;
    }

    /**
     * Both branches send the same request, but the response is read differently: passenger orders
     * update seatCost from SeetFee, and goods orders update goodsSeatFee from GoodsSeetFee. The
     * fee is written into the bean passed in, and the screen is told through refreshSeatFee. A
     * response without data is ignored.
     */
    public void getSeatFeeByStation(CreatOrderBean createOrderBean) {
        if (createOrderBean.getIsGoodsOrder() == 0) {
            EasyHttp.post(owner)
                    .api(new RequestSeatFeeByStationBean(String.valueOf(createOrderBean.getEndStationNum()), createOrderBean.getLineId(),
                            String.valueOf(createOrderBean.getStartStationNum())))
                    .request(new OnHttpListener<SeetFee>() {
                        @Override
                        public void onSucceed(SeetFee seetFee) {
                            if (seetFee.getData() == null) return;
                            createOrderBean.setSeatCost(seetFee.getData().getSeatFee());
                            callback.refreshSeatFee(createOrderBean);
                        }

                        @Override
                        public void onFail(Exception e) {
                            ToastHelper.showToast(e.getMessage());
                        }
                    });
        } else {
            EasyHttp.post(owner)
                    .api(new RequestSeatFeeByStationBean(String.valueOf(createOrderBean.getEndStationNum()), createOrderBean.getLineId(),
                            String.valueOf(createOrderBean.getStartStationNum())))
                    .request(new OnHttpListener<GoodsSeetFee>() {
                        @Override
                        public void onSucceed(GoodsSeetFee seetFee) {
                            if (seetFee.getData() == null) return;
                            createOrderBean.setGoodsSeatFee(seetFee.getData().getGoodsSeatFee());
                            callback.refreshSeatFee(createOrderBean);
                        }

                        @Override
                        public void onFail(Exception e) {
                            ToastHelper.showToast(e.getMessage());
                        }
                    });
        }
    }

    /**
     * Builds and sends the appointment version of the order from the bean and the presenter's
     * price state. gainTotalVal must have run first, since the order and pay amounts are read from
     * orderAmountDecimal and payAmountDecimal. Seats and contact ids are set only when non-empty.
     */
    public void createOrderRuizhiAppointment(String appiontmentId, String contactIds) {
        RequestCreateOrderRuiZhiAppointmentBean requestCreateOrderRuiZhiAppointment = new RequestCreateOrderRuiZhiAppointmentBean();
        // A missing discount is sent as zero rather than left unset.
        if (discountDecimal == null) {
            discountDecimal =new BigDecimal(0);
        }
        if (!TextUtils.isEmpty(appiontmentId)){
            requestCreateOrderRuiZhiAppointment.setSeats(appiontmentId);
        }
        if (!TextUtils.isEmpty(contactIds)){
            requestCreateOrderRuiZhiAppointment.setContactsIds(contactIds);
        }
        requestCreateOrderRuiZhiAppointment.setAddresseeRealname(creatOrderBean.getAddresseeRealName());
        requestCreateOrderRuiZhiAppointment.setAddresseeUsername(creatOrderBean.getAddresseeUserNumber());
        // Formats the stored start time in the device's default time zone. For example, a start
        // time of 0 (no time in the intent) is formatted as the epoch shifted to that zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String times = sdf.format(creatOrderBean.getStartTimeTs());
        requestCreateOrderRuiZhiAppointment.setAppointmentTime(times);
        if (currentCouponsInfo != null) {
            requestCreateOrderRuiZhiAppointment.setCouponId(currentCouponsInfo.getId());
        }
        requestCreateOrderRuiZhiAppointment.setDiscount(AppUtils.formatMoney(discountDecimal.doubleValue()));
        requestCreateOrderRuiZhiAppointment.setEndStationId(creatOrderBean.getEndStationID());
        requestCreateOrderRuiZhiAppointment.setEndStationNum(String.valueOf(creatOrderBean.getEndStationNum()));
        if (creatOrderBean.getIsGoodsOrder() == 1){
            requestCreateOrderRuiZhiAppointment.setGoodsName(creatOrderBean.getGoodsName());
            requestCreateOrderRuiZhiAppointment.setGoodsVolume(creatOrderBean.getGoodsVolume());
            requestCreateOrderRuiZhiAppointment.setGoodsWeight(creatOrderBean.getGoodsWeight());
        }
        requestCreateOrderRuiZhiAppointment.setIsGoodsOrder(String.valueOf(creatOrderBean.getIsGoodsOrder()));
        requestCreateOrderRuiZhiAppointment.setLineId(creatOrderBean.getLineId());
        // Pickup is requested only when a start area id was picked; otherwise the flag is "0" and
        // the pickup cost "0", and no pickup address or coordinates are sent.
        if (!TextUtils.isEmpty(creatOrderBean.getStartAreaId())) {
            requestCreateOrderRuiZhiAppointment.setNeedPickup("1");
            requestCreateOrderRuiZhiAppointment.setPickupAddress(creatOrderBean.getStartArea());
            requestCreateOrderRuiZhiAppointment.setPickupAreaId(creatOrderBean.getStartAreaId());
            requestCreateOrderRuiZhiAppointment.setPickupLat(String.valueOf(creatOrderBean.getStartLat()));
            requestCreateOrderRuiZhiAppointment.setPickupLng(String.valueOf(creatOrderBean.getStartLng()));
            requestCreateOrderRuiZhiAppointment.setPickupCost(DoubleUtils.double2(creatOrderBean.getStartPrice()));
        } else {
            requestCreateOrderRuiZhiAppointment.setNeedPickup("0");
            requestCreateOrderRuiZhiAppointment.setPickupCost("0");
        }
        // Same rule for the drop-off side, keyed on the end area id.
        if (!TextUtils.isEmpty(creatOrderBean.getEndAreaId())) {
            requestCreateOrderRuiZhiAppointment.setNeedSend("1");
            requestCreateOrderRuiZhiAppointment.setSendAddress(creatOrderBean.getEndArea());
            requestCreateOrderRuiZhiAppointment.setSendLat(creatOrderBean.getEndLat()+"");
            requestCreateOrderRuiZhiAppointment.setSendLng(creatOrderBean.getEndLng()+"");
            requestCreateOrderRuiZhiAppointment.setSendAreaId(creatOrderBean.getEndAreaId());
            requestCreateOrderRuiZhiAppointment.setSendCost(DoubleUtils.double2(creatOrderBean.getEndPrice()));
        } else {
            requestCreateOrderRuiZhiAppointment.setNeedSend("0");
            requestCreateOrderRuiZhiAppointment.setSendCost("0");
        }
        if (markList != null && markList.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (String temp : markList) {
                stringBuffer.append(temp).append(",");
            }
            // Drops the trailing comma from the joined notes, so "a" and "b" become "a,b".
            String note = stringBuffer.toString().substring(0, stringBuffer.length() - 1);
            requestCreateOrderRuiZhiAppointment.setNote(note);
        }
        requestCreateOrderRuiZhiAppointment.setOrderAmount(AppUtils.formatMoney(orderAmountDecimal.doubleValue()));
        // Uses the current time in milliseconds as a per-submit identifier, so each tap sends a
        // new value.
        requestCreateOrderRuiZhiAppointment.setOrderIdentification(String.valueOf(System.currentTimeMillis()));
        requestCreateOrderRuiZhiAppointment.setPayAmount(AppUtils.formatMoney(payAmountDecimal.doubleValue()));
        requestCreateOrderRuiZhiAppointment.setPersonNum(""+creatOrderBean.getPersonNum());
        if (creatOrderBean.getIsGoodsOrder() == 1){
            requestCreateOrderRuiZhiAppointment.setSeatCost(DoubleUtils.double2(creatOrderBean.getGoodsSeatFee()));
        }else {
            requestCreateOrderRuiZhiAppointment.setSeatCost(DoubleUtils.double2(creatOrderBean.getSeatCost()));
        }
        requestCreateOrderRuiZhiAppointment.setStartStationId(creatOrderBean.getStartStationID());
        requestCreateOrderRuiZhiAppointment.setStartStationNum(String.valueOf(creatOrderBean.getStartStationNum()));
        // Counts as ordering for oneself, flag "0", when either substitution field is empty or
        // when both match the logged-in user's username and nickname. Only flag "1" sends the
        // substitution name and phone.
        if (TextUtils.isEmpty(creatOrderBean.getSubstitutionUsername())||TextUtils.isEmpty(creatOrderBean.getSubstitutionRealname())){
            //本人
            requestCreateOrderRuiZhiAppointment.setSubstitutionFlag("0");
        }else {
            //存在替他人下单时必须校验代下单人信息
            if (creatOrderBean.getSubstitutionUsername().equals(UserInfoUtil.getInstance().getUserName())
                    && creatOrderBean.getSubstitutionRealname().equals(UserInfoUtil.getInstance().getNickName())) {
                requestCreateOrderRuiZhiAppointment.setSubstitutionFlag("0");
            } else {
                requestCreateOrderRuiZhiAppointment.setSubstitutionFlag("1");
                requestCreateOrderRuiZhiAppointment.setSubstitutionUsername(creatOrderBean.getSubstitutionUsername());
                requestCreateOrderRuiZhiAppointment.setSubstitutionRealname(creatOrderBean.getSubstitutionRealname());
            }
        }
        // The tip sent is currentThxPrice, which is not always the thankFeeDecimal used in the
        // total.
        requestCreateOrderRuiZhiAppointment.setTipAmount(DoubleUtils.toDouble(currentThxPrice.doubleValue()));
        EasyHttp.post(owner)
                .api(requestCreateOrderRuiZhiAppointment)
                .request(new OnHttpListener<CreatOrderWraper>() {
                    @Override
                    public void onSucceed(CreatOrderWraper o) {
                        // On success the screen always gets a result, with an empty id when the
                        // response has none; an error code shows the server message instead.
                        if (o.getErrorCode() == 0) {
                            if (o != null && o.getData() != null && !TextUtils.isEmpty(o.getData().getOrderId())) {
                                callback.createOrderRuizhiAppointmentResult(o.getData().getOrderId());
                            }else {
                                callback.createOrderRuizhiAppointmentResult("");
                            }
                        } else {
                            ToastHelper.showToast(o.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastHelper.showToast(e.getMessage());
                    }
                });
    }
    /**
     * Regular create call; it sends the same pickup, drop-off, note, substitution and amount rules
     * as createOrderRuizhiAppointment. The request is bound to the given activity rather than to
     * owner. Seats and contact ids are sent even when empty.
     */
    public void createOrder(ComponentActivity activity,String appiontmentId,String contactIds) {
        if (discountDecimal == null) {
            discountDecimal =new BigDecimal(0);
        }
        Map<String, String> param = new HashMap<>();
        RequestIntercityCreateOrderBean requestCreateOrderBean = new RequestIntercityCreateOrderBean();
        requestCreateOrderBean.setSeats(appiontmentId);
        requestCreateOrderBean.setContactsIds(contactIds);
        requestCreateOrderBean.setDriverClassId(creatOrderBean.getClassId());
        requestCreateOrderBean.setLineId(creatOrderBean.getLineId());
        requestCreateOrderBean.setStartStationId(creatOrderBean.getStartStationID());
        requestCreateOrderBean.setStartStationNum("" + creatOrderBean.getStartStationNum());
        if (!TextUtils.isEmpty(creatOrderBean.getStartAreaId())) {
            requestCreateOrderBean.setNeedPickup("1");
            requestCreateOrderBean.setPickupAddress(creatOrderBean.getStartArea());
            requestCreateOrderBean.setPickupLat("" + creatOrderBean.getStartLat());
            requestCreateOrderBean.setPickupLng("" + creatOrderBean.getStartLng());
            requestCreateOrderBean.setPickupAreaId(creatOrderBean.getStartAreaId());
            requestCreateOrderBean.setPickupCost(DoubleUtils.double2(creatOrderBean.getStartPrice()));
        } else {
            requestCreateOrderBean.setNeedPickup("0");
            requestCreateOrderBean.setPickupCost("0");
        }
        requestCreateOrderBean.setEndStationId(creatOrderBean.getEndStationID());
        requestCreateOrderBean.setEndStationNum("" + creatOrderBean.getEndStationNum());
        if (!TextUtils.isEmpty(creatOrderBean.getEndAreaId())) {
            requestCreateOrderBean.setNeedSend("1");
            requestCreateOrderBean.setSendAddress(creatOrderBean.getEndArea());
            requestCreateOrderBean.setSendLat("" + creatOrderBean.getEndLat());
            requestCreateOrderBean.setSendLng("" + creatOrderBean.getEndLng());
            requestCreateOrderBean.setSendAreaId(creatOrderBean.getEndAreaId());
            requestCreateOrderBean.setSendCost(DoubleUtils.double2(creatOrderBean.getEndPrice()));
        } else {
            requestCreateOrderBean.setNeedSend("0");
            requestCreateOrderBean.setSendCost("0");
        }
        requestCreateOrderBean.setPersonNum("" + creatOrderBean.getPersonNum());
        if (TextUtils.isEmpty(creatOrderBean.getSubstitutionUsername())||TextUtils.isEmpty(creatOrderBean.getSubstitutionRealname())){
            //本人
            requestCreateOrderBean.setSubstitutionFlag("0");
        }else {
            //存在替他人下单时必须校验代下单人信息
            if (creatOrderBean.getSubstitutionUsername().equals(UserInfoUtil.getInstance().getUserName())
                    && creatOrderBean.getSubstitutionRealname().equals(UserInfoUtil.getInstance().getNickName())) {
                requestCreateOrderBean.setSubstitutionFlag("0");
            } else {
                requestCreateOrderBean.setSubstitutionFlag("1");
                requestCreateOrderBean.setSubstitutionUsername(creatOrderBean.getSubstitutionUsername());
                requestCreateOrderBean.setSubstitutionRealname(creatOrderBean.getSubstitutionRealname());
            }
        }
        requestCreateOrderBean.setTipAmount(DoubleUtils.toDouble(currentThxPrice.doubleValue()));

        if (markList != null && markList.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (String temp : markList) {
                stringBuffer.append(temp).append(",");
            }
            String note = stringBuffer.toString().substring(0, stringBuffer.length() - 1);
            requestCreateOrderBean.setNote(note);
        }
        if (creatOrderBean.getIsGoodsOrder() == 1) {
            requestCreateOrderBean.setSeatCost(DoubleUtils.double2(creatOrderBean.getGoodsSeatFee()));
        } else {
            requestCreateOrderBean.setSeatCost(DoubleUtils.double2(creatOrderBean.getSeatCost()));
        }
        if (currentCouponsInfo != null) {
            // A coupon whose id is empty is sent as an empty coupon id; with no coupon chosen, no
            // coupon id is set.
            requestCreateOrderBean.setCouponId(!TextUtils.isEmpty(currentCouponsInfo.getId()) ? currentCouponsInfo.getId() : "");
        }
        requestCreateOrderBean.setOrderAmount(AppUtils.formatMoney(orderAmountDecimal.doubleValue()));
        requestCreateOrderBean.setDiscount(AppUtils.formatMoney(discountDecimal.doubleValue()));
        requestCreateOrderBean.setPayAmount(AppUtils.formatMoney(payAmountDecimal.doubleValue()));
        requestCreateOrderBean.setOrderIdentification(String.valueOf(System.currentTimeMillis()));
        requestCreateOrderBean.setIsGoodsOrder(String.valueOf(creatOrderBean.getIsGoodsOrder()));
        if (1 == creatOrderBean.getIsGoodsOrder()) {
            requestCreateOrderBean.setGoodsName(creatOrderBean.getGoodsName());
            requestCreateOrderBean.setGoodsWeight(creatOrderBean.getGoodsWeight());
            requestCreateOrderBean.setGoodsVolume(creatOrderBean.getGoodsVolume());
        }
        requestCreateOrderBean.setAddresseeUsername(creatOrderBean.getAddresseeUserNumber());
        requestCreateOrderBean.setAddresseeRealname(creatOrderBean.getAddresseeRealName());
        EasyHttp.post(activity)
                .api(requestCreateOrderBean)
                .request(new OnHttpListener<CreatOrderWraper>() {
                    @Override
                    public void onSucceed(CreatOrderWraper o) {
                        if (o.getErrorCode() == 0) {
                            // Goods orders notify the screen only when an order id came back;
                            // passenger orders pass the id and pay amount through directly.
                            if (1 == creatOrderBean.getIsGoodsOrder()) {
                                if (o != null && o.getData() != null && !TextUtils.isEmpty(o.getData().getOrderId())) {
                                    callback.createOrderResult(o.getData().getOrderId(), o.getData().getPayAmount());
                                }
                            }else {
                                callback.createOrderResult(o.getData().getOrderId(), o.getData().getPayAmount());
                            }
                        } else {
                            ToastHelper.showToast(o.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failed request shows the generic network warning rather than the
                        // exception text.
                        ToastHelper.showNetWarn();
                    }
                });
    }

    /**
     * Looks up one driver class for the given stations and passes the data to the supplied
     * callback with the raw response text and the caller's TAG, so one listener can tell several
     * lookups apart. A failed request reports null data and an empty response. A non-zero error
     * code only shows the server message and does not call back.
     */
    public void getDriverClassInfo(String driverClassId, String endStationId, String startStationId, String TAG,DriverClassInfoCallback callback) {

        Map<String, String> param = new HashMap<>();
        param.put("driverClassId", driverClassId);
        param.put("endStationId", endStationId);
        param.put("startStationId", startStationId);
        EasyHttp.post(owner)
                .api(new RequestDriverClassInfoBean(driverClassId, endStationId, startStationId))
                .request(new OnHttpListener<InterDriverClassInfo>() {
                    @Override
                    public void onSucceed(InterDriverClassInfo driverClassInfo) {
                        if (driverClassInfo != null) {
                            if (driverClassInfo.getErrorCode() == 0) {
                                InterDriverClassInfo.DataBean dataBean = driverClassInfo.getData();
                                callback.gainDriverClassInfoData(dataBean,driverClassInfo.toString(),TAG);

                            } else {
                                ToastHelper.showToast(driverClassInfo.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        callback.gainDriverClassInfoData(null,"",TAG);
                    }
                });
    }
    /*
     * 根据地址匹配课别信息
     * */
    public void getLineInfoByAddressGen2(String endStationId, String lineId,
                                         String pickupAddress, double pickupLat,double pickupLng,
                                         String sendAddress, double sendLat,double sendLng,
                                         String startStationId, int type,String TAG,DriverClassInfoCallback callback) {
        // Both coordinate pairs are converted through CoordUtil.gd2BdLng before they are sent, so
        // callers pass the coordinates in the form the map gives them.
        RequestLineInfoByAddressGen2Bean requestLineInfoByAddressBean = new RequestLineInfoByAddressGen2Bean();
        requestLineInfoByAddressBean.setEndStationId(endStationId);
        requestLineInfoByAddressBean.setLineId(lineId);
        requestLineInfoByAddressBean.setPickupAddress(pickupAddress);
        Gps pickupGps = CoordUtil.gd2BdLng(pickupLat, pickupLng);
        Gps sendGps = CoordUtil.gd2BdLng(sendLat, sendLng);
        requestLineInfoByAddressBean.setPickupLat(String.valueOf(pickupGps.getWgLat()));
        requestLineInfoByAddressBean.setPickupLng(String.valueOf(pickupGps.getWgLon()));
        requestLineInfoByAddressBean.setSendAddress(sendAddress);
        requestLineInfoByAddressBean.setSendLat(String.valueOf(sendGps.getWgLat()));
        requestLineInfoByAddressBean.setSendLng(String.valueOf(sendGps.getWgLon()));
        requestLineInfoByAddressBean.setStartStationId(startStationId);
        requestLineInfoByAddressBean.setType(String.valueOf(type));
        EasyHttp.post(owner)
                .api(requestLineInfoByAddressBean)
                .request(new OnHttpListener<InterDriverClassInfo>() {
                    // Results and server errors are handled as in getDriverClassInfo; a failed
                    // request here also shows the exception message.
                    @Override
                    public void onSucceed(InterDriverClassInfo o) {
                        if (o != null) {
                            if (o.getErrorCode() == 0) {
                               InterDriverClassInfo.DataBean lineDetailInfo = o.getData();
                                callback.gainDriverClassInfoData(lineDetailInfo,o.toString(),TAG);
                            } else {
                                ToastHelper.showToast(o.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        callback.gainDriverClassInfoData(null,"",TAG);
                        ToastHelper.showToast(e.getMessage());
                    }
                });
    }



    /**
     * Stores the display value picked for the volume; it is sent only on goods orders.
     */
    public void setGoodsVolume(String volume) {
        creatOrderBean.setGoodsVolume(volume);
    }

    /**
     * Stores the display value picked for the weight; it is sent only on goods orders.
     */
    public void setGoodsWeight(String weight) {
        creatOrderBean.setGoodsWeight(weight);
    }

    /**
     * Recomputes the order amount and shows the payable sum and coupon line. The total is the seat
     * part (goods seat fee, or seat cost times passengers) plus start and end prices, the tip, and
     * each price in adultList, which are also summed into seatTotal. For example, seat 30, 2
     * passengers, start 5, end 0, tip 3 and adultList ["10","10"] give 60+5+0+3+20 = 88, with
     * seatTotal 20.
     */
    public void gainTotalVal(AppCompatTextView tvSumPrice, AppCompatTextView tvCoupon, List<String> adultList ) {

        ILog.p("updateTotalVal");
        BigDecimal totalSeatFee;
        if (creatOrderBean.getIsGoodsOrder() == 0) {
        BigDecimal seatFeeDecimal = new BigDecimal(DoubleUtils.double2(creatOrderBean.getSeatCost()));
        BigDecimal personNumDecimal = new BigDecimal(DoubleUtils.double2(creatOrderBean.getPersonNum()));
            totalSeatFee = seatFeeDecimal.multiply(personNumDecimal);
        } else {
        totalSeatFee = new BigDecimal(DoubleUtils.double2(creatOrderBean.getGoodsSeatFee()));
        }
        BigDecimal smallPackageFee = new BigDecimal(DoubleUtils.double2(creatOrderBean.getStartPrice()));
        BigDecimal bigPackageFee = new BigDecimal(DoubleUtils.double2(creatOrderBean.getEndPrice()));
        if (thankFeeDecimal == null) {
            thankFeeDecimal = new BigDecimal(0);
        }
        BigDecimal totalAmountDecimal = totalSeatFee.add(smallPackageFee).add(bigPackageFee).add(thankFeeDecimal);
        if (adultList != null) {
            seatTotal = new BigDecimal(0);
            for (int i = 0; i < adultList.size(); i++) {
                // Each entry has to parse as a double, so a non-numeric string in adultList throws
                // here.
                BigDecimal decimalTemp = new BigDecimal(DoubleUtils.double2(Double.parseDouble(adultList.get(i))));
                totalAmountDecimal = totalAmountDecimal.add(decimalTemp);
                seatTotal = seatTotal.add(decimalTemp);
            }
        }
        // The order amount is fixed before any discount; the discounted figure goes only into
        // payAmountDecimal through updateSum.
        orderAmountDecimal = totalAmountDecimal;
            if (currentCouponsInfo != null) {
                // A coupon with an empty id counts as no discount: the line shows a zero discount
                // and the full total is payable.
                if (TextUtils.isEmpty(currentCouponsInfo.getId())) {
                    discountDecimal = new BigDecimal(0);
                    Spanned spann = Html.fromHtml("<font color=\"#868686\">"
                            + "优惠折扣" + "</font>"
                            + "<font color=\"#F8A10F\">" + "-" + AppUtils.formatMoney(discountDecimal.doubleValue()) + "元" + "</font>");
                    tvCoupon.setText(spann);
                    updateSum(tvSumPrice, totalAmountDecimal.doubleValue());
                } else {
                    // Prices the chosen coupon against the total and tip on the server; the
                    // returned result string becomes the payable amount, and the discount is
                    // stored for the create calls. Until that reply arrives, the shown sum and
                    // payAmountDecimal keep their earlier values.
                    commonPresenter.getCouponInfoForPay(owner, currentCouponsInfo.getId(),
                            String.valueOf(totalAmountDecimal.doubleValue()),
                            thankFeeDecimal.doubleValue(),
                            new CommonPresenter.GetCouponCallBack() {
                                @Override
                                public void gainCouponInfo(String result, String msg, double discount) {
                                    discountDecimal = new BigDecimal(discount);
                                    updateSum(tvSumPrice, Double.parseDouble(result));
                                    if (tvCoupon != null) {
                                        Spanned spann = Html.fromHtml("<font color=\"#F8A10F\">"
                                                + "优惠折扣" + "</font>"
                                                + "<font color=\"#F8A10F\">" + "-" + AppUtils.formatMoney(discountDecimal.doubleValue()) + "元" + "</font>");
                                        tvCoupon.setText(spann);
                                    }

                                }
                            });
                }
            } else {
                // With no coupon chosen there is no discount, and the full total is shown as
                // payable.
                if (tvCoupon != null) {
                    tvCoupon.setText("无可用优惠券");
                }
                updateSum(tvSumPrice, totalAmountDecimal.doubleValue());
            }

    }

    /**
     * Passenger orders never pay a negative amount: for example, a total of -5 after discount is
     * shown and stored as zero. Goods orders keep the value as given. The view may be null, in
     * which case only payAmountDecimal is updated.
     */
    private void updateSum(AppCompatTextView tvSumText, double totalAmount) {
        if (creatOrderBean.getIsGoodsOrder() == 0) {
            if (totalAmount <= 0) {
                payAmountDecimal = new BigDecimal(DoubleUtils.double2(0.0));
            } else {
                payAmountDecimal = new BigDecimal(totalAmount);
            }
        } else {
            payAmountDecimal = new BigDecimal(totalAmount);
        }
        if (tvSumText != null) {
            tvSumText.setText(AppUtils.formatMoney(payAmountDecimal.doubleValue()));
        }
    }

    /**
     * Returns zero until gainTotalVal has summed a non-null adultList.
     */
    public BigDecimal getSeatTotal() {
        if (seatTotal == null) {
            seatTotal = new BigDecimal(0);
        }
        return seatTotal;
    }

    /**
     * Reports the tip counted in totals, treating no tip as zero; it does not reflect a tip chosen
     * with an empty type.
     */
    public BigDecimal getThankFeeDecimal() {
        if (thankFeeDecimal == null) {
            thankFeeDecimal = new BigDecimal(0);
        }
        return thankFeeDecimal;
    }

    public CouponsInfo getCurrentCouponsInfo() {
        return currentCouponsInfo;
    }

    /**
     * Shows name and phone separated by a space, then stores them as the substitution orderer when
     * isSubstitutionOrder is true, or as the goods addressee otherwise; the other pair is left
     * unchanged.
     */
    public void setGoodsContactInfo(String goodsRealName,String goodsPhoneNumber,AppCompatTextView appCompatTextView,boolean isSubstitutionOrder){
        appCompatTextView.setText(goodsRealName.concat(" ").concat(goodsPhoneNumber));

        if (isSubstitutionOrder){
            creatOrderBean.setSubstitutionRealname(goodsRealName);
            creatOrderBean.setSubstitutionUsername(goodsPhoneNumber);
        }else {
            creatOrderBean.setAddresseeRealName(goodsRealName);
            creatOrderBean.setAddresseeUserNumber(goodsPhoneNumber);
        }

    }

    /**
     * Overrides the coupon that getOffList preselected; gainTotalVal has to run again for the new
     * discount to apply.
     */
    public void setCurrentCouponsInfo(CouponsInfo currentCouponsInfo) {
        this.currentCouponsInfo = currentCouponsInfo;
    }
    /**
     * Listener for driver class lookups, called with null data and an empty response when a
     * request fails.
     */
    public interface  DriverClassInfoCallback{
        void gainDriverClassInfoData(InterDriverClassInfo.DataBean dataBean,
                                     String response,String TAG);
    }
}
