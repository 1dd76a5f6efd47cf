// Stand-in for the AMap nearby-car SDK internals (not in the repo, not served): only the members the
// app's nearby-car code calls.
package com.amap.lbs.nearbycar.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.lbs.nearbycar.ICarImageResourceProvider;
import com.amap.lbs.nearbycar.NearCarRequest;
import com.amap.lbs.nearbycar.NearCarResult;
import com.amap.lbs.nearbycar.NearestVehicleInfo;
import com.amap.lbs.nearbycar.RequestNearCarListener;
import com.amap.lbs.nearbycar.Vehicle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The nearby-car service client behind NearCar: from showNearCars on, it asks the service (a.a)
 * for the cars around the request's start point at once and then every flush time, hands each
 * answer to the listener (on its worker thread) and shows the cars as markers on the map.
 */
public class d {
    private static final int SUCCESS = 10000;
    private static final int TIMEOUT_MS = 10000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, BitmapDescriptor> carImages = new HashMap<>();
    private final List<Marker> carMarkers = new ArrayList<>();
    private ICarImageResourceProvider imageProvider;
    private volatile RequestNearCarListener listener;
    private ScheduledExecutorService timer;
    private Context context;
    private AMap map;
    private NearCarRequest request;

    public void a(ICarImageResourceProvider provider) {
        this.imageProvider = provider;
    }

    public void a(int carType, BitmapDescriptor image) {
        carImages.put(carType, image);
    }

    public void a(RequestNearCarListener listener) {
        this.listener = listener;
    }

    public synchronized void a(Context context, AMap map, NearCarRequest request) {
        stop();
        this.context = context.getApplicationContext();
        this.map = map;
        this.request = request;
        timer = Executors.newSingleThreadScheduledExecutor();
        timer.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                query();
            }
        }, 0, Math.max(1000, request.getFlushTime()), TimeUnit.MILLISECONDS);
    }

    /** The cars are searched around the request's start point, so a camera move changes nothing. */
    public void a(CameraPosition cameraPosition) {
    }

    /** Stops asking and takes the cars off the map. */
    public synchronized void a() {
        stop();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showCars(null);
            }
        });
    }

    private void stop() {
        if (timer != null) {
            timer.shutdownNow();
            timer = null;
        }
    }

    private void query() {
        NearCarRequest current = request;
        NearCarResult result = null;
        int code;
        String message;
        try {
            JSONObject json = new JSONObject(get(url(current)));
            code = json.optInt("errcode", -1);
            message = json.optString("errmsg");
            JSONObject data = json.optJSONObject("data");
            if (code == SUCCESS && data != null) {
                result = parse(data);
            }
        } catch (IOException | JSONException e) {
            code = -1;
            message = String.valueOf(e);
        }
        final NearCarResult shown = result;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showCars(shown);
            }
        });
        RequestNearCarListener l = listener;
        if (l != null) {
            l.onNearCarResponse(result, code, message);
        }
    }

    private String url(NearCarRequest request) throws IOException {
        StringBuilder types = new StringBuilder();
        int[] carTypes = request.getCarTypes() != null ? request.getCarTypes() : new int[]{request.getCarType()};
        for (int type : carTypes) {
            types.append(types.length() > 0 ? "|" : "").append(type);
        }
        LatLng start = request.getStartPosition();
        return a.a + "?key=" + URLEncoder.encode(key(), "UTF-8")
                + "&center=" + String.format(Locale.US, "%.6f,%.6f", start.longitude, start.latitude)
                + "&radius=" + request.getRadius() + "&count=" + request.getMaxCount()
                + "&types=" + URLEncoder.encode(types.toString(), "UTF-8");
    }

    private static NearCarResult parse(JSONObject data) throws JSONException {
        NearCarResult result = new NearCarResult();
        result.setCount(data.optInt("count"));
        result.setCustomerDeviceId(data.optString("customerDeviceId"));
        List<Vehicle> vehicles = new ArrayList<>();
        JSONArray array = data.optJSONArray("vehicles");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            String[] lngLat = item.getString("location").split(",");
            vehicles.add(new Vehicle(item.optString("id"), item.optInt("type"),
                    new LatLng(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]))));
        }
        result.setVehicles(vehicles);
        JSONObject nearest = data.optJSONObject("nearest");
        if (nearest != null) {
            NearestVehicleInfo info = new NearestVehicleInfo();
            info.setDistance(nearest.optInt("distance"));
            info.setTime(nearest.optInt("time"));
            result.setNearestVehicleInfo(info);
        }
        return result;
    }

    /** Replaces the car markers with those of result (none for null). */
    private void showCars(NearCarResult result) {
        for (Marker marker : carMarkers) {
            marker.remove();
        }
        carMarkers.clear();
        if (result == null || result.getVehicles() == null || map == null) {
            return;
        }
        for (Vehicle vehicle : result.getVehicles()) {
            Marker marker = map.addMarker(new MarkerOptions().position(vehicle.getPosition()).icon(image(vehicle.getType())));
            marker.setObject(vehicle);
            carMarkers.add(marker);
        }
    }

    private BitmapDescriptor image(int carType) {
        BitmapDescriptor image = carImages.get(carType);
        if (image == null && imageProvider != null) {
            image = imageProvider.getCarImage(carType);
        }
        return image != null ? image : request != null ? request.getCarImage() : null;
    }

    private String key() {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            String key = info.metaData == null ? null : info.metaData.getString("com.amap.api.v2.apikey");
            return key == null ? "" : key;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
