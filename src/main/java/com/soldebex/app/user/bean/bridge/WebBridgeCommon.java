/*
 * Carries resultFunName as a public field, plus Lombok-generated accessors.
 */
package com.soldebex.app.user.bean.bridge;

import lombok.Data;

@Data
public class WebBridgeCommon {
    public String resultFunName;
}
