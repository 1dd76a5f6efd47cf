package com.soldebex.app.user.bean;

import com.soldebex.app.user.activity.intercity.bean.BaseStatus;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class RechargeWapper extends BaseStatus {

    UserRechargeListInfo data;

    @Data
    public class UserRechargeListInfo {

        /**
         * Amounts are primitive doubles and read 0.0 when never set.
         */
        private double cash;
        private double totalPayRecharge;
        private double totalGiveRecharge;
        private List<RechargeItem> rechargeList;

        /**
         * Nested inside an inner class, so each item needs an enclosing UserRechargeListInfo.
         */
        @Data
        public class RechargeItem {

            private String id;
            private String typeStr;
            private double money;
            private String payWayStr;
            private String dateStr;
        }
    }
}
