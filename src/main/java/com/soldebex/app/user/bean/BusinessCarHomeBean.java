/*
 * Serializable trip holding start and end coordinates, places, addresses and cities, with the
 * use-car time kept both as text and as a long.
 */
package com.soldebex.app.user.bean;

import java.io.Serializable;

import lombok.Data;

public @Data
class BusinessCarHomeBean implements Serializable {

    double startLat;
    double endLat;
    double startLng;
    double endLng;
    String startPlace;
    String startAddress;
    String endPlace;
    String endAddress;
    String useCarTime;
    long useCarTs;
    String startCity;
    String endCity;
}
