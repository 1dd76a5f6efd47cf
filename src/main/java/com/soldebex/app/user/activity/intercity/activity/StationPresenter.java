/*
 * Fetches the stations of a line from the server and passes the parsed result to a caller-supplied
 * callback. The request is a Volley POST with lineId, type and startStationNum as form parameters.
 * The response is parsed into StationBean. The callback runs only when parsing succeeds and
 * errorCode is 0. In every other outcome a toast is shown and the callback is not called.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.soldebex.app.user.activity.intercity.bean.StationBean;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.util.ILog;
import com.brisalor.user.util.JsonUtils;
import com.soldebex.app.user.util.ToastHelper;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StationPresenter {

    public interface StationsByLineCallback {
        void gainStationsByLine(StationBean.DataBean stationDTOBean, String result);
    }

    /**
     * The context argument is not used for the request; the application context is used instead.
     */
    public void getStationsByLine(Context context, String lineId, String type, String startStationNum, StationsByLineCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("lineId", lineId);
        params.put("type", type);
        params.put("startStationNum", startStationNum);
        VolleyRequestUtil.AddRequestPost(
                LocationApplication.getContext(),
                "https://userapi.intercity.example/rest/api/pooling/line/getStationsByLine",
                "",
                params,
                new VolleyListenerInterface(LocationApplication.getContext()) {
                    @Override
                    public void onMySuccess(JSONObject result) {
                        try {
                            // Parses the raw JSON text into StationBean through JsonUtils.
                            StationBean stationBean = JsonUtils.fromJsonToO(result.toString(), StationBean.class);
                            // An errorCode of 0 means success; any other value is reported to the
                            // user with the server message.
                            if (stationBean.getErrorCode() == 0) {
                                StationBean.DataBean data = stationBean.getData();
                                // The caller receives both the parsed data and the whole response
                                // as a string.
                                callback.gainStationsByLine(data, String.valueOf(result));
                            } else {
                                ILog.p(stationBean.getMessage() + "type=" + 0 + " lineId " + lineId + " startStationNum " + 0);
                                ToastHelper.showToast(stationBean.getMessage());
                            }
                        } catch (Exception e) {
                            ToastHelper.showDataWarn();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        // Network failures end here without calling the callback, so a caller
                        // waiting on it gets no signal.
                        ToastHelper.showNetWarn();
                    }
                }
        );
    }
}
