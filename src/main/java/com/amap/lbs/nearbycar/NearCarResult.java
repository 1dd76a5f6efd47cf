/*
 * A Parcelable result of a nearby car request: a count, a customer device id, a list of Vehicle
 * entries and the nearest-vehicle info. The no-arg constructor and the setters build it field by
 * field. The parcel constructor restores the fields in the order writeToParcel emits them. count
 * is a separate field, so nothing here keeps it equal to the size of the vehicle list.
 */
package com.amap.lbs.nearbycar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NearCarResult implements Parcelable {


    /**
     * All fields start as null or 0 until the setters are called.
     */
    public NearCarResult() {

    }


    /**
     * The read order must mirror writeToParcel. The vehicle list is rebuilt through
     * Vehicle.CREATOR, and nearestVehicleInfo through its own class loader.
     */
    protected NearCarResult(Parcel in) {
        count = in.readInt();
        customerDeviceId = in.readString();
        vehicles = in.createTypedArrayList(Vehicle.CREATOR);
        nearestVehicleInfo = in.readParcelable(NearestVehicleInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeString(customerDeviceId);
        // writeTypedList writes each Vehicle through its own writeToParcel. A null list is written
        // as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(vehicles);
        dest.writeParcelable(nearestVehicleInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NearCarResult> CREATOR = new Creator<NearCarResult>() {
        @Override
        public NearCarResult createFromParcel(Parcel in) {
            return new NearCarResult(in);
        }

        @Override
        public NearCarResult[] newArray(int size) {
            return new NearCarResult[size];
        }
    };

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private int count;
    private String customerDeviceId;

    public String getCustomerDeviceId() {
        return customerDeviceId;
    }

    public void setCustomerDeviceId(String customerDeviceId) {
        this.customerDeviceId = customerDeviceId;
    }

    private List<Vehicle> vehicles;

    public List<Vehicle> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<Vehicle> vehicles) {
        this.vehicles = vehicles;
    }

    private
    NearestVehicleInfo nearestVehicleInfo;

    public NearestVehicleInfo getNearestVehicleInfo() {
        return nearestVehicleInfo;
    }

    public void setNearestVehicleInfo(NearestVehicleInfo nearestVehicleInfo) {
        this.nearestVehicleInfo = nearestVehicleInfo;
    }
}
