package com.soldebex.app.user.activity.intercity.bean;

import lombok.Data;

/**
 * @Package: com.soldebex.app.user.activity.intercity.bean
 * @ClassName: CostItemListBean
 */
@Data
public class CostItemListBean {

    /**
     * costTitle : 标准价格*0
     * costMoney : 0.00
     * type : 1
     */

    public String costTitle;
    /**
     * costMoney is a double, so amounts like 0.00 arrive as 0.0 and need formatting before
     * display.
     */
    public double costMoney;
    String type;
}
