/*
 * Builds a form-encoded feedback or complaint request: the fields that are not ignored become
 * parameters, and the complaintOrder flag only picks which endpoint the request goes to.
 */
package com.soldebex.app.user.activity.person.bean;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

@Data
public class RequestFeedBackBean implements IRequestType, IRequestApi {
    private String initiatorType;
    private String orderId;
    private String orderType;
    private String picUrlList;  //意见反馈时图片地址
    private String text;        //意见反馈或投诉内容
    @HttpIgnore
    private boolean complaintOrder;

    @Override
    public String getApi() {
        // True sends the request to the order complaint path. False, which is the default for a
        // newly created bean, sends it to the platform complaint path.
        return complaintOrder ? "/rest/api/user/complaintOrder" : "/rest/api/user/complaintPlatform";
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Data
    public static class DataBean {
    }
}
