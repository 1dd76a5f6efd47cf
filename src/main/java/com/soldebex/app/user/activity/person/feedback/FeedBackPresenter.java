/*
 * Sends the complaint-related requests through EasyHttp and reports results through three callback
 * interfaces. Each request bean carries INITIATOR_TYPE plus the caller's arguments as strings. On
 * a non-zero error code no callback runs and the server message is shown as a toast. A transport
 * failure shows the exception message instead.
 */
package com.soldebex.app.user.activity.person.feedback;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.activity.person.bean.RequestComplaintAbleOrderBean;
import com.soldebex.app.user.activity.person.bean.RequestComplaintListBean;
import com.soldebex.app.user.activity.person.bean.RequestFeedBackBean;
import com.soldebex.app.user.bean.feedback.ComplaintAbleOrderBean;
import com.soldebex.app.user.bean.feedback.ComplaintListBean;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.util.ToastHelper;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import java.util.ArrayList;

public class FeedBackPresenter {
    /**
     * Sent as the initiator type on every request built here.
     */
    private final String INITIATOR_TYPE = "1";
    private Context context;
    private LifecycleOwner owner;

    /**
     * Each request is started with EasyHttp.post(owner), so owner decides the lifecycle the
     * requests are bound to.
     */
    public FeedBackPresenter(LifecycleOwner owner) {
        context = LocationApplication.getContext();
        this.owner = owner;
    }

    public void complaint(String orderId, String orderType, ArrayList<String> picUrlList, String text,
                          boolean complaintOrder, ComplaintCallBack complaintCallBack) {
        RequestFeedBackBean requestFeedBackBean = new RequestFeedBackBean();
        requestFeedBackBean.setInitiatorType(INITIATOR_TYPE);
        // Order id, order type and text are set only when non-empty, so blank values are left out
        // of the bean.
        if (!TextUtils.isEmpty(orderId)) {
            requestFeedBackBean.setOrderId(orderId);
        }
        if (!TextUtils.isEmpty(orderType)) {
            requestFeedBackBean.setOrderType(orderType);
        }
        if (picUrlList != null && picUrlList.size() > 0) {
            // The list is serialized to JSON text, so ["a.jpg","b.jpg"] is sent as that array
            // string; a null or empty list sends "[]".
            requestFeedBackBean.setPicUrlList(String.valueOf(JSONArray.parseArray(JSON.toJSONString(picUrlList))));
        } else {
            requestFeedBackBean.setPicUrlList(String.valueOf(new JSONArray()));
        }
        if (!TextUtils.isEmpty(text)) {
            requestFeedBackBean.setText(text);
        }
        requestFeedBackBean.setComplaintOrder(complaintOrder);


        EasyHttp.post(owner).api(requestFeedBackBean).request(new OnHttpListener<ResponseBaseData>() {
            @Override
            public void onSucceed(ResponseBaseData bean) {
                // Only error code 0 triggers the callback, but the server message is shown as a
                // toast in both cases.
                if (bean.getErrorCode() == 0)
                    complaintCallBack.complaintSuccess(complaintOrder);
                ToastHelper.showToast(bean.getMessage());
            }

            @Override
            public void onFail(Exception e) {
                ToastHelper.showToast(e.getMessage());
            }

        });
    }

    public void complaintAbleOrder(int offset, int orderType, AbleComplaintCallBack ableComplaintCallBack) {
        RequestComplaintAbleOrderBean requestComplaintAbleOrderBean = new RequestComplaintAbleOrderBean(INITIATOR_TYPE,
                String.valueOf(offset), String.valueOf(orderType));
        EasyHttp.post(owner).api(requestComplaintAbleOrderBean).request(new OnHttpListener<ComplaintAbleOrderBean>() {
            @Override
            public void onSucceed(ComplaintAbleOrderBean bean) {
                if (bean.getErrorCode() == 0) {
                    // offset is passed back so the receiver knows which page the records belong
                    // to.
                    ableComplaintCallBack.gainAbleOrder(bean, offset);
                } else {
                    ToastHelper.showToast(bean.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                ToastHelper.showToast(e.getMessage());
            }
        });
    }

    public void getComplaintList(int offset, int complainType, ComplaintListCallBack complaintListCallBack) {
        // Unlike complaintAbleOrder, this bean takes the type before the offset.
        RequestComplaintListBean requestComplaintListBean = new RequestComplaintListBean(INITIATOR_TYPE, String.valueOf(complainType), String.valueOf(offset));
        EasyHttp.post(owner).api(requestComplaintListBean).request(new OnHttpListener<ComplaintListBean>() {
            @Override
            public void onSucceed(ComplaintListBean bean) {
                if (bean.getErrorCode() == 0) {
                    complaintListCallBack.gainComplaintListBean(bean);
                } else {
                    ToastHelper.showToast(bean.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                ToastHelper.showToast(e.getMessage());
            }
        });

    }


    /**
     * Called only after a successful complaint, with the complaintOrder flag that was passed to
     * complaint.
     */
    public interface ComplaintCallBack {
        void complaintSuccess(boolean complaintOrder);
    }

    public interface AbleComplaintCallBack {
        void gainAbleOrder(ComplaintAbleOrderBean complaintAbleOrderBean, int offset);
    }

    public interface ComplaintListCallBack {
        void gainComplaintListBean(ComplaintListBean complaintListBean);
    }
}
