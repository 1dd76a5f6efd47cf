/*
 * Holds a response payload: the status state inherited from BaseStatus, plus a nested data object
 * with four text fields and three lists of CancelTag entries.
 */
package com.soldebex.app.user.bean;

import com.soldebex.app.user.activity.intercity.bean.BaseStatus;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Lombok generates accessors, toString, equals and hashCode, and callSuper makes equality also
 * compare the inherited BaseStatus state.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CancelTags extends BaseStatus implements Serializable {

    CancelTagBean data;

    /**
     * This is a non-static inner class, so each CancelTagBean instance needs an enclosing
     * CancelTags instance.
     */
    @Data
    public class CancelTagBean {
        String saveWordsTakeOrder;
        String saveWordsBeforeStart;
        String saveWordsGetPassenger;
        String saveWordsArrived;
        List<CancelTag> cancelBeforeStart;
        List<CancelTag> cancelStarted;
        List<CancelTag> cancelDriver;
    }
}
