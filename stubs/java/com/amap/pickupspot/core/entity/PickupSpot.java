// Stand-in for the AMap pick-up-spot SDK internals (not in the repo, not served): only the members the
// app's pick-up-spot code calls.
package com.amap.pickupspot.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** One recommended pick-up spot as the server sends it. */
public class PickupSpot implements Parcelable {
    public int distance;
    public String title;
    public LatLng location;
    public String areaId;
    public List<String> subAreaIds;

    public PickupSpot() {
    }

    protected PickupSpot(Parcel in) {
        distance = in.readInt();
        title = in.readString();
        location = in.readParcelable(LatLng.class.getClassLoader());
        areaId = in.readString();
        subAreaIds = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(distance);
        dest.writeString(title);
        dest.writeParcelable(location, flags);
        dest.writeString(areaId);
        dest.writeStringList(subAreaIds == null ? new ArrayList<String>() : subAreaIds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PickupSpot> CREATOR = new Creator<PickupSpot>() {
        @Override
        public PickupSpot createFromParcel(Parcel in) {
            return new PickupSpot(in);
        }

        @Override
        public PickupSpot[] newArray(int size) {
            return new PickupSpot[size];
        }
    };
}
