/*
 * Requests the complaint tags for one type, form-encoded, and describes the reply: a list of tag
 * groups, each a list of tags.
 */
package com.soldebex.app.user.activity.intercity.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

import lombok.Data;

public class RequestComplatntTagsBean implements IRequestType, IRequestApi {

    // Sent as a form parameter by the request framework
    private String type;

    /**
     * The type passed here is the only request parameter.
     */
    public RequestComplatntTagsBean(String type) {
        this.type = type;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/pooling/orderExtra/getComplaintTags";
    }


    @Data
    public static class DataBean {
        /**
         * Nested lists: the outer level holds groups, the inner level holds that group's tags.
         */
        public List<List<Tags>> tagList;

        @Data
        public static class Tags {
            public String id;
            public String name;
            public int type;
        }
    }
}
