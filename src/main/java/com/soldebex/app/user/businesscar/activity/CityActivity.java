/*
 * Lets the user pick a city and returns it to the caller as an activity result. initData starts a
 * worker thread that loads the pinyin-sorted city list from AppCache, or builds, sorts and caches
 * it. The thread hands the list to CityHandler on the main looper, which fills sortAdapter, builds
 * the side index and hides the loading view. Typing filters originalCityData into sortAdapter, and
 * touching the side bar scrolls nslv to a letter. Picking a row or the located city goes through
 * cityChoice, which sets RESULT_OK and finishes.
 */
package com.soldebex.app.user.businesscar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.motu.tbrest.utils.LogUtil;
import com.brisalor.user.R;
import com.soldebex.app.user.activity.appointment.MyRecyclerViewGridDirection;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.activity.intercity.view.SideIndexBar;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.businesscar.moudle.city.City;
import com.soldebex.app.user.util.AppCache;
import com.soldebex.app.user.util.AppManager;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.util.LogUtils;
import com.soldebex.app.user.util.city.CityUtils;
import com.soldebex.app.user.util.city.PinyinComparator;
import com.soldebex.app.user.util.city.PinyinUtils;
import com.soldebex.app.user.util.city.SearchUtil;
import com.soldebex.app.user.util.city.SortAdapter;
import com.soldebex.app.user.util.city.SortModel;
import com.soldebex.app.user.view.AutoClearNoZeroEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityActivity extends BaseActivity implements SideIndexBar.OnIndexTouchedChangedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_model);
        ButterKnife.bind(this);
        setNavBtn(R.mipmap.ic_back_black, 0);
        setBlue();
        AppManager.getAppManager().addActivity(this);
        setTitle("选择城市");
        initData();

    }


    /**
     * Order matters here. The adapter and comparator must exist before parseData's thread uses
     * them, and serviceType must be read before it decides whether the hot-cities section shows.
     * An empty or missing carType hides that section.
     */
    protected void initData() {
        //提示城市名称
        filter_edit.setHint("输入城市名称");

        if (getIntent().getExtras() != null) {
            serviceType = getIntent().getExtras().getString("carType", "");
            LogUtil.i("in serviceType " + serviceType);
        }
        searchList = new ArrayList<>();

        ll_hot_cities.setVisibility(TextUtils.isEmpty(serviceType) ? View.GONE : View.VISIBLE);
        pinyinComparator = new PinyinComparator();
        sortAdapter = new SortAdapter(sortModelList, this);
        // Rows hold SortModel items, so the click data is cast back and its name and city code
        // become the picked city.
        sortAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position, Object data, int type) {
                SortModel sortModel = (SortModel) data;
                cityChoice(sortModel.getName(), sortModel.getCityCode());
            }
        });

        nslv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        nslv.setAdapter(sortAdapter);

        parseData();

        search();


        gainCurrentCity();


    }


    /**
     * Returns the pick as two extras: the plain name under selectName, and a City holding both
     * name and code under selectCity. finish() then delivers RESULT_OK.
     */
    private void cityChoice(String cityName, String serviceCityCode) {
        Intent intent = new Intent();
        intent.putExtra("selectName", cityName);
        City cityModel = new City();
        cityModel.setCityName(cityName);
        cityModel.setCityCode(serviceCityCode);
        intent.putExtra("selectCity", cityModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Does nothing until the history adapter exists. Otherwise it finds the first City in allCity
     * whose name equals cityName and adds it at index 0 of the search_city_history cache, passing
     * the adapter's current list. Two cities count as equal when their codes match.
     */
    private void saveHistory(String cityName) {
        if (cityHistoryAdapter == null) return;
        for (City city : allCity) {
            if (city.getCityName().equals(cityName)) {
                SearchUtil.gainInstance().addToCache(city, 0, cityHistoryAdapter.getInfos(), "search_city_history", new SearchUtil.SearchUtilApi() {
                    @Override
                    public <T> boolean isEqual(T t1, T t2) {
                        City city1 = (City) t1;
                        City city2 = (City) t2;
                        return city1.getCityCode().equals(city2.getCityCode());
                    }
                });
                return;
            }
        }
    }


    /**
     * Stores the whole sorted list as one fastjson string under KEY, so later launches can skip
     * building and sorting it.
     */
    private void saveAllCityCache(List<SortModel> city) {
        AppCache.saveStringData(KEY, JSON.toJSONString(city));
    }

    /**
     * Yields null when nothing is stored under KEY; parseData treats that the same as an empty
     * list and rebuilds.
     */
    private List<SortModel> gainAllCityCache() {
        String allCity = AppCache.getStringData(KEY, "");
        if (!TextUtils.isEmpty(allCity)) {
            return JSON.parseArray(allCity, SortModel.class);
        }
        return null;
    }


    @OnClick(R.id.tv_cancel)
    public void onCancel(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending city-list message so the handler does not update the adapter or the
        // loading view after the activity is gone.
        if (cityHandler != null) {
            cityHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 数据转为拼音数据
     */
    private void parseData() {
        // The loading view shown here is dismissed only when CityHandler receives the list.
        loading();
        new Thread() {
            @Override
            public void run() {
                super.run();
                originalCityData = gainAllCityCache();
                // On a cache miss, pinyin data is built from the raw city list, sorted with
                // pinyinComparator and cached, all off the UI thread.
                if (originalCityData == null || originalCityData.size() == 0) {
                    originalCityData = PinyinUtils.filledData(CityUtils.getAllCity(LocationApplication.getInstance().getApplicationContext()));
                    for (SortModel sortModel : originalCityData
                         ) {

                        ILog.p("sortModel " + sortModel.getLetters() + " " + sortModel.getName() + " \n");

                    }
                    Collections.sort(originalCityData, pinyinComparator);
                    //缓存排序后的城市数据
                    saveAllCityCache(originalCityData);
                }
                // The handler is created on this worker thread but bound to the main looper, so
                // handleMessage runs on the UI thread, where the adapter may be touched.
                if (cityHandler == null)
                    cityHandler = new CityHandler(Looper.getMainLooper());

                Message message = cityHandler.obtainMessage();
                message.what = 0;
                message.obj = originalCityData;
                message.sendToTarget();
            }
        }.start();
    }


    /**
     * 显示当前定位城市
     */
    private void gainCurrentCity() {
        // Expects the launching intent to carry a City under currentCity. Its name fills the
        // current-location label, and clickLocationCity returns it.
        currentLocationCity = (City) getIntent().getSerializableExtra("currentCity");
        tv_current_location.setText(currentLocationCity.getCityName());
    }


    /**
     * 搜索历史
     */
    private void gainSearchHistoryData() {
        // Builds the horizontal history strip. Tapping an entry returns that City through
        // cityChoice, just as a list row does.
        cityHistoryAdapter = new CityHistoryAdapter(searchList, this);
        cityHistoryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position, Object data, int type) {
                City cityModel = (City) data;
                cityChoice(cityModel.getCityName(), cityModel.getCityCode());
            }
        });
        recycler_search_history.setAdapter(cityHistoryAdapter);
        recycler_search_history.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        recycler_search_history.addItemDecoration(new MyRecyclerViewGridDirection(this, R.drawable.list_divider_big));
        List<City> fromCache = SearchUtil.gainInstance().getFromCache(new ArrayList<City>(), "search_city_history", City.class);
        // The section is shown, and the adapter is filled with the cached entries, only when
        // searchList already holds entries. Otherwise the section is hidden and the cache result
        // is not used.
        if (searchList != null && searchList.size() > 0) {
            ll_search_history.setVisibility(View.VISIBLE);
            cityHistoryAdapter.setData(fromCache);
        } else {
            ll_search_history.setVisibility(View.GONE);
        }
    }

    /**
     * 点击选择当前定位城市
     */
    @OnClick(R.id.tv_current_location)
    public void clickLocationCity(View view) {
        cityChoice(currentLocationCity.getCityName(), currentLocationCity.getCityCode());
    }


    /**
     * 查询
     */
    private void search() {

        filter_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filters after every edit, including deletions, so clearing the box restores the
                // full list.
                filterData(String.valueOf(editable));
            }
        });
    }

    /**
     * An empty query restores the full original list. Otherwise it filters the full original
     * list, matching a name substring or the first-spell prefix in the given, lower or
     * upper case.
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<SortModel>();
        // An empty query reuses originalCityData itself rather than a copy, so the sort below runs
        // on the full list in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = originalCityData;
        } else {
            filterDateList.clear();
            // Until the worker thread has set originalCityData, the adapter's current rows are
            // searched instead.
            for (SortModel sortModel : originalCityData != null ? originalCityData : sortAdapter.getInfos()) {
                String name = sortModel.getName();
                // The name test is a plain substring match. The first-spell is tried as returned,
                // lowercased and uppercased against the query as typed. So a query of bj or BJ
                // matches a city whose first-spell begins with those letters in either case.
                if (name.indexOf(filterStr.toString()) != -1 || PinyinUtils.getFirstSpell(name).startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr)
                        || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }

        //根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        sortAdapter.updateList(filterDateList);
    }


    /**
     * Receives the loaded list on the main thread. As an inner class, it reaches the activity's
     * adapter and side bar directly.
     */
    private class CityHandler extends Handler {
        CityHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                List<SortModel> cityList = (List<SortModel>) msg.obj;
                sortAdapter.setData(cityList);
                //根据城市列表生成侧边索引
                setIndex(cityList);

                dismissLoading();
            }
        }
    }


    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        switch (titleBar) {
            case LEFT:
                finish();
                break;

        }

    }

    @Override
    public void onIndexChanged(String letter, int position) {
        LogUtils.i("index " + letter + " position " + position);
        // Only the first character of the touched letter is used to find that section's first row.
        // A result of -1 means no row starts with it, and the list stays where it is.
        int index = sortAdapter.getPositionForSection(letter.charAt(0));
        if (index != -1) {
            nslv.scrollToPosition(index);
        }

    }

    /**
     * Collects each distinct letters value in first-seen order. Because the list arrives sorted,
     * rows lettered A, A, B, D, D give the index A, B, D. The list is cleared first, so a repeated
     * call does not append duplicates.
     */
    private void setIndex(List<SortModel> cityList) {
        indexLetters.clear();
        for (int i = 0; i < cityList.size(); i++) {
            SortModel sortModel = cityList.get(i);
            String sortStr = sortModel.getLetters();
            if (!indexLetters.contains(sortStr)) {
                indexLetters.add(sortStr);
            }
        }
        sideBar.setOverlayTextView(tv_overlay).setList(indexLetters).setOnIndexChangedListener(this).invalidate();
    }

    /**
     * Created lazily by parseData's worker thread; onDestroy clears its queue.
     */
    private CityHandler cityHandler;
    //所有的城市列表
    private List<City> allCity;
    //从intent中取回的定位城市
    private City currentLocationCity;
    private List<City> searchList;
    /**
     * Holds the carType extra; an empty value hides the hot-cities section.
     */
    private String serviceType;
    private CityHistoryAdapter cityHistoryAdapter;

    /**
     * AppCache key under which the sorted city list is stored as JSON.
     */
    private final String KEY = "catchCity";


    @BindView(R.id.nslv)
    RecyclerView nslv;
    @BindView(R.id.filter_edit)
    AutoClearNoZeroEditText filter_edit;
    @BindView(R.id.sideBar)
    SideIndexBar sideBar;
    @BindView(R.id.tv_cancel)
    AppCompatTextView tv_cancel;


    @BindView(R.id.tv_current_location)
    AppCompatTextView tv_current_location;

    //加载历史城市
    @BindView(R.id.ll_search_history)
    ViewGroup ll_search_history;

    @BindView(R.id.recycler_search_history)
    RecyclerView recycler_search_history;
    //火爆城市

    @BindView(R.id.ll_hot_cities)
    ViewGroup ll_hot_cities;

    /**
     * Empty backing list handed to sortAdapter at creation. Rows arrive later through setData and
     * updateList.
     */
    private List<SortModel> sortModelList = new ArrayList<>();

    @BindView(R.id.cp_overlay)
    AppCompatTextView tv_overlay;

    private PinyinComparator pinyinComparator;
    /**
     * 原始的城市  列表 根据拼音顺序排列
     */
    private List<SortModel> originalCityData;

    private SortAdapter sortAdapter;

    /**
     * Reused by setIndex, which clears it before refilling.
     */
    private ArrayList<String> indexLetters = new ArrayList<>();
}
