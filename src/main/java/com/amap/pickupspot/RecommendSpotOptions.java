/*
 * Collects the style settings for a recommended spot: circle and text colours, text size and
 * stroke, dot and maximum circle radii, an optional dot image and an area style with its
 * visibility flag. Each setter stores one value and returns this, so calls chain, and the getters
 * hand the values to RecommendSpot and RecommendSpotMarker. The object is Parcelable and writes
 * and reads its fields in one fixed order. The public constructor loads a default dot image from
 * the app's assets, while the Parcel constructor takes the image from the parcel instead.
 */
package com.amap.pickupspot;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;

public class RecommendSpotOptions implements Parcelable {
    /**
     * Opaque default colour; RecommendSpot splits it into ARGB components for its dot and circles.
     */
    private int breatheCircleColor = 0xff3d6eff;
    private int textColor = 0xffbb5c00;
    /**
     * Read as dp by both RecommendSpot and RecommendSpotMarker.
     */
    private float textSize = 12;
    private int textStrokeColor = Color.WHITE;
    /**
     * Default 5 here; RecommendSpot uses 0 only when it receives no options.
     */
    private int textStrokeWidth = 5;

    /**
     * Pixels for RecommendSpot's drawn dot and map circles, while RecommendSpotMarker treats the
     * same value as dp.
     */
    private int circleRadius = 6;
    /**
     * Largest ripple and attach circle radii, in screen pixels.
     */
    private int maxBreatheCircleRadius = 20;
    private int maxAttachCircleRadius = 40;

    /**
     * When it holds a bitmap that is not recycled, RecommendSpot draws this image instead of a
     * filled circle.
     */
    private BitmapDescriptor dotIcon;

    private AreaStyle areaStyle;
    private boolean areaVisible = true;

    public RecommendSpotOptions() {
        try {
            // If loading fails the error is printed and dotIcon stays null, so RecommendSpot falls
            // back to the drawn circle.
            dotIcon = BitmapDescriptorFactory.fromAsset("amap_spot.png");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is circle colour, text colour, size, three radii, icon, area style, area flag,
        // then stroke colour and width; the Parcel constructor reads in the same order, so a new
        // field must go in the same place in both.
        dest.writeInt(this.breatheCircleColor);
        dest.writeInt(this.textColor);
        dest.writeFloat(this.textSize);
        dest.writeInt(this.circleRadius);
        dest.writeInt(this.maxBreatheCircleRadius);
        dest.writeInt(this.maxAttachCircleRadius);
        dest.writeParcelable(this.dotIcon, flags);
        dest.writeParcelable(this.areaStyle, flags);
        // The boolean is stored as 1 or 0 and read back as true for any value above 0.
        dest.writeInt(this.areaVisible ? 1 : 0);
        dest.writeInt(this.textStrokeColor);
        dest.writeInt(this.textStrokeWidth);
    }

    protected RecommendSpotOptions(Parcel in) {
        this.breatheCircleColor = in.readInt();
        this.textColor = in.readInt();
        this.textSize = in.readFloat();
        this.circleRadius = in.readInt();
        this.maxBreatheCircleRadius = in.readInt();
        this.maxAttachCircleRadius = in.readInt();
        // Nested Parcelables need their own class loaders to be rebuilt.
        this.dotIcon = in.readParcelable(BitmapDescriptor.class.getClassLoader());
        this.areaStyle = in.readParcelable(AreaStyle.class.getClassLoader());
        this.areaVisible = in.readInt() > 0;
        this.textStrokeColor = in.readInt();
        this.textStrokeWidth = in.readInt();
    }

    public static final Creator<RecommendSpotOptions> CREATOR = new Creator<RecommendSpotOptions>() {
        public RecommendSpotOptions createFromParcel(Parcel source) {
            return new RecommendSpotOptions(source);
        }

        public RecommendSpotOptions[] newArray(int size) {
            return new RecommendSpotOptions[size];
        }
    };

    public RecommendSpotOptions breatheCircleColor(int color) {
        this.breatheCircleColor = color;
        return this;
    }

    public RecommendSpotOptions textColor(int color) {
        this.textColor = color;
        return this;
    }

    public RecommendSpotOptions textSize(float size) {
        this.textSize = size;
        return this;
    }

    public RecommendSpotOptions textStrokeColor(int color) {
        this.textStrokeColor = color;
        return this;
    }

    public RecommendSpotOptions textStrokeWidth(int width) {
        this.textStrokeWidth = width;
        return this;
    }

    public RecommendSpotOptions circleRadius(int radius) {
        this.circleRadius = radius;
        return this;
    }

    public RecommendSpotOptions maxBreatheCircleRadius(int radius) {
        this.maxBreatheCircleRadius = radius;
        return this;
    }

    public RecommendSpotOptions maxAttachCircleRadius(int radius) {
        this.maxAttachCircleRadius = radius;
        return this;
    }

    /**
     * Passing null turns the image off, so RecommendSpot draws the filled circle.
     */
    public RecommendSpotOptions dotIcon(BitmapDescriptor icon) {
        this.dotIcon = icon;
        return this;
    }

    public RecommendSpotOptions areaStyle(AreaStyle areaStyle) {
        this.areaStyle = areaStyle;
        return this;
    }

    public RecommendSpotOptions areaVisible(boolean areaVisible) {
        this.areaVisible = areaVisible;
        return this;
    }

    public AreaStyle getAreaStyle() {
        return areaStyle;
    }

    public boolean isAreaVisible() {
        return areaVisible;
    }

    public int getBreatheCircleColor() {
        return breatheCircleColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getCircleRadius() {
        return circleRadius;
    }

    public int getMaxBreatheCircleRadius() {
        return maxBreatheCircleRadius;
    }

    public int getMaxAttachCircleRadius() {
        return maxAttachCircleRadius;
    }

    public BitmapDescriptor getDotIcon() {
        return dotIcon;
    }

    public int getTextStrokeColor() {
        return textStrokeColor;
    }

    public int getTextStrokeWidth() {
        return textStrokeWidth;
    }
}
