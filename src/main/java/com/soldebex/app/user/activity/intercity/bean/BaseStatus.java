/*
 * Status fields (error code, message, success flag) inherited by the response wrappers.
 */
package com.soldebex.app.user.activity.intercity.bean;

import lombok.Data;

@Data
public class BaseStatus {
    int errorCode;
    String message;
    boolean success;
}
