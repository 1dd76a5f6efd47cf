/*
 * Holds one map point as longitude and latitude doubles.
 */
package com.soldebex.app.user.activity.intercity.bean;

import lombok.Data;

@Data
public class PointsBean {

    public double longitude;
    public double latitude;
}
