/*
 * Describes a form-encoded request for a charging-rule URL for a car group. DataBean carries the
 * URL in restUrl.
 */
package com.soldebex.app.user.activity.appointment.bean;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RequestCarValueRulesBean implements IRequestType, IRequestApi {

    private String carGroupId;
    private String valuationId;
    private String orderType;

    /**
     * Sets only carGroupId and leaves valuationId and orderType null. The Lombok constructor takes
     * all three in declared order.
     */
    public RequestCarValueRulesBean(String carGroupId){
        this.carGroupId = carGroupId;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/travel/mobile/getChargingRuleUrl";
    }

    @Data
    public static class DataBean {

        public String restUrl;

    }
}
