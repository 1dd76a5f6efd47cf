/*
 * Holds one order's identifiers for a class, driver, car, driver order and passenger order, plus a
 * list of display items. Lombok's @Data generates the accessors, equals, hashCode and toString
 * over these public fields.
 */
package com.soldebex.app.user.activity.intercity.bean;

import java.util.List;

import lombok.Data;

@Data
public class OrderInfoBeanX {

    /**
     * classId : string
     * driverId : string
     * carId : string
     * driverOrderId : string
     * passengerOrderId : string
     * showInfoItems : [{"showColor":"string","titleValue":{"titleColor":"string","textColor":"string","text":"string"},"leftImgUrl":"string","rightImgUrl":"string","type":"string","bottomValue":{"textColor":"string","text":"string"},"resource":0}]
     */

    public String classId;
    public String driverId;
    public String carId;
    public String driverOrderId;
    public String passengerOrderId;
    public List<ShowInfoItemsBean> showInfoItems;
}
