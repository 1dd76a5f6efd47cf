/*
 * Describes a form-encoded request to the user's getUnRecharge endpoint that sends only an offset
 * string. EasyHttp reads the body type and path from the overrides, and the nested DataBean
 * declares no fields.
 */
package com.soldebex.app.user.activity.charge.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RequestUnRechargeBean implements IRequestType, IRequestApi {

    private String offset;

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/user/getUnRecharge";
    }

    @Data
    public static class DataBean {

        public DataBean() {
        }

    }
}
