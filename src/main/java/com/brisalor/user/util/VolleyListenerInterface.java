/*
 * Base callback for Volley JSON and string requests. Subclasses implement onMySuccess and
 * onMyError, and the listeners built here read the server's errorCode before forwarding to them.
 * Codes drive session handling through the static counters cnt and time905. A 902 replays the
 * request stored under the response's tag with the refresh token, 901/903/904/905 tear down the
 * session and route to login, and 999 shows a toast. mListener, mListener2 and mErrorListener are
 * static, so each call to a builder method replaces whatever listener an earlier instance left
 * there.
 */
package com.brisalor.user.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import cn.jiguang.verifysdk.api.RequestCallback;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.brisalor.user.R;
import com.soldebex.app.user.activity.home.MainActivity;
import com.soldebex.app.user.activity.login.AppStartActivity;
import com.soldebex.app.user.activity.login.JLoginControlUtil;
import com.soldebex.app.user.activity.login.UserLoginActivity;
import com.brisalor.user.ali_push.PushUtils;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.core.tcp.PushClient;
import com.soldebex.app.user.jg.jverifi.JLoginUtil;
import com.soldebex.app.user.util.AppManager;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.util.RxTimerUtil;
import com.soldebex.app.user.util.ToastHelper;
import com.brisalor.user.view.OneBtnDialog;

import org.json.JSONObject;

public abstract class VolleyListenerInterface {
    /**
     * When null, every listener returns before calling onMySuccess or onMyError.
     */
    public Context mContext;
    public static Response.Listener<JSONObject> mListener;
    public static Response.Listener<String> mListener2;
    public static Response.ErrorListener mErrorListener;
    private OneBtnDialog loginDialog;


    /**
     * Builds all three listeners at construction, overwriting the shared static ones.
     */
    public VolleyListenerInterface(Context mContext) {
        this.mContext = mContext;
        responseListener();
        errorListener();
        stringListener();
    }

    /**
     * Stores the given listeners in the static fields without building new ones. Later calls to
     * responseListener or errorListener on this instance still overwrite them.
     */
    public VolleyListenerInterface(Context mContext, Response.Listener<JSONObject> mListener, Response.ErrorListener mErrorListener) {
        this.mContext = mContext;
        this.mErrorListener = mErrorListener;
        this.mListener = mListener;
    }

    public abstract void onMySuccess(JSONObject result);

    public abstract void onMyError(VolleyError error);

    /**
     * The errorCode branches only run side effects. Afterwards onMySuccess receives the same
     * object for every code, except in the paths that return early: a fourth consecutive 902, 905,
     * and 999 while time905 > 0. A response missing errorCode or message throws JSONException,
     * which the catch prints, and onMySuccess still runs with the raw object.
     */
    public Response.Listener<JSONObject> responseListener() {
        mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    int errorCode = jsonObject.getInt("errorCode");
                    String message = jsonObject.getString("message");
                    if (errorCode == 0) {
                        // 请求成功
                        cnt = 0;
                        // Clearing time905 re-arms the one-shot logout toast and login redirect in
                        // whenError901_905.
                        time905 = 0;
                    } else if (errorCode == 902) {
                        // token 过期
                        time905 = 0;
                        // Code 902 is a token expiry. The request is replayed with the refresh
                        // token at most three times in a row. The fourth consecutive 902 logs out,
                        // resets the counter and returns without calling onMySuccess.
                        cnt++;
                        if (cnt > 3) {
                            whenError901_905(message);
                            return;
                        }
                        // The server echoes the request's tag, which is the key for looking up the
                        // stored request. When nothing is found, nothing is resent and the
                        // response falls through to onMySuccess.
                        JsonObjectRequest jsonObjectRequest = LocationApplication.getRequeast(jsonObject.getString("tag"));
                        if (jsonObjectRequest != null) {
                            // The header below is built from userToken after setUserToken has been
                            // handed the refresh token.
                            LocationApplication.setUserToken(LocationApplication.refreshToken);
                            jsonObjectRequest.getHeaders().put("X-Authorization", "Bearer " + LocationApplication.userToken);
                            LocationApplication.getRequestQueue().add(jsonObjectRequest);
                            RequestQueue requestQueue = LocationApplication.getRequestQueue();
                            requestQueue.start();
                        }
                    } else if (errorCode == 901 || errorCode == 903 || errorCode == 904 || errorCode == 905) {
                        // 901, 903 and 904 reset the replay counter. 905 logs out at once and
                        // skips onMySuccess.
                        if (errorCode == 901 || errorCode == 903 || errorCode == 904) {
                            cnt = 0;
                        } else if (errorCode == 905) {
                            whenError901_905(message);
                            return;
                        }
                        // Only this exact 901 message leaves the session alone. Any other 901, and
                        // every 903 or 904, goes through whenError901_905 and then still reaches
                        // onMySuccess, because this branch has no return.
                        if (errorCode == 901 && !TextUtils.isEmpty(message) && "验证码不正确".equals(message)) {
                            // 验证验证码接口的 错误提示
                            time905 = 0;
                        } else {
                            whenError901_905(message);
                        }

                    } else if (errorCode == 999) {
                        // 网络异常，提示 服务获取失败
                        cnt = 0;
                        // A 999 that arrives after a logout has already been handled is dropped
                        // without a toast or a callback.
                        if (time905 > 0) {
                            return;
                        }
                        ToastHelper.showToast("服务获取失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Checked after the code handling, so session teardown and replays still happen
                // for a listener built without a context.
                if (mContext == null) {
                    return;
                }
                onMySuccess(jsonObject);
            }
        };

        return mListener;
    }
    /**
     * Tears down the session on every call: it resets cnt, closes the push connection if open, and
     * clears user info and tokens. The toast and redirect are one-shot. time905 goes from 0 to 1
     * on the first call, and later calls return at the check below until a code 0, a 902 or the
     * matched 901 message resets it.
     */
    private  void whenError901_905(String message) {
        cnt = 0;
        if(PushClient.getInstance().isOpen()){
            PushClient.getInstance().close();
        }
        LocationApplication.setUserInfo(null,null,null,null);
        LocationApplication.setTokens(null,null);
        ILog.p("whenError901_905 " + time905 + " errorMessage " + message);
        if (time905 > 0) {
            return;
        }
        time905++;
        Toast.makeText(LocationApplication.getContext(), message, Toast.LENGTH_LONG).show();
        // A message containing this text is treated as the blacklist case. It closes the one-tap
        // auth page and goes to the plain login screen instead; the close callback's result is
        // ignored.
        if (message.contains("黑名单")) {
            JLoginUtil.getInstance().closeAuthPage(new RequestCallback<String>() {
                @Override
                public void onResult(int code, String content) {
                }
            });
        }
        // again is false, so routing happens immediately rather than after intentLogin's 3000 ms
        // timer.
        intentLogin(false, message.contains("黑名单"));

    }

    /**
     * Starts the one-tap login flow on the given activity with request code 102. The cast means an
     * activity that is not a ComponentActivity throws ClassCastException here.
     */
    private static void toJGLogin(Activity activity) {
        ILog.p("toJGLogin " + activity);
        JLoginControlUtil.getINSTANCE().toJGLogin((ComponentActivity) activity, 102, new JLoginControlUtil.CallBack() {

            @Override
            public void closeMe() {
                VolleyListenerInterface.closeMe("toJGLogin");
            }

            @Override
            public void jGAuthOnShow() {
                // With a single open activity nothing is finished. Otherwise, once the auth page
                // is showing, closeMe clears the session and finishes every tracked activity.
                if (AppManager.getAppManager().isOnlyOneActivity()) {
                    ILog.p("toJGLogin " + activity + "  isOnlyOneActivity");
                } else {
                    VolleyListenerInterface.closeMe("jGAuthOnShow");
                }
            }

            @Override
            public void toMainPage() {
                ILog.p("toJGLogin HomeActivity");
                Intent intent = new Intent(LocationApplication.getContext(), MainActivity.class);
                // NEW_TASK is needed because the start is made from the application context rather
                // than from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                LocationApplication.getContext().startActivity(intent);
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }
        });
    }


    /**
     * Full logout. Push is unbound with LocationApplication.uid before user info is cleared; then
     * the push socket is closed, user info and tokens are cleared, and AppStartActivity followed
     * by all tracked activities are finished.
     */
    private static void closeMe(String tag) {
        ILog.p("tag " + tag + " closeMe ");
        PushUtils.unbind(LocationApplication.uid);
        if(PushClient.getInstance().isOpen()){
            PushClient.getInstance().close();
        }
        LocationApplication.setUserInfo(null,null,null,null);
        LocationApplication.setTokens(null,null);
        AppManager.getAppManager().finishActivity(AppStartActivity.class);
        AppManager.getAppManager().finishAllActivity();
    }


    /**
     * Shared by every instance and both listeners. cnt counts consecutive 902 replays on the JSON
     * path; time905 is nonzero once a logout toast and redirect have been shown.
     */
    public static int cnt = 0;
    public static int time905 = 0;

    /**
     * again=true runs the same routing 3000 ms later on an RxTimerUtil timer; false runs it at
     * once. In the blacklist case it starts UserLoginActivity, finishes the current activity and
     * calls closeMe. Otherwise it starts the one-tap flow on the current activity, or
     * UserLoginActivity when AppManager tracks no current activity.
     */
    public static void intentLogin(boolean again, boolean isBlackList) {
        if (again) {
            new RxTimerUtil().timer(3000, aLong -> {
                if (isBlackList) {
                    Context context = LocationApplication.getInstance().getApplicationContext();
                    Intent it = new Intent(context, UserLoginActivity.class);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(it);
                    if (AppManager.getAppManager().currentActivity() != null) {
                        AppManager.getAppManager().currentActivity().finish();
                    }
                    closeMe("isBlackList");
                } else {
                    if (AppManager.getAppManager().currentActivity() != null) {
                        toJGLogin(AppManager.getAppManager().currentActivity());
                    } else {
                        Context context = LocationApplication.getInstance().getApplicationContext();
                        Intent it = new Intent(context, UserLoginActivity.class);
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(it);
                    }
                }
            });
        } else {
            if (isBlackList) {
                Context context = LocationApplication.getInstance().getApplicationContext();
                Intent it = new Intent(context, UserLoginActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
                if (AppManager.getAppManager().currentActivity() != null) {
                    AppManager.getAppManager().currentActivity().finish();
                }
                closeMe("isBlackList");
            } else {
                if (AppManager.getAppManager().currentActivity() != null) {
                    toJGLogin(AppManager.getAppManager().currentActivity());
                } else {
                    Context context = LocationApplication.getInstance().getApplicationContext();
                    Intent it = new Intent(context, UserLoginActivity.class);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(it);
                }
            }
        }
    }

    /**
     * String-body counterpart of responseListener, which parses the text into JSON first. Its 902
     * path replays with no cap, touches neither cnt nor time905, and puts the refresh token
     * straight into the header. Any 901 to 905 other than the matched 901 message logs out and
     * returns, and 999 toasts whatever time905 is. onMySuccess sits inside the try, so unparseable
     * text never reaches it.
     */
    public Response.Listener<String> stringListener() {
        mListener2 = new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errorCode = jsonObject.getInt("errorCode");
                    String message = jsonObject.getString("message");
                    if (errorCode == 0) {
                        // 请求成功
                    } else if (errorCode == 902) {
                        // token 过期
                        JsonObjectRequest jsonObjectRequest = LocationApplication.getRequeast(jsonObject.getString("tag"));
                        if (jsonObjectRequest != null) {
                            LocationApplication.setUserToken(LocationApplication.refreshToken);
                            jsonObjectRequest.getHeaders().put("X-Authorization", "Bearer " + LocationApplication.refreshToken);
                            LocationApplication.getRequestQueue().add(jsonObjectRequest);
                            RequestQueue requestQueue = LocationApplication.getRequestQueue();
                            requestQueue.start();
                        }
                    } else if (errorCode == 901 || errorCode == 902 || errorCode == 903 || errorCode == 904 || errorCode == 905) {
                        if (errorCode == 901 && !TextUtils.isEmpty(message) && "验证码不正确".equals(message)) {
                            // 验证验证码接口的 错误提示
                        } else {
                            whenError901_905(message);
                            return;
                        }
                    } else if ((jsonObject.getInt("errorCode") == 999)) {
                        // 网络异常，提示 服务获取失败
                        ToastHelper.showToast("服务获取失败");
                    }
                    if (mContext == null) {
                        return;
                    }
                    onMySuccess(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        return mListener2;
    }


    /**
     * An error whose message contains "connect" is replaced by one carrying the localized
     * net_wrong text; any other error reaches onMyError unchanged.
     */
    public Response.ErrorListener errorListener() {
        mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (mContext == null) {
                    return;
                }
                if (volleyError.getMessage() != null && volleyError.getMessage().contains("connect")) {
                    onMyError(new VolleyError(LocationApplication.getContext().getString(R.string.net_wrong)));
                } else
                    onMyError(volleyError);
            }
        };
        return mErrorListener;
    }


}
