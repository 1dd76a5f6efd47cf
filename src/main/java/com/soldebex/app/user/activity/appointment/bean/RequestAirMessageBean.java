/*
 * Describes a form-encoded request for flight information, keyed by flight number, date and type.
 * DataBean holds a list of Airplane entries.
 */
package com.soldebex.app.user.activity.appointment.bean;

import com.soldebex.app.user.bean.Airplane;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RequestAirMessageBean implements IRequestType, IRequestApi {
    /**
     * The Lombok all-args constructor takes these three strings in declared order, so swapped
     * arguments still compile.
     */
    private String flightNo;
    private String flightDate;
    private String flightType;

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/travel/mobile/getFlightInfo";
    }

    @Data
    public static class DataBean {

        public List<Airplane> flightInfos;

    }
}
