/*
 * Describes a form request to the checkRail path carrying a country name, start and end
 * coordinates and a timestamp, all as strings; the reply DataBean declares no fields.
 */
package com.soldebex.app.user.fragment.bean;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Only the all-arguments constructor exists, so all six strings are given at creation in declared
 * order: name, start lon, start lat, end lon, end lat, timestamp.
 */
@Data
@AllArgsConstructor
public class RequestCheckRailBean implements IRequestType, IRequestApi {

    private String nationName;
    private String start_point_lon;
    private String start_point_lat;
    private String end_point_lon;
    private String end_point_lat;
    private String timestamp;

    @NonNull
    @Override
    public String getApi() {
        return "/rest/api/travel/mobile/checkRail";
    }


    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }


    @Data
    public static class DataBean {

    }
}
