/*
 * Pairs BaseStatus's inherited fields with a nested data object that holds one goods seat fee as a
 * double.
 */
package com.soldebex.app.user.activity.intercity.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class GoodsSeetFee extends BaseStatus{
    DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is not static, so creating one needs an enclosing GoodsSeetFee instance.
     */
    @Data
    public class DataBean {

        double goodsSeatFee;

        public void setGoodsSeatFee(double goodsSeatFee) {
            this.goodsSeatFee = goodsSeatFee;
        }

        public double getGoodsSeatFee() {
            return goodsSeatFee;
        }

    }
}
