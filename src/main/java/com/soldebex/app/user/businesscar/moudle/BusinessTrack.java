/*
 * One track point: its coordinates, plus a direction and loc_time, both kept as strings.
 */
package com.soldebex.app.user.businesscar.moudle;

import lombok.Data;

@Data
public class BusinessTrack {
    String direction;
    double latitude;
    String loc_time;
    double longitude;
}
