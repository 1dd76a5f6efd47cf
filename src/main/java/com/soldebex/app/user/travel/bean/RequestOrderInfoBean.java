/*
 * Fetches one order's details by orderId, sent as a form parameter; DataBean groups the reply into
 * payment, order, coupon list, pay item list, car group, driver user and car records plus a
 * plain-text expTrack.
 */
package com.soldebex.app.user.travel.bean;

import com.soldebex.app.user.bean.OrderPayItemList;
import com.soldebex.app.user.travel.module.CarInfo;
import com.soldebex.app.user.travel.module.CouponsInfo;
import com.soldebex.app.user.travel.module.OrderInfo;
import com.soldebex.app.user.travel.module.PayInfo;
import com.soldebex.app.user.travel.module.TabCarGroup;
import com.soldebex.app.user.travel.module.UserInfo;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Only the one-argument constructor exists, so every request is built with an order id.
 */
@Data
@AllArgsConstructor
public class RequestOrderInfoBean implements IRequestType, IRequestApi {
    private String orderId;

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/travel/mobile/getOrderInfo";
    }

    @Data
    public static class DataBean {
        /**
         * Fields are public and also get Lombok getters and setters, so callers may read them
         * either way.
         */
        public PayInfo tabPay;
        public OrderInfo tabOrder;
        public List<CouponsInfo> tabCouponList;
        public List<OrderPayItemList> orderPayItemList;
        public TabCarGroup tabCarGroup;
        public UserInfo driverTabUser;
        public CarInfo tabcar;
        public String expTrack;
    }
}
