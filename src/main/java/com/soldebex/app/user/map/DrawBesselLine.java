/*
 * Turns recorded FileRecordData track points into screen-pixel polylines for an AMap view.
 * gainAllPoint seeds latitude and longitude bounds from the first record and splits the records
 * into segments with group. setLineTempData widens the bounds for each segment and hands it to
 * addOverlayToMap, which projects it to screen points. If asked, gainAllPoint then moves the
 * camera to fit the whole track. The projected arrays collect in allPointZu, read back through
 * getPointzu. Projection happens before any camera move, so the points match the camera as it
 * stood when gainAllPoint began.
 */
package com.soldebex.app.user.map;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.soldebex.app.user.map.util.ILog;
import com.soldebex.app.user.map.view.AmapPaddingCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:贝塞尔曲线工具类
 */
public class DrawBesselLine {
    LatLng pointstart;
    LatLng pointend;
    /**
     * xMin and xMax hold latitude, yMin and yMax longitude; gainAllPoint resets all four from the
     * first record on each call.
     */
    double yMin;
    double yMax;
    double xMin;
    double xMax;
    /**
     * One screen-point array per non-empty segment, in group order; created on the first
     * gainAllPoint and cleared on later calls.
     */
    ArrayList<Point[]> allPointZu;
    private AmapPaddingCallback callback;

    /**
     * Splits the records into segments. A start opens a new segment, and middle and end join the
     * last one. A station closes the last segment and also opens the next, so the two segments
     * share that point. Example: start, middle, station, middle, end gives [start, middle,
     * station] and [station, middle, end]. The first record must be a start, since otherwise
     * all.get(-1) throws. Records whose type matches none of these are dropped.
     */
    private ArrayList<ArrayList<FileRecordData>> group(List<FileRecordData> alldata) {
        ArrayList<ArrayList<FileRecordData>> all = new ArrayList<>();
        for (int i = 0; i < alldata.size(); i++) {
            FileRecordData filedata = alldata.get(i);
            if (filedata.type == FileRecordData.Type.start) {//开始新行程
                ArrayList<FileRecordData> alldatafor2 = new ArrayList<>();
                alldatafor2.add(filedata);
                all.add(alldatafor2);
            } else if (filedata.type == FileRecordData.Type.middle) {//中间运行数据
                all.get(all.size() - 1).add(filedata);
            } else if (filedata.type == FileRecordData.Type.station) {//站
                all.get(all.size() - 1).add(filedata);
                ArrayList<FileRecordData> alldatafor2 = new ArrayList<>();

                alldatafor2.add(filedata);
                all.add(alldatafor2);
            } else if (filedata.type == FileRecordData.Type.end) {//结束这趟行程
                all.get(all.size() - 1).add(filedata);
            }
        }

        return all;
    }

    public void gainAllPoint(AMap aMap, List<FileRecordData> dataAllZu, boolean isOriginal
            , AmapPaddingCallback callback) {
        this.callback = callback;
        // dataAllZu must be non-empty; the first record seeds all four bounds so later comparisons
        // only widen them.
        xMax = dataAllZu.get(0).lat;
        xMin = dataAllZu.get(0).lat;
        yMax = dataAllZu.get(0).lon;
        yMin = dataAllZu.get(0).lon;

        //开始点
        pointstart = new LatLng(dataAllZu.get(0).lat, dataAllZu.get(0).lon);
        //结束点
        pointend = new LatLng(dataAllZu.get(dataAllZu.size() - 1).lat, dataAllZu.get(dataAllZu.size() - 1).lon);

        // Reusing the list keeps references returned earlier by getPointzu pointing at the new
        // results.
        if (allPointZu == null) {
            allPointZu = new ArrayList<>();
        } else {
            allPointZu.clear();
        }
        ArrayList<ArrayList<FileRecordData>> groups = group(dataAllZu);
        for (int i = 0; i < groups.size(); i++) {
            setLineTempData(groups.get(i), aMap);
        }
        // Without isOriginal the camera stays where it is and only the screen points are computed.
        if (isOriginal) {//如果为原图，则居中点缩放
            setAllPointsInMap(aMap);
        }
    }

    /**
     * 分组存储 坐标点数据
     */
    private void setLineTempData(ArrayList<FileRecordData> dataAllZu, AMap aMap) {
        if (dataAllZu == null || dataAllZu.size() == 0) {
            return;
        }
        //更新坐标范围
        if (dataAllZu != null && dataAllZu.size() != 0) {
            for (int i = 0; i < dataAllZu.size(); i++) {
                if (dataAllZu.get(i).lat >= xMax) {
                    xMax = dataAllZu.get(i).lat;
                }
                if (dataAllZu.get(i).lat <= xMin) {
                    xMin = dataAllZu.get(i).lat;
                }
                if (dataAllZu.get(i).lon >= yMax) {
                    yMax = dataAllZu.get(i).lon;
                }
                if (dataAllZu.get(i).lon <= yMin) {
                    yMin = dataAllZu.get(i).lon;
                }
            }
        }
        addOverlayToMap(dataAllZu, aMap);
    }

    /***
     *   移动地图使所有点可见
     */
    private void setAllPointsInMap(AMap aMap) {
        // Pads the bounds by one fifth of the span on each side. Example: latitudes 30.0 to 30.5
        // give vx 0.1, so the box covers 29.9 to 30.6. The four corners already enclose the start
        // and end points.
        double vx = (xMax - xMin) / 5;
        double vy = (yMax - yMin) / 5;
        LatLng tr = new LatLng(xMax + vx, yMin - vy);
        LatLng tl = new LatLng(xMin - vx, yMin - vy);
        LatLng br = new LatLng(xMax + vx, yMax + vy);
        LatLng bl = new LatLng(xMin - vx, yMax + vy);
        LatLngBounds bounds;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // 轨迹
        bounds = builder
                .include(pointstart)
                .include(pointend)
                .include(tr)
                .include(tl)
                .include(bl)
                .include(br).build();

        // With no padding callback a fixed 20-pixel border is used; otherwise each side takes the
        // padding the callback reports.
        if (callback == null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));
        } else {//按回调提供的内边距显示
            aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds,
                    callback.getPaddingLeft(), callback.getPaddingRight(), callback.getPaddingTop(), callback.getPaddingBottom()));
        }
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }


    /**
     * Converts each record to its current screen position through the map's projection and appends
     * the array to allPointZu. That list must already exist, so this depends on gainAllPoint
     * having run at least once.
     */
    public void addOverlayToMap(List<FileRecordData> arr, AMap aMap) {
        Point[] points = new Point[arr.size()];
        Projection mapProjection = aMap.getProjection();
        for (int i = 0; i < arr.size(); i++) {
            LatLng point = new LatLng(arr.get(i).lat, arr.get(i).lon);
            Point tempPoint = mapProjection.toScreenLocation(point);
            ILog.p("val " + tempPoint.x + "," + tempPoint.y);
            points[i] = tempPoint;
        }
        allPointZu.add(points);
    }

    /**
     * Returns the live list, not a copy; it is null until gainAllPoint first runs.
     */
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
