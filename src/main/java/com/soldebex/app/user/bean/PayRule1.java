/*
 * Serializable pricing rule whose amounts are nullable Double wrappers, so unset values read as
 * null; Lombok @Data supplies accessors.
 */
package com.soldebex.app.user.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class PayRule1 implements Serializable {

    private Double startValue;
    private Double moneyStep;
    /**
     * Primitive int, so it defaults to 0 rather than null.
     */
    private int hourStep;
    private Double minValue;
    private Double insuranceValue;
    private Double insuranceValue2;
    private String note;//规则备注
}
