/*
 * Requests the user's invoice data as a form post that carries a single offset. DataBean gives the
 * shape of the reply: a total amount, the invoice content text and a list of invoices.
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
public class RequestInVoiceBean implements IRequestType, IRequestApi {
    private int offset;

    @Override
    public String getApi() {
        return "/rest/api/user/getInvoice";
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
