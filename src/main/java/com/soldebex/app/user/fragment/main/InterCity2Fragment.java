/*
 * Runs an intercity booking screen: the rider picks a start and end place, a departure time and,
 * for passenger rides, a head count, and is then sent to a confirmation page. The start place
 * fills in by itself. A cached or observed location reaches getLocate, which reverse-geocodes it,
 * and reverseAddress then shows the address and fetches recommended hot lines near it. Once a
 * hot-line tap or SelectPositionActivity has set both addresses, judgeNext opens the time picker,
 * whose confirm callback leads to the person picker or straight to toConfirmOrderPage. The flags
 * isChoicePlace and setLoc decide whether onResume resets the form and whether a location update
 * may replace the start place.
 */
package com.soldebex.app.user.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.activity.home.CommonPresenter;
import com.soldebex.app.user.activity.home.SecurityPresenter;
import com.soldebex.app.user.activity.intercity.activity.Inter2ConfirmTravelPage;
import com.soldebex.app.user.activity.intercity.activity.Inter2_4TravelActivity;
import com.soldebex.app.user.activity.intercity.activity.Inter2_4TravelPresenter;
import com.soldebex.app.user.activity.intercity.activity.Inter2_7LinInfoActivity;
import com.soldebex.app.user.activity.intercity.bean.HotLineWraper;
import com.soldebex.app.user.activity.person.CommandModel;
import com.soldebex.app.user.activity.person.CommonWebActivity;
import com.soldebex.app.user.bean.SecurityRecord;
import com.soldebex.app.user.bean.ShareData;
import com.soldebex.app.user.fragment.bean.RequestHotlineBean;
import com.soldebex.app.user.map.LocationViewModel;
import com.soldebex.app.user.map.moudle.Gps;
import com.soldebex.app.user.map.moudle.LocationBean;
import com.soldebex.app.user.map.util.CoordUtil;
import com.soldebex.app.user.map.util.InverseLatlngUtil;
import com.soldebex.app.user.travel.activity.SelectPositionActivity;
import com.soldebex.app.user.util.AppManager;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.BitmapUtil;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.util.ToastHelper;
import com.soldebex.app.user.view.ChoicePersonNumView;
import com.soldebex.app.user.view.ChoiceTimeView_15;
import com.soldebex.app.user.view.OrderUnfinishTopView;
import com.soldebex.app.user.view.ScrollTextView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is the callback target for the pickers, the recommend adapter, the unfinished-order
 * banner, the security presenter, the scrolling tips and the reverse geocoder, so most state
 * changes arrive through the overridden methods below.
 */
public class InterCity2Fragment extends BaseFragment implements ChoicePersonNumView.CallBack, InterCity2RecommendAdapter.Callback, ChoiceTimeView_15.CallBack, OrderUnfinishTopView.Callback, SecurityPresenter.Callback, ScrollTextView.Callback, InverseLatlngUtil.Callback {
    private final long HALF_HOUR = 30 * 60 * 1000L;
    @BindView(R.id.choicePersonView)
    ChoicePersonNumView choicePersonView;
    /**
     * Passenger count sent as KEY_PERSON_NUM; reset sets it to 1 and showChoiePersonView turns 0
     * into 1 before handing it to the picker.
     */
    private int personNum;
    @BindView(R.id.from) AppCompatTextView from;
    @BindView(R.id.from_to)
    AppCompatTextView from_to ;
    @BindView(R.id.choiceTimeview)
    ChoiceTimeView_15 choiceTimeview;
    /**
     * Set by both the confirm and the close callback of the time picker, and sent as
     * KEY_APPOINT_TIME.
     */
    private long appointment_time;
    private String endPos;// 到
    /**
     * Hot-line coordinates are converted with bd2GdLng before being stored here, and getHotLine
     * converts back with gd2BdLng when it builds its request.
     */
    private LatLng startLatlng, endLatlng;
    @BindView(R.id.layout_middle) View layoutMiddle;
    @BindView(R.id.orderUnfinishTopView) OrderUnfinishTopView orderUnfinishTopView;
    /**
     * These three fields are filled by hasUnFinishOrder and reset to empty and 0 by
     * noUnFinishOrder; they feed the insertPolice command and the share and alarm flags in
     * safeToUrl.
     */
    private String unfinishOrderId;
    private int unfinishOrderStatus;
    private int unfinishOrderType;
    @BindView(R.id.upview) ImageView upview;
    @BindView(R.id.tv_by_car) AppCompatTextView tv_by_car;
    @BindView(R.id.tv_bring_goods) AppCompatTextView tv_bring_goods;
    @BindView(R.id.inter_recycler_match) RecyclerView inter_recycler_match;
    @BindView(R.id.order_state) AppCompatTextView order_state;
    @BindView(R.id.rl_module_title) View rl_module_title;

    @BindView(R.id.line_below_by_car) View line_below_by_car;
    @BindView(R.id.line_below_bring_goods) View line_below_bring_goods;
    @BindView(R.id.layout_cc) View layout_cc;
    @BindView(R.id.layout_dh) View layout_dh;

    @BindView(R.id.rl_dh) View rl_dh ;
    @BindView(R.id.time) AppCompatTextView time ;
    @BindView(R.id.rl_mask) RelativeLayout rl_mask ;
    @BindView(R.id.daihuo_from) AppCompatTextView daihuo_from ;

    @BindView(R.id.scrollTextView) ScrollTextView scrollTextView;

    private String timeShow;
    private int selColor;private int unSelColor;
    /**
     * Non-empty only after a hot-line item was tapped; manual picks and reset clear it, and
     * toConfirmOrderPage sends line and station IDs only when it is set.
     */
    private String lineId;
    private String startStationId;
    private String endStationId;
    /**
     * True means a passenger ride with a head count; false means carrying goods, which skips the
     * person picker and sends KEY_IS_BRING_GOODS as "1".
     */
    private boolean isByCar = true;
    /**
     * Replaced by the time picker's value when the rider confirms a time.
     */
    private String needRange = "1";
    /**
     * Starts empty rather than null so that the equals check in setStartAddress and the test in
     * addressNotNull work before any address is set.
     */
    private String startPos = "";
    private static final int REQUEST_CODE_START = 1234;
    private static final int REQUEST_CODE_END = 1235;
    /**
     * Set when a place comes back from SelectPositionActivity. While it is true, onResume skips
     * the reset and reverseAddress leaves the start place alone. reset, toConfirmOrderPage,
     * toTravelPage and onDestroy clear it.
     */
    private boolean isChoicePlace = false;
    LocationBean aMapLocation;
    private CommonPresenter commonPresenter;
    private Inter2_4TravelPresenter inter2_4TravelPresenter;
    /**
     * Registered with observeForever, so it is bound to no lifecycle and is removed in
     * onDestroyView. Commands are dropped while AppManager reports Inter2_4TravelActivity. Only
     * insertPolice acts, and it picks the intercity or the plain call from the stored order type.
     */
    private Observer<String> commandObserve = new Observer<String>() {
        @Override
        public void onChanged(String command) {
            ILog.p("insertPolice onChanged " + command);
            if(AppManager.getAppManager().has(Inter2_4TravelActivity.class)){
                return;
            }
            if(command.equals("insertPolice")){// 插入
                if(commonPresenter.isInter(unfinishOrderType)){
                    commonPresenter.insertPoliceInter(InterCity2Fragment.this, unfinishOrderId);
                }else{
                    commonPresenter.insertPolice(InterCity2Fragment.this, unfinishOrderId);
                }
            }
        }
    };

    public void cancelOrder() {}

    /**
     * Unless a place was just picked, returns the form to its defaults (ride mode, one passenger,
     * no destination or line, cleared pickers) and asks the banner to check for an unfinished
     * order. The flag is then cleared and the safety tips are reloaded in either case.
     */
    private void reset() {
        if (!isChoicePlace) {
            lineId = "";
            isByCar = true;
            personNum = 1;
            endPos = "";
            if (choicePersonView != null) {
                choicePersonView.resetShow();
            }
            if (choiceTimeview != null) {
                choiceTimeview.resetShow();
            }
            changeSelect(isByCar);
            orderUnfinishTopView.checkOrder(OrderUnfinishTopView.TYPE.INTER, this);
        }
        isChoicePlace = false;
        securityPresenter.getSecurityList("pooling", 2, this::gainSecurityRecords);
    }

    /**
     * Only updates the views: tab colours, underline and which form, layout_cc or layout_dh, is
     * visible. Callers set isByCar themselves.
     */
    private void changeSelect(boolean isByCar) {
        if (isByCar) {
            tv_by_car.setTextColor(selColor);
            tv_bring_goods.setTextColor(unSelColor);
            line_below_by_car.setVisibility(View.VISIBLE);
            line_below_bring_goods.setVisibility(View.GONE);
            layout_cc.setVisibility(View.VISIBLE);
            layout_dh.setVisibility(View.GONE);
        } else {
            tv_by_car.setTextColor(unSelColor);
            tv_bring_goods.setTextColor(selColor);
            line_below_by_car.setVisibility(View.GONE);
            line_below_bring_goods.setVisibility(View.VISIBLE);
            layout_cc.setVisibility(View.GONE);
            layout_dh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intercity_2, container, false);
        ButterKnife.bind(this, view);
        ((RelativeLayout.LayoutParams) rl_module_title.getLayoutParams()).topMargin = AppUtils.getStatusBarHeight();
        // Arms setLoc before the cached location or the observer can call getLocate, so the first
        // location fills the start place.
        location();
        choicePersonView.setCallBack(this);
        choiceTimeview.setCallBack(this);
        // These colours are read once here and used by changeSelect.
        selColor = getResources().getColor(R.color.btn_next_color);
        unSelColor = getResources().getColor(R.color.color_5e);

        AppUtils appUtils = new AppUtils();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.inter_city_top);
        options.inJustDecodeBounds = false;
        final int screenWidth = AppUtils.getScreenWidth(getActivity());
        // The scale keeps the width equal to the screen: on a 1080-pixel screen, a 540-pixel-wide
        // image gives scale 2.
        float scale = screenWidth * 1.0f / bitmap.getWidth();// 以宽来算，保持宽一致
        bitmap = BitmapUtil.scaleBitmap(bitmap, scale, scale);
        // The image's width-to-height ratio is passed so that upview's height follows the image at
        // full screen width.
        appUtils.changeViewHeight(upview, upview.getLayoutParams(), bitmap.getWidth() * 1.0f / bitmap.getHeight(), 1.0f);

        // infos is a field, so it is created only once and the same list is reused by the adapter
        // that getHotLine refreshes.
        if(infos == null) {
            infos = new ArrayList<>();
        }
        interCity2RecommendAdapter = new InterCity2RecommendAdapter(infos, getContext(), this);
        inter_recycler_match.setLayoutManager(new LinearLayoutManager(getContext()));
        inter_recycler_match.setAdapter(interCity2RecommendAdapter);
        // A tapped hot line supplies the start, end, line and station IDs at once. Both addresses
        // are then set, so judgeNext opens the time picker.
        interCity2RecommendAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnRecyclerViewItemClickListener<HotLineWraper.DataBean.LineListBean>() {
            @Override
            public void onItemClick(View itemView, int position, HotLineWraper.DataBean.LineListBean obj, int viewType) {
                startPos = obj.getStartAddress();
                endPos = obj.getEndAddress();
                // Each location array is read as index 1 then index 0 when passed to bd2GdLng.
                startLatlng = CoordUtil.bd2GdLng(obj.getStartLocation()[1], obj.getStartLocation()[0], getContext());
                endLatlng = CoordUtil.bd2GdLng(obj.getEndLocation()[1], obj.getEndLocation()[0], getContext());
                lineId = obj.getLineId();
                startStationId = obj.getStartStationId();
                endStationId = obj.getEndStationId();
                judgeNext();
            }
        });
        securityPresenter = new SecurityPresenter(this, scrollTextView);
        // Tied to the fragment's lifecycle, and also removed explicitly in onDestroyView.
        LocationViewModel.getsInstance().getLocationData().observe(this, locationObserver);
        // Uses the application's cached location at once so the start place can fill without
        // waiting for a new update.
        if(LocationApplication.getInstance().getAMapLocation() != null){
            aMapLocation = LocationApplication.getInstance().getAMapLocation();
            getLocate(aMapLocation);
        }
        commonPresenter = new CommonPresenter();
        inter2_4TravelPresenter = new Inter2_4TravelPresenter();
        // Forever observer; onDestroyView removes it.
        CommandModel.getInstance().getCommand().observeForever(commandObserve);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner from polling while the fragment is hidden; reset calls checkOrder again
        // on the next resume that refreshes the form.
        if(orderUnfinishTopView!=null){
            orderUnfinishTopView.stopPolling();
        }
    }

    public static InterCity2Fragment getInstance() {
        return new InterCity2Fragment();
    }

    @OnClick({
            R.id.module_iv_back, R.id.tv_by_car, R.id.tv_bring_goods,
            R.id.onCarLayout, R.id.daihuo_uplayout, R.id.rl_to, R.id.rl_dh})
    void click(View view) {
        // Both start layouts open the picker with type 0 and both end layouts with type 1; the
        // request code tells onActivityResult which address came back.
        if (view.getId() == R.id.module_iv_back) {
            getActivity().finish();
        } else if (view.getId() == R.id.tv_by_car) {
            isByCar = true;
            changeSelect(true);
        } else if (view.getId() == R.id.tv_bring_goods) {
            isByCar = false;
            changeSelect(false);
        } else if (view.getId() == R.id.onCarLayout || view.getId() == R.id.daihuo_uplayout) {
            // 上车地点
            Intent intent = new Intent(getActivity(), SelectPositionActivity.class);
            intent.putExtra("type", 0);
            toActivityForResult(intent, REQUEST_CODE_START);
        } else if (view.getId() == R.id.rl_to || view.getId() == R.id.rl_dh) {
            // 下车地点
            Intent intent = new Intent(getActivity(), SelectPositionActivity.class);
            intent.putExtra("type", 1);
            toActivityForResult(intent, REQUEST_CODE_END);
        }
    }

    private void showChoiePersonView() {
        // The picker is never shown with 0 passengers.
        if (personNum == 0) {
            personNum = 1;
        }
        choicePersonView.setCurrentNum(personNum);
        choicePersonView.showView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is used only when it is OK and carries extras. An activity result arrives
        // before onResume, so setting isChoicePlace here keeps onResume from resetting the form
        // and keeps a later reverse geocode from replacing the pick.
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            if (requestCode == REQUEST_CODE_START) {
                isChoicePlace = true;
                // A manual pick breaks the link to any hot line, so its ID must not be sent on.
                lineId = "";
                startLatlng = new LatLng(data.getExtras().getDouble("latitude"), data.getExtras().getDouble("longitude"));
                // Hot lines are fetched again only when the start text actually changed.
                if (setStartAddress(data.getExtras().getString("position"))) {
                    getHotLine(startLatlng.longitude, startLatlng.latitude);
                }
                // Stops the next location update from geocoding and overwriting the picked place.
                setLoc = false;
                judgeNext();
            } else if (requestCode == REQUEST_CODE_END) {
                isChoicePlace = true;
                lineId = "";
                endLatlng = new LatLng(data.getExtras().getDouble("latitude"), data.getExtras().getDouble("longitude"));
                endPos = data.getExtras().getString("position");
                setLoc = false;
                judgeNext();
            }
        }
    }

    private boolean addressNotNull(){
        return !TextUtils.isEmpty(startPos) && !TextUtils.isEmpty(endPos);
    }
    private void showTimeView(){
        choiceTimeview.setData();
        choiceTimeview.showView();
    }
    private void judgeNext() {
        // The time picker opens only once both addresses are non-empty; otherwise the rider still
        // has to choose one.
        if (addressNotNull()) {
            showTimeView();
        }
    }

    /**
     * Shows the address in both forms and returns true only when it differs from startPos, which
     * callers use to avoid refetching hot lines for the same place. For example, 杭州市西湖区 contains 市
     * and no space, so it becomes 杭州市 西湖区. An address that already has a space is left as is.
     */
    private boolean setStartAddress(String data) {
        ILog.p("setStartAddress " + data);
        if(data.contains("市") && !data.contains(" ")){
            data = data.substring(0, data.indexOf("市")+1).concat(" ").concat(data.substring(data.indexOf("市")+1, data.length()));
        }
        if(this.startPos.equals(data)){
            from.setText(data);
            daihuo_from.setText(data);
            return false;
        }
        this.startPos = data;
        ILog.p("startPos " + startPos);
        from.setText(data);
        daihuo_from.setText(data);
        return true;
    }

    /**
     * Does nothing unless the fragment is attached. After the reset it re-arms setLoc so the next
     * location delivered to getLocate refills the start place.
     */
    public void refreshData() {
        if(!isAdded()) return;
        reset();
        location();
    }

    private void location(){
        setLoc = true;
    }

    private void toActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void clickConfirmPerson() {
        choicePersonView.disMissView();
        personNum = choicePersonView.getCurrentNum();
        if (addressNotNull()) {
            toConfirmOrderPage();
        }
    }

    private List<HotLineWraper.DataBean.LineListBean> infos;
    private InterCity2RecommendAdapter interCity2RecommendAdapter;
    private boolean setLoc = true; // 是否自动设定上车点位

    /**
     * Allows one request at a time. A call made while a request is pending is dropped, not queued,
     * and both callbacks clear the flag.
     */
    private boolean isInQueryLine = false;
    private void getHotLine(double lng, double lat) {
        // Skips the request while the fragment is not visible to the user.
        if (!getUserVisibleHint()) {// 不可见不刷新
            ILog.p("un visible");
            return;
        }
        if(isInQueryLine) return;
        isInQueryLine = true;
        // Map coordinates are converted with gd2BdLng, and the result's lon and lat go into the
        // request body.
        Gps gps = CoordUtil .gd2BdLng(lat, lng);
        EasyHttp.post(this)
                .api(new RequestHotlineBean("0", String.valueOf(gps.getWgLon()), String.valueOf(gps.getWgLat())))
                .request(new OnHttpListener<HotLineWraper>() {
                    @Override
                    public void onSucceed(HotLineWraper hotLineWraper) {
                        isInQueryLine = false;
                        if (hotLineWraper.getErrorCode() == 0) {
                            // On success the list is replaced in full; a non-zero error code keeps
                            // the old list and shows the server message.
                            infos.clear();
                            infos.addAll(hotLineWraper.getData().getLineList());
                            interCity2RecommendAdapter.notifyDataSetChanged();
                        } else {
                            ToastHelper.showToast(hotLineWraper.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        isInQueryLine = false;
                        ToastHelper.showNetWarn();
                    }
                });
    }

    @Override
    public void clickClosePersonView() {// 此处处理隐藏时初始化操作
        endPos = "";
        choicePersonView.disMissView();
    }

    @Override
    public void clickTimeConfirm(String needRange, String timeShow, String value, long appointment_time) {
        this.appointment_time = appointment_time;
        this.needRange = needRange;
        choiceTimeview.disMissView();
        this.timeShow = timeShow;
        if(addressNotNull()){
            if(isByCar){
                showChoiePersonView();
            }else{
                toConfirmOrderPage();
            }
        }
    }

    /**
     * Sends the whole form to the confirmation page. isChoicePlace is cleared so that coming back
     * resets the form.
     */
    private void toConfirmOrderPage() {
        Intent intent = new Intent(getActivity(), Inter2ConfirmTravelPage.class);
        intent.putExtra("KEY_RANGE", needRange);
        intent.putExtra("KEY_START_LATLNG", startLatlng);
        intent.putExtra("KEY_END_LATLNG", endLatlng);
        intent.putExtra("KEY_START_POS", startPos);
        intent.putExtra("KEY_END_POS", endPos);
        intent.putExtra("KEY_APPOINT_TIME", appointment_time);
        intent.putExtra("KEY_PERSON_NUM", personNum);
        intent.putExtra("KEY_TIME_SHOW", timeShow);
        // "0" marks a passenger ride and "1" marks carrying goods.
        intent.putExtra("KEY_IS_BRING_GOODS", isByCar ? "0" : "1");
        isChoicePlace = false;
        // Line and station IDs are sent only when the route came from a hot-line item. A manual
        // pick clears lineId, so these IDs are not sent for a manually chosen route.
        if(!TextUtils.isEmpty(lineId)){
            intent.putExtra("KEY_LINE_ID", lineId);
            intent.putExtra("KEY_START_STATION_ID", startStationId);
            intent.putExtra("KEY_END_STATION_ID", endStationId);
        }
        getActivity().startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a place pick the form is kept as it is; otherwise it is reset and location is
        // re-armed.
        if(!isChoicePlace)refreshData();
    }

    @Override
    public void clickClose(String needRange, String timeShow, String showDate, long appointment_time) {
        this.appointment_time = appointment_time;
        this.timeShow = timeShow;
        choiceTimeview.disMissView();
        endPos = "";
    }

    @Override
    public void toTravelPage(String orderId) {
        // Clears the pick flag so the form resets when the rider returns from the travel page.
        isChoicePlace = false;
        Intent intent = new Intent(getActivity(), Inter2_4TravelActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    @Override
    public void noUnFinishOrder() {
        ((RelativeLayout.LayoutParams) layoutMiddle.getLayoutParams()).topMargin = 0;
        changeMaskMargin(false);
        unfinishOrderId = "";
        unfinishOrderStatus = 0;
        unfinishOrderType = 0;
    }

    private void changeMaskMargin(boolean has){
        ((RelativeLayout.LayoutParams) rl_mask.getLayoutParams()).bottomMargin = has ? AppUtils.dip2px(getContext(), 5) : 0;
    }

    @Override
    public void hasUnFinishOrder(String orderId, int status, int type) {
        ((RelativeLayout.LayoutParams) layoutMiddle.getLayoutParams()).topMargin = AppUtils.dip2px(LocationApplication.getContext(), -20);
        changeMaskMargin(true);
        unfinishOrderId = orderId;
        unfinishOrderStatus = status;
        unfinishOrderType = type;
    }

    private SecurityPresenter securityPresenter;
    @Override
    public void gainSecurityRecords(List<SecurityRecord> securityRecords) {
        // A non-empty list starts scrolling with safeToUrl as its click target; a null or empty
        // list hides the view.
        if(securityRecords!=null && securityRecords.size()>0){
            scrollTextView.startScroll(securityRecords, InterCity2Fragment.this::safeToUrl);
        }else{
            scrollTextView.setVisibility(View.GONE);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        isChoicePlace = false;
        // Stops the safety tip cycle that securityPresenter started.
        securityPresenter.stopSafeTip();
    }

    @Override
    public void safeToUrl(String url, String sec_description) {
        Intent intent = new Intent(getActivity(), CommonWebActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", sec_description);
        intent.putExtra("hasBottom", true);
        boolean showShare = commonPresenter.showShare(unfinishOrderStatus, unfinishOrderType);
        intent.putExtra("showShare", showShare);
        intent.putExtra("showAlarm", commonPresenter.showAlarm(unfinishOrderStatus, unfinishOrderType));
        intent.putExtra("showService", true);
        intent.putExtra("showProtect", true);
        if(showShare) {
            inter2_4TravelPresenter.getShareTripData(unfinishOrderId, new Inter2_4TravelPresenter.ShareDataCallback() {
                @Override
                public void gainShareData(ShareData shareData) {
                    intent.putExtra("shareData", shareData);
                    startActivity(intent);
                }
            });
        }else {
            startActivity(intent);
        }
    }

    @Override
    public void toLineInfoPage(HotLineWraper.DataBean.LineListBean data) {
        Intent intent = new Intent(getActivity(), Inter2_7LinInfoActivity.class);
        intent.putExtra("lineId", data.getLineId());
        getActivity().startActivity(intent);
    }

    @Override
    public void reverseAddress(String formatAddress, List<PoiItem> poiItems, LatLng latLng, RegeocodeResult regeocodeResult) {
        // A start place picked by the user (isChoicePlace) must not be overwritten by the
        // reverse-geocoded current location.
        if(!isChoicePlace) { // 未选择地址，重置为当前地址
            this.startLatlng = latLng;
            if (setStartAddress(formatAddress)) {
                if(startLatlng != null) {
                    getHotLine(startLatlng.longitude, startLatlng.latitude);
                }
            } else {
                // When the start place is unchanged, the existing hot lines are only redrawn, not
                // fetched again.
                interCity2RecommendAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Acts only while setLoc is armed. A null location clears the flags without geocoding, and
     * reverseAddress receives the result.
     */
    public void getLocate(LocationBean aMapLocation) {
        ILog.p("inter gainLocation " + setLoc + " ");
        if(setLoc){
            if(aMapLocation!=null) {// 地图那边有可能先给value为null 再给正确的
                this.aMapLocation = aMapLocation;
                InverseLatlngUtil inverseLatlngUtil = new InverseLatlngUtil(getContext());
                inverseLatlngUtil.inverse(aMapLocation.getLatitude(), aMapLocation.getLongitude(), this, "InterCity_getLocate" );
            }
            // Clearing the destination here means an automatic start place always begins a new
            // route.
            endPos = "";
            // Only the first delivery after arming is handled; later updates are ignored until
            // location() arms it again.
            setLoc = false;
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the addresses and coordinates so a recreated view starts empty, and removes both
        // observers so they do not call into a destroyed view.
        super.onDestroyView();
        startPos = "";
        endPos = "";
        startLatlng = null;
        endLatlng = null;
        LocationViewModel.getsInstance().getLocationData().removeObserver(locationObserver);
        CommandModel.getInstance().getCommand().removeObserver(commandObserve);
    }

    /**
     * Forwards each location value, null included, to getLocate.
     */
    private Observer<LocationBean> locationObserver = new Observer<LocationBean>() {
        @Override
        public void onChanged(LocationBean aMapLocation) {
            // The value is logged only when it is not null; getLocate handles a null value itself.
            if (aMapLocation != null) {
                com.soldebex.app.user.map.util.ILog.p("onChanged " + "aMapLocation " + aMapLocation.getCity() + "," + aMapLocation.getLongitude() + "," + aMapLocation.getLatitude());
            }
            getLocate(aMapLocation);
        }
    };
}
