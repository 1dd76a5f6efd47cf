// Build-order placeholder for part 5's InterOrderInfo (missing; part 5 writes it at this path): compiled only while no
// real file stands there (tools/sources.sh); the feedback form reads these fields of an intercity order. Nothing else.
package com.soldebex.app.user.travel.module;

import lombok.Data;

@Data
public class InterOrderInfo {
    private String orderId;
    private String startTimeStr;
    private String endTimeStr;
    private String sendAddress;
    private String pickupAddress;
}
