package com.soldebex.app.user.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * One airport as the server lists it (findAirByCity, findAirByAirportCode): its name, its
 * terminal buildings, its location as [longitude, latitude] and its city (name and code).
 * Serializable, so a screen can hand it on in an Intent.
 */
@Data
public class TabAirport implements Serializable {
    private String name;
    /**
     * One airport can list several terminal buildings.
     */
    private List<String> buildingList;
    /**
     * Index 0 is longitude and index 1 is latitude, e.g. {116.6, 40.1}.
     */
    private double[] location;
    private String nationName;
    private String nationCode;
}
