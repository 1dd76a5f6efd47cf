/*
 * Serializable per-day rule holding a nullable day value, insurance value and note, with
 * Lombok-generated accessors.
 */
package com.soldebex.app.user.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class PerDayRule implements Serializable {

    private Double dayValue;
    private Double insuranceValue;
    private String note;

}
