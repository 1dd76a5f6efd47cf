/*
 * Serializable per-month rule holding a nullable month value, insurance value and note, with
 * Lombok-generated accessors.
 */
package com.soldebex.app.user.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class PerMonthRule implements Serializable {

    private Double monthValue;
    private Double insuranceValue;
    private String note;

}
