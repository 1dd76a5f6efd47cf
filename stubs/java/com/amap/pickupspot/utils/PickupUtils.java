// Stand-in for the AMap pick-up-spot SDK internals (not in the repo, not served): only the members the
// app's pick-up-spot code calls.
package com.amap.pickupspot.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Base64;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.pickupspot.AreaInfo;
import com.amap.pickupspot.RecommendSpot;
import com.amap.pickupspot.RecommendSpotInfo;
import com.amap.pickupspot.core.entity.PickupSpot;
import com.amap.pickupspot.core.entity.SpotArea;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

/** Conversions and helpers of the pick-up-spot SDK. */
public final class PickupUtils {
    private PickupUtils() {
    }

    /** The name and version the SDK reports in its privacy checks. */
    public static String getSdkInfo() {
        return "pickupspot 2.2.1";
    }

    public static List<RecommendSpotInfo> toSpotInfoList(List<PickupSpot> spots) {
        List<RecommendSpotInfo> out = new ArrayList<>();
        if (spots != null) {
            for (PickupSpot spot : spots) {
                RecommendSpotInfo info = new RecommendSpotInfo();
                info.title = spot.title;
                info.location = spot.location;
                info.distance = spot.distance;
                out.add(info);
            }
        }
        return out;
    }

    public static List<AreaInfo> toAreaInfoList(List<SpotArea> areas) {
        List<AreaInfo> out = new ArrayList<>();
        if (areas != null) {
            for (SpotArea area : areas) {
                AreaInfo info = new AreaInfo();
                info.setId(area.getId());
                info.setName(area.getName());
                out.add(info);
            }
        }
        return out;
    }

    /** The spot among spots that shows info, or null. */
    public static RecommendSpot findSpot(List<RecommendSpot> spots, RecommendSpotInfo info) {
        for (RecommendSpot spot : spots) {
            if (info.equals(spot.getRecommendSpotInfo())) {
                return spot;
            }
        }
        return null;
    }

    /** "lng,lat" to a point; null when the text is not a pair of numbers. */
    public static LatLng parseLatLng(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new LatLng(Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** "lng,lat;lng,lat;..." to the points of an outline. */
    public static List<LatLng> parseShape(String text) {
        List<LatLng> out = new ArrayList<>();
        if (text != null) {
            for (String pair : text.split(";")) {
                LatLng point = parseLatLng(pair);
                if (point != null) {
                    out.add(point);
                }
            }
        }
        return out;
    }

    /** Base64 text to bytes. */
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    /** Gzip-compressed bytes to the bytes they hold. */
    public static byte[] decompress(byte[] data) throws IOException {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Compares dotted version numbers: negative when a is older than b, 0 when equal. */
    public static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseInt(x[i]) : 0;
            int q = i < y.length ? parseInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Lays the view out at its wrap-content size and draws it into a bitmap. */
    public static Bitmap viewToBitmap(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The gap between a spot's dot and its name: 4dp in pixels. */
    public static int dpToPx(Context context) {
        return (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
