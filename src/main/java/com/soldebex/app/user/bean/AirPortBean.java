/*
 * Lombok @Data generates accessors, and equality also compares the BaseStatus fields, while the
 * payload wraps a list of TabAirport entries.
 */
package com.soldebex.app.user.bean;

import com.soldebex.app.user.activity.intercity.bean.BaseStatus;

import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;

public @Data
@EqualsAndHashCode(callSuper = true)
class AirPortBean extends BaseStatus {

    private DataBean data;

    public @Data
    class DataBean {
        ArrayList<TabAirport> tabAirports;
    }

}
