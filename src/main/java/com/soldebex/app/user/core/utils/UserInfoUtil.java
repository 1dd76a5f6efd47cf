/*
 * A singleton that stores the signed-in user's fields in StoreHelper under fixed keys. Several
 * setters also copy the value into static fields on LocationApplication and Constants, so other
 * code can read it without going to storage. setUserId can also register the push client again.
 * Getters read storage and return "" when nothing is saved, except getToken, which returns null.
 */
package com.soldebex.app.user.core.utils;

import android.text.TextUtils;

import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.core.tcp.PushClient;
import com.soldebex.app.user.core.tcp.bean.Constants;

/**
 * 存储用户信息
 */
public class UserInfoUtil {

    private static final String USER_NAME = "USER_NAME";
    private static final String USER_TOKEN = "USER_TOKEN";
    private static final String USER_REFRESH_TOKEN = "USER_REFRESH_TOKEN";

    private static final String USER_ID = "USER_ID";

    private static final String USER_NICKNAME = "USER_NICKNAME";

    private static final String USER_HEADER_IMAGE = "USER_HEADER_IMAGE";
    private static final String USER_BUSINESS_ORGANIZATION = "USER_BUSINESS_ORGANIZATION";
    private static final String DEVICE_ID = "DEVICE_ID";
    private static final String SERVICE_NUMBER = "SERVICE_NUMBER";
    /**
     * Unlike the names above, this is not a key but the default hotline that getServiceNumber
     * returns when no number is saved.
     */
    private static final String SERVE_PHONE_NUMBER = "4000000000";


    private UserInfoUtil() {
    }

    public static UserInfoUtil getInstance() {
        return UserInfoUtilHolder.sInstance;
    }

    /**
     * Fields are overwritten with "" rather than removed, since put skips only null. The device id
     * and service number are not touched, so they survive a sign-out. setUserId("") here clears
     * the uid but does not register the push client.
     */
    public void clean() {
        setToken("");
        setUserName("");
        setRefreshToken("");
        setUserId("");
        setNickName("");
        setHeaderImage("");
        setBusinessOrganization("");
    }


    public void setUserName(String userPhone) {
        StoreHelper.getInstance().put(USER_NAME, userPhone);
        // A null argument is not stored, because put ignores null, but the static field still
        // becomes null.
        LocationApplication.username = userPhone;
    }

    public String getUserName() {
        return (String) StoreHelper.getInstance().get(USER_NAME, "");
    }



    /**
     * 设置token
     *
     * @param userToken
     */
    public void setToken(String userToken) {
        StoreHelper.getInstance().put(USER_TOKEN, userToken);
        // The token is copied to both static holders after storage, so all three read the same
        // value once this returns.
        LocationApplication.userToken = userToken;
        Constants.setAccessToken(userToken);
    }

    /**
     * 获取token，为空时返回null
     */
    public String getToken() {
        String token = (String) StoreHelper.getInstance().get(USER_TOKEN, "");
        // Empty maps to null so callers check a single case; after clean(), this returns null
        // while getRefreshToken returns "".
        return TextUtils.isEmpty(token) ? null : token;
    }


    /**
     * 获取refreshToken
     */
    public String getRefreshToken() {
        return (String) StoreHelper.getInstance().get(USER_REFRESH_TOKEN, "");
    }

    /**
     * 设置refreshToken
     *
     * @param refreshToken
     */
    public void setRefreshToken(String refreshToken) {
        StoreHelper.getInstance().put(USER_REFRESH_TOKEN, refreshToken);
    }

    public void setUserId(String userId) {
        StoreHelper.getInstance().put(USER_ID, userId);
        // The uid and client id are updated before register runs below.
        LocationApplication.uid = userId;
        Constants.setClientId(userId);
        // A connection opened before sign-in registers again, now as the signed-in passenger.
        if (!TextUtils.isEmpty(userId) && PushClient.getInstance().isOpen()) {
            PushClient.getInstance().register();
        }
    }

    /**
     * 获取userId
     */
    public String getUserId() {
        return (String) StoreHelper.getInstance().get(USER_ID, "");
    }


    /**
     * 设置NickName
     *
     * @param nickName
     */
    public void setNickName(String nickName) {
        StoreHelper.getInstance().put(USER_NICKNAME, nickName);
        LocationApplication.nickname = nickName;
    }

    /**
     * 获取Nickname
     */
    public String getNickName() {
        return (String) StoreHelper.getInstance().get(USER_NICKNAME, "");
    }


    /**
     * 设置HeaderImage
     *
     * @param headerImage
     */
    public void setHeaderImage(String headerImage) {
        StoreHelper.getInstance().put(USER_HEADER_IMAGE, headerImage);
        LocationApplication.userHeader = headerImage;
    }

    /**
     * 获取headerImage
     */
    public String getHeaderImage() {
        return (String) StoreHelper.getInstance().get(USER_HEADER_IMAGE, "");
    }

    /**
     * 设置BusinessOrganization
     *
     * @param businessOrganization
     */
    public void setBusinessOrganization(String businessOrganization) {
        StoreHelper.getInstance().put(USER_BUSINESS_ORGANIZATION, businessOrganization);
    }

    /**
     * 获取BusinessOrganization
     */
    public String getBusinessOrganization() {
        return (String) StoreHelper.getInstance().get(USER_BUSINESS_ORGANIZATION, "");
    }

    /**
     * Not cleared by clean, so the device id stays the same across accounts.
     */
    public void setDeviceId(String deviceId) {
        StoreHelper.getInstance().put(DEVICE_ID, deviceId);
    }

    public String getDeviceId() {
        return (String) StoreHelper.getInstance().get(DEVICE_ID, "");
    }

    public void setServiceNumber(String serviceNumber) {
        StoreHelper.getInstance().put(SERVICE_NUMBER, serviceNumber);
    }

    public String getServiceNumber() {
        return (String) StoreHelper.getInstance().get(SERVICE_NUMBER, SERVE_PHONE_NUMBER);
    }

    /**
     * Whether a number has been saved; getServiceNumber gives the default hotline until then.
     */
    public boolean hasServiceNumber() {
        // The "" default, not SERVE_PHONE_NUMBER, lets an unsaved key read as empty; a saved ""
        // also counts as not set.
        return !TextUtils.isEmpty((String) StoreHelper.getInstance().get(SERVICE_NUMBER, ""));
    }

    /**
     * Lazy, thread-safe creation through class initialization, in the same way as in StoreHelper.
     */
    private static class UserInfoUtilHolder {
        private static final UserInfoUtil sInstance = new UserInfoUtil();
    }

}
