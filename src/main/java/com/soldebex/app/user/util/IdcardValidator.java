package com.soldebex.app.user.util;

import java.util.Calendar;

/**
 * Checks a resident identity card number (GB 11643-1999): the province code, the date of birth,
 * and for the 18-digit form the check character (ISO 7064 MOD 11-2) over the first 17 digits.
 * The older 15-digit form has no check character; its year of birth is 19yy.
 */
public class IdcardValidator {

    /**
     * The weight of digit i is 2^(17-i) mod 11, e.g. 2^17 mod 11 = 7 for the first digit and 2 for
     * the seventeenth.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11, e.g. remainder 2 calls for 'X'.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    /**
     * The leading and trailing commas let every code be matched as ",dd,".
     */
    private static final String PROVINCES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,"
            + "50,51,52,53,54,61,62,63,64,65,71,81,82,91,";

    /**
     * True for a well-formed 15- or 18-digit number; a lower-case x as check character counts.
     */
    public static boolean isValidatedAllIdcard(String idcard) {
        if (idcard == null) {
            return false;
        }
        // Every length other than 15 goes to the 18-digit check, whose pattern rejects it.
        if (idcard.length() == 15) {
            return isValidate15Idcard(idcard);
        }
        return isValidate18Idcard(idcard);
    }

    public static boolean isValidate18Idcard(String idcard) {
        // Once this pattern matches, the digit arithmetic and the parseInt calls below cannot
        // fail.
        if (idcard == null || !idcard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        if (!PROVINCES.contains("," + idcard.substring(0, 2) + ",")) {
            return false;
        }
        if (!isBirthday(Integer.parseInt(idcard.substring(6, 10)), Integer.parseInt(idcard.substring(10, 12)),
                Integer.parseInt(idcard.substring(12, 14)))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idcard.charAt(i) - '0') * WEIGHTS[i];
        }
        // E.g. a sum of 189 leaves 189 % 11 = 2, so the last character must be 'X' or 'x'.
        return CHECK_CODES[sum % 11] == Character.toUpperCase(idcard.charAt(17));
    }

    public static boolean isValidate15Idcard(String idcard) {
        if (idcard == null || !idcard.matches("\\d{15}")) {
            return false;
        }
        if (!PROVINCES.contains("," + idcard.substring(0, 2) + ",")) {
            return false;
        }
        // The year has two digits, so "85" is read as 1985.
        return isBirthday(1900 + Integer.parseInt(idcard.substring(6, 8)), Integer.parseInt(idcard.substring(8, 10)),
                Integer.parseInt(idcard.substring(10, 12)));
    }

    /**
     * A real calendar day from 1900 up to today.
     */
    private static boolean isBirthday(int year, int month, int day) {
        Calendar today = Calendar.getInstance();
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar birth = Calendar.getInstance();
        birth.clear();
        // The day is set to 1 first, so getActualMaximum answers for this month; e.g. February
        // gives 28 in 1900 and 29 in 2000.
        birth.set(year, month - 1, 1);
        if (day > birth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        birth.set(Calendar.DAY_OF_MONTH, day);
        // The birth date is at midnight, so today's date passes and only later days fail.
        return !birth.after(today);
    }
}
