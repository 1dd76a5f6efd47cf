/*
 * Holds a status response whose data.recharges lists the recharge orders not yet invoiced. Lombok
 * generates the accessors, and equality also compares the BaseStatus fields.
 */
package com.soldebex.app.user.activity.intercity.bean.invoice;

import com.soldebex.app.user.activity.intercity.bean.BaseStatus;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <ul>
 * <li>未开票充值实体</li>
 * </ul>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UnRechargeWapper extends BaseStatus {

    
    public DataBean data;

    @Data
    public class DataBean {
        public List<TabOrder> recharges;
    }

    /**
     * Not static, so creating a TabOrder needs an enclosing UnRechargeWapper instance.
     */
    @Data
    public class TabOrder {
        String orderFrom;//订单来源
        String id;
        long timestamp;//做时间排序
        String text;//充值/原路返回字符
        String payWayStr;
        String key;
        double money;//金额
    }
}
