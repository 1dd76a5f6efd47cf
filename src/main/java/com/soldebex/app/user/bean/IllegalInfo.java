/*
 * Holds one traffic-violation record tied to an order and a user, with fields for location, date,
 * amounts and status, and is serializable.
 */
package com.soldebex.app.user.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 违章记录
 */
@Data
public class IllegalInfo implements Serializable {

    private String id;
    private String orderId;
    private String uid;
    private String province;
    private String city;
    private String hphm;
    private long date;
    private String area;
    private String act;
    private String archiveno;
    private String fen;
    private String money;
    private String handled;
    private String code;
    private String hpzl;
    private String wzcity;
    private String status;


    /**
     * This is the only constructor, so Lombok adds no no-arg one. It sets id, date, fen, money and
     * area and leaves every other field null until its setter runs.
     */
    public IllegalInfo(String id, long date, String fen, String money, String area) {
        this.id = id;
        this.date = date;
        this.money = money;
        this.area = area;
        this.fen = fen;
    }

}
