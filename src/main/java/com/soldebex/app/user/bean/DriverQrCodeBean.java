/*
 * Wraps a driver QR-code response as BaseStatus plus a data payload; equality also compares the
 * inherited BaseStatus fields.
 */
package com.soldebex.app.user.bean;

import com.soldebex.app.user.activity.intercity.bean.BaseStatus;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class DriverQrCodeBean extends BaseStatus{

    public DataBean data;

    @Data
    public class DataBean {
        int type;
        QrCodeDriverInfo driverInfo;
        QrCodeDriverOrder driverOrder;

    }
}
