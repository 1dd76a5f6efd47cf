// Build-order placeholder for part 4's TravelPresenter (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); the car-hailing page calls it. Until it is built no trip is
// shared from there.
package com.soldebex.app.user.travel.activity;

import com.soldebex.app.user.bean.ShareData;

public class TravelPresenter {

    public void whenResume() {
    }

    public void getShareTripData(String orderId, ShareDataCallback shareDataCallback) {
    }

    public interface ShareDataCallback {
        void gainShareData(ShareData shareData);
    }
}
