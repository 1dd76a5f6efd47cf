package com.soldebex.app.user.bean;

import com.soldebex.app.user.activity.intercity.bean.BaseStatus;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class RailsBean extends BaseStatus {

    private RailData data;

    /**
     * A non-static inner class, so each instance belongs to an enclosing RailsBean.
     */
    @Data
    public class RailData {

        List<RailBean> railList;
    }

    @Data
    public class RailBean {

        private String id;
        private String[] locationList;

    }


}
