/*
 * Form request with no fields, so the openApp path from getApi is the only thing it supplies.
 */
package com.soldebex.app.user.activity.home.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * This is the only constructor, so the bean is built with no arguments.
 */
@NoArgsConstructor
@Data
public class RequestOpenAppBean implements IRequestType, IRequestApi {

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/user/openApp";
    }

    @NoArgsConstructor
    @Data
    public static class DataBean{

    }

}
