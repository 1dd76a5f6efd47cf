/*
 * Carries one track query reply between components as a Parcelable. It holds the position and
 * direction, the route lines, user and waypoint data, timing strings and status codes. The Parcel
 * constructor reads fields in the same order writeToParcel writes them, so any field that is added
 * or moved must change both methods together. The fields are public and can be set without
 * setters, and the getters cover only some of them.
 */
package com.amap.sctx.request.track.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.amap.sctx.UserInfo;
import com.amap.sctx.core.routeinfo.RouteItem;
import com.amap.sctx.core.routeinfo.RouteSegment;
import com.amap.sctx.core.waypoint.WayPointChange;

import java.util.List;

public class TrackQueryData implements Parcelable {
   /**
    * createFromParcel calls the protected Parcel constructor, and newArray only allocates an empty
    * array of the given size.
    */
   public static final Creator<TrackQueryData> CREATOR = new Creator<TrackQueryData>() {
      private TrackQueryData fromParcel(Parcel parcel) {
         return new TrackQueryData(parcel);
      }

      private TrackQueryData[] newArrayOf(int size) {
         return new TrackQueryData[size];
      }

      @Override
      public final TrackQueryData createFromParcel(Parcel parcel) {
         return fromParcel(parcel);
      }

      @Override
      public final TrackQueryData[] newArray(int size) {
         return newArrayOf(size);
      }
   };
   public float direction;
   public int estimatedTime;
   public String extraInfo;
   public String extraText;
   /**
    * toString prints this list under the label linkItemList.
    */
   public List<RouteSegment> linkItems;
   public List<RouteItem> linkSegments;
   public LatLng mainOrderEnd;
   public String remark;
   public int remainingDistance;
   public int resultType;
   public int serviceStatus;
   public String trafficStatus;
   public int tollCost;
   public LatLng position;
   /**
    * This starts at -1, so a new instance reports -1 until a status is set. A parcel round trip
    * keeps whatever value is stored.
    */
   public int orderStatus = -1;
   public List<LatLng> points;
   public List<LatLng> historyPoints;
   public List<UserInfo> userInfos;
   public WayPointChange waypointInfo;
   public String viaPointsTime;
   public String tsTime;
   public String uploadTime;
   public String dataVersion;
   public List<RouteItem> routeSegments;

   public TrackQueryData() {
   }

   protected TrackQueryData(Parcel parcel) {
      // readParcelable uses LatLng's class loader, and a null written by writeParcelable reads
      // back as null. The same applies to waypointInfo and mainOrderEnd.
      this.position = (LatLng)parcel.readParcelable(LatLng.class.getClassLoader());
      this.direction = parcel.readFloat();
      // createTypedArrayList returns null for a list that was written as null, so points,
      // historyPoints and the other lists can be null after unparceling.
      this.points = parcel.createTypedArrayList(LatLng.CREATOR);
      this.historyPoints = parcel.createTypedArrayList(LatLng.CREATOR);
      this.userInfos = parcel.createTypedArrayList(UserInfo.CREATOR);
      this.waypointInfo = (WayPointChange)parcel.readParcelable(WayPointChange.class.getClassLoader());
      this.remainingDistance = parcel.readInt();
      this.estimatedTime = parcel.readInt();
      this.viaPointsTime = parcel.readString();
      this.orderStatus = parcel.readInt();
      this.trafficStatus = parcel.readString();
      this.tsTime = parcel.readString();
      this.uploadTime = parcel.readString();
      this.extraInfo = parcel.readString();
      this.resultType = parcel.readInt();
      this.dataVersion = parcel.readString();
      this.routeSegments = parcel.createTypedArrayList(RouteItem.CREATOR);
      this.tollCost = parcel.readInt();
      this.serviceStatus = parcel.readInt();
      this.extraText = parcel.readString();
      this.remark = parcel.readString();
      this.mainOrderEnd = (LatLng)parcel.readParcelable(LatLng.class.getClassLoader());
      this.linkSegments = parcel.createTypedArrayList(RouteItem.CREATOR);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // flags are passed on to the nested parcelables. position, waypointInfo and mainOrderEnd may
      // each be null.
      parcel.writeParcelable(this.position, flags);
      parcel.writeFloat(this.direction);
      parcel.writeTypedList(this.points);
      parcel.writeTypedList(this.historyPoints);
      parcel.writeTypedList(this.userInfos);
      parcel.writeParcelable(this.waypointInfo, flags);
      parcel.writeInt(this.remainingDistance);
      parcel.writeInt(this.estimatedTime);
      parcel.writeString(this.viaPointsTime);
      parcel.writeInt(this.orderStatus);
      parcel.writeString(this.trafficStatus);
      parcel.writeString(this.tsTime);
      parcel.writeString(this.uploadTime);
      parcel.writeString(this.extraInfo);
      parcel.writeInt(this.resultType);
      parcel.writeString(this.dataVersion);
      // routeSegments and linkSegments are both RouteItem lists and sit at separate places in the
      // layout. Their order here must match the reads of routeSegments and linkSegments in the
      // constructor.
      parcel.writeTypedList(this.routeSegments);
      parcel.writeInt(this.tollCost);
      parcel.writeInt(this.serviceStatus);
      parcel.writeString(this.extraText);
      parcel.writeString(this.remark);
      parcel.writeParcelable(this.mainOrderEnd, flags);
      parcel.writeTypedList(this.linkSegments);
   }

   public final float getDirection() {
      return this.direction;
   }

   public final List<LatLng> getPoints() {
      return this.points;
   }

   public final String getViaPointsTime() {
      return this.viaPointsTime;
   }

   public final int getOrderStatus() {
      return this.orderStatus;
   }

   public final String getTrafficStatus() {
      return this.trafficStatus;
   }

   public final LatLng getMainOrderEnd() {
      return this.mainOrderEnd;
   }

   @Override
   public String toString() {
      // Some printed labels differ from the field names, such as RouteTrackResult, dataversion and
      // linkItemList, which matters when searching logs.
      return "RouteTrackResult{position=" + this.position + ", direction=" + this.direction + ", points=" + this.points + ", historyPoints=" + this.historyPoints + ", userInfos=" + this.userInfos + ", remainingDistance=" + this.remainingDistance + ", estimatedTime=" + this.estimatedTime + ", viaPointsTime=\'" + this.viaPointsTime + '\'' + ", orderStatus=" + this.orderStatus + ", trafficStatus=\'" + this.trafficStatus + '\'' + ", tsTime=\'" + this.tsTime + '\'' + ", uploadTime=\'" + this.uploadTime + '\'' + ", resultType=" + this.resultType + ", dataversion=\'" + this.dataVersion + '\'' + ", linkItemList=" + this.linkItems + ", tollCost=" + this.tollCost + ", trafficStatus=" + this.trafficStatus + ", mainOrderEnd=" + this.mainOrderEnd + '}';
   }
}
