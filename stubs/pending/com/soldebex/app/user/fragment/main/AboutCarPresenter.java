// Build-order placeholder for part 2's AboutCarPresenter (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); the airport and station pages ask it whether a route is served. Until it is built no
// route is checked and no answer comes back.
package com.soldebex.app.user.fragment.main;

import androidx.lifecycle.LifecycleOwner;

import com.soldebex.app.user.bean.CarType;
import com.soldebex.app.user.map.moudle.CxRouteInfo;

import java.util.List;

public class AboutCarPresenter {

    public AboutCarPresenter(LifecycleOwner owner, Callback callback) {
    }

    public void checkRail(String cityCode, String userid, double startLat, double startLng, double endLat, double endLng, long time, RailCallback callback) {
    }

    interface RailCallback {
        void isOk(boolean isOk);
    }

    public interface Callback {
        void getCarTypes(List<CarType> carTypes, String messageType, CxRouteInfo cxRouteInfo);
    }
}
