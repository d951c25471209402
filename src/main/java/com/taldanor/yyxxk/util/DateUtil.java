package com.taldanor.yyxxk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {
    private static final double MS_PER_YEAR = 365.2425 * 24 * 3600 * 1000;

    /** Age in years, with its fraction, of a yyyy-MM-dd birth date; 0 when it can't be read. */
    public static double birth2Age(String birth) {
        try {
            long born = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birth).getTime();
            return (System.currentTimeMillis() - born) / MS_PER_YEAR;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
