/*
 * Field-less request for the goods weight list. It matches the volume-list request except for the
 * endpoint path, and its form body carries no parameters.
 */
package com.soldebex.app.user.activity.intercity.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.Data;
import lombok.EqualsAndHashCode;

public class RequestGoodsWeightListBean  implements IRequestType, IRequestApi {


    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/pooling/line/getGoodsWeightList";
    }

    @EqualsAndHashCode
    @Data
    public static class DataBean {

    }

}
