// Plain stand-in for the JMessage IM SDK (called members only): user info lookup callback.
package cn.jpush.im.android.api.callback;

import cn.jpush.im.android.api.model.UserInfo;

public abstract class GetUserInfoCallback {
    public abstract void gotResult(int responseCode, String responseMessage, UserInfo info);
}
