/*
 * Runs one shared AMap location client that reports a position every five seconds and turns each
 * successful fix into a LocationBean. startLocation builds the client and a GeocodeSearch on first
 * use, and on later calls only restarts the client. stopLocation pauses the client without
 * releasing it. A fix that already carries a city code is published at once. A fix without one
 * starts an asynchronous reverse-geocode, and onRegeocodeSearched publishes that result. Both
 * paths store the bean on the application object and post it to the LocationViewModel's LiveData,
 * so observers get the same kind of value either way.
 */
package com.brisalor.user.service;

import android.text.TextUtils;
import android.util.Log;

import com.soldebex.app.user.map.LocationViewModel;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.soldebex.app.user.map.moudle.LocationBean;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.util.ILog;

/**
 * des : 高德定位
 */

public class AmapLocationService implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Created lazily by startLocation; it stays null until the client constructor completes
     * without throwing.
     */
    private AMapLocationClient mLocationClient = null;
    /**
     * Built only together with the first client; onLocationChanged only logs when it is still
     * null.
     */
    private GeocodeSearch geocoderSearch;
    /**
     * Holds the latest reverse-geocode request; each fix without a city code replaces it.
     */
    private RegeocodeQuery regeocodeQuery;

    private AmapLocationService() {
    }

    /**
     * Holder idiom: the JVM initialises INSTANCE on the first getInstance call, and class
     * initialisation is thread-safe, so no locking is needed.
     */
    private static class LocationInstanceHolder{
        private static final AmapLocationService INSTANCE=new AmapLocationService();
    }

    public static AmapLocationService getInstance(){
        return LocationInstanceHolder.INSTANCE;
    }

    public void startLocation() {
        if (mLocationClient == null) {
            // The privacy settings are recorded before the client is constructed, and the whole
            // setup runs inside one try, so any exception stops the steps that follow it.
            try{
                //设置隐私合规  true静默同意 ，false 则需开发者自行同意
                MapsInitializer.updatePrivacyShow(LocationApplication.getContext(),true,true);
                MapsInitializer.updatePrivacyAgree(LocationApplication.getContext(),true);

                // If this constructor throws, the field stays null, so the next startLocation call
                // repeats the whole setup.
                mLocationClient = new AMapLocationClient(LocationApplication.getContext());
                //初始化定位参数
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                //获取地址信息,请求
                mLocationOption.setNeedAddress(true);

                //设置定位时间间隔
                mLocationOption.setInterval(5*1000L);

                //设置定位场景，目前支持三种场景（签到、出行、运动，默认无场景）
                mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);

                //设置定位参数
                mLocationClient.setLocationOption(mLocationOption);
                // 设置定位监听
                mLocationClient.setLocationListener(this);
                mLocationClient.startLocation();
                // The geocoder is created only here, after the client has started, so reverse
                // geocoding is only possible once the first setup has got this far.
                if (geocoderSearch == null) {
                    geocoderSearch = new GeocodeSearch(LocationApplication.getContext());
                    geocoderSearch.setOnGeocodeSearchListener(this);
                }
            }catch(Exception e){
                e.printStackTrace();
            }

        } else {
            // The existing client still holds its options and listener, so restarting it resumes
            // the 5-second updates.
            mLocationClient.startLocation();
        }
    }


    /**
     * Stops updates but keeps the client, so a later startLocation takes the restart branch
     * instead of rebuilding.
     */
    public void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        ILog.p(" Location  >>>>>>>>"+aMapLocation.toStr());
        // A non-zero error code marks the fix as unusable. It is dropped without publishing, so
        // observers keep the previous location.
        int errorCode = aMapLocation.getErrorCode();
        if (errorCode != 0) {
            Log.e("TAG", "Location Error TrackReport!");
            return;
        }
        //逆地理编码拿到 地址信息
        if (TextUtils.isEmpty(aMapLocation.getCityCode())) {
            //逆地理编码
            if (geocoderSearch != null) {
                // Asks for the address within 200 metres of the fix, in the AMap coordinate
                // system. The answer arrives later in onRegeocodeSearched.
                regeocodeQuery = new RegeocodeQuery(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 200, GeocodeSearch.AMAP);
                geocoderSearch.getFromLocationAsyn(regeocodeQuery);
                Log.e("TAG", "进行逆地理查询地址");
            } else {
                Log.e("TAG", " GeocodeSearch Error TrackReport !");
                return;
            }

        } else {
            // The fix already has its address fields, so the bean is built directly and no geocode
            // request is made.
            LocationBean bean = new LocationBean(aMapLocation.getLatitude(),
                    aMapLocation.getLongitude(),
                    aMapLocation.getCountry(),
                    aMapLocation.getAddress(),
                    aMapLocation.getCity(),
                    aMapLocation.getCityCode(),
                    aMapLocation.getAdCode(),
                    aMapLocation.getDistrict());
            // postValue hands the bean to the main thread, so publishing works whatever thread
            // delivers this callback.
            LocationApplication.getInstance().setGdLatLng(bean);
            LocationViewModel.getsInstance().getLocationData().postValue(bean);
        }
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only code 1000 is treated as success; any other code is logged and nothing is published.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {

                // The coordinates come from the query point, which is the original fix, not from
                // the geocoded address.
                LocationBean bean = new LocationBean(result.getRegeocodeQuery().getPoint().getLatitude(),
                        result.getRegeocodeQuery().getPoint().getLongitude(),
                        result.getRegeocodeAddress().getCountry(),
                        result.getRegeocodeAddress().getFormatAddress(),
                        result.getRegeocodeAddress().getCity(),
                        result.getRegeocodeAddress().getCityCode(),
                        result.getRegeocodeAddress().getAdCode(),
                        result.getRegeocodeAddress().getDistrict());
                ILog.p("逆地理结果------------>>>>>>>> "+bean.toString());
                LocationApplication.getInstance().setGdLatLng(bean);
                LocationViewModel.getsInstance().getLocationData().postValue(bean);
            }else{
                ILog.p("逆地理暂无数据");
            }
        }else{
            Log.e("TAG", "rCode : " + rCode);
        }
    }

    /**
     * This class only issues reverse-geocode requests, so no forward-geocode result reaches this
     * empty callback.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
