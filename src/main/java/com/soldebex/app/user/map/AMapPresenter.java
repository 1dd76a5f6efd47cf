package com.soldebex.app.user.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.pickupspot.RecommendSpotInfo;
import com.amap.pickupspot.RecommendSpotManager;
import com.amap.pickupspot.RecommendSpotOptions;
import com.moudle.amap.R;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.map.moudle.CxRouteInfo;
import com.soldebex.app.user.map.moudle.CxRoutePoint;
import com.soldebex.app.user.map.moudle.Gps;
import com.soldebex.app.user.map.moudle.LocationBean;
import com.soldebex.app.user.map.util.CoordUtil;
import com.soldebex.app.user.map.util.ILog;
import com.soldebex.app.user.map.util.InverseLatlngUtil;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The map of a screen: it drives the map view through the screen's lifecycle, hands on the
 * location fixes and camera moves, draws markers, areas and routes, reverse geocodes points, and
 * runs the recommended pick-up spots, the nearby cars and the route of the running order.
 */
public class AMapPresenter implements LifecycleEventObserver {

    /** The screen the map belongs to. */
    public interface Callback {
        void changeEndError(int code, String message);

        void onMapLoaded();

        LifecycleOwner getLifecycleOwner();

        void getLocation(LocationBean locationBean);

        Bundle gainBundle();

        boolean needNearCar();

        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    /** Told of a click on a marker of the map. */
    public interface MarkCallback {
        void onMarkerClick(Marker marker);
    }

    /** The screen that shows the route of the running order. */
    public interface CXCallBack {
        /** The length (metres) and time (seconds) left on the route. */
        void updateInfoWindow(float path, long time);

        int gainBottomMargin();

        int gainTopMargin();

        int gainLeftMargin();

        int gainRightMargin();
    }

    /** The names and points of a route's two ends. */
    public interface RouteOverlayCallback {
        void gainRouteValue(String start, LatLng startLatLng, String end, LatLng endLatLng);
    }

    /** Order states of the route (Travel2_3Prensenter.gainCxStateByOrderState). */
    private static final int CX_PICKING_UP = 1;
    private static final int CX_WAITING = 2;
    private static final int CX_IN_TRIP = 3;
    private static final int CX_FINISHED = 4;
    private static final String CX_START = "TravelActivity2_3_start";
    private static final String CX_END = "TravelActivity2_3_end";
    private static final int SEARCH_SUCCESS = 1000;
    /**
     * The street-level zoom used by toPosition and moveLocation.
     */
    private static final float LOCATE_ZOOM = 17f;

    private final Context context;
    private final TextureMapView mapView;
    private final AMap aMap;
    private final Lifecycle lifecycle;
    private final boolean needLocation;
    private final Callback callback;
    private final MarkCallback markCallback;
    private boolean showDriverMarker;
    private boolean destroyed;

    private final InverseLatlngUtil inverseLatlngUtil;
    private LocationBean lastLocation;
    /**
     * Kept so onDestroy can remove it.
     */
    private Observer<LocationBean> locationObserver;

    /** The markers added through this presenter, each with its tag. */
    private final List<Map.Entry<String, Marker>> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    /**
     * Kept outside markers, so clearMap and checkAndRemoveMarker leave it in place.
     */
    private Marker currentLocationMarker;
    private View centerMarker;
    private View centerHintView;

    private RecommendSpotManager recommendSpotManager;
    private RecommendSpotInfo mRecommendSpotInfo;
    private RegeocodeAddress mRegeocodeAddress;

    private CXCallBack cxCallBack;
    private AMap.InfoWindowAdapter cxInfoWindowAdapter;
    /**
     * -1 draws the route with the texture instead of a colour.
     */
    private int cxRouteColor = -1;
    private String cxOrderId;
    private LatLng cxStart;
    private LatLng cxEnd;
    private List<LatLng> cxWayPoints;
    /**
     * -1 until the first setCxOrderState.
     */
    private int cxState = -1;
    private Marker cxInfoMarker;
    private RouteSearch routeSearch;

    public AMapPresenter(TextureMapView mapView, Lifecycle lifecycle, boolean needLocation, Callback callback,
                         MarkCallback markCallback) {
        this(mapView.getContext(), mapView, lifecycle, needLocation, callback, markCallback, true);
    }

    public AMapPresenter(Context context, TextureMapView mapView, Lifecycle lifecycle, boolean needLocation,
                         Callback callback, MarkCallback markCallback) {
        this(context, mapView, lifecycle, needLocation, callback, markCallback, true);
    }

    /**
     * @param needLocation whether the screen gets the location fixes (Callback.getLocation)
     * @param showDriverMarker whether the marker of the order's route shows at first
     */
    public AMapPresenter(Context context, TextureMapView mapView, Lifecycle lifecycle, boolean needLocation,
                         Callback callback, MarkCallback markCallback, boolean showDriverMarker) {
        this.context = context;
        this.mapView = mapView;
        this.aMap = mapView.getMap();
        this.lifecycle = lifecycle;
        this.needLocation = needLocation;
        this.callback = callback;
        this.markCallback = markCallback;
        this.showDriverMarker = showDriverMarker;
        this.inverseLatlngUtil = new InverseLatlngUtil(context);
        initMap();
        // Registered last. If the lifecycle is already past CREATED, addObserver calls
        // onStateChanged at once, so the map and all fields must be ready by then.
        lifecycle.addObserver(this);
    }

    private void initMap() {
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        // The logo is moved out of the visible area.
        uiSettings.setLogoBottomMargin(-100);
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                if (callback != null) {
                    callback.onMapLoaded();
                }
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
                if (callback != null) {
                    callback.onCameraChange(position);
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                if (callback != null) {
                    callback.onCameraChangeFinish(position);
                }
            }
        });
        if (markCallback != null) {
            aMap.addOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    markCallback.onMarkerClick(marker);
                    // Returning true marks the click as handled, so the map does not run its own
                    // marker click handling on top of the callback.
                    return true;
                }
            });
        }
    }

    /** The map view follows the screen: created, resumed, paused and destroyed with it. */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                // The map view is created from the screen's bundle, or from null when there is no
                // callback.
                mapView.onCreate(callback != null ? callback.gainBundle() : null);
                if (needLocation && callback != null) {
                    locationObserver = new Observer<LocationBean>() {
                        @Override
                        public void onChanged(LocationBean locationBean) {
                            lastLocation = locationBean;
                            callback.getLocation(locationBean);
                        }
                    };
                    // Observed with the screen's lifecycle owner, not with lifecycle. The observer
                    // is also removed explicitly in onDestroy.
                    LocationViewModel.getsInstance().getLocationData().observe(callback.getLifecycleOwner(), locationObserver);
                }
                break;
            case ON_RESUME:
                mapView.onResume();
                break;
            case ON_PAUSE:
                mapView.onPause();
                break;
            case ON_DESTROY:
                onDestroy();
                break;
            default:
                break;
        }
    }

    public void onDestroy() {
        // This method is public and also runs on ON_DESTROY. The flag makes any second call do
        // nothing.
        if (destroyed) {
            return;
        }
        destroyed = true;
        lifecycle.removeObserver(this);
        if (locationObserver != null) {
            LocationViewModel.getsInstance().getLocationData().removeObserver(locationObserver);
        }
        releaseRecommend();
        // A route search that answers after this no longer reaches the screen. showCxRoute also
        // returns early when destroyed.
        cxCallBack = null;
        mapView.onDestroy();
    }

    // ---- coordinates ----

    public static LatLng bd2GdLng(double lat, double lng, Context context) {
        return CoordUtil.bd2GdLng(lat, lng, context);
    }

    public static Gps gd2BdLng(double lat, double lng) {
        return CoordUtil.gd2BdLng(lat, lng);
    }

    /** A station location as the server sends it: [longitude, latitude]. */
    public LatLng amapList2LatLng(List<Double> lngLat) {
        // Index 1 is latitude and index 0 is longitude: [116.40, 39.90] gives LatLng(39.90,
        // 116.40). A list shorter than two throws.
        return new LatLng(lngLat.get(1), lngLat.get(0));
    }

    public LatLng toLatLng(CxRoutePoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public LatLng point2LatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    // ---- camera ----

    /** Moves the camera to latLng; with zoom the map also zooms to street level. */
    public void toPosition(LatLng latLng, boolean zoom, String tag) {
        if (latLng == null) {
            return;
        }
        ILog.p(tag + " toPosition " + latLng.longitude + "," + latLng.latitude);
        // Without zoom only the centre moves, and the current zoom level stays.
        aMap.animateCamera(zoom ? CameraUpdateFactory.newLatLngZoom(latLng, LOCATE_ZOOM)
                : CameraUpdateFactory.changeLatLng(latLng));
    }

    public void moveLocation(LatLng latLng) {
        // Jumps without animation to zoom 17, with no tilt and no rotation.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, LOCATE_ZOOM, 0, 0)));
    }

    /** Shows the whole route below minDis (top) and above buttomDis (bottom); nothing without a route. */
    public void movMapByRoute(CxRouteInfo routeInfo, int minDis, int buttomDis) {
        // A negative routeId or no points means there is no route. The sides keep a fixed 200 px.
        if (routeInfo.getRouteId() >= 0 && routeInfo.getPoints() != null && !routeInfo.getPoints().isEmpty()) {
            setLatLngBounds(toLatLngs(routeInfo.getPoints()), 200, 200, minDis, buttomDis);
        }
    }

    private void setLatLngBounds(List<LatLng> latLngs, int padLeft, int padRight, int padTop, int padBottom) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : latLngs) {
            builder.include(latLng);
        }
        // Every caller passes a non-empty list. The paddings go in the order left, right, top,
        // bottom.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), padLeft, padRight, padTop, padBottom));
    }

    // ---- the centre pin and the current location ----

    /** The pin over the map centre and the hint shown above it. */
    public void initCenterMark(View centerMarker, View hintView) {
        this.centerMarker = centerMarker;
        this.centerHintView = hintView;
    }

    /** Shows or hides the centre pin; its hint goes with it when it hides. */
    public void setCenterMarkerVisibility(int visibility) {
        if (centerMarker != null) {
            centerMarker.setVisibility(visibility);
        }
        // Showing the pin leaves the hint as it was.
        if (centerHintView != null && visibility != View.VISIBLE) {
            centerHintView.setVisibility(visibility);
        }
    }

    /** Puts the current-location marker at the last fix (the one the application keeps if none came yet). */
    public void addCurrentLocationMark() {
        // lastLocation is set only when the presenter observes fixes, which needs needLocation and
        // a callback.
        LocationBean location = lastLocation != null ? lastLocation : LocationApplication.getInstance().getAMapLocation();
        if (location == null) {
            return;
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // A marker that was removed elsewhere is added again instead of moved.
        if (currentLocationMarker == null || currentLocationMarker.isRemoved()) {
            currentLocationMarker = aMap.addMarker(new MarkerOptions().position(latLng).anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_icon_blue)));
        } else {
            currentLocationMarker.setPosition(latLng);
        }
    }

    public void removeCurrentLocationMark() {
        if (currentLocationMarker != null) {
            currentLocationMarker.remove();
            currentLocationMarker = null;
        }
    }

    // ---- markers and overlays ----

    /**
     * A start/end style marker: the icon, the place name above it (none when txt is empty), the
     * out-of-area note (inout) and, with total, the route's length (dis, km) and time. With
     * hasAnnotation the icon is small and the marker's info window opens; a winAdapter becomes the
     * map's info window adapter and opens this marker's window.
     */
    public Marker addMarker(String tag, double lat, double lon, String txt, int markerImg, boolean hasAnnotation,
                            boolean inout, boolean total, String dis, String time, AMap.InfoWindowAdapter winAdapter) {
        View markerView = LayoutInflater.from(context).inflate(R.layout.start_end_marker_info, null);
        ViewGroup lnTotal = markerView.findViewById(R.id.ln_total);
        if (total) {
            lnTotal.setVisibility(View.VISIBLE);
            ((TextView) markerView.findViewById(R.id.total_distance)).setText(dis + "公里");
            ((TextView) markerView.findViewById(R.id.total_time)).setText(time);
        } else {
            lnTotal.setVisibility(View.GONE);
        }
        markerView.findViewById(R.id.place_out).setVisibility(inout ? View.VISIBLE : View.GONE);
        TextView placeName = markerView.findViewById(R.id.place_name);
        View nameBelow = markerView.findViewById(R.id.place_name_below);
        if (TextUtils.isEmpty(txt)) {
            placeName.setVisibility(View.GONE);
            nameBelow.setVisibility(View.GONE);
        } else {
            placeName.setText(txt);
            placeName.setVisibility(View.VISIBLE);
            nameBelow.setVisibility(View.VISIBLE);
        }
        ImageView imgPlace = markerView.findViewById(R.id.img_place);
        imgPlace.setImageResource(markerImg);
        MarkerOptions options = new MarkerOptions().position(new LatLng(lat, lon));
        if (hasAnnotation) {
            // 15 dp in pixels, rounded: at density 2.75, 41.25 + 0.5 = 41.75, which is cut to 41
            // px.
            int size = (int) (15 * context.getResources().getDisplayMetrics().density + 0.5f);
            imgPlace.getLayoutParams().width = size;
            imgPlace.getLayoutParams().height = size;
            // The position sits at the horizontal centre, 80% of the way down the marker image.
            options.anchor(0.5f, 0.8f);
        }
        // fromView turns the view into a bitmap here, so every change to the view must come before
        // this line.
        Marker marker = aMap.addMarker(options.icon(BitmapDescriptorFactory.fromView(markerView)));
        // The marker's object is a PoiItem with tag as its id and txt as its title.
        marker.setObject(new PoiItem(tag, new LatLonPoint(lat, lon), txt, ""));
        if (winAdapter != null) {
            // The map has one info window adapter for all its markers, so this replaces any set
            // before, including the route's.
            aMap.setInfoWindowAdapter(winAdapter);
        }
        if (hasAnnotation || winAdapter != null) {
            marker.showInfoWindow();
        }
        // Tags may repeat. All markers under a tag are kept here and removed together.
        markers.add(new AbstractMap.SimpleEntry<>(tag, marker));
        return marker;
    }

    /**
     * An icon marker (resId, none for -1) of width x height pixels (the icon's own size for 0)
     * whose info window sits offsetX/offsetY pixels off the marker; its object is a PoiItem of the
     * point. showInfoWindow opens its info window.
     */
    public Marker addMarker(String tag, LatLng latLng, int resId, int offsetX, int offsetY, int width, int height,
                            boolean visible, boolean showInfoWindow) {
        MarkerOptions options = new MarkerOptions().position(latLng).visible(visible).setInfoWindowOffset(offsetX, offsetY);
        // With -1 no icon is set, and the map draws its default marker.
        BitmapDescriptor icon = resId == -1 ? null : BitmapDescriptorFactory.fromResource(resId);
        // Scaled only when both sizes are positive. Otherwise the icon keeps its own size.
        if (icon != null && width > 0 && height > 0) {
            icon = BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(icon.getBitmap(), width, height, true));
        }
        if (icon != null) {
            options.icon(icon);
        }
        Marker marker = aMap.addMarker(options);
        // The tag serves as both the id and the title of the PoiItem.
        marker.setObject(new PoiItem(tag, new LatLonPoint(latLng.latitude, latLng.longitude), tag, ""));
        if (showInfoWindow) {
            marker.showInfoWindow();
        }
        markers.add(new AbstractMap.SimpleEntry<>(tag, marker));
        return marker;
    }

    /** Removes the markers added under tag. */
    public void checkAndRemoveMarker(String tag) {
        for (Iterator<Map.Entry<String, Marker>> it = markers.iterator(); it.hasNext(); ) {
            Map.Entry<String, Marker> entry = it.next();
            // Removes every entry with this tag, not just the first. The iterator lets entries go
            // while looping.
            if (entry.getKey().equals(tag)) {
                entry.getValue().remove();
                it.remove();
            }
        }
    }

    /** Shows or hides the marker of the order's route. */
    public void setVisibMarker(boolean visible) {
        // Remembered so that the route marker made by a later state change gets the same
        // visibility.
        showDriverMarker = visible;
        if (cxInfoMarker != null) {
            cxInfoMarker.setVisible(visible);
            if (visible) {
                cxInfoMarker.showInfoWindow();
            }
        }
    }

    /** An area drawn with the border and fill colours (resources). */
    public Polygon addPolygonOptions(String tag, List<LatLng> points, int borderColor, int fillColor) {
        PolygonOptions options = new PolygonOptions();
        options.setPoints(points);
        // Colours are resource ids looked up here, not colour values.
        options.strokeWidth(5).strokeColor(context.getResources().getColor(borderColor))
                .fillColor(context.getResources().getColor(fillColor));
        Polygon polygon = aMap.addPolygon(options);
        polygons.add(polygon);
        return polygon;
    }

    public void clearPolygon() {
        for (Polygon polygon : polygons) {
            polygon.remove();
        }
        polygons.clear();
    }

    /** A circle of radius metres around center (colours are resources). */
    public Circle addCircleOptions(LatLng center, int radius, int strokeColor, int fillColor) {
        Circle circle = aMap.addCircle(new CircleOptions().center(center).radius(radius).strokeWidth(2)
                .strokeColor(context.getResources().getColor(strokeColor))
                .fillColor(context.getResources().getColor(fillColor)));
        circles.add(circle);
        return circle;
    }

    /** Whether point lies inside the polygon (ray casting over latitude/longitude). */
    public boolean polyContains(List<LatLng> polygon, LatLng point) {
        boolean inside = false;
        // j trails i by one vertex and starts at the last one, so the edge from the last point
        // back to the first is tested too. An empty list gives false.
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            LatLng a = polygon.get(i);
            LatLng b = polygon.get(j);
            // The division runs only when the edge crosses the point's latitude, so the two
            // latitudes differ and the divisor is never zero. A point exactly on an edge may count
            // either way.
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
                    && point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }

    /** Whether point lies within radius metres of center. */
    public boolean circleContains(LatLng center, int radius, LatLng point) {
        // Straight-line distance in metres. A point exactly on the circle counts as inside.
        return AMapUtils.calculateLineDistance(center, point) <= radius;
    }

    /** Removes the routes drawn. */
    public void removePolyline() {
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        polylines.clear();
    }

    /** Removes the markers, routes and circles this presenter drew (not the areas and the current location). */
    public void clearMap(String tag) {
        // The tag only goes to the log. All markers are removed, whatever their tag.
        ILog.p("clearMap " + tag);
        for (Map.Entry<String, Marker> entry : markers) {
            entry.getValue().remove();
        }
        markers.clear();
        removePolyline();
        for (Circle circle : circles) {
            circle.remove();
        }
        circles.clear();
        if (cxInfoMarker != null) {
            cxInfoMarker.remove();
            cxInfoMarker = null;
        }
    }

    // ---- routes ----

    /** The texture the routes are drawn with. */
    public List<BitmapDescriptor> getCustomTextureListGreen() {
        List<BitmapDescriptor> list = new ArrayList<>();
        BitmapDescriptor green = BitmapDescriptorFactory.fromResource(R.mipmap.custtexture_green);
        if (green != null) {
            list.add(green);
        }
        return list;
    }

    /**
     * Draws the route: in the colour resource, or with the first texture for -1. With a custom
     * texture the camera also shows the whole route inside the paddings.
     */
    public void addPolylineByNaviPath(CxRouteInfo routeInfo, int routePaddingColor, List<BitmapDescriptor> customTextureList,
                                      boolean isCustomTexture, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        List<LatLng> points = toLatLngs(routeInfo.getPoints());
        if (points.isEmpty()) {
            return;
        }
        if (isCustomTexture) {
            // The camera moves only for the textured route, and before the line is drawn.
            setLatLngBounds(points, paddingLeft, paddingRight, paddingTop, paddingBottom);
        }
        addPolyline(points, routePaddingColor, customTextureList);
    }

    private void addPolyline(List<LatLng> points, int color, List<BitmapDescriptor> customTextureList) {
        PolylineOptions options = new PolylineOptions().width(20).addAll(points);
        // A colour resource wins. -1 with no textures leaves the map's default line colour.
        if (color != -1) {
            options.color(context.getResources().getColor(color));
        } else if (customTextureList != null && !customTextureList.isEmpty()) {
            List<Integer> index = new ArrayList<>();
            // Index 0 for the whole line, so every segment uses the first texture of the list.
            index.add(0);
            options.setCustomTextureIndex(index).setCustomTextureList(customTextureList);
        }
        polylines.add(aMap.addPolyline(options));
    }

    /**
     * Hands the route's two ends to the callback with their names; with inverse the names are the
     * addresses found by reverse geocoding the ends, else start and end as given.
     */
    public void inverseRouteOverlayByRoute(final String tag, CxRouteInfo routeInfo, final String start, final String end,
                                           boolean inverse, final RouteOverlayCallback routeOverlayCallback, String from) {
        if (routeInfo == null || routeInfo.getPoints() == null || routeInfo.getPoints().isEmpty()) {
            return;
        }
        final LatLng startLatLng = toLatLng(routeInfo.getPoints().get(0));
        final LatLng endLatLng = toLatLng(routeInfo.getPoints().get(routeInfo.getPoints().size() - 1));
        if (!inverse) {
            routeOverlayCallback.gainRouteValue(start, startLatLng, end, endLatLng);
            return;
        }
        // The end is reverse geocoded only after the start has answered, and the callback fires
        // only after both. The start and end names passed in are not used on this path.
        inverseLatLng(tag + " " + from, startLatLng, new InverseLatlngUtil.Callback() {
            @Override
            public void reverseAddress(final String startAddress, List<PoiItem> poiItemList, LatLng latLng, RegeocodeResult result) {
                inverseLatLng(tag + " " + from, endLatLng, new InverseLatlngUtil.Callback() {
                    @Override
                    public void reverseAddress(String endAddress, List<PoiItem> poiItemList, LatLng latLng, RegeocodeResult result) {
                        routeOverlayCallback.gainRouteValue(startAddress, startLatLng, endAddress, endLatLng);
                    }
                });
            }
        });
    }

    /**
     * Draws the driven track: the line (with the first texture) when drawTrack, the start marker at
     * the first point and, when the order has an end, the end marker at the last; the camera shows
     * the track above bottomPadding. Returns whether the order has an end.
     */
    public boolean drawHistoryTrack(String tag, ArrayList<LatLng> track, boolean hasEnd, boolean drawTrack, int bottomPadding,
                                    List<BitmapDescriptor> customTextureList, int startRes, int endRes) {
        if (track == null || track.isEmpty()) {
            // An empty track draws nothing and still returns hasEnd.
            return hasEnd;
        }
        ILog.p(tag + " drawHistoryTrack " + track.size());
        // A line needs at least two points. A single point gets only the start marker.
        if (drawTrack && track.size() > 1) {
            addPolyline(track, -1, customTextureList);
        }
        LatLng first = track.get(0);
        // Tagged CX_START and CX_END, so clearCxRoute and setCxOrderState remove these markers
        // too.
        addMarker(CX_START, first.latitude, first.longitude, "", startRes, false, false, false, "0", "0", null);
        if (hasEnd) {
            LatLng last = track.get(track.size() - 1);
            addMarker(CX_END, last.latitude, last.longitude, "", endRes, false, false, false, "0", "0", null);
        }
        setLatLngBounds(track, 200, 200, 200, bottomPadding);
        return hasEnd;
    }

    // ---- reverse geocoding ----

    public void inverseLatLng(String tag, LatLng latLng, InverseLatlngUtil.Callback inverseCallback) {
        inverseLatlngUtil.inverse(tag, new LatLonPoint(latLng.latitude, latLng.longitude), inverseCallback);
    }

    public InverseLatlngUtil getInverseLatlngUtil() {
        return inverseLatlngUtil;
    }

    // ---- recommended pick-up spots ----

    /**
     * Starts the recommended pick-up spots on this map (once): after each camera move the spots
     * around the centre are fetched and drawn, and the centre attaches to a near one when
     * autoAttach. The attached spot, or the address when none is near, is kept for the screen.
     */
    public void initRecommend(boolean autoAttach) {
        // The manager is made only once. A later call only switches auto-attach.
        if (recommendSpotManager == null) {
            RecommendSpotOptions options = new RecommendSpotOptions();
            options.textColor(context.getResources().getColor(R.color.selected_green));
            options.textSize(10);
            options.maxAttachCircleRadius(50);
            options.maxBreatheCircleRadius(0);
            recommendSpotManager = new RecommendSpotManager(context, aMap, options, new com.amap.pickupspot.AMapPrivacyStatusListener() {
                @Override
                public void privacyStatusCallback(boolean isAccept) {
                    ILog.p("recommend spot privacy " + isAccept);
                }
            });
            // Spots are fetched 10 at a time, and the centre attaches to a spot within 60 metres.
            recommendSpotManager.setSpotCount(10);
            recommendSpotManager.setZoomLevel(10);
            recommendSpotManager.setAttachDistance(60, RecommendSpotManager.AttachDistanceUnit.ATTACH_DISTANCE_UNIT_M);
            recommendSpotManager.setAttachRecommendSpotCallback(new RecommendSpotManager.AttachRecommendSpotCallback() {
                @Override
                public void attachedRecommendSpotFailed(RegeocodeAddress address) {
                    // After each attach answer, exactly one of the spot and the address is set.
                    mRecommendSpotInfo = null;
                    mRegeocodeAddress = address;
                }

                @Override
                public void attachedRecommendSpot(RecommendSpotInfo spotInfo) {
                    mRecommendSpotInfo = spotInfo;
                    mRegeocodeAddress = null;
                }
            });
        }
        recommendSpotManager.setAutoAttachEnable(autoAttach);
    }

    /** Stops attaching the centre to spots (the spots stay shown). */
    public void unableAutoAttch() {
        if (recommendSpotManager != null) {
            recommendSpotManager.setAutoAttachEnable(false);
        }
    }

    /** Stops the recommended spots and takes them off the map. */
    public void releaseRecommend() {
        if (recommendSpotManager != null) {
            // Nulled so that a later initRecommend builds a new manager.
            recommendSpotManager.destroy();
            recommendSpotManager = null;
        }
        resetRecommendInfo();
    }

    public RecommendSpotInfo getmRecommendSpotInfo() {
        return mRecommendSpotInfo;
    }

    public RegeocodeAddress getmRegeocodeAddress() {
        return mRegeocodeAddress;
    }

    public void resetRecommendInfo() {
        mRecommendSpotInfo = null;
        mRegeocodeAddress = null;
    }

    // ---- the route of the running order ----

    public void initRouteManager(int routeColor, CXCallBack cxCallBack) {
        initRouteManager(routeColor, cxCallBack, null);
    }

    /**
     * Prepares the route of the running order: drawn in routeColor (a colour resource, or the
     * texture for -1), with its marker showing infoWindowAdapter's window; cxCallBack gets the
     * length and time left and gives the margins the route is shown within.
     */
    public void initRouteManager(int routeColor, CXCallBack cxCallBack, AMap.InfoWindowAdapter infoWindowAdapter) {
        this.cxRouteColor = routeColor;
        this.cxCallBack = cxCallBack;
        this.cxInfoWindowAdapter = infoWindowAdapter;
        // The search is made only once, while colour, callback and adapter are replaced on every
        // call. If the constructor throws, routeSearch stays null and searchCxRoute reports error
        // -1.
        if (routeSearch == null) {
            try {
                routeSearch = new RouteSearch(context);
                routeSearch.setRouteSearchListener(new com.amap.BaseRouteSearchListener() {
                    @Override
                    public void onDriveRouteSearched(DriveRouteResult result, int code) {
                        showCxRoute(result, code);
                    }
                });
            } catch (AMapException e) {
                e.printStackTrace();
            }
        }
    }

    public void setCxOrderInfo(String orderId, LatLng start, LatLng end, List<LatLng> wayPoints) {
        this.cxOrderId = orderId;
        this.cxStart = start;
        this.cxEnd = end;
        this.cxWayPoints = wayPoints;
    }

    /**
     * The order's state: while the driver comes (1) or waits (2) the order's start is marked; in
     * the trip (3) the driving route to the end is planned and drawn; when it is finished (4) the
     * route goes.
     */
    public void setCxOrderState(int state) {
        ILog.p("setCxOrderState " + cxOrderId + " " + state);
        cxState = state;
        // Every state change first removes what the earlier state drew, so markers and lines never
        // stack. A finished order, or one with no start, ends with nothing drawn.
        clearCxRoute();
        if (state == CX_FINISHED || cxStart == null) {
            return;
        }
        if (state == CX_PICKING_UP || state == CX_WAITING) {
            addMarker(CX_START, cxStart.latitude, cxStart.longitude, "", R.mipmap.start_dtz, false, false, false, "0", "0", null);
            // While waiting for pick-up the route marker sits at the start. In the trip it sits at
            // the end.
            showCxInfoMarker(cxStart);
        } else if (state == CX_IN_TRIP && cxEnd != null) {
            // The route is drawn only when the search answers, in showCxRoute.
            searchCxRoute();
        }
    }

    /** The passenger changed the order's start or end: the route is planned again. */
    public void changeEndOrStart(LatLng start, LatLng end, boolean replan) {
        cxStart = start;
        cxEnd = end;
        // cxState stays -1 until the first setCxOrderState, so there is nothing to replan before
        // then. The new ends are kept either way.
        if (replan && cxState >= 0) {
            setCxOrderState(cxState);
        }
    }

    private void searchCxRoute() {
        // Reached when initRouteManager was never called or its search could not be made.
        if (routeSearch == null) {
            if (callback != null) {
                callback.changeEndError(-1, "路线规划不可用");
            }
            return;
        }
        List<LatLonPoint> passed = new ArrayList<>();
        if (cxWayPoints != null) {
            for (LatLng point : cxWayPoints) {
                passed.add(new LatLonPoint(point.latitude, point.longitude));
            }
        }
        // cxStart and cxEnd are not null here, because setCxOrderState checks both before
        // searching.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(cxStart.latitude, cxStart.longitude),
                new LatLonPoint(cxEnd.latitude, cxEnd.longitude));
        // A driving route with the default strategy through the way points, with no areas or road
        // to avoid.
        routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, passed, null, ""));
    }

    private void showCxRoute(DriveRouteResult result, int code) {
        // An answer that arrives after onDestroy, or after the state has left the trip, is
        // dropped, so a late search draws nothing.
        if (destroyed || cxState != CX_IN_TRIP) {
            return;
        }
        // Any code other than SEARCH_SUCCESS, or a result without a path, goes to the screen as an
        // error with that code.
        if (code != SEARCH_SUCCESS || result == null || result.getPaths() == null || result.getPaths().isEmpty()) {
            if (callback != null) {
                callback.changeEndError(code, "路线规划失败");
            }
            return;
        }
        // Cleared again because the search answers later. A start marker from an earlier state, or
        // the line of an earlier search, may still be on the map.
        clearCxRoute();
        // Only the first path is drawn and measured.
        DrivePath path = result.getPaths().get(0);
        List<LatLng> points = new ArrayList<>();
        // The exact start and end are added around the planned line, so the line reaches both
        // markers.
        points.add(cxStart);
        if (path.getPolyline() != null) {
            for (LatLonPoint point : path.getPolyline()) {
                points.add(new LatLng(point.getLatitude(), point.getLongitude()));
            }
        }
        points.add(cxEnd);
        addPolyline(points, cxRouteColor, getCustomTextureListGreen());
        addMarker(CX_START, cxStart.latitude, cxStart.longitude, "", R.mipmap.start_dtz, false, false, false, "0", "0", null);
        addMarker(CX_END, cxEnd.latitude, cxEnd.longitude, "", R.mipmap.end_dtz, false, false, false, "0", "0", null);
        showCxInfoMarker(cxEnd);
        if (cxCallBack != null) {
            // Distance in metres and duration in seconds, as updateInfoWindow takes them. The
            // camera then fits the whole route inside the screen's margins.
            cxCallBack.updateInfoWindow(path.getDistance(), path.getDuration());
            setLatLngBounds(points, cxCallBack.gainLeftMargin(), cxCallBack.gainRightMargin(), cxCallBack.gainTopMargin(),
                    cxCallBack.gainBottomMargin());
        }
    }

    /** The route's marker, whose info window (the screen's adapter) tells the length and time left. */
    private void showCxInfoMarker(LatLng at) {
        // Without an adapter no route marker is made, and setVisibMarker has nothing to show.
        if (cxInfoWindowAdapter == null) {
            return;
        }
        aMap.setInfoWindowAdapter(cxInfoWindowAdapter);
        // Made with the default icon even when hidden, so setVisibMarker can show it later.
        cxInfoMarker = aMap.addMarker(new MarkerOptions().position(at).visible(showDriverMarker));
        if (showDriverMarker) {
            cxInfoMarker.showInfoWindow();
        }
    }

    private void clearCxRoute() {
        // Takes off every route line, including those drawn by addPolylineByNaviPath and
        // drawHistoryTrack. It also takes off every marker tagged CX_START or CX_END, whoever
        // added it.
        removePolyline();
        checkAndRemoveMarker(CX_START);
        checkAndRemoveMarker(CX_END);
        if (cxInfoMarker != null) {
            cxInfoMarker.remove();
            cxInfoMarker = null;
        }
    }

    /**
     * A null list gives an empty list.
     */
    private static List<LatLng> toLatLngs(List<CxRoutePoint> points) {
        List<LatLng> list = new ArrayList<>();
        if (points != null) {
            for (CxRoutePoint point : points) {
                list.add(new LatLng(point.getLatitude(), point.getLongitude()));
            }
        }
        return list;
    }
}
