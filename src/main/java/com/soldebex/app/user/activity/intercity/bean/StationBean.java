/*
 * Gson response model whose "data" object holds a line's title, id and list of stations; Lombok's
 * equality also compares the BaseStatus fields.
 */
package com.soldebex.app.user.activity.intercity.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class StationBean extends BaseStatus {

    @SerializedName("data")
    private DataBean data;

    @Data
    public static class DataBean {

        private String lineTile;
        private String lineId;
        private List<StationInfoListBean> stationInfoList;

    }
}
