package com.soldebex.app.user.map.moudle;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One located or reverse-geocoded position: coordinates plus the address parts the map search
 * returns for them.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class LocationBean {
    private double latitude;
    private double longitude;
    private String country;
    public String address;
    private String city;
    private String cityCode;
    private String adCode;
    private String district;
}
