/*
 * Describes the form-posted pay-recharge request and the payment data that comes back from it. The
 * three private fields are filled by the Lombok all-args constructor in declaration order and form
 * the request parameters. DataBean holds needPay, charge and a nested WxchargeBean, which carries
 * the signed payment fields that Gson reads from the response. The accessors are written out by
 * hand and sit alongside the @Data annotation.
 */
package com.soldebex.app.user.activity.charge.bean;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 *  充值
 */
@Data
@AllArgsConstructor
public class RequestPayRechargeBean implements IRequestType, IRequestApi {
    /**
     * Constructor argument order follows field order, so new RequestPayRechargeBean("1", tagId,
     * truePay) sets payWay to "1".
     */
    private String payWay;
    private String rechargeTagId;
    private String truePay;

    @Override
    public BodyType getBodyType() {
        // Sends the parameters as a form body rather than JSON.
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        // Path relative to the server base configured for EasyHttp.
        return "/rest/api/travel/mobile/payRecharge";
    }

    /**
     * Returned inside ResponseBaseData when errorCode is 0 and passed unchanged to
     * ChargeCallback.payRecharge.
     */
    @Data
    public static class DataBean {
        public String needPay;
        public String charge;

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public void setNeedPay(String needPay) {
            this.needPay = needPay;
        }

        public void setWxcharge(WxchargeBean wxcharge) {
            this.wxcharge = wxcharge;
        }

        public String getNeedPay() {
            return needPay;
        }

        public String getCharge() {
            return charge;
        }

        public WxchargeBean getWxcharge() {
            return wxcharge;
        }

        /**
         * Declared after its accessors. Gson fills it by field name from the wxcharge key.
         */
        public WxchargeBean wxcharge;

        @Data
        public static class WxchargeBean {
            public String appid;
            public String partnerid;
            public String prepayid;
            /**
             * package is a reserved word in Java, so the JSON key is mapped onto pck through the
             * annotation.
             */
            @SerializedName("package")
            public String pck;
            public String noncestr;
            public String timestamp;
            public String sign;

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public void setExtdata(String extdata) {
                this.extdata = extdata;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public void setPck(String pck) {
                this.pck = pck;
            }

            public String getPck() {
                return pck;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String extdata;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }

            public String getExtdata() {
                return extdata;
            }
        }
    }
}
