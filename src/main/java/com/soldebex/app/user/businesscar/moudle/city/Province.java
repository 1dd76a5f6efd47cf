package com.soldebex.app.user.businesscar.moudle.city;

import java.util.List;

import lombok.Data;

/**
 * A province of the bundled city list (city.json) with its cities.
 */
@Data
public class Province {
    private List<City> cityList;
}
