/*
 * Requests the user's contact list from the contacts endpoint as a form-encoded request carrying
 * no parameters.
 */
package com.soldebex.app.user.activity.intercity.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

@Data
public class RequestContactsListBean implements IRequestType, IRequestApi {


    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }


    @Override
    public String getApi() {
        return "/rest/api/user/getContactsList";
    }


    /**
     * Empty, so it declares no response fields.
     */
    @Data
    public static class DataBean {

    }
}
