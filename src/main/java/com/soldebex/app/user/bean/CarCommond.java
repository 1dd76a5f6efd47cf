/*
 * Pairs a command string with a value string, and Lombok @Data supplies the accessors.
 */
package com.soldebex.app.user.bean;

import lombok.Data;

@Data
public class CarCommond {
    private String commond;
    private String value;
}
