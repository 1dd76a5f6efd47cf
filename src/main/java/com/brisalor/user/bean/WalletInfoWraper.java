/*
 * Extends BaseStatus with one data payload holding a remainder amount and a ConsumeItemListBean
 * list; equals and hashCode also call BaseStatus's versions.
 */
package com.brisalor.user.bean;

import com.soldebex.app.user.activity.intercity.bean.BaseStatus;
import com.soldebex.app.user.bean.ConsumeItemListBean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class WalletInfoWraper extends BaseStatus {
    public DataBean data;
    /**
     * Non-static inner class, so each instance needs an enclosing WalletInfoWraper.
     */
    @Data
    public class DataBean {
        public double remainder;
        public List<ConsumeItemListBean> consumeItemList;
    }
}
