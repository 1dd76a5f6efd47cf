/*
 * Singleton that wraps the AMap location client and reverse geocoder to keep a current device
 * location. startLocation builds the client on its first call, with addresses, a 5000 ms interval
 * and the transport purpose, and registers this object as its listener. Each successful, non-zero
 * location either carries a city code and is used directly, or is sent to asynchronous reverse
 * geocoding, whose callback builds the same LocationBean. Both paths hand the bean to
 * LocationApplication, post it to LocationViewModel's location data and persist it through
 * StoreHelper. getLocation and getCityForHome read those saved values back.
 */
package com.soldebex.app.user.service;

import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.core.utils.StoreHelper;
import com.soldebex.app.user.map.LocationViewModel;
import com.soldebex.app.user.map.moudle.LocationBean;
import com.soldebex.app.user.util.ILog;
import com.google.gson.Gson;

/**
 * 高德SDK定位服务类
 */
public class AmapLocationService  implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    private GeocodeSearch geocoderSearch;
    private RegeocodeQuery regeocodeQuery;

    private AmapLocationService() {

    }

    public static AmapLocationService getInstance() {
        return LocationInstanceHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created once, when getInstance first touches this class, under the
     * JVM's class-initialization locking.
     */
    private static class LocationInstanceHolder {
        private static final AmapLocationService INSTANCE = new AmapLocationService();
    }

    /**
     * 开启定位逻辑
     */
    public void startLocation() {
        // If the AMapLocationClient constructor throws, the exception is only printed and
        // mLocationClient stays null, so the next call tries again.
        if (mLocationClient == null) {
            try {
                mLocationClient = new AMapLocationClient(LocationApplication.getContext());
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                //获取地址信息
                mLocationOption.setNeedAddress(true);
                //设定多次定位时的间隔时间
                mLocationOption.setInterval(5000);
                //设置打车定位场景模式
                mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
                //给定位客户端对象设置定位参数
                mLocationClient.setLocationOption(mLocationOption);
                //设置定位监听，定位结果的回调在此函数中
                mLocationClient.setLocationListener(this);
                //启动定位，调取系统方法
                mLocationClient.startLocation();

                // The geocoder is created only on this first-time path, and this object is
                // registered so that reverse-geocode results arrive in onRegeocodeSearched.
                if (geocoderSearch == null) {
                    geocoderSearch = new GeocodeSearch(LocationApplication.getContext());
                    geocoderSearch.setOnGeocodeSearchListener(this);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        } else {
            // Later calls restart the existing client with its original options, for example after
            // stopLocation.
            mLocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    public void  stopLocation(){
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation mapLocation) {
        // Results with a non-zero error code are dropped without logging.
        if (mapLocation.getErrorCode() == 0) {
            // A result whose latitude and longitude are both 0.0 is treated as having no position
            // and ignored.
            if (mapLocation.getLatitude() == 0.0 && mapLocation.getLongitude() == 0.0) {
                return;
            }

            // Without a city code the result is not published yet; publishing waits for the
            // reverse-geocode callback.
            if (TextUtils.isEmpty(mapLocation.getCityCode())) {
                if (geocoderSearch != null) {
                    // The query uses this location's point, a search radius of 200 and the
                    // "autonavi" coordinate type, and is kept in regeocodeQuery.
                    regeocodeQuery = new RegeocodeQuery(new LatLonPoint(mapLocation.getLatitude(), mapLocation.getLongitude()), 200.0f, "autonavi");
                    geocoderSearch.getFromLocationAsyn(regeocodeQuery);
                    Log.e("TAG", "进行逆地理查询地址");
                }else{
                    Log.e("TAG", " GeocodeSearch Error TrackReport !");
                }
            } else {
                LocationBean bean = new LocationBean(mapLocation.getLatitude(), mapLocation.getLongitude(), mapLocation.getCountry(),
                        mapLocation.getAddress(), mapLocation.getCity(), mapLocation.getCityCode(),
                        mapLocation.getAdCode(), mapLocation.getDistrict());
                LocationApplication.getInstance().setGdLatLng(bean);
                LocationViewModel.getsInstance().getLocationData().postValue(bean);
                saveLocation(bean);
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only rCode 1000 is handled as a result; every other code is just logged.
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                // Latitude and longitude come from the query's point, so the bean keeps the
                // coordinates reported by the client, while the address fields come from the
                // geocoder.
                LocationBean bean = new LocationBean(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude(),regeocodeResult.getRegeocodeQuery().getPoint().getLongitude(),
                        regeocodeResult.getRegeocodeAddress().getCountry(), regeocodeResult.getRegeocodeAddress().getFormatAddress(),
                        regeocodeResult.getRegeocodeAddress().getCity(), regeocodeResult.getRegeocodeAddress().getCityCode(),
                        regeocodeResult.getRegeocodeAddress().getAdCode(), regeocodeResult.getRegeocodeAddress().getDistrict());
                ILog.p("逆地理结果------------>>>>>>>> " + bean.toString());
                LocationApplication.getInstance().setGdLatLng(bean);
                LocationViewModel.getsInstance().getLocationData().postValue(bean);
                saveLocation(bean);
            } else {
                ILog.p("逆地理暂无数据");
            }
        }else{
            Log.e("TAG", "rCode : " + rCode);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Stores the whole bean as JSON plus single fields under separate keys, so readers can fetch
     * one value without parsing.
     */
    private void saveLocation(LocationBean bean){
        // Saving is skipped if either coordinate is 0.0, which is stricter than onLocationChanged,
        // where both must be 0.0 to drop a result.
        if (bean != null && bean.getLatitude() != 0.0 && bean.getLongitude() != 0.0){
            StoreHelper.getInstance().put("LOCATION_INFO", new Gson().toJson(bean));
            StoreHelper.getInstance().put("LOCATION_LAT", bean.getLatitude());
            StoreHelper.getInstance().put("LOCATION_LON", bean.getLongitude());
            StoreHelper.getInstance().put("AD_CODE", bean.getAdCode());
            StoreHelper.getInstance().put("CITY_NAME", bean.getCity());
            StoreHelper.getInstance().put("CITY_CODE", bean.getCityCode());
            // A trailing "市" is removed for the home display, so "杭州市" is stored as "杭州"; names
            // without that suffix are stored unchanged.
            StoreHelper.getInstance().put("CITY_NAME_HOME", bean.getCity().endsWith("市") ? bean.getCity().substring(0, bean.getCity().length()-1) : bean.getCity());
        }else{
            ILog.p("setGdLatLng Error Report :  " + bean.toString());
        }
    }

    /**
     * 获取本地缓存的定位信息
     */
    public LocationBean getLocation(){
        String json = (String) StoreHelper.getInstance().get("LOCATION_INFO", "");
        // Before any location has been saved, the stored value is the empty default, and Gson
        // returns null for it, so callers should expect null.
        return new Gson().fromJson(json, LocationBean.class);
    }
    /**
     * 获取本地缓存的定位信息 CITY_HOME
     */
    public String getCityForHome(){
        // Returns the city name saved with any trailing "市" removed, or the empty default if
        // nothing has been saved.
        return (String) StoreHelper.getInstance().get("CITY_NAME_HOME", "");
    }
}
