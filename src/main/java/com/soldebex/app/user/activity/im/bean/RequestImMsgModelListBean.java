/*
 * Describes a form-encoded request to the getIMMsgModelList endpoint, filtered by type and
 * userType; Lombok generates the all-arguments constructor, accessors, equals and hashCode.
 */
package com.soldebex.app.user.activity.im.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class RequestImMsgModelListBean implements IRequestType, IRequestApi {

    private String type;
    private String userType;

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/user/getIMMsgModelList";
    }

    @Data
    public static class DataBean{

    }
}
