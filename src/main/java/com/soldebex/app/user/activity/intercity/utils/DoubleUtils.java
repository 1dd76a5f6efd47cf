/*
 * Formats a double as text, with exactly two decimals or with at most two.
 */
package com.soldebex.app.user.activity.intercity.utils;

import java.text.DecimalFormat;

public class DoubleUtils {
    public static String toDouble(double value){
        // Fixed two decimals: 3.5 gives "3.50".
        DecimalFormat df   = new DecimalFormat("0.00");
        return df.format(value);
    }
    public static String double2(double value){
        // At most two decimals: 3.5 gives "3.5" and 3.0 gives "3".
        DecimalFormat df   = new DecimalFormat("#.##");
        return df.format(value);
    }
}
