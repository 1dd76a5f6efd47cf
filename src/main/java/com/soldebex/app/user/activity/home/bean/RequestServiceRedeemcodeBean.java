/*
 * Sends one code field to the redeemCode path. It is the only bean here whose getBodyType asks for
 * JSON.
 */
package com.soldebex.app.user.activity.home.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@Data
public class RequestServiceRedeemcodeBean implements IRequestType, IRequestApi {

    private String code;

    @Override
    public BodyType getBodyType() {
        // JSON makes the client put the code in a JSON object rather than a form field.
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "/rest/api/redeemCode";
    }

    @NoArgsConstructor
    @Data
    public static class DataBean{

    }

}
