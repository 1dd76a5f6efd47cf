// Build-order placeholder for part 3's CarTypeAdapter (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); the car-hailing page implements its CarTypeCallback. Nothing else.
package com.soldebex.app.user.view;

import com.soldebex.app.user.bean.CarType;

import java.util.List;

public class CarTypeAdapter {

    public interface CarTypeCallback {
        boolean isOneKeyCall();

        void toPriceDetail(CarType data);

        void toCarRule(CarType data);

        void choiceCarTypes(List<CarType> carTypes);
    }
}
