/*
 * Request body for uploading one location fix. The HTTP library sends the twelve fields as JSON to
 * the path from getApi, and Lombok generates the accessors and a constructor that takes every
 * field in declared order.
 */
package com.soldebex.app.user.activity.home.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RequestUploadLocationBean implements IRequestType, IRequestApi {
    private Long locationTime;
    private String lng;
    private String lat;
    private int speed;
    private int altitude;
    private int verticalAccuracy;
    private int horizontalAccuracy;
    private int direction;
    private String locationType;
    private int deviceType;
    private String adcode;
    private String cityCode;

    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "/rest/api/lbs/location";
    }
}
