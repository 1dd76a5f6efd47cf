/*
 * Pairs a redeem-code request with two view callbacks: the parsed ExchangeBean on success, or a
 * message on failure.
 */
package com.soldebex.app.user.activity.home.contract;

import com.soldebex.app.user.activity.home.bean.ExchangeBean;

public interface ExchangeCenterContract {
    interface View {
        void onRequestRedeemCodeSuccess(ExchangeBean bean);
        void onRequestRedeemCodeFailed(String message);
    }

    interface Presenter {
        void requestRedeemCode(String redeemCode);
    }
}
