/*
 * Pairs the BaseStatus fields with a list of BusinessTrack points held inside DataBean.
 */
package com.soldebex.app.user.businesscar.moudle;

import com.soldebex.app.user.activity.intercity.bean.BaseStatus;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class BusinessTrackData extends BaseStatus {
    public DataBean data;

    /**
     * DataBean is a non-static inner class, so each instance needs an enclosing BusinessTrackData.
     */
    public @Data class DataBean{
        public List<BusinessTrack> points;
    }
}
