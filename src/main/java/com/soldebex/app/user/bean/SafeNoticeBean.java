package com.soldebex.app.user.bean;

import com.soldebex.app.user.activity.intercity.bean.BaseStatus;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality and hashCode include the BaseStatus fields along with data.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SafeNoticeBean extends BaseStatus {
    public DataBean data;

    /**
     * Non-static inner class, bound to an enclosing SafeNoticeBean instance.
     */
    @Data
    public class DataBean {
        private List<String> noticeList;
    }
}
