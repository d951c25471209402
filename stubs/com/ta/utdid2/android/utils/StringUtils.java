package com.ta.utdid2.android.utils;

/** Small replacement for the UTDID library's string helper (not served). */
public class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
