/*
 * Describes a form-encoded request that posts a device code to the setUserOtherInfo endpoint.
 * Lombok generates its accessors and a one-argument constructor.
 */
package com.soldebex.app.user.activity.home.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RequestUserOtherInfoBean implements IRequestType, IRequestApi {
    /**
     * This is the only field, so the generated constructor takes just this value.
     */
    private String deviceCode;

    /**
     * 设置请求类型
     */
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/user/setUserOtherInfo";
    }

    @Data
    public static class DataBean {
    }
}
