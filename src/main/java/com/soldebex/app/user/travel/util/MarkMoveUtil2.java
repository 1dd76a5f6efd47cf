/*
 * Animates a map marker along a straight line between two coordinates on an AMap view. setInfo
 * supplies the map, marker, context and number of steps. setPoints or start splits the line into
 * that many points, kept in a static list shared with the other methods. drawPolyLine draws that
 * list, and moveLooper walks it on a background thread, posting marker moves and rotations to the
 * main thread and reporting each position and the end to the listener. After a run the end becomes
 * the next start, so calling start alone continues from there.
 */
package com.soldebex.app.user.travel.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceItem;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.map.DistanceSearchUtil;
import com.soldebex.app.user.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MarkMoveUtil2 {
    private static final String TAG = "MarkMoveUtil2";
    /**
     * Main-looper handler, created with the instance on the first getMarkMoveUtil call; moveLooper
     * posts its rotation and position updates through it.
     */
    private static Handler mHandler;
    private static MarkMoveUtil2 instance;
    private TextureMapView mMapView;
    private AMap mMap;
    /**
     * Pause in milliseconds between marker steps; getDistance also scales the step size by it.
     */
    private double time_interval = 20;
    private Context context;
    private Marker mMoveMarker;

    private Polyline mPolyline;
    private List<LatLng> polylines;
    private DistanceSearchUtil distanceSearchUtil;
    private final String ACTION_NAME;

    /**
     * Returns one shared instance created on the first call; mHandler is created only here.
     */
    public static MarkMoveUtil2 getMarkMoveUtil() {
        if (instance == null) {
            instance = new MarkMoveUtil2();
            mHandler = new Handler(Looper.getMainLooper());
        }
        return instance;
    }

    public MarkMoveUtil2() {
        ACTION_NAME = "com.soldebex.app.add";
    }

    /**
     * Stores the start coordinates, then builds the points towards end through start(end).
     */
    public void setPoints(LatLng start, LatLng end) {
        startLongitude = start.longitude;
        startLatitude = start.latitude;
        start(end);
    }

    public void clean() {
        if (mPolyline != null) {
            mPolyline.remove();
        }
        if (mMoveMarker != null) {
            mMoveMarker.remove();
        }
    }

    /**
     * Replaced as a whole by getLatlngs; volatile so the background thread of moveLooper, which
     * reads it in getDistance, sees the newest list.
     */
    private static volatile List<LatLng> latlngs;//存放所有点坐标
    private static double startLatitude;
    private static double startLongitude;
    private static double endLatitude;
    private static double endLongitude;
    /**
     * Static, so every instance shares it; getLatlngs divides by it and getDistance indexes with
     * (int) param - 1.
     */
    private static double param = 1000;//两个点之间的分割数

    /**
     * @param param    返回集合列表的分割数
     * @param mMarker  小图标
     */
    public void setInfo(double param, TextureMapView mMapView, Marker mMarker, Context context) {
        // param is static, so this value also governs the next getLatlngs call made through the
        // static start.
        this.param = param;
        this.mMapView = mMapView;
        this.mMap = mMapView.getMap();
        this.mMoveMarker = mMarker;
        this.context = context;

        // Created once and reused by later setInfo calls.
        if (distanceSearchUtil == null) {
            distanceSearchUtil = new DistanceSearchUtil(context);
        }
    }

    /**
     * 按分割数生成起点到终点之间的所有坐标，存入latlngs
     *
     * @param startLatitude  起点坐标纬度
     * @param startLongitude 起点坐标经度
     * @param endLatitude    终点坐标纬度
     * @param endLongitude   终点坐标经度
     */
    private static void getLatlngs(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        LogUtils.e(TAG +  "===" + endLongitude + ":" + endLatitude);
        double dLat = (endLatitude - startLatitude) / param;
        double dLng = (endLongitude - startLongitude) / param;//获取每次增加或减少的经纬度

        // A new list is filled and then published, so a running moveLooper keeps its own points.
        List<LatLng> points = new ArrayList<>();
        // Example: param 4, start latitude 0 and end latitude 4 give dLat 1 and points at
        // latitudes 0, 1, 2 and 3; the loop stops before i reaches param, so the end point itself
        // is not in the list.
        for (int i = 0; i < param; i++) {
            final LatLng latLng = new LatLng(startLatitude + dLat * i, startLongitude + dLng * i);
            points.add(latLng);
        }
        latlngs = points;


    }

    public void drawPolyLine() {
        // There is nothing to draw until start or setPoints has built the points.
        if (latlngs == null || latlngs.size() == 0) return;

        if (polylines == null) {
            polylines = new ArrayList<>();
        } else {
            polylines.clear();
        }
        for (int i = 0; i < latlngs.size(); i++) {
            polylines.add(latlngs.get(i));
        }


        // Holds one zero for each point, the same length as latlngs.
        if (textureIndexs == null) {
            textureIndexs = new ArrayList<>();
        } else {
            textureIndexs.clear();
        }
        for (LatLng latlng : latlngs) {
            textureIndexs.add(0);
        }

        // The options are made once with width 20 and the selected_green colour; later calls only
        // swap the points.
        if (polylineOptions == null) {
            polylineOptions = new PolylineOptions();
            polylineOptions.width(20).color(LocationApplication.getContext().getResources().getColor(R.color.selected_green));
        }

        polylineOptions.setPoints(latlngs);

        // Each call adds a new polyline to the map; mPolyline keeps the latest one for clean.
        mPolyline = mMap.addPolyline(polylineOptions);
    }

    PolylineOptions polylineOptions;
    List<Integer> textureIndexs;


    /**
     * 根据点获取图标转的角度
     */
    private double getAngle(LatLng startPoint, LatLng endPoint) {
        // Slope is the latitude change over the longitude change. Example: start (0,0) and end
        // (1,1) give slope 1 and a positive product, so nothing is added; atan gives 45 degrees
        // and the result is 45 - 90 = -45. Equal longitudes are handled first: 0 when moving
        // north, 180 otherwise.
        double slope = getSlope(startPoint, endPoint);
        if (slope == Double.MAX_VALUE) {
            if (endPoint.latitude > startPoint.latitude) {
                return 0;
            } else {
                return 180;
            }
        }
        float deltAngle = 0;
        // The product has the sign of the longitude change, so 180 is added when longitude
        // decreases, turning the angle into the other half-plane.
        if ((endPoint.latitude - startPoint.latitude) * slope < 0) {
            deltAngle = 180;
        }
        double radio = Math.atan(slope);
        return 180 * (radio / Math.PI) + deltAngle - 90;
    }

    /**
     * 根据点和斜率算出截距
     */
    private double getInterception(double slope, LatLng point) {
        // Gives b in latitude = slope * longitude + b; moveLooper uses it to solve a longitude
        // back from a latitude.
        return point.latitude - slope * point.longitude;
    }


    /**
     * 算出斜率
     */
    private double getSlope(LatLng startPoint, LatLng endPoint) {
        if (startPoint.longitude == endPoint.longitude) {
            return Double.MAX_VALUE;
        }
        return (endPoint.latitude - startPoint.latitude) / (endPoint.longitude - startPoint.longitude);
    }

    /**
     * 算出时间间隔内 移动的距离
     */
    private double getDistance() {
        List<LatLonPoint> list = new ArrayList<>();
        // Measures from the first point to the point at index (int) param - 1, so latlngs must
        // hold at least that many points, which holds when it was built with the current param.
        list.add(new LatLonPoint(latlngs.get(0).latitude, latlngs.get(0).longitude));
        DistanceItem distanceItem = distanceSearchUtil.calcLength(list, 1, new LatLonPoint(latlngs.get((int) param - 1).latitude, latlngs.get((int) param - 1).longitude)).getDistanceResults().get(0);
        float distance = distanceItem.getDistance();
        // Distance divided by 10000, times the interval in seconds: with 20 ms, a distance of 5000
        // gives 0.5 * 0.02 = 0.01, used as the latitude step for each frame.
        return (distance / 10000.0) * (time_interval / 1000);
    }

    /**
     * 移动轨迹
     */
    public void moveLooper(Activity activity) {
        // Takes the reference now, so a later start or setPoints that replaces latlngs does not
        // change the points of this run.
        final List<LatLng> points = latlngs;
        new Thread() {
            @Override
            public void run() {
                synchronized (this) {
                    LogUtils.e(TAG + "===" + "start time:" + getCurrentTime());
                    for (int i = 0; i < points.size() - 1; i++) {
                        final LatLng startPoint = points.get(i);
                        final LatLng endPoint = points.get(i + 1);
                        // Ends the whole run, without calling finish, once the activity is gone or
                        // no marker is set.
                        if (activity == null || activity.isDestroyed() || activity.isFinishing() || mMoveMarker == null) {
                            return;
                        }
                        mMoveMarker.setPosition(startPoint);

                        //根据前后两个点算出图标要旋转的角度
                        mHandler.post(new Runnable() {
                            public void run() {
                                if (null == mMapView) return;
                                mMoveMarker.setRotateAngle((float) getAngle(startPoint, endPoint));
                            }
                        });

                        double slope = getSlope(startPoint, endPoint);
                        //移动的方向：纬度是否减小
                        boolean isReverse = (startPoint.latitude > endPoint.latitude);

                        double intercept = getInterception(slope, startPoint);
                        // The sign is chosen so that j - yMoveDistance moves latitude towards the
                        // end: a positive step when latitude decreases, a negative one when it
                        // increases.
                        double yMoveDistance = isReverse ? getDistance() : (-1 * getDistance());
                        // With a zero step j never changes and the inner loop would not end, so
                        // such segments are skipped.
                        if (yMoveDistance == 0) {
                            continue;
                        }

                        // Runs while j <= end latitude when moving north and while j > end
                        // latitude when moving south; the XOR flips the test by direction.
                        for (double j = startPoint.latitude; !((j > endPoint.latitude) ^ isReverse); j = j - yMoveDistance) {
                            final LatLng finalLatLng;
                            // Vertical segments (MAX_VALUE) and equal-latitude segments (0) keep
                            // the start longitude; otherwise the longitude is solved from the line
                            // through startPoint.
                            if (slope == Double.MAX_VALUE || slope == 0) {
                                finalLatLng = new LatLng(j, startPoint.longitude);
                            } else {
                                finalLatLng = new LatLng(j, (j - intercept) / slope);
                            }
                            mHandler.post(new Runnable() {
                                public void run() {
                                    if (null == mMapView) return;
                                    mMoveMarker.setPosition(finalLatLng);
                                }
                            });
                            try {
                                // Each step waits time_interval ms; the listener then gets the
                                // position on this background thread, not on the main thread.
                                sleep((int) time_interval);
                                if (null != listener) listener.isMoving(finalLatLng);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    if (null != listener) listener.finish();
                    LogUtils.e(TAG + "===" + "end time:" + getCurrentTime());
                    // Makes the reached end the start for a following start(end) call.
                    startLongitude = endLongitude;
                    startLatitude = endLatitude;
                }
            }
        }.start();

    }


    private moveListener listener;

    public void setListener(moveListener mListener) {
        // The listener is kept only after setInfo has set a map view.
        if (mMapView == null) return;
        listener = mListener;
    }

    public interface moveListener {
        void isMoving(LatLng latLng);

        void finish();
    }

    /**
     * Uses the stored start, which is the previous end after a finished run or the value set by
     * setPoints.
     */
    public static void start(LatLng end) {
        endLongitude = end.longitude;
        endLatitude = end.latitude;
        getLatlngs(startLatitude, startLongitude, endLatitude, endLongitude);
    }

    private String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss ", Locale.CHINA);
        Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }
}
