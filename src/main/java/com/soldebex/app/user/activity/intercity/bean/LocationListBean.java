/*
 * Holds one longitude and latitude pair as doubles, with Lombok-generated accessors.
 */
package com.soldebex.app.user.activity.intercity.bean;

import lombok.Data;

/**
 * @desc   :  路线经纬度数据对象
 */
@Data
public class LocationListBean {

    private double lng;
    private double lat;
}
