/*
 * Adds an order-info payload to the status fields inherited from BaseStatus.
 */
package com.soldebex.app.user.activity.intercity.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class QRCodeMsgWraper extends BaseStatus {

    public DataBean data;

    @Data
    public class DataBean {

        public OrderInfoBeanX orderInfo;

    }
}
