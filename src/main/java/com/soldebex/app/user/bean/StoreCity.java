/*
 * City code, name and a location given as a list of doubles.
 */
package com.soldebex.app.user.bean;

import java.util.List;

import lombok.Data;

@Data
public class StoreCity {
    private String cityCode;

    private String cityName;

    private List<Double> location;
}
