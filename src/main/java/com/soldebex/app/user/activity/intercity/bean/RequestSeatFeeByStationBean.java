/*
 * Posts lineId with the start and end station numbers as form fields to the seat-fee path; SeetFee
 * holds the matching answer.
 */
package com.soldebex.app.user.activity.intercity.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

/**
 * The seat fee of a line between a start and an end station, by their numbers.
 */
@Data
public class RequestSeatFeeByStationBean implements IRequestType, IRequestApi {
    private String endStationNum;
    private String lineId;
    private String startStationNum;

    /**
     * The end station comes before the line and the start station in this constructor. All three
     * are Strings, so swapped arguments still compile but send the wrong stations.
     */
    public RequestSeatFeeByStationBean(String endStationNum, String lineId, String startStationNum) {
        this.endStationNum = endStationNum;
        this.lineId = lineId;
        this.startStationNum = startStationNum;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/pooling/order/getSeatFeeByStation";
    }

    @Data
    public static class DataBean {
    }
}
