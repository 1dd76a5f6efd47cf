/*
 * Describes a form-encoded request to the sendImPushToDriver endpoint, carrying a uid and a
 * message; Lombok generates the all-arguments constructor, accessors, equals and hashCode.
 */
package com.soldebex.app.user.activity.im.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class RequestIMPushToDriverBean implements IRequestType, IRequestApi {

    private String uid;
    private String message;

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/sendImPushToDriver";
    }

    @Data
    public static class DataBean{

    }
}
