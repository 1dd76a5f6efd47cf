// Build-order placeholder for part 8's FeedAirPresenter (src/main/java, same path): compiled only while that file
// is not built (tools/sources.sh); the confirm-order screen's airport/station pick-up branch calls it. Nothing else.
package com.soldebex.app.user.fragment.main;

import androidx.activity.ComponentActivity;

import com.soldebex.app.user.activity.home.bean.RequestCreateOrderBean;

public class FeedAirPresenter {

    public void setCallback(CallBack callback) {
    }

    public void createAirOrder(ComponentActivity activity, RequestCreateOrderBean params) {
    }

    public interface CallBack {
        void createAirOrder(RequestCreateOrderBean.DataBean dataBean);
    }
}
