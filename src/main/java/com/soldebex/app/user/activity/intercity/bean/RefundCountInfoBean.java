/*
 * Carries a refund's amount, its title text and handling status.
 */
package com.soldebex.app.user.activity.intercity.bean;

import lombok.Data;

@Data
public class RefundCountInfoBean {

    public double refundMoney;
    public String refundTitle;
    public String handleStatus;
}
