/*
 * Keeps one shared helper that slides a map marker in a straight line from a start coordinate to
 * an end coordinate and can draw that line. getMarkMoveUtil creates the instance and a main-looper
 * Handler; setInfo then supplies the map view, marker, context and the static point count param,
 * and must come before drawPolyLine, moveLooper and setListener, which read what it stores.
 * setPoints or the static start records both ends in static fields and rebuilds latlngs as param
 * evenly spaced points. moveLooper walks those points on a new thread, posting rotation and
 * position changes to the Handler, sleeping between steps and reporting to the listener; when it
 * completes, the end becomes the start for the next start call.
 */
package com.brisalor.user.travel.Util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.soldebex.app.user.map.DistanceSearchUtil;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceItem;
import com.brisalor.user.R;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.util.LogUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MarkMoveUtil2 {
    private static final String TAG = "MarkMoveUtil2";
    private static Handler mHandler;
    /**
     * Number of points getLatlngs puts between start and end; it is static, so setInfo on the
     * instance changes it for every caller, and getDistance reads the point at index (int) param -
     * 1.
     */
    private static double param = 1000;
    /**
     * Milliseconds moveLooper sleeps after each sub-step; getDistance also uses it as 20 / 1000 =
     * 0.02 when sizing a step.
     */
    private double time_interval = 20;
    /**
     * Replaced as a whole by getLatlngs; volatile so a moveLooper thread sees the newest list when
     * it is started.
     */
    private static volatile List<LatLng> latlngs ;
    private List<LatLng> polylines;
    /**
     * The segment ends are static so the static start(LatLng) can build points from the last
     * recorded start without an instance.
     */
    private  static double startLat;
    private  static double startLng;
    private static double endLat;
    private static double endLng;
    private final String ACTION_NAME = "com.brisalor.add";
    private moveListener listener;
    private static MarkMoveUtil2 instance;
    /**
     * Holds only the most recent polyline added by drawPolyLine, which is the one clean removes.
     */
    private Polyline mPolyline;
    List<Integer> textureIndexs;
    PolylineOptions polylineOptions;
    ArrayList<BitmapDescriptor> customTextureList;
    private AMap mBaiduMap;
    private TextureMapView mMapView;
    private Marker mMoveMarker;
    private DistanceSearchUtil distanceSearchUtil;
    private Context context;

    /**
     * 获取工具类的实例
     * @return
     */
    public static MarkMoveUtil2 getMarkMoveUtil() {
        // The Handler is made with the first instance and bound to the main looper, so posted
        // marker updates run on the UI thread.
        if (instance == null) {
            instance = new MarkMoveUtil2();
            mHandler = new Handler(Looper.getMainLooper());
        }
        return instance;
    }

    public void setPoints(LatLng start, LatLng end){
        startLat = start.latitude;
        startLng = start.longitude;
        start(end);
    }

    /**
     * 清除 线 和  marker
     */
    public void clean(){
        if (mPolyline != null){
            mPolyline.remove();
        }
        if (mMoveMarker != null){
            mMoveMarker.remove();
        }
    }

    /**
     * 设置工具类的基本信息
     * @param time_interval 移动点的数量
     * @param mapView 地图
     * @param marker 需要移动的Marker
     * @param ctx 上下文
     */
    public void setInfo(double time_interval, TextureMapView mapView, Marker marker , Context ctx) {
        // The time_interval argument goes into the static point count param, not into the
        // time_interval field.
        param = time_interval;
        this.mMapView = mapView;
        this.mBaiduMap = mMapView.getMap();
        this.mMoveMarker = marker;
        this.context = ctx;
        // Built once with the first context passed in and kept for every later call.
        if (distanceSearchUtil == null){
            distanceSearchUtil = new DistanceSearchUtil(this.context);
        }
    }

// ---------------------------滑动动画 -------------- start
    /**
     * 根据希望插入的点的数量 "param" 和当前点和目标点将数据分段
     * @param currentLng 当前点的经度
     * @param currentLat 当前点的维度
     * @param endLongitude  目标点的经度
     * @param endLatitude  目标点的维度
     */
    private static void getLatlngs(double currentLng, double currentLat, double endLongitude, double endLatitude) {
        LogUtils.e("MarkMoveUtil2===" + endLongitude + ":" + endLatitude);
        // Step per point: start latitude 30, end 31 and param 1000 give dlat 0.001, so points run
        // 30.000, 30.001 up to 30.999; the end itself is never added.
        double dlat = (endLatitude - currentLat) / param;
        double dlng = (endLongitude - currentLng) / param;
        // A new list is filled and then published, so a running moveLooper keeps its own points.
        List<LatLng> points = new ArrayList<>();
        // With param 0 the loop adds nothing and latlngs becomes empty.
        for (int i = 0; i < param; i++) {
            points.add(new LatLng(currentLat + dlat * i, currentLng + dlng * i));
        }
        latlngs = points;

    }
// ---------------------------滑动动画 ----------------- end

    /**
     * 绘制路线
     */
    public void drawPolyLine() {
        // An unset or empty latlngs draws nothing and leaves mPolyline unchanged.
        if (latlngs == null || latlngs.size() == 0){

        }else {
            if (polylines == null){
                polylines = new ArrayList<>();
            }else {
                polylines.clear();
            }
            for (int i = 0; i < latlngs.size(); i++) {
                polylines.add(latlngs.get(i));
            }
            if (textureIndexs == null){
                textureIndexs = new ArrayList<>();
            }else{
                textureIndexs.clear();
            }
            for (LatLng point : latlngs) {
                textureIndexs.add(0);
            }
            // Built once with width 20 and the selected_green colour, then reused with its points
            // replaced on each call.
            if (polylineOptions == null){
                polylineOptions = new PolylineOptions().width(20)
                        .color( LocationApplication.getContext().getResources().getColor(R.color.selected_green));

            }

            //在地图上画出更新的点和线
            polylineOptions.setPoints(latlngs);
            // Each call adds another polyline to the map; the earlier one is not removed here.
            mPolyline = (Polyline)mBaiduMap.addPolyline(polylineOptions);
        }
    }

    public List<BitmapDescriptor> getCustomTextureList() {
        // Created on first use as a one-element list holding the smooth traffic texture asset; the
        // same list is returned afterwards.
        if (customTextureList == null){
             customTextureList = new ArrayList<>();
            customTextureList.add(BitmapDescriptorFactory.fromAsset("traffic_texture_smooth.png"));
        }
        return customTextureList;
    }

    private double getAngle(int startIndex) {
        // Needs a point after startIndex on mPolyline, so drawPolyLine must have run; the last
        // index throws.
        if ((startIndex + 1) >= mPolyline.getPoints().size()) {
            throw new RuntimeException("index out of bonds");
        }
        LatLng startPoint = mPolyline.getPoints().get(startIndex);
        LatLng endPoint = mPolyline.getPoints().get(startIndex + 1);
        return getAngle(startPoint, endPoint);
    }
    /**
     * 根据点获取图标转的角度
     */
    private double getAngle(LatLng startPoint, LatLng endPoint) {
        // Equal longitudes give 0 going north and 180 otherwise; other cases take atan of the
        // slope in degrees, add 180 when latitude change and slope differ in sign, and subtract
        // 90. Due east gives slope 0 and -90; northeast with slope 1 gives 45 - 90 = -45.
        double slope = getSlope(startPoint, endPoint);
        if (slope == Double.MAX_VALUE) {
            if (endPoint.latitude > startPoint.latitude) {
                return 0;
            } else {
                return 180;
            }
        }
        float deltAngle = 0;
        // Southwest with slope 1 has a negative latitude change, so it gets 45 + 180 - 90 = 135.
        if ((endPoint.latitude - startPoint.latitude) * slope < 0) {
            deltAngle = 180;
        }
        double radio = Math.atan(slope);
        return 180 * (radio / Math.PI) + deltAngle - 90;
    }

    private double getInterception(double slope, LatLng point) {

        // Intercept b of latitude = slope * longitude + b through the point; moveLooper uses it to
        // turn a latitude back into a longitude.
        return point.latitude - slope * point.longitude;
    }

    private double getSlope(LatLng startPoint, LatLng endPoint) {
        // Double.MAX_VALUE stands for a vertical line; callers compare against this exact value.
        if (endPoint.longitude == startPoint.longitude) {
            return Double.MAX_VALUE;
        }
        return (endPoint.latitude - startPoint.latitude) / (endPoint.longitude - startPoint.longitude);

    }

    /**
     * 获取当前距离
     * @return
     */
    private double getDistance(){
        List<LatLonPoint> sPoint = new ArrayList<>();
        sPoint.add(
                new LatLonPoint(latlngs.get(0).latitude, latlngs.get(0).longitude)
        );
        // Measures from the first to the last point of latlngs, the whole segment, not the pair
        // moveLooper is on.
        LatLonPoint ePoint =  new LatLonPoint(latlngs.get((int) param -1).latitude, latlngs.get((int) param -1).longitude);
        // Takes the first result of the query through distanceSearchUtil, which only setInfo
        // creates.
        DistanceItem item = distanceSearchUtil.calcLength(sPoint, 1, ePoint).getDistanceResults().get(0);
        double kilometres = item.getDistance() / 10000.0;
        double hours = time_interval/1000 ;
        // Used as the latitude step in moveLooper: a distance of 5000 gives 0.5, times 0.02, a
        // step of 0.01.
        return  kilometres  * hours;
    }

    /**
     * 开始移动
     * @param weakReference 当前activity / fragment
     */
    public void moveLooper(final WeakReference<Activity> weakReference) {
        // Captured before the thread starts, so a later setPoints does not change this walk.
        final List<LatLng> points = latlngs;
        new Thread() {

            @Override
            public void run() {
                synchronized (this) {
                    // 加上时间
                    LogUtils.e("MarkMoveUtil2===start time:" + getCurrentTime());
                    for (int index = 0; index < points.size() - 1; index++) {
                        LatLng startPoint = points.get(index);
                        LatLng endPoint = points.get(index + 1);
                        // Checked before every point; a cleared reference or a destroyed or
                        // finishing activity ends the thread without calling finish or copying the
                        // end into the start.
                        if (weakReference == null
                                || weakReference.get() == null
                                || weakReference.get().isDestroyed()
                                || weakReference.get().isFinishing()
                                ) {
                            //activity 已经销毁/不存在
                            return;
                        }
                        if (mMoveMarker == null) {
                            return;
                        }
                        // This position change runs on the background thread, unlike the later
                        // ones posted to mHandler.
                        mMoveMarker.setPosition(startPoint);
                        // 原理是通过斜率调整marker的位置 实现转动的角度能够随时改变
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mMapView == null) {
                                    return;
                                }
                                mMoveMarker.setRotateAngle((float) getAngle(startPoint, endPoint));
                            }
                        });

                        double slope = getSlope(startPoint, endPoint);
                        // 是否为纬度递减方向的标示
                        boolean isReverse = (startPoint.latitude > endPoint.latitude);

                        double intercept = getInterception(slope, startPoint);
                        // Southbound pairs get a positive step and northbound a negative one, so j
                        // -= step moves toward the end latitude; getDistance runs once per pair.
                        double distance = isReverse ? getDistance() : -1 * getDistance();
                        double xMoveDistance = distance;
                        // A zero step would never leave the inner loop, so the pair is skipped.
                        if (xMoveDistance == 0) {
                            continue;
                        }

                        // Going south the loop runs while j is above the end latitude, otherwise
                        // while j is at or below it. From 30.000 to 30.001 with step -0.0004, j
                        // takes 30.0000, 30.0004 and 30.0008, then 30.0012 stops it.
                        for (double j = startPoint.latitude; !((j > endPoint.latitude) ^ isReverse);
                             j -= xMoveDistance) {
                            LatLng latLng;
                            // On a vertical or horizontal line longitude cannot be solved from
                            // latitude, so the start longitude is kept and only latitude moves.
                            if (slope != Double.MAX_VALUE && slope != 0) {
                                double y = j;
                                double x = (y - intercept) / slope;
                                latLng = new LatLng(y, x);
                            } else {
                                latLng = new LatLng(j, startPoint.longitude);
                            }
                            final LatLng finalLatLng = latLng;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mMapView == null) {
                                        return;
                                    }
                                    mMoveMarker.setPosition(finalLatLng);

                                }
                            });
                            // The listener gets each sampled point after the sleep, on this
                            // background thread; an exception is only printed and the walk goes
                            // on.
                            try {
                                // 通过时间 来算两个点之间的距离 从而移动的具体位置
                                Thread.sleep((int)time_interval);
                                if (listener != null){
                                    listener.isMoving(latLng);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Reached only when every pair was walked.
                    if (listener != null){
                        listener.finish();
                    }
                    LogUtils.e("MarkMoveUtil2===end time:" + getCurrentTime());
                    startLng = endLng;
                    startLat = endLat;

                }
            }
        }.start();
    }
    /**
     * Both callbacks are invoked from moveLooper's background thread.
     */
    public interface moveListener{
        void isMoving(LatLng latLng);
        void finish();
    }
    public void setListener(moveListener listener) {
        // Ignored until setInfo has set a map view.
        if (mMapView != null){
            this.listener = listener;
        }
    }
    /**
     * Rebuilds latlngs from the stored start to this point without moving the marker; moveLooper
     * does the animating.
     */
    public static void start(LatLng latlng) {
        endLng = latlng.longitude;
        endLat = latlng.latitude;
        getLatlngs(startLng, startLat, endLng, endLat);
    }
    private String getCurrentTime(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss ", Locale.CHINA);
        return dateFormat.format(new Date(System.currentTimeMillis()));
    }
}
