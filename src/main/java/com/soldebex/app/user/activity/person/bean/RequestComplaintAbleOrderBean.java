package com.soldebex.app.user.activity.person.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 获取可以投诉订单
 * 请求参数:
 * String  initiatorType	投诉人类型 1.用户 2.司机
 * String  offset	第几页
 * String  orderType	订单类型 1.轿车 2.接送 3.商务 4.实时顺风车 5.预约顺风车
 */
@EqualsAndHashCode
@Data
public class RequestComplaintAbleOrderBean implements IRequestType, IRequestApi {
    /**
     * initiatorType	投诉人类型 1.用户 2.司机
     */
    private String initiatorType;
    /**
     * offset	第几页
     */
    private String offset;
    /**
     * orderType	订单类型 1.轿车 2.接送 3.商务 4.实时顺风车 5.预约顺风车
     */
    private String orderType;

    /**
     * Form-encoded body, one field per property.
     */
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/user/complaintAbleOrder";
    }

    /**
     * Empty placeholder with no fields.
     */
    @Data
    public static class DataBean {
        public DataBean() {
        }
    }

    /**
     * All three values are kept as strings, e.g. "1" for a user complainant and "1" for a sedan
     * order.
     */
    public RequestComplaintAbleOrderBean(String initiatorType, String offset, String orderType) {
        this.initiatorType = initiatorType;
        this.offset = offset;
        this.orderType = orderType;
    }
}
