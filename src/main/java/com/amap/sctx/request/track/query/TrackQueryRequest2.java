/*
 * Queries the live track of an order at v1/traffic/track/query. buildParams turns a
 * TrackQueryRequest payload into text parameters, and parseResult turns the JSON reply into a
 * TrackQueryResult. Success here is code 0, on which RouteUtils.parseTrackData parses the data
 * object using the payload's source type and subId. Unlike the route handlers, this parser uses
 * the throwing JSON getters, so missing fields raise exceptions out of parseResult.
 */
package com.amap.sctx.request.track.query;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col.trace.ix;
import com.amap.sctx.SCTXConfig;
import com.amap.sctx.request.AbstractBasicHandler;
import com.amap.sctx.utils.RouteUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class TrackQueryRequest2 extends AbstractBasicHandler {
   public TrackQueryRequest2(Context context, TrackQueryRequest request) {
      super(context, request);
      this.binaryProtocol = false;
      this.debugMode = false;
   }

   @Override
   public final Map<String, String> buildParams() {
      HashMap params = new HashMap(8);
      params.put("key", ix.f(this.appContext));
      // A null id, yawTime or tsTime is put into the map as null.
      params.put("id", ((TrackQueryRequest)this.payload).getId());
      params.put("needtraces", ((TrackQueryRequest)this.payload).getNeedTraces());
      params.put("yawtime", ((TrackQueryRequest)this.payload).getYawTime());
      params.put("tstime", ((TrackQueryRequest)this.payload).getTsTime());
      params.put("orderstatus", String.valueOf(((TrackQueryRequest)this.payload).getOrderStatus()));
      // String.valueOf turns a null naviPathUpdateTime into the text "null", so this key is always
      // present.
      params.put("naviPathUpdateTime", String.valueOf(((TrackQueryRequest)this.payload).getNaviPathUpdateTime()));
      if(!TextUtils.isEmpty(((TrackQueryRequest)this.payload).getSubId())) {
         params.put("subId", ((TrackQueryRequest)this.payload).getSubId());
      }

      return params;
   }

   private TrackQueryResult parseResponse(String response) throws Throwable {
      JSONObject json = new JSONObject(response);
      String message = "";
      String detail;
      int code;
      if(json.has("errcode")) {
         // errmsg is not checked with has, so a reply that has errcode but no errmsg makes
         // getString throw.
         code = json.getInt("errcode");
         String errmsg = json.getString("errmsg");
         detail = message;
         if(json.has("errdetail")) {
            detail = json.getString("errdetail");
         }

         message = errmsg;
      } else {
         code = -1;
         detail = message;
      }

      TrackQueryResult result = new TrackQueryResult();
      result.errCode = code;
      result.errmsg = message;
      result.errdetail = detail;
      // A reply of {"errcode":0,"errmsg":"ok","data":{...}} fills dataRsp. A reply of
      // {"errcode":0,"errmsg":"ok"} becomes code 2001 with the configured message, while errdetail
      // keeps the parsed value.
      if(result.errCode == 0) {
         if(!RouteUtils.isEmpty(json.optString("data"))) {
            JSONObject data = json.getJSONObject("data");
            if(data != null) {
               result.dataRsp = RouteUtils.parseTrackData(data, ((TrackQueryRequest)this.payload).getSourceType(), ((TrackQueryRequest)this.payload).getSubId());
            }
         } else {
            // a successful reply without data is reported as error 2001
            result.errCode = 2001;
            result.errmsg = SCTXConfig.getErrorDetail(2001);
         }
      }

      return result;
   }

   @Override
   protected final String getPath() {
      return "v1/traffic/track/query";
   }

   @Override
   protected final Object parseResult(String response) throws Throwable {
      return this.parseResponse(response);
   }
}
