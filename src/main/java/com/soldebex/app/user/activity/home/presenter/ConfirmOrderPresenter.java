/*
 * Asks the server for the car groups and route estimate of a trip and reports the result to the
 * view. requestCarType sends each coordinate as a string, longitude before latitude, followed by
 * the POI ids, two fixed "0" fields, the start time, the order type and the city. A reply with
 * error code 0 and a non-empty car group list goes to onRequestCarTypeSuccess. A non-zero code, or
 * an empty or null list, goes to onRequestCarTypeOnFailed. The latest reply's message, route and
 * car groups are kept in fields.
 */
package com.soldebex.app.user.activity.home.presenter;

import androidx.activity.ComponentActivity;

import com.amap.api.maps.model.LatLng;
import com.soldebex.app.user.activity.home.bean.RequestCarTypeBean;
import com.soldebex.app.user.activity.home.contract.ConfirmOrderContract;
import com.soldebex.app.user.bean.CarType;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.map.moudle.CxRouteInfo;
import com.soldebex.app.user.util.ToastHelper;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import java.util.List;

public class ConfirmOrderPresenter implements ConfirmOrderContract.Presenter {
    private ComponentActivity mContext;
    private ConfirmOrderContract.View mView;
    private List<CarType> carTypes;
    private CxRouteInfo cxRouteInfo;
    /**
     * Message of the most recent reply, whatever its error code; null until the first reply
     * arrives.
     */
    private String carTypeMessage;

    public ConfirmOrderPresenter(ComponentActivity mContext, ConfirmOrderContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    public String getCarTypeMessage() {
        return carTypeMessage;
    }

    @Override
    public void requestCarType(LatLng startLat, LatLng endLat, String city,long startLocalTime,String orderType2,String tag,String startPoiId,String endPoiId) {
            EasyHttp.post(mContext)
                    .api(new RequestCarTypeBean(String.valueOf(startLat.longitude),String.valueOf(startLat.latitude),String.valueOf(endLat.longitude),String.valueOf(endLat.latitude),startPoiId,endPoiId,
                            "0", "0",String.valueOf(startLocalTime),orderType2,city))
                    .request(new OnHttpListener<ResponseBaseData<RequestCarTypeBean.DataBean>>() {
                        @Override
                        public void onSucceed(ResponseBaseData<RequestCarTypeBean.DataBean> result) {
                            // Stored before the error-code check, so getCarTypeMessage also
                            // reflects rejected requests.
                            carTypeMessage=result.getMessage();
                            if (result.getErrorCode() == 0) {
                                cxRouteInfo = result.getData().getRouteInfo();//算出来的距离和时间
                                carTypes = result.getData().getCarGroupList();//可选的车型
                                // A null or empty list is reported as a failure with a fixed
                                // Chinese message saying the service is not yet open in this city.
                                if(carTypes!=null&&carTypes.size()>0) {
                                    mView.onRequestCarTypeSuccess(carTypes, cxRouteInfo, tag);
                                }else{
                                    mView.onRequestCarTypeOnFailed("该城市暂未开通此服务");
                                }
                            } else {
                                mView.onRequestCarTypeOnFailed(result.getMessage());
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            // Request failures only show a toast; the view gets neither callback
                            // on this path.
                            ToastHelper.showToast("附近没有司机,请稍后重试");
                        }
                    });
    }
}
