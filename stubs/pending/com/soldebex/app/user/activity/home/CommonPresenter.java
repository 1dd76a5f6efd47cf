// Build-order placeholder for part 2's CommonPresenter (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh). The real setUserOtherInfo reports the device code and calls over() whatever the
// answer; until it is built the login goes on at once.
package com.soldebex.app.user.activity.home;

public class CommonPresenter {

    public void setUserOtherInfo(SetUserOtherInfoCallback callback) {
        callback.over();
    }

    public interface SetUserOtherInfoCallback {
        void over();
    }
}
