/*
 * Describes a form-encoded request for the activity message list, sent with the caller's longitude
 * and latitude as strings; Lombok generates the accessors and a constructor taking lon then lat.
 */
package com.soldebex.app.user.activity.home.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RequestActivityMsgListBean implements IRequestType, IRequestApi {

    private String lon;
    private String lat;

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/user/getActivityMsgList";
    }

    @Data
    public static class DataBean {

    }

}
