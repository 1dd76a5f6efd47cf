/*
 * Describes the request that cancels a pooled order. The constructor fills all five fields in one
 * step, and the two overrides give a form body and the cancel endpoint. Unlike the complaint
 * request, the outer class has no @Data, so the shown code sets these fields only through the
 * constructor.
 */
package com.soldebex.app.user.activity.intercity.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

public class RequestIntercityCancelOrderBean implements IRequestType , IRequestApi {

    /**
     * Every argument, including the fee, is a String and is stored as given, with no null or
     * format checks.
     */
    public RequestIntercityCancelOrderBean(String orderId,String cancelType,String takeOffMoney,String cancelReasonNum,String cancelReasonContent){
        this.orderId=orderId;
        this.cancelType=cancelType;
        this.takeOffMoney=takeOffMoney;
        this.cancelReasonNum=cancelReasonNum;
        this.cancelReasonContent=cancelReasonContent;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/pooling/order/cancelOrder";
    }

    @Data
    public static class DataBean{

    }

    /**
      * 订单编号
      */
    private String orderId;

    /**
       * 取消类型
       */
    private String cancelType  ;


    /**
     *违约费
     */
    private String takeOffMoney  ;

    /**
    *乘客端取消原因编号
    */
    private String cancelReasonNum  ;
    /**
     *取消原因内容
     */
    private String cancelReasonContent;
}
