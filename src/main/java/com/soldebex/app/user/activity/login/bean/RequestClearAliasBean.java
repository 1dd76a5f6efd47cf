/*
 * Describes a form-encoded request to the handleAliasOverflow endpoint that sends no fields of its
 * own. DataBean holds uid, nickName and userHeader strings, with Lombok @Data supplying their
 * accessors.
 */
package com.soldebex.app.user.activity.login.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

@Data
public class RequestClearAliasBean implements IRequestType, IRequestApi {

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/user/handleAliasOverflow";
    }

    @Data
    public static class DataBean{

        private String uid;
        private String nickName;
        private String userHeader;

    }


}
