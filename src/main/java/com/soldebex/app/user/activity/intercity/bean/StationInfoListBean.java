/*
 * Describes one station as received, with its coordinates kept as a raw number list that getLatLng
 * turns into an AMap LatLng.
 */
package com.soldebex.app.user.activity.intercity.bean;

import com.amap.api.maps.model.LatLng;

import java.util.List;

import lombok.Data;

@Data
public class StationInfoListBean {

    /**
     * 站点编号
     */
    private String stationId;
    /**
     * 站点编号2
     */
    private long stationNum;
    /**
     * 城市名称
     */
    private String cityName;

    /**
     * 站点名称
     */
    private String stationName;
    /**
     * 站点位置
     */
    private String stationAddress;
    private String optionalStatus;
    /**
     * 站点经纬度坐标
     */
    private List<Double> stationLocation;
    private List<AreaInfoListBean> areaInfoList;
    /**
     * 站点停靠半径
     */
    private int stationRadius;
    /**
     * 控制是否选中
     */
    private boolean isChecked = false;

    // stationLocation 为 [经度, 纬度]
    public LatLng getLatLng() {
        // The list stores longitude first, so index 1 becomes latitude: [120.1, 30.2] gives
        // LatLng(30.2, 120.1); a shorter or null list throws.
        return new LatLng(stationLocation.get(1), stationLocation.get(0));
    }
}
