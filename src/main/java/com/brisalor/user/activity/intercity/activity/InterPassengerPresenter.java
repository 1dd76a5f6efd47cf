/*
 * Wraps three POST calls for the user's saved travel contacts: fetching the list, deleting one by
 * id, and creating or editing one. Each request goes through VolleyRequestUtil and answers
 * asynchronously through the one Callback given to setCallback, which must be set before any
 * response arrives. A response counts as success only when its errorCode is 0. Any other code
 * shows the server's message as a toast before the failure callback. If errorCode is missing or
 * parsing fails, the exception is printed and no callback fires.
 */
package com.brisalor.user.activity.intercity.activity;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.travel.module.InterContact;
import com.brisalor.user.travel.module.InterContactsListBean;
import com.brisalor.user.util.JsonUtils;
import com.brisalor.user.util.LogUtils;
import com.brisalor.user.util.ToastHelper;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class InterPassengerPresenter {
    /**
     * Taken from the application rather than from any screen, and passed to every request and
     * listener below.
     */
    Context context = LocationApplication.getContext();
    /**
     * Each successful fetch clears and refills this same list and hands the same instance to the
     * callback, so a list the callback keeps will change on the next fetch.
     */
    List<InterContact> infos = new ArrayList<>();
    private Callback callback;

    InterPassengerPresenter() {
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Sends no parameters. On errorCode 0 the body is mapped to InterContactsListBean, and its
     * data.contacts replace the cached list.
     */
    public void reqContacts() {
        Map<String, String> params = new HashMap<>();
        String url = "https://userapi.example/rest/api/user/getContactsList";
        VolleyRequestUtil.RequestPost(context, url, "", params, new VolleyListenerInterface(context) {
            @Override
            public void onMySuccess(JSONObject result) {
                LogUtils.d("unlockCar===onResponse===" + result.toString());
                try {
                    int errCode = result.getInt("errorCode");
                    if (errCode == 0) {
                        InterContactsListBean bean = JsonUtils.fromJsonToO(String.valueOf(result), InterContactsListBean.class);
                        infos.clear();
                        // If data or its contacts is null, the resulting exception is caught below
                        // and gainContactList is not called.
                        infos.addAll(bean.getData().getContacts());
                        callback.gainContactList(infos);
                    } else {
                        ToastHelper.showToast(result.getString("message"));
                        callback.delContact(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.delContact(false);
                LogUtils.e("unlockCar===onErrorResponse===" + error.toString());
            }

        });
    }

    /**
     * Posts only the id. The callback gets true on errorCode 0, and false on any other code or a
     * network error. The cached list is not changed here.
     */
    public void delContacts(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        String url = "https://userapi.example/rest/api/user/delContacts";
        VolleyRequestUtil.RequestPost(context, url, "", params, new VolleyListenerInterface(context) {
            @Override
            public void onMySuccess(JSONObject result) {
                LogUtils.d("unlockCar===onResponse===" + result.toString());
                try {
                    int errCode = result.getInt("errorCode");
                    if (errCode == 0) {

                        callback.delContact(true);
                    } else {
                        ToastHelper.showToast(result.getString("message"));
                        callback.delContact(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.delContact(false);
                LogUtils.e("unlockCar===onErrorResponse===" + error.toString());
            }

        });
    }

    /**
     * Posts idNum, name and phone, and adds id only when the contact has a non-empty one
     * (TextUtils.isEmpty covers both null and ""). isEdit is never sent. It is passed back
     * unchanged to editContact with the same contact object on every outcome.
     */
    public void editContacts(InterContact interContact, boolean isEdit) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(interContact.getId()))
            params.put("id", interContact.getId());
        params.put("idNum", interContact.getIdNum());
        params.put("name", interContact.getName());
        params.put("phone", interContact.getPhone());
        String url = "https://userapi.example/rest/api/user/editContacts";
        VolleyRequestUtil.RequestPost(context, url, "", params, new VolleyListenerInterface(context) {
            @Override
            public void onMySuccess(JSONObject result) {
                LogUtils.d("unlockCar===onResponse===" + result.toString());
                try {
                    int errCode = result.getInt("errorCode");
                    if (errCode == 0) {
                        callback.editContact(true, interContact, isEdit);
                    } else {
                        ToastHelper.showToast(result.getString("message"));
                        callback.editContact(false, interContact, isEdit);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.editContact(false, interContact, isEdit);
                LogUtils.e("unlockCar===onErrorResponse===" + error.toString());
            }

        });

    }

    public interface Callback {
        void gainContactList(List<InterContact> contacts);
        void delContact(boolean b);
        void editContact(boolean b, InterContact interContact, boolean isEdit);
    }
}
