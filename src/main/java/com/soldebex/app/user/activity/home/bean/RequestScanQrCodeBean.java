/*
 * Form request that forwards the qrCode string to the scanQRCode path returned by getApi.
 */
package com.soldebex.app.user.activity.home.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@Data
public class RequestScanQrCodeBean implements IRequestType, IRequestApi {

    /**
     * Held as plain text, since the bean does no parsing or checking of it.
     */
    private String qrCode;

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/user/scanQRCode";
    }

    @NoArgsConstructor
    @Data
    public static class DataBean{

    }

}
