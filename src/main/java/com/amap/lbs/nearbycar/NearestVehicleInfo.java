/*
 * A Parcelable pair of two ints, distance and time. They are written in that order and read back
 * in the same order. The no-arg constructor leaves both at 0 until the setters run.
 */
package com.amap.lbs.nearbycar;

import android.os.Parcel;
import android.os.Parcelable;

public class NearestVehicleInfo implements Parcelable {
    private int distance;
    private int time;

    /**
     * The read order must match writeToParcel. Swapping the two lines would exchange distance and
     * time without any error.
     */
    protected NearestVehicleInfo(Parcel in) {
        distance = in.readInt();
        time = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(distance);
        dest.writeInt(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NearestVehicleInfo> CREATOR = new Creator<NearestVehicleInfo>() {
        @Override
        public NearestVehicleInfo createFromParcel(Parcel in) {
            return new NearestVehicleInfo(in);
        }

        @Override
        public NearestVehicleInfo[] newArray(int size) {
            return new NearestVehicleInfo[size];
        }
    };

    public NearestVehicleInfo() {

    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
