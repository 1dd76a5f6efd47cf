package com.soldebex.app.user.activity.person.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 开发发票
 * 请求参数:
 * String  uid	用户标识
 * String  orderIds	订单id 多个订单用逗号隔开 比如 "1211111111,1222222222"
 * String  company_title	公司抬头
 * String  title_type	开票类型  1.个人 2.公司(默认个人)[非必传]
 * String  taxpayer_number	纳税人识别号[非必传]
 * String  invoice_content	开票内容 订单开出的发票内容，如果多个用逗号隔开
 * String  invoice_amount	开票金额，如果是多个，用逗号隔开，比如：20, 30 ,10
 * String  invoiceTypeFlg	是否同时开发电子发票和纸质发票
 * String  email_address	接收电子发票邮箱
 * String  mail_address	邮寄地址
 * String  addressee	收件人
 * String  contact_phone	手机号码
 * String  note	备注[非必传]
 *
 */
@EqualsAndHashCode
@Data
public class RequestApplySendInvoiceBean implements IRequestType, IRequestApi {
    /**
     * uid	用户标识
     */
    private String uid;
    /**
     *  orderIds	订单id 多个订单用逗号隔开 比如 "1211111111,1222222222"
     */
    private String orderIds;
    /**
     *  company_title	公司抬头
     */
    private String company_title;
    /**
     *  title_type	开票类型  1.个人 2.公司(默认个人)[非必传]
     */
    private String title_type;
    /**
     *  taxpayer_number	纳税人识别号[非必传]
     */
    private String taxpayer_number;
    /**
     *  invoice_content	开票内容 订单开出的发票内容，如果多个用逗号隔开
     */
    private String invoice_content;
    /**
     *  invoice_amount	开票金额，如果是多个，用逗号隔开，比如：20, 30 ,10
     */
    private String invoice_amount;
    /**
     *  invoiceTypeFlg	是否同时开发电子发票和纸质发票
     */
    private String invoiceTypeFlg;
    /**
     *  email_address	接收电子发票邮箱
     */
    private String email_address;
    /**
     *  mail_address	邮寄地址
     */
    private String mail_address;
    /**
     *  addressee	收件人
     */
    private String addressee;
    /**
     *  contact_phone	手机号码
     */
    private String contact_phone;
    /**
     *  note	备注[非必传]
     */
    private String note;

    /**
     * Lombok builds the getters, setters, equals and hashCode from the fields above.
     */
    @Override
    public BodyType getBodyType() {
        // Sent as form fields, one per bean property under its declared name.
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        // Multiple orders go in orderIds as one comma-joined string; invoice_content and
        // invoice_amount follow the same comma-joined convention, e.g. amounts "20,30,10".
        return "/rest/api/user/applyInvoice";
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
