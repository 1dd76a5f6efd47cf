/*
 * A Parcelable pair of a map position and a timestamp. It writes the position first and the
 * timestamp second, and the parcel constructor reads them back in that same order.
 */
package com.amap.lbs.nearbycar;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

public class HistoryLocation implements Parcelable {

    private LatLng position;
    private long timestamp;


    /**
     * The read order must mirror writeToParcel, or the long is read where the LatLng belongs.
     */
    protected HistoryLocation(Parcel in) {
        position = in.readParcelable(LatLng.class.getClassLoader());
        timestamp = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(position, flags);
        dest.writeLong(timestamp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HistoryLocation> CREATOR = new Creator<HistoryLocation>() {
        @Override
        public HistoryLocation createFromParcel(Parcel in) {
            return new HistoryLocation(in);
        }

        @Override
        public HistoryLocation[] newArray(int size) {
            return new HistoryLocation[size];
        }
    };

    /**
     * Leaves position null and timestamp 0 until the setters are called.
     */
    public HistoryLocation() {

    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
