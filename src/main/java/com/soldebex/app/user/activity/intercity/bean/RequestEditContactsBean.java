/*
 * Request to update a saved passenger contact, found by its id, with a new document number, name
 * and phone, sent as form fields.
 */
package com.soldebex.app.user.activity.intercity.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The only constructor takes id, idNum, name, phone in that order, and since all four are Strings
 * a swapped argument still compiles.
 */
@EqualsAndHashCode
@Data
@AllArgsConstructor
public class RequestEditContactsBean implements IRequestType, IRequestApi {

    /**
     * id	联系人id	String
     */
    private String id;

    /**
     * idNum	证件号码	String
     */
    private String idNum;

    /**
     * name	乘车人姓名	String
     */
    private String name;

    /**
     * phone	乘车人手机号	String
     */
    private String phone;

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/user/editContacts";
    }

    @EqualsAndHashCode
    @Data
    public static class DataBean {
    }

}
