// Build-order placeholder for part 2's OrderUnfinishTopView (src/main/java, same path): compiled only while that
// file is not built (tools/sources.sh); SelectAppointCarTypeView implements its Callback. Nothing else.
package com.soldebex.app.user.view;

public class OrderUnfinishTopView {

    public interface Callback {
        void hasUnFinishOrder(String orderID, int status, int serviceType);

        void noUnFinishOrder();

        void toTravelPage(String string);
    }
}
