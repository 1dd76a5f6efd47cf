/*
 * Response type extending BaseStatus with a payload that holds a list of applications.
 */
package com.soldebex.app.user.businesscar.moudle;

import com.soldebex.app.user.activity.intercity.bean.BaseStatus;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class BusinessApplyData extends BaseStatus {

    public DataBean data;

    /**
     * A non-static inner class, so each instance needs an enclosing instance.
     */
    @Data
    public class DataBean {
        public List<BusinessApply> approvalList;
    }
}
