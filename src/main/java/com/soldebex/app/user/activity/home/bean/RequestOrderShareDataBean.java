/*
 * Form request whose single field goes to the share-trip URL path. It is the only bean here
 * without a nested DataBean.
 */
package com.soldebex.app.user.activity.home.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 描述：
 * 根据orderId获取分享数据
 */
@AllArgsConstructor
@Data
public class RequestOrderShareDataBean implements IRequestType, IRequestApi {
    /**
     * Set through the one-argument constructor or the generated setter, since no no-argument
     * constructor exists.
     */
    private String orderId;

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/travel/mobile/getShareTripUrl";
    }
}
