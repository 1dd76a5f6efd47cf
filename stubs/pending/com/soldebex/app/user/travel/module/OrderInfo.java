// Build-order placeholder for part 4's OrderInfo (src/main/java, same path): compiled only while that file is not
// built (tools/sources.sh); SelectAppointCarTypeView keeps a list of unpaid orders of this type. Nothing else.
package com.soldebex.app.user.travel.module;

public class OrderInfo {

    public String getOrder_id() {
        return null;
    }
}
