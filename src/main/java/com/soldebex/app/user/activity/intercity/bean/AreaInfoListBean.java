/*
 * Lombok data class holding an area's id, name, surcharge money and its locations.
 */
package com.soldebex.app.user.activity.intercity.bean;

import java.util.List;

import lombok.Data;

@Data
public class AreaInfoListBean {
    private String areaId;//区域ID,
    private String areaName;//区域名称,
    private double money;//加价金额,
    private List<LocationListBean> locationList;
}
