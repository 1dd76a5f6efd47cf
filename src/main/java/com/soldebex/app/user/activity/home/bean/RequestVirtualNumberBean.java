/*
 * Describes a form-encoded request to the virtual number endpoint, built from an order type, an
 * order id and a substitution value. The nested DataBean holds one number string.
 */
package com.soldebex.app.user.activity.home.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RequestVirtualNumberBean implements IRequestType, IRequestApi {

    /**
     * The constructor takes its arguments in field order: orderType, orderId, then substitution.
     */
    private String orderType;
    private String orderId;
    private String substitution;

    /**
     * 设置请求类型
     */
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/user/getVirtualNumber";
    }

    @Data
    public static class DataBean {
        public String number;
    }
}
