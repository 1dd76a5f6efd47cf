/*
 * Describes a paged search for shifts near a pickup address. It is filled through Lombok setters
 * after the no-argument constructor and posted as form fields to the address-search endpoint.
 */
package com.soldebex.app.user.activity.intercity.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Every parameter is a String, counts and coordinates included, so callers format numbers
 * themselves. The device position (pickup) and the chosen address (send) go out as separate
 * coordinate pairs.
 */
@EqualsAndHashCode
@Data
public class RequestDriverClassesByAddressBean implements IRequestType, IRequestApi {

    /**
     * 出发时间
     */
    private String startTime;

    /**
     * 出行范围
     */
    private String needRange;

    /**
     * 乘车人数
     */
    private String personNum;

    /**
     * 当前上车点（设备）纬度
     */
    private String pickupLat;

    /**
     * 当前上车点（设备）经度
     */
    private String pickupLng;

    /**
     * 当前上车地址
     */
    private String sendAddress;

    /**
     * 当前上车点地址经度
     */
    private String sendLng;

    /**
     * 当前上车点地址纬度
     */
    private String sendLat;

    /**
     * 页码
     */
    private String pageNo;

    /**
     * 每页条数
     */
    private String pageSize;

    /**
     * 0：非快运订单 1：快运订单
     */
    private String isGoodsOrder;

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/pooling/line/getDriverClassesByAddress";
    }

    @EqualsAndHashCode
    @Data
    public static class DataBean {
    }

}
