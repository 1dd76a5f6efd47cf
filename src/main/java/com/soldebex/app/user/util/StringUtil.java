package com.soldebex.app.user.util;

import java.util.regex.Pattern;

/**
 * String checks.
 */
public class StringUtil {

    private static final Pattern NUMERIC = Pattern.compile("[0-9]+");
    /**
     * Mainland mobile number: 11 digits starting with 1 and a second digit from 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("1[3-9][0-9]{9}");

    public static boolean isEmpty(String str) {
        // Whitespace-only text counts as empty.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNumeric(String str) {
        // Digits only, so empty, signed or decimal input gives false.
        return str != null && NUMERIC.matcher(str).matches();
    }

    public static boolean isMobile(String str) {
        // Surrounding spaces are trimmed here, unlike in isNumeric.
        return str != null && MOBILE.matcher(str.trim()).matches();
    }
}
