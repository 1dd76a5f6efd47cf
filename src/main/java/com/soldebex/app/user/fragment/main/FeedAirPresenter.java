/*
 * Sends order-creation and airport-by-city requests through EasyHttp and hands the results back
 * through two callback interfaces. Order results go to the CallBack set with setCallback, which
 * has to be set before a successful response arrives. Airport lists go to the FeedAirApi passed
 * with each call, and the last successful response is cached together with its city.
 */
package com.soldebex.app.user.fragment.main;

import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.soldebex.app.user.activity.home.bean.RequestCreateOrderBean;
import com.soldebex.app.user.bean.AirPortBean;
import com.soldebex.app.user.bean.TabAirport;
import com.soldebex.app.user.fragment.bean.RequestFindAirByCityBean;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.util.ToastHelper;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FeedAirPresenter {

    private CallBack callBack;

    public void setCallback(CallBack c) {
        this.callBack = c;
    }

    public interface CallBack {
        void createAirOrder(RequestCreateOrderBean.DataBean data);
    }

    /**
     * Only error code 0 reaches callBack; any other code shows the server message as a toast, and
     * a transport failure produces no feedback at all.
     */
    public void createAirOrder(ComponentActivity context, RequestCreateOrderBean requestBean) {
        EasyHttp.post(context).api(requestBean).request(new OnHttpListener<ResponseBaseData<RequestCreateOrderBean.DataBean>>() {

            @Override
            public void onSucceed(ResponseBaseData<RequestCreateOrderBean.DataBean> result) {
                if (result.getErrorCode() == 0) {
                    callBack.createAirOrder(result.getData());
                } else {
                    ToastHelper.showToast(result.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        });

    }

    private AirPortBean airPortBean;
    private String currentCity;

    public void findAirByCity(LifecycleOwner context, String city, String tag, FeedAirApi feedAirApi) {

        // A cache hit needs a city stored by an earlier success that equals the argument: asking
        // for the same city twice sends one request, and the second answer comes back
        // synchronously with fromNet false.
        if (!TextUtils.isEmpty(currentCity) && currentCity.equals(city)) {
            feedAirApi.gainAirPortList(airPortBean.getData().getTabAirports(), tag, false);
            return;
        }

        Map<String, String> p = new HashMap<>();
        p.put("city", city);

        EasyHttp.post(context).api(new RequestFindAirByCityBean(city)).request(new OnHttpListener<AirPortBean>() {

            @Override
            public void onSucceed(AirPortBean result) {
                // The response is stored only on error code 0; otherwise the cache and currentCity
                // keep their old values, so the next call for the new city goes to the network again.
                if (result.getErrorCode() == 0) {
                    airPortBean = result;
                    currentCity = city;
                    feedAirApi.gainAirPortList(airPortBean.getData().getTabAirports(), tag, true);
                } else {
                    ToastHelper.showToast(result.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                ToastHelper.showToast(e.getMessage());
            }
        });


    }

    public interface FeedAirApi {
        /**
         * fromNet tells the receiver whether the list came from a fresh response (true) or from
         * the cached one (false).
         */
        void gainAirPortList(ArrayList<TabAirport> list, String tag, boolean fromNet);
    }

}
