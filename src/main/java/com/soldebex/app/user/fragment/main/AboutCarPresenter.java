/*
 * Sends the ride-booking requests for an owner and keeps the last car-type results. getCarTypes
 * stores the server's car groups, route info and message in fields and passes them to the Callback
 * given at construction. checkRail and getRails instead report to the callback passed with each
 * call. Requests are tied to the LifecycleOwner from the constructor, except getCarTypes, which
 * uses the activity passed to it.
 */
package com.soldebex.app.user.fragment.main;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.activity.home.bean.RequestCarTypeBean;
import com.soldebex.app.user.bean.CarType;
import com.soldebex.app.user.bean.RailsBean;
import com.soldebex.app.user.fragment.bean.RequestCheckRailBean;
import com.soldebex.app.user.fragment.bean.RequestRailsBean;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.map.moudle.CxRouteInfo;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.util.ToastHelper;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import java.util.ArrayList;
import java.util.List;

public class AboutCarPresenter {


    /**
     * Simple class name, available as a log tag.
     */
    final String TAG = AboutCarPresenter.class.getSimpleName();
    //车型列表
    private List<CarType> carTypes = new ArrayList<>();
    //车型信息
    private String carTypeMessage;
    //规划路线信息
    private CxRouteInfo cxRouteInfo;
    /**
     * Application context taken in the constructor; no shown method reads it.
     */
    private Context context;
    /**
     * Lifecycle owner that checkRail and getRails bind their requests to.
     */
    private LifecycleOwner owner;
    /**
     * Receives getCarTypes results; checkRail and getRails report to their own callback parameters
     * instead.
     */
    private Callback callback;

    public AboutCarPresenter(LifecycleOwner owner, Callback callback) {
        this.owner = owner;
        context = LocationApplication.getContext();
        this.callback = callback;
    }

    /**
     * Holds the message from the most recent getCarTypes response, whether that response succeeded
     * or not; null before the first response.
     */
    public String getCarTypeMessage() {
        return carTypeMessage;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes the presenter's copy;
     * never null, but it may be empty.
     */
    public List<CarType> getCarTypes() {
        return carTypes;
    }


    /**
     * 校验是否有轨道
     *
     * @param cityCode
     * @param userid
     * @param startLat
     * @param startLng
     * @param endLat
     * @param endLng
     * @param time
     * @param callback
     */
    public void checkRail(String cityCode, String userid, double startLat, double startLng, double endLat, double endLng, long time, RailCallback callback) {
        // Coordinates go out as strings with longitude before latitude for each point; cityCode is
        // not put into the request.
        EasyHttp.post(owner)
                .api(new RequestCheckRailBean(userid, String.valueOf(startLng), String.valueOf(startLat), String.valueOf(endLng), String.valueOf(endLat), String.valueOf(time)))
                .request(new OnHttpListener<ResponseBaseData>() {
                    @Override
                    public void onSucceed(ResponseBaseData result) {
                        // Error code 0 reports true; any other code reports false and shows the
                        // server message.
                        if (result.getErrorCode() == 0) {
                            callback.isOk(true);
                        } else {
                            callback.isOk(false);
                            ToastHelper.showToast(result.getMessage());
                        }
                    }

                    // A network failure reports false with no message shown.
                    @Override
                    public void onFail(Exception e) {
                        callback.isOk(false);
                    }
                });
    }


    //获取车型
    public void getCarTypes(ComponentActivity activity, String cityCode, String userid, String endAddress, long time, String startAddress, double startLat, double startLng, double endLat, double endLng, String messageType
            , String callType, String orderNo) {
        // Bound to the given activity rather than the stored owner; the points go out longitude
        // first, and the time is sent as a string.
        EasyHttp.post(activity)
                .api(new RequestCarTypeBean(String.valueOf(startLng), String.valueOf(startLat), String.valueOf(endLng), String.valueOf(endLat), callType, orderNo, cityCode, userid, String.valueOf(time), startAddress, endAddress))
                .request(new OnHttpListener<ResponseBaseData<RequestCarTypeBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestCarTypeBean.DataBean> result) {
                        // Stored before the error code is checked, so getCarTypeMessage also
                        // returns failure messages.
                        carTypeMessage = result.getMessage();
                        if (result.getErrorCode() == 0 && result.getData() != null) {
                            // Route info is replaced only on success, so the error branch below
                            // passes the previous route, or null if none was ever stored.
                            cxRouteInfo = result.getData().getRouteInfo();
                            carTypes = result.getData().getCarGroupList();
                            // A null or empty car-group list is replaced with a fresh empty list,
                            // so the Callback always gets a non-null list.
                            if (carTypes != null && carTypes.size() > 0) {
                                callback.getCarTypes(carTypes, messageType, cxRouteInfo);
                            } else {
                                ILog.p("该城市暂未开通此服务");
                                carTypes = new ArrayList<>();
                                callback.getCarTypes(carTypes, messageType, cxRouteInfo);
                            }
                        } else {
                            // A non-zero error code, or missing data, still calls the Callback
                            // with an empty list, then shows the server message.
                            carTypes = new ArrayList<>();
                            callback.getCarTypes(carTypes, messageType, cxRouteInfo);
                            ToastHelper.showToast(result.getMessage());
                        }
                    }

                    // A network failure shows a fixed message and does not call the Callback, so
                    // nothing is reported to it for that call.
                    @Override
                    public void onFail(Exception e) {
                        ToastHelper.showToast("附近没有司机,请稍后重试");
                    }
                });
    }


    /**
     * 获取轨道
     *
     * @param cityCode
     * @param userid
     * @param lat
     * @param lng
     * @param callback
     */
    public void getRails(String cityCode, String userid, double lat, double lng, RailsCallback callback) {
        // Only the longitude, latitude and user id are sent; cityCode is not used.
        EasyHttp.post(owner)
                .api(new RequestRailsBean(String.valueOf(lng), String.valueOf(lat), userid))
                .request(new OnHttpListener<RailsBean>() {
                    @Override
                    public void onSucceed(RailsBean result) {
                        // Error code 0 passes on the response data, which may itself be null; any
                        // other code passes null.
                        if (result.getErrorCode() == 0) {
                            callback.gainRails(result.getData());
                        } else {
                            callback.gainRails(null);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On failure, null goes to the passed RailsCallback, but only while the
                        // presenter's own Callback field is non-null.
                        if (AboutCarPresenter.this.callback != null)
                            callback.gainRails(null);
                    }
                });
    }


    /**
     * Returns the route from the last successful getCarTypes, or null if no such call has
     * succeeded.
     */
    public CxRouteInfo getCxRouteInfo() {
        return cxRouteInfo;
    }


    /**
     * Receives the rail data from getRails, or null when it has none.
     */
    public interface RailsCallback {
        void gainRails(RailsBean.RailData railData);
    }

    /**
     * Package-private, so only code in this package can pass one to checkRail.
     */
    interface RailCallback {
        void isOk(boolean isOk);
    }


    /**
     * Called on every getCarTypes response the server returns, passing back the messageType the
     * caller supplied.
     */
    public interface Callback {
        void getCarTypes(List<CarType> carTypes, String messageType, CxRouteInfo cxRouteInfo);
    }
}
