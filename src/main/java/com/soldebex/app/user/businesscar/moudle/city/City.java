package com.soldebex.app.user.businesscar.moudle.city;

import java.io.Serializable;

import lombok.Data;

/**
 * A city of the bundled city list (city.json) and of the city picker's answer.
 */
@Data
public class City implements Serializable {
    private String cityName;
    private String cityCode;
}
