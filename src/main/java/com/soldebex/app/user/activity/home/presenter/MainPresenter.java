/*
 * Backs the home screen by turning view requests into EasyHttp POST calls tied to the activity's
 * lifecycle, and passes most parsed results back through a MainContract.View callback, sometimes
 * with null when a request fails. Creating the presenter sends the open-app request right away.
 * Mode lists go through doDealModelInfo. That method turns service type codes into menu entries,
 * stores the raw list on LocationApplication and reuses one list object. requestModel also caches
 * the server list in StoreHelper as a fallback. The home and company fields are state filled by
 * requestPassengerInfo and kept between calls.
 */
package com.soldebex.app.user.activity.home.presenter;

import android.text.TextUtils;

import androidx.activity.ComponentActivity;

import com.amap.api.maps.model.LatLng;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.home.bean.RequestActivityMsgListBean;
import com.soldebex.app.user.activity.home.bean.RequestAdvertisementPictureBean;
import com.soldebex.app.user.activity.home.bean.RequestOpenAppBean;
import com.soldebex.app.user.activity.home.bean.RequestOrderShareDataBean;
import com.soldebex.app.user.activity.home.bean.RequestPassengerUserInfoBean;
import com.soldebex.app.user.activity.home.bean.RequestScanQrCodeBean;
import com.soldebex.app.user.activity.home.bean.RequestServiceShowListBean;
import com.soldebex.app.user.activity.home.bean.RequestWeatherInfoBean;
import com.soldebex.app.user.activity.home.bean.UserHomeAndCompAddressBean;
import com.soldebex.app.user.activity.home.contract.MainContract;
import com.soldebex.app.user.activity.intercity.bean.RequestIntercityShareTravelBean;
import com.soldebex.app.user.activity.intercity.bean.WeatherBean;
import com.soldebex.app.user.bean.Advertisement;
import com.soldebex.app.user.bean.DriverQrCodeBean;
import com.soldebex.app.user.bean.ModeBean;
import com.soldebex.app.user.bean.MsgListBean;
import com.soldebex.app.user.bean.ShareData;
import com.soldebex.app.user.core.utils.StoreHelper;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.util.ToastHelper;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MainPresenter implements MainContract.Presenter {
    /**
     * Created on first use by doDealModelInfo and then reused, so the view gets the same list
     * object every time, cleared and refilled on the next mode update.
     */
    private List<ModeBean> modeBeanList;

    private ComponentActivity mContext;
    private MainContract.View mView;
    private JSONObject modsResult;
    /**
     * These eight fields last as long as the presenter. requestPassengerInfo only overwrites a
     * group when the response contains that address, so an earlier home or company value stays in
     * place and is reported again if a later response lacks it.
     */
    String homeCity;//家对应的市名
    String homeposition;//家对应的详细位置
    LatLng homeLatlng;//家位置经纬度
    String homePoiId;//家起点poiId
    String compCity;//公司对应的市名
    String compPosition;//公司对应的详细位置
    LatLng compLatlng;//公司位置经纬度
    String compPoiId;//公司起点poiId

    /**
     * Building the presenter has a network side effect, because the open-app request is sent at
     * once. mContext is the lifecycle owner passed to every later EasyHttp call.
     */
    public MainPresenter(ComponentActivity mContext, MainContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        // 打开App接口
        requestOpenApp();
    }

    /**
     * 获得模式列表方法
     * @param mScreenCenterPoint
     */
    @Override
    public void requestModel(LatLng mScreenCenterPoint) {
        // The request is built from the map centre as latitude then longitude. A zero error code
        // caches the returned records as JSON and builds the menu from them. A non-zero code falls
        // back to the last cached list. A transport failure in onFail gives the view no callback.
        EasyHttp.post(mContext)
                .api(new RequestServiceShowListBean(String.valueOf(mScreenCenterPoint.latitude), String.valueOf(mScreenCenterPoint.longitude)))
                .request(new OnHttpListener<ResponseBaseData<RequestServiceShowListBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestServiceShowListBean.DataBean> data) {
                        if (data.getErrorCode() == 0) {
                            Gson gson = new Gson();
                            String jsonStr = gson.toJson(data.getData().getRecords());
                            //将数据缓存在本地
                            StoreHelper.getInstance().put("MODES_KEY", jsonStr);
                            doDealModelInfo(data.getData().getRecords());
                        } else {
                            // Reads the JSON written by the success branch on an earlier call. If
                            // nothing was ever cached, nothing is parsed and the view gets no
                            // callback.
                            String models = (String) StoreHelper.getInstance().get("MODES_KEY", "");
                            if (!TextUtils.isEmpty(models)) {
                                Gson gson = new Gson();
                                // Parsed back as a list of integers, the same shape the success
                                // branch passes to doDealModelInfo.
                                List<Integer> modes = gson.fromJson(models, new TypeToken<List<Integer>>() {
                                }.getType());
                                doDealModelInfo(modes);
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }

    @Override
    public void requestPromotions(LatLng mScreenCenterPoint) {
        // A non-zero error code gives no callback. Missing data and a transport failure both
        // report null, so for the view null covers both an empty result and a failed request.
        EasyHttp.post(mContext)
                .api(new RequestActivityMsgListBean(String.valueOf(mScreenCenterPoint.longitude), String.valueOf(mScreenCenterPoint.latitude)))
                .request(new OnHttpListener<MsgListBean>() {
                    @Override
                    public void onSucceed(MsgListBean msgListBean) {
                        if (msgListBean.getErrorCode() == 0) {
                            if (msgListBean.getData() != null) {
                                mView.onRequestPromotionsSuccess(msgListBean.getData().getRecords());
                            } else {
                                mView.onRequestPromotionsSuccess(null);
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        mView.onRequestPromotionsSuccess(null);
                    }
                });
    }

    /**
     * 打开App请求接口
     */
    @Override
    public void requestOpenApp() {
        // Both callbacks are empty, so the response and any failure are ignored.
        EasyHttp.post(mContext).api(new RequestOpenAppBean()).
                request(new OnHttpListener<ResponseBaseData>() {
                    @Override
                    public void onSucceed(ResponseBaseData data) {
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
    }

    @Override
    public void requestWeatherInfo(LatLng mScreenCenterPoint) {
        // The weather bean is passed on without checking its error code; only a transport failure
        // becomes null.
        EasyHttp.post(mContext)
                .api(new RequestWeatherInfoBean(String.valueOf(mScreenCenterPoint.latitude), String.valueOf(mScreenCenterPoint.longitude)))
                .request(new OnHttpListener<WeatherBean>() {
                    @Override
                    public void onSucceed(WeatherBean weatherBean) {
                        mView.onRequestWeatherSuccess(weatherBean);
                    }

                    @Override
                    public void onFail(Exception e) {
                        mView.onRequestWeatherSuccess(null);
                    }
                });
    }

    /**
     * 扫码获得二维码
     *
     * @param code
     */
    @Override
    public void requestScanDriverQr(String code) {
        // Both error paths show a toast and then report null. A server error shows the server's
        // message and a transport failure shows a fixed text, so the view gets null whenever no
        // driver code data came back.
        EasyHttp.post(mContext)
                .api(new RequestScanQrCodeBean(code))
                .request(new OnHttpListener<DriverQrCodeBean>() {
                    @Override
                    public void onSucceed(DriverQrCodeBean driverQrCodeBean) {
                        if (driverQrCodeBean.getErrorCode() == 0) {
                            mView.onRequestScanDriverQrSuccess(driverQrCodeBean);
                        } else {
                            ToastHelper.showToast(driverQrCodeBean.getMessage());
                            mView.onRequestScanDriverQrSuccess(null);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastHelper.showToast("功能异常，请重试");
                        mView.onRequestScanDriverQrSuccess(null);
                    }
                });
    }

    /**
     * 分享短链链接（有关于分享）
     *
     * @param orderId
     */
    @Override
    public void requestShareTripUrl(String orderId, final String url, final String title) {
        EasyHttp.post(mContext)
                .api(new RequestOrderShareDataBean(orderId))
                .request(new OnHttpListener<ResponseBaseData<ShareData>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<ShareData> data) {
                        // Error responses and failures give no callback; url and title are
                        // passed through unchanged for the share text.
                        if (data.getErrorCode() == 0) {
                            mView.onRequestShareTripUrlSuccess(data.getData(), url, title);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
    }

    @Override
    public void requestShareTripUrlForPooling(String orderId, final String url, final String title) {
        // Behaves like requestShareTripUrl but sends the intercity share request. Both use the
        // same view callback, and url and title are passed through unchanged.
        EasyHttp.post(mContext)
                .api(new RequestIntercityShareTravelBean(orderId))
                .request(new OnHttpListener<ResponseBaseData<ShareData>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<ShareData> data) {
                        if (data.getErrorCode() == 0) {
                            mView.onRequestShareTripUrlSuccess(data.getData(), url, title);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });

    }

    @Override
    public void requestAdvertisementPicture() {
        // The user id is read when the request is built. Only a zero error code reaches the view,
        // and the ad list is passed on without filtering. Failures give no callback.
        EasyHttp.post(mContext)
                .api(new RequestAdvertisementPictureBean(UserInfoUtil.getInstance().getUserId()))
                .request(new OnHttpListener<ResponseBaseData<RequestAdvertisementPictureBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestAdvertisementPictureBean.DataBean> data) {
                        if (data.getErrorCode() == 0) {
                            List<Advertisement> adList = data.getData().getAdList();
                            mView.onRequestAdvertisementSuccess(adList);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
    }

    @Override
    public void requestPassengerInfo() {
        EasyHttp.post(mContext)
                .api(new RequestPassengerUserInfoBean())
                .request(new OnHttpListener<ResponseBaseData<RequestPassengerUserInfoBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestPassengerUserInfoBean.DataBean> data) {
                        if (data.getErrorCode() == 0) {
                            String latitude;
                            String longitude;
                            // A new bean is made for each response, and only address groups that
                            // pass the checks below are copied into it.
                            UserHomeAndCompAddressBean userHomeAndCompAddressBean = new UserHomeAndCompAddressBean();
                            if (data.getData().getHome() != null) {
                                latitude = data.getData().getHome().getLatitude();
                                longitude = data.getData().getHome().getLongitude();
                                homeposition = data.getData().getHome().getDetailAddress();
                                homeCity = data.getData().getHome().getMainAddress();
                                homePoiId = data.getData().getHome().getPoiId();
                                // Double.parseDouble throws if the server sends a missing or
                                // non-numeric coordinate, and that exception is not caught here.
                                homeLatlng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                            }
                            if (data.getData().getCompany() != null) {
                                latitude = data.getData().getCompany().getLatitude();
                                longitude = data.getData().getCompany().getLongitude();
                                compPosition = data.getData().getCompany().getDetailAddress();
                                compCity = data.getData().getCompany().getMainAddress();
                                compPoiId = data.getData().getCompany().getPoiId();
                                compLatlng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                            }
                            // A group goes to the view only when both strings are present and the
                            // detail address differs from the main address. For example, a home
                            // whose detail and main address are the same string leaves the home
                            // part of the bean unset.
                            if (homeposition != null && homeCity != null && !homeposition.equals(homeCity)) {
                                userHomeAndCompAddressBean.setHomeposition(homeposition);
                                userHomeAndCompAddressBean.setHomeCity(homeCity);
                                userHomeAndCompAddressBean.setHomeLatlng(homeLatlng);
                                userHomeAndCompAddressBean.setHomePoiId(homePoiId);
                            }
                            if (compPosition != null && compCity != null && !compPosition.equals(compCity)) {
                                userHomeAndCompAddressBean.setCompPosition(compPosition);
                                userHomeAndCompAddressBean.setCompCity(compCity);
                                userHomeAndCompAddressBean.setCompLatlng(compLatlng);
                                userHomeAndCompAddressBean.setCompPoiId(compPoiId);
                            }
                            // Called for every zero-error response, even when neither address
                            // passed the checks.
                            mView.onRequestPassengerInfoSuccess(userHomeAndCompAddressBean);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
    }

    /**
     * 处理模式信息，模式显示逻辑
     *
     * @param modesArray
     */
    private void doDealModelInfo(List<Integer> modesArray) {
        // A null or empty list does nothing, so modeBeanList, the global copy and the view all
        // keep their earlier state.
        if (modesArray != null && modesArray.size() > 0) {
            if (modeBeanList == null) {
                modeBeanList = new ArrayList<>();
            } else {
                modeBeanList.clear();
            }
            //存到全局
            LocationApplication.getInstance().modesArray = modesArray;

            //只有一项时只显示默认模式
            if (modesArray.size() <= 1) {
                modeBeanList.add(new ModeBean(mContext.getString(R.string.mode_name_about), "", R.drawable.home_about));
            } else {
                modeBeanList.add(new ModeBean(mContext.getString(R.string.mode_name_about), "", R.drawable.home_about));
                // After the fixed first entry, each known type adds one entry in input order,
                // duplicates included, and any value other than 1 to 5 is skipped. Example: [3, 1,
                // 7] gives three entries: the fixed one, then the type 3 entry, then the type 1
                // entry.
                for (int i = 0; i < modesArray.size(); i++) {
                    // Unboxing throws if the list holds a null element.
                    int type = modesArray.get(i);
                    switch (type) {
                        case 1:
                            modeBeanList.add(new ModeBean(mContext.getString(R.string.mode_name_plan), "", R.drawable.home_plan));
                            break;
                        case 3:
                            modeBeanList.add(new ModeBean(mContext.getString(R.string.mode_name_inter), "", R.drawable.home_city));

                            break;
                        case 2:
                            modeBeanList.add(new ModeBean(mContext.getString(R.string.mode_name_station), "", R.drawable.home_station));
                            break;
                        case 5:
                            modeBeanList.add(new ModeBean(mContext.getString(R.string.mode_name_scan), "", R.drawable.home_scan));
                            break;
                        case 4: //一键叫车
                            modeBeanList.add(new ModeBean(mContext.getString(R.string.one_key_call), "", R.drawable.one_key_icon));
                            break;
                    }
                }
            }
            // Reached once for each non-empty input, always with the same reused list object.
            mView.onRequestModelSuccess(modeBeanList);
        }
    }
}
