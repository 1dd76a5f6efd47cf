// Stand-in for the AMap pick-up-spot SDK internals (not in the repo, not served): only the members the
// app's pick-up-spot code calls.
package com.amap.pickupspot.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.pickupspot.AreaStyle;
import com.amap.pickupspot.RecommendSpotOptions;
import com.amap.pickupspot.core.entity.AreaSelection;
import com.amap.pickupspot.core.entity.SpotArea;

import java.util.ArrayList;
import java.util.List;

/**
 * The business areas of the last search drawn as polygons, and the selected sub-area: a point
 * inside an area selects that area's first sub-area, whose spots are then the ones shown.
 */
public class AreaOverlay {

    public interface AreaOverlayCallback {
        void onAreaSelected(AreaSelection areaSelection);

        void onAreaCleared();
    }

    /** The zoom the map moves to when it attaches to a spot of a selected area. */
    private static final float AREA_ZOOM = 17f;

    private final AMap map;
    private final RecommendSpotOptions options;
    private final List<SpotArea> areas = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private AreaSelection selected;
    private AreaOverlayCallback callback;

    public AreaOverlay(Context context, AMap map, RecommendSpotOptions options) {
        this.map = map;
        this.options = options;
    }

    public void setCallback(AreaOverlayCallback callback) {
        this.callback = callback;
    }

    public void setAreas(List<SpotArea> newAreas) {
        clear();
        areas.addAll(newAreas);
        AreaStyle style = options == null ? null : options.getAreaStyle();
        for (SpotArea area : newAreas) {
            if (map == null || area.getShape() == null || area.getShape().size() < 3) {
                polygons.add(null);
                continue;
            }
            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.setPoints(area.getShape());
            if (style != null) {
                polygonOptions.fillColor(style.getFillColor()).strokeColor(style.getStrokeColor())
                        .strokeWidth(style.getStrokeWidth());
            }
            polygons.add(map.addPolygon(polygonOptions));
        }
    }

    public boolean isInArea(LatLng point) {
        return areaAt(point) >= 0;
    }

    public void selectAreaAt(LatLng point) {
        int index = areaAt(point);
        if (index < 0) {
            if (selected != null) {
                selected = null;
                if (callback != null) {
                    callback.onAreaCleared();
                }
            }
            return;
        }
        List<AreaSelection> subAreas = areas.get(index).getSubAreas();
        if (subAreas != null && !subAreas.isEmpty()) {
            select(subAreas.get(0));
        }
    }

    public boolean selectArea(String id) {
        for (SpotArea area : areas) {
            if (area.getSubAreas() == null) {
                continue;
            }
            for (AreaSelection selection : area.getSubAreas()) {
                if (selection.getId() != null && selection.getId().equals(id)) {
                    select(selection);
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isAreaSelected() {
        return selected != null;
    }

    /** The zoom for an attach inside the selected area, or -1 when none is selected. */
    public float getAreaZoom() {
        return selected != null ? AREA_ZOOM : -1f;
    }

    public void clear() {
        for (Polygon polygon : polygons) {
            if (polygon != null) {
                polygon.remove();
            }
        }
        polygons.clear();
        areas.clear();
        selected = null;
    }

    public void destroy() {
        clear();
        callback = null;
    }

    private void select(AreaSelection selection) {
        selected = selection;
        if (callback != null) {
            callback.onAreaSelected(selection);
        }
    }

    private int areaAt(LatLng point) {
        for (int i = 0; i < polygons.size(); i++) {
            Polygon polygon = polygons.get(i);
            if (polygon != null && polygon.contains(point)) {
                return i;
            }
        }
        return -1;
    }
}
