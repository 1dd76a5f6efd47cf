/*
 * A Lombok bean holding one id, set through its all-args constructor.
 */
package com.soldebex.app.user.core.utils;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ReportBeanForData {

    public String id;

}
