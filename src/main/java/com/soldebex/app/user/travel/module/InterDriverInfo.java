/*
 * Plain driver record; Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package com.soldebex.app.user.travel.module;

import lombok.Data;

@Data
public class InterDriverInfo {

    String driverConnectable;
    String driverHeader;
    double driverLevel;
    String driverName;
    String driverPhone;
    String showDriverConnectButton;
    String driverId;
}
