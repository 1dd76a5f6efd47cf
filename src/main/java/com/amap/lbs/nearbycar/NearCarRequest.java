/*
 * A Parcelable request for nearby cars. It holds one car type or an array of types, a start name
 * and position, a radius, a maximum count, a refresh interval in milliseconds and an optional car
 * image. Each constructor sets either the single type or the array; the other keeps its default of
 * 0 or null. setRadius and setMaxCount keep their values in range, while setFlushTime stores any
 * value.
 */
package com.amap.lbs.nearbycar;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;

/**
 * 功能描述：请求类
 */
public class NearCarRequest implements Parcelable {


    /**
     * An optional car image; it is written last to the parcel.
     */
    private BitmapDescriptor bitmapDescriptor;


    public void setCarImage(BitmapDescriptor bitmapDescriptor) {
        this.bitmapDescriptor = bitmapDescriptor;
    }

    public BitmapDescriptor getCarImage() {
        return bitmapDescriptor;
    }

    /**
     * 车类型  INearCar 中定义
     */
    private int vehicleType;

    /**
     * 车类型  INearCar 中定义
     */
    private int[] vehicleTypes;

    public int getFlushTime() {
        return flushTime;
    }

    /**
     * No validation: zero or negative intervals are stored as given.
     */
    public void setFlushTime(int flushTime) {
        this.flushTime = flushTime;
    }

    /**
     * 刷新间隔 默认 15s
     */
    private int flushTime = 15 * 1000;

    /**
     * 起点名称
     */
    private String startName;

    /**
     * 坐标点
     */
    private LatLng start;

    /**
     * 半径
     */
    private int radius = 2;

    /**
     * 最大车辆数量
     */
    private int maxCount = 5;


    /**
     * 根据车类型 创建请求类
     *
     * @param vehicleType 车类型 必传
     * @param startName   起点名称
     * @param start       坐标点
     */
    public NearCarRequest(int vehicleType, String startName, LatLng start) {
        // vehicleTypes stays null with this constructor.
        this.vehicleType = vehicleType;
        this.startName = startName;
        this.start = start;

    }


    /**
     * Fields are read in exactly the order writeToParcel writes them: vehicleType, vehicleTypes,
     * startName, start, radius, maxCount, flushTime, bitmapDescriptor. Changing one side without
     * the other shifts every later value.
     */
    protected NearCarRequest(Parcel in) {
        vehicleType = in.readInt();
        vehicleTypes = in.createIntArray();
        startName = in.readString();
        start = in.readParcelable(LatLng.class.getClassLoader());
        radius = in.readInt();
        maxCount = in.readInt();
        flushTime = in.readInt();
        bitmapDescriptor = in.readParcelable(BitmapDescriptor.class.getClassLoader());
    }

    /**
     * 根据多个车类型 创建请求类
     *
     * @param vehicleTypes 车类型 必传
     * @param startName    起点名称
     * @param start        坐标点
     */
    public NearCarRequest(int[] vehicleTypes, String startName, LatLng start) {
        // vehicleType stays 0 here, which equals CAR_TYPE_ALL.
        this.vehicleTypes = vehicleTypes;
        this.startName = startName;
        this.start = start;

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(vehicleType);
        dest.writeIntArray(vehicleTypes);
        dest.writeString(startName);
        dest.writeParcelable(start, flags);
        dest.writeInt(radius);
        dest.writeInt(maxCount);
        dest.writeInt(flushTime);
        dest.writeParcelable(bitmapDescriptor, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NearCarRequest> CREATOR = new Creator<NearCarRequest>() {
        @Override
        public NearCarRequest createFromParcel(Parcel in) {
            return new NearCarRequest(in);
        }

        @Override
        public NearCarRequest[] newArray(int size) {
            return new NearCarRequest[size];
        }
    };

    public LatLng getStartPosition() {
        return start;
    }

    public int getCarType() {
        return vehicleType;
    }

    public int[] getCarTypes() {
        return vehicleTypes;
    }

    public String getStartName() {
        return startName;
    }

    /**
     * 取值 2-20，奇数会加一成为偶数
     *
     * @param radius
     */
    public void setRadius(int radius) {
        // Clamps first, then rounds an odd value up. Examples: 1 becomes 2, 7 becomes 8, 19
        // becomes 20, 25 becomes 20. Because of the clamp, rounding up never goes past 20.
        if (radius < 2) {
            radius = 2;
        }
        if (radius > 20) {
            radius = 20;
        }
        this.radius = radius % 2 == 1 ? radius + 1 : radius;
    }

    /**
     * maxCount outside 1..20 falls back to the default of 5.
     */
    public void setMaxCount(int maxCount) {
        // Examples: 0 becomes 5, 21 becomes 5, and 12 stays 12.
        if (maxCount <= 0 || maxCount > 20) {
            maxCount = 5;
        }
        this.maxCount = maxCount;
    }

    /**
     * 获取最大车辆数量
     *
     * @return
     */
    public int getMaxCount() {
        return maxCount;
    }

    /**
     * Defaults to 2. After setRadius it is always an even number from 2 to 20, but a parcel can
     * restore any value.
     */
    public int getRadius() {
        return radius;
    }

}
