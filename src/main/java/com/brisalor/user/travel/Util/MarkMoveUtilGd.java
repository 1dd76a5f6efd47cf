/*
 * Moves a map marker along coordinates in three ways. move starts a thread whose draw walks each
 * neighbouring pair of the points given to setPoints in latitude steps worth about DISTANCE along
 * the line, posting positions to a main-looper Handler and sleeping TIME_INTERVAL ms per step.
 * moveLooper runs through one segment on the calling thread with no delay. setPoints2 splits a
 * list into PointMaker segments that gotoRun plays one after another with ValueAnimator, sharing
 * five seconds among them. An angle of -1 turns the marker toward the direction of travel; any
 * other value sets rotation 0.
 */
package com.brisalor.user.travel.Util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;

import com.soldebex.app.user.map.DistanceSearchUtil;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceItem;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.util.ILog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MarkMoveUtilGd {

    /**
     * Path length of one draw step in coordinate degrees; getXMoveDistance turns it into a
     * latitude step.
     */
    public static double DISTANCE = 0.000006;
    public static int TIME_INTERVAL = 50;
    private Marker mMoveMarker;
    /**
     * Static and replaced by each constructor, always bound to the main looper.
     */
    private static Handler mHandler;
    /**
     * Read by index in draw and the index forms of getAngle and getSlope.
     */
    private volatile List<LatLng> points;
    private volatile boolean isWait = false;
    private Thread thread;
    private Object object = new Object();

    /**
     * -1 means face the direction of travel.
     */
    private float angle = -1;
    /**
     * Time of the previous setPoints2 call in milliseconds, 0 before the first.
     */
    long temp = 0;

    private DistanceSearchUtil distanceSearchUtil;
    /**
     * Pending segments; gotoRun takes them from the front, setPoints2 clears and refills them.
     */
    private final List<PointMaker> mPointMakerList = new ArrayList<>();
    private long eachAnimationOperationTime = 0;
    /**
     * Latest animator from gotoRun; setPoints2 checks it so a second chain is not started.
     */
    private ValueAnimator mAnimator;

    ExecutorService executorService = Executors.newFixedThreadPool(1);


    public MarkMoveUtilGd(Marker marker) {
        mHandler = new Handler(Looper.getMainLooper());
        this.points = new LinkedList<>();
        mMoveMarker = marker;
    }

    public static class PointMaker {
        private LatLng startLatLng, endLatLng;

        public PointMaker(LatLng startLatLng, LatLng endLatLng) {
            this.startLatLng = startLatLng;
            this.endLatLng = endLatLng;
        }
    }


    public  double getAngle(int startIndex) {
        if ((startIndex + 1) >= points.size()) {
            throw new RuntimeException("index out of bonds");
        }
        LatLng startPoint = points.get(startIndex);
        LatLng endPoint = points.get(startIndex + 1);
        return getAngle(startPoint, endPoint);
    }


    /**
     * Equal longitudes give 0 north and 180 otherwise; else atan of the slope in degrees, plus 180
     * when latitude change and slope differ in sign, minus 90, so slope 1 northeast gives -45.
     */
    private   double getAngle(LatLng startPoint, LatLng endPoint) {
        double slope = getSlope(startPoint, endPoint);
        if (slope == Double.MAX_VALUE) {
            if (endPoint.latitude > startPoint.latitude) {
                return 0;
            } else {
                return 180;
            }
        }
        float deltAngle = 0;
        if ((endPoint.latitude - startPoint.latitude) * slope < 0) {
            deltAngle = 180;
        }
        double radio = Math.atan(slope);
        return 180 * (radio / Math.PI) + deltAngle - 90;

    }

    private  double getInterception(double slope, LatLng point) {

        return point.latitude - slope * point.longitude;
    }

    private double getSlope(int startIndex) {
        if ((startIndex + 1) >= points.size()) {
            throw new RuntimeException("index out of bonds");
        }
        LatLng startPoint = points.get(startIndex);
        LatLng endPoint = points.get(startIndex + 1);
        return getSlope(startPoint, endPoint);

    }

    private double getSlope(LatLng startPoint, LatLng endPoint) {
        if (endPoint.longitude == startPoint.longitude) {
            return Double.MAX_VALUE;
        }
        return (endPoint.latitude - startPoint.latitude) / (endPoint.longitude - startPoint.longitude);

    }

    /**
     * Latitude change for one DISTANCE step along a line of slope m, DISTANCE * |m| / sqrt(1 + m *
     * m): slope 1 gives about 0.00000424, a vertical line the full 0.000006.
     */
    private double getXMoveDistance(double slope) {
        if (slope == Double.MAX_VALUE) {
            return DISTANCE;
        }
        return Math.abs((DISTANCE * slope) / Math.sqrt(1 + slope * slope));
    }

    private double getDistance(LatLng start, LatLng end) {
        if (distanceSearchUtil == null) {
            distanceSearchUtil = new DistanceSearchUtil(LocationApplication.getContext());
        }
        List<LatLonPoint> sPoint = new ArrayList<>();
        sPoint.add(
                new LatLonPoint(start.latitude, start.longitude)
        );
        LatLonPoint ePoint = new LatLonPoint(end.latitude, end.longitude);
        DistanceItem item = distanceSearchUtil.calcLength(sPoint, 1, ePoint).getDistanceResults().get(0);
        // The first distance result divided by 1000, so 2500 gives 2.5.
        float kilometres = item.getDistance() / 1000;
        return kilometres;
    }

    public void move(float angle) {
        // Each call starts another thread running draw; nothing here stops earlier ones.
        thread = new Thread() {
            @Override
            public void run() {
                super.run();
                draw(angle);
            }
        };
        thread.start();
    }


    private void drawWithAnimation(final LatLng endPoint) {
        TranslateAnimation translateAnimation = new TranslateAnimation(endPoint);
        translateAnimation.setFillMode(0);
        translateAnimation.setDuration(TIME_INTERVAL);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                // Setting the target again when the animation ends keeps the marker there.
                mMoveMarker.setPosition(endPoint);
            }
        });
        mMoveMarker.setAnimation(translateAnimation);
        mMoveMarker.startAnimation();
    }

    private  void draw(float angle) {
        isWait = false;
        this.angle = angle;
        for (int i = 0; i < points.size() - 1; i++) {
            //按照距离点循环移动

            final LatLng startPoint = points.get(i);
            final LatLng endPoint = points.get(i + 1);

            // Each pair starts by placing the marker on its start point from this worker thread.
            mMoveMarker.setPosition(startPoint);

            // 原理是通过斜率调整marker的位置 实现转动的角度能够随时改变
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (angle == -1) {
                        mMoveMarker.setRotateAngle((float) getAngle(startPoint, endPoint));
                    } else {
                        mMoveMarker.setRotateAngle(0);
                    }
                }
            });

            double slope = getSlope(startPoint, endPoint);
            // 是否为纬度递减方向的标示
            boolean isReverse = (startPoint.latitude > endPoint.latitude);

            double intercept = getInterception(slope, startPoint);
            // Positive for southbound and negative for northbound, so j - step moves toward the
            // end latitude either way.
            double xMoveDistance = isReverse ? getXMoveDistance(slope) : -1 * getXMoveDistance(slope);

            // Horizontal segments produce no steps, so the marker stays on their start until the
            // next pair.
            if (slope == 0) {
                continue;
            }
            // Runs while j is above the end going south, or at or below it going north; a vertical
            // segment 0.00003 long gives about six positions, roughly 300 ms.
            for (double j = startPoint.latitude; !((j > endPoint.latitude) ^ isReverse);
                 j = j - xMoveDistance) {
                LatLng latLng;
                if (slope != Double.MAX_VALUE) {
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
                        mMoveMarker.setPosition(finalLatLng);
                        ILog.p("MarkMoveUtilGd "+finalLatLng);
                    }
                });
                // One sleep per posted position sets the speed; an interrupt is only printed and
                // the walk continues.
                try {
                    ILog.p("MarkMoveUtilGd sleep "+TIME_INTERVAL);
                    Thread.sleep(TIME_INTERVAL);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void moveLooper(LatLng start, LatLng end, float angle) {
        final LatLng startPoint = start;
        final LatLng endPoint = end;
        // Every position is set on the caller's thread without delay, so only the last one remains
        // visible.
        mMoveMarker.setPosition(startPoint);

        // 原理是通过斜率调整marker的位置 实现转动的角度能够随时改变
        if (angle == -1) {
            this.angle = angle;
            mMoveMarker.setRotateAngle((float) getAngle(startPoint, endPoint));
        } else {
            mMoveMarker.setRotateAngle(0);
        }

        double slope = getSlope(startPoint, endPoint);
        // 是否为纬度递减方向的标示
        boolean isReverse = (startPoint.latitude > endPoint.latitude);

        double intercept = getInterception(slope, startPoint);
        double xMoveDistance = isReverse ? getXMoveDistance(slope) : -1 * getXMoveDistance(slope);

        // A horizontal segment jumps straight to endPoint.
        if (slope == 0) {
            mMoveMarker.setPosition(endPoint);
            return;
        }
        // Stops at the last sampled latitude, which may fall slightly short of endPoint.
        for (double j = startPoint.latitude; !((j > endPoint.latitude) ^ isReverse);
             j = j - xMoveDistance) {
            LatLng latLng;
            if (slope != Double.MAX_VALUE) {
                double y = j;
                double x = (y - intercept) / slope;
                latLng = new LatLng(y, x);
            } else {
                latLng = new LatLng(j, startPoint.longitude);
            }
            mMoveMarker.setPosition(latLng);
        }

    }

    public void setPoints(List<LatLng> list) {
        // Keeps the caller's list object, so changes the caller makes later show up in draw.
        points = list;
        ILog.p("points " + list.size());
    }

    public void setPoints2(List<LatLng> list) {
        long currentTime = System.currentTimeMillis();
        if (temp == 0) {
            temp = currentTime;
        } else {
            long time = (currentTime - temp) / 1000;
            ILog.p("time " + time);
            temp = currentTime;
        }
        // Null or empty lists are ignored; a single point just moves the marker there.
        if (list == null || list.isEmpty()) {
            ILog.p("points error");
            return;
        }
        if (list.size() <= 1) {
            mMoveMarker.setPosition(list.get(0));
            return;
        }
        // Five seconds are shared evenly: 6 points give 5 segments of 1000 ms, 3 points give 2 of
        // 2500 ms.
        eachAnimationOperationTime = (long) (5 / (float) (list.size() - 1) * 1000);
        ILog.p("time  wait " + eachAnimationOperationTime);
        // Segments left from the previous list are dropped; one already animating finishes, then
        // the chain goes on with the new ones.
        mPointMakerList.clear();
        if (list.size() >= 2) {
            for (int i = 0; i < list.size() - 1; i++) {
                mPointMakerList.add(new PointMaker(list.get(i), list.get(i + 1)));
            }
        } else {
            mPointMakerList.add(new PointMaker(list.get(0), list.get(0)));
        }
        // If an animator is running, its end picks up these segments, so no new chain starts.
        if (mAnimator == null || !mAnimator.isRunning()) {
            gotoRun();
        }
    }

    private void gotoRun() {
        if (mPointMakerList.isEmpty()) {
            ILog.p("point maker has done");
            return;
        }
        final PointMaker pointMaker = mPointMakerList.remove(0);
        // ValueAnimator delivers callbacks on the Looper of the starting thread, so setPoints2
        // must be called on a Looper thread, normally the main one.
        ValueAnimator animator = ValueAnimator.ofObject(new TypeEvaluator<LatLng>() {
            @Override
            public LatLng evaluate(float fraction, LatLng startValue,
                                   LatLng endValue) {
                return createCurrentLatLng(fraction, startValue,
                        endValue);
            }
        }, pointMaker.startLatLng, pointMaker.endLatLng);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                LatLng latLng = ((LatLng) valueAnimator.getAnimatedValue());
                mMoveMarker.setPosition(latLng);
            }
        });
        animator.setDuration(eachAnimationOperationTime);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each finished segment starts the next; the chain stops when the list is empty.
                gotoRun();
            }
        });
        mAnimator = animator;
        animator.start();
    }

    /**
     * 计算当前的坐标点
     *
     * @param fraction 百分比
     * @param start    开始点
     * @param end      结束点
     * @return 经过百分比处理后的坐标点
     */
    private LatLng createCurrentLatLng(float fraction, LatLng start, LatLng end) {

        // Linear blend of both coordinates; fraction 0.25 from (30, 120) to (30.4, 120.8) gives
        // (30.1, 120.2).
        double latitude = start.latitude * (1 - fraction) + end.latitude * fraction;
        double longitude = start.longitude * (1 - fraction) + end.longitude * fraction;

        return new LatLng(latitude, longitude);
    }
}
