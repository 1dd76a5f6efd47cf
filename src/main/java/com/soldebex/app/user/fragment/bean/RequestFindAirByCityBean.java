/*
 * Describes a form request to the findAirByCity path from a single city string; its DataBean reply
 * type declares no fields.
 */
package com.soldebex.app.user.fragment.bean;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * No no-argument constructor is generated, so a city must be passed when creating one.
 */
@Data
@AllArgsConstructor
public class RequestFindAirByCityBean implements IRequestType, IRequestApi {

    private String city;

    @NonNull
    @Override
    public String getApi() {
        return "/rest/api/travel/mobile/findAirByCity";
    }


    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }


    @Data
    public static class DataBean {

    }
}
