/*
 * Payment entry with a name, a type and a numeric value, with Lombok-generated accessors.
 */
package com.soldebex.app.user.travel.module;

import lombok.Data;

@Data
public class OrderPayItem {

    String name;
    String type;
    double value;

}
