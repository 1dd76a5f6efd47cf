/*
 * Form request carrying a position and two names to the setRecommendSpot path, all four as
 * strings.
 */
package com.soldebex.app.user.activity.home.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Constructor order is latitude, longitude, nationName, addressName, the reverse of the
 * lon-then-lat order in the insertPolice beans.
 */
@AllArgsConstructor
@Data
public class RequestRecommendSpotBean implements IRequestType, IRequestApi {

    private String latitude;

    private String longitude;

    private String nationName;

    private String addressName;

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/travel/mobile/setRecommendSpot";
    }

    @NoArgsConstructor
    @Data
    public static class DataBean{

    }

}
