/*
 * Request for the contact-deletion endpoint, built from one contact id through the Lombok
 * constructor and sent by EasyHttp as a form body.
 */
package com.soldebex.app.user.activity.intercity.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode
@Data
@AllArgsConstructor
public class RequestDelContactsBean implements IRequestType, IRequestApi {

    /**
     * 联系人id
     */
    private String id;

    @Override
    public BodyType getBodyType() {
        // FORM makes the id travel as a form field rather than as a JSON body.
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/user/delContacts";
    }

    @EqualsAndHashCode
    @Data
    public static class DataBean {

    }

}
