package com.soldebex.app.user.core.tcp.bean;

public class Constants {
    /**
     * Flag compared as a string, not a number; the field is public and mutable, so assigning it
     * changes the value for every caller.
     */
    public static String TRUE_PAY = "1";

    /**
     * The signed-in user's id and token, copied into each long-connection message when it is
     * made.
     */
    private static String clientId;
    private static String accessToken;

    public static String getClientId() {
        return clientId;
    }

    public static void setClientId(String clientId) {
        Constants.clientId = clientId;
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static void setAccessToken(String accessToken) {
        Constants.accessToken = accessToken;
    }

}
