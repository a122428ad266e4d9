/*
 * Converts a Gregorian date into Chinese lunar month and day names by building a Solar from year,
 * month and day and taking its Lunar date; both public methods share that private conversion.
 */
package com.fenvinix.base.tools;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

/**
 * Chinese lunar month and day of a solar date (month 1-12), e.g. "正月", "初一".
 */
public class LunarUtils {

    public static String getLunarMonth(int year, int month, int day) {
        return lunar(year, month, day).getMonthInChinese() + "月";
    }

    public static String getLunarDay(int year, int month, int day) {
        return lunar(year, month, day).getDayInChinese();
    }

    private static Lunar lunar(int year, int month, int day) {
        return Solar.fromYmd(year, month, day).getLunar();
    }
}
