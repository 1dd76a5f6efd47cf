package com.soldebex.app.user.activity.help;

/**
 * The root and the passenger API prefix are joined to form full request addresses.
 */
public class Urls {

    /**
     * 域名
     */
    public static final String PATH_ROOT = "https://adminapi.app.example";

    /*---------------------路由路径常量------------------*/

    /**
     * 乘客端api
     */
    public static final String URL_PATH_API = "/rest/api";

    /**
     * 隐私政策 (page under /rest/manager)
     */
    public static final String PRIVACY_POLICY = "/share/userLoginSecretPassenger";

    /**
     * 查询违章 (under URL_PATH_API): the user's rental violations
     */
    public static final String GET_ILLEGAL_INFO = "/user/getIllegalInfo";

    /**
     * 录音保护开关 (under URL_PATH_API)
     */
    public static final String SET_SOUND_RECORD_SWITCH = "/user/setSoundRecordSwitch";

    /**
     * 乘客首页设置，含录音保护弹窗开关 (under URL_PATH_API)
     */
    public static final String PASSENGER_INDEX = "/user/passengerIndex";
}
