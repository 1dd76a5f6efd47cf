/*
 * Describes the hot-line list request for the HTTP client: the three fields supply the request
 * parameters, getApi gives the server path, and getBodyType asks for a form-encoded body. Lombok
 * @Data generates the accessors.
 */
package com.soldebex.app.user.fragment.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

@Data
public class RequestHotlineBean implements IRequestType, IRequestApi {
    private String pageNo;
    private String lon;
    private String lat;


    public RequestHotlineBean(String pageNo, String lon, String lat) {
        this.pageNo = pageNo;
        this.lon = lon;
        this.lat = lat;
    }

    //收发数据类型
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/pooling/line/getHotLineList";
    }

    @Data
    public static class DataBean {


    }
}
