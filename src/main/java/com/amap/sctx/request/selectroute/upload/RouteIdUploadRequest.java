/*
 * Sends a chosen route id for an order to v1/route/bind as a URL-encoded form body, with only the
 * key as a query parameter. getEntityBytes builds the body once from the SelectRouteUploadRequest
 * payload and caches the bytes in entityBytes under the object's lock. Later calls return the
 * cached array. getRequestHead adds the form Content-Type to the base headers, and parseResult
 * reads only the error code, message and detail from the JSON reply.
 */
package com.amap.sctx.request.selectroute.upload;

import android.content.Context;

import com.amap.api.col.trace.ix;
import com.amap.sctx.log.LogContext;
import com.amap.sctx.log.LogEntry;
import com.amap.sctx.log.LogOrderContext;
import com.amap.sctx.log.Logger2;
import com.amap.sctx.request.AbstractBasicHandler;
import com.amap.sctx.utils.RouteUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class RouteIdUploadRequest extends AbstractBasicHandler {
   /**
    * This stays null until the body is encoded. A failed encoding leaves it null, so the next call
    * builds the body again.
    */
   private byte[] entityBytes = null;

   public RouteIdUploadRequest(Context context, SelectRouteUploadRequest request) {
      super(context, request);
      this.binaryProtocol = true;
      this.debugMode = false;
   }

   @Override
   public final Map<String, String> buildParams() {
      HashMap params = new HashMap(8);
      params.put("key", ix.f(this.appContext));
      return params;
   }

   @Override
   public final Map<String, String> getRequestHead() {
      Map requestHead = super.getRequestHead();
      // The header is added to the map returned by the base class, so that map has to accept puts.
      requestHead.put("Content-Type", "application/x-www-form-urlencoded");
      return requestHead;
   }

   @Override
   public final byte[] getEntityBytes() {
      // Locking on the instance keeps two threads from building the body at once, and both get the
      // same cached array.
      synchronized(this) {
         // the form body is built once and reused
         byte[] cached = this.entityBytes;
         if(cached != null) {
            return cached;
         }

         // For order A1, route R9 and status 2 the body is orderID=A1&routeID=R9&orderStatus=2.
         // Values are appended as they are, and a null id appears as the text null.
         StringBuilder body = new StringBuilder();
         body.append("orderID=");
         body.append(((SelectRouteUploadRequest)this.payload).getOrderId());
         body.append("&routeID=");
         body.append(((SelectRouteUploadRequest)this.payload).getRouteId());
         body.append("&orderStatus=");
         body.append(String.valueOf(((SelectRouteUploadRequest)this.payload).getOrderStatus()));
         // cpProduct is appended only when RouteUtils.isEmpty reports defaultProductId as not
         // empty.
         if(!RouteUtils.isEmpty(this.defaultProductId)) {
            body.append("&cpProduct=");
            body.append(this.defaultProductId);
         }

         try {
            this.entityBytes = body.toString().getBytes("utf-8");
         } catch (Throwable e) {
            // When a payload exists, the log context carries its order id and status; otherwise
            // the context is null. After logging, the method returns the still-null entityBytes.
            Logger2.log(false, "getEntityBytes 异常！！",
                  LogContext.create(this.payload == null ? null
                  : new LogOrderContext(((SelectRouteUploadRequest)this.payload).getOrderId(),
                  ((SelectRouteUploadRequest)this.payload).getOrderStatus()),
                  new LogEntry(false, "RouteIDUploadHandler", "getEntityBytes")), e);
         }

         return this.entityBytes;
      }
   }

   /**
    * This parses errors the same way as the route query: errcode with errmsg and an optional
    * errdetail, or -1 with empty strings when errcode is absent. No data part is read.
    */
   private static SelectRouteUploadResult parseResponse(String response) throws Throwable {
      SelectRouteUploadResult result = new SelectRouteUploadResult();
      JSONObject json = new JSONObject(response);
      String message = "";
      String detail;
      int code;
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
      return result;
   }

   @Override
   protected final String getPath() {
      return "v1/route/bind";
   }

   @Override
   protected final Object parseResult(String response) throws Throwable {
      return parseResponse(response);
   }
}
