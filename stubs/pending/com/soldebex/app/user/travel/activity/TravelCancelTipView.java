// Build-order placeholder for part 4's TravelCancelTipView (src/main/java, same path): compiled only while that file
// is not built (tools/sources.sh). The intercity trip screen shows it with the retention words before a cancel;
// until it is built nothing is shown.
package com.soldebex.app.user.travel.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.soldebex.app.user.bean.CancelTag;

import java.util.List;

public class TravelCancelTipView extends RelativeLayout {

    public TravelCancelTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showView(boolean needShowReason, String msg, boolean isResume, boolean fromUser, List<CancelTag> cancelTags) {
    }

    public void disMissView() {
    }

    public void setCallback(Callback callback) {
    }

    public interface Callback {
        void whenCancelTipDismiss(boolean needShowReasonView, List<CancelTag> cancelTags);
    }
}
