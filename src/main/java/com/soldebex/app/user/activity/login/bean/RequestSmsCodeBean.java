/*
 * Asks the getLoginCode endpoint for a login code for the given username, sent as a form body. Its
 * DataBean declares no fields, so it carries no reply values.
 */
package com.soldebex.app.user.activity.login.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

@Data
public class RequestSmsCodeBean implements IRequestType, IRequestApi {

    private String username;

    public RequestSmsCodeBean(String username){
        this.username=username;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/getLoginCode";
    }

    @Data
    public static class DataBean{

    }


}
