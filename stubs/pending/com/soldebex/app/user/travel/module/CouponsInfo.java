// Build-order placeholder for part 6's CouponsInfo (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); the trip panel, the bill screen and the order-info bean name the class.
package com.soldebex.app.user.travel.module;

import java.io.Serializable;

public class CouponsInfo implements Serializable {
    private String id;
    private double data;

    public String getId() {
        return id;
    }

    public void setData(double data) {
        this.data = data;
    }
}
