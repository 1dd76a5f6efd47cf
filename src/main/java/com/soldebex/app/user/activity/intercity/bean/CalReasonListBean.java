/*
 * One cancellation reason entry: its number, text, and whether it is checked.
 */
package com.soldebex.app.user.activity.intercity.bean;

import lombok.Data;

@Data
public class CalReasonListBean {
    public String number;
    public String content;
    public boolean isChecked;
}
