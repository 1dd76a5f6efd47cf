package com.soldebex.app.user.activity.intercity.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Answer of getSeatFeeByStation for a passenger order: the seat fee between two stations.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SeetFee extends BaseStatus {

    DataBean data;

    @Data
    public class DataBean {
        /**
         * seatFee is a double and carries binary rounding.
         */
        double seatFee;
    }
}
