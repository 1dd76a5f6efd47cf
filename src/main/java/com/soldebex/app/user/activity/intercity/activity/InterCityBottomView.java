/*
 * A bottom panel for an inter-city map screen where the user picks a station from a list and then
 * an address near it, either by typing or by picking a search suggestion. setData stores the
 * station list and the selected index. changeCityByStation then sets the city and station label
 * and starts a POI search whose suggestions come back through searched. Picking a station or a
 * suggestion asks the host CallBack to move the map, and toPos may start a reverse geocode whose
 * result reverseAddress writes into the address field. After these changes setRecyclerVisibility
 * decides whether the address list, the station list or the error tip is shown.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.intercity.adapter.PositionItemAdapter;
import com.soldebex.app.user.activity.intercity.adapter.SiteAdapter;
import com.soldebex.app.user.activity.intercity.bean.AreaInfoListBean;
import com.soldebex.app.user.activity.intercity.bean.StationInfoListBean;
import com.soldebex.app.user.map.util.CoordUtil;
import com.soldebex.app.user.map.util.InverseLatlngUtil;
import com.soldebex.app.user.map.util.PoiSearchUtil;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ILog;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the listener for clicks, text edits, POI search, reverse geocoding and both
 * adapters' item clicks, so every result updates the fields of this one object.
 */
public class InterCityBottomView extends RelativeLayout implements View.OnClickListener, PoiSearchUtil.Callback, TextWatcher, PositionItemAdapter.CallBack, SiteAdapter.Callback, InverseLatlngUtil.Callback {

    /**
     * Assigned only inside setData, and only on the call that first builds siteAdapter; until then
     * no host is notified.
     */
    private CallBack callback;
    private PositionItemAdapter positionItemAdapter;
    private SiteAdapter siteAdapter;
    private InverseLatlngUtil inverseLatlngUtil;
    /**
     * When false, the next toPos skips its reverse geocode, and toPos and updateAddressTxt set it
     * back to true, so one clear suppresses at most one lookup.
     */
    private boolean needInverse;
    /**
     * True while the station list is shown in place of the address suggestions; typing or hiding
     * the station row clears it.
     */
    private boolean currentSelectStation = false;
    /**
     * True only when the current station has no areas and the host has been asked to show the
     * only-station tip.
     */
    private boolean isSpecialTip = false;
    private String city;
    private List<StationInfoListBean> stationBeanList = new ArrayList<>();
    private long historyPositionIndex = -1;
    /**
     * Index into stationBeanList of the chosen station; setData, itemClick and toPos replace it.
     */
    private int currentChoiceStationPos = 0;

    private ViewGroup ln_station;
    private EditText et_addr;
    private AppCompatTextView tv_station;

    private RecyclerView addressRecyclerView, stationRecyclerView;
    private AppCompatTextView errorTipview;

    public InterCityBottomView(Context context) {
        super(context);
        init();
    }

    public InterCityBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InterCityBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void reverseAddress(String defaultAddress, List<PoiItem> poiItems, LatLng latLng, RegeocodeResult result) {
        updateAddressTxt(latLng, defaultAddress, false, true);
    }

    private void init() {
        // Starts true so that the first toPos reverse-geocodes its point.
        needInverse = true;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_intercity_bottom, this, true);

        et_addr = (EditText) view.findViewById(R.id.et_addr);
        tv_station = (AppCompatTextView) view.findViewById(R.id.tv_station);

        errorTipview = view.findViewById(R.id.errorTipview);
        stationRecyclerView = view.findViewById(R.id.stationRecyclerView);
        addressRecyclerView = view.findViewById(R.id.addressRecyclerView);

        ln_station = view.findViewById(R.id.ln_station);

        // Heights are set before the first visibility pass, and since stationBeanList is still
        // empty here, that pass shows the address list and hides the station list.
        setRecylcerHeight();
        setRecyclerVisibility();

        // Because the watcher is attached only while the field has focus, setText on an unfocused
        // field fires no search, which is why updateAddressTxt searches explicitly in that case.
        et_addr.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_addr.addTextChangedListener(InterCityBottomView.this);
                } else {
                    et_addr.removeTextChangedListener(InterCityBottomView.this);
                }
            }
        });

        tv_station.setOnClickListener(this);
    }

    @Override
    public void searched(List<Tip> list) {
        // A null or empty result keeps the previous suggestions on screen. The adapter is built
        // once and refilled after that.
        if (null != list && list.size() > 0) {
            if (null == positionItemAdapter) {
                positionItemAdapter = new PositionItemAdapter(list, this);
                setRecyclerParam(addressRecyclerView, positionItemAdapter);
            } else {
                positionItemAdapter.setList(list);
            }
            setRecyclerVisibility();
        }
    }

    public void setStationShow(int visibility) {
        ln_station.setVisibility(visibility);

        // Only the flag changes here; the next visibility pass then shows the address list instead
        // of the station list.
        if (visibility == GONE) {
            currentSelectStation = false;
        }
    }

    private void setRecylcerHeight() {
        // The lists and the tip each get a sixth of the screen height, e.g. 300 px on an 1800 px
        // screen.
        int height = AppUtils.getScreenHeight(getContext()) / 6;
        addressRecyclerView.getLayoutParams().height = height;
        stationRecyclerView.getLayoutParams().height = height;
        errorTipview.getLayoutParams().height = height;
    }

    private void setRecyclerVisibility() {
        // With no stations, or while the station list is open, only the address/station toggle
        // applies; otherwise the chosen station's area list decides whether address entry is
        // allowed.
        if (null == stationBeanList || stationBeanList.size() == 0 || currentSelectStation) {
            isSpecialTip = false;
            et_addr.setEnabled(true);
            errorTipview.setVisibility(GONE);
            addressRecyclerView.setVisibility(currentSelectStation ? GONE : VISIBLE);
            stationRecyclerView.setVisibility(currentSelectStation ? VISIBLE : GONE);
        } else {
            List<AreaInfoListBean> areaInfoList = null;
            // An index outside the list counts as having no areas and leads to the error tip.
            if (currentChoiceStationPos >=0 && currentChoiceStationPos < stationBeanList.size()){
                areaInfoList = stationBeanList.get(currentChoiceStationPos).getAreaInfoList();
            }

            // With no areas, address entry is disabled and only the tip is shown; isSpecialTip
            // turns true only when a host exists to show the tip.
            if (areaInfoList == null || areaInfoList.size() == 0) {
                errorTipview.setVisibility(VISIBLE);
                addressRecyclerView.setVisibility(GONE);
                stationRecyclerView.setVisibility(GONE);
                et_addr.setEnabled(false);
                if (null != callback) {
                    isSpecialTip = true;
                    callback.showOnlyStationTip();
                }
            } else {
                isSpecialTip = false;
                et_addr.setEnabled(true);
                errorTipview.setVisibility(GONE);
                addressRecyclerView.setVisibility(currentSelectStation ? GONE : VISIBLE);
                stationRecyclerView.setVisibility(currentSelectStation ? VISIBLE : GONE);
            }
        }
    }

    public boolean isSpecialTip() {
        return isSpecialTip;
    }

    private void hideSoftKeyBoard() {
        if (null != callback) {
            callback.hideSoftKeyBoard(et_addr);
        }
    }

    private void moveMapToPos(LatLng latLng, boolean needAnim) {
        if (null != callback) {
            callback.moveMapTo(latLng, needAnim);
        }
    }

    /**
     * flag only labels the log line. A null or empty list is stored together with the index, and
     * the method returns without touching the adapter, the map or the search.
     */
    public void setData(String flag, int currentChoiceStationPos, List<StationInfoListBean> stationInfoListBeans, CallBack callBack, int pointPageType) {
        ILog.p(flag + " 3 .~ setData " + currentChoiceStationPos + " stationBeanList " + stationInfoListBeans + " index " + pointPageType);
        this.currentChoiceStationPos = currentChoiceStationPos;
        stationBeanList = stationInfoListBeans;
        if (null == stationBeanList || stationBeanList.size() <= 0) {
            return;
        }
        long historyPosition = pointPageType == 1 ? -1 : stationBeanList.size() -1;
        if (null == siteAdapter) {
            this.callback = callBack;
            siteAdapter = new SiteAdapter(pointPageType, stationBeanList, getContext(), historyPositionIndex);
            siteAdapter.setCallback(this);
            setRecyclerParam(stationRecyclerView, siteAdapter);
        } else {
            siteAdapter.updateData(stationBeanList);
        }
        // needAnim lands in toPos's needMove slot, so this call changes the label, city and search
        // but does not move the map.
        changeCityByStation("setData", false, false, true);
    }

    public int getCurrentChoiceStationPos() {
        return currentChoiceStationPos;
    }

    private void changeCityByStation(String flag, boolean onlyGetFromStation, boolean needAnim, boolean changeStation) {
        ILog.p(flag + " 4 .~ changeCityByStation ");
        // changeStation runs first because it sets city, which the search below depends on.
        StationInfoListBean stationInfoListBean = changeStation( flag + "_changeCityByStation",  currentChoiceStationPos);
        if (null != stationInfoListBean) {
            if(!onlyGetFromStation){
                // The station's stored coordinates go through CoordUtil.bd2GdLng before they are
                // passed to toPos.
                LatLng gdPos = CoordUtil.bd2GdLng(stationInfoListBean.getLatLng().latitude, stationInfoListBean.getLatLng().longitude, LocationApplication.getContext());
                toPos(gdPos, currentChoiceStationPos, needAnim, changeStation, true);
            }
            ILog.p("choiceAddress " + stationInfoListBean.getStationName() + " city " + city);
            // The search uses the station name inside the city that was just set, so its
            // suggestions fill the address list.
            choiceAddress(stationInfoListBean.getStationName());
        }
    }

    private void setRecyclerParam(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void choiceAddress(String addressInfo) {
        // Results come back through searched, because this view is passed as the callback.
        PoiSearchUtil.gainInstance().search(addressInfo, city, this, getContext());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_station) {
            // Tapping the station label opens the station list in place of the address
            // suggestions.
            currentSelectStation = true;
            setRecyclerVisibility();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Any edit of the address closes the station list, so the suggestions can show.
        if (ln_station.isShown()) {
            currentSelectStation = false;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each non-empty edit starts a new search in the current city; clearing the field starts
        // none and leaves the old suggestions.
        if (s.length() > 0) {
            choiceAddress(String.valueOf(s));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (ln_station.isShown()) {
            currentSelectStation = false;
        }
    }


    @Override
    public void ItemClick(final Tip poiItem, int position) {
        hideSoftKeyBoard();
        // The update runs 300 ms later on the main thread, after the keyboard hide request.
        // needInverse is cleared after updateAddressTxt has set it, so the next toPos keeps the
        // picked suggestion's name instead of overwriting it with a geocoded address.
        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (poiItem != null) {
                    LatLonPoint point = poiItem.getPoint();
                    LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
                    updateAddressTxt(latLng, poiItem.getName(), true, false);
                    needInverse = false;
                }
            }
        }.sendEmptyMessageDelayed(0, 300);
    }

    /**
     * When autoMove is true the host moves the map first. The caret is put at the end of the new
     * text.
     */
    private void updateAddressTxt(LatLng latLng, String name, boolean autoMove, boolean needAnim) {
        if (autoMove) {
            moveMapToPos(latLng, needAnim);
        }
        et_addr.setText(name);
        et_addr.setSelection(name.length());
        // With the watcher detached (no focus) and the station list closed, the search runs here
        // so the suggestions match the new name.
        if (!et_addr.hasFocus() && !currentSelectStation) {
            choiceAddress(name);
        }
        needInverse = true;
    }

    @Override
    public void itemClick(StationInfoListBean stationInfoListBean, int position) {
        if (ln_station.isShown()) {
            currentSelectStation = false;
        }
        currentChoiceStationPos = position;
        changeCityByStation("itemClick stationInfoListBean position " + position, false, true, false);
    }

    /**
     * The index is stored first so that changeStation and the visibility pass both use the new
     * station.
     */
    public void toPos(LatLng latLng, int stationPosition, boolean needMove, boolean changeStation, boolean needAmin) {
        currentChoiceStationPos = stationPosition;
        if (needMove) {
            moveMapToPos(latLng, needAmin);
        }
        if(changeStation){
            changeStation("toPos 6 .~ " , currentChoiceStationPos);
        }
        if (needInverse){
            LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
            // The geocoder is created on first use and reused after that.
            if (null == inverseLatlngUtil)
                inverseLatlngUtil = new InverseLatlngUtil(getContext());
            inverseLatlngUtil.inverse("InterCityBottom toPos", latLonPoint, this);
        }
        // Reset after every call, so a clear set by ItemClick suppresses only one lookup.
        needInverse = true;
        setRecyclerVisibility();
    }

    //根据下标获取StationInfoListBean，并更新城市和站点名
    private StationInfoListBean changeStation(String flag, int currentChoiceStationPos) {
        ILog.p(flag + " 5 .~ changeStation " + currentChoiceStationPos + " stationBeanList " + (null != stationBeanList ? stationBeanList.size() : null));
        StationInfoListBean stationInfoListBean = null;
        // With an index past the end, the method returns null without touching city or the label,
        // and changeCityByStation then skips the map move and the search.
        if (null != stationBeanList && currentChoiceStationPos < stationBeanList.size()) {
            stationInfoListBean = stationBeanList.get(currentChoiceStationPos);
            city = stationInfoListBean.getCityName();
            tv_station.setText(stationInfoListBean.getStationName());
        }
        return stationInfoListBean;
    }

    public EditText getEt_addr() {
        return et_addr;
    }

    public AppCompatTextView getTv_station() {
        return tv_station;
    }

    /**
     * Implemented by the host screen, which owns the map and the keyboard.
     */
    public interface CallBack {
        void hideSoftKeyBoard(View view);

        void moveMapTo(LatLng latLng, boolean anim);

        void showOnlyStationTip();
    }

    /**
     * Callers need a list from setData that contains the stored index, because this method checks
     * neither.
     */
    public StationInfoListBean getCurrentSelectStation() {
        return stationBeanList.get(currentChoiceStationPos);
    }
}
