/*
 * Parcelable style for a drawn area, holding fill color, stroke color and stroke width, with
 * defaults from the field initializers and a getter and setter for each.
 */
package com.amap.pickupspot;

import android.os.Parcel;
import android.os.Parcelable;

public class AreaStyle implements Parcelable {
    private int fillColor=0x5969BDFF;
    private int strokeColor=0xE54B9EFF;
    private int strokeWidth =1;

    public AreaStyle() {

    }

    /**
     * Reads the three ints in the same order that writeToParcel writes them; changing one order
     * without the other swaps values after unparceling.
     */
    protected AreaStyle(Parcel in) {
        this.fillColor = in.readInt();
        this.strokeColor = in.readInt();
        this.strokeWidth = in.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.fillColor);
        dest.writeInt(this.strokeColor);
        dest.writeInt(this.strokeWidth);
    }

    /**
     * Lets Android rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<AreaStyle> CREATOR = new Creator<AreaStyle>() {
        @Override
        public AreaStyle createFromParcel(Parcel source) {
            return new AreaStyle(source);
        }

        @Override
        public AreaStyle[] newArray(int size) {
            return new AreaStyle[size];
        }
    };

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
}
