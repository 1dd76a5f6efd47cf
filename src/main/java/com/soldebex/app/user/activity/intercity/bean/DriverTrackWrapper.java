/*
 * Response wrapper extending BaseStatus whose data holds a list of PointsBean, with equals and
 * hashCode that also compare the inherited BaseStatus fields.
 */
package com.soldebex.app.user.activity.intercity.bean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Package: com.soldebex.app.user.activity.intercity.bean
 * @ClassName: DriverTrackWrapper
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DriverTrackWrapper extends BaseStatus{

    public DataBean data;

    @Data
    public class DataBean {
        public List<PointsBean> points;

    }
}
