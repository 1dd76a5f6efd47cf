/*
 * Describes a form-encoded request for the car group list of a trip. It sends start and end
 * coordinates, both POI ids, the expected mileage and time, a timestamp, an order type and a
 * nation name, all as strings. The nested DataBean pairs the returned car types with a route
 * summary.
 */
package com.soldebex.app.user.activity.home.bean;

import com.soldebex.app.user.bean.CarType;
import com.soldebex.app.user.map.moudle.CxRouteInfo;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The generated constructor takes all eleven strings in declaration order, so swapping an adjacent
 * pair such as lon and lat compiles but sends the wrong values.
 */
@Data
@AllArgsConstructor
public class RequestCarTypeBean implements IRequestType, IRequestApi {

    private String start_point_lon;
    private String start_point_lat;
    private String end_point_lon;
    private String end_point_lat;
    private String originPoiId;
    private String destPoiId;
    private String exp_mileage;
    private String exp_time;
    private String timestamp;
    private String order_type2;
    private String nationName;

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/travel/mobile/getCarGroupList";
    }

    /**
     * Reply shape: the car types offered plus the route information for the same trip.
     */
    @Data
    public static class DataBean {

        public List<CarType> carGroupList;
        public CxRouteInfo routeInfo;

    }
}
