/*
 * Bundles name, phone, uid and token; the generated constructor takes them in declaration order.
 */
package com.soldebex.app.user.bean.bridge;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class WebBridgeUserInfo {
    public String name;
    public String phone;
    public String uid;
    public String token;
}
