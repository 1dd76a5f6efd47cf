package com.soldebex.app.user.activity.intercity.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;

/**
 * The stations of a line, with their service areas; "0" for both station ids asks for the whole line.
 */
@Data
public class RequestStationsByLineBean implements IRequestType, IRequestApi {
    /**
     * This uses the same path as StationPresenter but sends station ids rather than type and
     * startStationNum. Field names are the parameter names.
     */
    private String lineId;
    private String startStationId;
    private String endStationId;

    public RequestStationsByLineBean(String lineId, String startStationId, String endStationId) {
        this.lineId = lineId;
        this.startStationId = startStationId;
        this.endStationId = endStationId;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/pooling/line/getStationsByLine";
    }

    @Data
    public static class DataBean {
    }
}
