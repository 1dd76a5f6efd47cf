// Plain stand-in for the AMap 3D map SDK (the map renderer is not rebuilt): only the members this app calls.
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.io.InputStream;

/** Each factory turns its source into a bitmap; it returns null when nothing can be loaded. */
public final class BitmapDescriptorFactory {
    private static Context context;

    private BitmapDescriptorFactory() {
    }

    /** The application's context, used to load resources and assets. */
    private static Context context() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception ignored) {
                // No application yet: nothing to load from.
            }
        }
        return context;
    }

    public static BitmapDescriptor fromResource(int resId) {
        Context c = context();
        return c == null ? null : fromBitmap(BitmapFactory.decodeResource(c.getResources(), resId));
    }

    public static BitmapDescriptor fromAsset(String name) {
        Context c = context();
        if (c == null) return null;
        try (InputStream in = c.getAssets().open(name)) {
            return fromBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            return null;
        }
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }

    /** Measures and lays the view out at its wrap-content size, then draws it into a bitmap. */
    public static BitmapDescriptor fromView(View view) {
        if (view == null) return null;
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()),
                Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }
}
