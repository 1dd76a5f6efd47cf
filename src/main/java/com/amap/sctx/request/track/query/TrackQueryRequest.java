/*
 * Holds the inputs of a track query and passes them through Parcels; it is also marked Cloneable.
 * The inputs are the order id, source type, trace flag, time markers, update time, enabled flag,
 * order status and navigation path update time. TrackQueryRequest2.buildParams reads it through
 * the getters. The Parcel constructor reads in the same order writeToParcel writes, with the
 * boolean carried as an int.
 */
package com.amap.sctx.request.track.query;

import android.os.Parcel;
import android.os.Parcelable;

public final class TrackQueryRequest implements Parcelable, Cloneable {
   public static final Creator<TrackQueryRequest> CREATOR = new Creator<TrackQueryRequest>() {
      private TrackQueryRequest fromParcel(Parcel parcel) {
         return new TrackQueryRequest(parcel);
      }

      private TrackQueryRequest[] newArrayOf(int size) {
         return new TrackQueryRequest[size];
      }

      @Override
      public final TrackQueryRequest createFromParcel(Parcel parcel) {
         return fromParcel(parcel);
      }

      @Override
      public final TrackQueryRequest[] newArray(int size) {
         return newArrayOf(size);
      }
   };
   private String id = null;
   private int sourceType = 0;
   /**
    * needTraces starts as "0" and has no setter or constructor argument, so it stays "0" unless a
    * parcel supplies another value.
    */
   private String needTraces = "0";
   private String yawTime;
   private String tsTime;
   private long updateTime;
   private boolean enabled;
   private int orderStatus = 0;
   private String naviPathUpdateTime = null;
   /**
    * subId is set only through setSubId and is neither written nor read by the parcel methods, so
    * an unparceled copy has a null subId.
    */
   private String subId;

   protected TrackQueryRequest(Parcel parcel) {
      this.id = parcel.readString();
      this.sourceType = parcel.readInt();
      this.needTraces = parcel.readString();
      this.yawTime = parcel.readString();
      this.tsTime = parcel.readString();
      this.updateTime = parcel.readLong();
      boolean enabled;
      // Any positive int reads as true. writeToParcel writes only 1 or 0, so a round trip keeps
      // the flag.
      if(parcel.readInt() > 0) {
         enabled = true;
      } else {
         enabled = false;
      }

      this.enabled = enabled;
      this.orderStatus = parcel.readInt();
      this.naviPathUpdateTime = parcel.readString();
   }

   /**
    * needTraces and subId are not parameters, so they keep "0" and null.
    */
   public TrackQueryRequest(String id, int sourceType, String yawTime, String tsTime, long updateTime, boolean enabled, int orderStatus, String naviPathUpdateTime) {
      this.id = id;
      this.sourceType = sourceType;
      this.yawTime = yawTime;
      this.tsTime = tsTime;
      this.updateTime = updateTime;
      this.enabled = enabled;
      this.orderStatus = orderStatus;
      this.naviPathUpdateTime = naviPathUpdateTime;
   }

   public final String getId() {
      return this.id;
   }

   public final int getSourceType() {
      return this.sourceType;
   }

   public final String getNeedTraces() {
      return this.needTraces;
   }

   public final String getYawTime() {
      return this.yawTime;
   }

   public final String getTsTime() {
      return this.tsTime;
   }

   public final long getUpdateTime() {
      return this.updateTime;
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   public final int getOrderStatus() {
      return this.orderStatus;
   }

   public final String getNaviPathUpdateTime() {
      return this.naviPathUpdateTime;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.id);
      parcel.writeInt(this.sourceType);
      parcel.writeString(this.needTraces);
      parcel.writeString(this.yawTime);
      parcel.writeString(this.tsTime);
      parcel.writeLong(this.updateTime);
      byte enabledFlag;
      if(this.enabled) {
         enabledFlag = 1;
      } else {
         enabledFlag = 0;
      }

      parcel.writeInt(enabledFlag);
      parcel.writeInt(this.orderStatus);
      parcel.writeString(this.naviPathUpdateTime);
   }

   public final String getSubId() {
      return this.subId;
   }

   public final void setSubId(String subId) {
      this.subId = subId;
   }
}
