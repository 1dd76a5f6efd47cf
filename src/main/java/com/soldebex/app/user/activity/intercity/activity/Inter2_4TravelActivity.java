/*
 * Runs the trip screen of one intercity order. onCreate builds the map, cancel-tip, safety and
 * command wiring, while Inter2_4TravelPresenter fetches the order and calls back into
 * gainOrderDetailData, showOrderLineAndMark and the dialog hooks. The state view and the
 * more-services panel call the service methods here, which read the presenter's current order,
 * driver and cost info and treat a missing one as "not yet known". Cancelling runs in stages:
 * showCancelOrder, then optionally the retention tip, then whenCancelTipDismiss,
 * getCancelOrderMoney, initCancelOrderDialog, setCancelInter, and finally a fresh detail read. The
 * drawn line lives in lineStations and drawBesselLine and is redrawn on each camera move.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.home.CommonPresenter;
import com.soldebex.app.user.activity.home.SecurityPresenter;
import com.soldebex.app.user.activity.im.JgIMActivity;
import com.soldebex.app.user.activity.intercity.view.InterTravelPassengerView;
import com.soldebex.app.user.activity.person.CommandModel;
import com.soldebex.app.user.activity.person.CommonWebActivity;
import com.soldebex.app.user.activity.person.feedback.FeedBackActivity;
import com.soldebex.app.user.bean.CancelTag;
import com.soldebex.app.user.bean.InterCancelTags;
import com.soldebex.app.user.bean.SecurityRecord;
import com.soldebex.app.user.bean.ServiceType;
import com.soldebex.app.user.bean.ShareData;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.map.AMapPresenter;
import com.soldebex.app.user.map.DrawBesselLine;
import com.soldebex.app.user.map.moudle.BesselBean;
import com.soldebex.app.user.map.moudle.LocationBean;
import com.soldebex.app.user.map.util.CoordUtil;
import com.soldebex.app.user.map.view.AmapPaddingCallback;
import com.soldebex.app.user.map.view.BesselLIneView;
import com.soldebex.app.user.map.view.BesselUtil;
import com.soldebex.app.user.travel.activity.TravelCancelTipView;
import com.soldebex.app.user.travel.activity.TravelViewPresenter;
import com.soldebex.app.user.travel.module.InterDriverInfo;
import com.soldebex.app.user.travel.module.InterLineInfo;
import com.soldebex.app.user.travel.module.InterOrderInfo;
import com.soldebex.app.user.travel.module.InterPassengerOrderDetailGen2;
import com.soldebex.app.user.travel.view.GoodsInfoDialog;
import com.soldebex.app.user.travel.view.SimpleBottom;
import com.soldebex.app.user.util.AppManager;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.util.PermissionUtil;
import com.soldebex.app.user.util.ToastHelper;
import com.soldebex.app.user.view.InterCostView;
import com.soldebex.app.user.view.MoreService;
import com.soldebex.app.user.view.ScrollTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Trip screen of one intercity order (extra "orderId"): the line on the map, the order's state,
 * driver and car in the bottom panel, and the services of that state (pay, cancel with a reason,
 * evaluate, message, call, share, complain, alarm). The order is read again on every resume, on
 * every intercity push and when the pay countdown ends.
 */
public class Inter2_4TravelActivity extends BaseActivity implements Inter2_4TravelPresenter.Callback,
        Inter2_4TravelPresenter.OrderDetailCallBack, Inter2_4TravelStateView.Callback,
        TravelViewPresenter.CommonServiceCallBack, TravelCancelTipView.Callback, SecurityPresenter.Callback,
        ScrollTextView.Callback, GoodsInfoDialog.Callback, AMapPresenter.Callback, AmapPaddingCallback {

    @BindView(R.id.inter_travel_map)
    TextureMapView map_view;
    @BindView(R.id.inter2_4_travelStateView)
    Inter2_4TravelStateView inter2_4_travelStateView;
    @BindView(R.id.scrollTextView)
    ScrollTextView scrollTextView;
    @BindView(R.id.layout_mask)
    ViewGroup layout_mask;
    @BindView(R.id.travel_cancel_tip)
    TravelCancelTipView travel_cancel_tip;
    @BindView(R.id.interTravelPassengerView)
    InterTravelPassengerView interTravelPassengerView;
    @BindView(R.id.interCostView)
    InterCostView interCostView;
    @BindView(R.id.contact_service)
    SimpleBottom contactService;
    @BindView(R.id.contact_driver)
    SimpleBottom contactDriver;
    @BindView(R.id.goodsInfoDialog)
    GoodsInfoDialog goodsInfoDialog;
    @BindView(R.id.inter_travel_besselLIneView)
    BesselLIneView besselLIneView;
    @BindView(R.id.moreService)
    MoreService moreService;

    /**
     * Read once from the intent. A missing extra leaves it null, and it is still passed to every
     * presenter call.
     */
    private String orderId;
    /**
     * Returned unchanged by gainBundle; it is null on a fresh start.
     */
    private Bundle savedInstanceState;
    Inter2_4TravelPresenter inter2_4TravelPresenter;
    private CommonPresenter commonPresenter;
    private SecurityPresenter securityPresenter;
    private AMapPresenter aMapPresenter;
    private BesselUtil besselUtil;
    /**
     * Replaced each time besselUtil.setLine draws. The camera callbacks always use the latest one,
     * and the initial empty instance lets them run before any line exists.
     */
    private DrawBesselLine drawBesselLine;
    /**
     * Stations of the drawn line; empty until the first order detail with a line arrives.
     */
    private List<BesselBean> lineStations = new ArrayList<>();
    /**
     * Only the most recent cancel dialog is kept, so onDestroy can dismiss it.
     */
    private Dialog cancelDialog;
    private PermissionUtil permissionUtil;

    /**
     * Registered with observeForever in onCreate. It is not tied to the lifecycle and must be
     * removed in onDestroy, or a closed screen would keep reporting alarms for its order.
     */
    private Observer<String> commandObserve = new Observer<String>() {
        @Override
        public void onChanged(String command) {
            ILog.p("insertPolice onChanged " + command);
            // Any other command value is ignored.
            if ("insertPolice".equals(command)) {
                commonPresenter.insertPoliceInter(Inter2_4TravelActivity.this, orderId);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        setContentView(R.layout.activity_inter2_4_travel);
        // Must run before the fields below are used. Every presenter and callback set here reads a
        // bound view.
        ButterKnife.bind(this);
        setBlue();
        setNavBtn(R.mipmap.ic_back_black, 0);
        AppManager.getAppManager().addActivity(this);
        orderId = getIntent().getStringExtra("orderId");
        ILog.p("Inter2_4TravelActivity orderId " + orderId);
        commonPresenter = new CommonPresenter();
        permissionUtil = new PermissionUtil();
        aMapPresenter = new AMapPresenter(this, map_view, getLifecycle(), false, this, null);
        besselUtil = new BesselUtil();
        drawBesselLine = new DrawBesselLine();
        // The presenter observes this screen's lifecycle: each resume reads the order again.
        inter2_4TravelPresenter = new Inter2_4TravelPresenter(this, getLifecycle(), this);
        // Fetched up front so a cancel tap usually finds the reasons ready. showCancelOrder
        // fetches again when they are missing.
        inter2_4TravelPresenter.queryCancelTags();
        inter2_4_travelStateView.setCallback(this, inter2_4TravelPresenter);
        moreService.setCommonServiceCallBack(this);
        travel_cancel_tip.setCallback(this);
        goodsInfoDialog.setCallback(this);
        // Also passes scrollTextView, which gainSecurityRecords later starts or hides.
        securityPresenter = new SecurityPresenter(this, scrollTextView);
        securityPresenter.getSecurityList("pooling", 2, this);
        // Observed without a lifecycle owner; see commandObserve for the removal rule.
        CommandModel.getInstance().getCommand().observeForever(commandObserve);
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        if (titleBar == TitleBar.LEFT) {
            finish();
        }
    }

    @OnClick(R.id.ln_travel_position)
    public void clickView(View view) {
        if (view.getId() == R.id.ln_travel_position) {
            // Recentres on the drawn line when there is one, otherwise on the last app-wide
            // location. With neither, the tap does nothing.
            if (!lineStations.isEmpty()) {
                drawBesselLine = besselUtil.setLine(lineStations, aMapPresenter, map_view.getMap(), besselLIneView, this);
            } else if (LocationApplication.getInstance().getAMapLocation() != null) {
                LocationBean location = LocationApplication.getInstance().getAMapLocation();
                aMapPresenter.moveLocation(new LatLng(location.getLatitude(), location.getLongitude()));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches observeForever in onCreate and stops the safety tips so nothing keeps running
        // after the screen is gone.
        CommandModel.getInstance().getCommand().removeObserver(commandObserve);
        securityPresenter.stopSafeTip();
        if (cancelDialog != null) {
            cancelDialog.dismiss();
        }
    }

    // ---------------------------------------------------------------- order detail

    @Override
    public String gainOrderId() {
        return orderId;
    }

    @Override
    public Inter2_4TravelPresenter.OrderDetailCallBack gainOrderDetailCallBack() {
        return this;
    }

    /**
     * A failed read (null) keeps the screen as it was.
     */
    @Override
    public void gainOrderDetailData(InterPassengerOrderDetailGen2 detail, String result) {
        // A read that failed or lacks order info changes nothing on screen.
        if (detail == null || detail.getData() == null || detail.getData().getOrderInfo() == null) {
            return;
        }
        // A fresh order state closes any retention tip still open from a cancel attempt.
        travel_cancel_tip.disMissView();
        inter2_4_travelStateView.setInterBottomData(detail);
        interTravelPassengerView.setData(detail.getData().getOrderInfo());
    }

    @Override
    public void updateTitle(String text) {
        setTitle(text);
    }

    /**
     * Draws the order's line once, from its stations ([longitude, latitude] in the Baidu system).
     */
    @Override
    public void showOrderLineAndMark() {
        InterLineInfo lineInfo = inter2_4TravelPresenter.getLineInfo();
        // The line is built only once. Later details never redraw it, even if their stations
        // differ.
        if (!lineStations.isEmpty() || lineInfo == null || lineInfo.getUserStationList() == null) {
            return;
        }
        for (InterLineInfo.Station station : lineInfo.getUserStationList()) {
            // Stations with fewer than two coordinates are skipped rather than failing the whole
            // line.
            if (station.getStationLocation() == null || station.getStationLocation().size() < 2) {
                continue;
            }
            // Index 1 goes first as the latitude and index 0 as the longitude, matching the
            // [longitude, latitude] order of the stored pair.
            LatLng latLng = CoordUtil.bd2GdLng(station.getStationLocation().get(1), station.getStationLocation().get(0),
                    LocationApplication.getContext());
            BesselBean bean = new BesselBean();
            bean.setLat(latLng.latitude);
            bean.setLon(latLng.longitude);
            bean.setShowName(station.getStationName());
            lineStations.add(bean);
        }
        // When no station was usable, nothing is drawn and lineStations stays empty, so the next
        // detail tries again.
        if (!lineStations.isEmpty()) {
            drawBesselLine = besselUtil.setLine(lineStations, aMapPresenter, map_view.getMap(), besselLIneView, this);
        }
    }

    @Override
    public void showProgressDialog() {
        loading();
    }

    @Override
    public void disMissDialog() {
        dismissLoading();
    }

    // ---------------------------------------------------------------- cancel

    /**
     * Before a driver is on the way the order is cancelled with the reasons for that stage; once
     * one has taken it, the retention words are shown first (TravelCancelTipView).
     */
    @Override
    public void showCancelOrder() {
        InterCancelTags cancelTags = inter2_4TravelPresenter.cancelTags;
        InterOrderInfo orderInfo = inter2_4TravelPresenter.getOrderInfo();
        // Without reasons or order info there is nothing to build. The user sees a toast, the
        // reasons are requested again, and a later tap can succeed.
        if (cancelTags == null || cancelTags.getData() == null || orderInfo == null) {
            ToastHelper.showToast("服务异常，请联系客服");
            inter2_4TravelPresenter.queryCancelTags();
            return;
        }
        InterCancelTags.CancelTagBean bean = cancelTags.getData();
        // Example: a goods order always uses the goods reasons; a passenger order with status 10
        // uses the started reasons, and with status 5 the before-start ones.
        boolean goods = orderInfo.getIsGoodsOrder() == 1;
        boolean taken = orderInfo.getOrderStatus() >= 10;
        List<CancelTag> tags = goods ? bean.getCancelGoods() : taken ? bean.getCancelStarted() : bean.getCancelBeforeStart();
        // A passenger order that nobody has taken gets null here, so its reasons dialog opens
        // straight away with no retention step.
        String saveWords = goods ? (taken ? bean.getSaveWordsGoodsTakeOrder() : bean.getSaveWordsGoodsBeforeStart())
                : (taken ? bean.getSaveWordsTakeOrder() : null);
        if (TextUtils.isEmpty(saveWords)) {
            whenCancelTipDismiss(true, tags);
        } else {
            travel_cancel_tip.showView(true, saveWords, false, true, tags);
        }
    }

    @Override
    public void whenCancelTipDismiss(boolean needShowReasonView, List<CancelTag> cancelTags) {
        // A null list becomes an empty one, which initCancelOrderDialog turns into the "服务异常"
        // toast instead of an empty dialog.
        inter2_4TravelPresenter.getCancelOrderMoney(orderId, cancelTags != null ? cancelTags : new ArrayList<>());
    }

    /**
     * The reasons with the first one chosen, and what the cancel keeps of the money paid.
     */
    @Override
    public void initCancelOrderDialog(double takeOffFee, List<CancelTag> tags) {
        // The fee answer arrives asynchronously and may come after the screen has started
        // finishing.
        if (isFinishing()) {
            return;
        }
        if (tags == null || tags.isEmpty()) {
            ToastHelper.showToast("服务异常，请联系客服");
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_inter_cancel_reason, null);
        AppCompatTextView tvFee = view.findViewById(R.id.tv_cancel_fee);
        // Example: a fee of 5 shows the deduction line with AppUtils.formatMoney(5). A fee of 0 or
        // below shows the free-cancel text.
        tvFee.setText(takeOffFee > 0 ? "取消订单将扣除" + AppUtils.formatMoney(takeOffFee) + "元" : "现在取消订单不收取费用");
        RecyclerView recyclerView = view.findViewById(R.id.list_cancel_reason);
        InterReasonItemAdapter2_4 adapter = new InterReasonItemAdapter2_4(tags, this);
        // A tap only moves the selection. Nothing is sent until the cancel button is pressed.
        adapter.setOnItemClickListener((itemView, viewType, data, position) -> adapter.setCurrentSelect(position));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Each call builds a new dialog and overwrites cancelDialog; only that newest one is
        // dismissed in onDestroy.
        cancelDialog = new Dialog(this, R.style.AlertDialogStyle);
        cancelDialog.setContentView(view);
        if (cancelDialog.getWindow() != null) {
            cancelDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        view.findViewById(R.id.btn_close).setOnClickListener(v -> cancelDialog.dismiss());
        view.findViewById(R.id.btn_cancel_order).setOnClickListener(v -> {
            CancelTag tag = adapter.getSelectReason();
            cancelDialog.dismiss();
            // The order is read again with source "interCancel" whatever isSuccess says, so the
            // screen shows the server's state either way.
            inter2_4TravelPresenter.setCancelInter(tag, tag.getId(), takeOffFee, orderId, isSuccess ->
                    inter2_4TravelPresenter.getPassengerOrderDetial(orderId, "interCancel", this));
        });
        cancelDialog.show();
    }

    // ---------------------------------------------------------------- evaluation

    @Override
    public void toEva() {
        inter2_4TravelPresenter.getEvaluationList();
    }

    /**
     * The chosen items go as the tags; the button says whether the trip was satisfying ("1") or
     * not ("0").
     */
    @Override
    public void setEvaluationDialog(List<String> list) {
        // A list that is null shows no dialog. An empty list still shows one with only the two
        // buttons.
        if (isFinishing() || list == null) {
            return;
        }
        String[] items = list.toArray(new String[0]);
        // Parallel to items; the multi-choice listener keeps checked[which] in step with each
        // tick.
        boolean[] checked = new boolean[items.length];
        new AlertDialog.Builder(this)
                .setTitle("评价本次行程")
                .setMultiChoiceItems(items, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton("满意", (dialog, which) -> doEvaluation("1", items, checked))
                .setNegativeButton("不满意", (dialog, which) -> doEvaluation("0", items, checked))
                .show();
    }

    /**
     * Example: items [A, B, C] with checked [true, false, true] send "A,C". Nothing ticked sends
     * an empty string.
     */
    private void doEvaluation(String evaluation, String[] items, boolean[] checked) {
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            if (checked[i]) {
                tags.add(items[i]);
            }
        }
        inter2_4TravelPresenter.doEvaluation(orderId, evaluation, TextUtils.join(",", tags));
    }

    @Override
    public void doEvaluationSuccess() {
        ToastHelper.showToast("评价成功");
        // Re-reading the order lets the state panel drop the evaluate action.
        inter2_4TravelPresenter.getPassengerOrderDetial(orderId, "doEvaluationSuccess", this);
    }

    // ---------------------------------------------------------------- the panel's services

    @Override
    public void toPay() {
        Intent intent = new Intent(this, IntercityPayActivity.class);
        intent.putExtra("orderId", orderId);
        // The money extra is added only once cost info has loaded; before that the pay screen gets
        // only orderId.
        if (inter2_4TravelPresenter.getCostInfo() != null) {
            intent.putExtra("money", inter2_4TravelPresenter.getCostInfo().getPayAmount());
        }
        startActivity(intent);
    }

    @Override
    public void toPriceDetail(boolean isPassengerCount) {
        if (inter2_4TravelPresenter.getCostInfo() != null) {
            interCostView.showView(inter2_4TravelPresenter.getCostInfo());
        }
    }

    @Override
    public void showPassengerView() {
        interTravelPassengerView.showView();
    }

    @Override
    public void showGoodsView() {
        InterOrderInfo info = inter2_4TravelPresenter.getOrderInfo();
        if (info == null) {
            return;
        }
        // Flag 1 means the order was placed for someone else, so that person's name and phone
        // replace the signed-in user's as the sender.
        boolean isInstead = info.getSubstitutionFlag() == 1;
        String startName = isInstead ? info.getSubstitutionRealname() : UserInfoUtil.getInstance().getNickName();
        String startPhone = isInstead ? info.getSubstitutionUsername() : UserInfoUtil.getInstance().getUserName();
        goodsInfoDialog.setData(startName, startPhone, info.getAddresseeRealname(), info.getAddresseeUsername(),
                info.getGoodsName(), info.getGoodsWeight(), info.getGoodsVolume(), isInstead).showView();
    }

    @Override
    public void showMoreService(List<ServiceType> list) {
        moreService.updateData(list);
        moreService.showView();
    }

    @Override
    public void callDriver() {
        InterDriverInfo driverInfo = inter2_4TravelPresenter.getDriverInfo();
        // With no driver or no phone yet, the user gets a toast instead of a bottom sheet.
        if (driverInfo == null || TextUtils.isEmpty(driverInfo.getDriverPhone())) {
            ToastHelper.showToast("司机不存在");
            return;
        }
        // Lazily captures driverInfo, so the number dialled is the one shown in the text.
        contactDriver.setContentText("拨打司机电话 " + driverInfo.getDriverPhone())
                .setCallback(() -> dial(driverInfo.getDriverPhone()))
                .setTitle("联系司机");
        contactDriver.showView();
    }

    @Override
    public void callHasDialog(String no, boolean isEnd, boolean isInstead) {
        dial(no);
    }

    @Override
    public void contactService() {
        // The number is taken fresh on each tap, so a service number that changes after login is
        // picked up.
        String phone = UserInfoUtil.getInstance().getServiceNumber();
        contactService.setContentText("拨打客服电话 " + phone)
                .setCallback(() -> dial(phone))
                .setTitle("联系客服");
        contactService.showView();
    }

    private void dial(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void toComplaint(boolean isTravel) {
        InterOrderInfo info = inter2_4TravelPresenter.getOrderInfo();
        Intent intent = new Intent(this, FeedBackActivity.class);
        // Fixed values: type 1 and orderType "3". complainDriver is "1" when the complaint comes
        // from the trip, otherwise "0".
        intent.putExtra("type", 1);
        intent.putExtra("order_id", orderId);
        intent.putExtra("orderType", "3");
        intent.putExtra("complainDriver", isTravel ? "1" : "0");
        // The trip's time and addresses are added only when order info has loaded.
        if (info != null) {
            intent.putExtra("startTime", info.getStartTimeStr());
            intent.putExtra("startPoint", info.getPickupAddress());
            intent.putExtra("endPoint", info.getSendAddress());
        }
        startActivity(intent);
    }

    @Override
    public void toShare() {
        // The share dialog opens only after the presenter delivers the trip's share data.
        inter2_4TravelPresenter.getShareTripData(orderId, data -> commonPresenter.showShareDialog(this, data));
    }

    @Override
    public void toCall110() {
        // The alarm is recorded through the callback that tel110 runs, the same path the
        // "insertPolice" command uses.
        permissionUtil.tel110(this, () -> commonPresenter.insertPoliceInter(this, orderId));
    }

    @Override
    public void toSendMessage(boolean able) {
        InterDriverInfo driverInfo = inter2_4TravelPresenter.getDriverInfo();
        // Chat needs the driver's id, which becomes the peer user name in JgIMActivity.
        if (driverInfo == null || TextUtils.isEmpty(driverInfo.getDriverId())) {
            ToastHelper.showToast("司机不存在");
            return;
        }
        Intent intent = new Intent(this, JgIMActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from_username", driverInfo.getDriverId());
        intent.putExtra("from_appkey", "YOUR_JPUSH_APP_KEY");
        // can_chat passes the caller's flag through unchanged, and type "3" matches the orderType
        // used for complaints.
        intent.putExtra("uid", 0);
        intent.putExtra("can_chat", able);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", "3");
        startActivity(intent);
    }

    @Override
    public boolean isAbleMessage() {
        return moreService.isAbleMessage();
    }

    @Override
    public void unAbleMessage() {
        moreService.unAbleMessage();
    }

    @Override
    public void toChangeEnd() {
        // An intercity order keeps its stations.
    }

    @Override
    public int getOrderStatus() {
        InterOrderInfo info = inter2_4TravelPresenter.getOrderInfo();
        // 0 stands for "no order loaded yet", so callers see it before the first detail arrives.
        return info == null ? 0 : info.getOrderStatus();
    }

    @Override
    public String getPsgComplaintId() {
        return "";
    }

    // ---------------------------------------------------------------- safety tips

    @Override
    public void gainSecurityRecords(List<SecurityRecord> securityRecords) {
        // With no tips at all, the scrolling strip is hidden instead of scrolling an empty list.
        if (securityRecords != null && securityRecords.size() > 0) {
            scrollTextView.startScroll(securityRecords, this::safeToUrl);
        } else {
            scrollTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void safeToUrl(String url, String title) {
        Intent intent = new Intent(this, CommonWebActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        intent.putExtra("hasBottom", true);
        // Share and alarm buttons appear on the web page only when an order is loaded and the
        // state panel currently allows that action.
        boolean showShare = inter2_4TravelPresenter.getOrderInfo() != null && inter2_4_travelStateView.canDo("分享");
        intent.putExtra("showShare", showShare);
        intent.putExtra("showAlarm", inter2_4TravelPresenter.getOrderInfo() != null && inter2_4_travelStateView.canDo("报警"));
        intent.putExtra("showService", true);
        intent.putExtra("showProtect", true);
        // With sharing allowed, the page opens only after the share data arrives, so it opens with
        // that data attached.
        if (showShare) {
            inter2_4TravelPresenter.getShareTripData(orderId, new Inter2_4TravelPresenter.ShareDataCallback() {
                @Override
                public void gainShareData(ShareData shareData) {
                    intent.putExtra("shareData", shareData);
                    startActivity(intent);
                }
            });
        } else {
            startActivity(intent);
        }
    }

    // ---------------------------------------------------------------- map

    @Override
    public void changeEndError(int code, String message) {
        ToastHelper.showToast(message);
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    /**
     * Location updates are ignored here; the recentre tap reads the app-wide location instead.
     */
    @Override
    public void getLocation(LocationBean locationBean) {
    }

    @Override
    public Bundle gainBundle() {
        return savedInstanceState;
    }

    @Override
    public boolean needNearCar() {
        return false;
    }

    /**
     * The curve is drawn in screen space over the map, so it follows every camera move.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Screen points are recomputed from the stored line data for the new camera and handed to
        // the overlay view, so the curve stays on the stations while panning and zooming.
        drawBesselLine.gainAllPoint(map_view.getMap(), besselUtil.getFileDatas(), false, this);
        besselLIneView.fresh(drawBesselLine.getPointzu());
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Repeats the redraw at the final camera position, so the curve matches where the camera
        // came to rest.
        onCameraChange(cameraPosition);
    }

    @Override
    public int getPaddingLeft() {
        // Left, right and top return a bare 20 with no dp conversion.
        return 20;
    }

    @Override
    public int getPaddingRight() {
        return 20;
    }

    @Override
    public int getPaddingTop() {
        return 20;
    }

    @Override
    public int getPaddingBottom() {
        // Only the bottom is converted: 200 dp in pixels for this screen's density.
        return AppUtils.dip2px(this, 200);
    }
}
