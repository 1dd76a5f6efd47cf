// Plain stand-in for the AMap 3D map SDK (the map renderer is not rebuilt): only the members this app calls.
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public final class BitmapDescriptor implements Parcelable {
    private final Bitmap bitmap;
    private final int width;
    private final int height;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.width = bitmap == null ? 0 : bitmap.getWidth();
        this.height = bitmap == null ? 0 : bitmap.getHeight();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bitmap, flags);
    }

    public static final Creator<BitmapDescriptor> CREATOR = new Creator<BitmapDescriptor>() {
        @Override
        public BitmapDescriptor createFromParcel(Parcel in) {
            return new BitmapDescriptor(in.readParcelable(Bitmap.class.getClassLoader()));
        }

        @Override
        public BitmapDescriptor[] newArray(int size) {
            return new BitmapDescriptor[size];
        }
    };
}
