package com.fenvemex.hsbb.beijing.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import com.fenvemex.hsbb.beijing.views.widget.RadiusBackgroundSpan;

import java.util.List;

/**
 * Metro line colours and line badges.
 */
public class ArriveStationUtils {

    /**
     * Colours of lines 1 to 16; higher numbers start over at line 1's colour.
     */
    private static final String[] LINE_COLORS = {"#e4002b", "#97d700", "#ffd100", "#5f259f",
            "#a6093d", "#d71671", "#ff6900", "#009eda", "#71c5e8", "#c1a7e2", "#76232f",
            "#007b5f", "#ef95cf", "#827a04", "#bbb0a4", "#32d2ca"};

    /**
     * For a line without a number.
     */
    private static final String OTHER_LINE_COLOR = "#1690b3";

    private static final int BADGE_RADIUS = 6;

    /**
     * The colour "#rrggbb" of the line numbered index ("10" for 10号线); a blank or non-numeric
     * index gets OTHER_LINE_COLOR.
     */
    public static String indexToColorStr(String index) {
        if (TextUtils.isEmpty(index) || !TextUtils.isDigitsOnly(index)) {
            return OTHER_LINE_COLOR;
        }
        int number = Integer.parseInt(index);
        if (number <= 0) {
            return OTHER_LINE_COLOR;
        }
        return LINE_COLORS[(number - 1) % LINE_COLORS.length];
    }

    /**
     * The lines as badges on their line colours, one space apart.
     */
    public static SpannableStringBuilder getSpannableLinesStr(List<String> lines) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (String line : lines) {
            if (builder.length() > 0) {
                builder.append(" ");
            }
            int start = builder.length();
            builder.append(line);
            builder.setSpan(new RadiusBackgroundSpan(Color.parseColor(indexToColorStr(line)), BADGE_RADIUS),
                    start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
