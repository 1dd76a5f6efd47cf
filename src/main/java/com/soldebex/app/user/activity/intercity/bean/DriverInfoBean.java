/*
 * Carries driver display data with Lombok-generated accessors: driverLevel is a float, while the
 * connectable flag and the connect-button flag are stored as strings.
 */
package com.soldebex.app.user.activity.intercity.bean;

import lombok.Data;

/**
 * @ClassName DriverInfoBean
 * @Describe     封装司机信息到Bean
 */
@Data
public class DriverInfoBean {
    /**
     * driverLevel : 5.0
     * driverConnectable : 0
     * showDriverConnectButton : false
     */

    public String driverHeader;
    public String driverPhone;
    public float driverLevel;
    public String driverConnectable;
    public String driverName;
    public String showDriverConnectButton;
}
