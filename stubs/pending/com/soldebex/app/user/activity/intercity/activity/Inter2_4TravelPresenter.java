// Build-order placeholder for part 5's Inter2_4TravelPresenter (src/main/java, same path): compiled only while that
// file is not built (tools/sources.sh); the feedback form implements its order-detail callback. Nothing else.
package com.soldebex.app.user.activity.intercity.activity;

import com.soldebex.app.user.travel.module.InterPassengerOrderDetailGen2;

public class Inter2_4TravelPresenter {

    public interface OrderDetailCallBack {
        void gainOrderDetailData(InterPassengerOrderDetailGen2 interPassengerOrderDetailGen2, String result);
    }
}
