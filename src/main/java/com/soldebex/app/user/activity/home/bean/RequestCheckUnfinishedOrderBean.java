/*
 * Describes a form-encoded request that checks for an unfinished order and sends no parameters of
 * its own. The nested DataBean holds the reply: a message, two integer checks and the order id,
 * type, payment id and status as strings.
 */
package com.soldebex.app.user.activity.home.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RequestCheckUnfinishedOrderBean implements IRequestType, IRequestApi {

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/user/checkUnfinishedOrder";
    }

    @Data
    public static class DataBean {

        public String checkMessage;
        public int check1;
        public int check2;
        public String orderId;
        public String orderType;
        public String payId;
        public String orderStatus;
    }
}
