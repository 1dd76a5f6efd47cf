/*
 * Response type extending BaseStatus whose payload carries one URL string.
 */
package com.soldebex.app.user.businesscar.moudle;

import com.soldebex.app.user.activity.intercity.bean.BaseStatus;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class BusinessCarChargingRuleUrl extends BaseStatus {


    public ChargingRuleUrl data;

    @Data
    public class ChargingRuleUrl{
        String restUrl;
    }
}
