/*
 * Asks the server for the invoice amount of the orders given in one form parameter. DataBean
 * mirrors the reply's total, its content text and its invoice list.
 */
package com.soldebex.app.user.activity.person.bean;

import com.soldebex.app.user.bean.InvoiceInfo;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class RequestInvoiceCountMoneyBean implements IRequestType, IRequestApi {
    /**
     * Held as one String and passed through unchanged, so the caller decides how the ids are
     * formatted inside it.
     */
    private String orderIds;

    @Override
    public String getApi() {
        return "/rest/api/user/getInvoiceAmount";
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }


    @Data
    public static class DataBean {
        public double totalAmount;
        public String invoice_content;
        public List<InvoiceInfo> tabInvoiceList;
    }
}
