package com.soldebex.app.user.activity.person.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 客服投诉消息列表
 * 请求参数:
 * String  initiatorType	投诉人类型  1.用户 2.司机
 * String  complainType	投诉类型  1:未完成投诉 2:已完成投诉
 * String  offset	第几页
 */
@EqualsAndHashCode
@Data
public class RequestComplaintListBean implements IRequestType, IRequestApi {
    /**
     * initiatorType	投诉人类型  1.用户 2.司机
     */
    private String initiatorType;
    /**
     * complainType	投诉类型  1:未完成投诉 2:已完成投诉
     */
    private String complainType;
    /**
     * offset	第几页
     */
    private String offset;

    /**
     * complainType "1" selects unfinished complaints and "2" finished ones; offset is the page
     * number.
     */
    public RequestComplaintListBean(String initiatorType, String complainType, String offset) {
        this.initiatorType = initiatorType;
        this.complainType = complainType;
        this.offset = offset;
    }

    /**
     * Form-encoded body, one field per property.
     */
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/user/getComplaintList";
    }

    /**
     * Empty placeholder with no fields.
     */
    @Data
    public static class DataBean {

        public DataBean() {
        }
    }
}
