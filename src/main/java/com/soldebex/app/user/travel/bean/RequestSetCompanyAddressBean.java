/*
 * Sends the passenger's company address as a form request: main and detail address text, latitude,
 * longitude, poiId and poiName, all held as Strings. DataBean declares no fields, so nothing from
 * the reply is mapped.
 */
package com.soldebex.app.user.travel.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

@Data
public class RequestSetCompanyAddressBean implements IRequestType, IRequestApi {
    private String mainAddress;
    private String detailAddress;
    private String latitude;
    private String longitude;
    private String poiId;
    private String poiName;

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    /**
     * Arguments follow the field order; latitude comes before longitude, so swapping them would
     * send the coordinates reversed.
     */
    public RequestSetCompanyAddressBean(String mainAddress, String detailAddress, String latitude, String longitude, String poiId,String poiName) {
        this.mainAddress = mainAddress;
        this.detailAddress = detailAddress;
        this.latitude = latitude;
        this.longitude = longitude;
        this.poiId = poiId;
        this.poiName = poiName;
    }

    @Override
    public String getApi() {
        return "/rest/api/travel/mobile/setPassengerUserCompany";
    }

    @Data
    public static class DataBean {

    }
}
