package com.soldebex.app.user.activity.intercity.bean;

import lombok.Data;

/**
 * All fields are strings and public, alongside the Lombok-generated accessors.
 */
@Data
public class CarInfoBean {
    // carPlateNumber 车牌, carModel 车型, carColor 车色, showCarInfo 展示车辆信息, carInfoContent 车辆信息
    public String carPlateNumber;
    public String carModel;
    public String carColor;
    public String showCarInfo;
    public String carInfoContent;
}
