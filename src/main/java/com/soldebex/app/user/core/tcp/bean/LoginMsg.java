/*
 * Carries a user name and password for a long-connection login. BaseMsg's constructor adds the
 * current client id and token before the type is set to LOGIN.
 */
package com.soldebex.app.user.core.tcp.bean;

/**
 * Login message; the constructor fixes the type to LOGIN.
 */
public class LoginMsg extends BaseMsg {
    private String userName;
    private String password;

    public LoginMsg() {
        setType(MsgType.LOGIN);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
