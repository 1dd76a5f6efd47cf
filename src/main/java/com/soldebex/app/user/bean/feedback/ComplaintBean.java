/*
 * One complaint record: its text, picture URLs, an int state, a handling result, and creation and
 * handling times.
 */
package com.soldebex.app.user.bean.feedback;

import java.util.ArrayList;

import lombok.Data;

@Data
public class ComplaintBean {
    String createTime;
    String createTimeStr;
    String handleResult;
    String handleTime;
    String handleTimeStr;
    ArrayList<String> picUrlList;
    int state;
    String text;
}
