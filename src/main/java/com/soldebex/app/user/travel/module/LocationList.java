/*
 * Longitude and latitude pair as doubles, with Lombok-generated accessors.
 */
package com.soldebex.app.user.travel.module;

import lombok.Data;

@Data
public class LocationList {

        private double lng;
        private double lat;

}
