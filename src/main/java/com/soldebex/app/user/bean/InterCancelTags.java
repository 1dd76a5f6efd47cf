/*
 * Holds a status response whose data carries lists of CancelTag entries, grouped by trip stage,
 * driver and goods, plus one saved text per stage. Lombok generates the accessors, and equality
 * also compares the fields inherited from BaseStatus.
 */
package com.soldebex.app.user.bean;

import com.soldebex.app.user.activity.intercity.bean.BaseStatus;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class InterCancelTags extends BaseStatus implements Serializable {
    @Data
    public class CancelTagBean implements Serializable {
        String  saveWordsTakeOrder;
        String  saveWordsGetPassenger;
        String  saveWordsArrived;
        String  saveWordsGoodsGetPassenger;
        String  saveWordsGoodsTakeOrder;
        String  saveWordsGoodsBeforeStart;
        String  saveWordsGoodsArrived;
        /**
         * Each list stays null until it is set, so callers must check for null before iterating.
         */
        List<CancelTag>  cancelBeforeStart;
        List<CancelTag>  cancelStarted;
        List<CancelTag>  cancelDriver;
        List<CancelTag>  cancelGoods;
    }

    CancelTagBean  data;
}
