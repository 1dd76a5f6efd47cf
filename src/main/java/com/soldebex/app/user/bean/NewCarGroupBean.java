/*
 * Carries one car group's id, name, note, picture, tag array and a TsharePayRule object; Lombok
 * @Data generates its accessors, equals, hashCode and toString.
 */
package com.soldebex.app.user.bean;

import com.soldebex.app.user.domain.TsharePayRule;

import java.io.Serializable;

import lombok.Data;

@Data
public class NewCarGroupBean implements Serializable {

    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int payRuleFlag;
    private String note;
    private String groupName;
    private TsharePayRule payRule;
    private String groupPic;
    private String id;
    private String[] tagList;

}
