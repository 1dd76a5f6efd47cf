/*
 * Carries a list of searched POI items across Android parcels: writeToParcel writes the list, and
 * CREATOR rebuilds an instance through the protected parcel constructor.
 */
package com.soldebex.app.user.map.moudle;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.PoiItem;

import java.util.LinkedList;

/**
 * {@link Parcelable} for storing searching poi
 */

public class PoiHistory implements Parcelable {
    public LinkedList<PoiItem> poiList;

    /**
     * Leaves poiList null until setPoiList is called or the object is rebuilt from a parcel.
     */
    public PoiHistory() {
    }

    public LinkedList<PoiItem> getPoiList() {
        return poiList;
    }

    public void setPoiList(LinkedList<PoiItem> poiList) {
        this.poiList = poiList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PoiHistory> CREATOR = new Creator<PoiHistory>() {
        @Override
        public PoiHistory createFromParcel(Parcel in) {
            return new PoiHistory(in);
        }

        @Override
        public PoiHistory[] newArray(int size) {
            return new PoiHistory[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.poiList);
    }

    /**
     * Reads into a new LinkedList with PoiItem's class loader, so the items come back as PoiItem;
     * this read must mirror the writeList in writeToParcel.
     */
    protected PoiHistory(Parcel in) {
        poiList = new LinkedList<>();
        in.readList(poiList, PoiItem.class.getClassLoader());
    }
}
