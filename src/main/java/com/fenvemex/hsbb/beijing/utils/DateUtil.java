/*
 * Static helpers that turn epoch milliseconds into display strings, test how close an expiry time
 * is, and parse day strings. Each call builds its own SimpleDateFormat or Calendar with the
 * device's default time zone. The default locale is used everywhere except getyyyyMMddHHmmss.
 * strToDay and parseStrToDate compare against, or fall back to, SDKTools' server time, while the
 * expiry checks use the device clock.
 */
package com.fenvemex.hsbb.beijing.utils;

import com.fenvemex.connectsdk.SDKTools;
import com.fenvemex.foundationmobile.utils.TimeUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 格式化日期
     */
    public static String getStrTime_ymd(long cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        long lcc_time = Long.valueOf(cc_time);
        Date date = new Date(lcc_time);
        return sdf.format(date);
    }

    /**
     * 格式化日期
     */
    public static String getGoldTime_md(long cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        Date date = new Date(cc_time);
        return sdf.format(date);
    }

    /**
     * 格式化日期
     */
    public static String getGoldTime_ymd(long cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(cc_time);
        return sdf.format(date);
    }

    public static String getWalletFormatDecimal(float money) {
        // Zero gives an empty string. Any other value gets at least one integer digit and exactly
        // two decimals, so 3.5 gives "3.50" and 0.05 gives "0.05".
        if (money == 0) {
            return "";
        }
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        return decimalFormat.format(money);
    }

    public static boolean getCardOvdueTime(long cc_time) {
        boolean flag = false;
        if (cc_time == 0) {
            return flag;
        }

        try {
            // This is whole days until expiry, truncated toward zero by the long divisions. 2 days
            // 23 hours ahead gives 2 (true), 3 days ahead gives 3 (false), and 12 hours past gives
            // 0, which still counts as in range.
            long aa = (cc_time - System.currentTimeMillis()) / 1000;
            long bb = aa / 60;
            long cc = bb / 60;
            long dd = cc / 24;
            double did = Math.rint(dd);

            if (did >= 0) {
                if (did <= 2) {
                    flag = true;
                }
            } else {
                // Reached only when the expiry is at least 24 hours past. The result then depends
                // on TimeUtils.isSameDate for now and the expiry.
                boolean bool = TimeUtils.isSameDate(new Date(System.currentTimeMillis()), new Date(cc_time));
                if (bool) {
                    flag = true;
                } else {
                    flag = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    public static String getOvdueTime(long cc_time) {
        String str = "";
        if (cc_time == 0) {
            return str;
        }
        long ovdue_time = cc_time;  //卡过期的时间

        if (ovdue_time != 0) {
            // The divisions run on long before rint, so partial days are dropped: 36 hours ahead
            // gives 1, and 3.9 days gives 3.
            double did = Math.rint((cc_time - System.currentTimeMillis()) / 1000 / 60 / 60 / 24);

            // Anything under one day, including an expiry already past, is shown as 1.
            if (did < 1) {
                did = 1;
            }

            str = (int) did + "天后过期";
        }

        return str;
    }

    /**
     * 格式化日期
     */
    public static String getOverdueTime_ymd(long cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date(cc_time);
        return "到期时间：" + sdf.format(date);
    }

    public static String getyyyyMMddHHmmss() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.SIMPLIFIED_CHINESE);
        return sdf.format(new Date());
    }

    public static String getStrYYYYMM(Date cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(cc_time);
    }

    /**
     * Returns "今日" when the parsed day matches the server's current day, and "MM/dd" otherwise.
     * Input that fails to parse returns the initial single space.
     */
    public static String strToDay(String time) {
        String tomonthStr = " ";
        SimpleDateFormat tomonthFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date tomonthParse;
        try {
            tomonthParse = tomonthFormat.parse(time);
            boolean bool = TimeUtils.isSameDate(tomonthParse, new Date(SDKTools.getInstance().getServerTime()));
            if (bool) {
                tomonthStr = "今日";
            } else {
                tomonthFormat = new SimpleDateFormat("MM/dd");
                tomonthStr = tomonthFormat.format(tomonthParse);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return tomonthStr;
    }

    public static Date parseStrToDate(String time) {
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Any failure, including a parse error, falls back to the server's current time.
            date = format.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
            date = new Date(SDKTools.getInstance().getServerTime());
        }
        return date;
    }

    public static String getBeforeMonth(long current, boolean isBeforeMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(current));
        // Calendar.add clamps the day of month, so the 31st moved back into a 30-day month becomes
        // the 30th. Only the year and month are printed here.
        if (isBeforeMonth)
            calendar.add(Calendar.MONTH, -1); // 得到前一个月

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        String beforeMonth = sdf.format(calendar.getTime());
        LogUtil.logDebug(LogUtil.LUJUN, "getBeforeMonth = " + beforeMonth);
        return beforeMonth;
    }

    public static long getBeforeMonthMills(long current) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(current));
        calendar.add(Calendar.MONTH, -1); // 得到前一个月
        // The clamped day carries into this value, and the time of day is kept from current.
        return calendar.getTime().getTime();
    }


    public static String getYYYYMMTime(long data) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(data));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        return sdf.format(calendar.getTime());
    }

    public static String getStryyyy_MM(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(calendar.getTime());
    }

    public static long getCurrentHourMinSecond() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // Gives seconds since local midnight, to the minute. The seconds field is not added, so
        // 14:30:59 gives 14*3600 + 30*60 = 52200.
        return hour * 60 * 60 + minute * 60;//秒数
    }

    public static String getCurrentTimeHHmmss(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(calendar.getTime());
    }

}
