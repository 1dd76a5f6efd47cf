// Stand-in for the AMap pick-up-spot SDK internals (not in the repo, not served): only the members the
// app's pick-up-spot code calls.
package com.amap.pickupspot.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/** A business area: its outline (shape), its sub-areas and the spots inside it. */
public class SpotArea implements Parcelable {
    private String id;
    private String name;
    private String parentName;
    private LatLng location;
    private List<LatLng> shape;
    private List<AreaSelection> subAreas;
    private List<PickupSpot> spots;

    public SpotArea() {
    }

    protected SpotArea(Parcel in) {
        id = in.readString();
        name = in.readString();
        parentName = in.readString();
        location = in.readParcelable(LatLng.class.getClassLoader());
        shape = in.createTypedArrayList(LatLng.CREATOR);
        spots = in.createTypedArrayList(PickupSpot.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(parentName);
        dest.writeParcelable(location, flags);
        dest.writeTypedList(shape);
        dest.writeTypedList(spots);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SpotArea> CREATOR = new Creator<SpotArea>() {
        @Override
        public SpotArea createFromParcel(Parcel in) {
            return new SpotArea(in);
        }

        @Override
        public SpotArea[] newArray(int size) {
            return new SpotArea[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public List<LatLng> getShape() {
        return shape;
    }

    public void setShape(List<LatLng> shape) {
        this.shape = shape;
    }

    public List<AreaSelection> getSubAreas() {
        return subAreas;
    }

    public void setSubAreas(List<AreaSelection> subAreas) {
        this.subAreas = subAreas;
    }

    public List<PickupSpot> getSpots() {
        return spots;
    }

    public void setSpots(List<PickupSpot> spots) {
        this.spots = spots;
    }
}
