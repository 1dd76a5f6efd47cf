// Plain stand-in for the AMap 3D map SDK (the map renderer is not rebuilt): only the members this app calls.
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map's state: camera, overlays, settings and listeners. Camera changes take effect at once;
 * as on a real map, the camera listeners and the animation callback then run on the main thread
 * (only when the camera actually changed), and a callback still waiting is cancelled by the next
 * change. onMapLoaded runs once, posted when the map view is first attached to a window.
 */
public class AMap {
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;
    private static final double EARTH_CIRCUMFERENCE_M = 2 * Math.PI * 6378137.0;

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private Point pointToCenter;
    private CancelableCallback pendingCallback;
    private boolean loaded;
    private boolean destroyed;

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();

    private OnCameraChangeListener cameraListener;
    private final List<OnCameraChangeListener> cameraListeners = new ArrayList<>();
    private OnMapLoadedListener mapLoadedListener;
    private OnMapClickListener mapClickListener;
    private OnMapTouchListener mapTouchListener;
    private final List<OnMapTouchListener> mapTouchListeners = new ArrayList<>();
    private final List<OnMarkerClickListener> markerClickListeners = new ArrayList<>();
    private OnMyLocationChangeListener myLocationChangeListener;
    private InfoWindowAdapter infoWindowAdapter;

    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle;
    private CustomMapStyleOptions customMapStyle;
    private float touchDownX;
    private float touchDownY;

    AMap(View view) {
        this.view = view;
    }

    // ---- overlays ----

    public Marker addMarker(MarkerOptions options) {
        markers.removeIf(Marker::isRemoved);
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        polylines.removeIf(Polyline::isRemoved);
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        polygons.removeIf(Polygon::isRemoved);
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        return polygon;
    }

    public Circle addCircle(CircleOptions options) {
        circles.removeIf(Circle::isRemoved);
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    /** The markers still on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        markers.removeIf(Marker::isRemoved);
        return new ArrayList<>(markers);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    /** Asked by a marker for the view of its info window. */
    public InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update, null);
    }

    public void animateCamera(CameraUpdate update) {
        changeCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        changeCamera(update, callback);
    }

    /**
     * durationMs is ignored, so the camera jumps at once, where the SDK animates over that many
     * milliseconds; onFinish still waits for the task posted to the main thread.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        changeCamera(update, callback);
    }

    private void changeCamera(CameraUpdate update, final CancelableCallback callback) {
        if (update == null || destroyed) return;
        CameraPosition next = update.change.apply(this, camera);
        next = new CameraPosition(next.target == null ? camera.target : next.target,
                Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom)), next.tilt, next.bearing);
        CancelableCallback previous = pendingCallback;
        pendingCallback = callback;
        if (previous != null) previous.onCancel();
        final boolean changed = !next.equals(camera);
        camera = next;
        final CameraPosition position = next;
        handler.post(() -> {
            if (destroyed) return;
            if (changed) {
                for (OnCameraChangeListener l : cameraListeners()) l.onCameraChange(position);
                for (OnCameraChangeListener l : cameraListeners()) l.onCameraChangeFinish(position);
            }
            if (callback != null && pendingCallback == callback) {
                pendingCallback = null;
                callback.onFinish();
            }
        });
    }

    private List<OnCameraChangeListener> cameraListeners() {
        List<OnCameraChangeListener> all = new ArrayList<>();
        if (cameraListener != null) all.add(cameraListener);
        all.addAll(cameraListeners);
        return all;
    }

    /** Places the camera target at this view pixel instead of the view centre. */
    public void setPointToCenter(int x, int y) {
        this.pointToCenter = new Point(x, y);
    }

    Point centerPixel() {
        return pointToCenter != null ? new Point(pointToCenter)
                : new Point(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** The camera showing sw..ne inside the view less the paddings (zoom kept while the view has no size). */
    CameraPosition fit(LatLng sw, LatLng ne, int left, int right, int top, int bottom) {
        Pair<Float, LatLng> span = calculateZoomToSpanLevel(left, right, top, bottom, sw, ne);
        return new CameraPosition(span.second, span.first, 0f, 0f);
    }

    public Pair<Float, LatLng> calculateZoomToSpanLevel(int left, int right, int top, int bottom,
            LatLng southwest, LatLng northeast) {
        double x1 = Projection.worldX(southwest.longitude);
        double x2 = Projection.worldX(northeast.longitude);
        if (x2 < x1) x2 += 1;
        double y1 = Projection.worldY(northeast.latitude);
        double y2 = Projection.worldY(southwest.latitude);
        int w = view.getWidth() - left - right;
        int h = view.getHeight() - top - bottom;
        if (w <= 0 || h <= 0) {
            return Pair.create(camera.zoom, new LatLng(Projection.latitude((y1 + y2) / 2), (x1 + x2) / 2 * 360 - 180));
        }
        double zoom = Math.min(log2(w / (256 * Math.max(x2 - x1, 1e-12))), log2(h / (256 * Math.max(y2 - y1, 1e-12))));
        float z = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        // The middle of the bounds goes to the middle of the padded area.
        double size = Projection.worldSize(z);
        Point center = centerPixel();
        double x = (x1 + x2) / 2 + (center.x - (left + w / 2.0)) / size;
        double y = (y1 + y2) / 2 + (center.y - (top + h / 2.0)) / size;
        return Pair.create(z, new LatLng(Projection.latitude(y), x * 360 - 180));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    public Projection getProjection() {
        return projection;
    }

    /** Metres per view pixel at the camera target. */
    public float getScalePerPixel() {
        return (float) (EARTH_CIRCUMFERENCE_M * Math.cos(Math.toRadians(camera.target.latitude))
                / Projection.worldSize(camera.zoom));
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    // ---- my location and style ----

    public void setMyLocationEnabled(boolean enabled) {
        // Only the flag is kept: no location dot is drawn and no location is fetched, so the
        // listener from setOnMyLocationChangeListener is never called, unlike the SDK.
        this.myLocationEnabled = enabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public void setCustomMapStyle(CustomMapStyleOptions options) {
        // The style is only stored and nothing is drawn with it, unlike the SDK, which restyles
        // the map.
        this.customMapStyle = options;
    }

    // ---- listeners ----

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraListener = listener;
    }

    public void addOnCameraChangeListener(OnCameraChangeListener listener) {
        if (listener != null && !cameraListeners.contains(listener)) cameraListeners.add(listener);
    }

    public void removeOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListeners.remove(listener);
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.mapLoadedListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.mapTouchListener = listener;
    }

    public void addOnMapTouchListener(OnMapTouchListener listener) {
        if (listener != null && !mapTouchListeners.contains(listener)) mapTouchListeners.add(listener);
    }

    public void removeOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListeners.remove(listener);
    }

    public void addOnMarkerClickListener(OnMarkerClickListener listener) {
        // These listeners are stored, but nothing in this class calls them, so a marker tap
        // reaches no listener, unlike the SDK, which calls them when a marker is tapped.
        if (listener != null && !markerClickListeners.contains(listener)) markerClickListeners.add(listener);
    }

    public void removeOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListeners.remove(listener);
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationChangeListener = listener;
    }

    // ---- called by the map view ----

    void load() {
        if (loaded) return;
        loaded = true;
        handler.post(() -> {
            if (!destroyed && mapLoadedListener != null) mapLoadedListener.onMapLoaded();
        });
    }

    /** Touches go to the touch listeners; a tap that did not move is a click at that map point. */
    void touch(MotionEvent event) {
        if (mapTouchListener != null) mapTouchListener.onTouch(event);
        for (OnMapTouchListener l : new ArrayList<>(mapTouchListeners)) l.onTouch(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchDownX = event.getX();
            touchDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && mapClickListener != null) {
            int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - touchDownX) <= slop && Math.abs(event.getY() - touchDownY) <= slop) {
                mapClickListener.onMapClick(projection.fromScreenLocation(
                        new Point((int) event.getX(), (int) event.getY())));
            }
        }
    }

    void destroy() {
        destroyed = true;
        pendingCallback = null;
        markers.clear();
        polylines.clear();
        polygons.clear();
        circles.clear();
    }

    // ---- listener types ----

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface ImageInfoWindowAdapter extends InfoWindowAdapter {
        long getInfoWindowUpdateTime();
    }
}
