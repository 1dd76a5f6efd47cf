// Build-order placeholder for part 4's MoreService (src/main/java, same path): compiled only while that file is not
// built (tools/sources.sh). The intercity trip screen binds it and hands it its "more" services; until it is built
// the panel stays empty.
package com.soldebex.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.soldebex.app.user.bean.ServiceType;
import com.soldebex.app.user.travel.activity.TravelViewPresenter;

import java.util.List;

public class MoreService extends RelativeLayout {

    public MoreService(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCommonServiceCallBack(TravelViewPresenter.CommonServiceCallBack commonServiceCallBack) {
    }

    public void updateData(List<ServiceType> list) {
    }

    public void showView() {
    }

    public void unAbleMessage() {
    }

    public boolean isAbleMessage() {
        return true;
    }
}
