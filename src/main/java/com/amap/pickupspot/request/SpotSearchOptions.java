/*
 * Carries the centre, radius and count of one pickup spot search together with a random request
 * id, and passes them through a Parcel.
 */
package com.amap.pickupspot.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

import java.util.UUID;

/**
 * 上车点搜索请求类
 */
public final class SpotSearchOptions implements Parcelable, Cloneable {
    /**
     * Both constructors assign radius and count, so these initial values never survive
     * construction.
     */
    private int radius = 500;
    private int count = 3;
    private LatLng center;
    private String requestId = null;

    /**
     * 搜索请求类
     *
     * @param center 查询中心点
     * @param radius 查询半径
     * @param count  返回点的数量
     */
    public SpotSearchOptions(LatLng center, int radius, int count) {
        this.center = center;
        this.radius = radius;
        this.count = count;
        // Each new options object gets a fresh random UUID, so two searches with equal parameters
        // still have distinct ids.
        this.requestId = UUID.randomUUID().toString();
    }

    /**
     * 搜索请求类
     *
     * @param parcel Parcel对象
     */
    public SpotSearchOptions(Parcel parcel) {
        // Fields are read in the order writeToParcel writes them. requestId is restored, not
        // regenerated, so a parceled copy keeps the original id.
        this.center = (LatLng) parcel.readParcelable(LatLng.class.getClassLoader());
        this.radius = parcel.readInt();
        this.count = parcel.readInt();
        this.requestId = parcel.readString();
    }

    public final LatLng getCenter() {
        return this.center;
    }

    public final int getRadius() {
        return this.radius;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(center, flags);
        dest.writeInt(radius);
        dest.writeInt(count);
        dest.writeString(requestId);
    }

    public static final Creator<SpotSearchOptions> CREATOR = new Creator<SpotSearchOptions>() {
        @Override
        public final SpotSearchOptions createFromParcel(Parcel parcel) {
            return new SpotSearchOptions(parcel);
        }

        @Override
        public final SpotSearchOptions[] newArray(int size) {
            return new SpotSearchOptions[size];
        }
    };
}
