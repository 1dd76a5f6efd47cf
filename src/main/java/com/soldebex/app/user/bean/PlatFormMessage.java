/*
 * Message data holder whose package-private fields get public getters and setters from Lombok
 * @Data; its primitive fields start at zero, not null.
 */
package com.soldebex.app.user.bean;

import lombok.Data;

@Data
public class PlatFormMessage {
    String content;
    long endTime;
    String id;
    int messageFrom;
    int message_type;
    int orderFrom;
    String orderId;
    int readFlg;
    String schema;
    long startTime;
    String status;
    int target;
    long timestamp;
    String timestampStr;
    String title;
    String title2;
    int type;
    String uid;
}
