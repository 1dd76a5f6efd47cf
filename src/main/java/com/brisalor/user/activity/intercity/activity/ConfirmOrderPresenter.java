/*
 * Presenter behind an intercity order confirmation screen that keeps one order draft, prices it
 * and submits it to the server. build() creates the draft, and the other setters and station,
 * contact and goods methods then fill it. gainTotalVal adds seat, pickup, send, tip and extra
 * prices, applies the chosen coupon through CommonPresenter, and stores the order amount and pay
 * amount. The two create methods read those stored amounts, so gainTotalVal must have run first.
 * Remark options, goods volume and weight lists, usable coupons and seat fees are fetched over
 * HTTP, and the results reach the screen through Callback.
 */
package com.brisalor.user.activity.intercity.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.appcompat.widget.AppCompatTextView;

import com.soldebex.app.user.map.AMapPresenter;
import com.amap.api.maps.model.LatLng;
import com.soldebex.app.user.map.moudle.Gps;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.soldebex.app.user.activity.home.CommonPresenter;
import com.soldebex.app.user.activity.intercity.activity.ThankFeeUtil;
import com.soldebex.app.user.activity.intercity.bean.CreatOrderBean;
import com.soldebex.app.user.activity.intercity.bean.CreatOrderWraper;
import com.soldebex.app.user.activity.intercity.bean.GoodsSeetFee;
import com.soldebex.app.user.activity.intercity.bean.NoteListBean;
import com.soldebex.app.user.activity.intercity.bean.PackageWeight;
import com.soldebex.app.user.activity.intercity.bean.PackageWeightBean;
import com.soldebex.app.user.activity.intercity.bean.SeetFee;
import com.soldebex.app.user.activity.intercity.utils.DoubleUtils;
import com.soldebex.app.user.activity.intercity.view.SelectPackageVolumeDialog;
import com.soldebex.app.user.activity.intercity.view.SelectPackageWeightDialog;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.travel.module.CouponsInfo;
import com.soldebex.app.user.travel.module.InterDriverClassInfo;
import com.soldebex.app.user.travel.module.InterPassengerOrderDetailGen2;
import com.soldebex.app.user.util.AppUtils;
import com.brisalor.user.util.HttpUtil;
import com.soldebex.app.user.util.ILog;
import com.brisalor.user.util.JsonUtils;
import com.soldebex.app.user.util.LogUtils;
import com.soldebex.app.user.util.ToastHelper;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;
import com.soldebex.app.user.view.ChoiceRemarkView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the callback for the volume and weight picker dialogs, the remark view and coupon
 * lookups, so their results land directly in this presenter's state.
 */
public class ConfirmOrderPresenter implements SelectPackageVolumeDialog.Callback, SelectPackageWeightDialog.Callback, ChoiceRemarkView.CallBack, CommonPresenter.GetCouponCallBack {
    /**
     * Remark items confirmed in ChoiceRemarkView. Both create methods join them with commas into
     * the "note" parameter.
     */
    private List<String> markList;
    /**
     * Total that getOffList sent to the coupon lookup: seat fee plus pickup and send prices,
     * without tip or extra prices.
     */
    private BigDecimal currentTotalAmount;
    /**
     * Implemented by the screen. Every network result and price change is pushed back through
     * these methods.
     */
    public interface Callback {
        void refreshSeatFee(CreatOrderBean creatOrderBean);
        void updateMarkInfo(String markNum);
        void updateVolume(String num);
        void updateWeight(String num);
        void updateFeeView(String fee, BigDecimal thxPrice);
        void getCoupons(String totalAmount, List<CouponsInfo> list, BigDecimal discount);
        /**
         * Called by createOrder with the server's order id and pay amount.
         */
        void createOrderResult(String orderId, double payAmount);
        /**
         * Called by createOrderRuizhiAppointment, with an empty string when the server returned no
         * order id.
         */
        void createOrderRuizhiAppointmentResult(String orderId);
    }
    public interface OrderDetailCallBack{
        void gainOrderDetailData(InterPassengerOrderDetailGen2 data, String strJson);
    }

    /**
     * Receives parsed driver class data plus the raw JSON. The caller's TAG is passed back
     * unchanged so one receiver can tell requests apart. Data is null and JSON empty after a
     * network error.
     */
    public interface DriverClassInfoCallback{
        void gainDriverClassInfoData(InterDriverClassInfo.DataBean data, String strJson, String TAG);
    }
    /**
     * Tip amount added into the total by gainTotalVal. It is updated only when ThankFeeUtil
     * reports a non-empty label, and it is created as zero on first read.
     */
    private BigDecimal thankFeeDecimal;
    /**
     * Sum of the extra price strings last passed to gainTotalVal. It keeps its old value when the
     * list is null.
     */
    private BigDecimal seatTotal;
    /**
     * Amount the user pays after the coupon, set by updateSum and sent as "payAmount".
     */
    private BigDecimal payAmountDecimal;
    /**
     * Pre-coupon total from gainTotalVal, sent as "orderAmount".
     */
    private BigDecimal orderAmountDecimal;
    /**
     * The single order draft shared by every method. It is null until build() runs, and most
     * methods dereference it without checking.
     */
    private CreatOrderBean creatOrderBean;
    private Callback callback;
    /**
     * Coupon applied to the order. getOffList picks the first usable coupon, and a coupon with an
     * empty id is treated as no discount.
     */
    private CouponsInfo currentCouponsInfo;
    private SelectPackageVolumeDialog selectPackageVolumeDialog;//托运的体积
    private SelectPackageWeightDialog selectPackageWeightDialog;//托运的重量
    /**
     * Cached volume options. Null means not yet loaded, so showVolumeView requests them again.
     */
    private List<PackageWeight> volumeList;
    /**
     * Cached weight options, loaded and reused the same way as volumeList.
     */
    private List<PackageWeight> weightList;
    /**
     * Last volume picked in the dialog.
     */
    private PackageWeight volumeItem;
    /**
     * Last weight picked in the dialog.
     */
    private PackageWeight packageWeight;
    private CommonPresenter commonPresenter;
    private ThankFeeUtil thankFeeUtil;
    /**
     * Usable coupons from the latest getOffList response.
     */
    private List<CouponsInfo> coupons = new ArrayList<>() ;
    /**
     * Set by choiceMark. "1" requests remark options for a goods order.
     */
    private String isBringGoods;
    /**
     * Cached remark options. It stays null until a fetch parses, and is then reused without
     * another request.
     */
    private ArrayList<String> arrayList=null;
    /**
     * Latest tip reported by ThankFeeUtil, updated even when the label is empty, and sent as
     * "tipAmount".
     */
    private BigDecimal currentThxPrice =new BigDecimal(0.00);
    /**
     * Person count carried in by the launching intent, default 1.
     */
    private int beforeSelectPersonNum;
    private DriverClassInfoCallback driverClassInfoCallback;
    /**
     * Current coupon discount. It stays null until a coupon result or getOffList sets it, and both
     * create methods default it to zero before use.
     */
    BigDecimal discountDecimal;
    /**
     * Application context used by the Volley requests for driver class and line info.
     */
    private Context context = LocationApplication.getContext();
    @Override
    public void selectVolumeItemSelected(int position, PackageWeight value) {
        volumeItem = value;
        callback.updateVolume(value.getValue());
    }
    /**
     * The name view is updated only when both name and phone are present. Each value is stored on
     * its own, so a name with an empty phone updates the draft but not the view.
     */
    public void setSubstitutionInfo(AppCompatTextView tvName, String name, String phoneNum){
        if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phoneNum))
            tvName.setText(name+"\t"+  AppUtils.gainPhoneShowStr(phoneNum));
        if(!TextUtils.isEmpty(name))
        creatOrderBean.setSubstitutionRealname(name);
        if(!TextUtils.isEmpty(phoneNum))
            creatOrderBean.setSubstitutionUsername(phoneNum);

    }
    /**
     * Changes the count and label only. The caller must run gainTotalVal again for the fee to
     * reflect the new count.
     */
    public void updatePersonNum(AppCompatTextView view, int personNum){
        creatOrderBean.setPersonNum(personNum);
        view.setText(personNum+"人");
    }
    /**
     * Creates the draft only on the first call. Later calls return the same object and ignore
     * isGoodsOrder, so the order type is fixed by the first call.
     */
    public CreatOrderBean build(int isGoodsOrder){
        if(creatOrderBean == null) {
            creatOrderBean = new CreatOrderBean();
            creatOrderBean.setIsGoodsOrder(isGoodsOrder);
        }
        return creatOrderBean;
    }
    /**
     * Fills the draft for a goods order from the selected driver class. build() must have run
     * first. The appointment time falls back to 0 when the intent lacks it.
     */
    public void setCreateBeanPickGoods(Intent intent, InterDriverClassInfo.DataBean data) {
        creatOrderBean.setClassId(data.getDriverClassId());
        creatOrderBean.setEndStationID(data.getEndStationId());
        creatOrderBean.setEndStationNum(data.getEndStationNum());
        creatOrderBean.setEndArea(data.getEndPointStr());
        creatOrderBean.setStartStationID(data.getStartStationId());
        creatOrderBean.setStartArea(data.getStartPointStr());
        creatOrderBean.setStartStationNum(data.getStartStationNum());
        creatOrderBean.setSeatCost(data.getSeatFee());
        creatOrderBean.setGoodsSeatFee(data.getGoodsSeatFee());
        long timeTs = intent.getLongExtra("KEY_APPOINT_TIME", 0);
        creatOrderBean.setStartTimeTs(timeTs);
        creatOrderBean.setLineId(data.getLineId());
        // Each location list is read as latitude at index 0 and longitude at index 1, matching
        // LatLng's constructor order.
        LatLng latLngStart = new LatLng(data.getStartPointLocation().get(0), data.getStartPointLocation().get(1));
        LatLng latLngEnd = new LatLng(data.getEndPointLocation().get(0), data.getEndPointLocation().get(1));


        creatOrderBean.setStartLat(latLngStart.latitude);
        creatOrderBean.setStartLng(latLngStart.longitude);
        creatOrderBean.setEndLng(latLngEnd.longitude);
        creatOrderBean.setEndLat(latLngEnd.latitude);



    }
    /**
     * Fills the bean passed in, not the field, so a caller wanting the shared draft must pass
     * getCreatOrderBean(). The person count defaults to 1 when the intent has no value.
     */
    public void setCreateBeanPickPerson(Intent intent, InterDriverClassInfo.DataBean data, CreatOrderBean creatOrderBean) {
        creatOrderBean.setLineId(data.getLineId());
        long timeTs = intent.getLongExtra("KEY_APPOINT_TIME", 0);
        creatOrderBean.setStartTimeTs(timeTs);
        creatOrderBean.setStartArea(data.getStartPointStr());
        LatLng latLngStart = new LatLng(data.getStartPointLocation().get(0), data.getStartPointLocation().get(1));
        LatLng latLngEnd = new LatLng(data.getEndPointLocation().get(0), data.getEndPointLocation().get(1));
        creatOrderBean.setStartLat(latLngStart.latitude);
        creatOrderBean.setStartLng(latLngStart.longitude);
        creatOrderBean.setEndLng(latLngEnd.longitude);
        creatOrderBean.setEndLat(latLngEnd.latitude);
        creatOrderBean.setEndArea(data.getEndPointStr());
        beforeSelectPersonNum  = intent.getIntExtra("KEY_PERSON_NUM", 1);
        creatOrderBean.setPersonNum(beforeSelectPersonNum);
        creatOrderBean.setClassId(data.getDriverClassId());
        creatOrderBean.setEndStationID(data.getEndStationId());
        creatOrderBean.setEndStationNum(data.getEndStationNum());
        creatOrderBean.setStartStationID(data.getStartStationId());
        creatOrderBean.setStartStationNum(data.getStartStationNum());
        creatOrderBean.setSeatCost(data.getSeatFee());
    }

    @Override
    public void selectWeightItemSelected(int position, PackageWeight value) {
        packageWeight = value;
        callback.updateWeight(value.getValue());
    }

    @Override
    public void clickCloseMarkView() {

    }

    @Override
    public void clickConfirmMark(List<String> list) {
        markList = list;
        if(list == null){
            callback.updateMarkInfo("0条");
        }else {
            callback.updateMarkInfo(String.valueOf(list.size())+"条");
        }
    }

    @Override
    public List<String> getData() {
        return arrayList;
    }
    /**
     * Loads remark options once and shows the view after they arrive. Later calls show the view
     * straight from the cache. isBringGoods must already be set, which choiceMark does.
     */
    public void getOrderNoteItems(ChoiceRemarkView choiceRemarkView){
        if(arrayList==null) {
            HashMap<String, String> map = new HashMap<>();

            // Any value other than "1" requests the passenger remark list.
            map.put("isGoodsOrder", isBringGoods.equals("1") ? "1" : "0");
            HttpUtil.gainInstance(1).post("https://userapi.example/rest/api/pooling/order/getOrderNoteItems", map, "", new HttpUtil.CallBack() {
                @Override
                public void error(String msg, String TAG) {
                    ToastHelper.showToast(msg);
                }

                @Override
                public void success(String data, String TAG) {
                    // If parsing yields null, the view is not shown and arrayList stays null, so
                    // the next call retries the request.
                    NoteListBean noteListBean = JsonUtils.fromJsonToO(data, NoteListBean.class);
                    if (noteListBean != null) {
                        arrayList = (ArrayList<String>) noteListBean.getData().getEvaluationItemList();
                        choiceRemarkView.showView();
                    }
                }
            });
        }else {
            choiceRemarkView.showView();
        }
    }

    public void setGoodsName(String goodsName) {
        creatOrderBean.setGoodsName(goodsName);
    }

    @Override
    public void gainCouponInfo(String price, String couponId, double discountVal) {
        discountDecimal = new BigDecimal(discountVal);
        callback.getCoupons(price, coupons, discountDecimal);
    }

    /**
     * The callback must be non-null for the network results to be delivered without errors.
     */
    public ConfirmOrderPresenter(Callback callback) {
        this.callback = callback;
        commonPresenter = new CommonPresenter();
    }
    /**
     * Sets the goods flag before fetching, because getOrderNoteItems reads it. It also registers
     * this presenter, so confirmations arrive at clickConfirmMark.
     */
    public void choiceMark(ChoiceRemarkView choiceRemarkView, String isBringGoods){
       this.isBringGoods = isBringGoods;
       choiceRemarkView.setCallBack(this);
       getOrderNoteItems(choiceRemarkView);
    }
    /**
     * The ThankFeeUtil is built once, with the first activity passed in. Later calls reuse it and
     * ignore the new activity.
     */
    public void choiceTankFee(Activity activity){
        if(thankFeeUtil == null)
            thankFeeUtil = new ThankFeeUtil(activity, (s, price) -> {
                currentThxPrice = price;
                if(callback != null){
                    // An empty label leaves thankFeeDecimal as it was, so the total ignores that
                    // price while currentThxPrice still records it.
                    if(!TextUtils.isEmpty(s)) {
                        thankFeeDecimal = price;
                    }
                    callback.updateFeeView(s, price);
                }
            });
        thankFeeUtil.addThankFee();
    }

    /**
     * The dialog is created once and gets its list only then. If the activity is finishing, no
     * dialog is created and nothing is shown.
     */
    private void showWeightDialog(List<PackageWeight> list, Activity activity){
        if(selectPackageWeightDialog == null) {
            if(!activity.isFinishing()) {
                selectPackageWeightDialog = new SelectPackageWeightDialog(activity).build(ConfirmOrderPresenter.this);
                selectPackageWeightDialog.resetList(list);
            }
        }
        if(selectPackageWeightDialog != null)
        selectPackageWeightDialog.show();
    }
    /**
     * Same create-once logic as the weight dialog, with an extra null check on the activity.
     */
    private void showVolumeDialog(List<PackageWeight> list, Activity activity){
        if(selectPackageVolumeDialog == null) {
            if(activity!= null)
            if(!activity.isFinishing()) {
                selectPackageVolumeDialog = new SelectPackageVolumeDialog(activity).build(ConfirmOrderPresenter.this);
                selectPackageVolumeDialog.resetList(list);
            }
        }
        if(selectPackageVolumeDialog != null)
        selectPackageVolumeDialog.show();
    }

    /**
     * Fetches volume options on first use and opens the dialog when they arrive. A failed request,
     * a non-zero error code or a null list shows nothing and leaves the cache null for a retry.
     */
    public void showVolumeView(Activity activity){
        if(volumeList == null) {

            HttpUtil.gainInstance(1).post("https://userapi.example/rest/api/pooling/line/getGoodsVolumeList", new HashMap<>(), "", new HttpUtil.CallBack() {
                @Override
                public void error(String msg, String TAG) {
                }

                @Override
                public void success(String data, String TAG) {
                    PackageWeightBean packageWeightBean = JsonUtils.fromJsonToO(data, PackageWeightBean.class);
                    if(packageWeightBean.getErrorCode() == 0){
                        if(packageWeightBean.getData().getList() != null){
                            volumeList = packageWeightBean.getData().getList();
                            showVolumeDialog(volumeList, activity);

                        }
                    }
                }
            });
        }else{
            showVolumeDialog(volumeList, activity);
        }
    }
    /**
     * Same fetch-then-show flow as showVolumeView, but request errors are shown as a toast.
     */
    public void showWeightView(Activity activity) {
        if(weightList == null) {
            HttpUtil.gainInstance(1).post("https://userapi.example/rest/api/pooling/line/getGoodsWeightList", new HashMap<>(), "", new HttpUtil.CallBack() {
                @Override
                public void error(String msg, String TAG) {
                    ToastHelper.showToast(msg);
                }

                @Override
                public void success(String data, String TAG) {
                    PackageWeightBean packageWeightBean = JsonUtils.fromJsonToO(data, PackageWeightBean.class);
                    if(packageWeightBean.getErrorCode() == 0){
                        if(packageWeightBean.getData().getList() != null){
                            weightList = packageWeightBean.getData().getList();
                            showWeightDialog(weightList, activity);
                        }
                    }
                }
            });
        }else{
            showWeightDialog(weightList, activity);
        }
    }
    /**
     * Copies the chosen start station, area, pickup price and coordinates into the draft. With
     * needConvert, both coordinate pairs go through AMapPresenter.gd2BdLng and the converted
     * latitude and longitude are stored; otherwise they are copied as given.
     */
    public void updateStartStationInfo(CreatOrderBean orderBean, String startPosPoi, String endPosPoi, boolean needConvert){

        creatOrderBean.setStartStationName(orderBean.getStartStationName());
        creatOrderBean.setStartStationNum(orderBean.getStartStationNum());
        creatOrderBean.setStartStationID(orderBean.getStartStationID());
        creatOrderBean.setStartArea(orderBean.getStartArea());
        creatOrderBean.setStartAreaId(orderBean.getStartAreaId());
        creatOrderBean.setStartPrice(orderBean.getStartPrice());
        if(needConvert) {
            Gps startSelect = AMapPresenter.gd2BdLng(orderBean.getStartLat(), orderBean.getStartLng());
            creatOrderBean.setStartLat(startSelect.getWgLat());
            creatOrderBean.setStartLng(startSelect.getWgLon());
            Gps startPos = AMapPresenter.gd2BdLng(orderBean.getStartSelectPositionLat(), orderBean.getStartSelectPositionLng());
            creatOrderBean.setStartSelectPositionLat(startPos.getWgLat());
            creatOrderBean.setStartSelectPositionLng(startPos.getWgLon());
            ILog.p( " baidu pos "+creatOrderBean.getStartSelectPositionLng() +","+creatOrderBean.getStartSelectPositionLat());
        }else{
            creatOrderBean.setStartLat(orderBean.getStartLat());
            creatOrderBean.setStartLng(orderBean.getStartLng());
            creatOrderBean.setStartSelectPositionLat(orderBean.getStartSelectPositionLat());
            creatOrderBean.setStartSelectPositionLng(orderBean.getStartSelectPositionLng());
        }
        // Fills empty area names and may refresh the seat fee for the new station pair.
        updateAreaInfo(startPosPoi, endPosPoi);
    }
    /**
     * POI text is used only where the draft has no area yet. The seat fee is requested only when
     * neither station number is -1, so start 3 with end -1 sends no request.
     */
    private void updateAreaInfo(String startPosPoi, String endPosPoi){
        if(TextUtils.isEmpty(creatOrderBean.getEndArea())){
            creatOrderBean.setEndArea(endPosPoi);
        }
        if(TextUtils.isEmpty(creatOrderBean.getStartArea())){
            creatOrderBean.setStartArea(startPosPoi);
        }
        if(!(creatOrderBean.getEndStationNum()== -1 || creatOrderBean.getStartStationNum() == -1))
        getSeatFeeByStation(creatOrderBean);
    }
    /**
     * End-side counterpart of updateStartStationInfo, with a third coordinate pair for the end
     * select point converted or copied the same way.
     */
    public void updateEndStationInfo(CreatOrderBean orderBean, String startPosPoi, String endPosPoi, boolean needConvert) {
        creatOrderBean.setEndStationName(orderBean.getEndStationName());
        creatOrderBean.setEndStationNum(orderBean.getEndStationNum());
        creatOrderBean.setEndStationID(orderBean.getEndStationID());
        creatOrderBean.setEndArea(orderBean.getEndArea());
        creatOrderBean.setEndAreaId(orderBean.getEndAreaId());
        creatOrderBean.setEndPrice(orderBean.getEndPrice());
        if(needConvert) {
            Gps endPos = AMapPresenter.gd2BdLng(orderBean.getEndLat(), orderBean.getEndLng());
            Gps endSelectPos = AMapPresenter.gd2BdLng(orderBean.getEndSelectPositionLat(), orderBean.getEndSelectPositionLng());
            Gps endSelectPosition= AMapPresenter.gd2BdLng(orderBean.getEndSelectLat(), orderBean.getEndSelectLng());
            creatOrderBean.setEndLat(endPos.getWgLat());
            creatOrderBean.setEndLng(endPos.getWgLon());
            creatOrderBean.setEndSelectPositionLat(endSelectPos.getWgLat());
            creatOrderBean.setEndSelectPositionLng(endSelectPos.getWgLon());
            creatOrderBean.setEndSelectLat(endSelectPosition.getWgLat());
            creatOrderBean.setEndSelectLng(endSelectPosition.getWgLon());
            ILog.p( " baidu pos "+creatOrderBean.getEndSelectPositionLng() +","+creatOrderBean.getEndSelectPositionLat());
        }else {
            creatOrderBean.setEndLat(orderBean.getEndLat());
            creatOrderBean.setEndLng(orderBean.getEndLng());
            creatOrderBean.setEndSelectPositionLat(orderBean.getEndSelectPositionLat());
            creatOrderBean.setEndSelectPositionLng(orderBean.getEndSelectPositionLng());
            creatOrderBean.setEndSelectLat(orderBean.getEndSelectLat());
            creatOrderBean.setEndSelectLng(orderBean.getEndSelectLng());
        }
        updateAreaInfo(startPosPoi, endPosPoi);
    }

    public CreatOrderBean getCreatOrderBean() {
        return creatOrderBean;
    }

    public BigDecimal getCurrentTotalAmount() {
        return currentTotalAmount;
    }

    /**
     * Sums the base price and asks the server for usable coupons. Goods orders use the goods seat
     * fee; otherwise the seat cost is multiplied by the person count. For example, seat cost 45, 2
     * persons, pickup 10 and send 5 give 45×2+10+5 = 105, sent as "money". The tip is not included
     * here.
     */
    public void getOffList(CreatOrderBean orderBean){
        BigDecimal seatFeeTotal;
        if(orderBean.getIsGoodsOrder() ==1){
            seatFeeTotal = new BigDecimal(orderBean.getGoodsSeatFee());
        }else{
            seatFeeTotal = new BigDecimal(DoubleUtils.double2(orderBean.getSeatCost())).multiply(new BigDecimal(orderBean.getPersonNum()));
        }
        BigDecimal startPrice = new BigDecimal(DoubleUtils.double2(orderBean.getStartPrice()));
        BigDecimal endPrice = new BigDecimal(DoubleUtils.double2(orderBean.getEndPrice()));
        BigDecimal totalPrice =  startPrice.add(endPrice).add(seatFeeTotal);
        HashMap<String, String> params  = new HashMap<>();
        params.put("money", totalPrice+"");
        params.put("startStationId", orderBean.getStartStationID());
        currentTotalAmount = totalPrice;
        VolleyRequestUtil.AddRequestPost(LocationApplication.getContext(), "https://userapi.example/rest/api/pooling/coupons/getUsableCoupons", "", params, new VolleyListenerInterface(LocationApplication.getContext()) {
            @Override
            public void onMySuccess(JSONObject result) {
                int errorCode = result.optInt("errorCode");
                if(errorCode == 0){
                    // Coupon dates in the response are parsed with this pattern.
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd hh:mm:SS").create();
                    coupons = gson.fromJson(result.optJSONObject("data").optString("couponList"), new TypeToken<List<CouponsInfo>>() {
                    }.getType());
                    if(coupons != null && coupons.size() > 0) {
                        // The first usable coupon becomes the applied one. The screen gets it with
                        // the discount currently held.
                        currentCouponsInfo = coupons.get(0);
                        callback.getCoupons(String.valueOf(totalPrice), coupons, discountDecimal);
                    } else{
                        // With no usable coupon the discount resets to zero. currentCouponsInfo
                        // keeps whatever it held before.
                        discountDecimal = new BigDecimal(0.00);
                        callback.getCoupons(String.valueOf(currentTotalAmount), new ArrayList<CouponsInfo>(), discountDecimal);
                    }
                }
            }

            @Override
            public void onMyError(VolleyError result) {

            }
        });
    }
    public List<CouponsInfo> getCoupons(){
        return coupons;
    }
    /**
     * Asks the server for the fee between the draft's two station numbers on its line. The
     * response is parsed as a passenger seat fee or a goods seat fee depending on isGoodsOrder,
     * and that fee is written into the bean passed in.
     */
    public void getSeatFeeByStation(CreatOrderBean creatOrderBean){
        HttpUtil httpUtil = HttpUtil.gainInstance(1);
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("endStationNum", String.valueOf(creatOrderBean.getEndStationNum()));
        map.put("lineId", creatOrderBean.getLineId());
        map.put("startStationNum", String.valueOf(creatOrderBean.getStartStationNum()));
        httpUtil.post("https://userapi.example/rest/api/pooling/order/getSeatFeeByStation", map,"", new HttpUtil.CallBack() {
            @Override
            public void error(String msg, String TAG) {
                ToastHelper.showToast(msg);
            }

            @Override
            public void success(String data, String TAG) {
                LogUtils.i(data);
                if(creatOrderBean.getIsGoodsOrder() ==0){
                    SeetFee seetFee = JsonUtils.fromJsonToO(data, SeetFee.class);
                    // An unparsable response returns early, so refreshSeatFee is called only after
                    // a fee was stored.
                    if(seetFee == null || seetFee.getData() == null) return;
                    creatOrderBean.setSeatCost(seetFee.getData().getSeatFee());

                }else {
                    GoodsSeetFee goodsSeetFee = JsonUtils.fromJsonToO(data, GoodsSeetFee.class);
                    if(goodsSeetFee == null || goodsSeetFee.getData() == null) return;
                    creatOrderBean.setGoodsSeatFee(goodsSeetFee.getData().getGoodsSeatFee());

                }
                callback.refreshSeatFee(creatOrderBean);
            }
        });
    }

    /**
     * Submits an appointment order from the draft and the stored amounts. gainTotalVal must have
     * run first, because orderAmountDecimal and payAmountDecimal are read without null checks.
     * seats and adults are sent only when non-empty.
     */
    public void createOrderRuizhiAppointment(String seats, String adults) {
        ArrayMap<String, String> params = new ArrayMap();
        if(discountDecimal == null){
            discountDecimal = new BigDecimal(0.00);
        }
        if(!TextUtils.isEmpty(seats)) {
            params.put("seats", seats);
        }
        if(!TextUtils.isEmpty(adults))
        params.put("contactsIds", adults);
        params.put("addresseeRealname", creatOrderBean.getAddresseeRealName());
        params.put("addresseeUsername", creatOrderBean.getAddresseeUserNumber());
        // The epoch-millisecond start time is formatted in the device's time zone. A missing time
        // of 0 gives the epoch date.
        String appointmentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(creatOrderBean.getStartTimeTs());
        params.put("appointmentTime",appointmentTime);
        if(currentCouponsInfo != null)
            params.put("couponId", currentCouponsInfo.getId());
        // Discount, order amount and pay amount all pass through AppUtils.formatMoney before
        // sending.
        params.put("discount", AppUtils.formatMoney(discountDecimal.doubleValue()));
        params.put("endStationId", creatOrderBean.getEndStationID());
        params.put("endStationNum", String.valueOf(creatOrderBean.getEndStationNum()));
        if(creatOrderBean.getIsGoodsOrder() == 1) {
            params.put("goodsName", creatOrderBean.getGoodsName());
            params.put("goodsVolume", creatOrderBean.getGoodsVolume());
            params.put("goodsWeight", creatOrderBean.getGoodsWeight());
        }
        params.put("isGoodsOrder", String.valueOf(creatOrderBean.getIsGoodsOrder()));
        params.put("lineId", creatOrderBean.getLineId());
        // A pickup area id marks door pickup, and address, coordinates and pickup cost are sent
        // with it. Without one, needPickup and pickupCost are "0".
        if(!TextUtils.isEmpty(creatOrderBean.getStartAreaId())){
            params.put("needPickup", "1");
            params.put("pickupAddress", creatOrderBean.getStartArea());
            params.put("pickupAreaId", creatOrderBean.getStartAreaId());
            params.put("pickupLat", String.valueOf(creatOrderBean.getStartLat()));
            params.put("pickupLng", String.valueOf(creatOrderBean.getStartLng()));
            params.put("pickupCost", DoubleUtils.double2(creatOrderBean.getStartPrice()));
        } else {
            params.put("needPickup", "0");
            params.put("pickupCost", "0");
        }
        // A send area id marks door delivery, handled the same way as pickup.
        if(!TextUtils.isEmpty(creatOrderBean.getEndAreaId())){
            params.put("needSend", "1");
            params.put("sendAddress", creatOrderBean.getEndArea());
            params.put("sendLat", creatOrderBean.getEndLat()+"");
            params.put("sendLng", creatOrderBean.getEndLng()+"");
            params.put("sendAreaId", creatOrderBean.getEndAreaId());
            params.put("sendCost", DoubleUtils.double2(creatOrderBean.getEndPrice()));

        } else {
            params.put("needSend", "0");
            params.put("sendCost", "0");
        }
        if(markList != null && markList.size()>0){
            StringBuffer buffer = new StringBuffer();
            for (String s: markList) {
                buffer.append(s);
                buffer.append(",");
            }
            // The loop appends a comma after every item and the final one is cut off. For example,
            // ["a","b"] builds "a,b," and sends "a,b".
            params.put("note", buffer.toString().substring(0, buffer.length()-1));
        }

        params.put("orderAmount", AppUtils.formatMoney(orderAmountDecimal.doubleValue()));
        // The current time in milliseconds gives each submission its own identification value.
        params.put("orderIdentification", String.valueOf(System.currentTimeMillis()));
        params.put("payAmount", AppUtils.formatMoney(payAmountDecimal.doubleValue()));
        params.put("personNum", ""+ creatOrderBean.getPersonNum());
        // Goods orders report the goods seat fee as seatCost; passenger orders report the
        // per-person seat cost.
        if(creatOrderBean.getIsGoodsOrder() == 1) {
            params.put("seatCost", DoubleUtils.double2(creatOrderBean.getGoodsSeatFee()));
        }else{
            params.put("seatCost", DoubleUtils.double2(creatOrderBean.getSeatCost()));
        }

        params.put("startStationId", creatOrderBean.getStartStationID());
        params.put("startStationNum", String.valueOf(creatOrderBean.getStartStationNum()));
        // substitutionFlag is "0" when either substitution field is empty or both match the
        // logged-in username and nickname. Otherwise it is "1" and both fields are sent.
        if(!TextUtils.isEmpty(creatOrderBean.getSubstitutionUsername()) && !TextUtils.isEmpty(creatOrderBean.getSubstitutionRealname()) )
        if(creatOrderBean.getSubstitutionUsername().equals(LocationApplication.username) && creatOrderBean.getSubstitutionRealname().equals(LocationApplication.nickname)){
            params.put("substitutionFlag", "0");
        } else {
            params.put("substitutionFlag", "1");
            params.put("substitutionUsername", creatOrderBean.getSubstitutionUsername());
            params.put("substitutionRealname", creatOrderBean.getSubstitutionRealname());
        }else{
            params.put("substitutionFlag", "0");
        }
        params.put("tipAmount", DoubleUtils.toDouble(currentThxPrice.doubleValue()));

        HttpUtil.gainInstance(1).post("https://userapi.example/rest/api/pooling/order/createOrderRuizhiAppointment", params, "", new HttpUtil.CallBack() {
            @Override
            public void error(String msg, String TAG) {
                ToastHelper.showToast(msg);
            }

            @Override
            public void success(String data, String TAG) {
                CreatOrderWraper orderWraper = JsonUtils.fromJsonToO(data, CreatOrderWraper.class);
                // A non-zero error code shows the server message and does not call the callback.
                if(orderWraper.getErrorCode() == 0){
                    if(orderWraper.getData() !=null && !TextUtils.isEmpty(orderWraper.getData().getOrderId())){
                        callback.createOrderRuizhiAppointmentResult(orderWraper.getData().getOrderId());
                    } else{
                        callback.createOrderRuizhiAppointmentResult("");
                    }

                }else{
                    ToastHelper.showToast(orderWraper.getMessage());
                }

            }
        });


    }

    /**
     * Submits a regular order through Volley with the same fields as the appointment call plus
     * driverClassId. The same precondition applies: gainTotalVal must have set the order and pay
     * amounts first.
     */
    public void createOrder(String seats, String contactIds){
        if(discountDecimal == null){
            discountDecimal =  new BigDecimal(0.00);
        }
        HashMap<String, String> params = new HashMap<>();
       if(!TextUtils.isEmpty(seats))
        params.put("seats", seats);
        if(!TextUtils.isEmpty(contactIds))
        params.put("contactsIds", contactIds);
        params.put("driverClassId", creatOrderBean.getClassId());
        params.put("lineId", creatOrderBean.getLineId());
        params.put("startStationId", creatOrderBean.getStartStationID());
        params.put("startStationNum", ""+creatOrderBean.getStartStationNum());
        if(!TextUtils.isEmpty(creatOrderBean.getStartAreaId())){
            params.put("needPickup", "1");
            params.put("pickupAddress", creatOrderBean.getStartArea());
            params.put("pickupLat", ""+ creatOrderBean.getStartLat());
            params.put("pickupLng", ""+ creatOrderBean.getStartLng());
            params.put("pickupAreaId", creatOrderBean.getStartAreaId());
            params.put("pickupCost", DoubleUtils.double2(creatOrderBean.getStartPrice()));
        } else {
            params.put("needPickup", "0");
            params.put("pickupCost", "0");
        }
        params.put("endStationId", creatOrderBean.getEndStationID());
        params.put("endStationNum", ""+creatOrderBean.getEndStationNum());
        if(!TextUtils.isEmpty(creatOrderBean.getEndAreaId())){
            params.put("needSend", "1");
            params.put("sendAddress", creatOrderBean.getEndArea());
            params.put("sendLat", ""+creatOrderBean.getEndLat());
            params.put("sendLng",""+ creatOrderBean.getEndLng());
            params.put("sendAreaId", creatOrderBean.getEndAreaId());
            params.put("sendCost", DoubleUtils.double2(creatOrderBean.getEndPrice()));

        } else {
            params.put("needSend", "0");
            params.put("sendCost", "0");
        }
        params.put("personNum",""+creatOrderBean.getPersonNum());

        if(!TextUtils.isEmpty(creatOrderBean.getSubstitutionUsername()) && !TextUtils.isEmpty(creatOrderBean.getSubstitutionRealname()) )
            if(creatOrderBean.getSubstitutionUsername().equals(LocationApplication.username) && creatOrderBean.getSubstitutionRealname().equals(LocationApplication.nickname)){
                params.put("substitutionFlag", "0");
            } else {
                params.put("substitutionFlag", "1");
                params.put("substitutionUsername", creatOrderBean.getSubstitutionUsername());
                params.put("substitutionRealname", creatOrderBean.getSubstitutionRealname());
            }else{
            params.put("substitutionFlag", "0");
        }
        params.put("tipAmount", DoubleUtils.toDouble(currentThxPrice.doubleValue()));

        if(markList != null && markList.size()>0){
            StringBuffer buffer = new StringBuffer();
            for (String s: markList) {
                buffer.append(s);
                buffer.append(",");
            }
            params.put("note", buffer.toString().substring(0, buffer.length()-1));
        }
        if(creatOrderBean.getIsGoodsOrder() == 1) {
            params.put("seatCost", DoubleUtils.double2(creatOrderBean.getGoodsSeatFee()));
        }else{
            params.put("seatCost", DoubleUtils.double2(creatOrderBean.getSeatCost()));
        }

        if(currentCouponsInfo!=null)
        params.put("couponId", TextUtils.isEmpty(currentCouponsInfo.getId())?"":currentCouponsInfo.getId());
        params.put("orderAmount", AppUtils.formatMoney(orderAmountDecimal.doubleValue()));
        params.put("discount", AppUtils.formatMoney(discountDecimal.doubleValue()));
        params.put("payAmount", AppUtils.formatMoney(payAmountDecimal.doubleValue()));
        params.put("orderIdentification", String.valueOf(System.currentTimeMillis()));
        params.put("isGoodsOrder", String.valueOf(creatOrderBean.getIsGoodsOrder()));
        if(1 == creatOrderBean.getIsGoodsOrder()) {
            params.put("goodsName", creatOrderBean.getGoodsName());
            params.put("goodsWeight", creatOrderBean.getGoodsWeight());
            params.put("goodsVolume", creatOrderBean.getGoodsVolume());

        }
        params.put("addresseeUsername", creatOrderBean.getAddresseeUserNumber());
        params.put("addresseeRealname", creatOrderBean.getAddresseeRealName());


        JSONObject jsonObject = new JSONObject(params);
        jsonObject.toString();
        VolleyRequestUtil.AddRequestPost(LocationApplication.getContext(), "https://userapi.example/rest/api/pooling/order/createOrderRuizhi", "", params, new VolleyListenerInterface(LocationApplication.getContext()) {
            @Override
            public void onMySuccess(JSONObject result) {
                try {
                    CreatOrderWraper creatOrderWraper = JsonUtils.fromJsonToO(result.toString(), CreatOrderWraper.class);
                    if (creatOrderWraper.getErrorCode() == 0) {
                        // For goods orders the callback runs only when data and a non-empty order
                        // id are present. Passenger orders call it directly, and a missing data
                        // object ends in the catch below.
                        if(1 == creatOrderBean.getIsGoodsOrder()){
                            if(creatOrderWraper.getData() != null)
                                if(!TextUtils.isEmpty(creatOrderWraper.getData().getOrderId()))
                            callback.createOrderResult(creatOrderWraper.getData().getOrderId(), creatOrderWraper.getData().getPayAmount());
                        }else{
                            callback.createOrderResult(creatOrderWraper.getData().getOrderId(), creatOrderWraper.getData().getPayAmount());
                        }

                    }else {
                        ToastHelper.showToast(creatOrderWraper.getMessage());
                    }
                }catch (Exception e){
                    ToastHelper.showDataWarn();
                }
            }

            @Override
            public void onMyError(VolleyError result) {
               ToastHelper.showNetWarn();
            }
        });

    }
    /**
     * Looks up one driver class between two stations. Results go to the callback parameter, which
     * here shadows the presenter's Callback field.
     */
    public void getDriverClassInfo(String driverClassId, String endStationId,String startStationId,
                                        final String TAG, DriverClassInfoCallback callback){
        Map<String, String> params = new HashMap();
        params.put("driverClassId",driverClassId);

        params.put("endStationId", endStationId);
        params.put("startStationId", startStationId);
         VolleyRequestUtil.RequestPost(context,
                "https://userapi.example/rest/api/pooling/line/getDriverClassInfo","", params, new VolleyListenerInterface(context) {
                    @Override
                    public void onMySuccess(JSONObject result) {
                        InterDriverClassInfo interDriverClassInfo  = JsonUtils.fromJsonToO(result.toString(), InterDriverClassInfo.class);
                        if(interDriverClassInfo!=null){
                            if(interDriverClassInfo.getErrorCode() == 0){
                                InterDriverClassInfo.DataBean data = interDriverClassInfo.getData();
                                callback.gainDriverClassInfoData(data, result.toString(), TAG);
                            }else {
                                // A non-zero error code shows the server message and never calls
                                // back, so the receiver gets nothing in that case.
                                ToastHelper.showToast(interDriverClassInfo.getMessage());
                            }

                        }
                    }
                    @Override
                    public void onMyError(VolleyError result) {
                        // A network error calls back with null data before showing the error
                        // message.
                        callback.gainDriverClassInfoData(null, "", TAG);
                        ToastHelper.showToast(result.getMessage());
                    }
                });
    }
    /**
     * Looks up line information for door-to-door addresses. Pickup and send coordinates always go
     * through AMapPresenter.gd2BdLng before sending, unlike the station update methods, which
     * convert only when asked. Result handling matches getDriverClassInfo.
     */
    public void getLineInfoByAddressGen2( String endStationId, String lineId, String pickupAddress, double pickupLat
            , double pickupLng, String sendAddress,double sendLat,double sendLng, String startStationId,int type, final String TAG, DriverClassInfoCallback driverClassInfoCallback){
        Map<String, String> params = new HashMap();
        params.put("endStationId",endStationId);
        params.put("lineId", lineId);

        params.put("pickupAddress", pickupAddress);
        Gps pickupGps = AMapPresenter.gd2BdLng(pickupLat, pickupLng);

        Gps sendGps = AMapPresenter.gd2BdLng(sendLat,sendLng);

        params.put("pickupLat", String.valueOf(pickupGps.getWgLat()));
        params.put("pickupLng", String.valueOf(pickupGps.getWgLon()));
        params.put("sendAddress", sendAddress);
        params.put("sendLat", String.valueOf(sendGps.getWgLat()));
        params.put("sendLng", String.valueOf(sendGps.getWgLon()));
        params.put("startStationId", startStationId);
        params.put("type", String.valueOf(type));

        VolleyRequestUtil.RequestPost(context,
                "https://userapi.example/rest/api/pooling/line/getLineInfoByAddressGen2","", params, new VolleyListenerInterface(context) {
                    @Override
                    public void onMySuccess(JSONObject result) {

                        InterDriverClassInfo interDriverClassInfo  = JsonUtils.fromJsonToO(result.toString(), InterDriverClassInfo.class);
                        if(interDriverClassInfo!=null){
                            if(interDriverClassInfo.getErrorCode() == 0){
                                InterDriverClassInfo.DataBean data = interDriverClassInfo.getData();
                                driverClassInfoCallback.gainDriverClassInfoData(data, result.toString(), TAG);
                            }else {
                                ToastHelper.showToast(interDriverClassInfo.getMessage());
                            }

                        }
                    }
                    @Override
                    public void onMyError(VolleyError result) {
                        driverClassInfoCallback.gainDriverClassInfoData(null, "", TAG);
                        ToastHelper.showToast(result.getMessage());
                    }
                });
    }

    /**
     * Stored as given and sent as "goodsVolume" only for goods orders.
     */
    public void setGoodsVolume(String s) {
        creatOrderBean.setGoodsVolume(s);
    }

    /**
     * Stored as given and sent as "goodsWeight" only for goods orders.
     */
    public void setGoodsWeight(String s) {
        creatOrderBean.setGoodsWeight(s);
    }

    /**
     * Computes the order total, applies the coupon and shows both results. Example passenger
     * order: seat cost 45 for 2 persons, pickup 10, send 5, tip 3 and prices ["20"] give
     * 90+10+5+3+20 = 128. That becomes orderAmountDecimal, and seatTotal becomes 20.
     */
    public void gainTotalVal(AppCompatTextView tvSum, AppCompatTextView tvDeducion, List<String> prices){
        ILog.p("updateTotalVal");

        BigDecimal seatFee;
        if(creatOrderBean.getIsGoodsOrder() == 0){
              // The person count also passes through DoubleUtils.double2 before it becomes a
              // BigDecimal factor.
              seatFee = new BigDecimal(DoubleUtils.double2(creatOrderBean.getSeatCost())).multiply(new BigDecimal(DoubleUtils.double2(creatOrderBean.getPersonNum())));
        }else{
           //物品
            seatFee = new BigDecimal(DoubleUtils.double2(creatOrderBean.getGoodsSeatFee()));
        }
        BigDecimal startPrice = new BigDecimal(DoubleUtils.double2(creatOrderBean.getStartPrice()));
        BigDecimal endPrice = new BigDecimal(DoubleUtils.double2(creatOrderBean.getEndPrice()));
        if(thankFeeDecimal == null){
            thankFeeDecimal = new BigDecimal(0);
        }

        BigDecimal sum  = seatFee.add(startPrice).add(endPrice).add(thankFeeDecimal);
        BigDecimal priceBig;
        if(prices != null){
            seatTotal = new BigDecimal(0.00);
            for(int i = 0; i < prices.size(); i++){
                // Each extra price is parsed with Double.parseDouble, so a non-numeric entry
                // throws NumberFormatException.
                priceBig = new BigDecimal(DoubleUtils.double2(Double.parseDouble(prices.get(i))));
                sum =  sum.add(priceBig);
                seatTotal = seatTotal.add(priceBig);
            }

        }
        orderAmountDecimal = sum;
        if(currentCouponsInfo!=null){
            // A coupon with an empty id sets the discount to zero and pays the full sum without a
            // server call.
            if(TextUtils.isEmpty(currentCouponsInfo.getId())){
               discountDecimal = new BigDecimal(0.00);
                tvDeducion.setText(Html.fromHtml("<font color=\"#868686\">优惠折扣</font><font color=\"#F8A10F\">-"
                            + AppUtils.formatMoney(discountDecimal.doubleValue()) + "元</font>"));
                updateSum(tvSum, sum.doubleValue());
            }else{
                // The server works out the final money from the sum, coupon id and tip.
                // payAmountDecimal changes only when this callback runs, so until then it holds
                // the previous value.
                commonPresenter.getCouponInfoForPay(null, currentCouponsInfo.getId(), String.valueOf(sum.doubleValue()), thankFeeDecimal.doubleValue(), new CommonPresenter.GetCouponCallBack() {
                    @Override
                    public void gainCouponInfo(String finalMoney, String couponReduce, double discountVal) {
                       discountDecimal = new BigDecimal(discountVal);
                       updateSum(tvSum, Double.parseDouble(finalMoney));
                        if(tvDeducion!=null){
                            Spanned couponNum = Html.fromHtml("<font color=\"#F8A10F\">优惠折扣</font><font color=\"#F8A10F\">-"
                                    + AppUtils.formatMoney(discountDecimal.doubleValue()) + "元</font>");
                            tvDeducion.setText(couponNum);
                        }
                    }
                });
            }
        }else{
            // With no coupon selected, the label says none is available and the full sum is paid.
            if(tvDeducion != null)
            tvDeducion.setText("无可用优惠券");
            updateSum(tvSum, sum.doubleValue());
        }
    }
   /**
    * Passenger orders clamp a zero or negative amount to zero, while goods orders keep the amount
    * as given. For example, -2.5 becomes 0 for a passenger order and stays -2.5 for goods. The
    * text view is optional.
    */
   private void updateSum(AppCompatTextView tvSum, double amount){
       if(creatOrderBean.getIsGoodsOrder() == 0 ){
           if(amount <= 0) {
               payAmountDecimal = new BigDecimal(DoubleUtils.double2(0.00));
           }else {
               payAmountDecimal = new BigDecimal(amount);
           }
       }else{
           payAmountDecimal =  new BigDecimal(amount);
       }
       if(tvSum!=null)
       tvSum.setText(AppUtils.formatMoney(payAmountDecimal.doubleValue()));
    }

    /**
     * Returns zero until gainTotalVal has summed a price list.
     */
    public BigDecimal getSeatTotal() {
        if(seatTotal == null){
            seatTotal = new BigDecimal(0.00);
        }
        return seatTotal;
    }

    /**
     * Also creates the zero value that gainTotalVal would otherwise create.
     */
    public BigDecimal getThankFeeDecimal() {
        if(thankFeeDecimal == null){
            thankFeeDecimal = new BigDecimal(0);
        }
        return thankFeeDecimal;
    }

    public CouponsInfo getCurrentCouponsInfo() {
        return currentCouponsInfo;
    }

    /**
     * The view always shows name and phone separated by a space. isContact stores them as the
     * substitution contact; otherwise they become the addressee.
     */
    public void setGoodsContactInfo(String name, String phone, AppCompatTextView contactNameView, boolean isContact) {
        contactNameView.setText(name.concat(" ").concat(phone));
        if(isContact){
            creatOrderBean.setSubstitutionRealname(name);
            creatOrderBean.setSubstitutionUsername(phone);
        }else{
            creatOrderBean.setAddresseeRealName(name);
            creatOrderBean.setAddresseeUserNumber(phone);
        }
    }

    /**
     * Replaces the applied coupon. gainTotalVal reads it on its next run, and the create methods
     * send its id.
     */
    public void setCurrentCouponsInfo(CouponsInfo currentCouponsInfo) {
        this.currentCouponsInfo = currentCouponsInfo;
    }
}
