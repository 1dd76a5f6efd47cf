/*
 * Holds shared string constants: the WeChat app ID, and the names under which the access token and
 * the refresh token are sent with requests.
 */
package com.soldebex.app.user.activity.help;

public class ConstantCache {

    /**
     * 微信appID
     */
    public static final String WXAPP_ID = "YOUR_WECHAT_APP_ID";

    /*--------------用于接口param请求的名称--------------*/

    /**
     * 访问令牌多次请求参数名
     */
    public static final String TOKEN_HEADER_PARAM = "X-Authorization";

    /**
     * reftoken请求参数名
     */
    public static final String REFTOKEN_HEADER_PARAM = "X-RefAuthorization";

}
