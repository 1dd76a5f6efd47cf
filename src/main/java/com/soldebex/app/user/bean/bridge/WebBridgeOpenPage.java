/*
 * Holds a pageName and a nested Flag that carries an activityId.
 */
package com.soldebex.app.user.bean.bridge;

import lombok.Data;

@Data
public class WebBridgeOpenPage {
    public String pageName;
    public Flag flag;

    @Data
    public static class Flag {
        public String activityId;
    }
}
