/*
 * Describes the request that files a complaint against an order, split into driver, car and trip
 * parts, each with free text and a tag set. It implements IRequestType and IRequestApi so the
 * com.hjq.http library reads the body type and endpoint from it.
 */
package com.soldebex.app.user.activity.intercity.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

@Data
public class RequestInsertComplant implements IRequestType , IRequestApi {
    private String orderId;

    /**
     * 司机相关投诉内容
     */
    private String complaintContentForDriver;
    /**
     * 车相关投诉
     */
    private String complaintContentForCar;
    /**
     * 行程相关投诉
     */
    private String complaintContentForTravel;

    /**
     * 投诉司机内容 标签集合
     */
    private String complaintTagListForDriver;

    /**
     * 投诉车内容 标签 集合
     */
    private String complaintTagListForCar;

    /**
     * 投诉行程内容 标签 集合
     */
    private String complaintTagListForTravel;


    @Override
    public BodyType getBodyType() {
        // FORM makes the library send these fields as a form-encoded body, not JSON.
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/pooling/orderExtra/insertComplaint";
    }

    @Data
    public static class DataBean{

    }
}
