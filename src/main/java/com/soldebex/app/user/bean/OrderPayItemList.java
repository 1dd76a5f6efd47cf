package com.soldebex.app.user.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 订单费用明细的一项 (one entry of orderPayItemList): its name, its type ("2" is the extra charge sent as
 * plusAmount) and its amount in yuan as text.
 */
@Data
public class OrderPayItemList implements Serializable {
    private String name;
    private String type;
    /**
     * Amount in yuan as text, so it must be parsed before any arithmetic.
     */
    private String value;
}
