// Build-order placeholder for part 3's City (missing from both trees; src/main/java, same path): compiled only while
// that file is not built (tools/sources.sh); the airport and station pages keep the chosen cities in it. Name and
// code only.
package com.soldebex.app.user.businesscar.moudle.city;

import java.io.Serializable;

public class City implements Serializable {
    private String cityName;
    private String cityCode;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
