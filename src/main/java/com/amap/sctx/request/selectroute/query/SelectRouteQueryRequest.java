/*
 * Holds the inputs for a select-route calculation, which SelectRouteCalcRequest.buildParams reads
 * through the getters. Start and end are fixed at construction and have no setters. The other
 * fields are set one by one and stay null, or at their defaults, when not set. The integer options
 * start at the values sent when unset: ferry, routeUserType and bizScene are 0, and
 * disableEndDispatch is 1.
 */
package com.amap.sctx.request.selectroute.query;

import com.amap.api.maps.model.LatLng;
import com.amap.sctx.CarInfo;
import com.amap.sctx.core.waypoint.WayPoint;

import java.util.List;

public final class SelectRouteQueryRequest {
   private LatLng start;
   private LatLng end;
   private String startId;
   private int ferry = 0;
   private int routeUserType = 0;
   /**
    * This defaults to 1, unlike the other integer options, so a caller must call the setter with 0
    * to send disableEndDispatch=0.
    */
   private int disableEndDispatch = 1;
   private int bizScene = 0;
   private String endId;
   private CarInfo carInfo;
   private String orderId;
   private List<WayPoint> viaPoints;

   /**
    * Either point may be null; buildParams then omits start or end.
    */
   public SelectRouteQueryRequest(LatLng start, LatLng end) {
      this.start = start;
      this.end = end;
   }

   public final LatLng getStart() {
      return this.start;
   }

   public final String getStartId() {
      return this.startId;
   }

   public final void setStartId(String startId) {
      this.startId = startId;
   }

   public final LatLng getEnd() {
      return this.end;
   }

   public final String getEndId() {
      return this.endId;
   }

   public final void setEndId(String endId) {
      this.endId = endId;
   }

   public final String getOrderId() {
      return this.orderId;
   }

   public final void setOrderId(String orderId) {
      this.orderId = orderId;
   }

   public final int getFerry() {
      return this.ferry;
   }

   public final void setFerry(int ferry) {
      this.ferry = ferry;
   }

   public final int getRouteUserType() {
      return this.routeUserType;
   }

   public final void setRouteUserType(int routeUserType) {
      this.routeUserType = routeUserType;
   }

   public final int getDisableEndDispatch() {
      return this.disableEndDispatch;
   }

   public final void setDisableEndDispatch(int disableEndDispatch) {
      this.disableEndDispatch = disableEndDispatch;
   }

   public final int getBizScene() {
      return this.bizScene;
   }

   public final void setBizScene(int bizScene) {
      this.bizScene = bizScene;
   }

   public final CarInfo getCarInfo() {
      return this.carInfo;
   }

   /**
    * A null carInfo means no vehicle parameter is sent.
    */
   public final void setCarInfo(CarInfo carInfo) {
      this.carInfo = carInfo;
   }

   public final List<WayPoint> getViaPoints() {
      return this.viaPoints;
   }

   /**
    * The caller's list object itself is kept, so changes made to it later show up in the next
    * buildParams call.
    */
   public final void setViaPoints(List<WayPoint> list) {
      this.viaPoints = list;
   }
}
