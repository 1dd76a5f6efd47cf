/*
 * Describes the version-check request. Implementing IRequestApi and IRequestType lets EasyHttp
 * send its four fields as a form body to the getVersion path.
 */
package com.soldebex.app.user.update;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * get the version
 */
@Data
@AllArgsConstructor
public class RequestUpdateVersionBean implements IRequestType, IRequestApi {
    private String phoneType;//手机类型, 1:苹果, 2:安卓
    private String versionCode;
    private String version;
    private String channel;

    @Override
    public BodyType getBodyType() {
        // FORM sends the fields as form parameters, not as a JSON body.
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/user/getVersion";
    }

    @Data
    public static class DataBean {
    }
}
