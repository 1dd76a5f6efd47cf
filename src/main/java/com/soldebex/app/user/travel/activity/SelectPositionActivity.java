/*
 * Lets the user pick a trip point and returns it to the caller as position, latitude, longitude,
 * city, poiId and poiName extras. The list first shows the saved search history. Each keystroke
 * starts an asynchronous POI search in the city shown on the label, and onPoiSearched replaces the
 * list contents. Tapping a result or a sub-POI label returns that place and records it in history.
 * Home and company shortcuts are filled from the server on every resume and from setter-screen
 * results. They either return the saved address at once or open SelectHomePositionActivity to set
 * one. The city label opens CityActivity.
 */
package com.soldebex.app.user.travel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.SubPoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseTranspanrentActivity;
import com.soldebex.app.user.activity.home.bean.RequestPassengerUserInfoBean;
import com.soldebex.app.user.businesscar.activity.CityActivity;
import com.soldebex.app.user.businesscar.moudle.city.City;
import com.soldebex.app.user.core.utils.Report;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.map.util.CoordUtil;
import com.soldebex.app.user.travel.adapter.SelectionPositionAdapter;
import com.soldebex.app.user.travel.util.HistorySearchPoiHelper;
import com.soldebex.app.user.util.AppCache;
import com.soldebex.app.user.util.AppManager;
import com.soldebex.app.user.util.StatusBarCompatUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 目的地选择页面
 */
public class SelectPositionActivity extends BaseTranspanrentActivity implements View.OnClickListener, PoiSearch.OnPoiSearchListener {
    private RecyclerView recyc_select_list;
    private SelectionPositionAdapter selectionPositionAdapter;
    /**
     * Backing list shared with the adapter. It starts as the saved search history, and each
     * successful POI search replaces its contents in place, so a click position indexes both.
     */
    private List<PoiItem> mData;
    /**
     * History snapshot read once in initView and used only to seed mData.
     */
    private List<PoiItem> suggest;
    private LinearLayout rl_selectposition,rl_selectpositioncompany;
    /**
     * Home and company coordinates. They stay null until the server profile or a setter screen
     * result fills them, and they are read when a shortcut returns its saved address.
     */
    private LatLng homeLatlng,companyLatlng;
    private String homeposition,companyposition;
    private ImageView write_homeaddress,write_companyaddress;
    /**
     * Set from the intent or the located city, replaced by a city picked in CityActivity, and
     * passed as the city extra to the home and company setter screens.
     */
    private String cityForCurrent;//当前城市
    private String homePoiId,companyPoiId;
    private AppCompatTextView select_companyvalue;
    private AppCompatTextView select_homevalue;
    /**
     * Request codes that onActivityResult uses to tell the setters and the city picker apart; any
     * code other than the city code is handled as an address result.
     */
    private final int REQUEST_HOME = 4321;
    private final int REQUEST_COMPANY = 5321;
    private final int REQUEST_CHOICE_CITY = 1002;
    private int type;//0上车 1下车
    private ViewGroup ll_city;
    private AppCompatTextView tv_city;
    private EditText etInput;
    private ImageView btn_cancel;
    /**
     * Main-address strings from the server. The shortcuts return them as the city extra, and they
     * are compared against the detail address to decide whether a label gets filled.
     */
    private String cityHomeStr = "";
    private String cityCompanyStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompatUtils.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white));
        StatusBarCompatUtils.addWhiteView(this, ContextCompat.getColor(this, R.color.color_white));
        setContentView(R.layout.travel_activity_select_position);
        // Registered with the app-wide activity stack; onDestroy removes it again.
        AppManager.getAppManager().addActivity(this);
        // Intent data must be read before initView, which uses type to choose the title and hint.
        getIntentData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    private void getIntentData() {
        // An empty or absent city extra falls back to the city of the last location held by the
        // application.
        cityForCurrent = getIntent().getStringExtra("city");
        if (TextUtils.isEmpty(cityForCurrent)){
            cityForCurrent = LocationApplication.getInstance().getAMapLocation().getCity();
        }
        // Defaults to 0 when the extra is absent.
        type = getIntent().getIntExtra("type",0);
    }

    private void initView() {
        etInput = findViewById(R.id.et_input_addr);
        rl_selectposition = findViewById(R.id.rl_selectposition);
        rl_selectpositioncompany = findViewById(R.id.rl_selectpositioncompany);
        write_companyaddress = findViewById(R.id.write_companyaddress);
        write_homeaddress = findViewById(R.id.write_homeaddress);
        select_homevalue = findViewById(R.id.select_homevalue);
        select_companyvalue = findViewById(R.id.select_companyvalue);
        tv_city = findViewById(R.id.tv_city);
        btn_cancel = findViewById(R.id.btn_cancel);
        ll_city = findViewById(R.id.ll_city);
        recyc_select_list = findViewById(R.id.recyc_select_list);
        recyc_select_list.setHasFixedSize(true);
        recyc_select_list.setLayoutManager(new LinearLayoutManager(this));
        //判断是否显示输入过的地址
        if (mData==null) {
            // Seeded with history so the list shows past picks before the user types; a null or
            // empty history leaves it empty.
            mData = new ArrayList<>();
            suggest = HistorySearchPoiHelper.getInstance().getHistoryList();
            if ((suggest != null) && (suggest.size()>0)) {
                mData.addAll(suggest);
            }
        }
        if (selectionPositionAdapter == null) {
            // The adapter wraps mData itself, so later in-place changes to mData show up after a
            // notify.
            selectionPositionAdapter = new SelectionPositionAdapter(R.layout.item_select_position_layout,mData);
            selectionPositionAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // position indexes mData. The chosen POI's title, city, coordinates and id
                    // become the result, and the POI is written to the search history.
                    if (mData != null && mData.size()>0){
                        PoiItem poiItem = mData.get(position);
                        setResultData(poiItem.getTitle(),poiItem.getCityName(),poiItem.getLatLonPoint().getLatitude(),poiItem.getLatLonPoint().getLongitude(),poiItem.getPoiId());
                        HistorySearchPoiHelper.getInstance().putHistoryPoi(poiItem);
                    }
                }
            });
            selectionPositionAdapter.setOnLableClickListener(new SelectionPositionAdapter.OnLableClickListener() {
                @Override
                public void addOnLableClickListener(PoiItem poiItem, SubPoiItem subPoiItem) {
                    // A sub-POI label returns the sub-POI's title, coordinates and id but the
                    // parent's city, and it is the parent POI, not the sub-POI, that goes into
                    // history.
                    setResultData(subPoiItem.getTitle(),poiItem.getCityName(),subPoiItem.getLatLonPoint().getLatitude(),subPoiItem.getLatLonPoint().getLongitude(),subPoiItem.getPoiId());
                    HistorySearchPoiHelper.getInstance().putHistoryPoi(poiItem);
                }
            });
        }
        recyc_select_list.setAdapter(selectionPositionAdapter);
        rl_selectpositioncompany.setOnClickListener(this);
        write_companyaddress.setOnClickListener(this);
        write_homeaddress.setOnClickListener(this);
        rl_selectposition.setOnClickListener(this);
        ll_city.setOnClickListener(this);
        // The drop-off title is the default. Only type 0 swaps in the pick-up title and hint; a
        // type other than 0 or 1 keeps the default title and the existing hint.
        setTitle(getResources().getString(R.string.select_getoffsite));
        if (type == 0){
            etInput.setHint(getResources().getText(R.string.where_are_u));
            setTitle(getResources().getString(R.string.select_getonsite));
        }else if (type == 1){
            etInput.setHint(getResources().getText(R.string.where_to_go));
        }

        // Uses hasExtra rather than an emptiness test, so an empty city extra shows an empty label
        // even though cityForCurrent fell back to the located city.
        if (getIntent().hasExtra("city")) {
            tv_city.setText(getIntent().getStringExtra("city"));
        } else {
            tv_city.setText(LocationApplication.getInstance().getAMapLocation().getCity());
        }

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field starts no search, so the list keeps its last contents.
                if (s.length() <= 0)
                    return;
                // The city label's display name is passed as the search city.
                String cityName = String.valueOf(tv_city.getText()).trim();
                // An empty label falls back to a fixed city name for the search.
                if (TextUtils.isEmpty(cityName)) {
                    searchPoi(s.toString(),"保定市");
                } else {
                    searchPoi(s.toString(), cityName);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    /**
     * Each query asks for this page; it starts at 0 and this class does not change it.
     */
    private int currentPage = 0;

    /**
     * 输入查询
     *
     * @param key
     */
    private void searchPoi(String key, String city) {
        // Every keystroke builds a new query and search object, and results arrive through
        // onPoiSearched on this activity.
        query = new PoiSearch.Query(key, "", city);
        query.setPageNum(15);// 设置查询页码
        query.setPageNum(currentPage);// 设置查询页码
        // Sub-POIs are requested so they are available to the label click handler; results are
        // sorted by distance, and extensions "all" asks for the detailed form.
        query.requireSubPois(true);
        query.setDistanceSort(true);
        query.setExtensions("all");
        // If the search object cannot be created, the exception is only printed and the list is
        // left as it is.
        try {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    private void setResultData(String positionStr,String cityStr,double latitude,double longitude,String poiId) {
        // Both position and poiName carry positionStr, matching the extras the home and company
        // shortcuts return.
        Intent intent1 = new Intent();
        intent1.putExtra("position", positionStr);
        intent1.putExtra("latitude", latitude);
        intent1.putExtra("longitude", longitude);
        intent1.putExtra("city", cityStr);
        intent1.putExtra("poiId", poiId);
        intent1.putExtra("poiName", positionStr);
        setResult(RESULT_OK, intent1);
        try {
            // The keyboard is hidden before finish; a failure here is printed and does not block
            // the result.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0); //强制隐藏键盘
        }catch (Exception e){
            e.printStackTrace();
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including after a setter screen returns. Once the request
        // completes, server values can overwrite those that onActivityResult just stored.
        getPassengerUserInfo();
    }


    /**
     * 获取乘客首页信息
     */
    private void getPassengerUserInfo() {
        EasyHttp.post(this)
                .api(new RequestPassengerUserInfoBean())
                .request(new OnHttpListener<ResponseBaseData<RequestPassengerUserInfoBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestPassengerUserInfoBean.DataBean> dataBeanResponseBaseData) {
                        // Only errorCode 0 is used; other codes and failed requests leave the
                        // current fields and labels as they are.
                        if (dataBeanResponseBaseData.getErrorCode() == 0) {
                            if (dataBeanResponseBaseData.getData().getHome() != null){
                                String homeLatitude = dataBeanResponseBaseData.getData().getHome().getLatitude();
                                String homeLongitude = dataBeanResponseBaseData.getData().getHome().getLongitude();
                                homeposition = dataBeanResponseBaseData.getData().getHome().getDetailAddress();
                                cityHomeStr = dataBeanResponseBaseData.getData().getHome().getMainAddress();
                                homePoiId = dataBeanResponseBaseData.getData().getHome().getPoiId();
                                // Coordinates arrive as strings and are converted with
                                // CoordUtil.bd2GdLng before being stored.
                                homeLatlng = CoordUtil.bd2GdLng(Double.parseDouble(homeLatitude),Double.parseDouble(homeLongitude),getApplicationContext());
                                Logger.w("接口返回设置1");
                                // The label is filled only when the detail address differs from
                                // the main address. When they match, the label keeps its current
                                // text, yet the fields above are still updated.
                                if (!homeposition.equals(cityHomeStr)){
                                    select_homevalue.setText(homeposition);
                                }
                            }
                            if (dataBeanResponseBaseData.getData().getCompany() != null){
                                String compamyLatitude = dataBeanResponseBaseData.getData().getCompany().getLatitude();
                                String companyLongitude = dataBeanResponseBaseData.getData().getCompany().getLongitude();
                                companyposition = dataBeanResponseBaseData.getData().getCompany().getDetailAddress();
                                cityCompanyStr = dataBeanResponseBaseData.getData().getCompany().getMainAddress();
                                companyPoiId = dataBeanResponseBaseData.getData().getCompany().getPoiId();
                                companyLatlng = CoordUtil.bd2GdLng(Double.parseDouble(compamyLatitude),Double.parseDouble(companyLongitude),getApplicationContext());
                                Logger.w("接口返回设置2");
                                // Same rule as for home; the early return only ends the callback,
                                // since nothing follows it.
                                if (companyposition.equals(cityCompanyStr)){
                                    return;
                                }
                                select_companyvalue.setText(companyposition);
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
    }


    @Override
    public void onClick(View v) {
        // Each id is checked in turn, and a view matches at most one branch.
        if (v.getId() == R.id.ll_city) {
            Intent intent = new Intent(this, CityActivity.class);
            City currentCity = new City();
            // Without a located city, the cached home city and its code are written into the
            // shared location object, so other readers of it see them too. A cached name lacking
            // the trailing 市 gets it appended.
            if (TextUtils.isEmpty(LocationApplication.getInstance().getAMapLocation().getCity())) {
                String homeCity = AppCache.getStringData("KEY_HOME_CITY", "");
                if (!TextUtils.isEmpty(homeCity) && !homeCity.endsWith("市")) {
                    homeCity = homeCity + "市";
                }
                String cityCode = AppCache.getStringData("KEY_HOME_CITY_CODE", "");
                LocationApplication.getInstance().
                        getAMapLocation().setCity(homeCity);
                LocationApplication.getInstance().getAMapLocation().setCityCode(cityCode);
            }
            // The picker receives the current city as a City object, and its choice comes back
            // under REQUEST_CHOICE_CITY.
            currentCity.setCityCode(LocationApplication.getInstance().getAMapLocation().getCityCode());
            currentCity.setCityName(LocationApplication.getInstance().getAMapLocation().getCity());
            intent.putExtra("currentCity", currentCity);
            startActivityForResult(intent, REQUEST_CHOICE_CITY);
        }
        if (v.getId() == R.id.rl_selectposition){
            // A label still showing the placeholder string means no home address is known, so the
            // setter screen opens; otherwise the saved home address is returned at once.
            if (select_homevalue.getText().toString().equals(getResources().getString(R.string.setting_homeaddress))){
                Intent intent = new Intent(this,SelectHomePositionActivity.class);
                intent.putExtra("selecttype",1);
                intent.putExtra("city",cityForCurrent);
                startActivityForResult(intent, REQUEST_HOME);
                Report.getInstance().bpForCounter("Modify_the_location_of_the_home","");
            }else{
                Intent intent1 = new Intent();
                intent1.putExtra("position", homeposition);
                // homeLatlng is filled by the server callback or a setter result, and the label
                // check above gates this path.
                intent1.putExtra("latitude", homeLatlng.latitude);
                intent1.putExtra("longitude", homeLatlng.longitude);
                intent1.putExtra("city", cityHomeStr);
                intent1.putExtra("poiId", homePoiId);
                intent1.putExtra("poiName", homeposition);
                setResult(RESULT_OK, intent1);
                finish();
            }

        }
        if (v.getId() == R.id.rl_selectpositioncompany){
            if (select_companyvalue.getText().toString().equals(getResources().getString(R.string.setting_companyaddress))){
                Intent intent = new Intent(this,SelectHomePositionActivity.class);
                intent.putExtra("selecttype",2);
                intent.putExtra("city",cityForCurrent);
                startActivityForResult(intent, REQUEST_COMPANY);
                Report.getInstance().bpForCounter("Modify_the_location_of_the_company","");
            }else{
                // Same result extras as setResultData, built from the saved company fields.
                Intent intent1 = new Intent();
                intent1.putExtra("position", companyposition);
                intent1.putExtra("latitude", companyLatlng.latitude);
                intent1.putExtra("longitude", companyLatlng.longitude);
                intent1.putExtra("city", cityCompanyStr);
                intent1.putExtra("poiId", companyPoiId);
                intent1.putExtra("poiName", companyposition);
                setResult(RESULT_OK, intent1);
                finish();
            }

        }
        if (v.getId() == R.id.header_left_btn){
            finish();
        }
        // The edit icons open the setter whether or not an address is saved; selecttype 1 is home
        // and 2 is company, matching the shortcut branches.
        if (v.getId() == R.id.write_homeaddress){
            Intent intent = new Intent(this,SelectHomePositionActivity.class);
            intent.putExtra("selecttype",1);
            intent.putExtra("city",cityForCurrent);
            startActivityForResult(intent, REQUEST_HOME);
            Report.getInstance().bpForCounter("Modify_the_location_of_the_home","");
        }
        if (v.getId() == R.id.write_companyaddress){
            Intent intent = new Intent(this,SelectHomePositionActivity.class);
            intent.putExtra("selecttype",2);
            intent.putExtra("city",cityForCurrent);
            startActivityForResult(intent, REQUEST_COMPANY);
            Report.getInstance().bpForCounter("Modify_the_location_of_the_company","");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A chosen city replaces both the label and cityForCurrent, so later searches and setter
        // launches use it; a cancelled picker changes nothing.
        if (requestCode == REQUEST_CHOICE_CITY) {
            if (resultCode == RESULT_OK && data != null && null != data.getExtras()) {
                String selectName = data.getExtras().getString("selectName");
                cityForCurrent = selectName;
                tv_city.setText(selectName);
            }
        } else {
            // A missing latitude or longitude reads as 0.0 from the Bundle.
            if (resultCode == RESULT_OK) {
                String position = data.getExtras().getString("position");
                String poiId = data.getExtras().getString("poiId");
                // Stored as returned, without the conversion the server path applies.
                LatLng latLng = new LatLng(data.getExtras().getDouble("latitude"),data.getExtras().getDouble("longitude"));
                if (requestCode == REQUEST_HOME){
                    // An empty position returns early, so the saved address and label stay as they
                    // were.
                    if (TextUtils.isEmpty(position)){
                        return;
                    }
                    homeposition = position;
                    homeLatlng = latLng;
                    homePoiId =poiId;
                    Logger.w("返回设置1");
                    select_homevalue.setText(homeposition);
                }else if (requestCode == REQUEST_COMPANY){
                    if (TextUtils.isEmpty(position)){
                        return;
                    }
                    companyposition = position;
                    companyPoiId =poiId;
                    companyLatlng = latLng;
                    Logger.w("返回设置2");
                    select_companyvalue.setText(companyposition);
                }


            }

        }

    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // These guards let the callback work even if mData or the adapter has not been created
        // yet.
        if (mData==null) {
            mData = new ArrayList<>();
        }
        if (selectionPositionAdapter==null) {
            selectionPositionAdapter = new SelectionPositionAdapter(R.layout.item_select_position_layout,mData);
        }
        // A null result or a non-success code leaves the list as it was, whether that is history
        // or earlier results.
        if (poiResult == null || i != AMapException.CODE_AMAP_SUCCESS) {
            return;
        }
        // The list is cleared and refilled in place rather than replaced, since the click handler
        // indexes mData.
        mData.clear();
        mData.addAll(poiResult.getPois());
        selectionPositionAdapter.setList(mData);
        selectionPositionAdapter.notifyDataSetChanged();


    }
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
