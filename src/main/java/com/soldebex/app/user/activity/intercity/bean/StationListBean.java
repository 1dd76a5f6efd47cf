/*
 * Minimal station record: id, number and coordinate list, as public fields.
 */
package com.soldebex.app.user.activity.intercity.bean;

import java.util.List;

import lombok.Data;

@Data
public class StationListBean {
    public String stationId;
    public int stationNum;
    public List<Double> stationLocation;
}
