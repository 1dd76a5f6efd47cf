package com.brisalor.user.bean;

import com.soldebex.app.user.bean.IllegalInfo;

import java.io.Serializable;

import lombok.Data;

/**
 * One traffic violation of the user's rental, as the violation list returns it: the violation
 * record, the rented car and the rental order it happened in. Serializable, so the list hands it
 * to the detail screen.
 */
@Data
public class Violation implements Serializable {
    /**
     * For this object to pass through an Intent, each field's type must be Serializable. CarInfo
     * and OrderInfo are, and tagList is an array of Strings.
     */
    private IllegalInfo tshareUserViolation;
    private CarInfo carInfo;
    private OrderInfo orderInfo;

    @Data
    public static class CarInfo implements Serializable {
        private String carPlateNumber;
        private String carBrand;
        private String carGroupName;
        private String carPic;
        private String[] tagList;
    }

    @Data
    public static class OrderInfo implements Serializable {
        private String startPointName;
        private String endPointName;
    }
}
