/*
 * Holds one recommended spot's title, map location, distance and violateInfo text, and can be
 * passed between Android components as a Parcelable. The fields are public and also have getters
 * and setters. Two instances compare equal when title and location match, and hashCode uses those
 * same two fields.
 */
package com.amap.pickupspot;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

/**
 *  推荐点信息类
 */

public class RecommendSpotInfo implements Parcelable {
    public String title;
    public LatLng location;//坐标
    public int distance;//距离
    public String violateInfo;//违停说明

    public RecommendSpotInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order title, location, distance, violateInfo must match the read order in the
        // Parcel constructor; changing one side alone shifts every later field.
        dest.writeString(this.title);
        dest.writeParcelable(this.location, flags);
        dest.writeInt(this.distance);
        dest.writeString(this.violateInfo);
    }

    protected RecommendSpotInfo(Parcel in) {
        this.title = in.readString();
        // LatLng's class loader is passed so the nested Parcelable can be rebuilt.
        this.location = in.readParcelable(LatLng.class.getClassLoader());
        this.distance = in.readInt();
        this.violateInfo = in.readString();
    }

    public static final Creator<RecommendSpotInfo> CREATOR = new Creator<RecommendSpotInfo>() {
        public RecommendSpotInfo createFromParcel(Parcel source) {
            return new RecommendSpotInfo(source);
        }

        public RecommendSpotInfo[] newArray(int size) {
            return new RecommendSpotInfo[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getViolateInfo() {
        return violateInfo;
    }

    public void setViolateInfo(String violateInfo) {
        this.violateInfo = violateInfo;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only when the other object's title and location are non-null and equal to this
        // one's; an instance with a null title or location therefore never compares equal, itself
        // included.
        if (null == obj) {
            return false;
        }
        if (!(obj instanceof RecommendSpotInfo)) {
            return false;
        }
        RecommendSpotInfo s = (RecommendSpotInfo) obj;
        return null != s
                && null != s.title
                && s.title.equals(title)
                && null != s.location
                && s.location.equals(location);
    }

    @Override
    public int hashCode() {
        // Null fields count as 0; combining title and location with 31 matches the fields equals
        // compares, so equal objects get equal hashes.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (location != null ? location.hashCode() : 0);
        return result;
    }
}
