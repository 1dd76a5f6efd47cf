/*
 * Shows a paged list of driver classes between a start and end point, taking its trip settings
 * from the launching intent's extras. refreshData picks one of two server queries: by line when
 * lineId is non-empty, otherwise by start and end coordinates. Both queries feed afterGetData,
 * which replaces the lists on page 1, appends on later pages and then advances pageNO. Changing
 * the start, end, passenger count or time resets pageNO to 1 and reloads, and onResume also
 * reloads from page 1. The order button, or a class picked in the adapter, fetches details through
 * ConfirmOrderPresenter and opens a passenger or goods confirm screen for a result; an OK result
 * from that screen finishes this page.
 */
package com.brisalor.user.activity.intercity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldebex.app.user.map.AMapPresenter;
import com.amap.api.maps.model.LatLng;
import com.soldebex.app.user.map.moudle.Gps;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.brisalor.user.R;
import com.brisalor.user.activity.base.BaseActivity;
import com.brisalor.user.activity.intercity.bean.inter2bean.DriverClass;
import com.brisalor.user.activity.intercity.bean.inter2bean.DriverClassBean;
import com.brisalor.user.travel.activity.SelectPositionActivity;
import com.brisalor.user.travel.module.InterDriverClassInfo;
import com.brisalor.user.util.AppUtils;
import com.brisalor.user.util.HttpUtil;
import com.brisalor.user.util.ILog;
import com.brisalor.user.util.JsonUtils;
import com.brisalor.user.util.ToastHelper;
import com.brisalor.user.view.ChoicePersonNumView;
import com.brisalor.user.view.ChoiceTimeView_15;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 确认行程
 */
public class Inter2ConfirmTravelPage extends BaseActivity implements Inter2ConfirmTravelAdapter.Callback, ChoiceTimeView_15.CallBack, ChoicePersonNumView.CallBack {
    /**
     * Request code for both confirm-order screens; onActivityResult finishes this page when one of
     * them returns RESULT_OK.
     */
    private int FINISH_CODE = 100;
    @BindView(R.id.tv_from)
    AppCompatTextView tv_from;
    @BindView(R.id.tv_to)
    AppCompatTextView tv_to;
    @BindView(R.id.inter_chengche_time)
    AppCompatTextView inter_chengche_time;
    @BindView(R.id.inter_ren)
    AppCompatTextView inter_ren;
    @BindView(R.id.recycle_inter_2_order_confirm)
    RecyclerView recycle_inter_2_order_confirm;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.rl_choice_person)
    View rl_choice_person;
    @BindView(R.id.view_person)
    View view_person;
    @BindView(R.id.choiceTimeview)
    ChoiceTimeView_15 choiceTimeview;
    @BindView(R.id.choicePersonView)
    ChoicePersonNumView choicePersonView;
    @BindView(R.id.img_time_xuanze)
    View img_time_xuanze;


    /**
     * Next page to request. Reloads set it to 1, and afterGetData increments it after each
     * successful page, so load-more asks for the page after the last one received.
     */
    private int pageNO;
    private LatLng startLatLng;
    private LatLng endLatLng;
    private String endPos;
    private String startPos;
    /**
     * Comes from KEY_APPOINT_TIME (default 0) or from the time picker, and is sent as startTime in
     * both queries.
     */
    private long ts;//出发时间
    private Inter2ConfirmTravelAdapter inter2ConfirmTravelAdapter;
    /**
     * These two lists accumulate results across pages. refreshData creates them on a page-1
     * request, and afterGetData clears them when a page-1 response arrives.
     */
    private List<DriverClass> driverClassList;
    private List<DriverClass> recommendedDriverClassList;
    private DriverClass driverClass;
    /**
     * When non-empty, refreshData uses the by-line query. It is cleared whenever the start or end
     * point is re-picked, which switches to the address query.
     */
    private String lineId = "";//路线id
    private String startStationId; // 城际要传的值
    private String endStationId; // 城际要传的值
    private final int REQUEST_CODE_START = 1234; //选择上车地点
    private final int REQUEST_CODE_END = 1235; //选择下车点
    private String showTime;
    /**
     * Defaults to 1 when the extra is absent, and is sent as personNum in both queries.
     */
    private int personNum;
    /**
     * Sent as needRange; it comes from the intent or from the time picker.
     */
    private String range;


    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        // Only the left title-bar button is handled, and it closes the page.
        switch (titleBar) {
            case LEFT:
                finish();
                break;
        }
    }

    /**
     * The generated binding calls this method and then click for the same button.
     */
    @OnClick(R.id.inter2_order)
    void clickView(View view) {
        view.getId();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inter2_confirm_travel);
        // Binding must follow setContentView so the views exist, and must precede getIntentData,
        // which writes into them.
        ButterKnife.bind(this);
        setBlue();
        setTitle("确认行程");
        setNavBtn(R.mipmap.ic_back_black, "");
        getIntentData();
        inter2ConfirmTravelAdapter = new Inter2ConfirmTravelAdapter(this);
        recycle_inter_2_order_confirm.setAdapter(inter2ConfirmTravelAdapter);
        recycle_inter_2_order_confirm.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        choicePersonView.setCallBack(this);
        choiceTimeview.setCallBack(this);
        // No request is made here; the first load comes from onResume.
        setPullRefresher();

    }


    private void setPullRefresher() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1. Load-more keeps pageNO, which afterGetData
                // has already advanced.
                pageNO = 1;
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshData();
            }
        });
    }

    /**
     * Both indicators are stopped because refresh and load-more share this completion path.
     */
    private void refreshComplete() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads from page 1. After a location pick, onActivityResult has already
        // started a page-1 request before onResume runs.
        pageNO = 1;
        loading();
        refreshData();
    }

    private void getIntentData() {
        // Defaults: ts is 0 and personNum is 1 when their extras are absent.
        startLatLng = getIntent().getParcelableExtra("KEY_START_LATLNG");
        endLatLng = getIntent().getParcelableExtra("KEY_END_LATLNG");
        startPos = getIntent().getStringExtra("KEY_START_POS");
        endPos = getIntent().getStringExtra("KEY_END_POS");
        ts = getIntent().getLongExtra("KEY_APPOINT_TIME", 0);
        showTime = getIntent().getStringExtra("KEY_TIME_SHOW");
        personNum = getIntent().getIntExtra("KEY_PERSON_NUM", 1);
        range = getIntent().getStringExtra("KEY_RANGE");
        tv_from.setText(startPos);
        tv_to.setText(endPos);
        inter_chengche_time.setText(showTime);

        // Goods mode applies when the extra equals "1". It hides the passenger-count row and moves
        // the time icon to the parent's end with a 10dp margin. hasExtra is checked before equals
        // is called on the value.
        if (getIntent().hasExtra("KEY_IS_BRING_GOODS") && getIntent().getStringExtra("KEY_IS_BRING_GOODS").equals("1")) {
            view_person.setVisibility(View.GONE);
            rl_choice_person.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_time_xuanze.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.START_OF);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            layoutParams.setMarginEnd(AppUtils.dip2px(getApplicationContext(), 10));
        } else {
            view_person.setVisibility(View.VISIBLE);
            // For example, a personNum of 2 shows "2人".
            inter_ren.setText(String.valueOf(personNum) + "人");
        }
        // The line id and station ids are read last; they drive the by-line query and the
        // appointment lookup.
        lineId = getIntent().getStringExtra("KEY_LINE_ID");
        startStationId = getIntent().getStringExtra("KEY_START_STATION_ID");
        endStationId = getIntent().getStringExtra("KEY_END_STATION_ID");
    }

    @OnClick({R.id.inter2_order, R.id.rl_select_start, R.id.rl_select_end, R.id.ll_time, R.id.rl_choice_person})
    public void click(View v) {

        // The order button takes the appointment path using the current fields.
        if (v.getId() == R.id.inter2_order) {
            toNext(true);
        } else if (v.getId() == R.id.rl_select_start) {
            Intent it = new Intent(this, SelectPositionActivity.class);
            // Type 0 selects the start point and type 1 the end point. Each result comes back in
            // onActivityResult under its own request code.
            it.putExtra("type", 0);
            startActivityForResult(it, REQUEST_CODE_START);

        } else if (v.getId() == R.id.rl_select_end) {
            Intent it = new Intent(this, SelectPositionActivity.class);
            it.putExtra("type", 1);
            startActivityForResult(it, REQUEST_CODE_END);

        } else if (v.getId() == R.id.ll_time) {
            showTimeView();
        } else if (v.getId() == R.id.rl_choice_person) {
            // A count of 0 is raised to 1 before the picker opens, so the picker never starts at
            // 0.
            if (personNum == 0) {
                personNum = 1;
            }
            choicePersonView.setCurrentNum(personNum);
            choicePersonView.showView();
        }
    }

    private void showTimeView() {
        // The picker's data is set before it is shown.
        choiceTimeview.setData();
        choiceTimeview.showView();
    }

    private void toNext(boolean isAppoint) {
        // true performs the appointment lookup by line and address. false performs the immediate
        // lookup for the driverClass chosen through the adapter.
        if (isAppoint) {
            judgeAppointJump(ts, lineId, startPos, startLatLng, endLatLng, endPos);
        } else {
            judgeUnAppointJump();
        }

    }

    /**
     * 立即呼单
     */
    private void judgeUnAppointJump() {
        // Relies on driverClass having been set by takeOrder. When the presenter returns null
        // data, no screen is opened.
        ConfirmOrderPresenter presenter = new ConfirmOrderPresenter(null);
        presenter.getDriverClassInfo(driverClass.getDriverClassId(), driverClass.getEndStationId(),
                driverClass.getStartStationId(), "", (data, msg, respone) -> {
                    if (data != null) {
                        Intent it;
                        if ("1".equals(getIntent().getStringExtra("KEY_IS_BRING_GOODS"))) {
                            it = new Intent(this, Inter2_4ConfirmOrderGoodsActivity.class);
                        } else {
                            it = new Intent(this, Inter2_4ConfirmOrderActivity.class);
                        }
                        // All original extras are forwarded first. The person count is then
                        // overridden, and the serialized details, the chosen class and appoint
                        // flag "0" are added.
                        it.putExtras(getIntent().getExtras());
                        it.putExtra("KEY_PERSON_NUM", personNum);
                        it.putExtra("KEY_INTER_CONFIRM_DATA", JsonUtils.toJson(data));
                        it.putExtra("KEY_DRIVER_CLASS", driverClass);
                        it.putExtra("KEY_IS_APPOINT", "0");
                        startActivityForResult(it, FINISH_CODE);
                    }
                });
    }

    /**
     * 预约呼单
     *
     * @param someTime
     * @param startPos
     * @param startLatLng
     * @param endLatLng
     * @param endPos
     */
    private void judgeAppointJump(long someTime, String lineId, String startPos, LatLng startLatLng, LatLng endLatLng, String endPos) {
        ConfirmOrderPresenter presenter = new ConfirmOrderPresenter(null);
        // startLatLng and endLatLng must be non-null here because their coordinates are read
        // directly. The fixed arguments 1 and "" are passed as they stand.
        presenter.getLineInfoByAddressGen2(endStationId,
                lineId, startPos, startLatLng.latitude, startLatLng.longitude, endPos, endLatLng.latitude, endLatLng.longitude, startStationId, 1, "", new ConfirmOrderPresenter.DriverClassInfoCallback() {
                    @Override
                    public void gainDriverClassInfoData(InterDriverClassInfo.DataBean dataBean, String msg, String responseInfo) {
                        if (dataBean != null) {
                            Intent it;
                            if ("1".equals(getIntent().getStringExtra("KEY_IS_BRING_GOODS"))) {
                                it = new Intent(Inter2ConfirmTravelPage.this, Inter2_4ConfirmOrderGoodsActivity.class);
                            } else {
                                it = new Intent(Inter2ConfirmTravelPage.this, Inter2_4ConfirmOrderActivity.class);
                            }
                            it.putExtras(getIntent().getExtras());
                            it.putExtra("KEY_PERSON_NUM", personNum);
                            // lineId here is the field's value when the call was made, so it is
                            // empty after a start or end re-pick.
                            it.putExtra("KEY_LINE_ID", lineId);
                            it.putExtra("KEY_IS_APPOINT", "1");
                            it.putExtra("KEY_INTER_CONFIRM_DATA", JsonUtils.toJson(dataBean));
                            startActivityForResult(it, FINISH_CODE);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as backing out of the picker, are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == FINISH_CODE) {
                finish();
            } else if (requestCode == REQUEST_CODE_START) {
                // Clearing lineId makes refreshData use the address query with the new point.
                lineId = "";
                if (data != null && data.getExtras() != null) {
                    // Bundle.getDouble returns 0.0 when the key is missing.
                    double lat = data.getExtras().getDouble("latitude");
                    double lng = data.getExtras().getDouble("longitude");
                    startLatLng = new LatLng(lat, lng);
                    String pos = data.getExtras().getString("position");
                    startPos = pos;
                    tv_from.setText(pos);
                    pageNO = 1;
                    refreshData();
                }
            } else if (requestCode == REQUEST_CODE_END) {
                lineId = "";
                if (data != null && data.getExtras() != null) {
                    double lat = data.getExtras().getDouble("latitude");
                    double lng = data.getExtras().getDouble("longitude");
                    endLatLng = new LatLng(lat, lng);
                    String pos = data.getExtras().getString("position");
                    endPos = pos;
                    tv_to.setText(pos);
                    pageNO = 1;
                    refreshData();
                }
            }
        }
    }

    @Override
    public void takeOrder(DriverClass driverClass, boolean haveLine) {
        this.driverClass = driverClass;
        toNext(false);
    }

    @Override
    public boolean isTakeGoods() {
        // A missing extra yields null, and "1".equals(null) is false, so non-goods is the default.
        return "1".equals(getIntent().getStringExtra("KEY_IS_BRING_GOODS"));
    }

    @Override
    public void toLineInfoPage(DriverClass driverClass) {
        // Opens the line details using the chosen class's own lineId.
        Intent it = new Intent(this, Inter2_7LinInfoActivity.class);
        it.putExtra("lineId", driverClass.getLineId());
        startActivity(it);
    }


    /**
     * 通过路线查询班次(规则2)
     *
     * @param lineId
     * @param startStationId
     * @param endStationId
     */
    private void getDriverClassesByLineGen2(String lineId, String startStationId, String endStationId) {
        HashMap<String, String> map = new HashMap<>();
        // isGoodsOrder is sent as "1" or "0", and the page size is fixed at 10.
        map.put("isGoodsOrder", isTakeGoods() ? "1" : "0");
        map.put("lineId", lineId);
        map.put("needRange", range);
        map.put("pageNo", String.valueOf(pageNO));
        map.put("pageSize", String.valueOf("10"));
        // The page is captured before the asynchronous call. On success pageNO is restored to it
        // before afterGetData, so the page-1 clear check matches the page this response answers,
        // even if pageNO changed meanwhile.
        final int requestPage = pageNO;
        map.put("personNum", String.valueOf(personNum));
        map.put("startTime", String.valueOf(ts));
        map.put("startStationId", startStationId);
        map.put("endStationId", endStationId);
        HttpUtil.gainInstance(1).post("https://userapi.carpool.example/rest/api/pooling/line/getDriverClassesByLineGen2", map, "", new HttpUtil.CallBack() {
            @Override
            public void success(String data, String sMessage) {
                dismissLoading();
                pageNO = requestPage;
                afterGetData(data);
            }

            @Override
            public void error(String exception, String eMessage) {
                // On failure the loading dialog is dismissed and the refresh indicators stop. The
                // list keeps its previous contents.
                dismissLoading();
                refreshComplete();
            }
        });
    }


    private void afterGetData(String json) {
        // Lists change only when the response reports success with statusCode 0. The refresh
        // indicators stop either way.
        DriverClassBean data = JsonUtils.fromJsonToO(json.toString(), DriverClassBean.class);
        if (data.isSuccess() && data.getStatusCode() == 0) {
            DriverClassBean.ClassData result = data.getData();
            List<DriverClass> driverClassList = result.getDriverClassList();
            List<DriverClass> recommendedDriverClassList = result.getRecommendedDriverClassList();
            // Page 1 replaces the lists and later pages append. For example, 10 items on page 1
            // leave 10 items and pageNO 2; a load-more returning 4 leaves 14 items and pageNO 3.
            if (pageNO == 1) {
                this.driverClassList.clear();
                this.recommendedDriverClassList.clear();
            }
            this.driverClassList.addAll(driverClassList);
            this.recommendedDriverClassList.addAll(recommendedDriverClassList);
            inter2ConfirmTravelAdapter.updateData(this.driverClassList, this.recommendedDriverClassList);
            // The page advances only after a successful response, so a failed load-more repeats
            // the same page.
            pageNO++;
        }
        refreshComplete();
    }

    /**
     * 未选路线的时候数据请求
     * 通过未选路线查询班次（规则2）
     */
    private void noLineRequest() {
        HashMap<String, String> map = new HashMap<>();
        map.put("startTime", String.valueOf(ts));
        map.put("needRange", range);
        map.put("personNum", String.valueOf(personNum));
        // Both points pass through AMapPresenter.gd2BdLng, and the resulting getWgLat and getWgLon
        // values are sent.
        Gps gps = AMapPresenter.gd2BdLng(startLatLng.latitude, startLatLng.longitude);
        map.put("pickupLat", String.valueOf(gps.getWgLat()));
        map.put("pickupLng", String.valueOf(gps.getWgLon()));
        // Only the destination address text is sent; the start address is not included.
        map.put("sendAddress", endPos);
        Gps gpsEnd = AMapPresenter.gd2BdLng(endLatLng.latitude, endLatLng.longitude);
        map.put("sendLng", String.valueOf(gpsEnd.getWgLon()));
        map.put("sendLat", String.valueOf(gpsEnd.getWgLat()));
        map.put("pageNo", String.valueOf(pageNO));
        map.put("pageSize", "10");
        final int requestPage = pageNO;
        map.put("isGoodsOrder", isTakeGoods() ? "1" : "0");
        HttpUtil.gainInstance(1).post("https://userapi.carpool.example/rest/api/pooling/line/getDriverClassesByAddress", map, "", new HttpUtil.CallBack() {
            @Override
            public void success(String data, String sMessage) {
                dismissLoading();
                // Logs the raw response before parsing.
                ILog.p(data);
                pageNO = requestPage;
                afterGetData(data);
            }

            @Override
            public void error(String exception, String eMessage) {
                dismissLoading();
                ToastHelper.showToast(exception);
                // Unlike the by-line query, this shows the error text.
                refreshComplete();
            }
        });
    }

    private void refreshData() {
        // The lists are created on a page-1 request, before any response, so afterGetData can
        // clear and fill them.
        if (pageNO == 1) {
            if (driverClassList == null) {
                driverClassList = new ArrayList<>();
            }
            if (recommendedDriverClassList == null) {
                recommendedDriverClassList = new ArrayList<>();
            }
        }

        // The address query reads both coordinates, so it needs startLatLng and endLatLng to be
        // set.
        if (!TextUtils.isEmpty(lineId)) {
            getDriverClassesByLineGen2(lineId, startStationId, endStationId);
        } else {
            noLineRequest();
        }
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring lineId keeps the same query type as before; it overrides the value read from
        // the intent in onCreate.
        lineId = savedInstanceState.getString("KEY_LINE_ID");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The line and station ids are saved under the same keys the intent uses.
        outState.putString("KEY_LINE_ID", lineId);
        outState.putString("KEY_START_STATION_ID", startStationId);
        outState.putString("KEY_END_STATION_ID", endStationId);
    }

    @Override
    public void clickConfirmPerson() {
        choicePersonView.disMissView();
        // The confirmed count replaces personNum, updates the label, and triggers a reload from
        // page 1.
        personNum = choicePersonView.getCurrentNum();
        inter_ren.setText(String.valueOf(personNum) + "人");
        pageNO = 1;
        refreshData();
    }

    @Override
    public void clickClosePersonView() {
        choicePersonView.disMissView();
    }

    @Override
    public void clickTimeConfirm(String range, String showTime, String initialDate, long time) {
        choiceTimeview.disMissView();
        // The picked range and time replace the query fields, the label is updated, and the list
        // reloads from page 1.
        this.range = range;
        ts = time;
        inter_chengche_time.setText(showTime);
        pageNO = 1;
        refreshData();
    }

    @Override
    public void clickClose(String range, String showTime, String initialDate, long time) {
        // Closing ignores the passed values and only hides the picker.
        choiceTimeview.disMissView();
    }
}
