// Build-order placeholder for part 3's OrderPresenter (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); the home screen and the car-hailing page call it. Until it is
// built no order is checked or created.
package com.soldebex.app.user.activity.home;

import android.app.Activity;

import androidx.activity.ComponentActivity;

import com.amap.api.maps.model.LatLng;
import com.soldebex.app.user.activity.home.bean.RequestCheckUnfinishedOrderBean;
import com.soldebex.app.user.activity.home.bean.RequestCreateOrderBean;
import com.soldebex.app.user.bean.CarType;
import com.soldebex.app.user.map.moudle.CxRouteInfo;

public class OrderPresenter {

    public enum Order {unPay, unFinish, finish}

    public OrderPresenter(ComponentActivity context) {
    }

    public void setCallback(Callback callback) {
    }

    public void setCheckOrderWraper(RequestCheckUnfinishedOrderBean.DataBean checkOrderWraper) {
    }

    public void checkOrder(String tag) {
    }

    public void checkUnFinishOrder(String tag) {
    }

    public void setDialogUnfinish(Activity activity) {
    }

    public void setDialogUserDifine(Activity activity) {
    }

    public void toCostRule(Activity activity, CarType mapType) {
    }

    public void toPriceDetail(Activity activity, String url) {
    }

    public void createReservationOrder(ComponentActivity context, String date, String price, String startPosition,
                                       LatLng startLatLng, String endPosition, LatLng endLatLng, CxRouteInfo cxRouteInfo, String isDabiao, String carGroupId,
                                       String nationName, String alternateDriverIds, String alternateDriverRealnames, String carGroupIdList, boolean isOneKeyOrder, boolean isSubstituteCall, String orderType, String overId, String gaodeCityCode, CreateOrderCallback callback) {
    }

    public void createOrder(ComponentActivity context, String banDriverId, String price, String startPosition,
                            LatLng startLatLng, String endPosition, LatLng endLatLng, CxRouteInfo cxRouteInfo, String isDabiao, String carGroupId,
                            String nationName, String alternateDriverIds, String alternateDriverRealnames, String carGroupIdList, boolean isOneKeyOrder, boolean isSubstituteCall, String orderType, String overId, String gaodeCityCode, CreateDispatchOrderCallback callback) {
    }

    public interface Callback {
        void inCheckOrder(String tag);

        void isHavUnFinishOrder(Enum<Order> order, String tag);

        void checkOrderOver(Enum<Order> order, String tag);
    }

    public interface CreateDispatchOrderCallback {
        void createOrderSuccess(RequestCreateOrderBean.DataBean dataBean);
    }

    public interface CreateOrderCallback {
        void createReservationOrderSuccess(RequestCreateOrderBean.DataBean dataBean);
    }
}
