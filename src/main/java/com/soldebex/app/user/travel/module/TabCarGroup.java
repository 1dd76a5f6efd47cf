/*
 * Holds one car group tab's data; Lombok generates its accessors, equals, hashCode and toString.
 */
package com.soldebex.app.user.travel.module;

import lombok.Data;

/**
 * Tab 车组信息
 */

@Data
public class TabCarGroup {
    int delete_flg;
    String id;
    String name;
    String pic;
    String schema;
    int type;   //车组类型
    /**
     * Lombok's equals and hashCode compare this array by its contents.
     */
    long[] usableCity;  //可用的城市
}
