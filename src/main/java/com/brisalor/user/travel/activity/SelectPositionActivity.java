/*
 * Lets the user pick a place and hands it back to the calling screen through setResult, with the
 * extras "position", "latitude", "longitude" and "city". The list starts with the recent tips held
 * by LocationApplication. Each keystroke runs a PoiSearchUtil query, and its searched() callback
 * replaces the list. A row tap, or a sub-POI tap reported back through setSelectdPos, ends in
 * setResultData. Saved home and company addresses are fetched from the server on every onResume.
 * Their rows either return the saved place or open SelectHomePositionActivity to set one, whose
 * answer comes back in onActivityResult. The city chooser updates tv_city, whose text scopes later
 * searches.
 */
package com.brisalor.user.travel.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.soldebex.app.user.map.AMapPresenter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.SubPoiItem;
import com.soldebex.app.user.map.util.PoiSearchUtil;
import com.android.volley.VolleyError;
import com.brisalor.user.R;
import com.brisalor.user.activity.base.BaseTranspanrentActivity;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.businesscar.activity.CityActivity;
import com.brisalor.user.businesscar.moudle.city.City;
import com.brisalor.user.travel.adapter.PositionItemAdapter;
import com.brisalor.user.util.AppCache;
import com.brisalor.user.util.AppManager;
import com.brisalor.user.util.ILog;
import com.brisalor.user.util.LogUtils;
import com.brisalor.user.util.StatusBarCompatUtils;
import com.brisalor.user.util.ToastHelper;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SelectPositionActivity extends BaseTranspanrentActivity implements View.OnClickListener, PoiSearchUtil.Callback, PositionItemAdapter.CallBack {

    private final int REQUEST_CODE_START = 1234;
    private final int REQUEST_CODE_END = 1235;
    View content;
    private ListView listView;
    //选择搜索关键字
    List<Tip> suggest, ordinaryLocs;

    private ImageView btn_cancel;
    private EditText etInput;
    private PositionItemAdapter adapter;

    /**
     * Comes from the intent extra "type" and defaults to 0. It is handed to every adapter and
     * picks the input hint and the title in onCreate.
     */
    private int type;
    private AppCompatTextView tv_city;
    /**
     * Starts as the intent's "city" extra, or the located city when that extra is empty. A city
     * chosen in CityActivity replaces it. It is forwarded as "city" to SelectHomePositionActivity.
     */
    private String cityForCurrent;
    private ViewGroup ll_city;
    /**
     * These codes tell onActivityResult whether the edited address belongs to the home row or the
     * company row.
     */
    private final int REQUEST_HOME = 4321;
    private final int REQUEST_COMPANY = 5321;
    private LinearLayout rl_selectposition;
    private LinearLayout rl_selectpositioncompany;

    private ImageView write_homeaddress;
    private ImageView write_companyaddress;
    private AppCompatTextView select_homevalue;
    private AppCompatTextView select_companyvalue;
    /**
     * The home and company fields are filled either from the server reply in getPassengerUserInfo
     * or from a SelectHomePositionActivity result.
     */
    private String homeposition;
    private String companyposition;
    private LatLng homeLatlng;
    private LatLng companyLatlng;
    /**
     * Holds the address text up to and including its first "市", so "A市B区" gives "A市". It stays ""
     * when the address has no "市", and only the server reply sets it.
     */
    private String cityHomeStr = "";
    private String cityCompanyStr = "";
    private boolean hasResult = true;
    private String failDriverIds = "";
    private final int REQUEST_CHOICE_CITY = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced on every API level except 26, where the requested orientation is left
        // alone.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        StatusBarCompatUtils.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white));
        StatusBarCompatUtils.addWhiteView(this, ContextCompat.getColor(this, R.color.color_white));
        setContentView(R.layout.travel_activity_select_position);
        etInput = (EditText) findViewById(R.id.et_input_addr);
        cityForCurrent = getIntent().getStringExtra("city");
        if (TextUtils.isEmpty(cityForCurrent)) {
            cityForCurrent = LocationApplication.getInstance().getAMapLocation().getCity();
        }
        AppManager.getAppManager().addActivity(this);
        content = findViewById(R.id.content);
        rl_selectposition = (LinearLayout) findViewById(R.id.rl_selectposition);
        rl_selectposition.setOnClickListener(this);
        rl_selectpositioncompany = (LinearLayout) findViewById(R.id.rl_selectpositioncompany);
        rl_selectpositioncompany.setOnClickListener(this);
        write_companyaddress = (ImageView) findViewById(R.id.write_companyaddress);
        write_companyaddress.setOnClickListener(this);
        write_homeaddress = (ImageView) findViewById(R.id.write_homeaddress);
        write_homeaddress.setOnClickListener(this);
        select_homevalue = (AppCompatTextView) findViewById(R.id.select_homevalue);
        select_companyvalue = (AppCompatTextView) findViewById(R.id.select_companyvalue);
        setTitle(getResources().getString(R.string.select_getoffsite));
        tv_city = findViewById(R.id.tv_city);
        // This tests whether the extra exists, not whether it is empty. A present but empty "city"
        // leaves tv_city blank while cityForCurrent falls back to the located city.
        if (getIntent().hasExtra("city")) {
            ILog.p("city " + getIntent().getStringExtra("city"));
            tv_city.setText(getIntent().getStringExtra("city"));
        } else {
            ILog.p("currentCity " + LocationApplication.getInstance().getAMapLocation().getCity());
            tv_city.setText(LocationApplication.getInstance().getAMapLocation().getCity());
        }
        ll_city = findViewById(R.id.ll_city);
        ll_city.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.lv_positions);
        type = getIntent().getIntExtra("type", 0);
        //0 选择上车点，1 选择目的地
        if (type == 0) {
            etInput.setHint(getResources().getText(R.string.where_are_u));
            setTitle(getResources().getString(R.string.select_getonsite));
        } else if (type == 1) {
            etInput.setHint(getResources().getText(R.string.where_to_go));
        }
        getIntent().getStringExtra("city");
        // suggest and ordinaryLocs start as the same list object as the adapter's, so a row
        // position indexes the shown items.
        suggest = LocationApplication.getInstance().getDotBeanList();
        ordinaryLocs = suggest;
        adapter = new PositionItemAdapter(this, ordinaryLocs, type, this);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //高德
                if (s.length() <= 0) {
                    return;
                }
                String trim = String.valueOf(tv_city.getText()).trim();
                // When tv_city shows no text, the search falls back to a fixed city name instead
                // of an empty city.
                if (TextUtils.isEmpty(trim)) {
                    PoiSearchUtil.gainInstance().search(s.toString(), "天津", SelectPositionActivity.this::searched, getApplicationContext());
                } else {
                    PoiSearchUtil.gainInstance().search(s.toString(), trim, SelectPositionActivity.this::searched, getApplicationContext());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // The tap is resolved through suggest, which searched() swaps together with the
                // adapter, so a position always refers to the list currently shown.
                Tip selectedTip = suggest.get(pos);
                // A tip without coordinates cannot be returned, so the user gets a toast and the
                // screen stays open.
                if (selectedTip == null || selectedTip.getPoint() == null) {
                    ToastHelper.showToast("无法获取所选地点的经纬度信息");
                } else {
                    setResultData(view, selectedTip.getName(), selectedTip.getPoint().getLatitude(), selectedTip.getPoint().getLongitude(), "", suggest.get(pos));
                }
            }
        });
        btn_cancel = (ImageView) findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Fills the result extras and records the tip through LocationApplication.putDot. It then
     * hides the keyboard using the tapped view's window token and finishes. Plain tips and
     * sub-POIs both pass "" as the city.
     */
    private void setResultData(View view, String name, double latitude, double longitude, String city, Tip tip) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("position", name);
        resultIntent.putExtra("latitude", latitude);
        resultIntent.putExtra("longitude", longitude);
        resultIntent.putExtra("city", city);
        LocationApplication.getInstance().putDot(tip);
        setResult(RESULT_OK, resultIntent);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from SelectHomePositionActivity, so the saved
        // rows are refetched from the server each time.
        getPassengerUserInfo();

    }

    private void getPassengerUserInfo() {

        HashMap<String, String> map = new HashMap<>();
        VolleyRequestUtil.AddRequestPost(this, "https://userapi.example/rest/api/travel/mobile/getPassengerUserInfo", "", map, new VolleyListenerInterface(SelectPositionActivity.this) {

            @Override
            public void onMySuccess(JSONObject result) {
                LogUtils.i("getPassengerUserInfo===success===" + result.toString());
                try {
                    // Home and company are parsed inside one try. Any exception, such as a missing
                    // key or a non-numeric coordinate, skips everything after it, company
                    // included, and the earlier field values stay as they were.
                    if (!(result.getJSONObject("data").get("home") == null || result.getJSONObject("data").get("home").equals("null"))) {
                        //有家地址
                        String latitude = result.getJSONObject("data").getJSONObject("home").getString("latitude");
                        String longitude = result.getJSONObject("data").getJSONObject("home").getString("longitude");
                        homeposition = result.getJSONObject("data").getJSONObject("home").getString("detailAddress");
                        if (homeposition.contains("市")) {
                            cityHomeStr = homeposition.substring(0, homeposition.indexOf("市") + 1);
                        }

                        // The coordinates arrive as strings. They are parsed to doubles and passed
                        // through AMapPresenter.bd2GdLng before being kept for the home row's
                        // result.
                        homeLatlng = AMapPresenter.bd2GdLng(Double.parseDouble(latitude), Double.parseDouble(longitude), getApplicationContext());

                        // Replacing the placeholder text is what makes onClick return this saved
                        // address instead of opening the editor.
                        select_homevalue.setText(homeposition);
                    }

                    if (!(result.getJSONObject("data").get("company") == null || result.getJSONObject("data").get("company").equals("null"))) {
                        //有公司地址
                        String latitude = result.getJSONObject("data").getJSONObject("company").getString("latitude");
                        String longitude = result.getJSONObject("data").getJSONObject("company").getString("longitude");
                        companyposition = result.getJSONObject("data").getJSONObject("company").getString("detailAddress");
                        if (companyposition.contains("市")) {
                            cityCompanyStr = companyposition.substring(0, companyposition.indexOf("市") + 1);
                        }
                        companyLatlng = AMapPresenter.bd2GdLng(Double.parseDouble(latitude), Double.parseDouble(longitude), getApplicationContext());
                        select_companyvalue.setText(companyposition);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onMyError(VolleyError error) {
                // On any request error the rows keep whatever they showed before.
                ToastHelper.showToast("当前网络不可用，请检查网络连接");
            }
        });
    }


    @Override
    public void onClick(View v) {
        // If the current location has no city, it is first filled from the cached KEY_HOME_CITY
        // and KEY_HOME_CITY_CODE, with "市" appended when missing, so "X" becomes "X市". This
        // changes the shared location object, not just the chooser's argument.
        if (v.getId() == R.id.ll_city) {
            Intent intent = new Intent(this, CityActivity.class);
            City city = new City();
            if (TextUtils.isEmpty(LocationApplication.getInstance().getAMapLocation().getCity())) {
                String cityName = AppCache.getStringData("KEY_HOME_CITY", "");
                if (!TextUtils.isEmpty(cityName) && !cityName.endsWith("市")) {
                    cityName = cityName + "市";
                }
                String cityCode = AppCache.getStringData("KEY_HOME_CITY_CODE", "");
                LocationApplication.getInstance().getAMapLocation().setCity(cityName);
                LocationApplication.getInstance().getAMapLocation().setCityCode(cityCode);
            }
            city.setCityCode(LocationApplication.getInstance().getAMapLocation().getCityCode());
            city.setCityName(LocationApplication.getInstance().getAMapLocation().getCity());
            intent.putExtra("currentCity", city);
            startActivityForResult(intent, REQUEST_CHOICE_CITY);
        }
        if (v.getId() == R.id.rl_selectposition) {

            // Decides by the row's text: while it still equals the placeholder string, no address
            // is saved, so the editor opens with selecttype 1. Otherwise the saved home is
            // returned at once.
            if (select_homevalue.getText().toString().equals(getResources().getString(R.string.setting_homeaddress))) {
                Intent intent = new Intent(this, SelectHomePositionActivity.class);
                intent.putExtra("selecttype", 1);//type 1表示设置家地址
                intent.putExtra("city", cityForCurrent);
                startActivityForResult(intent, REQUEST_HOME);
            } else {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("position", homeposition);
                resultIntent.putExtra("latitude", homeLatlng.latitude);
                resultIntent.putExtra("longitude", homeLatlng.longitude);
                // cityHomeStr comes only from the server reply. A home set in this session through
                // onActivityResult still returns the earlier prefix, or "".
                resultIntent.putExtra("city", cityHomeStr);
                setResult(RESULT_OK, resultIntent);

                finish();
            }

        }
        if (v.getId() == R.id.rl_selectpositioncompany) {

            // This mirrors the home row: the placeholder text opens the editor with selecttype 2,
            // and any other text returns the saved company.
            if (select_companyvalue.getText().toString().equals(getResources().getString(R.string.setting_companyaddress))) {
                Intent intent = new Intent(this, SelectHomePositionActivity.class);
                intent.putExtra("selecttype", 2);//type 2表示设置公司地址
                intent.putExtra("city", cityForCurrent);
                startActivityForResult(intent, REQUEST_COMPANY);
            } else {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("position", companyposition);
                resultIntent.putExtra("latitude", companyLatlng.latitude);
                resultIntent.putExtra("longitude", companyLatlng.longitude);
                // The company result sends cityCompanyStr as its city.
                resultIntent.putExtra("city", cityCompanyStr);
                setResult(RESULT_OK, resultIntent);
                finish();

            }

        }

        if (v.getId() == R.id.header_left_btn) {
            finish();
        }
        // The edit icons open the editor whether or not an address is already saved.
        if (v.getId() == R.id.write_homeaddress) {
            Intent intent = new Intent(this, SelectHomePositionActivity.class);
            intent.putExtra("selecttype", 1);
            intent.putExtra("city", cityForCurrent);
            startActivityForResult(intent, REQUEST_HOME);
        }
        if (v.getId() == R.id.write_companyaddress) {
            Intent intent = new Intent(this, SelectHomePositionActivity.class);
            intent.putExtra("selecttype", 2);
            intent.putExtra("city", cityForCurrent);
            startActivityForResult(intent, REQUEST_COMPANY);
        }

    }


    @Override
    public void searched(List<Tip> tips) {
        // An empty or null result leaves the previous list and adapter in place.
        if (tips == null || tips.size() == 0) {
            return;
        }
        // Null tips are dropped into a fresh list. A new adapter is built on that same list, so
        // suggest and the adapter stay one object for the item-click lookup.
        suggest = new ArrayList<>();
        for (Tip suggestion : tips) {
            if (suggestion != null) {
                suggest.add(suggestion);
            }
        }
        adapter = new PositionItemAdapter(this, suggest, type, this);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    /**
     * The returned name is "tip name-sub name" and the coordinates are the sub-POI's own. The
     * parent tip is what gets recorded through putDot.
     */
    @Override
    public void setSelectdPos(View view, Tip tip, SubPoiItem subPoiItem) {
        //poi
        setResultData(view, tip.getName() + "-" + subPoiItem.getSubName(), subPoiItem.getLatLonPoint().getLatitude(), subPoiItem.getLatLonPoint().getLongitude(), "", tip);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with extras changes the city. tv_city is updated as well, so later
        // searches use the chosen city.
        if (requestCode == REQUEST_CHOICE_CITY) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getExtras() != null) {
                    String city = data.getExtras().getString("selectName");

                    cityForCurrent = city;
                    tv_city.setText(cityForCurrent);
                }
            }
        } else {
            // Handles the home and company editors. An empty or null position returns without
            // touching the row. Any exception from reading the result, such as absent data, is
            // caught and printed.
            try {

                hasResult = true;
                if (resultCode == RESULT_OK) {
                    String position = data.getExtras().getString("position");
                    LatLng latLng = new LatLng(data.getExtras().getDouble("latitude"),
                            data.getExtras().getDouble("longitude"));


                    if (requestCode == REQUEST_HOME) {
                        if (position == null || position.equals("")) return;
                        homeposition = position;
                        homeLatlng = latLng;

                        select_homevalue.setText(position);


                    } else if (requestCode == REQUEST_COMPANY) {
                        if (position == null || position.equals("")) return;
                        companyposition = position;
                        companyLatlng = latLng;
                        select_companyvalue.setText(position);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLeftPadding() {
        // Reports the content view's left edge plus its padding to the base class.
        return content.getLeft() + content.getPaddingLeft();
    }

    @Override
    public int getRightPadding() {
        return content.getLeft() + content.getPaddingRight();
    }
}
