package com.soldebex.app.user.activity.intercity.bean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Answer of getHotLineList: the recommended lines near a position. Locations are
 * [longitude, latitude] in the Baidu system.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class HotLineWraper extends BaseStatus {

    DataBean data;

    @Data
    public static class DataBean {

        List<LineListBean> lineList;

        @Data
        public static class LineListBean {
            String lineId;
            String startAddress;
            String endAddress;
            /**
             * Index 0 is read as longitude and index 1 as latitude, so an array shorter than two
             * makes index 1 throw.
             */
            double[] startLocation;
            double[] endLocation;
            String startStationId;
            String endStationId;
        }
    }
}
