/*
 * Holds two date helpers. getWeek turns a millisecond time into a localized weekday name taken
 * from string resources. parseIntBirthday2String checks an integer of the form yyyymmdd against
 * real month lengths, accepts only years 1900 through 2015, and returns null for anything that is
 * not a valid calendar day.
 */
package com.fenvemex.hsbb.beijing.utils;

import com.fenvemex.foundationmobile.manager.ContextManager;
import com.fenvemex.hsbb.beijing.R;

import java.util.Calendar;
import java.util.Date;

public class DayOfWeekUtil {

    public static String getWeek(long time) {
        String week = null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        // Calendar.DAY_OF_WEEK is 1 to 7, so one of the seven branches always matches.
        int i = calendar.get(Calendar.DAY_OF_WEEK);

        if (i == 1) {
            week = ContextManager.getString(R.string.week_sun);
        } else if (i == 2) {
            week = ContextManager.getString(R.string.week_mon);
        } else if (i == 3) {
            week = ContextManager.getString(R.string.week_tues);
        } else if (i == 4) {
            week = ContextManager.getString(R.string.week_wed);
        } else if (i == 5) {
            week = ContextManager.getString(R.string.week_thur);
        } else if (i == 6) {
            week = ContextManager.getString(R.string.week_fri);
        } else if (i == 7) {
            week = ContextManager.getString(R.string.week_sat);
        }
        //i 是星期几（1为星期日）
        return week;
    }

    static final int MIN_AVLID_YEAR = 1900;
    static final int MAX_AVLID_YEAR = 2015;

    static final int MIN_AVLID_MONTH = 1;
    static final int MAX_AVLID_MONTH = 12;

    static final int MIN_AVLID_DAY = 1;
    static final int MAX_AVLID_DAY = 31;

    public static String parseIntBirthday2String(int vBirthday) {
        // The digits split as year = value/10000, month = the next two digits and day = the last
        // two. A value with more than eight digits puts the extra digits in year, which the 2015
        // upper bound then rejects.
        int year = vBirthday / 10000;
        int month = vBirthday % 10000 / 100;
        int day = vBirthday % 100;

        if (!((year >= MIN_AVLID_YEAR && year <= MAX_AVLID_YEAR) &&
                (month >= MIN_AVLID_MONTH && month <= MAX_AVLID_MONTH))) {
            return null;
        }
        // Day limits follow month lengths. From August on, even months allow 31 days and odd
        // months 30. Before August, odd months allow 31, February 28 or 29, and the other even
        // months 30.
        if (month >= 8) {
            if (month % 2 == 0) {
                if (day >= MIN_AVLID_DAY && day <= MAX_AVLID_DAY) {
                    // For accepted input the output has the same eight digits as the input, since
                    // month and day are padded back to two places.
                    return String.format("%d%02d%02d", year, month, day);
                } else {
                    return null;
                }
            } else {
                if (day >= MIN_AVLID_DAY && day <= MAX_AVLID_DAY - 1) {
                    return String.format("%d%02d%02d", year, month, day);
                } else {
                    return null;
                }
            }
        } else {
            if (month % 2 == 0) {
                if (2 == month) {
                    if (isLeapYear(year)) {
                        if (day >= MIN_AVLID_DAY && day <= MAX_AVLID_DAY - 2) {
                            return String.format("%d%02d%02d", year, month, day);
                        } else {
                            return null;
                        }
                    } else {
                        if (day >= MIN_AVLID_DAY && day <= MAX_AVLID_DAY - 3) {
                            return String.format("%d%02d%02d", year, month, day);
                        } else {
                            return null;
                        }
                    }
                } else {
                    if (day >= MIN_AVLID_DAY && day <= MAX_AVLID_DAY - 1) {
                        return String.format("%d%02d%02d", year, month, day);
                    } else {
                        return null;
                    }
                }
            } else {
                if (day >= MIN_AVLID_DAY && day <= MAX_AVLID_DAY) {
                    return String.format("%d%02d%02d", year, month, day);
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * Applies the Gregorian rule: a year is leap if it is divisible by 4 and not by 100, or
     * divisible by 400. So 2000 is leap and 1900 is not, which gives 1900 a 28-day February.
     */
    private static boolean isLeapYear(int vYear) {
        if (vYear % 4 == 0) {
            if (vYear % 100 != 0) {
                return true;
            } else {
                if (vYear % 400 == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        }

        return false;
    }
}
