/*
 * Describes the edit-user-info call for the EasyHttp client: the three fields are sent as form
 * parameters to the fixed path that getApi returns.
 */
package com.soldebex.app.user.activity.person.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RequestEditUserInfoBean implements IRequestType, IRequestApi {
    /**
     * Lombok builds the only constructor with its arguments in field order: uid, userHeader,
     * nikename.
     */
    private String uid;
    private String userHeader;
    private String nikename;

    @Override
    public String getApi() {
        return "/rest/api/user/editUserInfo";
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Data
    public static class DataBean {
    }
}
