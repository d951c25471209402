/*
 * Reports null, empty or whitespace-only text as blank, using trim.
 */
package com.taldanor.yyxxk.util;

public class StringUtil {
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
