/*
 * Models a response envelope of error code, message, token, status code and success flag around a
 * nested data object carrying check results and order fields.
 */
package com.soldebex.app.user.bean;

import lombok.Data;

@Data
public class CheckOrderWraper {
    public DataBean data;
    public int errorCode;
    public String message;
    public String mobileToken;
    public int statusCode;
    public boolean success;

    /**
     * This is a non-static inner class, so building a DataBean requires an enclosing
     * CheckOrderWraper instance.
     */
    @Data
    public class DataBean {
        public String checkMessage;
        public int check1;
        public int check2;
        public String orderId;
        public String orderType;
        public String payId;
        public String orderStatus;
    }
}
