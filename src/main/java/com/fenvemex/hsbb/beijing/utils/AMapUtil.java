package com.fenvemex.hsbb.beijing.utils;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Texts of AMap route results for the trip screens.
 */
public class AMapUtil {

    /**
     * Seconds as "1小时5分钟", "25分钟" or, under a minute, "40秒".
     */
    public static String getFriendlyTime(int second) {
        if (second >= 3600) {
            return second / 3600 + "小时" + second % 3600 / 60 + "分钟";
        }
        if (second >= 60) {
            return second / 60 + "分钟";
        }
        return second + "秒";
    }

    /**
     * Metres as "850米" under 1 km, else kilometres with one decimal, e.g. "2.3公里".
     */
    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter < 1000) {
            return lenMeter + "米";
        }
        return new DecimalFormat("0.0").format(lenMeter / 1000f) + "公里";
    }

    /**
     * The lines ridden, each named up to its "(", joined by " > ": "1号线 > 2号线". A walk-only
     * path gives an empty title.
     */
    public static SpannableStringBuilder getBusPathTitle(BusPath busPath) {
        SpannableStringBuilder title = new SpannableStringBuilder();
        for (BusStep step : busPath.getSteps()) {
            if (step.getBusLines() == null || step.getBusLines().isEmpty()) {
                continue;
            }
            String name = step.getBusLines().get(0).getBusLineName();
            if (name.contains("(")) {
                name = name.substring(0, name.indexOf("("));
            }
            if (title.length() > 0) {
                title.append(" > ");
            }
            title.append(name);
        }
        return title;
    }

    /**
     * {the station boarded first, the number of stations ridden}. A ride passing n stations counts
     * n + 1, as on the details page.
     */
    public static String[] getStationCount(BusPath busPath) {
        String boarding = "";
        int count = 0;
        for (BusStep step : busPath.getSteps()) {
            if (step.getBusLines() == null || step.getBusLines().isEmpty()) {
                continue;
            }
            RouteBusLineItem line = step.getBusLines().get(0);
            if (TextUtils.isEmpty(boarding)) {
                boarding = line.getDepartureBusStation().getBusStationName();
            }
            count += line.getPassStationNum() + 1;
        }
        return new String[]{boarding, String.valueOf(count)};
    }

    /**
     * A first or last train time as "HH:mm"; "" without one.
     */
    public static String converToHour(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }
}
