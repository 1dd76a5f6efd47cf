/*
 * Describes a form-encoded request to the getAllOrder path with type, uid and offset strings,
 * using Lombok-generated accessors; the nested DataBean is the reply shape, holding an order list.
 */
package com.soldebex.app.user.fragment.bean;

import androidx.annotation.NonNull;

import com.soldebex.app.user.travel.module.OrderInfo;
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
public class RequestAllOrderBean implements IRequestType, IRequestApi {

    private String type;
    private String uid;
    /**
     * offset is text, so any paging number must be converted to a String before it is set.
     */
    private String offset;

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/rest/api/travel/mobile/getAllOrder";
    }




    @Data
    public static class DataBean {

        public List<OrderInfo> orderList;

    }
}
