/*
 * Response whose status comes from BaseStatus and whose data wrapper lists ComplaintBean records.
 */
package com.soldebex.app.user.bean.feedback;

import com.soldebex.app.user.activity.intercity.bean.BaseStatus;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ComplaintListBean extends BaseStatus {

    public DataBean data;


    /**
     * DataBean is a non-static inner class, so creating one needs an enclosing ComplaintListBean
     * instance.
     */
    @Data
    public class DataBean {
        List<ComplaintBean> records;
    }
}
