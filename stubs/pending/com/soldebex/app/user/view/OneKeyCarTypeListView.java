// Build-order placeholder for part 3's OneKeyCarTypeListView (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); the car-hailing page layout holds it. Until it is built it
// shows no car types.
package com.soldebex.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.soldebex.app.user.bean.CarType;

import java.util.List;

public class OneKeyCarTypeListView extends RelativeLayout {

    public OneKeyCarTypeListView(Context context) {
        super(context);
    }

    public OneKeyCarTypeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OneKeyCarTypeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCarTypeCallback(CarTypeAdapter.CarTypeCallback callback) {
    }

    public void setCallBack(CallBack callBack) {
    }

    public void updateCarType(List<CarType> carTypes) {
    }

    public int getDabiaoFlag() {
        return 0;
    }

    public interface CallBack {
        void sureType(List<CarType> carTypeList);

        void toCallOther();
    }
}
