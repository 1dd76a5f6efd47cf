// Build-order placeholder for part 2's CommonPresenter (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh). The real setUserOtherInfo reports the device code and calls over() whatever the
// answer; until it is built the login goes on at once. The trip screen's police record, share dialog and virtual
// number do nothing until then.
package com.soldebex.app.user.activity.home;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.soldebex.app.user.bean.ShareData;

public class CommonPresenter {

    public void showShareDialog(Activity activity, ShareData data) {
    }

    public void getVirtualNumber(int orderId, String orderSourceNo, int userType, VirtualNumberCallBack callback) {
    }

    public void insertPolice(LifecycleOwner owner, String orderId) {
    }

    public interface VirtualNumberCallBack {
        void gainNumber(String number);
    }

    public void setUserOtherInfo(SetUserOtherInfoCallback callback) {
        callback.over();
    }

    public interface SetUserOtherInfoCallback {
        void over();
    }
}
