/*
 * A serializable bean with one name field; Lombok generates its accessors.
 */
package com.soldebex.app.user.core.tcp.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class InterCityEventBean implements Serializable {
    String name;
}
