/*
 * Serializable pricing rule holding minute, day, night, start and mileage values, two insurance
 * values and a note, all nullable, with Lombok-generated accessors.
 */
package com.soldebex.app.user.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class PayRule2 implements Serializable {

    private Double minuteValue;
    private Double dayValue;
    private Double nightValue;
    private Double startValue;
    private Double mileageValue;
    private Double insuranceValue;
    private Double insuranceValue2;
    private String note;//规则备注
}
