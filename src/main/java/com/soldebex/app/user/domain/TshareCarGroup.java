/*
 * Serializable car group record with name, picture, pay-rule flag, note, delete flag, create and
 * update times and tags; Lombok generates accessors.
 */
package com.soldebex.app.user.domain;

import java.io.Serializable;

import lombok.Data;

@Data
public class TshareCarGroup implements Serializable {

    private String id;
    private String groupName;
    private String groupPic;
    private int payRuleFlag;//收费规则，1：不阶梯收费，2：阶梯收费
    private String note;
    private String delFlag;
    private long createTime;
    private long updateTime;
    private String[] tagList;
}
