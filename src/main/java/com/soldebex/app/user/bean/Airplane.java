/*
 * Serializable flight record pairing departure and arrival names and codes with a flight number
 * and start and end timestamps, with accessors from Lombok.
 */
package com.soldebex.app.user.bean;

import java.io.Serializable;

import lombok.Data;

public @Data
class Airplane implements Serializable {

    private String airFrom;
    private String airTo;
    private String airFromName;
    private String airToName;
    private String airFromCode;
    private String airToCode;
    private String flightNo;
    private long planeEndTime;
    private long planeStartTime;
}
