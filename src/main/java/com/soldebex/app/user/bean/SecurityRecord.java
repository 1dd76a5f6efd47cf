/*
 * Plain Lombok data holder of four string fields, all initially null.
 */
package com.soldebex.app.user.bean;

import lombok.Data;

@Data
public class SecurityRecord {
    private String id;
    private String msg;
    private String serverType;
    private String url;
}
