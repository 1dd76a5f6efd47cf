/*
 * Pairs a string id with a name; Lombok generates the accessors.
 */
package com.soldebex.app.user.bean.evaluate;

import lombok.Data;

@Data
public class Level {
    String id;
    String name;
}
