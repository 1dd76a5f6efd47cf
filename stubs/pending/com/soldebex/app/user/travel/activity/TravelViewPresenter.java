// Build-order placeholder for part 4's TravelViewPresenter (src/main/java, same path): compiled only while that file
// is not built (tools/sources.sh). The intercity trip screen answers its CommonServiceCallBack for the "more" panel.
package com.soldebex.app.user.travel.activity;

public class TravelViewPresenter {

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
}
