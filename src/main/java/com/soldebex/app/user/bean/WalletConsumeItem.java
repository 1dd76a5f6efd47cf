/*
 * Holds one wallet spending record, with Lombok generating accessors, equals, hashCode and
 * toString.
 */
package com.soldebex.app.user.bean;

import lombok.Data;

@Data
public class WalletConsumeItem {
    private String id;
    private String genreType;
    private String useType;
    private String title;
    private Double consumeMoney;
    private Long consumeTime;
    private String payWay;
}
