package com.soldebex.app.user.activity.intercity.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Answer of getServerPhone: the customer-service number for the asked position.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ServerPhone extends BaseStatus {
    /**
     * Unlike the other wrappers this field is public, and Lombok still generates getData and
     * setData.
     */
    public DataBean data;

    @Data
    public static class DataBean {
        private String serverPhone;
    }
}
