/*
 * Holds the route segments of a select-route query as a list of RouteItem and moves them across
 * Android Parcels. writeToParcel writes the list as a typed list, and the Parcel constructor reads
 * it back with RouteItem.CREATOR, so both sides must keep RouteItem as the element type.
 */
package com.amap.sctx.request.selectroute.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.sctx.core.routeinfo.RouteItem;

import java.util.List;

public class SelectRouteQueryData implements Parcelable {
   public static final Creator<SelectRouteQueryData> CREATOR = new Creator<SelectRouteQueryData>() {
      private SelectRouteQueryData fromParcel(Parcel parcel) {
         return new SelectRouteQueryData(parcel);
      }

      private SelectRouteQueryData[] newArrayOf(int size) {
         return new SelectRouteQueryData[size];
      }

      @Override
      public final SelectRouteQueryData createFromParcel(Parcel parcel) {
         return fromParcel(parcel);
      }

      @Override
      public final SelectRouteQueryData[] newArray(int size) {
         return newArrayOf(size);
      }
   };
   public List<RouteItem> segments;

   public SelectRouteQueryData() {
   }

   protected SelectRouteQueryData(Parcel parcel) {
      // A segments list written as null by writeTypedList comes back as null, not as an empty
      // list.
      this.segments = parcel.createTypedArrayList(RouteItem.CREATOR);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeTypedList(this.segments);
   }
}
