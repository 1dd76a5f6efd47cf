/*
 * Provides the shared lifecycle and location handling for the feed screens and leaves layout,
 * views and address handling to subclasses through abstract hooks. onCreate subscribes to app-wide
 * commands and builds the AboutCarPresenter. onCreateView binds the views, runs initView and
 * setUpView, creates the other presenters and starts following location updates. Each location fix
 * updates the current city and, while isChangePlace is false, reverse-geocodes the position and
 * hands the resulting city code to getLocation. Results from the address and city pickers come
 * back in onActivityResult and are routed to the matching gain hook by request code.
 */
package com.brisalor.user.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldebex.app.user.map.LocationViewModel;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.soldebex.app.user.map.moudle.LocationBean;
import com.soldebex.app.user.map.util.InverseLatlngUtil;
import com.brisalor.user.R;
import com.brisalor.user.activity.home.CommonPresenter;
import com.brisalor.user.activity.home.OrderPresenter;
import com.brisalor.user.activity.home.SecurityPresenter;
import com.brisalor.user.activity.person.CommandModel;
import com.brisalor.user.activity.person.CommonWebActivity;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.bean.SecurityRecord;
import com.brisalor.user.businesscar.activity.CityActivity;
import com.brisalor.user.businesscar.moudle.city.City;
import com.brisalor.user.travel.activity.SelectPositionActivity;
import com.brisalor.user.util.ILog;
import com.brisalor.user.view.OrderUnfinishTopView;
import com.brisalor.user.view.ScrollTextView;

import java.util.List;

public abstract class FeedBaseFragment extends BaseFragment
        implements SecurityPresenter.Callback, InverseLatlngUtil.Callback, ScrollTextView.Callback,
        OrderPresenter.Callback,
        OrderUnfinishTopView.Callback {

    @BindView(R.id.scrollTextView)
    ScrollTextView scrollTextView;
    @BindView(R.id.orderUnfinishTopView)
    OrderUnfinishTopView orderUnfinishTopView;

    /**
     * Created on the first location fix and then updated in place; null until that fix arrives.
     */
    protected City city = null;//当前定位城市

    /**
     * The four request codes are distinct so onActivityResult can tell which picker returned. 1234
     * and 1235 expect address extras; 1236 and 1237 expect a selected City.
     */
    protected final int REQUEST_CODE_FROM_SEND = 1234;//发货
    protected final int REQUEST_CODE_PICK_TO = 1235;//收货
    protected final int REQUEST_PICK_CITY = 1236;
    protected final int REQUEST_SEND_CITY = 1237;

    private SecurityPresenter securityPresenter;//安全提示
    private CommonPresenter commonPresenter;
    protected OrderPresenter orderPresenter;
    protected AboutCarPresenter aboutCarPresenter;

    protected LatLng locationLatlng;//当前定位经纬度
    protected LatLng sendFromLatlng;//发件人地址

    protected String receiveShowTime;
    protected String sendShowTime;
    protected String unFinishOrderId;
    protected int unFinishOrderType;
    protected int unFinishOrderStatus;

    protected String startCityCode;

    protected enum FeedType {
        FEED_AIR,
        FEED_STATION
    }

    protected FeedType feedType;

    //实时定位发生改变就调用
    private Observer<LocationBean> locationObserver = new Observer<LocationBean>() {
        @Override
        public void onChanged(LocationBean locationBean) {
            getLocate(LocationApplication.getInstance().getAMapLocation());
        }
    };

    private Observer<String> commandObserve = new Observer<String>() {
        @Override
        public void onChanged(String command) {
            ILog.p("insertPolice onChanged " + command);
            // Only the insertPolice command acts. The presenter call is chosen by whether the
            // unfinished order type counts as inter, and it uses the id of the current unfinished
            // order.
            if (command.equals("insertPolice")) {
                if (commonPresenter.isInter(unFinishOrderType)) {
                    commonPresenter.insertPoliceInter(unFinishOrderId);
                } else {
                    commonPresenter.insertPolice(unFinishOrderId);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ILog.p("insertPolice observe ");
        // observeForever is not tied to any lifecycle, so the matching removeObserver in onDestroy
        // is required. Without it the command source would keep this fragment alive and keep
        // calling it.
        CommandModel.getInstance().getCommand().observeForever(commandObserve);
        // Built here, before any view exists, so a subclass's gainAboutCarCallback cannot depend
        // on views bound in onCreateView.
        aboutCarPresenter = new AboutCarPresenter(gainAboutCarCallback());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CommandModel.getInstance().getCommand().removeObserver(commandObserve);
        if (orderUnfinishTopView != null) {
            orderUnfinishTopView.destroy();
        }
    }

    protected abstract int getFeedLayoutId();

    protected abstract AboutCarPresenter.Callback gainAboutCarCallback();

    protected abstract FeedType getFeedType();

    protected abstract void initView(View view);

    protected abstract void setUpView(boolean clear);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(getFeedLayoutId(), container, false);
        ILog.p("FeedBase onCreateView ");
        // Binding fills the annotated fields of this class and of the subclass before initView and
        // setUpView read them.
        ButterKnife.bind(this, v);
        // Reset for each new view, so location fixes drive the start point again until the place
        // is marked as changed.
        isChangePlace = false;
        initView(v);
        feedType = getFeedType();
        // feedType is assigned just before, so setUpView can read it. orderPresenter is still null
        // during the first call, because it is created below.
        setUpView(false);
        commonPresenter = new CommonPresenter();
        securityPresenter = new SecurityPresenter(scrollTextView);
        orderPresenter = new OrderPresenter();
        orderPresenter.setCallback(this);
        // Tied to the view lifecycle owner, so updates stop when the view is destroyed;
        // onDestroyView also removes the observer explicitly.
        LocationViewModel.getsInstance().getLocationData().observe(getViewLifecycleOwner(), locationObserver);
        // Uses a fix that arrived before this view existed instead of waiting for the next update.
        if (LocationApplication.getInstance().getAMapLocation() != null) {
            getLocate(LocationApplication.getInstance().getAMapLocation());
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (securityPresenter != null) {
            securityPresenter.stopSafeTip();
        }
        LocationViewModel.getsInstance().getLocationData().removeObserver(locationObserver);
        sendShowTime = "";
        receiveShowTime = "";
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * Skipped when the fragment is not attached, because the checks below use the bound views and
     * presenters. onResume calls it each time.
     */
    public void refreshData() {
        if (isAdded()) {
            orderUnfinishTopView.checkOrder(OrderUnfinishTopView.TYPE.ALL_ABOUT, this);
            orderPresenter.checkOrder("feed base refresh");
            securityPresenter.getSecurityList("driver", 2, this::gainSecurityRecords);
        }
    }

    @Override
    public void inCheckOrder(String unFinishOrderStatus) {
    }

    @Override
    public void gainSecurityRecords(List<SecurityRecord> securityRecords) {
        // A null or empty list hides the ticker entirely rather than leaving an empty bar.
        if (securityRecords != null && securityRecords.size() > 0) {
            scrollTextView.startScroll(securityRecords, this::safeToUrl);
        } else {
            scrollTextView.setVisibility(View.GONE);
        }
    }

    protected boolean isChangePlace;

    /**
     * Always refreshes the city and the current position. The reverse-geocoding branch runs only
     * while isChangePlace is false, and its answer comes back asynchronously through
     * reverseAddress.
     */
    public void getLocate(LocationBean amapLocation) {
        ILog.p(this + " getLocate " + amapLocation + " " + isChangePlace);
        if (city == null) {
            this.city = new City();
        }
        city.setCityName(amapLocation.getCity());
        city.setCityCode(amapLocation.getCityCode());
        locationLatlng = LocationApplication.getInstance().getGdLatLng();
        String district = amapLocation.getDistrict();
        if (district.startsWith("中国")) {
            district.replace("中国", "");
        }
        if (!isChangePlace) {//初始位置就是默认的当前地址
            if (inverseLatlngUtil == null) {//地址逆解析，以便获取获取起点城市代码
                inverseLatlngUtil = new InverseLatlngUtil(getContext());
            }
            // The start point follows the device position, and startCityCode is taken from the
            // application's latest location rather than from the parameter.
            sendFromLatlng = LocationApplication.getInstance().getGdLatLng();
            startCityCode = LocationApplication.getInstance().getAMapLocation().getCityCode();
            inverseLatlngUtil.inverse(amapLocation.getLatitude(), amapLocation.getLongitude(), this, "FeedBase");
        }
    }

    //重新更换配送地址
    protected void choicePos(int requestCode, int pub) {
        Intent intent = new Intent(getActivity(), SelectPositionActivity.class);
        intent.putExtra("type", pub);
        startActivityForResult(intent, requestCode);
    }

    protected void choiceCity(int requestCode, City currentCity) {
        Intent intent = new Intent(getActivity(), CityActivity.class);
        // The City passed on as currentCity is built from the application's current location.
        City city = new City();
        city.setCityCode(LocationApplication.getInstance().getAMapLocation().getCityCode());
        city.setCityName(LocationApplication.getInstance().getAMapLocation().getCity());
        intent.putExtra("currentCity", city);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result intent changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Example: the address picker started with REQUEST_CODE_PICK_TO (1235) returns
                // latitude, longitude and position extras. These become a LatLng and an address
                // for gainPickToPos.
                if (requestCode == REQUEST_CODE_FROM_SEND || requestCode == REQUEST_CODE_PICK_TO) {
                    double latitude = data.getExtras().getDouble("latitude");
                    double longitude = data.getExtras().getDouble("longitude");
                    LatLng target = new LatLng(latitude, longitude);
                    String address = data.getExtras().getString("position");
                    if (requestCode == REQUEST_CODE_FROM_SEND) {//发货
                        gainFromSendPos(target, address);
                    } else if (requestCode == REQUEST_CODE_PICK_TO) {//收货
                        gainPickToPos(target, address);
                    }
                } else if (requestCode == REQUEST_PICK_CITY || requestCode == REQUEST_SEND_CITY) {
                    City currentCity = (City) data.getSerializableExtra("selectCity");
                    if (requestCode == REQUEST_PICK_CITY) {
                        gainPickUpCity(currentCity);
                    } else if (requestCode == REQUEST_SEND_CITY) {
                        gainSendCity(currentCity);
                    }
                }
            }
        }
    }

    //安全提示跳转,Url跳转
    @Override
    public void safeToUrl(String url, String msgTitle) {
        Intent intent = new Intent(getActivity(), CommonWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("msgTitle", msgTitle);
        intent.putExtra(CommonWebActivity.EXTRA_HAS_BOTTOM, true);
        // The share and alarm entries depend on the status and type of the current unfinished
        // order, read through commonPresenter.
        intent.putExtra(CommonWebActivity.EXTRA_SHOW_SHARE,
                commonPresenter.showShare(unFinishOrderStatus, unFinishOrderType));
        intent.putExtra(CommonWebActivity.EXTRA_SHOW_ALARM,
                commonPresenter.showAlarm(unFinishOrderStatus, unFinishOrderType));
        intent.putExtra(CommonWebActivity.EXTRA_SHOW_SERVICE, true);
        intent.putExtra(CommonWebActivity.EXTRA_SHOW_PROTECT, true);
        startActivity(intent);
    }

    InverseLatlngUtil inverseLatlngUtil;

    @Override
    public void reverseAddress(String cityCode, List<PoiItem> result, LatLng latLng, RegeocodeResult regeocodeResult) {
        // Only the city code is used; the POI list, position and geocode result are ignored here.
        getLocation(cityCode);
    }

    protected abstract void getLocation(String cityCode);

    protected abstract void gainPickUpCity(City currentCity);

    protected abstract void gainSendCity(City currentCity);

    protected abstract void gainFromSendPos(LatLng target, String address);

    protected abstract void gainPickToPos(LatLng target, String address);
}
