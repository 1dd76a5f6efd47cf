package com.soldebex.app.user.core.tcp.bean;

public class Constants {
    /**
     * Flag compared as a string, not a number; the field is public and mutable, so assigning it
     * changes the value for every caller.
     */
    public static String TRUE_PAY = "1";

}
