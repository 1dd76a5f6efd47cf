/*
 * Describes a form request to the findStationByCity path from a single city string; the nested
 * DataBean is the reply shape, holding a list of TabStation entries.
 */
package com.soldebex.app.user.fragment.bean;

import androidx.annotation.NonNull;

import com.soldebex.app.user.bean.TabStation;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class RequestCityStationBean implements IRequestType, IRequestApi {

    private String city;




    @NonNull
    @Override
    public String getApi() {
        return "/rest/api/travel/mobile/findStationByCity";
    }


    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }


    @Data
    public static class DataBean {

        /**
         * Public, so callers can read it directly as well as through the Lombok getter.
         */
        public List<TabStation> tabStations;

    }
}
