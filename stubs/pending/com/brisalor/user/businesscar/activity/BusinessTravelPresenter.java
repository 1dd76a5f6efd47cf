// Build-order placeholder for part 8's BusinessTravelPresenter (src/main/java, same path): compiled only while that
// file is not built (tools/sources.sh); the older order-complaint screen sends business-car complaints through it.
// Until it is built nothing is sent and no answer comes.
package com.brisalor.user.businesscar.activity;

import com.brisalor.user.util.HttpUtil;

import java.util.Map;

public class BusinessTravelPresenter {

    public BusinessTravelPresenter(HttpUtil httpUtil) {
    }

    public void saveComplaint(Map arrayMap, final ComplaintCallBack complaintCallBack) {
    }

    public interface ComplaintCallBack {
        void saveComplaint(boolean isSuccess);
    }
}
