/*
 * Form-posted request for the user's recharge info and record list, with the page number as its
 * only parameter.
 */
package com.soldebex.app.user.activity.charge.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RequestRechargeInfoBean implements IRequestType, IRequestApi {
    /**
     * Page number as a string. ChargePresenter treats "1" as the first page and clears its record
     * list.
     */
    private String offset;

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/user/getRechargeInfo";
    }

    /**
     * Empty. The response is parsed as RechargeWapper instead.
     */
    @Data
    public static class DataBean {

    }
}
