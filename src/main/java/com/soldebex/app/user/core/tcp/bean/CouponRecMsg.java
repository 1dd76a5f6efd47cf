/*
 * A message that carries a list of coupon items and a separate count. It extends BaseMsg, so it
 * shares that base's type field with the other messages.
 */
package com.soldebex.app.user.core.tcp.bean;

import java.util.List;

import lombok.Data;

public class CouponRecMsg extends BaseMsg {
    private List<TcpCouponItem> list;
    private int num;

    public List<TcpCouponItem> getList() {
        return list;
    }

    public void setList(List<TcpCouponItem> list) {
        this.list = list;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Data
    public static class TcpCouponItem {

        private String couponUseOrderType;
        private int type;
        private double data;
        private double rule1;
        private String start;
        private String end;
        private String cityName;
        private double max;
        private String couponName;
    }
}
