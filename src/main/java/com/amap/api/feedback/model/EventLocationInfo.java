/*
 * Mutable holder for one sampled point of a reported event: position, heading, speed, accuracy and
 * a time value. TrafficAbnormalInfo carries a list of these, and the feedback client requires that
 * list to be non-empty.
 */
package com.amap.api.feedback.model;

import com.amap.api.maps.model.LatLng;

/**
 * 事件点位信息
 */
public class EventLocationInfo {
    /**
     * Null until set; the numeric fields default to 0, so an unset point reports zero speed,
     * direction and accuracy.
     */
    private LatLng latLng;
    private float direction;
    private float speed;
    private long locationTime;
    private float accuracy;

    /**
     * 获取事件位置
     *
     * @return LatLng
     */
    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    /**
     * 获取事件方向
     *
     * @return 事件方向
     */
    public float getDirection() {
        return direction;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    /**
     * 获取事件时间,单位时间戳ms
     *
     * @return 事件时间,单位时间戳ms
     */
    public long getLocationTime() {
        return locationTime;
    }

    public void setLocationTime(long locationTime) {
        this.locationTime = locationTime;
    }

    /**
     * 获取事件速度
     *
     * @return 事件速度
     */
    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * 获取事件精度
     *
     * @return 事件精度
     */
    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }
}
