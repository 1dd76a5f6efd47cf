/*
 * Weather response model whose nested data object holds city, picture and temperature as plain
 * strings.
 */
package com.soldebex.app.user.activity.intercity.bean;

import lombok.EqualsAndHashCode;

@lombok.Data
@EqualsAndHashCode(callSuper = true)
public class WeatherBean extends BaseStatus {

    Data data;

    @lombok.Data
    public class Data {
        String city;
        String pic;
        String temperature;
    }
}
