package com.amap.lbs.nearbycar;

/**
 * Receives each near-car response together with a result code and message.
 */
public interface RequestNearCarListener {


    /**
     * 请求结果返回
     *
     * @param nearCarResult
     * @param code
     * @param msg
     */
    void onNearCarResponse(NearCarResult nearCarResult, int code, String msg);
}
