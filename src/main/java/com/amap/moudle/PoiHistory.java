/*
 * Wraps a linked list of PoiItem so it can travel in a Parcel. writeToParcel writes the list.
 * CREATOR rebuilds the object through the Parcel constructor, which reads the list back. The write
 * and the read must stay in step.
 */
package com.amap.moudle;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.PoiItem;

import java.util.LinkedList;

/**
 * poi 历史
 */

public class PoiHistory implements Parcelable {

    /**
     * Public and nullable; the no-argument constructor leaves it null.
     */
    public LinkedList<PoiItem> poiList;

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(poiList);
    }

    protected PoiHistory(Parcel in) {
        // The list is created before reading, so an unparcelled history never holds a null list.
        this.poiList = new LinkedList<>();
        in.readList(this.poiList, PoiItem.class.getClassLoader());
    }

    public static final Creator<PoiHistory> CREATOR = new Creator<PoiHistory>() {
        @Override
        public PoiHistory createFromParcel(Parcel source) {
            return new PoiHistory(source);
        }

        @Override
        public PoiHistory[] newArray(int size) {
            return new PoiHistory[size];
        }
    };
}
