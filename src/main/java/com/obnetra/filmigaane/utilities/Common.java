package com.obnetra.filmigaane.utilities;

/**
 * Conversions between the text columns of the local database and int ids.
 */
public class Common {

    /**
     * The int value of str, or 0 when str is null or not a whole number.
     */
    public static int strToInt(String str) {
        if (str == null) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String intToStr(int value) {
        return String.valueOf(value);
    }
}
