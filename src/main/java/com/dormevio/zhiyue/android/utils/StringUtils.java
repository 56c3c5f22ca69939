/*
 * Null-tolerant string tests, plus formatting of prices and counts for display.
 */
package com.dormevio.zhiyue.android.utils;

public class StringUtils {
    public static boolean isBlank(String s) {
        // Blank means null, empty or only whitespace, so "  " is blank but not empty.
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** A price without trailing zeros: 12.0 shows as "12", 9.5 as "9.5". */
    public static String formatPrice(float price) {
        // Float.toString gives the shortest decimal for the float, so 9.5f becomes "9.5" and not
        // the long binary expansion that new BigDecimal(float) would give.
        return new java.math.BigDecimal(Float.toString(price)).stripTrailingZeros().toPlainString();
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** A count for a label: 12345 shows as "1.2万". */
    public static String formatCount(int count) {
        // From 10000 up the count is shown in units of ten thousand with one decimal: 12345 /
        // 10000 = 1.2345, which shows as "1.2万". 9999 stays "9999".
        return count < 10000 ? String.valueOf(count) : String.format("%.1f万", count / 10000f);
    }
}
