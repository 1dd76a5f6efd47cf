/*
 * Line with an id, a name and a list of Station entries, each holding its location as a list of
 * doubles.
 */
package com.soldebex.app.user.travel.module;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class InterLineInfo {

    String lineId;
    String lineName;
    List<Station> userStationList;

    @Data
    public class Station {

        String stationId;
        ArrayList<Double> stationLocation;
        String stationNum;
        String stationName;
    }
}
