/*
 * Builds the query parameters for a route calculation call at v1/route/calc from a
 * SelectRouteQueryRequest payload, and turns the JSON reply into a SelectRouteQueryResult.
 * buildParams reads the payload's getters. It writes coordinates as "longitude,latitude" text and
 * the vehicle and via points as JSON strings, and it sends the optional text ids only when they
 * are not empty. parseResult passes the reply text to parseResponse, which copies the error fields
 * and parses route data only for code 10000.
 */
package com.amap.sctx.request.selectroute.query;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col.trace.ix;
import com.amap.sctx.CarInfo;
import com.amap.sctx.core.waypoint.WayPoint;
import com.amap.sctx.request.AbstractBasicHandler;
import com.amap.sctx.utils.RouteUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SelectRouteCalcRequest extends AbstractBasicHandler {
   public SelectRouteCalcRequest(Context context, SelectRouteQueryRequest request) {
      super(context, request);
      this.binaryProtocol = false;
      this.debugMode = false;
   }

   @Override
   public final Map<String, String> buildParams() {
      HashMap params = new HashMap(8);
      params.put("key", ix.f(this.appContext));
      // One builder is shared by start and end and is cleared after each use, so the end text
      // never carries the start text along.
      StringBuilder builder = new StringBuilder();
      // A null start leaves the start key out of the map instead of failing; the same holds for
      // end below.
      if(((SelectRouteQueryRequest)this.payload).getStart() != null) {
         // Longitude comes first, so a start at latitude 39.9 and longitude 116.4 is sent as
         // "116.4,39.9".
         builder.append(((SelectRouteQueryRequest)this.payload).getStart().longitude);
         builder.append(",");
         builder.append(((SelectRouteQueryRequest)this.payload).getStart().latitude);
         params.put("start", builder.toString());
         builder.delete(0, builder.length());
      }

      if(!TextUtils.isEmpty(((SelectRouteQueryRequest)this.payload).getStartId())) {
         params.put("startID", ((SelectRouteQueryRequest)this.payload).getStartId());
      }

      if(!TextUtils.isEmpty(((SelectRouteQueryRequest)this.payload).getOrderId())) {
         params.put("orderID", ((SelectRouteQueryRequest)this.payload).getOrderId());
      }

      if(((SelectRouteQueryRequest)this.payload).getEnd() != null) {
         builder.append(((SelectRouteQueryRequest)this.payload).getEnd().longitude);
         builder.append(",");
         builder.append(((SelectRouteQueryRequest)this.payload).getEnd().latitude);
         params.put("end", builder.toString());
         builder.delete(0, builder.length());
      }

      if(!TextUtils.isEmpty(((SelectRouteQueryRequest)this.payload).getEndId())) {
         params.put("endID", ((SelectRouteQueryRequest)this.payload).getEndId());
      }

      // These four integers are sent on every call even when never set, using the request
      // defaults: ferry 0, routeUserType 0, disableEndDispatch 1 and bizScene 0.
      params.put("ferry", String.valueOf(((SelectRouteQueryRequest)this.payload).getFerry()));
      params.put("routeUserType", String.valueOf(((SelectRouteQueryRequest)this.payload).getRouteUserType()));
      params.put("disableEndDispatch", String.valueOf(((SelectRouteQueryRequest)this.payload).getDisableEndDispatch()));
      params.put("bizScene", String.valueOf(((SelectRouteQueryRequest)this.payload).getBizScene()));

      // Vehicle and via points share one try block, so a throw while building the vehicle JSON
      // also skips viaInfo. Parameters added before this point are kept.
      try {
         CarInfo carInfo = ((SelectRouteQueryRequest)this.payload).getCarInfo();
         if(carInfo != null) {
            JSONObject vehicle = new JSONObject();
            vehicle.put("plate", carInfo.getPlateNumber());
            // type: -1 for vehicle type 1, 2 for power type 1, otherwise 0
            vehicle.put("type", 0);
            // Vehicle type is tested first, so a car with vehicle type 1 and power type 1 gets -1,
            // not 2.
            if(carInfo.getVehicleType() == 1) {
               vehicle.put("type", -1);
            } else if(carInfo.getPowerType() == 1) {
               vehicle.put("type", 2);
            }

            params.put("vehicle", vehicle.toString());
         }

         List<WayPoint> viaPoints = ((SelectRouteQueryRequest)this.payload).getViaPoints();
         // A null list sends no viaInfo, while an empty list sends "[]".
         if(viaPoints != null) {
            JSONArray viaArray = new JSONArray();
            for(WayPoint wayPoint : viaPoints) {
               JSONObject item = new JSONObject();
               item.put("type", wayPoint.getType());
               item.put("name", wayPoint.getName());
               item.put("poiId", wayPoint.getPoiId());
               item.put("typeCode", wayPoint.getTypeCode());
               item.put("point", RouteUtils.formatPoint(wayPoint.getPoint()));
               viaArray.put(item);
            }

            params.put("viaInfo", viaArray.toString());
         }
      } catch (Throwable e) {
         // vehicle and via-point data are left out when they cannot be serialized
      }

      return params;
   }

   private static SelectRouteQueryResult parseResponse(String response) throws Throwable {
      SelectRouteQueryResult result = new SelectRouteQueryResult();
      // A reply that is not a JSON object makes this constructor throw, and the exception leaves
      // through parseResult.
      JSONObject json = new JSONObject(response);
      String message = "";
      String detail;
      int code;
      // For {"errcode":10000,"errmsg":"ok"} the result gets code 10000, errmsg "ok" and errdetail
      // "" because errdetail is absent. A reply without errcode gets -1 and two empty strings.
      if(json.has("errcode")) {
         code = json.optInt("errcode");
         String errmsg = json.optString("errmsg");
         detail = message;
         if(json.has("errdetail")) {
            detail = json.optString("errdetail");
         }

         message = errmsg;
      } else {
         code = -1;
         detail = message;
      }

      result.errCode = code;
      result.errmsg = message;
      result.errdetail = detail;
      // optJSONObject gives null when data is a string or an array, which leaves routeData unset
      // even for code 10000.
      if(result.errCode == 10000 && !RouteUtils.isEmpty(json.optString("data"))) {
         JSONObject data = json.optJSONObject("data");
         if(data != null) {
            result.routeData = RouteUtils.parseRouteData(data);
         }
      }

      return result;
   }

   @Override
   protected final String getPath() {
      return "v1/route/calc";
   }

   @Override
   protected final Object parseResult(String response) throws Throwable {
      return parseResponse(response);
   }
}
