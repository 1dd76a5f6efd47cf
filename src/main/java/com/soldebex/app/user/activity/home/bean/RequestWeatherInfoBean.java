/*
 * Describes a form-encoded request to the today weather info endpoint that carries a latitude and
 * a longitude as strings. The nested DataBean declares no fields.
 */
package com.soldebex.app.user.activity.home.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RequestWeatherInfoBean implements IRequestType, IRequestApi {
    /**
     * The constructor takes lat first, then lon. Both are strings, so the compiler cannot catch
     * swapped arguments.
     */
    private String lat;
    private String lon;

    /**
     * 设置请求类型
     */
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/user/todayWeatherInfo";
    }

    @Data
    public static class DataBean {
    }
}
