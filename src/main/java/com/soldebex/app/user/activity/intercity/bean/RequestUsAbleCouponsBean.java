/*
 * Posts the order amount and the start station as form fields to the usable-coupons path. The
 * reply's DataBean carries the matching coupons as CouponsInfo items.
 */
package com.soldebex.app.user.activity.intercity.bean;

import com.soldebex.app.user.travel.module.CouponsInfo;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

import lombok.Data;

/**
 * The coupons usable for an intercity order of this amount from this start station.
 */
@Data
public class RequestUsAbleCouponsBean implements IRequestType, IRequestApi {
    /**
     * money is passed on as text, exactly as the caller formats it; nothing here parses or rounds
     * it.
     */
    private String money;
    private String startStationId;

    public RequestUsAbleCouponsBean(String money, String startStationId) {
        this.money = money;
        this.startStationId = startStationId;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/pooling/coupons/getUsableCoupons";
    }

    @Data
    public static class DataBean {
        private List<CouponsInfo> couponList;
    }
}
