/*
 * Lombok data holder for a cost breakdown of itemised costs, discount details and the amount to
 * pay.
 */
package com.soldebex.app.user.travel.module;

import com.soldebex.app.user.activity.intercity.bean.CostItemListBean;

import java.util.List;

import lombok.Data;

@Data
public class InterCostInfo {
    List<CostItemListBean> costItemList ;
    DisCountInfo disCountInfo ;
    double payAmount ;

    /**
     * Non-static inner class, so each instance needs an enclosing InterCostInfo.
     */
    @Data
    public class DisCountInfo{
        double disCountMoney ;
        String disCountTitle ;
        String showDiscountInfo ;
    }
}
