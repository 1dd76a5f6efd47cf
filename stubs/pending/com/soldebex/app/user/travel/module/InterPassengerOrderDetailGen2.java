// Build-order placeholder for part 5's InterPassengerOrderDetailGen2 (src/main/java, same path): compiled only while
// that file is not built (tools/sources.sh); the feedback form reads an intercity order from it. Nothing else.
package com.soldebex.app.user.travel.module;

import lombok.Data;

@Data
public class InterPassengerOrderDetailGen2 {
    private DataBean data;

    @Data
    public static class DataBean {
        private InterOrderInfo orderInfo;
    }
}
