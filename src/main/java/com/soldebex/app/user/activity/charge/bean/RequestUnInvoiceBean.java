/*
 * Describes a form-encoded request to the user's getUnInvoice endpoint carrying one offset string.
 * EasyHttp reads the body type and path from the two overrides, and the nested DataBean holds the
 * returned TabOrdersBean list.
 */
package com.soldebex.app.user.activity.charge.bean;

import com.soldebex.app.user.activity.intercity.bean.invoice.TabOrdersBean;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RequestUnInvoiceBean implements IRequestType, IRequestApi {

    /**
     * Sent as a form field, and the only argument of the Lombok all-args constructor.
     */
    private String offset;

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/user/getUnInvoice";
    }

    @Data
    public static class DataBean {

        public List<TabOrdersBean> tabOrders;
    }
}
