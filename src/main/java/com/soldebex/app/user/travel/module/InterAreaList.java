/*
 * Lombok data holder for one area record with its price, type codes, locations, status flags and
 * timestamps.
 */
package com.soldebex.app.user.travel.module;

import java.util.List;

import lombok.Data;

@Data
public class InterAreaList {
    private String schema ;
    private String id ;
    private String areaName ;
    private String stationId ;
    private double money;
    private String areaType ;
    private int railType;
    private List<LocationList> locationList;
    /**
     * Lombok keeps the underscore, so accessors are getFence_id and setFence_id.
     */
    private int fence_id;
    private String status ;
    private String delFlag ;
    private long createTime ;
    private String updateTime ;
}
