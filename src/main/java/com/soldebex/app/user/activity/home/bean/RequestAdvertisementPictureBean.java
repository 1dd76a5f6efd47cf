/*
 * Describes a form-encoded request for the advertisement list, keyed by a single uid string. The
 * nested DataBean is the reply shape, holding the returned entries as a list of Advertisement
 * objects.
 */
package com.soldebex.app.user.activity.home.bean;

import com.soldebex.app.user.bean.Advertisement;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RequestAdvertisementPictureBean implements IRequestType, IRequestApi {

    private String uid;

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/user/getAdList";
    }

    @Data
    public static class DataBean {

        /**
         * Public and named to match the reply's list field, so callers read it directly without
         * the generated getter.
         */
        public List<Advertisement> adList;

    }
}
