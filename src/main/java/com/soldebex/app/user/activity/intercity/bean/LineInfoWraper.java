/*
 * Holds a line's id, name and station list, nested as data.lineInfo under a BaseStatus subclass;
 * Lombok @Data supplies the accessors, equals and toString.
 */
package com.soldebex.app.user.activity.intercity.bean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @desc   : 线路信息
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class LineInfoWraper extends BaseStatus {

    public DataBean data;

    @Data
    public class DataBean {

        public InterLineInfoBean lineInfo;
    }

    @Data
    public class InterLineInfoBean {
        public String id;
        public String lineName;
        public List<StationListBean> stationList;
    }
}
