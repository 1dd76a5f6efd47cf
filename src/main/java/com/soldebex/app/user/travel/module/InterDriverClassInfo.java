/*
 * Holds a driver class record with vehicle, seat, fare, station and time fields next to the status
 * fields inherited from BaseStatus, with Lombok generating the accessors, equals, hashCode and
 * toString.
 */
package com.soldebex.app.user.travel.module;

import com.soldebex.app.user.activity.intercity.bean.BaseStatus;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality and hash code take in the BaseStatus fields as well as data, so two objects with equal
 * data but different status fields compare unequal.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class InterDriverClassInfo extends BaseStatus {

    public DataBean data;

    /**
     * As a non-static inner class, each DataBean can only be created with new through an enclosing
     * InterDriverClassInfo instance; its package-private fields are reached through the Lombok
     * getters and setters.
     */
    @Data
    public class DataBean {

        int availableSeatNo;
        String carColor;
        String carModel;
        String carPlateNumber;
        int carSeat;
        String chooseSeatType;
        String driverClassId;
        ArrayList<InterAreaList> endAreaListList;
        String endCity;
        String endPointAddress;
        ArrayList<Double> endPointLocation;
        String endPointStr;
        String endStationId;
        int endStationNum;
        int endStationType;
        double evaluation;
        String firstArriveTime;
        String getOnDateAndTime;
        double goodsSeatFee;
        String lineId;
        String needPersonInfo;
        String nickname;
        double seatFee;
        String[] seatPrices;
        ArrayList<InterAreaList> startAreaListList;
        String startCity;
        String startPointAddress;
        ArrayList<Double> startPointLocation;
        String startPointStr;
        String startStationId;
        int startStationNum;
        int startStationType;
        int stationRadius;
        List<String> useableSeats;
        String userHeader;
        String driverClassDateStr;
        String endTimeStr;
        int matchFlag;
        String startTimeStr;
    }

}
