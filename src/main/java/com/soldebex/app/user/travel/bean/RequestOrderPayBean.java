/*
 * Describes the order payment call: the outer object carries order_id, pay_way, coupon_id and
 * truePay as a form request to the payment path. DataBean and its nested WxchargeBean give the
 * shape of the reply: needPay, charge and a group of signed payment parameters. Lombok @Data adds
 * getters, setters, equals, hashCode and toString to each class.
 */
package com.soldebex.app.user.travel.bean;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

@Data
public class RequestOrderPayBean implements IRequestType, IRequestApi {

    private String order_id;
    private String pay_way;
    private String coupon_id;
    private String truePay;
    public RequestOrderPayBean(String order_id, String pay_way, String coupon_id,String truePay) {
        this.order_id = order_id;
        this.pay_way = pay_way;
        this.coupon_id = coupon_id;
        this.truePay = truePay;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/travel/mobile/payOrder";
    }

    @Data
    public static class DataBean {

        public String needPay;
        public String charge;
        public WxchargeBean wxcharge;

        @Data
        public static class WxchargeBean {

            public String appid;
            public String partnerid;
            public String prepayid;
            /**
             * package is a Java keyword, so the field is named pck and Gson maps the JSON key
             * package onto it.
             */
            @SerializedName("package")
            public String pck;
            public String noncestr;
            public String timestamp;
            public String sign;
            public String extdata;

        }
    }
}
