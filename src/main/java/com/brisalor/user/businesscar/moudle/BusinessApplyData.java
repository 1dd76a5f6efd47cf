/*
 * Response wrapper that adds a list of approval requests under data.approvalList to BaseStatus;
 * its generated equals also calls BaseStatus.equals.
 */
package com.brisalor.user.businesscar.moudle;

import com.brisalor.user.activity.intercity.bean.BaseStatus;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@ToString
@Setter
@Getter
public class BusinessApplyData extends BaseStatus {

    public DataBean data;

    @EqualsAndHashCode(callSuper = false)
    @ToString
    @Getter
    @Setter
    public class DataBean {

        public List<BusinessApply> approvalList;
    }

}
