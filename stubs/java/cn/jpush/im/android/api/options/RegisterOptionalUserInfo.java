// Plain stand-in for the JMessage IM SDK (called members only): optional profile given at registration.
package cn.jpush.im.android.api.options;

public class RegisterOptionalUserInfo {
    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
