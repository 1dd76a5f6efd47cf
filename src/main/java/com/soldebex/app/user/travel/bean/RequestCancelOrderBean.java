/*
 * Sends a trip cancellation as form parameters (user, order, reason code and note) to the cancel
 * endpoint; DataBean stands for the reply.
 */
package com.soldebex.app.user.travel.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * With both constructors, the all-args form takes its values in field order: uid, orderId,
 * reasonNumber, reasonNote.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class RequestCancelOrderBean implements IRequestType, IRequestApi {
    private String uid;
    private String orderId;
    private String reasonNumber;
    private String reasonNote;

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/travel/mobile/setCancle";
    }

    @Data
    public static class DataBean {
    }
}
