/*
 * Defines a form-encoded request to the voice-recognition switch endpoint, which carries one
 * string value set through the Lombok constructor.
 */
package com.soldebex.app.user.activity.person.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RequestSetVoiceSwitchBean implements IRequestType, IRequestApi {
    private String voiceSwitch;
    @Override
    public BodyType getBodyType() {
        // FORM tells the EasyHttp client to send the field as form data instead of a JSON body.
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/user/voiceRecognition/setVoiceSwitch";
    }

    @Data
    public static class DataBean {


    }
}
