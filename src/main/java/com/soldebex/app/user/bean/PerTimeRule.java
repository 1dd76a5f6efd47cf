/*
 * Serializable value holder whose accessors, equals and hashCode come from Lombok @Data; its boxed
 * Double fields start as null.
 */
package com.soldebex.app.user.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class PerTimeRule implements Serializable {

    private Double timeValue;

    private Double dayTopValue;

    private Double monthTopValue;

    private Double insuranceValue;

    private String note;
}
