/*
 * Carries the details of one invoice request: the title, the amount, the tax and bank data, the
 * delivery contacts and the review state. Each field has a plain getter and setter pair that
 * stores and returns the value unchanged, with no validation. Instances are Serializable.
 */
package com.soldebex.app.user.bean;

import java.io.Serializable;

public class InvoiceInfo implements Serializable {
    /**
     * Field names use underscores and the accessors keep them, as in getCompany_title, so any code
     * that reads properties by name sees the underscored form.
     */
    private String company_title;
    private String invoice_content;
    /**
     * The amount is kept as text, so it must be parsed before any arithmetic, and no number format
     * is enforced here.
     */
    private String invoice_amount;
    private String taxpayer_number;
    private String register_address;
    private String register_phone;
    private String account_bank;
    private String account_number;
    private int invoice_type_flg; //发票信息类型 专用发票为1或普通发票为2
    private String email_address;
    private String addressee;
    private String contact_phone;
    private String mail_address;
    private int title_type; //类型：企业：1  个人:2
    private String note;
    /**
     * The id is a String and stays null until setId is called.
     */
    private String id;
    private int invoice_flg; //0:审核中  1：审核通过  2：审核不通过
    /**
     * Stored as a long that reads 0 until setTime is called.
     */
    private long time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompany_title() {
        return company_title;
    }

    public void setCompany_title(String company_title) {
        this.company_title = company_title;
    }

    public String getInvoice_content() {
        return invoice_content;
    }

    public void setInvoice_content(String invoice_content) {
        this.invoice_content = invoice_content;
    }

    public String getInvoice_amount() {
        return invoice_amount;
    }

    public void setInvoice_amount(String invoice_amount) {
        this.invoice_amount = invoice_amount;
    }

    public String getTaxpayer_number() {
        return taxpayer_number;
    }

    public void setTaxpayer_number(String taxpayer_number) {
        this.taxpayer_number = taxpayer_number;
    }

    public String getRegister_address() {
        return register_address;
    }

    public void setRegister_address(String register_address) {
        this.register_address = register_address;
    }

    public String getRegister_phone() {
        return register_phone;
    }

    public void setRegister_phone(String register_phone) {
        this.register_phone = register_phone;
    }

    public String getAccount_bank() {
        return account_bank;
    }

    public void setAccount_bank(String account_bank) {
        this.account_bank = account_bank;
    }

    public String getAccount_number() {
        return account_number;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    /**
     * No range check is made: a value other than 1 or 2 is returned as stored, and a new instance
     * reports 0, which matches neither invoice type.
     */
    public int getInvoice_type_flg() {
        return invoice_type_flg;
    }

    /**
     * Accepts any int, so callers must pass 1 or 2 themselves.
     */
    public void setInvoice_type_flg(int invoice_type_flg) {
        this.invoice_type_flg = invoice_type_flg;
    }

    public String getEmail_address() {
        return email_address;
    }

    public void setEmail_address(String email_address) {
        this.email_address = email_address;
    }

    public String getAddressee() {
        return addressee;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getMail_address() {
        return mail_address;
    }

    public void setMail_address(String mail_address) {
        this.mail_address = mail_address;
    }

    /**
     * A new instance returns 0 here, which is neither the company value nor the personal value.
     */
    public int getTitle_type() {
        return title_type;
    }

    public void setTitle_type(int title_type) {
        this.title_type = title_type;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * A new instance returns 0, which the field comment reads as under review, so an unset flag
     * cannot be told apart from a pending one.
     */
    public int getInvoice_flg() {
        return invoice_flg;
    }

    public void setInvoice_flg(int invoice_flg) {
        this.invoice_flg = invoice_flg;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
