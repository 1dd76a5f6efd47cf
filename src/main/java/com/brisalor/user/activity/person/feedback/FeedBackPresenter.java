/*
 * Sends the feedback screens' form-parameter POST requests through VolleyRequestUtil and turns
 * replies into callbacks. complaint, complaintAbleOrder and getComplaintList all add initiatorType
 * "1", treat errorCode 0 as success, hand the parsed reply to the caller's callback, and show a
 * toast with Volley's message on network errors. getOrder differs: it sends only orderId, hands
 * over just the data object, and shows nothing on any failure.
 */
package com.brisalor.user.activity.person.feedback;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.android.volley.VolleyError;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.bean.feedback.ComplaintAbleOrderBean;
import com.brisalor.user.bean.feedback.ComplaintListBean;
import com.brisalor.user.util.JsonUtils;
import com.brisalor.user.util.ToastHelper;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FeedBackPresenter {

  public interface ComplaintCallBack {
    void complaintSuccess(JSONObject jsonObject, boolean isOrder);
  }

  public interface AbleComplaintCallBack {
    void gainAbleOrder(ComplaintAbleOrderBean complaintAbleOrderBean, int offset);
  }

  public interface ComplaintListCallBack {
    void gainComplaintListBean(ComplaintListBean complaintListBean);
  }

  private Context context;

  public FeedBackPresenter() {
    // This context is used by every request except getOrder, which fetches its own.
    this.context = LocationApplication.getContext();
  }

  /**
   * Sent as initiatorType by complaint, complaintAbleOrder and getComplaintList.
   */
  private final String INITIATOR_TYPE = "1";

  /**
   * 投诉
   *
   * @param orderId               订单号
   * @param orderType             订单分类
   * @param picUrls               图片路径
   * @param text                  投诉内容
   * @param isOrderOrPlatComplain 是订单投诉还是平台投诉
   */
  public void complaint(String orderId, String orderType, ArrayList<String> picUrls, String text, boolean isOrderOrPlatComplain, ComplaintCallBack complaintCallBack) {
    // A null or empty orderId, orderType or text is left out of the request rather than sent
    // blank.
    Map<String, String> params = new HashMap<>();
    params.put("initiatorType", INITIATOR_TYPE);
    if (!TextUtils.isEmpty(orderId)) {
      params.put("orderId", orderId);
    }

    if (!TextUtils.isEmpty(orderType)) {
      params.put("orderType", orderType);
    }

    // picUrlList is always sent as a JSON array string: ["a","b"] for two URLs, and [] when
    // picUrls is null or empty.
    if (picUrls != null && picUrls.size() > 0) {
      JSONArray jsonArray = JSONArray.parseArray(JSON.toJSONString(picUrls));
      params.put("picUrlList", String.valueOf(jsonArray));
    } else {
      JSONArray jsonArray = new JSONArray();
      params.put("picUrlList", String.valueOf(jsonArray));
    }

    if (!TextUtils.isEmpty(text)) {
      params.put("text", text);
    }

    // The flag picks the endpoint, true for the order-complaint path and false for the
    // platform-complaint path, and the same flag is passed back to complaintSuccess.
    String url = "https://userapi.travel.example/rest/api" + (isOrderOrPlatComplain ? "/user/complaintOrder" : "/user/complaintPlatform");
    VolleyRequestUtil.AddRequestPost(context, url, "", params, new VolleyListenerInterface(context) {
      @Override
      public void onMyError(VolleyError error) {
        ToastHelper.showToast(error.getMessage());
      }

      @Override
      public void onMySuccess(JSONObject jsonObject) {
        // optInt yields 0 when errorCode is absent, so a reply without that key counts as success.
        int errorCode = jsonObject.optInt("errorCode");
        if (errorCode == 0) {
          complaintCallBack.complaintSuccess(jsonObject, isOrderOrPlatComplain);
        }

        // The server message is shown as a toast on success and failure alike, after the callback
        // on success.
        ToastHelper.showToast(jsonObject.optString("message"));
      }
    });
  }

  /**
   * 可投诉订单列表
   *
   * @param offset                      偏移量
   * @param orderType                   订单分类
   * @param ableComplaintCallBack       回调
   */
  public void complaintAbleOrder(int offset, int orderType, AbleComplaintCallBack ableComplaintCallBack) {
    Map<String, String> params = new HashMap<>();
    params.put("initiatorType", INITIATOR_TYPE);
    params.put("offset", String.valueOf(offset));
    params.put("orderType", String.valueOf(orderType));
    VolleyRequestUtil.AddRequestPost(context, "https://userapi.travel.example/rest/api/user/complaintAbleOrder", "", params, new VolleyListenerInterface(context) {
      @Override
      public void onMyError(VolleyError error) {
        ToastHelper.showToast(error.getMessage());
      }

      @Override
      public void onMySuccess(JSONObject jsonObject) {
        int errorCode = jsonObject.optInt("errorCode");
        if (errorCode == 0) {
          // The whole reply, not just its data, is parsed into ComplaintAbleOrderBean, and the
          // request's offset is passed back so the caller can tell a first page from a later one.
          ComplaintAbleOrderBean ableOrderBean = JsonUtils.fromJsonToO(String.valueOf(jsonObject), ComplaintAbleOrderBean.class);
          ableComplaintCallBack.gainAbleOrder(ableOrderBean, offset);
        } else {
          ToastHelper.showToast(jsonObject.optString("message"));
        }
      }
    });
  }

  /**
   * 投诉列表查询
   *
   * @param offset                     偏移量
   * @param complainType               投诉类型
   */
  public void getComplaintList(int offset, int complainType, ComplaintListCallBack complaintListCallBack) {
    Map<String, String> params = new HashMap<>();
    params.put("initiatorType", INITIATOR_TYPE);
    params.put("complainType", String.valueOf(complainType));
    params.put("offset", String.valueOf(offset));
    VolleyRequestUtil.AddRequestPost(context, "https://userapi.travel.example/rest/api/user/getComplaintList", "", params, new VolleyListenerInterface(context) {
      @Override
      public void onMyError(VolleyError error) {
        ToastHelper.showToast(error.getMessage());
      }

      @Override
      public void onMySuccess(JSONObject jsonObject) {
        int errorCode = jsonObject.optInt("errorCode");
        if (errorCode == 0) {
          // Parsed from the whole reply as in complaintAbleOrder; any other errorCode only shows
          // the server message as a toast.
          ComplaintListBean complaintListBean = JsonUtils.fromJsonToO(String.valueOf(jsonObject), ComplaintListBean.class);
          complaintListCallBack.gainComplaintListBean(complaintListBean);
        } else {
          ToastHelper.showToast(jsonObject.optString("message"));
        }
      }
    });
  }

  public interface GetOrderCallBack {
    void gainOrder(JSONObject jsonObject);
  }

  public void getOrder(String oid,GetOrderCallBack getOrderCallBack){
    // Fetches the application context again instead of using the field.
    Context context = LocationApplication.getContext();
    Map<String, String> aMap = new HashMap<>();
    aMap.put("orderId", oid);
    VolleyRequestUtil.AddRequestPost(context,
      "https://userapi.travel.example/rest/api/travel/mobile/getOrderInfo", "getOrder", aMap, new VolleyListenerInterface(context) {
        // Network errors produce neither a toast nor a callback.
        @Override
        public void onMyError(VolleyError error) {

        }

        @Override
        public void onMySuccess(JSONObject json) {
          int errorCode = json.optInt("errorCode");
          if (errorCode == 0) {
            // Only the data object is passed on; optJSONObject returns null when data is missing
            // or not an object, so the callback can receive null.
            JSONObject jsonObject = json.optJSONObject("data");
            getOrderCallBack.gainOrder(jsonObject);
          }
        }
      });
  }
}
