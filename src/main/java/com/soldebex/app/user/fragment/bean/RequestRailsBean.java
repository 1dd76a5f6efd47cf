/*
 * Describes the rails request on the travel mobile path: longitude, latitude and nationName supply
 * the parameters, and getBodyType selects a form-encoded body. Lombok @Data generates the
 * accessors for the three fields.
 */
package com.soldebex.app.user.fragment.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

@Data
public class RequestRailsBean implements IRequestType, IRequestApi {
    private String longitude;
    private String latitude;
    private String nationName;

    /**
     * The coordinates are taken as strings, so any formatting is left to the caller.
     */
    public RequestRailsBean(String longitude, String latitude, String nationName) {
        this.longitude=longitude;
        this.latitude=latitude;
        this.nationName=nationName;
    }
    //收发数据类型
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }
    @Override
    public String getApi() {
        return "/rest/api/travel/mobile/getRails";
    }


    @Data
    public static class DataBean {  }
}
