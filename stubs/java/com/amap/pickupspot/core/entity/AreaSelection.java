// Stand-in for the AMap pick-up-spot SDK internals (not in the repo, not served): only the members the
// app's pick-up-spot code calls.
package com.amap.pickupspot.core.entity;

import com.amap.pickupspot.AreaInfo;

import java.util.ArrayList;
import java.util.List;

/** A sub-area of a business area that can be selected; its spots are those listing its id. */
public class AreaSelection {
    private String id;
    private String name;
    private SpotArea area;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SpotArea getArea() {
        return area;
    }

    public void setArea(SpotArea area) {
        this.area = area;
    }

    public List<PickupSpot> getSpots() {
        List<PickupSpot> out = new ArrayList<>();
        if (area != null && area.getSpots() != null) {
            for (PickupSpot spot : area.getSpots()) {
                if (spot.subAreaIds != null && spot.subAreaIds.contains(id)) {
                    out.add(spot);
                }
            }
        }
        return out;
    }

    public AreaInfo getAreaInfo() {
        AreaInfo info = new AreaInfo();
        info.setId(id);
        info.setName(name);
        return info;
    }
}
