/*
 * Form request sending a position to the getServerPhone path.
 */
package com.soldebex.app.user.activity.home.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Here the constructor takes lat before lon, the opposite of the insertPolice beans, so check
 * argument order when copying calls.
 */
@AllArgsConstructor
@Data
public class RequestServerPhoneBean implements IRequestType, IRequestApi {

    private String lat;

    private String lon;

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/user/getServerPhone";
    }

    @NoArgsConstructor
    @Data
    public static class DataBean{

    }

}
