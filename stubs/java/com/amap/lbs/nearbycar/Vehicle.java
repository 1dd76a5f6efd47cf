// Stand-in for the AMap nearby-car SDK internals (not in the repo, not served): only the members the
// app's nearby-car code calls.
package com.amap.lbs.nearbycar;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

/** One car near the passenger: its id, car type (INearCar.CAR_TYPE_*) and position. */
public class Vehicle implements Parcelable {
    private String id;
    private int type;
    private LatLng position;

    public Vehicle(String id, int type, LatLng position) {
        this.id = id;
        this.type = type;
        this.position = position;
    }

    protected Vehicle(Parcel in) {
        id = in.readString();
        type = in.readInt();
        position = in.readParcelable(LatLng.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(type);
        dest.writeParcelable(position, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Vehicle> CREATOR = new Creator<Vehicle>() {
        @Override
        public Vehicle createFromParcel(Parcel in) {
            return new Vehicle(in);
        }

        @Override
        public Vehicle[] newArray(int size) {
            return new Vehicle[size];
        }
    };

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public LatLng getPosition() {
        return position;
    }
}
