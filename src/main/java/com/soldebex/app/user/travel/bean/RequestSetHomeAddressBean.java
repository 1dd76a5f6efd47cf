/*
 * Sends the passenger's home address as a form request, with the same six String fields and
 * constructor as the company address request; only the path from getApi differs. DataBean is
 * empty, so no reply fields are mapped.
 */
package com.soldebex.app.user.travel.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

@Data
public class RequestSetHomeAddressBean implements IRequestType, IRequestApi {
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
     * Arguments follow the field order; latitude precedes longitude, so passing them swapped would
     * store the coordinates reversed.
     */
    public RequestSetHomeAddressBean(String mainAddress, String detailAddress, String latitude, String longitude, String poiId,String poiName) {
        this.mainAddress = mainAddress;
        this.detailAddress = detailAddress;
        this.latitude = latitude;
        this.longitude = longitude;
        this.poiId = poiId;
        this.poiName = poiName;
    }

    @Override
    public String getApi() {
        return "/rest/api/travel/mobile/setPassengerUserHome";
    }

    @Data
    public static class DataBean {

    }
}
