/*
 * Pairs the BaseStatus fields with one order's details; equals and hashCode include the inherited
 * part.
 */
package com.soldebex.app.user.businesscar.moudle;

import com.soldebex.app.user.activity.intercity.bean.BaseStatus;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class BusinessOrderInfoData extends BaseStatus {
    public BusinessOrderInfo data;
}
