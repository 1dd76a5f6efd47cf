/*
 * Holds one mode entry: a display name, a target class name as text and an int icon value, with
 * Lombok accessors.
 */
package com.soldebex.app.user.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class ModeBean  implements Serializable {

    String name;
    String toClass;
    int icon;

    public ModeBean(String name, String toClass, int icon) {
        this.name = name;
        this.toClass = toClass;
        this.icon = icon;
    }
}
