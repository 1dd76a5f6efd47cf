/*
 * Holds one consumption record: raw genre, pay-way and time codes beside their display strings,
 * plus the amount.
 */
package com.soldebex.app.user.bean;

import lombok.Data;

@Data
public class ConsumeItemListBean {
    public String id;
    public String genreType;
    public String title;
    public String payType;
    public String payWay;
    public String consumeTime;
    public double consumeMoney;
    public String consumeTimeStr;
    public String genreTypeStr;
    public String payWayStr;
}
