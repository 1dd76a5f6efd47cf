/*
 * Holds the data part of a pickup spot reply, as filled by PickupSpotRequest's parser, and carries
 * it through a Parcel.
 */
package com.amap.pickupspot.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.pickupspot.core.entity.PickupSpot;
import com.amap.pickupspot.core.entity.SpotArea;

import java.util.List;

/**
 * 上车点数据类
 */
public class SpotData implements Parcelable {
    public int count;
    public String token = null;
    /**
     * Filled from the reply's "isAdsorbed" value, which is 0 when that key is absent.
     */
    public int adsorbed = 0;
    public List<PickupSpot> spots;
    public List<SpotArea> areas;

    public SpotData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: count, spots, adsorbed, areas, token.
     * Changing one side without the other shifts every later field.
     */
    protected SpotData(Parcel in) {
        this.count = in.readInt();
        this.spots = in.createTypedArrayList(PickupSpot.CREATOR);
        this.adsorbed = in.readInt();
        this.areas = in.createTypedArrayList(SpotArea.CREATOR);
        this.token = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeTypedList(this.spots);
        dest.writeInt(this.adsorbed);
        dest.writeTypedList(this.areas);
        dest.writeString(this.token);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SpotData> CREATOR = new Creator<SpotData>() {
        @Override
        public SpotData createFromParcel(Parcel parcel) {
            return new SpotData(parcel);
        }

        @Override
        public SpotData[] newArray(int size) {
            return new SpotData[size];
        }
    };
}
