/*
 * Holds a fare's money parts and a total as doubles, with Lombok-generated accessors.
 */
package com.soldebex.app.user.bean;

import lombok.Data;

@Data
public class PayInfo {

    private double startMoney;
    private double mileageMoney;
    private double minuteMoney;
    private double insuranceMoney;
    /**
     * A plain field that is not computed from the other amounts here.
     */
    private double total;
    private double placeMoney;

}
