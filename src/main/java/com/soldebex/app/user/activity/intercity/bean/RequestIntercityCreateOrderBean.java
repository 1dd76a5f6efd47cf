/*
 * Carries the parameters for creating an intercity order and tells the request library where and
 * how to send them. The caller fills the fields through the setters Lombok generates; the library
 * reads the endpoint from getApi and the encoding from getBodyType.
 */
package com.soldebex.app.user.activity.intercity.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

/**
 * Lombok generates a getter and setter for every field. All values are Strings, so amounts,
 * coordinates and flags are sent as text and must be formatted by the caller.
 */
@Data
public class RequestIntercityCreateOrderBean implements IRequestType, IRequestApi {

    //座位数
    private String seats;
    //乘车人ids
    private String contactsIds;
    //车辆等级ID
    private String driverClassId;
    //班线id
    private String lineId;
    //上车时段id
    private String startStationId;
    //上车时段序号
    private String startStationNum;
    //是否需要接驳
    private String needPickup;
    //接驳地址
    private String pickupAddress;
    //接驳地址纬度
    private String pickupLat;
    //接驳地址经度
    private String pickupLng;
    //接驳地址区域ID
    private String pickupAreaId;
    //接驳费
    private String pickupCost;
    //目的地时段id
    private String endStationId;
    //目的地时段序号
    private String endStationNum;
    //是否寄送行李
    private String needSend;
    //寄送行李地址
    private String sendAddress;
    //寄送行李纬度
    private String sendLat;
    //寄送行李经度
    private String sendLng;
    //行李Area_ID
    private String sendAreaId;
    //行李运费
    private String sendCost;
    //乘车人数
    private String personNum;
    //代人下单标识
    private String substitutionFlag;
    //代人下单账号
    private String substitutionUsername;
    //代人下单姓名
    private String substitutionRealname;
    //司机小费
    private String tipAmount;
    //备注
    private String note;
    //座位费
    private String seatCost;
    //优惠券ID
    private String couponId;
    //订单总金额
    private String orderAmount;
    //优惠金额
    private String discount;
    //用户实际需要支付的金额
    private String payAmount;
    //订单来源方标识
    private String orderIdentification;
    //是否为下货单
    private String isGoodsOrder;
    //货物名称
    private String goodsName;
    //货物重量
    private String goodsWeight;
    //货物体积
    private String goodsVolume;
    //收件人账号
    private String addresseeUsername;
    //收件人名称
    private String addresseeRealname;


    /**
     * FORM sends the fields as form-encoded key/value pairs rather than as a JSON body.
     */
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        // This is a relative path; the request library adds it to the host configured for the
        // client.
        return "/rest/api/pooling/order/createOrderRuizhi";
    }

    @Data
    public static class DataBean {
    }
}
