// Build-order placeholder for part 3's CarType (missing from both trees; src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); the car-hailing page, CallTaxiView and AboutCarPresenter read it. Nothing else.
package com.soldebex.app.user.bean;

public class CarType {
    private String id;
    private String name;
    private String pic;
    private double totalCost;
    private String detailRestUrl;
    private boolean is_selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public double getTotalCost() {
        return totalCost;
    }

    public String getDetailRestUrl() {
        return detailRestUrl;
    }

    public boolean isIs_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }
}
