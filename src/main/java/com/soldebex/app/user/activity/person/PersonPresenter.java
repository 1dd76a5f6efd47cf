/*
 * Loads the signed-in user's profile and hands it to a caller-supplied callback. getUserInfo posts
 * the stored user ID and passes the activity to EasyHttp as the request's owner. If the reply has
 * error code 0 and non-null data, it first passes the sound-record switch to RecordingPresenter
 * and then invokes InfoCallback; otherwise it toasts the server message. A network failure toasts
 * the exception's message, and no failure case calls the callback.
 */
package com.soldebex.app.user.activity.person;

import android.content.Context;

import androidx.activity.ComponentActivity;

import com.soldebex.app.user.activity.person.bean.RequestUserInfoBean;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.util.ToastHelper;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

public class PersonPresenter {
    private Context mContext;
    private ComponentActivity activity;
    private InfoCallback infoCallback;
    private RecordingPresenter recordingPresenter;
    public PersonPresenter(ComponentActivity activity, InfoCallback infoCallback) {
        this.infoCallback = infoCallback;
        this.activity=activity;
        // Each presenter creates its own RecordingPresenter, which receives the switch value from
        // every successful profile load.
        recordingPresenter=new RecordingPresenter();
    }

    public void getUserInfo() {
        EasyHttp.post(activity)
                .api(new RequestUserInfoBean(UserInfoUtil.getInstance().getUserId()))
                .request(new OnHttpListener<ResponseBaseData<RequestUserInfoBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestUserInfoBean.DataBean> result) {
                        if (result.getErrorCode() == 0 && result.getData() != null) {
                            // The switch is saved before the callback runs.
                            recordingPresenter.saveAuthorizationStatus(result.getData().getSoundRecordSwitch());
                            infoCallback.getUserInfo(result.getData());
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

    /**
     * Called once for each successful getUserInfo response with non-null data.
     */
    public interface InfoCallback {
        void getUserInfo(RequestUserInfoBean.DataBean data);
    }
}
