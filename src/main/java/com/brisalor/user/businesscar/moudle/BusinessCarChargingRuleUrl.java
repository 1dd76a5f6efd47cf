/*
 * Response wrapper whose data.restUrl carries the fare-rule page address; it extends BaseStatus,
 * and its equals also calls the parent's.
 */
package com.brisalor.user.businesscar.moudle;

import com.brisalor.user.activity.intercity.bean.BaseStatus;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@ToString
@Getter
@Setter
public class BusinessCarChargingRuleUrl extends BaseStatus {

    public ChargingRuleUrl data;

    @EqualsAndHashCode
    @ToString
    @Getter
    @Setter
    public class ChargingRuleUrl {
        /**
         * Package-private field; other code reads it through the Lombok getter getRestUrl.
         */
        String restUrl;
    }

}
