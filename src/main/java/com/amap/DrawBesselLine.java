/*
 * Turns a list of track records into screen point arrays, one per segment, and can frame the whole
 * track on the map. gainAllPoint seeds the bounding box from the first record and splits the
 * records into segments by type. For each segment it widens the box and projects the coordinates
 * with the map's current projection. When flag is true it then moves the camera to the padded box.
 * The x fields hold latitude and the y fields hold longitude. The points are projected before the
 * camera moves, so they match the view as it was before the move.
 */
package com.amap;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.util.ILog;
import com.amap.view.AmapPaddingCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：轨迹回放，处理贝塞尔曲线
 */
public class DrawBesselLine {
    LatLng pointstart, pointend;
    /**
     * Running latitude extremes across all records; yMax and yMin hold the longitude extremes.
     */
    double xMax, xMin;
    double yMax, yMin;
    private AmapPaddingCallback callback;
    /**
     * One Point array per segment, in segment order; cleared and refilled on each gainAllPoint
     * call.
     */
    ArrayList<Point[]> allPointZu;

    /**
     * start opens a new group. middle and end append to the last group. station ends the last
     * group and also opens a new one, so a station record appears in two groups. Example: start,
     * middle, station, middle, end gives [start, middle, station] and [station, middle, end]. A
     * non-start record before any start calls groups.get(-1), which throws
     * IndexOutOfBoundsException.
     */
    private ArrayList<ArrayList<FileRecordData>> group(List<FileRecordData> value) {
        ArrayList<ArrayList<FileRecordData>> groups = new ArrayList<>();
        ArrayList<FileRecordData> temp;
        for (int i = 0; i < value.size(); i++) {

            FileRecordData dataTemp = value.get(i);
            if (dataTemp.type == FileRecordData.Type.start) {
                temp = new ArrayList<>();
                temp.add(dataTemp);
                groups.add(temp);
            } else if (dataTemp.type == FileRecordData.Type.middle) {
                groups.get(groups.size() - 1).add(dataTemp);
            } else if (dataTemp.type == FileRecordData.Type.station) {
                groups.get(groups.size() - 1).add(dataTemp);
                temp = new ArrayList<>();
                temp.add(dataTemp);
                groups.add(temp);
            } else if (dataTemp.type == FileRecordData.Type.end) {
                groups.get(groups.size() - 1).add(dataTemp);
            }
        }

        return groups;
    }

    /**
     * value must not be empty, since get(0) throws on an empty list. Reusing allPointZu with
     * clear() keeps repeated calls from stacking old segments.
     */
    public void gainAllPoint(AMap map, List<FileRecordData> value, boolean flag, AmapPaddingCallback callback) {
        this.callback = callback;

        xMax = value.get(0).lat;
        xMin = value.get(0).lat;
        yMax = value.get(0).lon;
        yMin = value.get(0).lon;
        pointstart = new LatLng(value.get(0).lat, value.get(0).lon);
        pointend = new LatLng(value.get(value.size() - 1).lat, value.get(value.size() - 1).lon);


        if (allPointZu == null) {
            allPointZu = new ArrayList<>();
        } else {
            allPointZu.clear();
        }


        ArrayList<ArrayList<FileRecordData>> groups = group(value);
        for (int i = 0; i < groups.size(); i++) {
            ArrayList<FileRecordData> data = groups.get(i);
            setLineTempData(data, map);
        }

        // Only when flag is set are the camera and the UI settings changed; otherwise only the
        // points are computed.
        if (flag) {
            setAllPointsInMap(map);
        }


    }

    private void setLineTempData(ArrayList<FileRecordData> data, AMap map) {
        if (data != null && data.size() != 0) {
            if (data != null && data.size() != 0) {
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).lat >= xMax) {
                        xMax = data.get(i).lat;
                    }

                    if (data.get(i).lat <= xMin) {
                        xMin = data.get(i).lat;
                    }

                    if (data.get(i).lon >= yMax) {
                        yMax = data.get(i).lon;
                    }

                    if (data.get(i).lon <= yMin) {
                        yMin = data.get(i).lon;
                    }
                }
            }

            // Projects the segment after widening the bounds; the projection uses the current
            // camera, not the bounds.
            addOverlayToMap(data, map);
        }
    }

    private void setAllPointsInMap(AMap aMap) {
        double xMaxPAdd, xMinPSub, yMaxPAdd, yMinPSub;
        // Each side gets a margin of one fifth of the span. Example: latitudes 30.0 to 30.5 give a
        // span of 0.5 and a margin of 0.1, so the box runs from 29.9 to 30.6. If every point is
        // equal, the span is 0 and the box shrinks to one point.
        xMaxPAdd = (xMax - xMin) / 5;
        xMinPSub = (xMax - xMin) / 5;
        yMaxPAdd = (yMax - yMin) / 5;
        yMinPSub = (yMax - yMin) / 5;

        double xMaxTemp, xMinTemp, yMaxTemp, yMinTemp;
        xMaxTemp = xMax + xMaxPAdd;
        xMinTemp = xMin - xMinPSub;
        yMaxTemp = yMax + yMaxPAdd;
        yMinTemp = yMin - yMinPSub;

        // These are the four corners of the padded box; the start and end points already lie
        // inside it.
        LatLng mid1 = new LatLng(xMaxTemp, yMinTemp);
        LatLng mid2 = new LatLng(xMinTemp, yMinTemp);
        LatLng mid5 = new LatLng(xMinTemp, yMaxTemp);
        LatLng mid6 = new LatLng(xMaxTemp, yMaxTemp);

        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(pointstart)
                .include(pointend)
                .include(mid1)
                .include(mid2)
                .include(mid5)
                .include(mid6)
                .build();

        //移动摄像头，使整条轨迹显示在可视区域内
        if (callback == null) {
            // Without a padding callback the bounds get a uniform padding of 20. Otherwise the
            // four per-side values come from the callback.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));
        } else {
            aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds,
                    callback.getPaddingLeft(), callback.getPaddingRight(), callback.getPaddingTop(), callback.getPaddingBottom()));
        }


        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }

    /**
     * Converts each record to screen pixels with the map's projection at call time. It logs each
     * point and appends the array to allPointZu, which must already exist.
     */
    public void addOverlayToMap(List<FileRecordData> pointss, AMap map) {
        Point[] pointzu = new Point[(pointss.size())];
        Projection projection = map.getProjection();

        for (int i = 0; i < pointss.size(); i++) {
            LatLng tempLatLng = new LatLng(pointss.get(i).lat, pointss.get(i).lon);
            Point point = projection.toScreenLocation(tempLatLng);
            ILog.p("val " + point.x + "," + point.y);
            pointzu[i] = point;
        }

        allPointZu.add(pointzu);

    }

    public ArrayList<Point[]> getPointzu() {
        return allPointZu;
    }

    public interface Callback {
        int getPaddingLeft();
        int getPaddingRight();
        int getPaddingTop();
        int getPaddingBottom();
    }
}
