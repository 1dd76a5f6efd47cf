/*
 * Holds a status response whose data wraps a list of charge rules plus a mobile token. Lombok
 * generates the accessors, and equality also compares the BaseStatus fields.
 */
package com.soldebex.app.user.activity.intercity.bean.invoice;

import com.soldebex.app.user.activity.intercity.bean.BaseStatus;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <ul>
 * <li>充值规则包装者</li>
 * </ul>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ChargeRuleWapper extends BaseStatus {

    ChargeRuleList data;
    String mobileToken;

    
    /**
     * Not static, so each ChargeRuleList or ChargeRule needs an enclosing ChargeRuleWapper
     * instance.
     */
    @Data
    public class ChargeRuleList {
        List<ChargeRule> ruleList;
    }

    /**
     * <ul>
     * <li>充值规则</li>
     * </ul>
     */
    @Data
    public class ChargeRule {
        String id;
        String payMoney;   // 充值金额
        String give_amount;
        String rechargeMoney;  //返回的实际到账金额

    }

}
