// Build-order placeholder for part 5's InterCityConfirmOrderPresenter (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); the home screen asks it for a scanned
// intercity class. Until it is built no class is found (the scan sheet stays open).
package com.soldebex.app.user.activity.intercity.activity;

import androidx.lifecycle.LifecycleOwner;

import com.soldebex.app.user.travel.module.InterDriverClassInfo;

public class InterCityConfirmOrderPresenter {

    public InterCityConfirmOrderPresenter(LifecycleOwner owner, Callback callback) {
    }

    public void getDriverClassInfo(String driverClassId, String endStationId, String startStationId, String TAG, DriverClassInfoCallback callback) {
    }

    public interface Callback {
    }

    public interface DriverClassInfoCallback {
        void gainDriverClassInfoData(InterDriverClassInfo.DataBean dataBean, String response, String TAG);
    }
}
