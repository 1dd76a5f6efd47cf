// Build-order placeholder for part 2's OrderUnfinishTopView (src/main/java, same path): compiled only while that file
// is not built (tools/sources.sh). The intercity home shows it and asks it for an unfinished order; until it is built
// there is no bar and no order is reported.
package com.soldebex.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class OrderUnfinishTopView extends RelativeLayout {

    public OrderUnfinishTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void checkOrder(Enum anEnum, Callback callback) {
    }

    public void stopPolling() {
    }

    public void destroy() {
    }

    public enum TYPE {
        INTER, ABOUT, ONE_KEY_ORDER, AIR_PLAN, FEED_STATION, ALL, ALL_ABOUT
    }

    public interface Callback {
        void hasUnFinishOrder(String order_id, int order_status, int order_type);

        void noUnFinishOrder();

        void toTravelPage(String orderId);
    }
}
