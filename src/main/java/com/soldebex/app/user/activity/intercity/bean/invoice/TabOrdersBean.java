package com.soldebex.app.user.activity.intercity.bean.invoice;

import lombok.Data;

/**
 * <ul>
 * <li>预期的订单类</li>
 * </ul>
 *
 */
@Data
public class TabOrdersBean {
    public String id;
    public long timestamp;//做时间排序
    public String startPoint;//起始点
    public String endPoint;//结束点
    public String key;
    public String orderFrom;//订单来源
    public String orderFromStr;//订单来源字符串
    /**
     * Held as a double, so adding up several amounts may show binary rounding error.
     */
    public double money;//金额
}
