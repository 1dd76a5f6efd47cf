/*
 * Wraps a status response whose data holds a list of PromotionsBean records. Lombok adds the
 * accessors, and equality includes the inherited status fields.
 */
package com.soldebex.app.user.bean;

import com.soldebex.app.user.activity.intercity.bean.BaseStatus;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class MsgListBean extends BaseStatus {

    public DataBean data;


    @Data
    public class DataBean {
        private List <PromotionsBean> records;

    }
}
