/*
 * Serializable data holder pairing an id and car group id with five rule objects, a note and a
 * creation time; Lombok generates its accessors, equals, hashCode and toString.
 */
package com.soldebex.app.user.domain;

import com.soldebex.app.user.bean.PayRule1;
import com.soldebex.app.user.bean.PayRule2;
import com.soldebex.app.user.bean.PerDayRule;
import com.soldebex.app.user.bean.PerMonthRule;
import com.soldebex.app.user.bean.PerTimeRule;

import java.io.Serializable;

import lombok.Data;

@Data
public class TsharePayRule implements Serializable {
    //计费规则类
    private String id;
    private String carGroupId;
    private PayRule1 payRule1;
    private PayRule2 payRule2;
    private PerDayRule perDayRule;
    private PerMonthRule perMonthRule;
    private PerTimeRule perTimeRule;
    private String note;
    /**
     * A primitive long, so it reads 0 when never set, while the other fields read null.
     */
    private long createTime;
}
