/*
 * Lets the passenger search for a place by typed text and save it as their home or company
 * address. Each text change in the input field starts an asynchronous AMap POI search within a
 * city taken from the launching intent. onPoiSearched refills the shared mData list that backs the
 * RecyclerView adapter. Tapping a result row, or one of its sub-POI labels, goes through
 * setResultData, which sets the activity result and posts the place to the home or company request
 * chosen by the selecttype extra. The screen closes only when that request succeeds.
 */
package com.soldebex.app.user.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.SubPoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseTranspanrentActivity;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.map.moudle.Gps;
import com.soldebex.app.user.map.util.CoordUtil;
import com.soldebex.app.user.travel.adapter.SelectionPositionAdapter;
import com.soldebex.app.user.travel.bean.RequestSetCompanyAddressBean;
import com.soldebex.app.user.travel.bean.RequestSetHomeAddressBean;
import com.soldebex.app.user.util.AppManager;
import com.soldebex.app.user.util.StatusBarCompatUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:选择位置搜索
 */
public class SelectHomePositionActivity extends BaseTranspanrentActivity implements View.OnClickListener, PoiSearch.OnPoiSearchListener {
    private EditText etInput;
    private RecyclerView recyc_select_list;
    private SelectionPositionAdapter selectionPositionAdapter;
    /**
     * One list shared by the adapter and both click listeners; onPoiSearched clears and refills it
     * in place, so a clicked position indexes the row shown on screen.
     */
    private List<PoiItem> mData;
    /**
     * Page index passed to every query; nothing in this class changes it, so each search asks for
     * page 0.
     */
    private int currentPage = 0;
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    /**
     * 1 means home and 2 means company, read from the intent with 1 as the default; any other
     * value sets no title and sends no save request.
     */
    private int selecttype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompatUtils.setStatusBarLightMode(this,ContextCompat.getColor(this, R.color.color_white));
        setContentView(R.layout.travel_activity_select_homeposition);
        AppManager.getAppManager().addActivity(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        selecttype=getIntent().getIntExtra("selecttype",1);
        etInput = findViewById(R.id.et_input_addr);
        recyc_select_list = findViewById(R.id.recyc_select_list);
        recyc_select_list.setHasFixedSize(true);
        recyc_select_list.setLayoutManager(new LinearLayoutManager(SelectHomePositionActivity.this));
        // Each is created only if absent; onPoiSearched has the same guards, so whichever runs
        // first builds them and the other reuses them.
        if (null == mData){
            mData = new ArrayList<>();
        }
        if (null == selectionPositionAdapter){
            selectionPositionAdapter = new SelectionPositionAdapter(R.layout.item_select_position_layout, mData);
            selectionPositionAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The size guard ignores clicks while the list is empty; position comes from
                    // the adapter and indexes the same mData list.
                    if (null != mData && mData.size()>0){
                        PoiItem item = mData.get(position);
                        setResultData(item.getTitle(),item.getCityName(),item.getLatLonPoint().getLatitude(),item.getLatLonPoint().getLongitude(),item.getPoiId());
                    }
                }
            });
            selectionPositionAdapter.setOnLableClickListener(new SelectionPositionAdapter.OnLableClickListener() {
                @Override
                public void addOnLableClickListener(PoiItem poiItem, SubPoiItem subPoiItem) {
                    // A sub-POI label supplies its own title, point and id, but the city comes
                    // from its parent PoiItem.
                    setResultData(subPoiItem.getTitle(),poiItem.getCityName(),subPoiItem.getLatLonPoint().getLatitude(),subPoiItem.getLatLonPoint().getLongitude(),subPoiItem.getPoiId());
                }
            });
        }
        recyc_select_list.setAdapter(selectionPositionAdapter);
        ImageView btn_cancel = findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Title and hint follow selecttype; for other values the layout's defaults stay.
        if(selecttype==1){
            setTitle(getResources().getString(R.string.edit_homeaddress));
            etInput.setHint(getResources().getText(R.string.input_homeaddress));
        }else if(selecttype==2){
            setTitle(getResources().getString(R.string.edit_comepanyaddress));
            etInput.setHint(getResources().getText(R.string.input_companyaddress));
        }
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing all text starts no search, so the last results stay listed.
                if (s.length() <= 0) {
                    return ;
                }
                // The city extra is read again on every keystroke; when it is missing or empty, a
                // fixed default city is searched instead.
                String city = getIntent().getStringExtra("city");
                if (TextUtils.isEmpty(city)) {
                    searchPoi(s.toString() ,"保定市");
                } else {
                    searchPoi(s.toString() ,city);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 开始进行poi搜索
     */
    private void searchPoi(String title ,String city) {
        // A fresh query and PoiSearch are built for each call. Each asks for up to 15 items,
        // includes sub-POIs so the adapter can show labels, sorts them by distance and uses the
        // "all" extensions.
        query = new PoiSearch.Query(title, "", city);
        query.setPageSize(15);// 设置每页最多返回多少条poiItem
        query.setPageNum(currentPage);
        query.requireSubPois(true);// 是否获取POI的子POI列表
        query.setDistanceSort(true);// 设置是否按距离排序
        query.setExtensions("all");
        try {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();// 异步搜索
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 把搜索结果传到主界面撒点
     * @param title
     * @param city
     * @param latitude
     * @param longitude
     */
    private void setResultData(String title ,String city ,double latitude ,double longitude ,String poiid) {
        // The name is sent twice, as position and poiName, along with the coordinates, city and
        // POI id. The result is set with RESULT_OK before the save request goes out, so the caller
        // receives it whenever the activity closes.
        Intent re_intent = new Intent();
        re_intent.putExtra("position" ,title);
        re_intent.putExtra("latitude",latitude);
        re_intent.putExtra("longitude" ,longitude);
        re_intent.putExtra("city" ,city);
        re_intent.putExtra("poiId" ,poiid);
        re_intent.putExtra("poiName" ,title);
        setResult(RESULT_OK ,re_intent);
        // Only the save request closes the screen: finish runs in its success callback and nowhere
        // here.
        if(selecttype==1){
            setPassengerUserHome(city,title,latitude,longitude,poiid);//设置乘客家庭位置
        }else if(selecttype==2){
            setPassengerUserCompany(city,title,latitude,longitude,poiid);//设置乘客公司位置
        }
        // Hides the soft keyboard; any exception from the service lookup or the call is only
        // printed.
        try {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /***
     * 设置乘客家庭位置
     */
    private void setPassengerUserHome(String city,String positionName ,double lat, double lng ,String poiid) {
        // The POI coordinates pass through CoordUtil.gd2BdLng, and the returned Gps's getWgLat and
        // getWgLon values are sent as strings; positionName fills two fields of the request bean.
        final Gps wgLat = CoordUtil.gd2BdLng(lat,lng);
        EasyHttp.post(this)
                .api(new RequestSetHomeAddressBean(city,positionName, String.valueOf(wgLat.getWgLat()), String.valueOf(wgLat.getWgLon()),poiid,positionName))
                .request(new OnHttpListener<ResponseBaseData<RequestSetHomeAddressBean.DataBean>>() {

                    @Override
                    public void onSucceed(ResponseBaseData<RequestSetHomeAddressBean.DataBean> result) {
                        // Closing here delivers the result already set in setResultData.
                        finish();
                    }

                    // On failure nothing runs, so the screen stays open and the user can pick
                    // again.
                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }
    /***
     * 设置乘客公司位置
     */
    private void setPassengerUserCompany(String city,String positionName ,double lat, double lng,String poiid) {
        // Same flow as setPassengerUserHome, but with the company request bean.
        final Gps wgLat = CoordUtil.gd2BdLng(lat,lng);
        EasyHttp.post(this)
                .api(new RequestSetCompanyAddressBean(city,positionName, String.valueOf(wgLat.getWgLat()), String.valueOf(wgLat.getWgLon()),poiid,positionName))
                .request(new OnHttpListener<ResponseBaseData<RequestSetCompanyAddressBean.DataBean>>() {

                    @Override
                    public void onSucceed(ResponseBaseData<RequestSetCompanyAddressBean.DataBean> result) {
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // These guards mirror initView, so this callback never touches a null list or adapter.
        if (null == mData){
            mData = new ArrayList<>();
        }
        if (null == selectionPositionAdapter){
            selectionPositionAdapter = new SelectionPositionAdapter(R.layout.item_select_position_layout, mData);
        }
        // On an error code or a null result, the previous list is left as it was.
        if (i != AMapException.CODE_AMAP_SUCCESS || null == poiResult) {
            return;
        }
        // The list is cleared and refilled in place, not replaced, because the listeners read this
        // same list. For example, a result of 15 POIs makes rows 0 to 14 map to mData indexes 0 to
        // 14.
        mData.clear();
        mData.addAll(poiResult.getPois());
        // setList receives the same list the adapter was built with, and notifyDataSetChanged then
        // redraws every row.
        selectionPositionAdapter.setList(mData);
        selectionPositionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}
