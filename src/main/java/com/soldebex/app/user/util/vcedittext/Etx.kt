/*
 * Picks one of two values by a nullable Boolean, treating null as false.
 */
package com.soldebex.app.user.util.vcedittext

fun <T> Boolean?.matchValue(valueTrue: T, valueFalse: T): T {
    return if (this == true) {
        valueTrue
    } else {
        valueFalse
    }
}
