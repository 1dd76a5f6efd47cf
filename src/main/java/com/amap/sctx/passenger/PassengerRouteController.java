/*
 * Drives the passenger-side view of a ride order. It polls the server for the driver's track and
 * route, draws them on an AMap through RouteOverlayManager, and reports progress and errors to
 * registered callbacks. Public calls and location fixes post numbered messages to an action thread
 * (ActionMessageHandler), which sends requests through PassengerNetClient. The client's results
 * come back as numbered messages on a second thread (RouteMessageHandler), which parses them into
 * routeInfo, the overlays and the callbacks. The poll reposts itself at refreshInterval while the
 * order state is below 4, switches to locally planned drive routes after repeated failures, and
 * skips requests until setOrderProperty supplies an order ID. A separate route-selection mode
 * keeps its own RouteInfo and overlay, possibly on another map, and fields are shared across the
 * caller's thread and both handler threads with only a few synchronized methods.
 */
package com.amap.sctx.passenger;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.col.trace.kn;
import com.amap.api.col.trace.mb;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.amap.sctx.CarInfo;
import com.amap.sctx.NaviPathInfo;
import com.amap.sctx.OrderProperty;
import com.amap.sctx.PassengerRouteManager;
import com.amap.sctx.PassengerSelectRouteManager;
import com.amap.sctx.PassengerWayPointInfo;
import com.amap.sctx.RouteConfig;
import com.amap.sctx.RouteOverlayOptions;
import com.amap.sctx.SCTXConfig;
import com.amap.sctx.UserInfo;
import com.amap.sctx.core.RouteException;
import com.amap.sctx.core.orderinfo.OrderInfoHolder;
import com.amap.sctx.core.routeinfo.RouteInfo;
import com.amap.sctx.core.routeinfo.RouteItem;
import com.amap.sctx.core.routeinfo.RouteSegment;
import com.amap.sctx.core.routeinfo.RouteStatusSegment;
import com.amap.sctx.core.statistic.StatisticReporter;
import com.amap.sctx.core.waypoint.WayPoint;
import com.amap.sctx.core.waypoint.WayPointChange;
import com.amap.sctx.core.waypoint.WayPointInfo;
import com.amap.sctx.location.LocationManager;
import com.amap.sctx.log.LogContext;
import com.amap.sctx.log.LogEntry;
import com.amap.sctx.log.LogOrderContext;
import com.amap.sctx.log.Logger2;
import com.amap.sctx.overlay.RouteOverlayManager;
import com.amap.sctx.overlay.routepolyline.RouteFocusCallback;
import com.amap.sctx.passenger.net.PassengerNetClient;
import com.amap.sctx.request.push.alert.PushAlertResult;
import com.amap.sctx.request.push.exchange.PushExchangeBuilder;
import com.amap.sctx.request.push.exchange.PushExchangeResult;
import com.amap.sctx.request.push.route.RouteSelectPushResult;
import com.amap.sctx.request.selectroute.query.SelectRouteQueryData;
import com.amap.sctx.request.selectroute.query.SelectRouteQueryRequest;
import com.amap.sctx.request.selectroute.query.SelectRouteQueryResult;
import com.amap.sctx.request.selectroute.upload.SelectRouteUploadRequest;
import com.amap.sctx.request.selectroute.upload.SelectRouteUploadResult;
import com.amap.sctx.request.track.query.TrackQueryData;
import com.amap.sctx.request.track.query.TrackQueryRequest;
import com.amap.sctx.request.track.query.TrackQueryResult;
import com.amap.sctx.request.vehicletrack.VehicleTrackQuery;
import com.amap.sctx.request.vehicletrack.VehicleTrackRequest;
import com.amap.sctx.request.vehicletrack.VehicleTrackResponse;
import com.amap.sctx.request.vehicletrack.VehicleTrackResult;
import com.amap.sctx.request.waypoints.upload.WayPointsUploadData;
import com.amap.sctx.request.waypoints.upload.WayPointsUploadRequest;
import com.amap.sctx.ui.SCTXInfoWindow;
import com.amap.sctx.utils.AppContextHolder;
import com.amap.sctx.utils.BackgroundExecutor;
import com.amap.sctx.utils.PreferenceStore;
import com.amap.sctx.utils.RouteUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 路线控制器
 */
public final class PassengerRouteController {
    /**
     * Minimum poll interval in milliseconds. It is also the minimum fix-time spacing between
     * passenger location uploads, and the fast interval used right after a state change or
     * waypoint upload.
     */
    private static int minRefreshInterval = 3000;
    private static int defaultRefreshInterval = 10000;
    /**
     * How long, in milliseconds, a passenger-requested waypoint, pickup or destination change may
     * stay unconfirmed before checkWayPointsUpdate reports it as failed.
     */
    private static int waypointChangeTimeout = 120000;
    private Context context;
    private PassengerNetClient netClient;
    private RouteInfo routeInfo;
    private AMap map;
    private RouteOverlayManager routeOverlay = null;
    private PassengerRouteManager.PassengerRouteCallback routeCallback;
    private PassengerRouteManager.RouteDistanceCallback routeDistanceCallback;
    private PassengerRouteManager.RelayOrderInfoCallback relayOrderInfoCallback;
    private int orderState;
    private AMapLocation lastUploadLocation;
    private RouteOverlayManager selectRouteOverlay;
    private List<WayPoint> wayPoints = null;
    private UserInfo userInfo;
    private SCTXInfoWindow infoWindow;
    private LatLng mainOrderEndPosition = null;
    private LocationManager locationManager;
    private ActionThread actionThread;
    private ActionMessageHandler actionHandler;
    private ResultThread resultThread;
    private RouteMessageHandler resultHandler;
    /**
     * Stays empty until setOrderProperty runs; requestRouteTrack and the uploads do nothing while
     * it is empty.
     */
    private String orderId = "";
    private RouteConfig routeConfig = new RouteConfig();
    private String startPoiId = "";
    private String endPoiId = "";
    /**
     * Number of counted failed track responses before route-down mode starts; 0 disables down
     * mode.
     */
    private int routeTrackRetryLimit = 10;
    /**
     * Milliseconds the driver may report the same position and heading before the fallback
     * position callback is used.
     */
    private long driverStillTimeout = 120000L;
    /**
     * Milliseconds between locally planned drive-route requests while in route-down mode.
     */
    private long routeDownRetryDelay = 60000L;
    /**
     * Volatile because public setters write it on the caller's thread, while refreshRouteInfo and
     * processRouteResult use it on the handler threads.
     */
    private volatile int refreshInterval = defaultRefreshInterval;

    /**
     * Counts failed or routeless track responses; checkNeedRouteDownMode compares it with
     * routeTrackRetryLimit, and exitRouteDownMode zeroes it.
     */
    private int routeFailCount = 0;
    private int orderType = 0;
    private LatLng startPosition;
    private CarInfo carInfo = null;
    private LatLng endPosition;
    private LatLng passengerPosition;
    private RouteOverlayOptions overlayOptions;
    private PassengerRouteManager.DriverPositionCallback driverPositionCallback;
    /**
     * Sentinel meaning "nothing received yet" for the three update times below; they are compared
     * as numbers after parsing, so the sentinel sorts before any real time.
     */
    private final String initialTimestamp = "19700101000000";
    private String routeUpdateTime = initialTimestamp;
    private String trafficUpdateTime = initialTimestamp;
    private String trackUpdateTime = initialTimestamp;
    private String pushTime;
    /**
     * Gap in milliseconds between the last two driver timestamps. It is computed in
     * processRouteResult and handed to the overlay with each drawn route.
     */
    private int driverTimeDelta = 10000;
    /**
     * Waypoint markers shown on the main overlay: other carpool users' stops from
     * updateOtherUsers, or the server's waypoint list from checkWayPointsUpdate.
     */
    private List<WayPointInfo> otherUserWayPoints = new ArrayList<>();
    /**
     * Holds the start, end and waypoints the passenger has requested but the server has not yet
     * confirmed; uploadWayPoints compares these with the confirmed fields.
     */
    private OrderInfoHolder orderInfo;
    /**
     * Waypoints passed to setWayPoints and waiting for uploadWayPoints; null means clear all
     * waypoints.
     */
    private List<LatLng> pendingWayPoints = new ArrayList<>();
    private int routeCacheSize = 200;
    private boolean localWalkRouteEnabled = false;
    /**
     * Set when polling is switched to the fast interval; the next route update restores the
     * configured interval and clears it.
     */
    private boolean refreshPending = false;
    /**
     * Wall-clock start of a pending passenger change, or -1 when none is pending;
     * checkWayPointsUpdate uses these to tell confirmations from driver-side changes and to time
     * out.
     */
    private long waypointChangeStart = -1L;
    private long destinationChangeStart = -1L;
    private long startPointChangeStart = -1L;
    /**
     * Pickup and drop-off start times; when set, they enable total-distance reporting and the
     * drop-off time overrides the stored trip start time.
     */
    private long pickUpTimestamp;
    private long dropOffTimestamp;
    /**
     * Set once any route or alternative has been received; onPushDriverPosition postpones polling
     * only after that.
     */
    private boolean routeRequestSucceeded = false;
    /**
     * Set by scheduleRouteRequest so retryRouteRequest can send the pending poll early.
     */
    private boolean pushPending = false;
    private PassengerRouteManager.PassengerWaypointInfoChangeListener waypointInfoChangeListener;
    private AMap selectMap;
    /**
     * True when the selection map is the main map, in which case the selection overlay is shown
     * and hidden rather than left drawn over the main route.
     */
    private boolean sameMapAsSelect = false;
    /**
     * Placeholder route ID used when the server sends a single route without alternatives, and as
     * the reset value for the selected and focused IDs.
     */
    private final String onlyRouteId = "select_route_only_one_000001";
    private final String currentRouteLabel = "当前路线";
    private List<LatLng> walkRoutePoints;
    /**
     * The route treated as the driver's current one, against which selectRoute compares, and the
     * route the user last focused in the selection overlay.
     */
    private String selectedRouteId = onlyRouteId;
    private String focusRouteId = onlyRouteId;
    /**
     * Selection mode: 1 while active, -1 after stopPassengerSelectRoute, and 0 before it was ever
     * started.
     */
    private int selectRouteState = 0;
    private PassengerSelectRouteManager.PassengerRouteSelectCallback selectRouteCallback = null;
    /**
     * Make sure each selection triggers only one push to the driver after a successful upload;
     * selectRoute clears them.
     */
    boolean preTripRouteUploaded = false;
    boolean selfSelectRouteUploaded = false;
    /**
     * Wait in milliseconds for the driver's reply after an in-trip self-selected upload before
     * 3022 is reported; kept within 3000–20000.
     */
    private long selectRouteUploadDelay = 8000;
    private RouteOverlayOptions selectOverlayOptions;
    /**
     * Selection-overlay margins applied whenever the selection options are cloned.
     */
    private int selectMarginLeft = 100;
    private int selectMarginTop = 100;
    private int selectMarginRight = 100;
    private int selectMarginBottom = 100;
    private RouteFocusListener overlayRouteListener;
    private boolean passengerSelfSelectRoute;
    private RouteInfo selectRouteInfo;
    /**
     * Time of the last selection result shown; drives the 6000 ms throttle in refreshSelectRoute.
     */
    private long lastSelectRouteTime;
    /**
     * Remaining distance at the last route update, or -1 once a total-distance query has been sent
     * for it.
     */
    private double lastDistance = -1.0D;
    /**
     * Counts usable location fixes toward the one-time pickup-arrival upload; detection fires when
     * the count reaches the threshold.
     */
    private int arrivalCount = 0;
    private int arrivalThreshold = 3;
    private boolean arrivalDetected;
    /**
     * Last usable passenger fix, attached to every statistics error report.
     */
    private LatLng lastValidLocation = null;
    /**
     * Receives fixes from LocationManager. Every usable fix counts toward arrival and moves the
     * passenger marker. In states 1 and 2 the fix may be uploaded, and with local walk routes on
     * it requests a new walking route at most once a minute.
     */
    private LocationManager.LocationListener locationListener = new LocationManager.LocationListener() {
        // Wall-clock time of the last walk-route request, used for the 60 s spacing.
        public long lastWalkRouteRequestTime;

        @Override
        public final void onLocationChanged(AMapLocation location) {
            // A nonzero error code or a zero latitude or longitude makes the fix unusable, and it
            // is then ignored entirely.
            if (location != null && location.getErrorCode() == 0 && location.getLatitude() != 0.0
                    && location.getLongitude() != 0.0) {
                countArrival(location);
                passengerPosition = new LatLng(location.getLatitude(), location.getLongitude());
                if (routeOverlay != null) {
                    routeOverlay.setPassengerPosition(passengerPosition);
                }
                if (location.getErrorCode() == 0) {
                    lastValidLocation = new LatLng(location.getLatitude(), location.getLongitude());
                }
                boolean uploadEnabled = overlayOptions != null ? overlayOptions.isUserLocationUploadEnable() : false;
                // An upload needs the option on, state 1 or 2, an accuracy of 200 or better and at
                // least 3000 ms of fix time since the last upload. For example, a fix 2500 ms
                // after the last uploaded one is skipped. The upload itself runs on the action
                // thread as message 1006.
                if (uploadEnabled && (orderState == 1 || orderState == 2) && location.getAccuracy() <= 200.0F
                        && (lastUploadLocation == null
                        || location.getTime() - lastUploadLocation.getTime() >= minRefreshInterval)) {
                    sendDelayedMessage(1006, 0L, location);
                    lastUploadLocation = location;
                }
                // State 0 has no active order, so no walking route is requested.
                if (orderState == 0) {
                    return;
                }
                if (localWalkRouteEnabled && startPosition != null && orderState <= 2 && startPosition != null
                        && System.currentTimeMillis() - lastWalkRouteRequestTime > 60000L) {
                    sendDelayedMessage(1005, 100L);
                    lastWalkRouteRequestTime = System.currentTimeMillis();
                }
            }
        }
    };
    /**
     * Set when drawDriveRoute has drawn a locally planned route, so clearLocalRoute knows there is
     * something to remove.
     */
    boolean localRouteDrawn;
    /**
     * Last driver position and heading taken from a response; an identical pair starts the
     * stillness check in updateDriverPosition.
     */
    private LatLng lastDriverPosition;
    private float lastDriverHeading;
    private LatLng driverPosition = null;
    /**
     * Set once a track response carries a route of two or more points in the current state. After
     * that, failures stop counting and down mode is not entered; state changes reset it.
     */
    private boolean multiRouteReceived = false;
    /**
     * Doubles as the last driver timestamp from responses and as the start of a stillness period;
     * values under 1000 are treated as unset.
     */
    private long lastDriverUpdateTime;
    /**
     * True while locally planned drive routes replace the server route.
     */
    private boolean routeDownMode;

    /**
     * 构造函数
     *
     * @param context 上下文对象
     * @param map     展示路线的地图，可以为null。传入null，则底图不显示。
     * @param options 路线绘制配置项。
     */
    public PassengerRouteController(Context context, AMap map, RouteOverlayOptions options) {
        // Keeps the application context instead of the caller's; with a null argument the field
        // stays null.
        if (context != null) {
            this.context = context.getApplicationContext();
        }
        mb.a(true, 0);
        this.map = map;
        // A null options argument is replaced by defaults, so the constructor can read options
        // without further checks.
        if (options == null) {
            overlayOptions = new RouteOverlayOptions();
        } else {
            overlayOptions = options;
        }
        // Without a map, routeOverlay stays null until setMap supplies one.
        if (this.map != null) {

            // 设置自定义InfoWindow的生成
            if (overlayOptions.getInfoWindowAdapter() != null) {
                this.map.setInfoWindowAdapter(overlayOptions.getInfoWindowAdapter());
            } else {
                this.map.setInfoWindowAdapter(new RouteInfoWindowAdapter());
            }

            // startPosition and endPosition are still null here; initOrderProperty later pushes
            // the order's points into this overlay.
            routeOverlay = new RouteOverlayManager(this.context, this.map, overlayOptions, startPosition, endPosition, null);

        }

        // 司机位置刷新间隔
        if (overlayOptions.getIntervalRefreshDriverPosition() > 0) {
            // A non-positive option keeps the 10000 ms default; this path does not apply the 3000
            // ms floor that setRefreshInterval uses.
            refreshInterval = overlayOptions.getIntervalRefreshDriverPosition();
        }

        // Threads start before the net client is built because resultHandler, created in
        // startThreads, is handed to the client just after. The context field is already set at
        // this point, which ActionThread.onLooperPrepared reads.
        startThreads();
        overlayRouteListener = new RouteFocusListener();
        netClient = new PassengerNetClient(this.context);
        netClient.setResultHandler(resultHandler);
        netClient.setContext(this.context);

        // routeInfo holds the main-map route state and selectRouteInfo the route-selection state;
        // both start empty.
        if (routeInfo == null) {
            routeInfo = new RouteInfo();
        }

        if (selectRouteInfo == null) {
            selectRouteInfo = new RouteInfo();
        }
        // Starts with no requested changes, so the first uploadWayPoints finds nothing to send
        // until a setter fills it.
        orderInfo = new OrderInfoHolder();
    }

    /**
     * Creates the two HandlerThreads and binds a handler to each. HandlerThread.getLooper blocks
     * until the thread's looper exists, so both handlers are usable when this returns.
     */
    private void startThreads() {
        actionThread = new ActionThread("PassengerActionThread");
        actionThread.start();
        actionHandler = new ActionMessageHandler(actionThread.getLooper());
        resultThread = new ResultThread("PassengerResultThread");
        resultThread.start();
        resultHandler = new RouteMessageHandler(resultThread.getLooper());
    }

    /**
     * A null argument resets to a default RouteConfig, so requestSelectRoute can read its flags
     * without a null check.
     */
    public final void setRouteConfig(RouteConfig routeConfig) {
        if (routeConfig == null) {
            this.routeConfig = new RouteConfig();
        } else {
            this.routeConfig = routeConfig;
        }
    }

    /**
     * 设置订单信息
     *
     * @param property   需要进行初始化
     * @param startPoint 起点
     * @param endPoint   终点
     * @param wayPoints  途经点
     * @throws AMapException 订单ID为空，或者订单信息不正确时，抛出异常。
     */
    public final void setOrderProperty(OrderProperty property, Poi startPoint, Poi endPoint, List<Poi> wayPoints) throws AMapException {

        LatLng start = null;
        LatLng end = null;
        // POI IDs are stored apart from coordinates so select-route requests can send them; the
        // coordinates go on to the LatLng overload.
        if (startPoint != null) {
            startPoiId = startPoint.getPoiId();
            start = startPoint.getCoordinate();
        }
        if (endPoint != null) {
            endPoiId = endPoint.getPoiId();
            end = endPoint.getCoordinate();
        }

        // Each Poi becomes a WayPoint with name, POI ID and position. A null list clears earlier
        // waypoints instead of keeping them.
        if (wayPoints != null) {
            this.wayPoints = new ArrayList<>(wayPoints.size());
            for (Poi info : wayPoints) {
                WayPoint point = new WayPoint();
                point.setName(info.getName());
                point.setPoiId(info.getPoiId());
                point.setPosition(info.getCoordinate());
                this.wayPoints.add(point);
            }
        } else {
            this.wayPoints = null;
        }
        // wayPoints has already been replaced by now, even if the delegated validation then
        // throws.
        setOrderProperty(property, start, end);
    }

    /**
     * 设置订单信息
     *
     * @param property   需要进行初始化
     * @param startPoint 起点
     * @param endPoint   终点
     * @param wayPoints  途经点
     * @throws AMapException 订单ID为空，或者订单信息不正确时，抛出异常。
     */
    public final void setOrderProperty(OrderProperty property, LatLng startPoint, LatLng endPoint, List<LatLng> wayPoints) throws AMapException {
        // Same conversion as the Poi overload, but only positions are known, so waypoints carry no
        // name or POI ID; startPoiId and endPoiId keep whatever an earlier call stored.
        if (wayPoints != null) {
            this.wayPoints = new ArrayList<>(wayPoints.size());
            for (LatLng info : wayPoints) {
                WayPoint point = new WayPoint();
                point.setPosition(info);
                this.wayPoints.add(point);
            }
        } else {
            this.wayPoints = null;
        }
        setOrderProperty(property, startPoint, endPoint);
    }

    /**
     * 设置订单信息
     *
     * @param property   需要进行初始化
     * @param startPoint 起点
     * @param endPoint   终点
     * @throws AMapException 订单ID为空，或者订单信息不正确时，抛出异常。
     */
    public final void setOrderProperty(OrderProperty property, LatLng startPoint, LatLng endPoint) throws AMapException {
        // A missing property or order ID is logged and thrown before any other state changes,
        // except orderId itself, which is assigned before its emptiness check.
        if (property == null) {
            LogContext context = createLogger(true, "setOrderProperty_1", null);
            Logger2.error(false, "setOrderProperty 订单信息为空", context, null);
            throw new AMapException("订单信息不能为空，请至少设置订单ID");
        }
        orderId = property.getOrderId();
        if (RouteUtils.isEmpty(orderId)) {
            LogContext context = createLogger(true, "setOrderProperty_1", null);
            Logger2.error(false, "setOrderProperty 订单ID为空", context, null);
            throw new AMapException("订单ID不能为空，请正确设置订单ID");
        }
        // Order type 1 takes the carpool path below; any other value takes the single-passenger
        // path.
        orderType = property.getOrderType();
        this.carInfo = property.getCarInfo();
        LogContext context = createLogger(true, "setOrderProperty_1", null);
        try {
            Logger2.info(false, "设置订单信息", context);
            // Gives the selection overlay the previously known start and end; the new points are
            // stored only later, in initOrderProperty.
            if (selectRouteOverlay != null) {
                selectRouteOverlay.setStartPosition(startPosition);
                selectRouteOverlay.setEndPosition(endPosition);
            }
            if (routeInfo != null) {
                routeInfo.setOrderType(orderType);
            }

            // For carpool orders the passed start and end are ignored, and this user's own points
            // from UserInfo replace them. A missing user ID or start point aborts with an
            // exception whose log text names the missing part.
            if (orderType == 1) {
                UserInfo userInfo = property.getUserInfo();
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserId()) && userInfo.getStartPoint() != null) {
                    this.userInfo = userInfo;
                    StatisticReporter.reportCarpoolUser(this.context, orderId, orderState, passengerPosition, this.userInfo);
                    startPoint = this.userInfo.getStartPoint();
                    endPoint = this.userInfo.getEndPoint();
                } else {
                    String error = "";
                    if (userInfo != null) {
                        if (TextUtils.isEmpty(userInfo.getUserId())) {
                            error = "用户ID为空！";
                        } else if (userInfo.getStartPoint() == null) {
                            error = "用户起点为空！";
                        }
                    } else {
                        error = "用户信息为空！";
                    }
                    Logger2.error(false, "设置拼车单订单信息, 子订单信息不正确, " + error, context, null);
                    throw new AMapException("请检查是否正确设置子订单信息");
                }
            } else {
                // Single-passenger orders need a pickup point; the end may be null.
                if (startPoint == null) {
                    Logger2.error(false, "设置订单信息, 上车点为空!!", context, null);
                    throw new AMapException("上车点为空");
                }
            }
            // Order matters: arrival counting is re-armed, location updates begin (only on the
            // first call per controller), and then positions are stored and sent to the net
            // client.
            resetArrivalFlag();
            startLocationListening();
            initOrderProperty(property, startPoint, endPoint);
        } catch (Throwable t) {
            if (t instanceof AMapException) {
                throw (AMapException) t;
            }
            kn.c(t, "PassengerRouteController", "setOrderProperty");
        }
    }

    /**
     * Stores the final start and end (for carpool orders these came from UserInfo), hands the
     * order to the net client and moves the main overlay's markers. Failures here are only logged.
     */
    private void initOrderProperty(OrderProperty property, LatLng startPoint, LatLng endPoint) throws AMapException {
        orderId = property.getOrderId();
        this.startPosition = startPoint;
        this.endPosition = endPoint;
        LogContext logContext = createLogger(false, "initOrderProperty", null);
        try {

            if (netClient != null) {
                netClient.setOrderProperty(property);
            }
            if (map != null) {
                if (routeOverlay != null) {
                    routeOverlay.setStartPosition(this.startPosition);
                    routeOverlay.setEndPosition(this.endPosition);
                }
            }
            Logger2.info(false, "初始化订单信息, orderID: " + property.getOrderId(), logContext);
        } catch (Throwable t) {
            Logger2.error(false, "初始化订单信息异常", logContext, t);
        }
    }

    /**
     * 设置订单状态
     *
     * @param state 订单状态
     */
    public final void setOrderState(int state) {
        // Setting the current state again only logs a warning, so each state's entry actions run
        // once per change.
        LogContext logContext = createLogger(true, "initOrderProperty", null);
        if (this.orderState == state) {
            Logger2.warn(false, "重复设置订单状态： " + state, logContext);
            return;
        }
        Logger2.info(false, "修改订单状态: " + state, logContext);
        this.orderState = state;
        if (selectRouteInfo != null) {
            selectRouteInfo.setOrderState(state);
        }
        // Entering state 3 resets the selected and focused route to the single-route ID, so route
        // choices made before boarding do not carry into the trip.
        if (this.orderState == 3) {
            selectedRouteId = onlyRouteId;
            focusRouteId = onlyRouteId;
        }
        try {
            // State 0 and unknown values only record the state; 4 ends the order and 5 sends
            // polling down the offline path in refreshRouteInfo.
            switch (this.orderState) {
                case 0:
                    break;
                case 1:
                    onPassengerWaiting();
                    break;
                case 2:
                    //等客
                    onDriverArrived();
                    break;
                case 3:
                    //行程中
                    onOrderStarted();
                    break;
                case 4:
                    finishOrder();
                    break;
                case 5:
                    //进入离线状态
                    scheduleRouteRefresh();
                    break;
            }
        } catch (Throwable t) {
            Logger2.error(false, "setOrderState 发生异常", logContext, t);
        }

    }

    /**
     * Stops location updates and the net client and clears the overlays. No new poll is posted,
     * and refreshRouteInfo stops reposting once the state is 4 or higher.
     */
    private void finishOrder() {
        stopLocationListening();
        if (netClient != null) {
            netClient.stop();
        }
        routeInfo.setOrderState(orderState);
        if (routeOverlay != null) {
            routeOverlay.setOrderState(orderState);
            routeOverlay.clearOverlays();
            routeOverlay.setAutoZoomToSpanEnable(false);
            routeOverlay.zoomToSpan();
        }
    }

    /**
     * Prepares in-trip polling. It removes the pending walk-route request and the pre-trip route,
     * and resets the three update times so the next query asks for full data. It also leaves down
     * mode, clears multiRouteReceived, and restarts polling at once at 3000 ms until the first
     * route update restores the configured interval.
     */
    private void onOrderStarted() {
        if (actionHandler != null) {
            actionHandler.removeMessages(1005);
        }
        if (routeOverlay != null) {
            routeOverlay.removeWalkRoute();
            routeOverlay.clearRoute();
        }
        routeUpdateTime = initialTimestamp;
        trafficUpdateTime = initialTimestamp;
        trackUpdateTime = initialTimestamp;
        exitRouteDownMode();
        multiRouteReceived = false;
        scheduleRouteRefresh();
        // Must run before routeInfo takes the new state, because saveRouteTime saves only when
        // routeInfo's state still differs from it.
        saveRouteTime(orderState);
        refreshPending = true;
        refreshInterval = minRefreshInterval;

        routeInfo.setOrderState(orderState);

    }

    /**
     * While the driver waits (state 2) no route is drawn, so both the overlay route and routeInfo
     * are cleared before the next poll.
     */
    private void onDriverArrived() {
        if (routeOverlay != null) {
            //删除司机等乘客状态下的路线信息
            routeOverlay.clearRoute();
        }
        if (routeInfo != null) {
            routeInfo.clear();
        }
        scheduleRouteRefresh();

    }

    /**
     * State 1 gets the same polling restart as onOrderStarted, but routes and update times are
     * kept; polling stays at 3000 ms until a route update consumes refreshPending.
     */
    private void onPassengerWaiting() {
        routeInfo.setOrderState(orderState);
        exitRouteDownMode();
        multiRouteReceived = false;
        scheduleRouteRefresh();
        refreshPending = true;
        refreshInterval = minRefreshInterval;
    }

    /**
     * 设置地图，改变路线展示的地图引用
     *
     * @param newMap 路线展示的地图，可以为null。传入null，则底图不显示。
     */
    public final void setMap(AMap newMap) {
        // Passing the current map does nothing. Otherwise the old overlay is destroyed and a new
        // one is built from routeInfo, other users' waypoints and the driver's info window, so the
        // new map shows the current state without waiting for a poll.
        Logger2.info(false, "setMap", createLogger(true, "setMap", null));
        if (map != newMap) {
            if (routeOverlay != null) {
                routeOverlay.destroy();
                routeOverlay = null;
            }
            map = newMap;
            if (newMap != null) {
                if (overlayOptions != null && overlayOptions.getInfoWindowAdapter() != null) {
                    map.setInfoWindowAdapter(overlayOptions.getInfoWindowAdapter());
                } else {
                    map.setInfoWindowAdapter(new RouteInfoWindowAdapter());
                }
                routeOverlay = new RouteOverlayManager(context, map, overlayOptions, startPosition, endPosition, null);
                // In state 2 the route is emptied so the rebuilt overlay shows none while the
                // driver waits.
                if (orderState == 2) {
                    routeInfo.setPoints(new ArrayList<LatLng>());
                }
                routeOverlay.updateRoute(routeInfo, true);
                routeOverlay.setWayPointInfos(otherUserWayPoints);

                BasePointOverlay markerOverlay = routeOverlay.getDriverMarker();
                if (markerOverlay != null) {
                    markerOverlay.showInfoWindow();
                }

                // The new overlay has no walking route yet, so one is requested again.
                if (localWalkRouteEnabled && startPosition != null && orderState <= 2) {
                    sendDelayedMessage(1005, 100L);
                }

            }
        }
    }

    /**
     * 设置行程中的途经点
     *
     * @param points 新的途经点
     */
    public final synchronized void setWayPoints(List<LatLng> points) {
        // Only single-passenger orders in state 3 may change waypoints. The list is stored as
        // pending and uploaded by uploadWayPoints on the action thread. Because sendDelayedMessage
        // drops a queued 1003 first, calls within 100 ms collapse into one upload of the latest
        // list.
        LogContext logContext = createLogger(true, "setWayPoints", null);
        Logger2.info(false, "变更行程中途经点信息", logContext);
        if (orderType == 1) {
            Logger2.warn(false, "拼车单修改途径点无效!", logContext);
            return;
        }
        if (orderState != 3) {
            Logger2.warn(false, "未上车修改途径点无效!", logContext);
            return;
        }

        this.pendingWayPoints = points;
        StatisticReporter.reportWayPointsChange(context, orderId, orderState, passengerPosition, points);
        sendDelayedMessage(1003, 100);

    }

    /**
     * Rebuilds wayPoints from the server's confirmed list, keeping only position and POI ID.
     * wayPoints feeds the select-route request and the pre-trip selection overlay.
     */
    private void updateWayPointsList(List<WayPointInfo> pointInfos) {
        try {
            if (pointInfos != null) {
                this.wayPoints = new ArrayList<>(pointInfos.size());
                for (WayPointInfo info : pointInfos) {
                    WayPoint point = new WayPoint();
                    point.setPosition(info.getPosition());
                    point.setPoiId(info.getPoiId());
                    this.wayPoints.add(point);
                }
            } else {
                this.wayPoints = null;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 设置终点位置
     * <p>
     * 注意：拼车订单不允许修改终点，仅在乘客上车后可以修改。
     *
     * @param endPoint 终点的位置
     */
    public final void setEndPosition(LatLng endPoint) {
        // Only records the requested destination in orderInfo. endPosition itself changes only
        // when a response confirms the new end in checkWayPointsUpdate. endPoiId is cleared
        // because the new point is a bare coordinate.
        LogContext logContext = createLogger(true, "setEndPosition", null);
        if (orderType == 1) {
            Logger2.warn(false, "拼车单不允许更改终点！！", logContext);
            return;
        }
        if (orderState != 3) {
            Logger2.warn(false, "乘客未上车不允许更改终点！！", logContext);
            return;
        }
        if (endPoint == null) {
            Logger2.warn(false, "终点为空，无法进行更改！！", logContext);
            return;
        }

        Logger2.info(false, "修改目的地到：" + endPoint.toString(), logContext);

        StatisticReporter.reportPositionChange(context, orderId, orderState, passengerPosition, null, endPoint);

        if (orderInfo != null) {
            orderInfo.setEndPosition(endPoint);
            endPoiId = "";
            sendDelayedMessage(1003, 100L);
        }
    }

    /**
     * 更改上车点。
     * <p>
     * 注意：仅订单状态为1时可以调用，拼车订单不允许调用该接口。
     *
     * @param startPoint 上车点的位置
     */
    public final void setStartPosition(LatLng startPoint) {
        // Pickup changes are allowed only for single-passenger orders in state 1. Arrival
        // detection is re-armed if it already fired, since the passenger now heads to a new point.
        // The change is queued as in setEndPosition and confirmed later by checkWayPointsUpdate.
        LogContext logContext = createLogger(true, "setStartPosition", null);
        if (orderType == 1) {
            Logger2.warn(false, "拼车单无法变更上车点！！！", logContext);
            return;
        }
        if (orderState != 1) {
            Logger2.warn(false, "当前状态为：" + orderState + ", 无法变更上车点！！", logContext);
            return;
        }
        if (startPoint == null) {
            Logger2.warn(false, "上车点为空，无法变更上车点！！", logContext);
            return;
        }
        Logger2.info(false, "变更上车点为：" + startPoint.toString(), logContext);
        resetArrivalFlag();

        StatisticReporter.reportPositionChange(context, orderId, orderState, passengerPosition, startPoint, null);
        if (orderInfo != null) {
            orderInfo.setStartPosition(startPoint);
            startPoiId = "";
            sendDelayedMessage(1003, 100);
        }

    }

    /**
     * Asks the net client for a route from the passenger's last position to the pickup point; the
     * down-mode requests in requestDownModeRoute pass true as the last argument instead.
     */
    private void requestWalkRoute() {
        LogContext logContext = createLogger(false, "calculateWalkRoute", null);
        Logger2.info(false, "请求步行路线, passengerPosition：" + passengerPosition, logContext);
        if (netClient != null) {
            netClient.requestRoute(passengerPosition, startPosition, false);
        }
    }


    /**
     * Clears the count only after detection has fired; a partial count below the threshold carries
     * over.
     */
    private void resetArrivalFlag() {
        if (arrivalDetected) {
            arrivalDetected = false;
            arrivalCount = 0;
        }
    }

    /**
     * Registers the listener only on the first call; the manager reference is kept afterwards, so
     * later calls do nothing.
     */
    private void startLocationListening() {
        if (locationManager == null) {
            locationManager = LocationManager.getInstance(context);
            if (locationManager != null) {
                locationManager.addListener(locationListener);
                locationManager.start();
            }
        }
    }

    private void stopLocationListening() {
        if (locationManager != null) {
            locationManager.removeListener(locationListener);
            locationManager.stop();
        }
    }

    /**
     * Counts usable fixes, not distance. With arrivalThreshold 3, the third usable fix posts one
     * 1013 message, which uploads that fix with the positionForPickUpST action. Later fixes are
     * ignored until resetArrivalFlag re-arms detection.
     */
    private void countArrival(AMapLocation location) {
        if (arrivalDetected) {
            return;
        }
        arrivalCount++;
        if (arrivalCount == arrivalThreshold) {
            arrivalDetected = true;
            sendDelayedMessage(1013, 0L, location);
        }
    }

    /**
     * Posts an immediate poll. Any queued poll is removed first, so this also restarts the refresh
     * timer.
     */
    private void scheduleRouteRefresh() {
        sendDelayedMessage(1001, 0);
    }

    /**
     * 设置路线规划结果回调
     *
     * @param callback 路线规划结果回调
     */
    public final void setPassengerRouteCallback(PassengerRouteManager.PassengerRouteCallback callback) {
        routeCallback = callback;
    }

    /**
     * 设置路线里程回调
     *
     * @param callback 路线里程回调
     */
    public final void setRouteDistanceCallback(PassengerRouteManager.RouteDistanceCallback callback) {
        routeDistanceCallback = callback;
    }

    /**
     * 设置关联订单信息回调
     *
     * @param callback 关联订单信息回调
     */
    public final void setRelayOrderInfoCallback(PassengerRouteManager.RelayOrderInfoCallback callback) {
        relayOrderInfoCallback = callback;
    }


    /**
     * 请求司机路线
     */
    private synchronized void requestRouteTrack() {
        // Builds the track query from the stored update times so the server can return only what
        // changed. Times are parsed as numbers, so a non-numeric value throws and this poll is
        // dropped with a log entry.
        try {
            if (netClient != null && !TextUtils.isEmpty(orderId)) {
                Logger2.info(false, "乘客端，主动请求司机路线数据", createLogger(false, "getRouteTrack", null));

                String routeTime = routeUpdateTime;
                if (RouteUtils.isEmpty(routeTime)) {
                    routeTime = initialTimestamp;
                }
                // The position time sent is never older than the route time. With track time 100
                // and route time 200 the query sends 200; with track time 300 it sends 300.
                String positionTime = trackUpdateTime;
                if (RouteUtils.isEmpty(positionTime) || Long.parseLong(positionTime) <= Long.parseLong(routeTime)) {
                    positionTime = routeTime;
                }
                if (RouteUtils.isEmpty(trafficUpdateTime)) {
                    trafficUpdateTime = initialTimestamp;
                }

                // getStoredRouteTime supplies the trip start time, and the raw trackUpdateTime is
                // also sent as the last argument.
                TrackQueryRequest request = new TrackQueryRequest(orderId, orderType, positionTime, trafficUpdateTime, getStoredRouteTime(), overlayOptions.isDrawPassedTrace(), orderState, trackUpdateTime);
                if (userInfo != null) {
                    request.setUserId(userInfo.getUserId());
                }
                netClient.queryTrack(request);
            }
        } catch (Throwable t) {
            Logger2.error(false, "getRouteTrack 发生异常", createLogger(false, "getRouteTrack", null), t);
        }
    }

    /**
     * Fallback position from the app's DriverPositionCallback, or null when none is registered.
     */
    private LatLng getDriverPosition() {
        if (driverPositionCallback != null) {
            return driverPositionCallback.getDriverPosition();
        }
        return null;
    }

    /**
     * Returns true when driverPosition was set. With no data, only error 2001 tries the callback.
     * In state 5 a callback position always wins. Otherwise a moved or turned driver is taken from
     * the data. An unchanged driver is ignored until it has stayed still for driverStillTimeout;
     * after that the overlay enters down mode and the callback's position is used, even if it is
     * null.
     */
    private boolean updateDriverPosition(TrackQueryData data, int errorCode) {
        if (data == null) {
            if (errorCode == 2001) {
                driverPosition = getDriverPosition();
                return driverPosition != null;
            }
            return false;
        }

        if (orderState == 5) {
            driverPosition = getDriverPosition();
            if (driverPosition != null) {
                return true;
            }
        }

        LatLng position;
        if (RouteUtils.isSamePosition(lastDriverPosition, data.driverPosition) && data.getBearing() == lastDriverHeading) {
            // A value under 1000 counts as unset, so the first unchanged sample starts the
            // stillness clock; processRouteResult also overwrites this field with driver
            // timestamps.
            if (lastDriverUpdateTime < 1000L) {
                lastDriverUpdateTime = System.currentTimeMillis();
            }
            // With the 120000 ms default, a driver unchanged for 90 s returns false here, while
            // one unchanged for 121 s falls through to the fallback.
            if (System.currentTimeMillis() - lastDriverUpdateTime <= driverStillTimeout) {
                return false;
            }
            if (routeOverlay != null) {
                routeOverlay.setRouteDownMode(true);
            }
            LogContext logContext = createLogger(false, "checkDriverPostionIsUpdate", null);
            StringBuilder sb = new StringBuilder();
            sb.append("司机位置不变超过").append(driverStillTimeout / 1000).append("秒!");
            if (driverPositionCallback == null) {
                sb.append("无法使用降级策略获取!!");
                Logger2.warn(false, sb.toString(), logContext);
                sb.delete(0, sb.length());
                return false;
            }
            position = driverPositionCallback.getDriverPosition();
            sb.append("使用降级策略获取位置，");
            if (position != null) {
                sb.append("位置信息：").append(position.toString());
            } else {
                sb.append("位置信息为空！！");
            }
            Logger2.warn(false, sb.toString(), logContext);
            sb.delete(0, sb.length());
        } else {
            lastDriverPosition = data.driverPosition;
            lastDriverHeading = data.driverBearing;
            position = data.driverPosition;
            // A moving driver lifts the overlay's down mode unless the controller itself is in
            // route-down mode.
            if (routeOverlay != null && !routeDownMode) {
                routeOverlay.setRouteDownMode(false);
            }
        }
        driverPosition = position;
        routeInfo.setDriverPosition(driverPosition);
        return true;
    }

    /**
     * Applies the main route from a track response and returns whether it changed. A route needs
     * at least two points. For non-carpool orders it is also skipped when the route time is older
     * than the time the route was requested; carpool routes always go to updateOtherUsers.
     */
    private boolean handleRouteUpdate(TrackQueryData data) {

        StringBuilder sb = new StringBuilder();
        sb.append("处理路线更新");
        if (orderType == 0) {
            sb.append(", 普通订单，根据返回内容更新SCTXRoute中的订单状态，返回的状态为：" + data.getOrderStatus());
            routeInfo.setOrderState(data.getOrderStatus());
        }

        boolean routeUpdated = false;
        if ((data.routePoints != null && data.routePoints.size() > 1)) {
            if (!RouteUtils.isEmpty(data.routeTime)) {
                routeUpdateTime = data.routeTime;
            }

            if (!RouteUtils.isEmpty(data.trackTime)) {
                trackUpdateTime = data.trackTime;
            }

            String updateTime = initialTimestamp;
            if (!RouteUtils.isEmpty(data.routeRequestTime)) {
                updateTime = data.routeRequestTime;
            }

            // routeUpdateTime already holds the response's value here. For example, a route time
            // of 150 against a request time of 120 applies the route, while 100 against 120 is
            // skipped as stale.
            double dUpdateTime = Double.parseDouble(routeUpdateTime);
            double dRouteTime = Double.parseDouble(updateTime);
            if (orderType == 1 || dUpdateTime >= dRouteTime) {
                sb.append(", 路线更新");
                routeUpdated = true;
                this.routeRequestSucceeded = true;

                if (orderType == 1) {
                    List<UserInfo> userInfoList = data.userInfos;
                    if (userInfoList != null && userInfoList.size() > 0) {
                        updateOtherUsers(data, userInfoList);
                    }
                } else {
                    applyRouteData(data);
                }

            } else {
                routeUpdated = false;
                sb.append(", 不需要更新路线");
            }
        } else {
            routeUpdated = false;
            sb.append(", 主路线没有更新！！！");
        }

        // Alternatives alone mark the request as succeeded, which onPushDriverPosition checks, but
        // they do not count as a main-route update.
        if (data.routeItems != null && data.routeItems.size() > 0) {
            sb.append(", 备选路线更新");
            this.routeRequestSucceeded = true;
        }

        Logger2.info(false, sb.toString(), createLogger(false, "updateOverlayWhenRouteIsReturn", null));
        return routeUpdated;

    }

    /**
     * Any non-null routeItems list, even an empty one, replaces routeInfo's alternatives and
     * counts as an update.
     */
    private boolean updateNaviPaths(TrackQueryData data) {
        boolean naviPathUpdate = false;
        if (data.routeItems != null) {
            naviPathUpdate = true;

            if (!RouteUtils.isEmpty(data.trackTime)) {
                trackUpdateTime = data.trackTime;
            }
            routeInfo.setRouteItems(data.routeItems);
        }
        return naviPathUpdate;
    }


    /**
     * Copies the single-passenger route into routeInfo. When the response status is 0 or less, the
     * route is kept only in state 3 or when an end point is known; otherwise an empty list is
     * stored. When the status is positive, the route is always kept and its ID parsed. The passed
     * trace is restored only in state 3 with a non-empty trace.
     */
    private void applyRouteData(TrackQueryData data) {
        if (data.getOrderStatus() <= 0) {
            routeInfo.setPassedTrace(null);
            if (orderState == 3 || endPosition != null) {
                routeInfo.setPoints(data.routePoints);
                if (orderState == 3) {
                    if (data.passedTrace != null && data.passedTrace.size() > 0) {
                        routeInfo.setPassedTrace(data.passedTrace);
                    }
                }
            } else {
                routeInfo.setPoints(new ArrayList<LatLng>());
            }
        } else {
            routeInfo.setPoints(data.routePoints);
            if (!RouteUtils.isEmpty(data.routeId)) {
                routeInfo.setRouteId(Long.parseLong(data.routeId));
            }
            routeInfo.setPassedTrace(null);
            if (orderState == 3 && data.passedTrace != null && data.passedTrace.size() > 0) {
                routeInfo.setPassedTrace(data.passedTrace);
            }
        }
    }


    /**
     * Handles a carpool update. The entry matching this user's ID refreshes its stop indexes and
     * status and cuts this user's part out of the shared route. Other users' pickups and drop-offs
     * become markers when their index lies strictly between 0 and this user's boundary index. It
     * relies on userInfo, which setOrderProperty always sets for carpool orders.
     */
    private void updateOtherUsers(TrackQueryData data, List<UserInfo> userInfoList) {
        if (otherUserWayPoints == null) {
            otherUserWayPoints = new ArrayList<>();
        }

        boolean currentUserFound = false;
        for (UserInfo info : userInfoList) {
            if (info.getUserId().equals(userInfo.getUserId())) {
                currentUserFound = true;
                userInfo.setStartWayPointIndex(info.getStartWayPointIndex());
                userInfo.setEndWayPointIndex(info.getEndWayPointIndex());
                userInfo.setOrderStatus(info.getOrderStatus());
                routeInfo.setOrderState(info.getOrderStatus());
                List<LatLng> currentUserWayPoints = RouteUtils.getUserRoutePoints(data.routePoints, userInfo, orderState);
                if (currentUserWayPoints != null) {
                    routeInfo.setPoints(currentUserWayPoints);
                }
                break;
            }
        }

        otherUserWayPoints.clear();
        List<LatLng> allWaypoints = data.routePoints;
        for (UserInfo info : userInfoList) {
            if (!info.getUserId().equals(userInfo.getUserId())) {
                // The boundary is this user's pickup index in state 1 and the drop-off index
                // otherwise. For example, with boundary 5, another user with pickup 3 and drop-off
                // 8 yields only a pickup marker at route point 3.
                int wayPointIndex = orderState == 1 ? userInfo.getStartWayPointIndex() : userInfo.getEndWayPointIndex();

                int startIndex = info.getStartWayPointIndex();
                if (startIndex > 0 && startIndex < wayPointIndex) {
                    WayPointInfo pointInfo = new WayPointInfo(0, info.getUserId(), allWaypoints.get(startIndex), startIndex);
                    pointInfo.setCategory(1);
                    otherUserWayPoints.add(pointInfo);
                }

                int endIndex = info.getEndWayPointIndex();
                if (endIndex > 0 && endIndex < wayPointIndex) {
                    WayPointInfo pointInfo = new WayPointInfo(1, info.getUserId(), allWaypoints.get(endIndex), endIndex);
                    pointInfo.setCategory(1);
                    otherUserWayPoints.add(pointInfo);
                }
            }
        }

        // If this user is missing from the response, the whole route is cleared and the collected
        // markers are not pushed to the overlay.
        if (!currentUserFound) {
            if (routeOverlay != null) {
                routeOverlay.clearRoute();
            }
            routeInfo.clear();
        } else {
            if (routeOverlay != null) {
                routeOverlay.setWayPointInfos(otherUserWayPoints);
            }
        }
    }

    /**
     * Used when the response's order status disagrees with the local one. routeInfo keeps only the
     * driver and state, and the data's remaining distance and time are zeroed. Error 2003 is
     * reported and the driver position is still forwarded. The overlay route is explicitly cleared
     * only once a route has been received in this state.
     */
    private void clearRoutes(TrackQueryData data) {
        routeInfo.setPoints(new ArrayList<LatLng>());
        routeInfo.setDriverPosition(driverPosition);
        routeInfo.setOrderState(orderState);
        if (routeOverlay != null) {
            if (multiRouteReceived) {
                routeOverlay.clearRoute();
            }
            routeOverlay.updateRoute(routeInfo, false);
        }
        data.remainingDistance = 0;
        data.remainingTime = 0;
        if (routeCallback != null) {
            reportError(2003, false);
            if (data.driverPosition != null) {
                routeCallback.onDriverPositionChange(data.driverPosition);
            }
        }
    }

    /**
     * Refreshes the driver info window only when both remaining distance and time are nonzero, so
     * a response zeroed by clearRoutes leaves the window as it was.
     */
    private void updateInfoWindow(TrackQueryData data) {
        if (routeOverlay != null && routeOverlay.getDriverMarker() != null && data.remainingDistance != 0 && data.remainingTime != 0) {
            routeOverlay.getDriverMarker().showInfoWindow();
        }
    }

    /**
     * Returns true only when traffic text was present and parsed into at least one segment. The
     * traffic time advances even when parsing yields nothing, and parse errors are logged and
     * return false.
     */
    private boolean handleTrafficResult(TrackQueryData data) {
        try {
            if (!RouteUtils.isEmpty(data.trafficInfo)) {
                if (!RouteUtils.isEmpty(data.trafficTime)) {
                    trafficUpdateTime = data.trafficTime;
                }
                List<RouteStatusSegment> segments = RouteUtils.parseTrafficSegments(data.getTrafficData());
                if (segments.size() > 0) {
                    routeInfo.setTrafficSegments(segments);
                    return true;
                }
            }
        } catch (Throwable t) {
            Logger2.error(false, "解析路况数据 发生异常！", createLogger(false, "handleTrafficResultAndUpdateRoute", null), t);
        }
        return false;
    }

    /**
     * Passes the route to the main overlay together with driverTimeDelta; nothing is drawn without
     * an overlay.
     */
    private synchronized void drawRoutes(RouteInfo info, boolean isRouteUpdate, boolean hasArrived, LatLng lastPoint) {
        if (Logger2.debugEnabled) {
            Logger2.debug(false, "drawRoutes isRouteUpdate:" + isRouteUpdate + ", hasArrived:" + hasArrived,
                    createLogger(false, "drawRoutes", null));
        }
        if (routeOverlay != null) {
            routeOverlay.drawRoute(info, isRouteUpdate, hasArrived, false, driverTimeDelta, lastPoint);
        }
    }

    /**
     * Removes the queued poll so no further refresh runs; destroy uses it.
     */
    private void cancelLoadRouteTrackTimer() {
        try {
            if (actionHandler != null) {
                actionHandler.removeMessages(1001);
            }
        } catch (Throwable t) {
            kn.c(t, getClass().getSimpleName(), "cancelLoadRouteTrackTimer");
        }
    }

    public final Marker getStartMarker() {
        if (routeOverlay != null) {
            return routeOverlay.getStartMarker();
        }
        return null;
    }

    public final Marker getEndMarker() {
        if (routeOverlay != null) {
            return routeOverlay.getEndMarker();
        }
        return null;
    }

    public final BasePointOverlay getDriverMarker() {
        if (routeOverlay != null) {
            return routeOverlay.getDriverMarker();
        }
        return null;
    }

    public final void zoomToSpan() {
        if (routeOverlay != null) {
            routeOverlay.zoomToSpan();
        }
    }

    public final void setOverlayDisplayLevel(int level) {
        if (routeOverlay != null) {
            routeOverlay.setDisplayLevel(level);
        }
    }

    /**
     * Tears down in dependency order: overlays and location first, then the poll timer, net
     * client, both handler queues and loopers, this order's stored trip start time and the
     * selection mode. Context is cleared last because PreferenceStore.remove still needs it.
     * Looper.quit ends each thread's loop without running the messages still queued.
     */
    public final void destroy() {
        LogContext logContext = createLogger(true, "destroy", null);
        try {
            Logger2.info(false, "destroy", logContext);
            // routeOverlay is only ever created with a non-null map, so this check does not skip a
            // live overlay.
            if (map != null) {
                if (routeOverlay != null) {
                    routeOverlay.destroy();
                    routeOverlay = null;
                }
            }
            if (locationManager != null) {
                locationManager.destroy();
            }
            cancelLoadRouteTrackTimer();
            routeInfo = null;
            overlayOptions = null;
            if (netClient != null) {
                netClient.destroy();
                netClient = null;
            }
            if (actionHandler != null) {
                actionHandler.removeCallbacksAndMessages(null);
            }
            actionHandler = null;
            if (actionThread != null) {
                try {
                    actionThread.getLooper().quit();
                    actionThread = null;
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            if (resultHandler != null) {
                resultHandler.removeCallbacksAndMessages(null);
            }
            resultHandler = null;
            if (resultThread != null) {
                try {
                    resultThread.getLooper().quit();
                    resultThread = null;
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            // Removes the trip start time that saveRouteTime persisted under this order ID.
            PreferenceStore.remove(context, "amap_sctx_config", orderId);
            stopPassengerSelectRoute();
            selectRouteCallback = null;
            if (selectOverlayOptions != null) {
                selectOverlayOptions.recycle();
                selectOverlayOptions = null;
            }
            selectRouteInfo = null;
            routeCallback = null;
            driverPositionCallback = null;
            relayOrderInfoCallback = null;
            waypointInfoChangeListener = null;
            context = null;
        } catch (Throwable t) {
            Logger2.error(false, "destroy 发生异常", logContext, t);
        }
        Logger2.flush();
    }

    /**
     * Fallback walking line with just two points, passenger to pickup, reusing the walkRoutePoints
     * list.
     */
    private void drawStraightWalkRoute() {
        if (passengerPosition != null && startPosition != null && routeOverlay != null) {
            if (walkRoutePoints == null) {
                walkRoutePoints = new ArrayList<>();
            }
            walkRoutePoints.clear();
            walkRoutePoints.add(passengerPosition);
            walkRoutePoints.add(startPosition);
            routeOverlay.drawWalkRoute(walkRoutePoints);
        }
    }

    /**
     * Draws a locally planned driving route from a DriveRouteResult. The first path is parsed into
     * points and traffic segments and the driver is placed at its start. localRouteDrawn is set so
     * that clearLocalRoute removes this route when down mode ends.
     */
    private void drawDriveRoute(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        bundle.setClassLoader(DriveRouteResult.class.getClassLoader());
        DriveRouteResult driveResult = bundle.getParcelable("p_result");
        if (driveResult == null) {
            return;
        }
        DrivePath path = driveResult.getPaths().get(0);
        ArrayList<RouteStatusSegment> segments = new ArrayList<>();
        List<LatLng> points = new ArrayList<>();
        parseDrivePath(path, points, segments);
        routeInfo.setPoints(points);
        routeInfo.setTrafficSegments(segments);
        // The bearing uses the first two points, so the driver is placed only when the path has
        // at least two.
        if (points.size() > 1) {
            routeInfo.setDriverPosition(points.get(0));
            routeInfo.setDriverBearing(RouteUtils.calculateBearing(points.get(0), points.get(1)));
        }
        if (routeOverlay != null) {
            routeOverlay.updateRoute(routeInfo, true);
        }
        localRouteDrawn = true;
    }

    /**
     * Concatenates every TMC polyline of every step into one point list, and groups consecutive
     * TMCs with the same traffic status into RouteStatusSegments of point indexes. Step distances
     * and durations are summed and reported once through onRouteStatusChange.
     */
    private void parseDrivePath(DrivePath path, List<LatLng> points, List<RouteStatusSegment> segments) {
        List<DriveStep> steps = path.getSteps();
        float duration = 0.0F;
        int lastStatus = -1;
        float distance = 0.0F;
        int segmentStart = 0;
        int segmentEnd = 0;
        int tmcStart = 0;
        for (int i = 0; i < steps.size(); i++) {
            DriveStep step = steps.get(i);
            distance += step.getDistance();
            duration += step.getDuration();
            int j = 0;
            while (j < step.getTMCs().size()) {
                TMC tmc = step.getTMCs().get(j);
                int status = RouteUtils.parseTrafficStatus(tmc.getStatus());
                List<LatLonPoint> polyline = tmc.getPolyline();
                if (lastStatus < 0) {
                    for (int k = 0; k < polyline.size(); k++) {
                        points.add(new LatLng(polyline.get(k).getLatitude(), polyline.get(k).getLongitude()));
                    }
                    lastStatus = status;
                } else {
                    // 相邻路况段首尾点重合，跳过第一个点
                    for (int k = 1; k < polyline.size(); k++) {
                        points.add(new LatLng(polyline.get(k).getLatitude(), polyline.get(k).getLongitude()));
                    }
                }
                // Example: TMCs of 3, 3 and 2 points with statuses 1, 1 and 2 give points 0–2, 3–4
                // and 5. The third TMC starts at index 4, so segment (0, 4, status 1) closes
                // there, and segment (4, 5, status 2) is added after the loop.
                int tmcEnd = points.size() - 1;
                RouteSegment segment = new RouteSegment(tmcStart, tmcEnd, status);
                if (lastStatus != status) {
                    int start = segment.startIndex;
                    segments.add(new RouteStatusSegment(segmentStart, start, lastStatus));
                    segmentStart = start;
                    lastStatus = status;
                }
                segmentEnd = segment.endIndex;
                j++;
                tmcStart = tmcEnd;
            }
        }
        // Closes the last run of equal status; with no TMCs at all this adds a segment (0, 0) with
        // status -1.
        segments.add(new RouteStatusSegment(segmentStart, segmentEnd, lastStatus));
        if (routeCallback != null) {
            routeCallback.onRouteStatusChange(orderState, 0.0F, 0L, distance, (long) duration);
        }
    }

    /**
     * Walking results are used only while local walk routes are on and the state is 2 or lower; a
     * missing result falls back to a straight line.
     */
    private void processWalkRouteResult(Bundle bundle) {
        if (localWalkRouteEnabled && orderState <= 2) {
            WalkRouteResult result = null;
            if (bundle != null) {
                bundle.setClassLoader(WalkRouteResult.class.getClassLoader());
                result = bundle.getParcelable("p_result");
            }
            if (result != null) {
                drawWalkRoute(result);
                return;
            }
            drawStraightWalkRoute();
        }
    }

    /**
     * The line starts at the passenger's position and continues through every polyline point of
     * every step of the first path.
     */
    private void drawWalkRoute(WalkRouteResult result) {
        if (result != null && result.getPaths().size() != 0) {
            WalkPath path = result.getPaths().get(0);
            List<WalkStep> steps = path.getSteps();
            if (walkRoutePoints == null) {
                walkRoutePoints = new ArrayList<>();
            }
            walkRoutePoints.clear();
            walkRoutePoints.add(passengerPosition);
            for (WalkStep step : steps) {
                for (LatLonPoint point : step.getPolyline()) {
                    LatLng position = toLatLng(point);
                    walkRoutePoints.add(position);
                }
            }
            if (routeOverlay != null) {
                routeOverlay.drawWalkRoute(walkRoutePoints);
            }
            return;
        }
        Logger2.warn(false, "绘制本地步行路线， 没获取到步行路线规划结果，直接连直线！！",
                createLogger(false, "handleLocalWalkRoute", null));
        drawStraightWalkRoute();
    }

    /**
     * Runs whenever down mode ends. It acts only if drawDriveRoute drew something, and then
     * reports 1003 and removes that route so the server route can replace it.
     */
    private void clearLocalRoute() {
        if (localRouteDrawn) {
            Logger2.info(false, "结束降级，清除本地降级规划路线。", createLogger(false, "clearLocalRouteLine", null));
            reportError(1003, false);
            localRouteDrawn = false;
            if (routeOverlay != null) {
                routeOverlay.clearRoute();
                routeOverlay.refresh();
            }
        }
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public final void setDriverPositionCallback(PassengerRouteManager.DriverPositionCallback callback) {
        driverPositionCallback = callback;
    }

    public final long getLastDriverUpdateTime() {
        return lastDriverUpdateTime;
    }

    /**
     * Enabling starts location updates in states 1 and 2, since walk routes are requested from
     * location fixes; disabling removes the drawn walk route but leaves location updates running.
     */
    public final void setWalkRouteEnable(boolean enable) {
        localWalkRouteEnabled = enable;
        if (enable) {
            if (orderState > 0 && orderState <= 2) {
                startLocationListening();
            }
        } else {
            if (routeOverlay != null) {
                routeOverlay.removeWalkRoute();
            }
        }
    }

    /**
     * Clamps to at least 3000 ms (1000 becomes 3000) and writes the value back to the options,
     * which processRouteResult reads when fast polling ends.
     */
    public final void setRefreshInterval(int interval) {
        refreshInterval = Math.max(minRefreshInterval, interval);
        if (overlayOptions != null) {
            overlayOptions.intervalForRefreshDriverPosition(refreshInterval);
        }
    }

    public final void setMargin(int left, int top, int right, int bottom) {
        if (routeOverlay != null) {
            routeOverlay.setMargin(left, top, right, bottom);
        }
    }

    public final void setRouteOption(int option) {
        if (routeOverlay != null) {
            routeOverlay.setRouteOption(option);
        }
    }

    public final void setRouteOptionValue(int option) {
        if (routeOverlay != null) {
            routeOverlay.setRouteOption(option);
        }
    }

    /**
     * Written to both the options and the overlay so that an overlay rebuilt by setMap inherits
     * the setting; the next two setters follow the same pattern.
     */
    public final void setAutoZoomToSpanEnable(boolean enable) {
        if (overlayOptions != null) {
            overlayOptions.setAutoZoomToSpanEnable(enable);
        }
        if (routeOverlay != null) {
            routeOverlay.setAutoZoomToSpanEnable(enable);
        }
    }

    public final void forceZoomToSpanWhenRouteUpdate(boolean force) {
        if (overlayOptions != null) {
            overlayOptions.forceZoomToSpanWhenRouteUpdate(force);
        }
        if (routeOverlay != null) {
            routeOverlay.forceZoomToSpanWhenRouteUpdate(force);
        }
    }

    /**
     * Disabling also drops a queued 1006 upload; the location listener checks the option before
     * posting new ones.
     */
    public final void setUserLocationUploadEnable(boolean enable) {
        if (overlayOptions != null) {
            overlayOptions.setUserLocationUploadEnable(enable);
        }
        if (!enable) {
            if (actionHandler != null) {
                actionHandler.removeMessages(1006);
            }
        }
    }

    public final void setDrawPassedTrace(boolean isDraw) {
        try {
            if (routeOverlay != null) {
                routeOverlay.drawPassedTrace(isDraw);
            }
            if (overlayOptions != null) {
                overlayOptions.drawPassedTrace(isDraw);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Called on every track response and returns true to stop further processing. Only states 1
     * and 3 qualify, and only until a multi-point route has arrived in the current state. For
     * example, with limit 10, down mode starts after 10 counted failures. The exception is when
     * down mode is already active and this response carries a route of two or more points.
     */
    private boolean checkNeedRouteDownMode(TrackQueryData data) {
        if (orderState != 1 && orderState != 3) {
            return false;
        }

        if (multiRouteReceived) {
            return false;
        }

        LogContext logContext = createLogger(false, "checkNeedRouteDownMode", null);
        if (routeTrackRetryLimit <= 0) {
            Logger2.warn(false, "设置的获取轨迹失败重试的次数为： " + routeTrackRetryLimit + "次，不进入降级模式！", logContext);
            if (routeDownMode) {
                exitRouteDownMode();
            }
            return false;
        }

        if (routeFailCount >= routeTrackRetryLimit) {
            if (data != null && data.routePoints != null && data.routePoints.size() > 1 && routeDownMode) {
                Logger2.info(false, "降级模式下获取到路线信息，临时放过", logContext);
                return false;
            }
            startRouteDownMode();
            return true;
        }

        return false;
    }

    /**
     * If already in down mode, it only redraws with the latest driver position. Otherwise it
     * reports 1002 and posts 1010, which starts the repeating local drive-route requests;
     * routeDownMode is set only when the action handler still exists.
     */
    private void startRouteDownMode() {
        if (routeDownMode) {
            if (routeOverlay != null) {
                routeInfo.setDriverPosition(driverPosition);
                routeOverlay.updateRoute(routeInfo, false);
            }
            return;
        }

        if (routeOverlay != null) {
            routeOverlay.setRouteDownMode(true);
        }
        if (actionHandler != null) {
            LogContext logContext = createLogger(false, "startRouteDownMode", null);
            Logger2.warn(false, "连续" + routeTrackRetryLimit + "次没有获取到路线数据，进入路线降级模式！", logContext);
            reportError(1002, false);
            actionHandler.sendEmptyMessage(1010);
            routeDownMode = true;
        }
    }

    /**
     * Stops the 1010 cycle, zeroes the failure count and removes any locally drawn route.
     */
    private void exitRouteDownMode() {
        if (routeOverlay != null) {
            routeOverlay.setRouteDownMode(false);
        }

        if (actionHandler != null) {
            actionHandler.removeMessages(1010);
        }

        routeFailCount = 0;
        routeDownMode = false;
        clearLocalRoute();
    }

    /**
     * Plans a drive route from the driver to the pickup in state 1 or to the destination in state
     * 3. It then reposts itself after routeDownRetryDelay, so requests repeat until
     * exitRouteDownMode removes the message. Other states send no request but still repost.
     */
    private void requestDownModeRoute() {
        if (orderState == 1) {
            netClient.requestRoute(driverPosition, startPosition, true);
        }
        if (orderState == 3) {
            netClient.requestRoute(driverPosition, endPosition, true);
        }
        if (actionHandler != null) {
            actionHandler.sendEmptyMessageDelayed(1010, routeDownRetryDelay);
        }
    }


    /**
     * Handles one track response on the result thread. It drops responses in state 0 or without a
     * bundle, updates the driver position, and stops if down mode applies. On success it rejects
     * stale push data, checks the order status, and applies route, waypoints, distance, traffic
     * and alternatives. It then refreshes the selection view, redraws, and notifies the distance
     * and relay callbacks. The received code is reported at the end unless an earlier return
     * skipped that step.
     */
    private void processRouteResult(Bundle data) {
        try {
            LogContext logContext = createLogger(false, "processRouteResult", null);
            StringBuilder sb = new StringBuilder();
            sb.append("处理返回的轨迹信息");
            if (this.orderState == 0) {
                sb.append(", 当前订单状态为：0，不处理");
                Logger2.warn(false, sb.toString(), logContext);
                return;
            }
            if (data == null) {
                sb.append(", bundle为空，不处理");
                Logger2.warn(false, sb.toString(), logContext);
                return;
            }
            // The library's class loader is set so getParcelable can rebuild the result class;
            // every result handler here does the same.
            data.setClassLoader(TrackQueryResult.class.getClassLoader());
            TrackQueryResult trackInfo = data.getParcelable("p_result");
            int error = trackInfo.errorCode;
            String text = SCTXConfig.getErrorDetail(error);
            int source = trackInfo.source;
            TrackQueryData result = trackInfo.data;
            if (routeInfo == null) {
                routeInfo = new RouteInfo();
            }
            // The driver position is handled before the down-mode check, so the position callback
            // keeps receiving updates while down mode suppresses the rest.
            boolean updateDriver = updateDriverPosition(result, error);
            if (updateDriver && routeCallback != null) {
                if (driverPosition != null) {
                    routeCallback.onDriverPositionChange(driverPosition);
                }
            }

            if (checkNeedRouteDownMode(result)) {
                Logger2.warn(false, sb.append("当前处于降级状态，不处理！").toString(), logContext);
                return;
            }
            boolean routeUpdate = false;
            boolean needUpdateSelectRoute = false;
            boolean traffic = false;

            if (error == 0 && result != null) {

                // A position-only response with source 1 (logged as push) whose driver time is not
                // newer than the last one is discarded, so late push data cannot move the driver
                // backwards.
                if (RouteUtils.isEmptyList(result.routePoints) && source == 1 && RouteUtils.parseTime(result.driverTime) <= lastDriverUpdateTime) {
                    sb.append(", push 来源位置过时！丢弃");
                    Logger2.warn(false, sb.toString(), logContext);
                    return;
                }

                // driverTimeDelta is the gap between successive driver timestamps: a last time of
                // 10000 and a new one of 13000 give 3000.
                if (!RouteUtils.isEmpty(result.driverTime)) {
                    pushTime = result.driverTime;
                    long currentDriverTime = RouteUtils.parseTime(pushTime);
                    driverTimeDelta = (int) (currentDriverTime - lastDriverUpdateTime);
                    lastDriverUpdateTime = currentDriverTime;
                }


                // For single-passenger orders a status mismatch clears the route and counts as a
                // failure.
                if (orderType == 0) {
                    if (result.getOrderStatus() != orderState) {
                        sb.append(", 普通订单").append(", 订单状态不匹配！currentState:" + orderState + ",resultOrderStatus:" + result.getOrderStatus()).append("，移除路线！！！");
                        Logger2.warn(false, sb.toString(), logContext);
                        clearRoutes(result);
                        routeFailCount++;
                        return;
                    }
                }
                routeUpdate = handleRouteUpdate(result);
                // The carpool status is checked only after handleRouteUpdate has refreshed
                // userInfo from the response. The route and traffic times are reset so the next
                // request asks for full data.
                if (orderType == 1 && userInfo != null) {
                    if (userInfo.getOrderStatus() != orderState) {
                        sb.append(", 拼车订单").append(", 订单状态不匹配！currentState:" + orderState + ", userState:" + userInfo.getOrderStatus()).append("，移除路线！！！");
                        Logger2.warn(false, sb.toString(), logContext);
                        clearRoutes(result);
                        routeUpdateTime = initialTimestamp;
                        trafficUpdateTime = initialTimestamp;
                        routeFailCount++;
                        return;
                    }
                }

                // A route of two or more points ends down mode and stops failure counting for this
                // state; responses without one count as failures only until the first route
                // arrives.
                if (result.routePoints != null && result.routePoints.size() > 1) {
                    multiRouteReceived = true;
                    exitRouteDownMode();
                } else if (!multiRouteReceived) {
                    routeFailCount++;
                }
                checkWayPointsUpdate(result.wayPointChange);
                routeInfo.setDistance(result.remainingDistance);
                routeInfo.setEstimatedTime(result.remainingTime);
                routeInfo.setRouteExtra(result.routeExtra);

                traffic = updateTraffic(result);
                boolean naviPath = updateNaviPaths(result);
                // The selection view is refreshed whenever the driver, the main route or the
                // alternatives changed; updateSelectRoute itself acts only in state 3.
                needUpdateSelectRoute = updateDriver || naviPath || routeUpdate;
                if (Logger2.debugEnabled) {
                    Logger2.debug(false, sb.toString(), createLogger(false, "processRouteResult", "乘客端，请求司机路线信息结果, isDriverPositionUpdate:" + updateDriver + ", isTrafficUpdate:" + traffic + ", isNaviPathUpdate:" + naviPath + ", isNeedUpdateSelectRoute:" + needUpdateSelectRoute + ", "));
                }

                if (needUpdateSelectRoute) {
                    try {
                        if (selectRouteInfo != null) {
                            selectRouteInfo.setDriverPosition(result.driverPosition);
                            selectRouteInfo.setDriverBearing(result.driverBearing);
                            selectRouteInfo.setRouteExtra(result.routeExtra);
                        }
                        boolean isUpdateRouteItems = naviPath || routeUpdate;
                        sb.append(", 是否更新多备选:" + isUpdateRouteItems);
                        updateSelectRoute(routeInfo, isUpdateRouteItems);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }

                // Nothing new to draw, so only the traffic colours are refreshed.
                if (!routeUpdate && !updateDriver) {
                    if (traffic) {
                        sb.append(", 更新路况");
                        routeOverlay.updateTraffic(routeInfo.getTrafficSegments());
                    }
                    Logger2.info(false, sb.toString(), logContext);
                    return;
                }

                routeInfo.setDriverBearing(result.driverBearing);
                // In state 2 the route is cleared before drawing, so only the driver marker shows.
                if (routeInfo.getOrderState() == 2) {
                    sb.append(", 等客状态，清空路线！");
                    routeInfo.clear();
                }
                // A remaining distance below 50 is passed to the overlay as arrived.
                boolean userCloseToDest = (result.remainingDistance < 50);
                LatLng lastDrivePoint = result.getLastPoint();
                drawRoutes(routeInfo, routeUpdate, userCloseToDest, lastDrivePoint);
                // The first route update after a state change or waypoint upload ends fast polling
                // and restores the configured interval, or 10000 ms when there are no options.
                if (refreshPending && routeUpdate) {
                    int interval = (overlayOptions != null) ? overlayOptions.getIntervalRefreshDriverPosition() : defaultRefreshInterval;
                    refreshInterval = interval;
                    refreshPending = false;
                }

                if (result.routePoints != null && result.routePoints.size() > 0) {
                    routeInfo.setRouteExtra(result.mainRouteExtra);
                }
                routeInfo.setLabel(result.routeLabel);

                if (routeCallback != null) {
                    try {
                        if ((routeInfo.getPoints() != null && routeInfo.getPoints().size() > 0)) {
                            routeCallback.onRouteStatusChange(orderState, 0, 0, result.remainingDistance, result.remainingTime);
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                }
                updateInfoWindow(result);

                if (routeDistanceCallback != null) {
                    // Total-distance reporting needs a single-passenger order with a vehicle ID
                    // and a pickup time in state 1 or a drop-off time in state 3.
                    if (orderType == 0 && carInfo != null && !TextUtils.isEmpty(carInfo.getVehicleID())) {
                        if ((orderState == 1 && pickUpTimestamp > 0) || (orderState == 3 && dropOffTimestamp > 0)) {
                            // A route update stores the remaining distance. The next response that
                            // differs from it by 0.01 or more triggers one background
                            // vehicle-track query, and lastDistance becomes -1 so no further query
                            // runs until the next route update. For example, with 5000 stored and
                            // 4800 arriving, the query runs.
                            if (routeUpdate) {
                                lastDistance = result.remainingDistance;
                            } else if ((lastDistance != -1.0D && Math.abs(lastDistance - result.remainingDistance) >= 0.01)) {
                                lastDistance = -1.0D;
                                BackgroundExecutor.getInstance().execute(new Runnable() {

                                    @Override
                                    public final void run() {
                                        VehicleTrackQuery query = new VehicleTrackQuery();
                                        query.setOrderId(PassengerRouteController.this.orderId);
                                        query.setOrderState(String.valueOf(PassengerRouteController.this.orderState));
                                        query.setVehicleId(PassengerRouteController.this.carInfo.getVehicleID());
                                        query.setStartTime(PassengerRouteController.this.orderState == 1 ? PassengerRouteController.this.pickUpTimestamp : PassengerRouteController.this.dropOffTimestamp);
                                        query.setTraceId(Logger2.getTraceId());

                                        try {
                                            VehicleTrackResponse response = (VehicleTrackResponse) (new VehicleTrackRequest(PassengerRouteController.this.context, query)).send();
                                            VehicleTrackResult trackResult = response.getResult();
                                            // The callback receives remaining plus travelled
                                            // distance. When there is no track result it receives
                                            // the remaining distance alone; a failed request
                                            // reports nothing.
                                            long totalDistance = result.remainingDistance;
                                            if (trackResult != null) {
                                                totalDistance += trackResult.getDistance();
                                            }

                                            PassengerRouteController.this.routeDistanceCallback.onTotalRouteDistanceChange(totalDistance);
                                        } catch (RouteException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                            }
                        }
                    }
                }


                // Tracks the route's last point as the main order's end. The callback fires when a
                // valid point first appears, when it moves, or when it disappears, in which case
                // it passes null.
                if (relayOrderInfoCallback != null && routeUpdate) {
                    try {
                        boolean update = false;
                        if (mainOrderEndPosition != null) {
                            if (lastDrivePoint == null) {
                                update = true;
                                mainOrderEndPosition = null;
                            } else if (RouteUtils.isValidPosition(lastDrivePoint) && !mainOrderEndPosition.equals(lastDrivePoint)) {
                                update = true;
                                mainOrderEndPosition = lastDrivePoint;
                            }
                        } else {
                            if (lastDrivePoint != null && RouteUtils.isValidPosition(lastDrivePoint)) {
                                update = true;
                                mainOrderEndPosition = lastDrivePoint;
                            }
                        }

                        if (update) {
                            relayOrderInfoCallback.onMainOrderEndPositionUpdate(mainOrderEndPosition);
                        }
                    } catch (Throwable t) {
                    }
                }

                Logger2.info(false, sb.toString(), logContext);
            } else {
                // Here only error 2001 counts toward down mode; other failures and empty results
                // are just logged.
                String text2 = "请求路线信息，result 为空！";
                if (error != 0) {
                    text2 = "请求路线信息失败！错误码：" + error;
                    if (error == 2001) {
                        routeFailCount++;
                        text2 = "请求路线信息失败！订单不存在！";
                    }
                }
                sb.append(", ").append(text2);
                Logger2.warn(false, sb.toString(), logContext);
            }

            reportErrorDetail(error, text, false);


        } catch (Throwable t) {
            Logger2.error(false, "processRouteResult 发生异常！", createLogger(false, "processRouteResult", null), t);
        }
    }

    /**
     * Mirrors the in-trip main route into the selection view and does nothing outside state 3.
     * When the server sent no alternatives, the main route is wrapped as one selected item with
     * onlyRouteId, labelled 当前路线 if it has no label. The item matching the main route's ID takes
     * its fresh distance and time.
     */
    private void updateSelectRoute(RouteInfo routeInfo, boolean isUpdate) {
        LogContext logContext = createLogger(false, "updateSelectRoute", null);
        StringBuilder sb = new StringBuilder();
        sb.append("更新选路界面中的路线");
        boolean isRealTravelling = (this.orderState == 3);
        if (!isRealTravelling) {
            Logger2.warn(false, sb.append(", 非行中状态，不需要更新").toString(), logContext);
            return;
        }

        if (routeInfo == null) {
            return;
        }

        List<RouteItem> routeItems = routeInfo.getRouteItems();
        if (routeInfo.getPoints() != null && routeInfo.getPoints().size() != 0 && (routeItems == null || routeItems.size() == 0)) {
            routeItems = new ArrayList<>();
            RouteItem item = new RouteItem();
            item.setRouteId(onlyRouteId);
            item.setSelected(true);
            item.setPoints(routeInfo.getPoints());
            item.setTrafficSegments(routeInfo.getTrafficSegments());
            item.setDistance(routeInfo.getDistance());
            item.setEstimatedTime(routeInfo.getEstimatedTime());
            item.setTollCost(routeInfo.getTollCost());
            item.setTrafficLightCount(routeInfo.getTrafficLightCount());
            String label = routeInfo.getLabel();
            item.setLabel(TextUtils.isEmpty(label) ? currentRouteLabel : label);
            routeItems.add(item);
        }

        if (selectRouteInfo != null) {
            if (routeItems != null) {
                for (RouteItem item : routeItems) {
                    if (item != null && !RouteUtils.isEmpty(item.getRouteId()) && item.getRouteId().equals(String.valueOf(routeInfo.getRouteId()))) {
                        item.setDistance(routeInfo.getDistance());
                        item.setEstimatedTime(routeInfo.getEstimatedTime());
                    }
                }
            }

            // Geometry and items are copied only when the route itself changed; driver-only
            // updates just redraw.
            if (isUpdate) {
                selectRouteInfo.setPoints(routeInfo.getPoints());
                selectRouteInfo.setPassedTrace(routeInfo.getPassedTrace());
                selectRouteInfo.setTrafficSegments(routeInfo.getTrafficSegments());
                if (routeItems != null && routeItems.size() > 0) {
                    selectRouteInfo.setRouteItems(routeItems);
                }

            }

        }
        if (selectRouteOverlay != null) {
            // A real focus choice is reapplied after the redraw; the single-route placeholder is
            // not.
            if (!onlyRouteId.equals(focusRouteId)) {
                selectRouteOverlay.setFocusRoute(focusRouteId);
            }
            selectRouteOverlay.setPreTripMode(false);
        }

        // The first item is taken as the driver's current route, and selectRoute compares against
        // this ID.
        if (isUpdate && routeItems != null && routeItems.size() > 0) {
            RouteItem item = routeItems.get(0);
            if (item != null) {
                selectedRouteId = item.getRouteId();
                sb.append(", 路线更新：routeId：" + selectedRouteId);
            }
        }

        if (selectRouteOverlay != null) {
            selectRouteOverlay.updateRoute(selectRouteInfo, isUpdate);
        }
        lastSelectRouteTime = System.currentTimeMillis();
        // The selection callback fires only while selection mode is active and the route changed.
        if (selectRouteState == 1 && selectRouteCallback != null) {
            if (selectRouteInfo != null && isUpdate) {
                selectRouteCallback.onSelectRoute(RouteUtils.toNaviPathInfos(selectRouteInfo.getRouteItems(), selectRouteInfo.getSelectInfo()));
            }
        }
        Logger2.info(false, sb.toString(), logContext);
    }

    /**
     * Traffic is applied only while routeInfo is in state 1 or 3.
     */
    private boolean updateTraffic(TrackQueryData result) {
        boolean isTraffic = false;
        if (routeInfo.getOrderState() == 1 || routeInfo.getOrderState() == 3) {
            isTraffic = handleTrafficResult(result);
        }
        return isTraffic;
    }

    /**
     * Reconciles waypoints, pickup and destination from a response. Each change counts as
     * confirming a passenger request when its pending time is set (1008, 1012, 1006), and
     * otherwise as a driver-side change (1016, 1014, 1015). Requests still unconfirmed after
     * 120000 ms are reported as failed (1009, 1007, 1013). These timeouts are checked only when a
     * valid waypoint block arrives.
     */
    private void checkWayPointsUpdate(WayPointChange wayPointInfo) {
        LogContext logContext = createLogger(false, "checkWayPointsUpdate", null);
        StringBuilder sb = new StringBuilder();
        sb.append("检测途经点是否更新");
        if (wayPointInfo != null && wayPointInfo.isValid()) {
            try {
                List<WayPointInfo> paths = wayPointInfo.getWayPointInfos();
                if (!RouteUtils.isSameWayPoints(otherUserWayPoints, paths)) {
                    otherUserWayPoints.clear();
                    if (paths != null) {
                        otherUserWayPoints.addAll(paths);
                    }
                    updateWayPointsList(paths);
                    if (waypointChangeStart != -1L) {
                        waypointChangeStart = -1L;
                        reportError(1008, false);
                    } else {
                        reportError(1016, false);
                    }
                    if (routeOverlay != null) {
                        routeOverlay.setWayPointInfos(otherUserWayPoints);
                    }
                }
                // Only single-passenger orders notify the listener, and only with a non-empty
                // list. Types 0 and 1, which updateOtherUsers uses for carpool pickups and
                // drop-offs, are left out.
                if (waypointInfoChangeListener != null && orderType == 0) {
                    List<PassengerWayPointInfo> list = new ArrayList<>();
                    if (paths != null && paths.size() > 0) {
                        for (WayPointInfo info : paths) {
                            if (info != null && info.getType() != 0 && info.getType() != 1) {
                                PassengerWayPointInfo innerInfo = new PassengerWayPointInfo(info.getPosition(), info.getName(), info.getStatus(), info.getExtra());
                                list.add(innerInfo);
                            }
                        }
                    }
                    if (list.size() > 0) {
                        waypointInfoChangeListener.onWaypointInfoChange(list);
                    }
                }
                LatLng position = null;
                String poiId = null;
                Poi startPoi = wayPointInfo.getStartPoi();
                if (startPoi != null) {
                    position = startPoi.getCoordinate();
                    poiId = startPoi.getPoiId();
                }
                // A confirmed pickup change also moves both overlays' start markers, removes the
                // old walking route and requests a new one.
                if (position != null && !position.equals(startPosition)) {
                    startPosition = position;

                    if (!RouteUtils.isEmpty(poiId)) {
                        startPoiId = poiId;
                    }

                    if (startPointChangeStart != -1L) {
                        startPointChangeStart = -1L;
                        sb.append(", 变更上车点完成");
                        Logger2.info(false, sb.toString(), logContext);
                        reportError(1012, false);
                    } else {
                        sb.append(", 司机端修改上车点!");
                        reportError(1014, false);
                    }
                    if (routeOverlay != null) {
                        routeOverlay.setStartPosition(position);
                        if (localWalkRouteEnabled) {
                            sb.append(", 变更上车点清除本地步行路线");
                            Logger2.info(false, sb.toString(), logContext);
                            //清除本地步行路线
                            routeOverlay.removeWalkRoute();
                        }
                    }
                    if (selectRouteOverlay != null) {
                        selectRouteOverlay.setStartPosition(position);
                    }
                    sendDelayedMessage(1005, 100);
                }
                LatLng endPos = null;
                String endId = null;
                Poi endPoi = wayPointInfo.getEndPoi();
                if (endPoi != null) {
                    endPos = endPoi.getCoordinate();
                    endId = endPoi.getPoiId();
                }
                if (endPos != null && !endPos.equals(endPosition)) {
                    endPosition = endPos;

                    if (!RouteUtils.isEmpty(endId)) {
                        endPoiId = endId;
                    }
                    if (destinationChangeStart != -1L) {
                        destinationChangeStart = -1L;
                        sb.append(", 目的地变更完成");
                        Logger2.info(false, sb.toString(), logContext);
                        reportError(1006, false);
                    } else {
                        sb.append(", 司机端修改目的地");
                        Logger2.info(false, sb.toString(), logContext);
                        reportError(1015, false);
                    }
                    if (routeOverlay != null) {
                        routeOverlay.setEndPosition(endPos);
                    }
                    if (selectRouteOverlay != null) {
                        selectRouteOverlay.setEndPosition(endPos);
                    }
                }
                if (waypointChangeStart != -1L) {
                    if (System.currentTimeMillis() - waypointChangeStart >= waypointChangeTimeout) {
                        waypointChangeStart = -1L;
                        sb.append(", 变更途经点失败");
                        Logger2.warn(false, sb.toString(), logContext);
                        reportError(1009, false);
                    }
                }
                if (destinationChangeStart != -1L) {
                    if (System.currentTimeMillis() - destinationChangeStart >= waypointChangeTimeout) {
                        destinationChangeStart = -1L;
                        sb.append(", 变更目的地失败");
                        Logger2.warn(false, sb.toString(), logContext);
                        reportError(1007, false);
                    }
                }

                if (startPointChangeStart != -1L) {
                    if (System.currentTimeMillis() - startPointChangeStart >= waypointChangeTimeout) {
                        startPointChangeStart = -1L;
                        sb.append(", 变更上车点失败");
                        Logger2.warn(false, sb.toString(), logContext);
                        reportError(1013, false);
                    }
                }
            } catch (Throwable t) {
                Logger2.error(false, "checkWayPointsUpdate" + " 发生异常！！", logContext, t);
            }

        } else {
            sb.append("，途经点信息为空或者不正确，不处理");
            Logger2.warn(false, sb.toString(), logContext);
        }
    }

    public final void setPickUpTimestamp(long timestamp) {
        pickUpTimestamp = timestamp;
    }

    public final void setDropOffTimestamp(long timestamp) {
        this.dropOffTimestamp = timestamp;
    }

    /**
     * Returns the trip start time for queries: the drop-off time if set, else the value stored
     * under this order ID, else routeInfo's own start time. The stored lookup defaults to
     * routeInfo's time, so a missing entry ends the same way as the last fallback.
     */
    private long getStoredRouteTime() {
        if (dropOffTimestamp > 0L) {
            return dropOffTimestamp;
        } else {
            long time = Long.parseLong(String.valueOf(PreferenceStore.get(context, "amap_sctx_config", orderId, Long.valueOf(routeInfo.getRouteStartTime()))));
            if (time > 0L) {
                return time;
            } else {
                return routeInfo.getRouteStartTime();
            }
        }
    }

    /**
     * Persists the trip start on a real state change. An existing stored or drop-off time is
     * reused and 0 becomes the current time, so a new controller for the same order keeps the
     * original start.
     */
    private void saveRouteTime(int state) {
        if (routeInfo.getOrderState() != state) {
            long time = getStoredRouteTime();
            if (time == 0L) {
                time = System.currentTimeMillis();
            }
            routeInfo.setRouteStartTime(time);
            PreferenceStore.put(context, "amap_sctx_config", orderId, Long.valueOf(time));
        }
    }


    /**
     * 获取当前订单状态
     *
     * @return 订单状态, 5 离线状态
     */
    public final int getOrderState() {
        return orderState;
    }

    /**
     * 获取当前上车点
     *
     * @return 上车点
     */
    public final LatLng getStartPosition() {
        return startPosition;
    }

    public final LatLng getEndPosition() {
        return endPosition;
    }

    /**
     * 设置获取轨迹连续失败多少次后进入降级模式，默认是10次。
     *
     * @param times 失败次数
     */
    public final void setRouteTrackRetryLimit(int times) {
        // Negative values become 0, which disables down mode in checkNeedRouteDownMode.
        this.routeTrackRetryLimit = Math.max(0, times);
    }

    /**
     * 设置司机位置超过多长时间不变后，使用降级策略获取司机位置
     *
     * @param timeout 超时时间 单位：秒
     */
    public final void setDriverStillTimeout(int timeout) {
        // Converts seconds to milliseconds with a 30 s floor: 10 becomes 30000 and 60 becomes
        // 60000.
        driverStillTimeout = Math.max(30 * 1000, timeout * 1000);
    }

    /**
     * 设置降级后，获取路线的时间间隔
     *
     * @param delay 单位 秒
     */
    public final void setRouteDownRetryDelay(int delay) {
        // Converts seconds to milliseconds with a 10 s floor: 5 becomes 10000.
        routeDownRetryDelay = Math.max(10 * 1000, delay * 1000);
    }

    /**
     * Runs one poll step on the action thread. In offline state 5, an available callback position
     * is drawn instead of querying; otherwise a track query is sent. The next poll is posted after
     * refreshInterval, so polling ends in states 4 and above unless the offline callback keeps
     * supplying positions.
     */
    private void refreshRouteInfo() {
        try {
            if (orderState == 5) {
                LatLng position = getDriverPosition();
                if (position != null) {
                    Logger2.warn(false, "乘客端处于离线状态， 通过回调获取司机位置！ " + position.toString(), createLogger(false, "refreshRouteInfo", null));
                    routeInfo.clear();
                    routeInfo.setDriverPosition(position);
                    if (routeOverlay != null) {
                        drawRoutes(routeInfo, false, false, null);
                    }
                    sendDelayedMessage(1001, refreshInterval);
                    return;
                }
            }
            requestRouteTrack();
            if (orderState < 4) {
                sendDelayedMessage(1001, refreshInterval);
            }

        } catch (Throwable t) {
            Logger2.error(false, "refreshRouteInfo 发生异常！", createLogger(false, "refreshRouteInfo", null), t);
        }
    }


    /**
     * Each call replaces any queued message with the same code, so a newer request cancels and
     * re-times an older one. After destroy it does nothing.
     */
    private void sendDelayedMessage(int what, long delay, Object data) {
        if (actionHandler == null) {
            return;
        }
        actionHandler.removeMessages(what);
        Message message = actionHandler.obtainMessage();
        message.what = what;
        message.obj = data;
        actionHandler.sendMessageDelayed(message, delay);
    }

    private void sendDelayedMessage(int what, long delay) {
        sendDelayedMessage(what, delay, null);
    }

    /**
     * 上传用户当前定位
     */
    private void uploadPassengerPosition(final String orderID, final AMapLocation location, String action) {
        // Sends the passenger's fix. The user ID is attached only for carpool orders, and the
        // action string marks the pickup-arrival upload apart from the periodic ones.
        LogContext logContext = createLogger(false, "uploadPassengerPosition", null);
        StringBuilder errorDetail = new StringBuilder();
        errorDetail.append("上传用户位置， ");
        if (TextUtils.isEmpty(orderID)) {
            Logger2.warn(false, errorDetail.append("orderID为空！！").toString(), logContext);
            return;
        }

        if (location == null) {
            Logger2.warn(false, errorDetail.append("没有获取到位置").toString(), logContext);
            return;

        }

        String userId = null;
        if (orderType == 1 && userInfo != null) {
            userId = userInfo.getUserId();
        }
        if (netClient != null) {
            netClient.uploadPosition(orderID, userId, location, action);
        }
    }

    /**
     * Compares the requested values in orderInfo with the confirmed ones and uploads only what
     * differs. Waypoints are sent when the pending list differs or was cleared. Start and end are
     * sent together when either differs, with a null request falling back to the confirmed point.
     * A requested point stays in orderInfo, so it is sent again on later uploads until a response
     * confirms it.
     */
    private synchronized void uploadWayPoints() {

        try {
            if (netClient != null) {
                if (!TextUtils.isEmpty(orderId)) {
                    if (orderInfo == null) {
                        return;
                    }
                    WayPointsUploadData waypointData = new WayPointsUploadData();
                    WayPointsUploadRequest uploadWayPoints = null;
                    //更新途经点信息
                    List<LatLng> currentWayPoints = orderInfo.getWayPoints();
                    boolean wayPointsUpdate = false;
                    if (pendingWayPoints == null) {
                        if (currentWayPoints.size() > 0) {
                            currentWayPoints.clear();
                            wayPointsUpdate = true;
                        }
                    } else {
                        if (!RouteUtils.isSamePoints(currentWayPoints, pendingWayPoints)) {
                            orderInfo.setWayPoints(pendingWayPoints);
                            wayPointsUpdate = true;
                        }
                    }
                    if (wayPointsUpdate) {
                        reportError(1004, false);
                        waypointData.wayPoints = orderInfo.getWayPoints();
                        waypointChangeStart = System.currentTimeMillis();
                    }
                    //更新起点信息
                    LatLng startPoint = orderInfo.getStartPosition();
                    boolean posChange = false;
                    if (startPoint == null) {
                        startPoint = startPosition;
                    } else {
                        if (!startPoint.equals(startPosition)) {
                            startPointChangeStart = System.currentTimeMillis();
                            posChange = true;
                            reportError(1011, false);
                        }
                    }

                    //更新终点信息
                    boolean destChange = false;
                    LatLng endPoint = orderInfo.getEndPosition();
                    if (endPoint == null) {
                        endPoint = endPosition;
                        destChange = false;
                    } else {
                        if (!endPoint.equals(endPosition)) {
                            destinationChangeStart = System.currentTimeMillis();
                            destChange = true;
                            reportError(1005, false);
                        }
                    }

                    if (posChange || destChange) {
                        List<LatLng> posList = new ArrayList<>();
                        posList.add(startPoint);
                        posList.add(endPoint);
                        waypointData.endPoints = posList;
                    }

                    if (!wayPointsUpdate && !posChange && !destChange) {
                        Logger2.warn(false, "起终点和途径点均未改变，不执行上传！", createLogger(false, "uploadWayPoints", null));
                        return;
                    } else {
                        waypointData.orderId = orderId;
                        waypointData.type = 0;
                        uploadWayPoints = new WayPointsUploadRequest(waypointData);
                        netClient.uploadWayPoints(uploadWayPoints);
                    }
                    // After an upload, a poll runs at once and polling stays at 3000 ms until a
                    // route update arrives.
                    refreshInterval = minRefreshInterval;
                    refreshPending = true;
                    scheduleRouteRefresh();
                }
            }
        } catch (Throwable t) {
            Logger2.error(false, "uploadWayPoints 发生异常！", createLogger(false, "uploadWayPoints", null), t);
        }
    }

    /**
     * Looks up the standard text for the code and reports it.
     */
    private void reportError(int errorCode, boolean isSelectInterface) {
        reportErrorDetail(errorCode, SCTXConfig.getErrorDetail(errorCode), isSelectInterface);
    }

    /**
     * Every code goes to StatisticReporter with the last usable location, then to either the
     * selection callback or the main callback; exceptions from callbacks are logged.
     */
    private void reportErrorDetail(int errorCode, String errorDetail, boolean isSelectInterface) {
        try {
            StatisticReporter.reportError(context, orderId, orderType, orderState, errorCode, errorDetail, lastValidLocation);
            if (isSelectInterface) {
                if (selectRouteCallback != null) {
                    selectRouteCallback.onError(errorCode, errorDetail);
                }
            } else {
                if (routeCallback != null) {
                    routeCallback.onError(errorCode, errorDetail);
                }
            }

        } catch (Throwable t) {
            Logger2.error(false, "onError 发生异常！", createLogger(false, "onError", null), t);
        }
    }

    /**
     * Sends the pending poll at once if scheduleRouteRequest left one and an order state is set;
     * the flag clears only when the poll is sent.
     */
    private void retryRouteRequest() {
        if (!pushPending) return;
        if (orderState > 0) {
            sendDelayedMessage(1001, 0);
            pushPending = false;
        }
    }

    /**
     * Marks a poll pending and requests it in 200 ms, replacing the regular timer;
     * retryRouteRequest can pull it forward.
     */
    private void scheduleRouteRequest() {
        pushPending = true;
        sendDelayedMessage(1001, 200);
    }

    /**
     * When a driver position is pushed and a route with points is already known, the next poll
     * moves to 30 s from now and replaces the shorter timer. Otherwise regular polling continues
     * so the route can still be fetched.
     */
    private void onPushDriverPosition() {
        LogContext logContext = createLogger(false, "onPushDriverPosition", null);

        if (routeRequestSucceeded) {
            if (routeInfo != null && routeInfo.getPoints() != null && routeInfo.getPoints().size() > 0) {
                if (Logger2.debugEnabled) {
                    Logger2.debug(false, "onPushEvent push 下发了司机位置，清除本地轮询请求", logContext);
                }
                sendDelayedMessage(1001, 30000L);
                return;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("收到司机位置更新push，但是不移除本地轮询请求，原因为:");
        if (!routeRequestSucceeded) {
            sb.append("isRouteRequestSuccessed 为false");
        } else {
            sb.append("没有路线点！");
        }

        Logger2.warn(false, sb.toString(), logContext);

    }

    /**
     * Forces routeRequestSucceeded back to false and asks for a poll in 200 ms, so pushes stop
     * postponing polling until a route arrives again.
     */
    private void resetRouteRequestFlag() {
        routeRequestSucceeded = false;
        sendDelayedMessage(1001, 200);
    }

    /**
     * Shows server-planned route alternatives in the selection view and passes them to the
     * selection callback.
     */
    final void processSelectResult(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        bundle.setClassLoader(SelectRouteQueryData.class.getClassLoader());
        SelectRouteQueryResult result = bundle.getParcelable("p_result");
        SelectRouteQueryData data = result.data;
        int errorCode = result.errorCode;
        if (data != null) {
            List<RouteItem> items = data.routeItems;
            if (items != null) {
                if (selectRouteInfo != null) {
                    // In-trip results keep the driver marker; any other state is shown as pre-trip
                    // (state 1) without a driver.
                    if (3 == orderState) {
                        selectRouteInfo.setOrderState(orderState);
                        selectRouteInfo.setRouteItems(items);
                        selectRouteInfo.setDriverPosition(driverPosition);
                    } else {
                        selectRouteInfo.setOrderState(1);
                        selectRouteInfo.setRouteItems(items);
                        selectRouteInfo.setDriverPosition((LatLng) null);//清掉司机点
                    }

                }
                if (selectRouteOverlay != null) {
                    // The overlay mode is chosen from routeInfo's state; pre-trip mode also draws
                    // the order's waypoints.
                    if (3 == routeInfo.getOrderState()) {
                        selectRouteOverlay.setPreTripMode(false);
                        selectRouteOverlay.setEndPosition(endPosition);
                        selectRouteOverlay.updateRoute(selectRouteInfo, true);
                    } else {
                        selectRouteOverlay.setPreTripMode(true);
                        selectRouteOverlay.setWayPoints(wayPoints);
                        selectRouteOverlay.updateRoutes(selectRouteInfo, true, true);
                    }

                }
                List<NaviPathInfo> naviPathInfos = RouteUtils.toNaviPathInfoList(items);
                if (selectRouteCallback != null) {
                    try {
                        selectRouteCallback.onSelectRoute(naviPathInfos);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
                // Only a non-empty result restarts the 6000 ms throttle in refreshSelectRoute.
                if (naviPathInfos != null && naviPathInfos.size() > 0) {
                    lastSelectRouteTime = System.currentTimeMillis();
                }

            }
        }
        // Codes 0 and 10000 both count as success; any other code is reported to the selection
        // callback as 3002.
        if (errorCode != 0 && errorCode != 10000) {
            Logger2.warn(false, "乘客端，拉取算路失败！errorCode:" + 3002, createLogger(false, "processSelectResult", null));
            if (selectRouteCallback != null) {
                reportError(3002, true);
            }
        }
    }

    /**
     * A reply arrived, so the pending 1012 timeout, which would report 3022, is cancelled first.
     * Codes 3005 or 3006 tagged with a known order state different from the local one are only
     * logged; all other replies go to the selection callback.
     */
    final void processDriverSelectResult(Bundle bundle) {
        if (actionHandler != null) {
            actionHandler.removeMessages(1012);
        }
        LogContext logContext = createLogger(false, "processDriverSelectResult", null);
        StringBuilder sb = new StringBuilder();
        sb.append("处理选路后的司机端反馈信息，");
        if (bundle == null) {
            Logger2.warn(false, sb.append(", bundle 为null，不处理！！！").toString(), logContext);
            return;
        }
        bundle.setClassLoader(RouteSelectPushResult.class.getClassLoader());
        RouteSelectPushResult result = bundle.getParcelable("p_result");
        if (result != null) {

            if ((result.getErrorCode() == 3005 || result.getErrorCode() == 3006) && result.getOrderState() != -1 && result.getOrderState() != orderState) {
                Logger2.info(false, sb.append(", 收到司机端反馈的选路结果，errorCode:" + result.getErrorCode() + ", detail:" + result.getErrorDetail() + "，但和乘客端订单状态不一致！！！").toString(), logContext);
            } else {
                Logger2.info(false, sb.append(", 收到司机端反馈的选路结果，errorCode:" + result.getErrorCode() + ", detail:" + result.getErrorDetail()).toString(), logContext);
                reportErrorDetail(result.getErrorCode(), result.getErrorDetail(), true);
            }

        } else {
            Logger2.warn(false, sb.append(", 收到司机端反馈的选路结果，内容为空！！！").toString(), logContext);
        }

    }

    /**
     * The result of pushMessage goes through the same handling as a route upload.
     */
    private void processPushExchangeResult(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        try {
            bundle.setClassLoader(PushExchangeResult.class.getClassLoader());
            PushExchangeResult result = bundle.getParcelable("p_result");
            int errorCode = result.errorCode;
            String detail = result.errorDetail;

            processUploadRouteResult(errorCode, detail);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Codes 0 and 10000 mean success. Success or failure is reported to the selection callback as
     * 3003 or 3004.
     */
    private void processUploadRouteResult(int errorCode, String detail) {
        LogContext logContext = createLogger(false, "processUploadRouteToDriverResult", null);
        StringBuilder sb = new StringBuilder();
        sb.append("处理选路发送结果，  errorCode：" + errorCode + ", message:" + detail);
        boolean success = true;
        if (Logger2.debugEnabled) {
            sb.append(", errorCode" + errorCode + ", message:" + detail);
        }
        if (errorCode != 0 && errorCode != 10000) {
            sb.append(", 推送选择路线到司机端失败！错误码：" + errorCode);
            success = false;
            Logger2.warn(false, sb.toString(), logContext);
        } else {
            sb.append(", 推送选择路线到司机端成功");
            Logger2.info(false, sb.toString(), logContext);
            success = true;
        }
        int reportErrorCode = success ? 3003 : 3004;
        // The first successful upload before boarding, and the first successful self-selected
        // upload during the trip, each send one push telling the driver to refresh. When that
        // push's own result comes back through processPushExchangeResult the flag is already set,
        // so no second push follows. The in-trip case also arms a 1012 timeout that
        // selectRouteUploadDelay controls.
        if (orderState <= 2 && success && !preTripRouteUploaded) {
            preTripRouteUploaded = true;
            sb.append(", 行前，上传路线给司机端，成功后，发送push消息，通知司机端更新路线");
            Logger2.info(false, sb.toString(), logContext);
            sendDelayedMessage(1008, 0, "");
        }
        if (orderState == 3 && passengerSelfSelectRoute && success && !selfSelectRouteUploaded) {
            selfSelectRouteUploaded = true;
            sb.append(", 行程中乘客端自主选路，上传路线给司机端，成功后，发送push消息，通知司机端更新路线");
            Logger2.info(false, sb.toString(), logContext);
            sendDelayedMessage(1008, 0, "");
            actionHandler.sendEmptyMessageDelayed(1012, selectRouteUploadDelay);
        }
        reportError(reportErrorCode, true);
    }

    public final void setSelectMap(AMap map) {
        this.selectMap = map;
        changeSelectMap(map);
    }

    public final void setSelfSelectRoute(boolean selfSelect) {
        passengerSelfSelectRoute = selfSelect;
    }

    /**
     * Clamps to 3000–20000 ms: 1000 becomes 3000, 25000 becomes 20000, and 8000 is kept.
     */
    public final void setSelectRouteUploadDelay(long delay) {
        if (delay < 3000 || delay > 20000) {
            if (delay < 3000) {
                selectRouteUploadDelay = 3000;
            } else {
                if (delay > 20000) {
                    selectRouteUploadDelay = 20000;
                }
            }
        } else {
            this.selectRouteUploadDelay = delay;
        }

    }

    /**
     * 选路页面与主界面使用同一个map时，显示或隐藏选路路线
     *
     * @param state true 显示，false 隐藏
     */
    private void setSelectOverlayVisible(boolean state) {
        // Only when both views share a map is the selection overlay shown or hidden here, so it
        // does not sit over the main route.
        if (sameMapAsSelect) {
            if (selectRouteOverlay != null) {
                if (state) {
                    selectRouteOverlay.show();
                } else {
                    selectRouteOverlay.hide();
                }
            }
        }
    }

    /**
     * 检查选路页面的map是否与主界面使用的map相同
     *
     * @param newMap 选路页面的map引用
     */
    private void changeSelectMap(AMap newMap) {
        // Maps are compared only while the main overlay exists, which implies map is non-null;
        // otherwise they count as different.
        LogContext context = createLogger(false, "changeSelectMap", null);
        sameMapAsSelect = false;
        if (routeOverlay != null && newMap != null) {
            if (map.equals(newMap)) {
                sameMapAsSelect = true;
            }
        }

        if (sameMapAsSelect) {
            Logger2.info(false, "与选路页面使用同一个map", context);
        } else {
            Logger2.info(false, "与选路页面使用不同的map", context);
        }
    }

    public final void setSelectRouteCallback(PassengerSelectRouteManager.PassengerRouteSelectCallback selectRouteCallback) {
        this.selectRouteCallback = selectRouteCallback;
    }

    /**
     * 开始选路
     */
    public final void startPassengerSelectRoute() {
        // Ignored while already selecting. lastSelectRouteTime is zeroed so the 6000 ms throttle
        // lets the first refresh through.
        LogContext logContext = createLogger(true, "startPassengerSelectRoute", null);
        StringBuffer sb = new StringBuffer();
        sb.append("调用开始选路接口");
        if (selectRouteState == 1) {
            Logger2.warn(false, sb.append(", 已经在选路状态了，不需要处理！！").toString(), logContext);
            return;
        }
        Logger2.info(false, sb.toString(), logContext);
        selectRouteState = 1;
        setSelectOverlayVisible(true);

        //重置刷新时间，便于第一次能够触发刷新
        lastSelectRouteTime = 0;
        prepareSelectOverlay();
        refreshSelectRoute();
    }

    /**
     * Without a selection map nothing is built. Options are cloned afresh from the main options
     * with the stored selection margins. The overlay is created only if none exists, and
     * stopPassengerSelectRoute destroys it, so each session normally builds a new one.
     */
    private void prepareSelectOverlay() {
        if (selectMap == null) return;
        if (overlayOptions != null) {
            if (selectOverlayOptions != null) {
                selectOverlayOptions.recycle();
                selectOverlayOptions = null;
            }
            if (selectOverlayOptions == null) {
                selectOverlayOptions = overlayOptions.clone();
                selectOverlayOptions.margin(selectMarginLeft, selectMarginTop, selectMarginRight, selectMarginBottom);
            }

        }
        if (selectRouteOverlay == null) {
            selectRouteOverlay = new RouteOverlayManager(context, selectMap, selectOverlayOptions, startPosition, endPosition, overlayRouteListener);
            selectRouteOverlay.initSelectMode();
        }
    }

    /**
     * 刷新备选路线
     */
    public final void refreshSelectRoute() {
        // Allows one refresh per 6000 ms after the last shown result; a call 4 s after one reports
        // 3011. Before boarding (states 0–2) routes are planned from pickup to destination. In
        // state 3, self-selection plans from the driver's position, but not while waypoints exist
        // (3024). Otherwise the driver's routes are fetched by a poll and cached alternatives are
        // shown at once.
        LogContext logContext = createLogger(true, "refreshSelectRoute ", null);
        StringBuilder sb = new StringBuilder();
        sb.append("调用刷新备选路线接口");
        if (System.currentTimeMillis() - lastSelectRouteTime < 6000) {
            Logger2.warn(false, sb.append(", 刷新路线过于频繁!不执行刷新!!!").toString(), logContext);
            if (selectRouteCallback != null) {
                reportError(3011, true);
            }
            return;
        }
        int curState = this.orderState;
        if (curState >= 0 && curState <= 2) {
            Logger2.info(false, sb.append("，行前，请求算路").toString(), logContext);
            sendDelayedMessage(1007, 0L, curState);
        } else if (curState == 3) {
            if (passengerSelfSelectRoute) {
                if (this.wayPoints != null && this.wayPoints.size() > 0) {
                    reportError(3024, true);
                    return;
                } else {
                    requestDriverRouteWithState(logContext, sb, curState);
                }

            } else {
                requestDriverRoute(logContext, sb);
            }

        } else {
            Logger2.warn(false, sb.append("订单状态为：" + curState + ", 不执行操作!!").toString(), logContext);
        }
    }

    private void requestDriverRouteWithState(LogContext logContext, StringBuilder sb, int curState) {
        sb.append("，行中，拉取司机端路线");
        Logger2.info(false, sb.toString(), logContext);
        sendDelayedMessage(1007, 0L, curState);
    }

    private void requestDriverRoute(LogContext logContext, StringBuilder sb) {
        sb.append("，行中，拉取司机端路线");
        Logger2.info(false, sb.toString(), logContext);
        scheduleRouteRefresh();
        if ((selectRouteInfo != null) && (selectRouteInfo.getRouteItems() != null)) {
            List<NaviPathInfo> naviPathInfos = RouteUtils.toNaviPathInfos(selectRouteInfo.getRouteItems(), selectRouteInfo.getSelectInfo());
            try {
                if (selectRouteCallback != null) {
                    selectRouteCallback.onSelectRoute(naviPathInfos);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            if (selectRouteOverlay != null) {
                selectRouteOverlay.setPreTripMode(false);
                selectRouteOverlay.setEndPosition(endPosition);
                selectRouteOverlay.updateRoute(selectRouteInfo, true);
                lastSelectRouteTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Ignored unless selection mode is active. In state 3, choosing the current route, or any
     * route when only one exists, reports 3007 without contacting the driver. Before boarding the
     * choice is uploaded (1009). During the trip it is uploaded (1011) when the passenger selects
     * alone, and otherwise pushed straight to the driver (1008).
     */
    public final void selectRoute(String routeId) {
        LogContext logContext = createLogger(true, "selectRoute ", null);
        StringBuilder sb = new StringBuilder();
        sb.append("调用选择行驶路线接口");
        if (selectRouteState == 1) {
            if (TextUtils.isEmpty(routeId)) {
                Logger2.warn(false, sb.append("， 路线ID为空，不执行！！！").toString(), logContext);
                return;
            }

            if (orderState == 3) {
                boolean isEqual = TextUtils.equals(selectedRouteId, routeId);
                if (selectRouteInfo != null && (selectRouteInfo.getRouteItems() == null || selectRouteInfo.getRouteItems().size() == 1)) {
                    isEqual = true;
                }
                if (isEqual) {
                    reportError(3007, true);
                    Logger2.info(false, sb.append(", 行中，选择路线成功。自主选路 ？" + passengerSelfSelectRoute).toString(), logContext);
                    return;
                }

            } else {
                if (TextUtils.equals(selectedRouteId, routeId)) {
                    Logger2.warn(false, sb.append(", 选择的路线与当前相同，不处理！").toString(), logContext);
                    return;
                }
            }

            StatisticReporter.reportSelectRoute(context, orderId, orderState, passengerPosition, routeId);

            if (orderState == 1 || orderState == 2) {
                preTripRouteUploaded = false;
                Logger2.info(false, sb.append("行前选择路线，上传路线，routeId：" + routeId).toString(), logContext);
                sendDelayedMessage(1009, 0L, routeId);
            } else if (orderState == 3) {
                Logger2.info(false, sb.append("行中选择路线，推送消息给司机端， routeId：" + routeId + ";乘客端自主选路 " + passengerSelfSelectRoute).toString(), logContext);
                if (passengerSelfSelectRoute) {
                    selfSelectRouteUploaded = false;
                    sendDelayedMessage(1011, 0L, routeId);
                } else {
                    sendDelayedMessage(1008, 0L, routeId);
                }

            } else {
                Logger2.warn(false, sb.append(", 选择路线时，订单状态不对！mOrderState" + orderState).toString(), logContext);
            }
        }
    }

    /**
     * Only during selection. The ID is kept so updateSelectRoute can reapply it after redraws.
     */
    public final void setFocusRoute(String routeId) {
        if (selectRouteState == 1) {
            Logger2.info(false, "切换路线：", createLogger(true, "setRouteFocus ", null));
            focusRouteId = routeId;
            if (selectRouteOverlay != null) {
                selectRouteOverlay.setFocusRoute(routeId);
            }
        }
    }

    /**
     * 停止选路
     */
    public final void stopPassengerSelectRoute() {
        // The stopped state is -1 rather than 1, so a new session can start. The overlay is
        // destroyed, not just hidden.
        if (selectRouteState == 1) {
            Logger2.info(false, "停止选路", createLogger(true, "stopPassengerSelectRoute ", null));
            setSelectOverlayVisible(false);
            selectRouteState = -1;
            focusRouteId = onlyRouteId;

            removeSelectOverlay();
        }
    }

    public final void removeSelectOverlay() {
        if (selectRouteOverlay != null) {
            selectRouteOverlay.destroy();
            selectRouteOverlay = null;
        }
    }

    public final void setSelectOverlayPadding(int left, int top, int right, int bottom) {
        selectMarginLeft = left;
        selectMarginTop = top;
        selectMarginRight = right;
        selectMarginBottom = bottom;
        if (selectOverlayOptions != null) {
            selectOverlayOptions.margin(left, top, right, bottom);
        }
        if (selectRouteOverlay != null) {
            selectRouteOverlay.setMargin(left, top, right, bottom);
        }
    }


    public final void setDrawPassedTraceSelect(boolean isDraw) {
        try {
            if (selectRouteOverlay != null) {
                selectRouteOverlay.drawPassedTrace(isDraw);
            }
            if (selectOverlayOptions != null) {
                selectOverlayOptions.drawPassedTrace(isDraw);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void clearSelectOverlay() {
        if (selectRouteOverlay != null) {
            selectRouteOverlay.clear();
        }
    }

    /**
     * In-trip self-selection plans from the driver's position and sends no start POI; otherwise
     * planning starts at the pickup with its POI ID. RouteConfig booleans are sent as 1 or 0, and
     * the business-scene flag as 2 or 0.
     */
    private void requestSelectRoute() {
        if (netClient != null) {
            SelectRouteQueryRequest request = null;
            if (orderState == 3 && passengerSelfSelectRoute) {
                request = new SelectRouteQueryRequest(driverPosition, endPosition);
            } else {
                request = new SelectRouteQueryRequest(startPosition, endPosition);
                request.setStartPoiId(startPoiId);
            }
            request.setEndPoiId(endPoiId);
            request.setOrderId(orderId);
            request.setCarInfo(carInfo);
            request.setWayPoints(wayPoints);
            request.setDisableFerry(routeConfig.isDisableFerry() ? 1 : 0);
            request.setRouteUserType(routeConfig.getRouteUserType());
            request.setDisableEndDispatch(routeConfig.isDisableEndDispatch() ? 1 : 0);
            request.setBizScene(routeConfig.isEnableBizScene() ? 2 : 0);
            netClient.querySelectRoutes(request);
        }

    }

    /**
     * Each push carries a fresh random UUID and a flag telling the driver whether the passenger
     * chose the route alone during the trip.
     */
    private void uploadPushMessage(String routeId) {
        if (netClient != null) {
            Bundle extras = new Bundle();
            extras.putBoolean("selectRouteOnBoardByPassengerSelf", orderState == 3 && passengerSelfSelectRoute);
            String message = PushExchangeBuilder.build(routeId, UUID.randomUUID().toString(), "select route", passengerPosition, orderState, extras);
            Logger2.info(false, "推送选中路线：" + routeId, createLogger(false, "uploadPushMessage ", null));
            netClient.pushMessage(message);
        }
    }

    /**
     * Uploads the chosen route ID with the current order state; the result returns through
     * processSelectRouteUploadResult.
     */
    private void uploadSelectedRoute(String routeId) {
        if (netClient != null) {
            SelectRouteUploadRequest uploadRequest = new SelectRouteUploadRequest();
            uploadRequest.setOrderId(orderId);
            uploadRequest.setRouteId(routeId);
            Logger2.info(false, "上传选中路线, routeId:" + routeId + ", orderState:" + orderState, createLogger(false, "uploadSelectRoad ", null));
            uploadRequest.setOrderState(orderState);
            netClient.uploadSelectedRoute(uploadRequest);
        }
    }

    private void processSelectRouteUploadResult(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        bundle.setClassLoader(SelectRouteUploadResult.class.getClassLoader());
        SelectRouteUploadResult result = bundle.getParcelable("p_result");
        if (result == null) {
            return;
        }
        int errorCode = result.errorCode;
        String detail = result.errorDetail;
        processUploadRouteResult(errorCode, detail);
    }

    /**
     * Alerts are dropped when no route callback is registered, so they do not reach statistics
     * either.
     */
    private void processAlertResult(Bundle bundle) {
        if (routeCallback == null) {
            return;
        }
        if (bundle == null) {
            return;
        }
        bundle.setClassLoader(PushAlertResult.class.getClassLoader());
        PushAlertResult result = bundle.getParcelable("p_result");
        reportErrorDetail(result.getErrorCode(), result.getErrorDetail(), false);
    }

    /**
     * Attaches the order ID and state only once an order ID exists; it returns null on failure,
     * and callers pass that straight to Logger2.
     */
    private LogContext createLogger(boolean needOrderContext, String label, String method) {
        try {
            LogOrderContext orderContext = TextUtils.isEmpty(orderId) ? null : new LogOrderContext(orderId, orderState);
            LogEntry entry = new LogEntry(needOrderContext, "PassengerRouteController", label);
            if (!TextUtils.isEmpty(method)) {
                entry.setDetail(method);
            }
            return LogContext.create(orderContext, entry);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * 设置途经点标签的变化回调
     *
     * @param listener 途经点信息变化回调
     */
    public final void setWaypointInfoChangeListener(PassengerRouteManager.PassengerWaypointInfoChangeListener listener) {
        this.waypointInfoChangeListener = listener;
    }

    /**
     * Runs on the result thread and receives the net client's messages. Codes 1000–1005 steer
     * polling and pass on driver and alert replies, codes 2000–2005 carry parsed responses in the
     * bundle, and other codes are ignored. These codes are separate from ActionMessageHandler's
     * even where numbers repeat.
     */
    private final class RouteMessageHandler extends Handler {
        RouteMessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    retryRouteRequest();
                    break;
                case 1001:
                    scheduleRouteRequest();
                    break;
                case 1002:
                    onPushDriverPosition();
                    break;
                case 1003:
                    processDriverSelectResult(msg.getData());
                    break;
                case 1004:
                    resetRouteRequestFlag();
                    break;
                case 1005:
                    processAlertResult(msg.getData());
                    break;
                default:
                    switch (msg.what) {
                        case 2000:
                            processRouteResult(msg.getData());
                            break;
                        case 2001:
                            processWalkRouteResult(msg.getData());
                            break;
                        case 2002:
                            processSelectResult(msg.getData());
                            break;
                        case 2003:
                            processSelectRouteUploadResult(msg.getData());
                            break;
                        case 2004:
                            processPushExchangeResult(msg.getData());
                            break;
                        case 2005:
                            drawDriveRoute(msg.getData());
                            break;
                        default:
                            return;
                    }
            }

        }
    }

    /**
     * Catches anything that escapes the looper, so the thread ends quietly instead of taking down
     * the process.
     */
    private final class ResultThread extends HandlerThread {
        ResultThread(String name) {
            super(name);
        }

        @Override
        public final void run() {
            try {
                super.run();
            } catch (Throwable t) {
                t.printStackTrace();
            }

        }
    }

    /**
     * Runs on the action thread and performs outgoing work, with each code matching a
     * sendDelayedMessage call. Codes 1009 and 1011 both upload the selected route; they differ
     * only in which upload flag selectRoute reset.
     */
    private final class ActionMessageHandler extends Handler {
        ActionMessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    refreshRouteInfo();
                    break;
                case 1003:
                    uploadWayPoints();
                    break;
                case 1005:
                    requestWalkRoute();
                    break;
                case 1006:
                    uploadPassengerPosition(orderId, (AMapLocation) msg.obj, null);
                    break;
                case 1007:
                    requestSelectRoute();
                    break;
                case 1008:
                    uploadPushMessage((String) msg.obj);
                    break;
                case 1009:
                case 1011:
                    uploadSelectedRoute((String) msg.obj);
                    break;
                case 1010:
                    requestDownModeRoute();
                    break;
                case 1012:
                    reportError(3022, true);
                    break;
                case 1013:
                    uploadPassengerPosition(orderId, (AMapLocation) msg.obj, "positionForPickUpST");
                    break;
                default:
                    break;
            }

        }

    }

    /**
     * onLooperPrepared runs on the new thread before any message, so logging and the app context
     * holder are set up before the first action.
     */
    private final class ActionThread extends HandlerThread {
        ActionThread(String name) {
            super(name);
        }

        @Override
        protected final void onLooperPrepared() {
            try {
                super.onLooperPrepared();
                Logger2.init(context);
                AppContextHolder.init(context);
                Logger2.info(false, "乘客端内部线程初始化", createLogger(false, "onLooperPrepared ", null));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        @Override
        public final void run() {
            try {
                super.run();
            } catch (Throwable t) {
                t.printStackTrace();
            }

        }
    }

    /**
     * Supplies one reused SCTXInfoWindow filled from routeInfo. Estimated time is divided by 60
     * and truncated, so 150 becomes 2. getInfoContents returns null because getInfoWindow provides
     * the whole view.
     */
    private final class RouteInfoWindowAdapter implements AMap.ImageInfoWindowAdapter {
        @Override
        public final View getInfoWindow(Marker marker) {
            if (infoWindow == null) {
                infoWindow = new SCTXInfoWindow(context);
            }
            if (routeInfo != null) {
                infoWindow.updateInfo(routeInfo.getDistance(), (long) (routeInfo.getEstimatedTime() / 60D), 0.0F);
            }
            return infoWindow;
        }

        @Override
        public final View getInfoContents(Marker marker) {
            return null;
        }

        @Override
        public final long getInfoWindowUpdateTime() {
            return 0L;
        }
    }

    /**
     * Called by the selection overlay when the user focuses a route; it stores the ID for
     * updateSelectRoute and forwards the item.
     */
    private final class RouteFocusListener implements RouteFocusCallback {

        @Override
        public final void onRouteFocused(RouteItem item) {
            if (item != null) {
                focusRouteId = item.getRouteId();
                if (selectRouteCallback != null) {
                    selectRouteCallback.onFocusRoute(item);
                }
            }
        }
    }

}
