/*
 * Pairs a display label with a weight value kept as text.
 */
package com.soldebex.app.user.activity.intercity.bean;

import lombok.Data;

@Data
public class PackageWeight {

    /**
     * label : string
     * value : 123.435
     */

    String label;
    String value;
}
