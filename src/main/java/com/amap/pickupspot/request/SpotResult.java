/*
 * Holds a reply's status code, message and optional SpotData, and carries them through a Parcel in
 * the same field order on write and read.
 */
package com.amap.pickupspot.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 上车点结果类
 */
public final class SpotResult implements Parcelable {
    /**
     * 错误码
     */
    public int errcode;
    /**
     * 错误信息
     */
    public String errmsg;
    /**
     * 数据
     */
    public SpotData data;

    public SpotResult() {
    }

    public SpotResult(Parcel in) {
        this.errcode = in.readInt();
        this.errmsg = in.readString();
        // data may be null: writeParcelable then writes a null marker and readParcelable returns
        // null. SpotData's class loader is used to find its CREATOR.
        this.data = (SpotData) in.readParcelable(SpotData.class.getClassLoader());
    }

    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errcode);
        dest.writeString(errmsg);
        dest.writeParcelable(data, flags);
    }

    public final int describeContents() {
        return 0;
    }

    public static final Creator<SpotResult> CREATOR = new Creator<SpotResult>() {
        @Override
        public final SpotResult createFromParcel(Parcel parcel) {
            return new SpotResult(parcel);
        }

        @Override
        public final SpotResult[] newArray(int size) {
            return new SpotResult[size];
        }
    };
}
