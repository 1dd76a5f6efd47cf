/*
 * Packs the parts of a driver-location update that the passenger view shows: position, heading,
 * speed and remaining time and distance. Instances come only from the four-argument constructor,
 * because Lombok adds no constructor once one is declared. Callers fill in speed and the searched
 * flag afterwards through setters.
 */
package com.soldebex.app.user.bean;

import com.amap.api.maps.model.LatLng;

import lombok.Data;

/**
 * 乘客端收到司机坐标信息，提取出需要展示的字段所生成的封装对象
 */
@Data
public class DriverLocateResponseBean {

    // 司机位置
    private LatLng latLng;
    // 司机位置方向
    private float direction;
    // 司机行驶速度
    private double speed;

    public boolean isSearched() {
        return isSearched;
    }

    public void setSearched(boolean searched) {
        isSearched = searched;
    }

    /**
     * This flag starts false, and the constructor sets it to false again, so every new bean begins
     * unsearched until setSearched(true) is called.
     */
    private boolean isSearched = false;

    public String getRemainingTime() {
        return remainingTime;
    }

    public String getRemainingMileage() {
        return remainingMileage;
    }

    // 剩余行驶时间
    private String remainingTime;
    // 剩余路程
    private String remainingMileage;

    public void setRemainingMileage(String remainingMileage) {
        this.remainingMileage = remainingMileage;
    }

    public void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }



    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public float getDirection() {
        return direction;
    }

    public double getSpeed() {
        return speed;
    }

    /**
     * Speed can only be set here; the constructor does not take it, so it reads 0.0 until this is
     * called.
     */
    public void setSpeed(double speed) {
        this.speed = speed;
    }



    public void setDirection(float direction) {
        this.direction = direction;
    }


    /**
     * 生成 DriverLocateResponseBean 对象
     * @param latLng
     * @param direction
     * @param remainingTime
     * @param remainingMileage
     */
    public DriverLocateResponseBean(LatLng latLng, float direction, String remainingTime, String remainingMileage) {
        // Direction and position are copied as given; speed keeps its default of zero.
        this.latLng = latLng;
        this.direction = direction;
        this.isSearched = false;
        this.remainingMileage = remainingMileage;
        this.remainingTime = remainingTime;

    }




}
