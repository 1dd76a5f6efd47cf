package com.soldebex.app.user.travel.module;

import java.io.Serializable;

import lombok.Data;

/**
 * 预估费用信息 (expPayInfo of an order): the valuation (pricing rule) the estimate was made with.
 * Serializable because the order it belongs to travels in Intent extras.
 */
@Data
public class ExpPayInfo implements Serializable {
    /**
     * Any field added here must be Serializable too, or putting the order in an extra fails.
     */
    private String valuationId;     //计价规则 Id
}
