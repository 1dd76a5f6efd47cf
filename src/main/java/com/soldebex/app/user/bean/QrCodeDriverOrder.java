/*
 * Holds one driver's car, schedule, route and profile details as plain fields. Lombok @Data
 * generates getters, setters, equals, hashCode and toString for them.
 */
package com.soldebex.app.user.bean;

import com.soldebex.app.user.travel.module.InterDriverClassInfo;

import java.util.ArrayList;

import lombok.Data;

@Data
public class QrCodeDriverOrder {

    String carBrand;
    String carGroupId;
    String carGroupName;
    String car_color;
    String car_model;
    String car_plate_number;
    String driverClassDateStr;
    /**
     * Has no initializer, so it stays null until it is set.
     */
    ArrayList<InterDriverClassInfo.DataBean> driverClassList;
    String driverId;
    String driverStatus;
    String endPointStr;
    String endTimeStr;
    /**
     * A primitive double, so it reads 0.0 rather than null when never set.
     */
    double level;
    String nikename;
    String startPointStr;
    String startTimeStr;
    String userHeader;

}
