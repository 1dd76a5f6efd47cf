/*
 * Form request with two string values, service and type, sent to the getSecurityList path.
 */
package com.soldebex.app.user.activity.home.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Constructor takes service first, then type. Both are plain strings, so mixing them up is not
 * caught at compile time.
 */
@AllArgsConstructor
@Data
public class RequestSecurityListBean implements IRequestType, IRequestApi {

    private String service;

    private String type;

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/user/getSecurityList";
    }

    @NoArgsConstructor
    @Data
    public static class DataBean{

    }

}
