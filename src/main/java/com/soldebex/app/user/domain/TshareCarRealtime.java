/*
 * Holds a car's latest reported telemetry: charging state, battery, range, position, speed,
 * heading, error code, launch and door status, and total distance.
 */
package com.soldebex.app.user.domain;

import java.util.List;

import lombok.Data;

@Data
public class TshareCarRealtime {

    private String id;
    private String carId;
    private Long timestamp;//UTC时间戳,单位为毫秒
    private String charging;//是否充电 0：停止充电，1：正在充电
    private String chargingPile;
    /**
     * Boxed Double and Long fields stay null until a reading is set, unlike primitives.
     */
    private Double battery;//剩余电量
    private Double available;//剩余可行驶里程,单位：km
    private List<Double> location;//最后一次上报的位置信息 经度，纬度
    private Double speed;//速度,单位: km/h
    private Double direction;//航向角,北向右方向偏移角度,单位:度
    private String errCode;//错误码
    private String launchingStatus;
    private String carDoorStatus;
    private Double totalDistance;
}
