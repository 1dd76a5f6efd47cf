/*
 * Describes a form-encoded request to the share app URL endpoint that carries a single needPoster
 * value. The nested DataBean declares no fields.
 */
package com.soldebex.app.user.activity.home.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RequestShareAppUrlBean implements IRequestType, IRequestApi {
    /**
     * This is a String, not a boolean, so any text, including null, is accepted as given.
     */
    private String needPoster;

    /**
     * 设置请求类型
     */
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/user/getShareAppUrl";
    }

    @Data
    public static class DataBean {
    }
}
