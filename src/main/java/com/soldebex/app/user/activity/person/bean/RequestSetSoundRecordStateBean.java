/*
 * Defines a form-encoded request to the sound-record switch endpoint, which Lombok gives a
 * constructor and accessors.
 */
package com.soldebex.app.user.activity.person.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RequestSetSoundRecordStateBean  implements IRequestType, IRequestApi {

    /**
     * The Lombok constructor takes uid first and then soundRecordSwitch, in declaration order, so
     * callers must not swap the two strings.
     */
    private String uid,soundRecordSwitch;
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/user/setSoundRecordSwitch";
    }

    @Data
    public static class DataBean {


    }
}
