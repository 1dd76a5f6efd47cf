/*
 * Paged search for shifts on a known line between two station ids, filled through setters and sent
 * as form fields to the getDriverClassesByLineGen2 endpoint.
 */
package com.soldebex.app.user.activity.intercity.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Unlike the address search, this request names stations by id rather than by coordinates, and all
 * its values stay Strings.
 */
@EqualsAndHashCode
@Data
public class RequestDriverClassesByLineGen2Bean implements IRequestType, IRequestApi {

    /**
     * 是否快运订单
     */
    private String isGoodsOrder;

    /**
     * 线路ID
     */
    private String lineId;

    /**
     * 出行范围
     */
    private String needRange;

    /**
     * 页码
     */
    private String pageNo;

    /**
     * Number of items per page, read together with pageNo to pick the slice of results.
     */
    private String pageSize;

    /**
     * 乘车人数
     */
    private String personNum;

    /**
     * 开始时间
     */
    private String startTime;

    /**
     * 上车站点id
     */
    private String startStationId;

    /**
     * 下车站点id
     */
    private String endStationId;

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/pooling/line/getDriverClassesByLineGen2";
    }

    @EqualsAndHashCode
    @Data
    public static class DataBean {
    }

}
