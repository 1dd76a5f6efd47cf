package com.soldebex.app.user.bean;

import lombok.Data;

/**
 * One car type (car group) of the car-type list the server answers for a route, with its estimate;
 * is_selected is the client's own choice flag.
 */
@Data
public class CarType {
    private String id;
    private String name;
    private String pic;
    private double payCost;
    private double totalCost;
    private double discount;
    private String valuation_id;
    private int orderType;
    private String detailRestUrl;
    private boolean is_selected;

    public boolean isIs_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }
}
