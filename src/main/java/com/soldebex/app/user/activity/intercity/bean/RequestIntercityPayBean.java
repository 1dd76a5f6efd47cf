/*
 * Sends the form parameters for paying an intercity pooling order and defines the payment reply's
 * shape. Lombok generates setters and a no-argument constructor, so callers fill the four fields
 * before sending to payOrder.
 */
package com.soldebex.app.user.activity.intercity.bean;

import com.soldebex.app.user.travel.bean.RequestOrderPayBean;
import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

@Data
public class RequestIntercityPayBean implements IRequestType, IRequestApi {

    private String orderId;
    private String payWay;
    private String payAmount;
    private String truePay;

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/pooling/order/payOrder";
    }

    @Data
    public static class DataBean {

        public String needPay;
        public String charge;
        /**
         * Typed with RequestOrderPayBean's nested class, not the WxchargeBean declared below.
         */
        public RequestOrderPayBean.DataBean.WxchargeBean wxcharge;

        @Data
        public static class WxchargeBean {

            public String appid;
            public String partnerid;
            public String prepayid;
            /**
             * Because package is a Java keyword, the field is named pck and Gson maps the JSON key
             * onto it.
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
