/*
 * Response bean adding a data wrapper with a contact list to BaseStatus.
 */
package com.soldebex.app.user.travel.module;

import com.soldebex.app.user.activity.intercity.bean.BaseStatus;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class InterContactsListBean extends BaseStatus {
    public DataBean data ;
    /**
     * Non-static inner class, so each instance needs an enclosing InterContactsListBean.
     */
    @Data
    public class DataBean {
       List<InterContact> contacts ;
    }
}
