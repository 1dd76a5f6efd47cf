/*
 * Lombok data class for the answer to a redeem code: the BaseStatus fields plus one data block
 * holding the redeem type and its coupon records. equals and hashCode include the superclass
 * fields.
 */
package com.soldebex.app.user.activity.home.bean;

import com.soldebex.app.user.activity.intercity.bean.BaseStatus;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Answer to a redeem code (/rest/api/redeemCode): redeemType 1 gives coupons, listed in records.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ExchangeBean extends BaseStatus {

    DataBean data;

    @Data
    public static class DataBean {
        int redeemType;
        List<RecordsBean> records;

        /**
         * One coupon per record. Amounts are doubles, and start and end are kept as unparsed
         * strings.
         */
        @Data
        public static class RecordsBean {
            String couponUseOrderType;
            String type;
            double data;
            double rule1;
            String start;
            String end;
            String cityName;
            double max;
            String couponName;
        }
    }
}
