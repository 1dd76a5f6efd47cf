package com.soldebex.app.user.travel.module;

import lombok.Data;

/**
 * 接单车辆信息 (tabcar of getOrderInfo): plate number, brand, model and colour shown on the driver card.
 */
@Data
public class CarInfo {
    /**
     * Renaming a field changes the getter and setter Lombok generates for it.
     */
    private String id;
    private String car_plate_number;    //车牌号
    private String carBrand;            //品牌
    private String car_model;           //车型
    private String car_color;           //车身颜色
}
