/*
 * Draws and updates the map overlays for a tracked trip: start and end markers, a car marker, a
 * route polyline and waypoint markers. Route updates enter through updateRouteData, which
 * updateData and updateDataAndZoom also reach. It stores route points and state under this
 * object's lock, moves or animates the car, and posts work to a private HandlerThread. That thread
 * runs a repeating refresh timer that fits the camera to the region chosen by MapRegionCalculator.
 * It also runs a route-line loop that redraws the polyline every 120 ms while routeDirty is set,
 * and a one-shot traffic refresh. Map touches delay auto zoom, and destroy takes the overlays off
 * the map and stops the thread.
 */
package com.amap.sctx.overlay;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Pair;
import android.view.MotionEvent;

import com.amap.api.col.trace.kn;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.GL3DModelOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.sctx.RouteOverlayOptions;
import com.amap.sctx.core.PositionResult;
import com.amap.sctx.core.mapregion.MapRegion;
import com.amap.sctx.core.mapregion.MapRegionCalculator;
import com.amap.sctx.core.routeinfo.RouteInfo;
import com.amap.sctx.core.routeinfo.RouteItem;
import com.amap.sctx.core.routeinfo.RouteStatusSegment;
import com.amap.sctx.core.waypoint.WayPoint;
import com.amap.sctx.core.waypoint.WayPointInfo;
import com.amap.sctx.log.LogContext;
import com.amap.sctx.log.LogEntry;
import com.amap.sctx.log.Logger2;
import com.amap.sctx.overlay.carmarker.CarMarkerOverlay;
import com.amap.sctx.overlay.routepolyline.RouteFocusCallback;
import com.amap.sctx.overlay.routepolyline.RoutePolyline;
import com.amap.sctx.overlay.userlocation.UserLocationOverlay;
import com.amap.sctx.overlay.waypoint.WayPointOverlay;
import com.amap.sctx.utils.RouteUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registers itself as the map's touch listener in initOverlays when a map is given, so finger down
 * and up can pause and delay automatic camera fitting.
 */
public final class RouteOverlayManager implements AMap.OnMapTouchListener {
    /**
     * Message codes handled on the HandlerThread; scheduleMessage keeps at most one pending
     * message per code.
     */
    private static final int MSG_REFRESH_TRAFFIC = 0;
    private static final int MSG_REFRESH_TIMER = 1;
    private static final int MSG_REFRESH_ROUTE_LINES = 2;
    private static final int MSG_ZOOM_TO_SPAN_DEFER = 3;
    /**
     * Wait before zoomToSpan runs again when it starts while an earlier camera animation is still
     * marked as running.
     */
    private static final int ZOOM_DEFER_DELAY_MS = 50;
    /**
     * Period of the route-line loop: refreshRouteLines posts itself again this long after each
     * run.
     */
    private static final int REFRESH_ROUTE_LINES_DELAY_MS = 120;
    /**
     * Lower bound for the car refresh interval in updateRouteData and for the timer interval in
     * setRefreshInterval.
     */
    private static final int MIN_REFRESH_INTERVAL_MS = 3000;
    /**
     * Default padding passed to calculateZoomToSpanLevel unless the options or setMargin replace
     * it.
     */
    private static final int DEFAULT_MARGIN_LEFT = 200;
    private static final int DEFAULT_MARGIN_RIGHT = 200;
    private static final int DEFAULT_MARGIN_TOP = 300;
    private static final int DEFAULT_MARGIN_BOTTOM = 100;
    /**
     * Zoom cap used by zoomToSpan only when no options were given.
     */
    private static final float DEFAULT_MAX_ZOOM_LEVEL = 17.0f;

    private Context context;
    private AMap map;
    private LatLng startPoint;
    private LatLng endPoint;
    private RouteOverlayOptions options;
    private RouteFocusCallback routePolylineListener;

    /**
     * Read by onRefreshTimer, which zooms only when it is above zero, and passed to
     * MapRegionCalculator; updateRouteData and setRouteType both write it.
     */
    private int routeState;
    private int routeType;
    private String subOrderId = "NO_SUB_ORDERID";
    private boolean markersEnabled = true;
    private HandlerThread handlerThread;
    private Handler handler;

    private Marker startMarker;
    private Marker endMarker;
    private CarMarkerOverlay carMarker;
    private RoutePolyline routePolyline;
    private WayPointOverlay waypointOverlay;
    private UserLocationOverlay userLocationOverlay = null;

    /**
     * When true, a failed position calculation does not end an update; the car is placed at the
     * raw driver position instead.
     */
    private boolean forceRefresh = false;
    private boolean showRoute = false;
    protected boolean drawPassedTrace = false;
    private boolean trackCarEnabled = true;
    /**
     * Delay between refresh-timer runs and after a finger lift; raised to at least 3000 by
     * setRefreshInterval.
     */
    private int refreshInterval = 10 * 1000;

    /**
     * Gate for refreshRouteLines: the polyline is redrawn only while this is true. Route updates
     * and removals clear it, and setNeedsRedraw sets it.
     */
    private boolean routeDirty = false;
    /**
     * Last computed car position, reused when the car has no marker and an update brings neither a
     * usable position nor route points.
     */
    private LatLng lastPosition;

    private Map<String, UserLocationOverlay> userLocationOverlays = new HashMap<>();

    private int pendingRetry = 0;

    private boolean autoZoomToSpan = true;
    private RouteInfo routeInfo = null;
    /**
     * Route points of the latest update. updateRouteData replaces them under this object's lock,
     * and calculateBounds reads them under the same lock on the handler thread.
     */
    private CopyOnWriteArrayList<LatLng> routePoints;
    private boolean debugMode;
    /**
     * True between ACTION_DOWN and ACTION_UP; while set, onRefreshTimer skips zooming but still
     * schedules its next run.
     */
    private boolean isTouching = false;
    private boolean trafficEnabled = false;

    /**
     * Copy of the update's remaining points, created on first use; a null list in an update leaves
     * the previous copy in place.
     */
    private List<LatLng> remainingPoints;

    // ── Margins ──────────────────────────────────────────────────
    private int marginLeft = DEFAULT_MARGIN_LEFT;
    private int marginRight = DEFAULT_MARGIN_RIGHT;
    private int marginTop = DEFAULT_MARGIN_TOP;
    private int marginBottom = DEFAULT_MARGIN_BOTTOM;

    // ── Map region state ─────────────────────────────────────────
    private int zoomRatio;
    /**
     * Set to 2 on every accepted update and passed to MapRegionCalculator when choosing which
     * points the camera must fit.
     */
    private int routeUpdateState = 0;
    /**
     * Makes the first accepted update that is not a car reset start the refresh-timer loop at
     * once.
     */
    private boolean firstUpdate = true;
    /**
     * When true, each traffic refresh posts a timer run with mode 1, which zooms even if
     * autoZoomToSpan is off.
     */
    private boolean forceZoomOnUpdate = true;
    private boolean passengerZoom = true;
    /**
     * Extra point added to the camera bounds when the region asks for the user location.
     */
    private LatLng touchPoint;

    /**
     * Volatile because the handler thread and the camera animation callbacks both write it; true
     * from the start of a camera animation until it finishes or is cancelled.
     */
    private volatile boolean zooming = false;

    /**
     * Visibility snapshots taken by hideOverlays and restored by showOverlays; they start false,
     * so showOverlays before any hideOverlays hides the markers.
     */
    boolean startMarkerVisible = false;
    boolean endMarkerVisible = false;
    boolean carMarkerVisible = false;

    /**
     * Builds the overlays first and starts the handler thread second; nothing is posted until an
     * update or a finger lift arrives.
     */
    public RouteOverlayManager(Context context, AMap map, RouteOverlayOptions options,
            LatLng startPoint, LatLng endPoint, RouteFocusCallback routePolylineListener) {
        this.map = map;
        this.options = options;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.context = context;
        this.routePolylineListener = routePolylineListener;
        this.debugMode = false;
        this.showRoute = false;
        this.markersEnabled = true;

        initOverlays();
        initHandlerThread();
    }

    /**
     * Every message runs on the "RouteOverlay" thread, not the caller's thread. Each Throwable is
     * caught so one failing task does not stop the looper.
     */
    private void initHandlerThread() {
        handlerThread = new HandlerThread("RouteOverlay");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                        case MSG_REFRESH_TRAFFIC:
                            updateTrafficPolyline();
                            return;
                        case MSG_REFRESH_TIMER:
                            onRefreshTimer(msg.arg1);
                            return;
                        case MSG_REFRESH_ROUTE_LINES:
                            refreshRouteLines(false);
                            return;
                        case MSG_ZOOM_TO_SPAN_DEFER:
                            zoomToSpan();
                            return;
                        default:
                            return;
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        };
    }

    /**
     * With null options no polyline, car, waypoint overlay or start and end markers are created,
     * and updateRouteData then returns early on every call. routePoints is created either way so
     * readers never see null.
     */
    private void initOverlays() {
        routePoints = new CopyOnWriteArrayList<>();
        if (map != null) {
            map.addOnMapTouchListener(this);
        }
        if (options != null) {
            autoZoomToSpan = options.isAutoZoomToSpanEnable();
            routePolyline = new RoutePolyline(map, options, this, routePolylineListener, showRoute);
            waypointOverlay = new WayPointOverlay(map, options);
            drawPassedTrace = options.isDrawPassedTrace();
            // Default 3D model options are written into the shared options before CarMarkerOverlay
            // is built, so the car overlay sees them.
            if (options.is3DModeOpen() && options.getGl3DModelOptions() == null) {
                GL3DModelOptions gl3dOpts = RouteUtils.createDefault3DModelOptions(context);
                options.setGL3DModelOptions(gl3dOpts);
            }
            carMarker = new CarMarkerOverlay(map, this, options);
            if (options.getIgnoreCarAnimationDistance() > 0) {
                setCarAnimationDistance(options.getIgnoreCarAnimationDistance());
            }
            carMarker.setRefreshInterval((long) options.getIntervalRefreshDriverPosition());
            // A left margin of -1 means "keep the defaults"; only the left value is checked, so
            // the other three are applied together with it.
            if (options.getMarginLeft() != -1) {
                setMargin(options.getMarginLeft(), options.getMarginRight(),
                        options.getMarginTop(), options.getMarginBottom());
            }
            passengerZoom = options.isPassengerLocationCalcMapZoom();
            forceZoomOnUpdate = options.isForceZoomToSpanWhenRouteUpdate();
            // Markers are added only after markersEnabled and the points are known; each add
            // method skips a null point.
            addStartMarker();
            addEndMarker();
        }
    }

    /**
     * Falls back to the bundled start image when the options give no valid descriptor;
     * setStartPoint also calls this to create the marker later.
     */
    private void addStartMarker() {
        if (!markersEnabled || startPoint == null) {
            return;
        }
        BitmapDescriptor descriptor = options != null ? options.getStartPointDescriptor() : null;
        if (!RouteUtils.isValidDescriptor(descriptor)) {
            descriptor = BitmapDescriptorFactory.fromAsset("amap_sctx_start.png");
        }
        startMarker = map.addMarker(new MarkerOptions().position(startPoint)
                .title("start").snippet("start point").icon(descriptor));
    }

    /**
     * Same as addStartMarker, with the bundled end image.
     */
    private void addEndMarker() {
        if (!markersEnabled || endPoint == null) {
            return;
        }
        BitmapDescriptor descriptor = options != null ? options.getEndPointDescriptor() : null;
        if (!RouteUtils.isValidDescriptor(descriptor)) {
            descriptor = BitmapDescriptorFactory.fromAsset("amap_sctx_end.png");
        }
        endMarker = map.addMarker(new MarkerOptions().position(endPoint)
                .title("end").snippet("end point").icon(descriptor));
    }

    public final void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    /**
     * Plain update that moves the car; it does not take the zoom-only path.
     */
    public final synchronized void updateData(RouteInfo routeInfo, boolean isResetCarMarker) {
        updateDataAndZoom(routeInfo, isResetCarMarker, false);
    }

    public final synchronized void updateDataAndZoom(RouteInfo routeInfo,
            boolean isResetCarMarker, boolean zoomSpan) {
        // Debug mode uses the upload interval, otherwise the refresh interval; with no options it
        // is 10000, and updateRouteData later clamps it.
        int refreshInterval = options != null
                ? (debugMode
                        ? options.getIntervalUploadDriverPosition()
                        : options.getIntervalRefreshDriverPosition())
                : 10 * 1000;
        updateDataWithInterval(routeInfo, isResetCarMarker, zoomSpan, refreshInterval);
    }

    private synchronized void updateDataWithInterval(RouteInfo routeInfo,
            boolean isResetCarMarker, boolean zoomSpan, int refreshInterval) {
        updateRouteData(routeInfo, isResetCarMarker, false, zoomSpan, refreshInterval, null);
    }

    /**
     * Core update. With zoomSpan true only the route data and polyline are refreshed and the car
     * is left alone. Otherwise a driver position and a car overlay are required, the car's
     * position is computed and applied, and background work is scheduled. Any Throwable is caught,
     * so a bad update leaves the earlier state partly replaced rather than throwing.
     */
    public final synchronized void updateRouteData(RouteInfo routeInfo,
            boolean isResetCarMarker, boolean ignoreRouteChanged,
            boolean zoomSpan, int refreshInterval, LatLng position) {
        try {
            if (zoomSpan) {
                if (routeInfo == null) {
                    return;
                }
                if (routePolyline == null) {
                    return;
                }
            } else {
                if (routeInfo == null) {
                    return;
                }
                if (routeInfo.getDriverPosition() == null) {
                    return;
                }
                if (routePolyline == null) {
                    return;
                }
                if (carMarker == null) {
                    return;
                }
            }
            // From here the update counts as accepted: stored data and the update state change
            // even if a later check returns.
            this.routeInfo = routeInfo;
            routeDirty = false;
            // Route data updated
            routeUpdateState = 2;
            List<RouteStatusSegment> segments = routeInfo.getStatusSegments();
            if (segments != null && segments.size() > 0 && routePolyline != null) {
                routePolyline.setStatusSegments(segments);
            }
            List<LatLng> routePointList = routeInfo.getRoutePoints();
            if (routePointList != null) {
                // Replaced only when the update carries points; a null list keeps the previous
                // route for position matching.
                routePoints.clear();
                routePoints.addAll(routePointList);
            }
            int routeState = routeInfo.getRouteState();
            this.routeState = routeState;

            this.routeType = routeInfo.getRouteType();

            if (carMarker != null) {
                // Clamped to 3000..10000 ms: 1000 becomes 3000, 15000 becomes 10000, 5000 stays.
                refreshInterval = Math.max(MIN_REFRESH_INTERVAL_MS,
                        Math.min(refreshInterval, 10 * 1000));
                carMarker.setRefreshInterval((long) refreshInterval);
            }

            if (!zoomSpan) {
                // With route points present and a state other than 1 or 3, the drawn route, trace
                // and waypoints are cleared and the car jumps to the driver position. The method
                // returns without refreshing the polyline or scheduling work.
                if (routePointList != null && routeInfo.getDriverPosition() != null
                        && routeState != 1
                        && routeState != 3) {
                    pendingRetry = 0;
                    clearRouteCache();
                    clearWayPoints();
                    carMarker.setPosition(routeInfo.getDriverPosition());
                    return;
                }

                // A car reset needs at least two route points; it also clears the old trace and
                // polyline so the new route is drawn from scratch.
                if (routePointList != null && routePointList.size() > 1 && isResetCarMarker) {
                    if (carMarker != null) {
                        carMarker.resetMarker();
                    }
                    clearRouteCache();
                }

                List<LatLng> remainingPoints = routeInfo.getRemainingPoints();
                if (remainingPoints != null) {
                    if (this.remainingPoints == null) {
                        this.remainingPoints = new ArrayList<>();
                    }
                    this.remainingPoints.clear();
                    this.remainingPoints.addAll(remainingPoints);
                }
            }
            if (routePolyline != null) {
                routePolyline.refresh();
            }

            // Three ways to get the car position. A server-side match uses the driver position at
            // the matched index. Fresh points (two or more) are matched locally, with the update's
            // own bearing. Otherwise the update is matched against the stored route.
            PositionResult positionResult = null;

            if (!zoomSpan) {
                int currentIndex = this.routeInfo.getMatchedIndex();
                // The bearing uses the point after the matched index, so it is set only when the
                // matched index is below the last index of routePoints.
                if (this.routeInfo.isMatched() && currentIndex != -1) {
                    positionResult = new PositionResult(
                            this.routeInfo.getMatchedIndex(),
                            this.routeInfo.getDriverPosition(), true);
                    if (!RouteUtils.isEmpty(routePoints) && currentIndex + 1 < routePoints.size()) {
                        positionResult.setBearing(RouteUtils.calculateBearing(
                                routePoints.get(currentIndex), routePoints.get(currentIndex + 1)));
                    }
                } else if (routePointList != null && routePointList.size() > 1) {
                    positionResult = RouteUtils.calculatePosition(
                            routePointList, routeInfo, isResetCarMarker, ignoreRouteChanged, position);
                    if (positionResult != null) {
                        positionResult.setBearing(this.routeInfo.getBearing());
                    }
                } else {
                    positionResult = RouteUtils.calculatePosition(
                            routePoints, routeInfo, isResetCarMarker, ignoreRouteChanged, position);
                }
                // No usable position: without forceRefresh the update stops here, before touching
                // the car or scheduling anything.
                if (positionResult == null && !forceRefresh) {
                    return;
                }
                // A car with no marker and an update without route points is placed directly. The
                // new position is used if there is one, else the last known one.
                boolean needResetCarMarker = carMarker.getMarker() == null
                        && (routePointList == null || routePointList.size() == 0);
                if (needResetCarMarker) {
                    if (positionResult != null) {
                        lastPosition = positionResult.getPosition();
                    }
                    carMarker.setPosition(lastPosition);
                    return;
                }
            }

            if (!zoomSpan) {
                // Apply the computed position to the car marker
                if (positionResult != null) {
                    // The car is animated only for a matched position, and only when the overlay
                    // says it can move along the route or a reset was asked for. Otherwise it
                    // jumps. ignoreRouteChanged also removes the polyline without animation before
                    // the jump.
                    boolean needNewPosition = positionResult.isMatched()
                            && (carMarker.canAnimateAlongRoute() || isResetCarMarker);
                    if (needNewPosition) {
                        carMarker.animateTo(positionResult, isResetCarMarker, routeState);
                    } else if (ignoreRouteChanged) {
                        removeRoutePolyline(false);
                        carMarker.setPosition(positionResult.getPosition());
                    } else {
                        carMarker.setPosition(positionResult.getPosition());
                    }
                } else if (forceRefresh) {
                    carMarker.setPosition(routeInfo.getDriverPosition());
                }
            }

            // A reset drops any pending route-line refresh and runs the traffic refresh at once,
            // which redraws and restarts the route-line loop. Otherwise the first update starts
            // the refresh timer.
            if (isResetCarMarker && handler != null) {
                handler.removeMessages(MSG_REFRESH_ROUTE_LINES);
                scheduleMessage(MSG_REFRESH_TRAFFIC, 0, 0);
            } else if (firstUpdate) {
                scheduleMessage(MSG_REFRESH_TIMER, 0, 0);
                firstUpdate = false;
            }

        } catch (Throwable t) {
            t.printStackTrace();
            kn.c(t, getClass().getSimpleName(), "updateData");
        }
    }

    /**
     * Empty or null segment lists are ignored so the current traffic colouring stays.
     */
    public final void updateRouteSegments(List<RouteStatusSegment> segments) {
        if (segments == null || segments.size() <= 0 || routePolyline == null) {
            return;
        }
        routePolyline.setStatusSegments(segments);
    }

    /**
     * Drops the car's trace, the remaining points and the drawn route, which is removed with
     * animation.
     */
    private void clearRouteCache() {
        if (carMarker != null) {
            carMarker.clearTrace();
        }
        if (remainingPoints != null) {
            remainingPoints.clear();
        }
        resetRoutePolyline();
    }

    private void clearWayPoints() {
        if (waypointOverlay != null) {
            waypointOverlay.clear();
        }
    }

    /**
     * Removes polyline and car from the map; the polyline trace is cleared after the route is
     * removed. Failures are caught.
     */
    private void removeFromMap() {
        try {
            routeDirty = false;
            if (routePolyline != null) {
                routePolyline.removeFromMap();
            }
            if (carMarker != null) {
                carMarker.removeFromMap();
            }
            if (routePolyline != null) {
                routePolyline.clearTrace();
            }
        } catch (Throwable t) {
            t.printStackTrace();
            kn.c(t, getClass().getSimpleName(), "removeFromMap");
        }
    }

    /**
     * Remembers each marker's visibility before hiding it, so showOverlays can restore markers
     * that were already hidden. The polyline has no snapshot and showOverlays shows it
     * unconditionally.
     */
    public final void hideOverlays() {
        if (startMarker != null) {
            startMarkerVisible = startMarker.isVisible();
            startMarker.setVisible(false);
        }
        if (endMarker != null) {
            endMarkerVisible = endMarker.isVisible();
            endMarker.setVisible(false);
        }
        if (routePolyline != null) {
            routePolyline.hide();
        }
        if (carMarker != null) {
            carMarkerVisible = carMarker.isVisible();
            carMarker.setVisible(false);
        }
    }

    public final void showOverlays() {
        if (startMarker != null) {
            startMarker.setVisible(startMarkerVisible);
        }
        if (endMarker != null) {
            endMarker.setVisible(endMarkerVisible);
        }
        if (routePolyline != null) {
            routePolyline.show();
        }
        if (carMarker != null) {
            carMarker.setVisible(carMarkerVisible);
        }
    }

    public final void zoomToRouteSpan() {
        if (map != null && routePolyline != null) {
            routePolyline.zoomToSpan();
        }
    }

    /**
     * Creates the start marker on first use, when markers are enabled and the point is not null,
     * then moves it. Errors are caught and printed.
     */
    public final void setStartPoint(LatLng startPoint) {
        try {
            this.startPoint = startPoint;
            if (startMarker == null) {
                addStartMarker();
            }
            LogEntry entry = new LogEntry(false, "SCTXRouteOverlay", "setStartPoint");
            Logger2.log(debugMode,
                    "RouteOverlay setStartPoint "
                    + (startPoint == null ? null : startPoint.toString()),
                    LogContext.create(null, entry));
            if (startMarker != null) {
                startMarker.setPosition(this.startPoint);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Same as setStartPoint, for the end marker.
     */
    public final void setEndPoint(LatLng endPoint) {
        try {
            this.endPoint = endPoint;
            if (endMarker == null) {
                addEndMarker();
            }
            LogEntry entry = new LogEntry(false, "SCTXRouteOverlay", "setEndPoint");
            Logger2.log(debugMode,
                    "RouteOverlay setEndPoint "
                    + (endPoint == null ? null : endPoint.toString()),
                    LogContext.create(null, entry));
            if (endMarker != null) {
                endMarker.setPosition(this.endPoint);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void setStartMarkerVisible(boolean visible) {
        if (startMarker != null) {
            startMarker.setVisible(visible);
        }
    }

    public final BasePointOverlay getCarOverlay() {
        if (carMarker != null) {
            return carMarker.getMarker();
        }
        return null;
    }

    public final Marker getStartMarker() {
        return startMarker;
    }

    public final Marker getEndMarker() {
        return endMarker;
    }

    /**
     * Raises values below 3000 to 3000, with no upper cap here; the new value applies from the
     * next timer or touch scheduling.
     */
    public final void setRefreshInterval(int refreshInterval) {
        if (refreshInterval < MIN_REFRESH_INTERVAL_MS) {
            refreshInterval = MIN_REFRESH_INTERVAL_MS;
        }
        this.refreshInterval = refreshInterval;
    }

    /**
     * Logs the new padding; it affects only later zoomToSpan calls.
     */
    public final void setMargin(int left, int right, int top, int bottom) {
        LogEntry entry = new LogEntry(false, "SCTXRouteOverlay", "setNavigationLineMargin");
        StringBuilder sb = new StringBuilder();
        sb.append("SCTXRouteOverlay setMargin");
        sb.append(" left:").append(left);
        sb.append(" right:").append(right);
        sb.append(" top:").append(top);
        sb.append(" bottom:").append(bottom);
        Logger2.log(debugMode, sb.toString(), LogContext.create(null, entry));
        this.marginLeft = left;
        this.marginRight = right;
        this.marginTop = top;
        this.marginBottom = bottom;
    }

    public final void updateTrace(List<LatLng> points) {
        if (routePolyline != null) {
            routePolyline.updateTrace(points);
        }
    }

    public final void clearPolyline() {
        if (routePolyline != null) {
            routePolyline.clearTrace();
        }
    }

    public final void resetRoutePolyline() {
        removeRoutePolyline(true);
    }

    /**
     * Animated removal is used on reset; ignoreRouteChanged updates pass false to remove the route
     * at once.
     */
    private void removeRoutePolyline(boolean animated) {
        try {
            routeDirty = false;
            if (routePolyline != null) {
                routePolyline.removeRoute(animated);
            }
        } catch (Throwable t) {
            kn.c(t, getClass().getSimpleName(), "removeRoutePolyline");
        }
    }

    /**
     * The car is hidden, not removed, so a later update can show and move it again.
     */
    public final void resetRouteView() {
        try {
            resetRoutePolyline();
            clearPolyline();
            clearWayPoints();
            if (carMarker != null) {
                carMarker.setVisible(false);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void setCarAnimationDistance(int distance) {
        if (carMarker != null) {
            carMarker.setIgnoreAnimationDistance(distance);
        }
    }

    public final void enableTrackCar() {
        this.trackCarEnabled = true;
    }

    public final CarMarkerOverlay getCarMarker() {
        return carMarker;
    }

    public final CopyOnWriteArrayList<LatLng> getRoutePoints() {
        return routePoints;
    }

    public final List<LatLng> getRemainingPoints() {
        return remainingPoints;
    }

    public final void setDrawPassedTrace(boolean draw) {
        this.drawPassedTrace = draw;
        if (routePolyline != null) {
            routePolyline.setDrawPassedTrace(draw);
        }
    }

    public final boolean getDrawPassedTrace() {
        return drawPassedTrace;
    }

    public final boolean getTrackCarEnabled() {
        return trackCarEnabled;
    }

    public final void setNeedsRedraw(boolean needsRedraw) {
        this.routeDirty = needsRedraw;
    }

    // OnMapTouchListener methods
    @Override
    public final void onTouch(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                if (autoZoomToSpan) {
                    scheduleMessage(MSG_REFRESH_TIMER, refreshInterval, 0);
                }
                isTouching = false;
                break;
            default:
                break;
        }
    }

    /**
     * Clears before setting so waypoints from an earlier call do not stay on the map.
     */
    private void updateWayPoints(List<WayPointInfo> waypoints) {
        if (waypointOverlay != null) {
            waypointOverlay.clear();
            waypointOverlay.setWayPoints(waypoints);
        }
    }

    public final void setWayPoints(List<WayPointInfo> waypoints) {
        updateWayPoints(waypoints);
    }

    public final void setNaviWayPoints(List<WayPoint> waypoints) {
        if (waypointOverlay != null) {
            waypointOverlay.clear();
            waypointOverlay.setNaviWayPoints(waypoints);
        }
    }

    /**
     * Mode 1 comes from the traffic refresh and zooms even with autoZoomToSpan off; mode 0 needs
     * autoZoomToSpan. The polyline's own span fit is preferred when it asks for one. The timer
     * posts itself again with mode 0 on every run, so it repeats every refreshInterval until the
     * handler stops.
     */
    private void onRefreshTimer(int mode) {
        if (!isTouching && routeState > 0 && (autoZoomToSpan || mode > 0)) {
            if (routePolyline != null && routePolyline.shouldZoomToSpan()) {
                routePolyline.zoomToSpan();
            } else if (carMarker != null) {
                zoomToSpan();
            }
        }
        scheduleMessage(MSG_REFRESH_TIMER, refreshInterval, 0);
    }

    /**
     * The dirty check and redraw run under this object's lock, so a concurrent updateRouteData
     * cannot swap the points mid-redraw. The next run is posted whether or not a redraw happened.
     */
    private void refreshRouteLines(boolean forceUpdate) {
        synchronized (this) {
            if (routeDirty && routePolyline != null && routePoints.size() > 0) {
                routePolyline.redraw(forceUpdate);
            }
        }
        scheduleMessage(MSG_REFRESH_ROUTE_LINES, REFRESH_ROUTE_LINES_DELAY_MS, 0);
    }

    /**
     * Runs on the handler thread. Traffic items are applied only after enableTraffic; either way
     * the route lines are force-redrawn, which also starts the 120 ms route-line loop.
     */
    private void updateTrafficPolyline() {
        if (routeInfo == null) {
            return;
        }
        List<RouteItem> items = routeInfo.getRouteItems();
        boolean hasTraffic = trafficEnabled && items != null && items.size() > 0;
        if (hasTraffic) {
            routePolyline.setRouteItems(items);
            if (routeInfo.getDriverPosition() != null) {
                refreshRouteLines(true);
            }
        } else {
            refreshRouteLines(true);
        }
        if (forceZoomOnUpdate) {
            scheduleMessage(MSG_REFRESH_TIMER, 0, 1);
        }
    }

    /**
     * Removes any pending message of the same code first, so repeated calls push the work back
     * instead of queuing duplicates. The delay is in milliseconds, and after destroy the null
     * handler makes this a no-op.
     */
    private void scheduleMessage(int what, long delay, int arg1) {
        if (handler == null) {
            return;
        }
        handler.removeMessages(what);
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg1;
        handler.sendMessageDelayed(msg, delay);
    }

    public final void setTouchPoint(LatLng point) {
        this.touchPoint = point;
    }

    /**
     * Writes routeState, the value that gates the refresh timer and feeds MapRegionCalculator.
     */
    public final void setRouteType(int state) {
        this.routeState = state;
    }

    public final void setAutoZoomToSpan(boolean enable) {
        this.autoZoomToSpan = enable;
    }

    public final void setForceZoomOnUpdate(boolean enable) {
        this.forceZoomOnUpdate = enable;
    }

    public final void setSubOrderId(String subOrderId) {
        if (routePolyline != null) {
            routePolyline.setSubOrderId(subOrderId);
        }
    }

    public final void enableTraffic() {
        this.trafficEnabled = true;
    }

    /**
     * Fits the camera to calculateBounds with the current margins, caps the zoom and animates to a
     * north-up, untilted view. It runs on the handler thread from the timer, or on the caller's
     * thread from setZoomRatio. zooming is reset on every early exit and on failure so later calls
     * are not deferred forever.
     */
    public final void zoomToSpan() {
        if (map == null) {
            zooming = false;
            return;
        }
        try {
            LatLngBounds bounds = calculateBounds();
            if (Logger2.logEnabled) {
                LogEntry entry = new LogEntry(false, "SCTXRouteOverlay", "zoomToSpan");
                StringBuilder sb = new StringBuilder();
                sb.append("SCTXRouteOverlay zoomToSpan");
                sb.append(" left:").append(marginLeft);
                sb.append(" right:").append(marginRight);
                sb.append(" top:").append(marginTop);
                sb.append(" bottom:").append(marginBottom);
                Logger2.log(debugMode, sb.toString(), LogContext.create(null, entry));
            }
            if (bounds == null) {
                zooming = false;
                return;
            }
            Pair<Float, LatLng> zoomResult = map.calculateZoomToSpanLevel(
                    marginLeft, marginRight, marginTop, marginBottom,
                    bounds.southwest, bounds.northeast);
            if (zoomResult != null) {
                float maxZoomLevel = options != null
                        ? options.getMaxZoomLevelForAutoZoomToSpan()
                        : DEFAULT_MAX_ZOOM_LEVEL;
                // Example: a computed zoom of 18.5 with a cap of 17 gives 17; a computed 15 stays
                // 15.
                float cappedZoom = Math.min((Float) zoomResult.first, maxZoomLevel);

                // Handle rapid repeated zoomToSpan overlap detection
                if (zooming) {
                    // The deferred message calls zoomToSpan again after 50 ms; the current call
                    // still starts its own animation.
                    scheduleMessage(MSG_ZOOM_TO_SPAN_DEFER, ZOOM_DEFER_DELAY_MS, 0);
                }

                zooming = true;
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                        CameraPosition.builder()
                                .target((LatLng) zoomResult.second)
                                .zoom(cappedZoom)
                                .bearing(0.0F)
                                .tilt(0.0F)
                                .build());

                map.animateCamera(cameraUpdate, new AMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        zooming = false;
                    }

                    @Override
                    public void onCancel() {
                        zooming = false;
                    }
                });
            }
        } catch (Throwable t) {
            zooming = false;
            kn.c(t, getClass().getSimpleName(), "zoomSCTXSpan");
        }
    }

    /**
     * MapRegionCalculator decides from state, ratio, update state, route type and passenger flag
     * which of start, end, car, remaining route and touch point the bounds include. Returns null
     * when it gives no region.
     */
    private LatLngBounds calculateBounds() {
        MapRegion region = MapRegionCalculator.calculate(debugMode, routeState, zoomRatio,
                routeUpdateState, routeType, passengerZoom);
        if (region == null) {
            return null;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (region.includeStart) {
            if (startMarker == null) {
                builder.include(null);
            } else {
                builder.include(startMarker.getPosition());
            }
        }
        if (region.includeEnd) {
            if (endMarker == null) {
                builder.include(null);
            } else {
                builder.include(endMarker.getPosition());
            }
        }
        if (region.includeCar && carMarker != null) {
            builder.include(carMarker.getPosition());
        }
        if (region.includeRoute) {
            synchronized (this) {
                if (routePoints != null && routePoints.size() > 0) {
                    // Only the route ahead of the car is fitted: with the car at index 4 of 10
                    // points, points 5 to 9 are included; without a car the whole route is.
                    int startIdx = carMarker != null ? carMarker.getCurrentIndex() + 1 : 0;
                    for (int i = startIdx; i < routePoints.size(); i++) {
                        builder.include(routePoints.get(i));
                    }
                }
            }
        }
        if (region.includeUserLocation && this.touchPoint != null) {
            builder.include(this.touchPoint);
        }
        return builder.build();
    }

    /**
     * Zooms right away on the caller's thread instead of waiting for the next timer run.
     */
    public final void setZoomRatio(int zoomRatio) {
        this.zoomRatio = zoomRatio;
        zoomToSpan();
    }

    /**
     * Removes overlays before quitting the looper; handler is then set to null so later
     * scheduleMessage calls do nothing. Afterwards the touch listener is removed, and markers,
     * polyline and car are destroyed and their references dropped. Errors are caught, so teardown
     * continues as far as it can.
     */
    public final void destroy() {
        try {
            removeFromMap();
            if (handlerThread != null) {
                handlerThread.getLooper().quit();
                handler = null;
            }
            if (map != null) {
                map.removeOnMapTouchListener(this);
            }
            if (routePolyline != null) {
                routePolyline.destroy();
                routePolyline = null;
            }
            if (carMarker != null) {
                carMarker.destroy();
                carMarker = null;
            }
            if (startMarker != null) {
                startMarker.remove();
                startMarker = null;
            }
            if (endMarker != null) {
                endMarker.remove();
                endMarker = null;
            }
            if (routePoints != null) {
                routePoints.clear();
            }
            if (remainingPoints != null) {
                remainingPoints.clear();
            }
            if (waypointOverlay != null) {
                waypointOverlay.destroy();
            }
            Map<String, UserLocationOverlay> locationOverlays = userLocationOverlays;
            if (locationOverlays != null) {
                locationOverlays.clear();
            }
        } catch (Throwable t) {
            t.printStackTrace();
            kn.c(t, getClass().getSimpleName(), "destroy");
        }
    }
}
