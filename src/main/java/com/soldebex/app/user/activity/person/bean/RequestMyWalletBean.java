/*
 * Fetches wallet information for one uid through a form post. The reply maps to DataBean, which
 * holds the remaining balance as a double and a list of consumption items.
 */
package com.soldebex.app.user.activity.person.bean;

import com.soldebex.app.user.bean.ConsumeItemListBean;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class RequestMyWalletBean implements IRequestType, IRequestApi {
    /**
     * The Lombok constructor is the only one declared, and it takes this uid.
     */
    private String uid;

    @Override
    public String getApi() {
        return "/rest/api/user/myWalletInfo";
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }


    @Data
    public static class DataBean {
        public double remainder;
        public List<ConsumeItemListBean> consumeItemList;
    }
}
