package com.melrilix.jomakhoroch.utils;

import java.util.Locale;

public class DateDisplayUtils {
    /**
     * month is zero-based, as Calendar gives it. Returns the part of a dd-MM-yyyy date after
     * the day, e.g. "03-2026" for (2026, 2).
     */
    public static String formatMonthYear(int year, int month) {
        return String.format(Locale.US, "%02d-%04d", month + 1, year);
    }
}
