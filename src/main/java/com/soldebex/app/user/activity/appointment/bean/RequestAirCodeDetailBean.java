/*
 * Describes a form-encoded request that looks up airports by airport code, with code as its only
 * field. DataBean holds a list of TabAirport entries for the result.
 */
package com.soldebex.app.user.activity.appointment.bean;

import com.soldebex.app.user.bean.TabAirport;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.ArrayList;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RequestAirCodeDetailBean implements IRequestType, IRequestApi {
    private String code;

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/travel/mobile/findAirByAirportCode";
    }

    @Data
    public static class DataBean {

        public ArrayList<TabAirport> tabAirports;

    }
}
