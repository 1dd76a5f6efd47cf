// Plain stand-in for the JMessage IM SDK (called members only): an IM user; the id comes from the user name, there are no avatars.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;

import com.google.gson.Gson;

public class UserInfo {

    public enum Field {
        nickname, all
    }

    private final String userName;
    private final String appKey;
    private final long userID;
    private String nickname;

    /**
     * The user id is parsed from the name, or taken from its hash, here, while in the SDK the
     * server assigns it.
     */
    public UserInfo(String userName, String appKey) {
        this.userName = userName == null ? "" : userName;
        this.appKey = appKey;
        long id;
        try {
            id = Long.parseLong(this.userName);
        } catch (NumberFormatException e) {
            id = this.userName.hashCode() & 0x7fffffffL;
        }
        this.userID = id;
    }

    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return appKey;
    }

    public long getUserID() {
        return userID;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return null;
    }

    public void getAvatarBitmap(GetAvatarBitmapCallback callback) {
        if (callback != null) {
            callback.gotResult(-1, "no avatar", null);
        }
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
