/*
 * Describes a form-encoded request to the service show list endpoint that sends a latitude and a
 * longitude. Lombok supplies the accessors and the constructor.
 */
package com.soldebex.app.user.activity.home.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RequestServiceShowListBean implements IRequestType, IRequestApi {
    /**
     * These are kept as strings, so nothing here checks their range or format. The constructor
     * takes lat first, then lon.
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
        return "/rest/api/user/getServiceShowList";
    }

    @Data
    public static class DataBean implements Serializable {
        public List<Integer> records;
    }
}
