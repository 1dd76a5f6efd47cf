// Build-order placeholder for part 2's CommonPresenter (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh). The real setUserOtherInfo reports the device code and calls over() whatever the
// answer; until it is built the login goes on at once. The other members the built screens name do nothing here.
package com.soldebex.app.user.activity.home;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.soldebex.app.user.bean.ShareData;

public class CommonPresenter {

    public static boolean hasAbout() {
        return false;
    }

    public static boolean hasInter() {
        return false;
    }

    public static boolean hasBusiness() {
        return false;
    }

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

    public void getVirtualNumber(int orderId, String orderSourceNo, int userType, VirtualNumberCallBack callback) {
    }

    public interface VirtualNumberCallBack {
        void gainNumber(String number);
    }

    public void insertPoliceInter(LifecycleOwner owner, String orderId) {
    }

    public void getShareUrl(LifecycleOwner owner, Callback callback) {
    }

    public void showShareDialog(Activity activity, ShareData data) {
    }

    public interface SetUserOtherInfoCallback {
        void over();
    }

    public interface Callback {
        void gainShareData(ShareData data);

        void gainShareDataError();
    }

    public void getCouponInfoForPay(LifecycleOwner owner, String orderId, String couponId, double payMoney, GetCouponCallBack getCouponCallBack) {
    }

    public interface GetCouponCallBack {
        void gainCouponInfo(String finalMoney, String couponReduce, double discount);
    }
}
