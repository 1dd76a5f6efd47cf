/*
 * Runs the intercity booking screen, where the user either rides ("by car") or sends goods. The
 * start address comes from the device location, turned into text by reverse geocoding, or from a
 * picker activity. A new start address loads nearby hot lines into the list. Once both addresses
 * are set, by the picker or by tapping a line, the time picker opens; riders then pick a passenger
 * count, and everything collected goes to the confirm page as extras. Two shared flags govern
 * refreshes: isChoicePlace keeps picked addresses through onResume, and setLoc lets only one
 * location update set the start per refresh.
 */
package com.brisalor.user.fragment.main;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldebex.app.user.map.AMapPresenter;
import com.soldebex.app.user.map.LocationViewModel;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.soldebex.app.user.map.moudle.Gps;
import com.soldebex.app.user.map.moudle.LocationBean;
import com.soldebex.app.user.map.util.InverseLatlngUtil;
import com.android.volley.VolleyError;
import com.brisalor.user.R;
import com.brisalor.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.brisalor.user.activity.home.CommonPresenter;
import com.brisalor.user.activity.home.SecurityPresenter;
import com.brisalor.user.activity.intercity.activity.Inter2ConfirmTravelPage;
import com.brisalor.user.activity.intercity.activity.Inter2_4TravelActivity;
import com.brisalor.user.activity.intercity.activity.Inter2_4TravelPresenter;
import com.brisalor.user.activity.intercity.activity.Inter2_7LinInfoActivity;
import com.brisalor.user.activity.intercity.bean.HotLineWraper;
import com.brisalor.user.activity.person.CommandModel;
import com.brisalor.user.activity.person.CommonWebActivity;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.bean.SecurityRecord;
import com.brisalor.user.bean.ShareData;
import com.brisalor.user.travel.activity.SelectPositionActivity;
import com.brisalor.user.util.AppManager;
import com.brisalor.user.util.AppUtils;
import com.brisalor.user.util.BitmapUtil;
import com.brisalor.user.util.DateUtils;
import com.brisalor.user.util.ILog;
import com.brisalor.user.util.JsonUtils;
import com.brisalor.user.util.ToastHelper;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;
import com.brisalor.user.view.ChoicePersonNumView;
import com.brisalor.user.view.ChoiceTimeView_15;
import com.brisalor.user.view.OrderUnfinishTopView;
import com.brisalor.user.view.ScrollTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the callback target for the person and time pickers, the line adapter, the
 * unfinished-order banner, the security tips, the scrolling text and reverse geocoding, so most
 * flow steps re-enter this class through those methods.
 */
public class InterCity2Fragment extends BaseFragment
        implements ChoicePersonNumView.CallBack,
        InterCity2RecommendAdapter.Callback,
        ChoiceTimeView_15.CallBack, OrderUnfinishTopView.Callback, SecurityPresenter.Callback,
        ScrollTextView.Callback, InverseLatlngUtil.Callback {
    /**
     * Created lazily by getInstance and reused afterwards, so field values can outlive a destroyed
     * view.
     */
    private static InterCity2Fragment interCity2Fragment;
    @BindView(R.id.from)
    AppCompatTextView from;
    @BindView(R.id.from_to)
    AppCompatTextView from_to;
    @BindView(R.id.time)
    AppCompatTextView time;
    @BindView(R.id.choicePersonView)
    ChoicePersonNumView choicePersonView;
    @BindView(R.id.order_state)
    AppCompatTextView order_state;
    @BindView(R.id.choiceTimeview)
    ChoiceTimeView_15 choiceTimeview;
    @BindView(R.id.orderUnfinishTopView)
    OrderUnfinishTopView orderUnfinishTopView;
    @BindView(R.id.scrollTextView)
    ScrollTextView scrollTextView;
    /**
     * 30 * 60 * 1000 = 1,800,000 milliseconds.
     */
    private final long HALF_HOUR = 30 * 60 * 1000;
    @BindView(R.id.layout_middle)
    View vv;
    @BindView(R.id.upview)
    ImageView upview;
    @BindView(R.id.daihuo_from)
    AppCompatTextView daihuo_from;
    @BindView(R.id.inter_recycler_match)
    RecyclerView inter_recycler_match;
    @BindView(R.id.tv_by_car)
    AppCompatTextView tv_by_car;
    @BindView(R.id.tv_bring_goods)
    AppCompatTextView tv_bring_goods;
    @BindView(R.id.line_below_by_car)
    View line_below_by_car;
    @BindView(R.id.line_below_bring_goods)
    View line_below_bring_goods;
    @BindView(R.id.rl_dh)
    View rl_dh;
    @BindView(R.id.layout_dh)
    View layout_dh;
    @BindView(R.id.layout_cc)
    View layout_cc;
    @BindView(R.id.rl_mask)
    RelativeLayout rl_mask;
    @BindView(R.id.rl_module_title)
    View rl_module_title;
    LocationBean aMapLocation;
    /**
     * The same list object is handed to the adapter; getHotLine clears and refills it in place so
     * the adapter keeps seeing it.
     */
    private List<HotLineWraper.DataBean.LineListBean> infos;
    private InterCity2RecommendAdapter interCity2RecommendAdapter;
    private int selColor, unSelColor;
    /**
     * True selects the ride tab, false the goods tab; sent to the confirm page as "0" or "1".
     */
    private boolean isByCar = true;
    /**
     * Defaults to "1" until the time picker supplies its range value.
     */
    private String needRange = "1";
    private String timeShow;
    /**
     * Order fields filled by hasUnFinishOrder and cleared to "" and 0 by noUnFinishOrder; read by
     * the command observer and safeToUrl.
     */
    private String unfinishOrderId;
    private int unfinishOrderStatus;
    private int unfinishOrderType;
    private long appointment_time;
    /**
     * Starts as "" rather than null because setStartAddress calls equals on it.
     */
    private String startPos = "";
    /**
     * Null until set; addressNotNull treats null the same as empty.
     */
    private String endPos;
    private LatLng startLatlng;
    private LatLng endLatlng;
    /**
     * Stays 0 until reset sets 1; showChoiePersonView also turns 0 into 1.
     */
    private int personNum;
    private final int REQUEST_CODE_START = 1234;
    private final int REQUEST_CODE_END = 1235;
    private SecurityPresenter securityPresenter;
    //记录是否刚从选址页面返回，此时不重置已选的地址
    private boolean isChoicePlace = false;
    private CommonPresenter commonPresenter;
    private Inter2_4TravelPresenter inter2_4TravelPresenter;
    /**
     * Set only when a recommended line is tapped and cleared whenever either address is picked by
     * hand; the station ids are forwarded only while this is non-empty.
     */
    private String lineId;
    private String startStationId;
    private String endStationId;
    /**
     * Registered with observeForever, so it is not bound to the view lifecycle and must be removed
     * in onDestroyView. It does nothing while the travel activity is on AppManager's stack;
     * otherwise an "insertPolice" command picks the intercity or regular call by the stored order
     * type.
     */
    private Observer<String> commandObserve = new Observer<String>() {
        @Override
        public void onChanged(String command) {
            ILog.p("insertPolice onChanged " + command);
            if (AppManager.getAppManager().has(Inter2_4TravelActivity.class)) { //出行页是前台进入
                return;
            }
            if (command.equals("insertPolice")) {
                if (commonPresenter.isInter(unfinishOrderType)) {
                    commonPresenter.insertPoliceInter(unfinishOrderId);
                } else {
                    commonPresenter.insertPolice(unfinishOrderId);
                }
            }
        }
    };
    /**
     * Every update goes to getLocate, which ignores it unless setLoc is armed.
     */
    private Observer<LocationBean> locationObserver = new Observer<LocationBean>() {
        @Override
        public void onChanged(LocationBean locationBean) {
            if (locationBean != null) {
                com.soldebex.app.user.map.util.ILog.p("onChanged aMapLocation " + locationBean.getCity() + ","
                        + locationBean.getLongitude() + "," + locationBean.getLatitude());
            }
            getLocate(locationBean);
        }
    };

    public InterCity2Fragment() {
    }

    /**
     * Unless the user just returned from the picker, the form goes back to its defaults: no line,
     * ride tab, one person, no end address, and the banner rechecks for an unfinished intercity
     * order. startPos is left alone so setStartAddress can still tell whether a new start differs.
     * The flag is always cleared, and the security tips reload in either case.
     */
    private void reset() {
        if (!isChoicePlace) { //当选了地址表示还不需要重置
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
        securityPresenter.getSecurityList("pooling", 2,this::gainSecurityRecords);
    }

    /**
     * Switches tab colour, underline and which form (layout_cc for riding, layout_dh for goods) is
     * visible.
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
        resetTime();
    }

    private void resetTime() {
        long cTime = Calendar.getInstance().getTimeInMillis() + HALF_HOUR;
        boolean today = DateUtils.isToday(cTime);
    }

    /**
     * Views must be bound before any of them is touched. location() arms setLoc before the cached
     * location is offered, so a known location fills the start address at once.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intercity_2, container, false);
        ButterKnife.bind(this, view);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_module_title.getLayoutParams();
        // Pushes the title bar below the status bar.
        params.topMargin = AppUtils.getStatusBarHeight();
        location();
        choicePersonView.setCallBack(this);
        choiceTimeview.setCallBack(this);
        selColor = getResources().getColor(R.color.btn_next_color);
        unSelColor = getResources().getColor(R.color.color_5e);
        AppUtils mAppUtils = new AppUtils();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.inter_city_top);
        opts.inJustDecodeBounds = false;
        // Scales the header image to screen width, then sizes upview from the scaled width/height
        // ratio; e.g. 1080x432 gives 2.5.
        float scale = AppUtils.getScreenWidth(getActivity()) * 1.0f / originalBitmap.getWidth();
        Bitmap bitmap = BitmapUtil.scaleBitmap(originalBitmap, scale, scale);
        mAppUtils.changeViewHeight(upview, upview.getLayoutParams(), bitmap.getWidth() * 1.0f / bitmap.getHeight(), 1.0f);
        // Kept when non-null, so a reused instance keeps its lines across view recreation.
        if (infos == null) {
            infos = new ArrayList<>();
        }
        interCity2RecommendAdapter = new InterCity2RecommendAdapter(infos, getContext(), this);
        inter_recycler_match.setLayoutManager(new LinearLayoutManager(getContext()));
        inter_recycler_match.setAdapter(interCity2RecommendAdapter);
        interCity2RecommendAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnRecyclerViewItemClickListener<HotLineWraper.DataBean.LineListBean>() {
            @Override
            public void onItemClick(View view, int viewType, HotLineWraper.DataBean.LineListBean data, int position) {
                // A tapped line supplies both addresses and station ids directly, skipping the
                // pickers and the hot-line reload; element 1 of each location array is passed
                // first and element 0 second.
                startPos = data.getStartAddress();
                endPos = data.getEndAddress();
                startLatlng = AMapPresenter.bd2GdLng(data.getStartLocation()[1], data.getStartLocation()[0], getContext());
                endLatlng = AMapPresenter.bd2GdLng(data.getEndLocation()[1], data.getEndLocation()[0], getContext());
                lineId = data.getLineId();
                startStationId = data.getStartStationId();
                endStationId = data.getEndStationId();
                // Both addresses are now set, so this opens the time picker.
                judgeNext();
            }
        });
        // Must exist before onResume, because reset uses it.
        securityPresenter = new SecurityPresenter(scrollTextView);
        LocationViewModel.getsInstance().getLocationData()
                .observe(getViewLifecycleOwner(), locationObserver);
        // Uses the application's cached location immediately rather than waiting for the LiveData
        // to deliver.
        if (LocationApplication.getInstance().getAMapLocation() != null) {
            aMapLocation = LocationApplication.getInstance().getAMapLocation();
            getLocate(aMapLocation);
        }
        commonPresenter = new CommonPresenter();
        inter2_4TravelPresenter = new Inter2_4TravelPresenter();
        // Not tied to a lifecycle owner; see onDestroyView for the matching removal.
        CommandModel.getInstance().getCommand().observeForever(commandObserve);
        return view;
    }

    public static InterCity2Fragment getInstance() {
        if (interCity2Fragment == null) {
            interCity2Fragment = new InterCity2Fragment();
        }
        return interCity2Fragment;
    }

    public void cancelOrder() {

    }

    /**
     * Both start layouts (ride and goods) open the picker in mode 0 with REQUEST_CODE_START; both
     * end layouts use mode 1 with REQUEST_CODE_END.
     */
    @OnClick({R.id.module_iv_back, R.id.tv_by_car, R.id.tv_bring_goods, R.id.onCarLayout, R.id.daihuo_uplayout, R.id.rl_to, R.id.rl_dh})
    void click(View view) {
        if (view.getId() == R.id.module_iv_back) {
            getActivity().finish();
        } else if (view.getId() == R.id.tv_by_car) {
            isByCar = true;
            changeSelect(true);
        } else if (view.getId() == R.id.tv_bring_goods) {
            isByCar = false;
            changeSelect(false);
        } else if (view.getId() == R.id.onCarLayout || R.id.daihuo_uplayout == view.getId()) {
            Intent intent = new Intent(getActivity(), SelectPositionActivity.class);
            intent.putExtra("type", 0);
            toActivityForResult(intent, REQUEST_CODE_START);
        } else if (view.getId() == R.id.rl_to || R.id.rl_dh == view.getId()) {
            Intent intent = new Intent(getActivity(), SelectPositionActivity.class);
            intent.putExtra("type", 1);
            toActivityForResult(intent, REQUEST_CODE_END);
        }
    }

    private void showChoiePersonView() {
        // personNum is 0 before reset has run; the picker never starts below 1.
        if (personNum == 0) {
            personNum = 1;
        }
        choicePersonView.setCurrentNum(personNum);
        choicePersonView.showView();
    }

    /**
     * Runs before onResume, so setting isChoicePlace here makes onResume skip refreshData and keep
     * the picked address. A hand-picked address clears lineId so stale station ids are not sent.
     * Setting setLoc false stops a later location update from overwriting the choice.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            if (requestCode == REQUEST_CODE_START) {
                isChoicePlace = true;
                lineId = "";
                startLatlng = new LatLng(data.getExtras().getDouble("latitude"), data.getExtras().getDouble("longitude"));
                // Nearby lines reload only when the formatted start differs from the current one.
                if (setStartAddress(data.getExtras().getString("position"))) {
                    getHotLine(startLatlng.longitude, startLatlng.latitude);
                }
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

    /**
     * True only when both addresses are non-null and non-empty.
     */
    private boolean addressNotNull() {
        return !TextUtils.isEmpty(startPos) && !TextUtils.isEmpty(endPos);
    }

    private void showTimeView() {
        choiceTimeview.setData();
        choiceTimeview.showView();
    }

    private void judgeNext() {
        if (addressNotNull()) {
            showTimeView();
        }
    }

    /**
     * Inserts a space after the first "市" when the text has none, e.g. "A市B路" becomes "A市 B路".
     * Both labels are always updated. The return value is false when the result equals the stored
     * startPos, and true after storing a new one; callers use true to trigger a hot-line query.
     */
    private boolean setStartAddress(String startPo) {
        ILog.p("setStartAddress " + startPo);
        if (startPo.contains("市") && !startPo.contains(" ")) {
            startPo = (startPo.substring(0, startPo.indexOf("市") + 1)).concat(" ").concat(startPo.substring(startPo.indexOf("市") + 1, startPo.length()));
        }
        if (startPos.equals(startPo)) {
            from.setText(startPo);
            daihuo_from.setText(startPo);
            return false;
        }
        startPos = startPo;
        ILog.p("startPos " + startPos);
        from.setText(startPo);
        daihuo_from.setText(startPo);
        return true;
    }

    /**
     * Skipped when the fragment is not attached. Re-arming setLoc after reset lets the next
     * location update set a fresh start address.
     */
    public void refreshData() {
        if (isAdded()) {
            reset();
            location();
        }
    }

    /**
     * One-shot switch: getLocate acts once and then clears it, until location() or onCreateView
     * arms it again.
     */
    private boolean setLoc = true;

    private void location(){
        setLoc = true;
    }

    /**
     * Final step for riders: the count is stored, then the confirm page opens if both addresses
     * are still set.
     */
    @Override
    public void clickConfirmPerson() {
        choicePersonView.disMissView();
        personNum = choicePersonView.getCurrentNum();
        if (addressNotNull()) {
            toConfirmOrderPage();
        }
    }

    @Override
    public void toLineInfoPage(HotLineWraper.DataBean.LineListBean data) {
        Intent intent = new Intent(getActivity(), Inter2_7LinInfoActivity.class);
        intent.putExtra("lineId",data.getLineId());
        getActivity().startActivity(intent);
    }
    /**
     * Blocks overlapping requests; calls made while one is pending are dropped, not queued. Both
     * the success and the error callback clear it.
     */
    private boolean isInQueryLine = false;
    private void getHotLine(double longitude, double latitude) {
        // No query while the fragment is not marked visible to the user.
        if (!getUserVisibleHint()) {
            ILog.p("un visible");
            return;
        }
        if (isInQueryLine){
            return;
        }
        isInQueryLine = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", "0");
        // The map coordinates go through gd2BdLng, and its getWgLon/getWgLat values are sent.
        Gps mGps = AMapPresenter.gd2BdLng(latitude, longitude);
        params.put("lon", String.valueOf(mGps.getWgLon()));
        params.put("lat", String.valueOf(mGps.getWgLat()));
        VolleyRequestUtil.AddRequestPost(getContext(), "https://userapi.example/rest/api/pooling/line/getHotLineList", "", params, new VolleyListenerInterface(getContext()) {
            @Override
            public void onMySuccess(JSONObject rs) {
                isInQueryLine =false;
                ILog.p("result " + rs);
                try {
                    HotLineWraper data = JsonUtils.fromJsonToO(rs.toString(), HotLineWraper.class);
                    // On error code 0 the list is replaced; any exception while parsing or
                    // copying, including a missing data block, ends in the generic data warning.
                    if (data.getErrorCode() == 0) {
                        infos.clear();
                        infos.addAll(data.getData().getLineList());
                        interCity2RecommendAdapter.notifyDataSetChanged();
                    } else {
                        ToastHelper.showToast(data.getMessage());
                    }
                } catch (Exception e) {
                    ToastHelper.showDataWarn();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                isInQueryLine =false;
                ToastHelper.showNetWarn();
            }
        });

    }

    /**
     * Closing the person picker clears endPos, so the time picker will not reopen until a new end
     * address is chosen.
     */
    @Override
    public void clickClosePersonView() {
        endPos = "";
        choicePersonView.disMissView();
    }

    /**
     * The status argument is ignored. Riders go on to the person picker; goods go straight to the
     * confirm page with the current personNum.
     */
    @Override
    public void clickTimeConfirm(String bringGoodsNeedRange, String timeShow, String status, long appointment_time) {
        this.appointment_time = appointment_time;
        this.needRange = bringGoodsNeedRange;
        choiceTimeview.disMissView();
        this.timeShow = timeShow;
        if (addressNotNull()) {
            if (isByCar) {
                showChoiePersonView();
            } else {
                toConfirmOrderPage();
            }
        }
    }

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
        // "0" means riding, "1" means bringing goods.
        intent.putExtra("KEY_IS_BRING_GOODS",isByCar ? "0" : "1");
        // Cleared so that coming back from the confirm page resets the form.
        isChoicePlace = false;
        if (!TextUtils.isEmpty(lineId)) {
            intent.putExtra("KEY_LINE_ID", lineId);
            intent.putExtra("KEY_START_STATION_ID", startStationId);
            intent.putExtra("KEY_END_STATION_ID", endStationId);
        }
        getActivity().startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reset right after a picker result so the chosen address survives.
        if (!isChoicePlace) {
            refreshData();
        }
    }

    /**
     * Dismissing the time picker keeps the time values but clears endPos, as closing the person
     * picker does.
     */
    @Override
    public void clickClose(String status, String timeShow, String status1, long appointment_time) {
        this.appointment_time = appointment_time;
        this.timeShow = timeShow;
        choiceTimeview.disMissView();
        endPos = "";
    }

    @Override
    public void toTravelPage(String orderId) {
        // Cleared so that returning from the travel page refreshes the form.
        isChoicePlace = false;
        Intent intent = new Intent(getActivity(), Inter2_4TravelActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    @Override
    public void noUnFinishOrder() {
        // No banner: the middle layout drops its negative margin, and the order fields reset so
        // later share or alarm checks see no order.
        RelativeLayout.LayoutParams vLayoutParams = (RelativeLayout.LayoutParams) vv.getLayoutParams();
        vLayoutParams.topMargin = 0;
        changeMaskMargin(false);
        unfinishOrderId = "";
        unfinishOrderStatus = 0;
        unfinishOrderType = 0;
    }

    @Override
    public void hasUnFinishOrder(String orderId, int orderStatus, int orderType) {
        RelativeLayout.LayoutParams vLayoutParams = (RelativeLayout.LayoutParams) vv.getLayoutParams();
        // Pulls the middle layout up 20dp to overlap the banner; the mask gets a 5dp bottom
        // margin.
        vLayoutParams.topMargin = AppUtils.dip2px(LocationApplication.getContext(), -20);
        changeMaskMargin(true);
        this.unfinishOrderId = orderId;
        this.unfinishOrderStatus = orderStatus;
        this.unfinishOrderType = orderType;
    }

    private void toActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }


    @Override
    public void gainSecurityRecords(List<SecurityRecord> records) {
        // Tapping a scrolling tip leads to safeToUrl; with no records the strip is hidden.
        if (records != null && records.size() > 0) {
            scrollTextView.startScroll(records, this::safeToUrl);
        } else {
            scrollTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isChoicePlace = false;
        securityPresenter.stopSafeTip();
    }

    @Override
    public void safeToUrl(String url, String msgTitle) {
        Intent intent = new Intent(getActivity(), CommonWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("msgTitle", msgTitle);
        intent.putExtra(CommonWebActivity.EXTRA_HAS_BOTTOM, true);
        // Share and alarm options depend on the current unfinished order's status and type.
        boolean showShare = commonPresenter.showShare(unfinishOrderStatus, unfinishOrderType);
        intent.putExtra(CommonWebActivity.EXTRA_SHOW_SHARE, showShare);
        intent.putExtra(CommonWebActivity.EXTRA_SHOW_ALARM, commonPresenter.showAlarm(unfinishOrderStatus, unfinishOrderType));
        intent.putExtra(CommonWebActivity.EXTRA_SHOW_SERVICE, true);
        intent.putExtra(CommonWebActivity.EXTRA_SHOW_PROTECT, true);
        if (showShare) {
            // The intent is started only once share data arrives, so the extra is present when the
            // page opens.
            inter2_4TravelPresenter.getShareTripData(unfinishOrderId, new Inter2_4TravelPresenter.ShareDataCallback() {
                @Override
                public void gainShareData(ShareData data) {
                    intent.putExtra(CommonWebActivity.EXTRA_SHARE_DATA, data);
                    startActivity(intent);
                }
            });
        } else {
            startActivity(intent);
        }
    }


    /**
     * Acts only while setLoc is armed. The geocoding result returns through reverseAddress. endPos
     * is cleared and setLoc disarmed even when the location is null.
     */
    public void getLocate(LocationBean aMapLocation) {
        ILog.p("inter gainLocation " + (setLoc + " "));
        if (setLoc) {
            if (aMapLocation != null) {
                this.aMapLocation = aMapLocation;
                InverseLatlngUtil mInverseLatlngUtil = new InverseLatlngUtil(getContext());
                mInverseLatlngUtil.inverse(aMapLocation.getLatitude(), aMapLocation.getLongitude()
                        , this, "InterCity_getLocate");
            }
            endPos = "";
            setLoc = false;
        }
    }

    @Override
    public void reverseAddress(String rs, List<PoiItem> poiItems, LatLng latLng, RegeocodeResult mResult) {
        // Ignored after a picker choice, so a late geocoding result cannot replace the picked
        // start. An unchanged address only redraws the list.
        if (!isChoicePlace) {
            startLatlng = latLng;
            if (setStartAddress(rs)) {
                if (startLatlng != null) {
                    getHotLine(startLatlng.longitude, startLatlng.latitude);
                }
            } else {
                interCity2RecommendAdapter.notifyDataSetChanged();
            }
        }
    }


    private void changeMaskMargin(boolean isShown) {
        RelativeLayout.LayoutParams maskLayoutParam = (RelativeLayout.LayoutParams) rl_mask.getLayoutParams();
        // 5dp bottom margin while the unfinished-order banner shows, 0 otherwise.
        maskLayoutParam.bottomMargin = isShown ? AppUtils.dip2px(getContext(), 5) : 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Addresses are cleared because the instance is reused; startPos goes back to "" so
        // setStartAddress's equals check still works.
        startPos = "";
        endPos = "";
        startLatlng = null;
        endLatlng = null;
        LocationViewModel.getsInstance().
                getLocationData().removeObserver(locationObserver);
        // Required because this observer was added with observeForever and would otherwise keep
        // firing after the view is gone.
        CommandModel.getInstance().getCommand()
                .removeObserver(commandObserve);
    }
}
