/*
 * Form-posted request for the recharge rules. It has no fields, so it sends no parameters.
 */
package com.soldebex.app.user.activity.charge.bean;

import com.soldebex.app.user.activity.intercity.bean.invoice.TabOrdersBean;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

import lombok.Data;

/**
 * 充值规则
 */
@Data

public class RequestRechargeRuleBean implements IRequestType, IRequestApi {

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        // ChargePresenter parses the reply to this path as ChargeRuleWapper and takes its rule
        // list.
        return "/rest/api/user/getRechargeRule";
    }

    @Data
    public static class DataBean {
        /**
         * Holds the response's tabOrders list when this type is used for parsing.
         */
        public List<TabOrdersBean> tabOrders;
    }
}
