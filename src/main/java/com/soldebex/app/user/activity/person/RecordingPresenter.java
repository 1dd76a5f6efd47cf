/*
 * Decides whether to prompt the user about trip recording and records the choice, with all flags
 * stored as strings in AppCache. passengerIndex fetches the server's confirmSoundRecordSwitch and
 * caches it. popUpJudge later reads that flag together with the record-service flag and either
 * continues or shows a dialog whose buttons lead to the recording setup or to
 * setSoundRecordSwitch. Results go back to the caller through RecordAuthorizeCallback, and the
 * server write reports through Callback.
 */
package com.soldebex.app.user.activity.person;

import android.app.Activity;
import android.content.SharedPreferences;

import com.android.volley.VolleyError;
import com.soldebex.app.user.activity.help.Urls;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.travel.view.CustomDialog;
import com.soldebex.app.user.util.AppCache;
import com.soldebex.app.user.util.ToastHelper;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RecordingPresenter {

    public static final String KEY_CONFIRM_SOUND_RECORD_SWITCH = "confirmSoundRecordSwitch";
    public static final String KEY_HAS_RECORD_SERVICE = "KEY_HAS_RECORD_SERVICE";
    public static final String KEY_RECORDING_AUTHORIZATION = "RecordingAuthorization";

    public static final int SOUND_RECORD_SWITCH_DO_NOT = 0;
    public static final int SOUND_RECORD_SWITCH_NEED = 1;

    public static final int UNAUTHORIZED = 1;
    public static final int AUTHORIZED = 0;

    /**
     * Reads uid from the "sp_user" preferences into the static LocationApplication.uid as well as
     * returning it; null when never saved.
     */
    private String gainUid() {
        SharedPreferences sp = LocationApplication.getInstance().getSharedPreferences("sp_user",
                Activity.MODE_PRIVATE);
        LocationApplication.uid = sp.getString("uid", null);
        return LocationApplication.uid;
    }

    public boolean needShowRecordDialog () {
        // True only when the cached value is "1"; a missing value defaults to "0", so no dialog is
        // shown until passengerIndex has cached a 1.
        return AppCache.getStringData(KEY_CONFIRM_SOUND_RECORD_SWITCH,
                String.valueOf(SOUND_RECORD_SWITCH_DO_NOT)).equals(String.valueOf(SOUND_RECORD_SWITCH_NEED));
    }

    public boolean requireAuthorization() {
        // True only when the cached value is "1", which is UNAUTHORIZED; a missing value counts as
        // AUTHORIZED.
        return AppCache.getStringData(KEY_RECORDING_AUTHORIZATION,
                String.valueOf(AUTHORIZED)).equals(String.valueOf(UNAUTHORIZED));
    }

    private void saveKeyConfirmSoundRecordSwitch(int switchValue) {
        AppCache.saveStringData(KEY_CONFIRM_SOUND_RECORD_SWITCH, String.valueOf(switchValue));
    }

    public void saveAuthorizationStatus(int value) {
        AppCache.saveStringData(KEY_RECORDING_AUTHORIZATION,
                String.valueOf(value));
    }

    public void saveRecordServiceStatus(int value) {
        AppCache.saveStringData(KEY_HAS_RECORD_SERVICE,
                String.valueOf(value));
    }

    public boolean hasRecordService () {
        // Unlike the other flags, a missing value defaults to "1", so the service counts as
        // present until another value is saved.
        return AppCache.getStringData(KEY_HAS_RECORD_SERVICE,
                "1").equals("1");
    }

    public void popUpJudge(Activity context, RecordAuthorizeCallback callback) {
        // Without a record service the dialog check is skipped and the caller proceeds at once.
        if (!hasRecordService())  {
            callback.goNext();
            return;
        }

        if (needShowRecordDialog()) {
            new CustomDialog(context).builder(true)
                    .setDialogCancelAble(false)
                    .setBottomTitle("录音保护", "　　为保障司乘合法权益，平台建议开启行程录音功能。")
                    .setPositiveButton("去授权", view -> callback.toRecordProtect())
                    .setNegativeButton("", view -> setSoundRecordSwitch(SOUND_RECORD_SWITCH_NEED,
                            new Callback() {
                        @Override
                        public void setSoundRecordSwitch(boolean success) {
                            saveAuthorizationStatus(UNAUTHORIZED);
                            callback.cancelRecord();
                        }
                    })).show();
        } else {
            callback.goNext();
        }
    }

    public void setSoundRecordSwitch(int soundRecordSwitch, Callback callback) {
        String methodName = "https://api.example/rest/api" + Urls.SET_SOUND_RECORD_SWITCH;
        Map<String, String> map = new HashMap<>();
        // Sends whatever LocationApplication.uid currently holds; this method does not reload it.
        map.put("uid", LocationApplication.uid);
        map.put("soundRecordSwitch", String.valueOf(soundRecordSwitch));
        VolleyRequestUtil.RequestPost(LocationApplication.getContext(), methodName, "", map, new VolleyListenerInterface(LocationApplication.getContext()) {
            @Override
            public void onMySuccess(JSONObject result) {
                int errorCode = result.optInt("errorCode");
                String message = result.optString("message");
                // errorCode 0 reports success; any other code shows the server message and never
                // calls the callback, so the caller gets no answer.
                if (errorCode == 0) {
                    callback.setSoundRecordSwitch(true);
                } else {
                    ToastHelper.showToast(message);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // Request failures call back with false.
                callback.setSoundRecordSwitch(false);
            }
        });
    }

    public void passengerIndex() {
        String methodName = "https://api.example/rest/api" + Urls.PASSENGER_INDEX;
        Map<String, String> map = new HashMap<>();
        VolleyRequestUtil.RequestPost(LocationApplication.getContext(), methodName, "", map, new VolleyListenerInterface(LocationApplication.getContext()) {
            @Override
            public void onMySuccess(JSONObject result) {
                int errorCode = result.optInt("errorCode");
                String message = result.optString("message");
                if (errorCode == 0) {
                    // A missing confirmSoundRecordSwitch inside data makes optInt return 0,
                    // caching "0"; e.g. data {confirmSoundRecordSwitch: 1} caches "1" and makes
                    // needShowRecordDialog true.
                    if (result.optJSONObject("data") != null) {
                        saveKeyConfirmSoundRecordSwitch(result.optJSONObject("data").optInt(KEY_CONFIRM_SOUND_RECORD_SWITCH));
                    }
                } else {
                    ToastHelper.showToast(message);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
            }
        });
    }

    public interface Callback {
        void setSoundRecordSwitch(boolean success);
    }

    public interface RecordAuthorizeCallback {
        void cancelRecord();
        void toRecordProtect();
        void goNext();
    }

}
