// Build-order placeholder for part 4's TravelViewPresenter (src/main/java, same path): compiled only while that file
// is not built (tools/sources.sh). The business-car trip panel asks it for the service buttons of an order state;
// until it is built no buttons come back.
package com.soldebex.app.user.travel.activity;

import com.soldebex.app.user.bean.ServiceType;

import java.util.List;

public class TravelViewPresenter {

    public TravelViewPresenter(Callback callback) {
    }

    public void getBtnSettingByOrder(int orderStatus) {
    }

    public void setCommandByService(ServiceType serviceType, CommonServiceCallBack commandCallBack) {
    }

    public interface CommonServiceCallBack {
        void contactService();

        void toChangeEnd();

        void toSendMessage(boolean isAble);

        void toShare();

        void showCancelOrder();

        void toCall110();

        void toComplaint(boolean isComplaint);

        int getOrderStatus();

        boolean isAbleMessage();

        String getPsgComplaintId();
    }

    public interface Callback {
        void getBtnSetting(List<ServiceType> list, ServiceType moreType, List<ServiceType> moreList);
    }
}
