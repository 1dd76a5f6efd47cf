package com.soldebex.app.user.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * One railway station as the server lists it (findStationByCity): its name, its location as
 * [longitude, latitude] and its city code.
 */
@Data
public class TabStation implements Serializable {
    private String name;
    /**
     * Same order as TabAirport: index 0 is longitude, index 1 is latitude.
     */
    private double[] location;
    private String nationCode;
}
