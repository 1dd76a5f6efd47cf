/*
 * Defines a form request that asks for a user's profile by uid; the nested DataBean lists the
 * profile values, such as names, coupon counts, switch flags and cash balance.
 */
package com.soldebex.app.user.activity.person.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RequestUserInfoBean implements IRequestType, IRequestApi {
    /**
     * As this is the only field, the Lombok constructor takes just the uid.
     */
    private String uid;

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/user/getUserInfo";
    }

    @Data
    public static class DataBean {

        public String businessOrganization;
        public Integer tshareCouponSize;
        public String port;
        public String nickName;
        public Integer hasNewMessage;
        public Integer voiceSwitchMobile;
        public String userHeader;
        /**
         * The Integer fields can be null when no value is set, but cash is a primitive double and
         * reads 0.0 instead.
         */
        public double cash;
        public Integer soundRecordSwitch;
        public Integer tabCouponSize;
        public String username;
        public Integer poolingCouponSize;
        public String uid;
    }
}
