// Build-order placeholder for part 2's CommonPresenter (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh). The real setUserOtherInfo reports the device code and calls over() whatever the
// answer; until it is built the login goes on at once.
package com.soldebex.app.user.activity.home;

import androidx.lifecycle.LifecycleOwner;

public class CommonPresenter {

    public void setUserOtherInfo(SetUserOtherInfoCallback callback) {
        callback.over();
    }

    // The airport and station pages (part 8): which buttons the safety page shows, and the police call.
    public boolean showShare(int currentOrderStateInt, int cityType) {
        return false;
    }

    public boolean showAlarm(int currentOrderStateInt, int cityType) {
        return false;
    }

    public boolean isInter(int cityType) {
        return false;
    }

    public void insertPolice(LifecycleOwner owner, String orderId) {
    }

    public void insertPoliceInter(LifecycleOwner owner, String orderId) {
    }

    public interface SetUserOtherInfoCallback {
        void over();
    }
}
