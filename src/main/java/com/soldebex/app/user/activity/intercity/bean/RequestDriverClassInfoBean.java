/*
 * Request for the details of one shift. It is built once through the constructor, and because
 * there are no Lombok accessors the three ids cannot be changed afterwards; they are sent as form
 * fields.
 */
package com.soldebex.app.user.activity.intercity.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The constructor takes driverClassId, endStationId, startStationId in that order, so the end id
 * comes before the start id.
 */
@AllArgsConstructor
public class RequestDriverClassInfoBean implements IRequestType, IRequestApi {

    /**
     * 班次id
     */
    private String driverClassId;

    /**
     * 下车地点id
     */
    private String endStationId;

    /**
     * 上车地点id
     */
    private String startStationId;

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/pooling/line/getDriverClassInfo";
    }

    @EqualsAndHashCode
    @Data
    public static class DataBean {

    }

}
