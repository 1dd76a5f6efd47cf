/*
 * Fetches the current user's profile for LocationApplication.uid with a Volley POST to the
 * user-info endpoint. It spreads the result across LocationApplication statics, shared preferences
 * and RecordingPresenter, then hands the data object to the InfoCallback given at construction.
 * With errorCode 0 and a data object present, it stores cash, picks a coupon count from the travel
 * modes CommonPresenter reports, stores the new-message flag and the recording switch, and then
 * calls the callback. A nonzero errorCode or a network error only shows a toast, and the callback
 * is not called in those cases.
 */
package com.brisalor.user.activity.person;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.brisalor.user.activity.help.Urls;
import com.brisalor.user.activity.home.CommonPresenter;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.util.ILog;
import com.brisalor.user.util.LogUtils;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class PersonPresenter {

    private Context mContext = LocationApplication.getContext();
    private InfoCallback infoCallback;
    private RecordingPresenter recordingPresenter;

    /**
     * The callback is called on success with no null check, so a non-null one must be passed.
     */
    public PersonPresenter(InfoCallback callback) {
        infoCallback = callback;
        recordingPresenter = new RecordingPresenter();
    }

    public void getUserInfo() {
        HashMap params = new HashMap();
        params.put("uid", LocationApplication.uid);
        VolleyRequestUtil.AddRequestPost(mContext, "https://userapi.rideapp.example/rest/api" + Urls.GET_USER_INFO, "",
                params, new VolleyListenerInterface(mContext) {
                    @Override
                    public void onMySuccess(JSONObject result) {
                        if (result.optInt("errorCode") == 0) {
                            if (result.optJSONObject("data") != null) {
                                JSONObject jsonObject = result.optJSONObject("data");
                                LocationApplication.cash = jsonObject.optDouble("cash");
                                SharedPreferences wxp = mContext.getSharedPreferences("sp_user", Context.MODE_PRIVATE);
                                // Cash is also written to "sp_user" as a string with commit, which
                                // writes synchronously before the coupon logic runs.
                                wxp.edit().putString("userCash", String.valueOf(LocationApplication.cash)).commit();
                                // Coupon fields missing from the response read as 0 through
                                // optInt.
                                int tshareCouponSize = jsonObject.optInt("tshareCouponSize");
                                int tabCouponSize = jsonObject.optInt("tabCouponSize");
                                int poolingCouponSize = jsonObject.optInt("poolingCouponSize");
                                // couponNum is updated only when modesArray is non-empty;
                                // otherwise it keeps its previous value.
                                if (LocationApplication.getInstance().modesArray != null && LocationApplication.getInstance().modesArray.length() > 0) {
                                    ILog.p("优惠券 tshareCouponSize" + tshareCouponSize + ",tabCouponSize " + tabCouponSize + ",poolingCouponSize " + poolingCouponSize);
                                    /** 部分优惠券(固/拼) */
                                    if (CommonPresenter.hasAbout() && CommonPresenter.hasInter()) {//同时又固定与拼
                                        // Example: with both modes, tabCouponSize 2 and
                                        // poolingCouponSize 3 give couponNum 5; when neither the
                                        // fixed nor the pooling mode is present, couponNum is left
                                        // unchanged.
                                        LocationApplication.couponNum = tabCouponSize + poolingCouponSize;
                                    } else if (CommonPresenter.hasAbout()) {//只有固定
                                        LocationApplication.couponNum = tabCouponSize;
                                    } else if (CommonPresenter.hasAbout() && CommonPresenter.hasPlan() && CommonPresenter.hasStation()) {//固定+定制+站点通勤
                                        LocationApplication.couponNum = tabCouponSize;
                                    } else if (CommonPresenter.hasInter()) {//只有拼车
                                        LocationApplication.couponNum = poolingCouponSize;
                                    }
                                }
                                LocationApplication.hasNewMessage = jsonObject.optInt("hasNewMessage");
                                // The recording switch from the response is passed to
                                // RecordingPresenter before the callback runs.
                                recordingPresenter.saveAuthorizationStatus(jsonObject.optInt("soundRecordSwitch"));
                                infoCallback.getUserInfo(result.optJSONObject("data"));
                            }
                        } else {
                            // Any nonzero errorCode shows the server's message as a long toast.
                            Toast.makeText(LocationApplication.getContext(), result.optString("message"), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        // Network failures are logged with the full error, and the toast shows
                        // only the error's message.
                        LogUtils.e("getUserInfo===onErrorResponse===" + error.toString());
                        Toast.makeText(LocationApplication.getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Receives the data object of a successful response, after the statics above have been
     * updated.
     */
    public interface InfoCallback {
        void getUserInfo(JSONObject object);
    }
}
