// Build-order placeholder for part 2's OrderUnfinishTopView (src/main/java, same path): compiled only while that
// file is not built (tools/sources.sh); OrderShowPresenter maps its order kinds to server codes. Nothing else.
package com.soldebex.app.user.view;

public class OrderUnfinishTopView {

    public enum TYPE {
        ALL, ALL_ABOUT, INTER, ONE_KEY_ORDER, ABOUT, AIR_PLAN, FEED_STATION
    }
}
