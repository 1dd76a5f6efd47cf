/*
 * Lets the user choose a home address (selecttype 1) or a company address (selecttype 2). It
 * starts from a location list held by the application, and runs a POI keyword search each time the
 * input text changes. Search results reach searched, which replaces suggest and the list adapter
 * together, because item clicks read suggest by position. A row click, or a sub-place pick
 * reported by the adapter, goes to setResultData. That method sets the activity result, then posts
 * the place to the home or company endpoint, whose success callback finishes the activity.
 */
package com.brisalor.user.travel.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.soldebex.app.user.map.AMapPresenter;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.SubPoiItem;
import com.soldebex.app.user.map.moudle.Gps;
import com.soldebex.app.user.map.util.PoiSearchUtil;
import com.android.volley.VolleyError;
import com.brisalor.user.R;
import com.brisalor.user.activity.base.BaseTranspanrentActivity;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.travel.adapter.PositionItemAdapter;
import com.brisalor.user.util.AppManager;
import com.brisalor.user.util.LogUtils;
import com.brisalor.user.util.StatusBarCompatUtils;
import com.brisalor.user.util.ToastHelper;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 设置家、公司地址界面
 *
 */
public class SelectHomePositionActivity extends BaseTranspanrentActivity implements View.OnClickListener, PoiSearchUtil.Callback, PositionItemAdapter.CallBack {
    private SharedPreferences sp;
    private EditText etInput;   //地址输入
    private PositionItemAdapter adapter;
    private ListView listView;
    /**
     * The application's preset location list, shown before any search has run.
     */
    private List<Tip> ordinaryLocs;
    private ViewGroup content;

    /**
     * 1 家
     * 2 公司
     */
    private int selecttype;
    /**
     * The list backing the current adapter; it must always match what the ListView shows, because
     * item clicks index into it.
     */
    private List<Tip> suggest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked on every API level except 26 (O), where the requested orientation is
        // left alone.
        if(Build.VERSION.SDK_INT!=Build.VERSION_CODES.O){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        StatusBarCompatUtils.setStatusBarLightMode(this, ContextCompat.getColor(SelectHomePositionActivity.this, R.color.color_white));
        setContentView(R.layout.travel_activity_select_homeposition);
        AppManager.getAppManager().addActivity(this);
        // Must run after setContentView, because it looks up views from this layout.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        content = (ViewGroup) findViewById(R.id.content);
        listView = (ListView) findViewById(R.id.lv_positions);
        etInput = (EditText) findViewById(R.id.et_input_addr);
        // A missing extra defaults to 1, so the screen acts as the home picker.
        selecttype = getIntent().getIntExtra("selecttype", 1);
        ImageView btnCancel = (ImageView) findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                SelectHomePositionActivity.this.finish();
            }
        });
        // Any value other than 1 or 2 leaves the default title and hint, and later makes
        // setResultData send no request.
        if (selecttype == 1) {
            setTitle(getResources().getString(R.string.edit_homeaddress));
            etInput.setHint(getResources().getText(R.string.input_homeaddress));
        } else if (selecttype == 2) {
            setTitle(getResources().getString(R.string.edit_comepanyaddress));
            etInput.setHint(getResources().getText(R.string.input_companyaddress));
        }
        ordinaryLocs = LocationApplication.getInstance().getDotBeanList();
        // Both fields point at the same list, so a click before any search picks from the preset
        // locations.
        suggest = ordinaryLocs;
        adapter = new PositionItemAdapter(this, ordinaryLocs, selecttype, this);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        //输入查询
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field starts no search, so the list keeps its last results.
                if (s.length() <= 0) {
                    return;
                }

                // The city extra is read on every keystroke. When it is absent, the search uses a
                // fixed default city name.
                String city = getIntent().getStringExtra("city");
                if (city == null) {
                    PoiSearchUtil.gainInstance().search(s.toString(), "保定", SelectHomePositionActivity.this::searched, getApplicationContext());
                } else {
                    PoiSearchUtil.gainInstance().search(s.toString(), city, SelectHomePositionActivity.this::searched, getApplicationContext());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The Tip name is passed as both the position and the main address. The city is
                // sent as an empty string.
                Tip tip = suggest.get(position);
                setResultData(view, tip.getName(), tip.getName(), tip.getPoint().getLatitude(), tip.getPoint().getLongitude(), "");
            }
        });
    }

    /**
     * The result intent is set before the server call. Finishing happens only in the request's
     * success callback, so after a network error the activity stays open with RESULT_OK already
     * set.
     */
    private void setResultData(View view, String position, String mainAddress, double latitude, double longitude, String city) {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("city", city);
        setResult(RESULT_OK, intent);
        // Routes to the endpoint that matches the picker mode; for other selecttype values only
        // the result intent is set.
        if (selecttype == 1) {
            setPassengerUserHome(mainAddress, position, latitude, longitude);
        } else if (selecttype == 2) {
            setPassengerUserCompany(mainAddress, position, latitude, longitude);
        }
        // The tapped view's window token is used to dismiss the soft keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); // 得到InputMethodManager的实例
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void searched(List<Tip> result) {
        // A null or empty result is ignored, so the previous suggestions stay on screen.
        if (result == null || result.size() == 0) return;
        // Copies the result into a fresh list and drops null entries. This keeps every position
        // clicked in the list mapped to a real Tip.
        suggest = new ArrayList<>();
        for (Tip pgwHotAreaBean : result) {
            if (pgwHotAreaBean != null) {
                suggest.add(pgwHotAreaBean);
            }
        }
        // A new adapter is built because the old one still holds the previous list.
        adapter = new PositionItemAdapter(this, suggest, selecttype, this);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置家
     */
    private void setPassengerUserHome(String mainAddress, String detailAddress, double latitude, double longitude) {
        // Body fields for the home endpoint: the main and detail address, plus converted
        // coordinates.
        HashMap params = new HashMap<>();
        params.put("mainAddress", mainAddress);
        params.put("detailAddress", detailAddress);
        // The point passes through AMapPresenter.gd2BdLng, and the request sends the returned Gps
        // object's WgLat and WgLon values, not the raw inputs.
        Gps gps = AMapPresenter.gd2BdLng(latitude, longitude);
        params.put("latitude", gps.getWgLat());
        params.put("longitude", gps.getWgLon());
        // On success this logs and finishes the activity. On failure it shows a
        // network-unavailable toast and keeps the screen open so the user can pick again.
        VolleyRequestUtil.AddRequestPost(SelectHomePositionActivity.this,
                "https://userapi.travel.example/rest/api/travel/mobile/setPassengerUserHome", "", params,
                new VolleyListenerInterface(SelectHomePositionActivity.this) {
                    @Override
                    public void onMySuccess(JSONObject result) {
                        LogUtils.i("setPassengerUserHome===success====" + result.toString());
                        SelectHomePositionActivity.this.finish();
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        ToastHelper.showToast( "当前网络不可用，请检查网络连接");
                    }
                });
    }

    /**
     * 设置公司
     */
    private void setPassengerUserCompany(String mainAddress, String detailAddress, double latitude, double longitude) {
        // Same fields and coordinate conversion as the home request. Only the endpoint and the log
        // tag differ.
        HashMap params = new HashMap<>();
        params.put("mainAddress", mainAddress);
        params.put("detailAddress", detailAddress);
        Gps gps = AMapPresenter.gd2BdLng(latitude, longitude);
        params.put("latitude", gps.getWgLat());
        params.put("longitude", gps.getWgLon());
        // Success closes the activity; an error only shows a toast.
        VolleyRequestUtil.AddRequestPost(SelectHomePositionActivity.this,
                "https://userapi.travel.example/rest/api/travel/mobile/setPassengerUserCompany", "", params,
                new VolleyListenerInterface(SelectHomePositionActivity.this) {
                    @Override
                    public void onMySuccess(JSONObject result) {
                        LogUtils.i("setPassengerUserCompany===success===" + result.toString());
                        SelectHomePositionActivity.this.finish();
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        ToastHelper.showToast("当前网络不可用，请检查网络连接");
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setSelectdPos(View view, Tip tip, SubPoiItem subPoiItem) {
        // Called by the adapter when a sub-place is chosen. The position joins the names with a
        // hyphen, so tip "Station" with sub "North Gate" gives "Station-North Gate". The main
        // address is just the tip name, and the coordinates come from the sub-item.
        setResultData(view, tip.getName() + "-" + subPoiItem.getSubName(), tip.getName(), subPoiItem.getLatLonPoint().getLatitude(), subPoiItem.getLatLonPoint().getLongitude(), "");
    }

    @Override
    public int getLeftPadding() {
        // Returns the content view's left edge in its parent's coordinates, as measured at call
        // time. Before layout this is 0.
        return content.getLeft();
    }

    @Override
    public int getRightPadding() {
        // Returns the content view's right edge position, not a width or a gap from the screen
        // edge.
        return content.getRight();
    }
}
