/*
 * Static helpers for a Wi-Fi screen. They read the mobile-data switch by reflection, prompt the
 * user to turn on GPS, and sort the current time into rush-hour slots. They also turn a slot and
 * city into a random crowd figure, price a data amount in yuan, and look up metro cities and
 * default station names. getTimeInterval returns a slot key, and getPeakTimePersonNum passes it to
 * one private generator per slot; each generator picks a range from the constant table by city
 * name. No mutable state is kept, and city matching compares the exact Chinese name strings below.
 */
package com.fenvemex.hsbb.beijing.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.connectsdk.db.MetroCity;
import com.fenvemex.foundationmobile.utils.PhoneUtils;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.views.dialog.WiFiConnectDialog;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Holds only static members and constants; methods depend on nothing but their arguments, the
 * system clock, ConnectSDK's city list and the Android context passed in.
 */
public class WifiFragmentUtils {
    //    广州
    private static final int GZ_NUM_MIN_ONE = 2070000;
    /**
     * Each MIN/MAX pair bounds a half-open range, because the generators compute MIN + nextInt(MAX
     * - MIN); for example GZ ONE yields 2070000 to 2129999.
     */
    private static final int GZ_NUM_MAX_ONE = 2130000;
    private static final int GZ_NUM_MIN_TWO = 2170000;
    private static final int GZ_NUM_MAX_TWO = 2230000;
    private static final int GZ_NUM_MIN_THREE = 2270000;
    private static final int GZ_NUM_MAX_THREE = 2330000;
    private static final int GZ_NUM_MIN_FOUR = 2370000;
    private static final int GZ_NUM_MAX_FOUR = 2430000;

    //    上海
    private static final int SH_NUM_MIN_ONE = 2570000;
    /**
     * Shanghai pairs, same half-open scheme: SH ONE gives 2570000 to 2629999, a spread of 60000.
     */
    private static final int SH_NUM_MAX_ONE = 2630000;
    private static final int SH_NUM_MIN_TWO = 2670000;
    private static final int SH_NUM_MAX_TWO = 2730000;
    private static final int SH_NUM_MIN_THREE = 2770000;
    private static final int SH_NUM_MAX_THREE = 2830000;
    private static final int SH_NUM_MIN_FOUR = 2870000;
    private static final int SH_NUM_MAX_FOUR = 2930000;

    //    武汉
    private static final int WH_NUM_MIN_ONE = 240000;
    /**
     * Wuhan has two pairs only; the 7-8 and 17-18 generators share ONE, and the 8-9 and 18-19
     * generators share TWO.
     */
    private static final int WH_NUM_MAX_ONE = 260000;
    private static final int WH_NUM_MIN_TWO = 290000;
    private static final int WH_NUM_MAX_TWO = 310000;

    //    深圳++昆明++青岛
    private static final int OTHER_NUM_MIN_ONE = 45000;
    /**
     * Shared by the three cities in the comment above; only the 8-9 generator uses TWO, and the
     * other three slots use ONE (45000 to 54999).
     */
    private static final int OTHER_NUM_MAX_ONE = 55000;
    private static final int OTHER_NUM_MIN_TWO = 75000;
    private static final int OTHER_NUM_MAX_TWO = 85000;

    //    全国
    private static final int NATIONWIDE_NUM_MIN_ONE = 5570000;
    /**
     * Used for 全国 and for any city name no generator names explicitly, since NATION_WIDE shares
     * the default branch.
     */
    private static final int NATIONWIDE_NUM_MAX_ONE = 5630000;
    private static final int NATIONWIDE_NUM_MIN_TWO = 5670000;
    private static final int NATIONWIDE_NUM_MAX_TWO = 5730000;
    private static final int NATIONWIDE_NUM_MIN_THREE = 5770000;
    private static final int NATIONWIDE_NUM_MAX_THREE = 5830000;
    private static final int NATIONWIDE_NUM_MIN_FOUR = 5870000;
    private static final int NATIONWIDE_NUM_MAX_FOUR = 5930000;

    //    7-8
    private static final String INER_SEVEN_EIGHT = "INER_SEVEN_EIGHT";
    //    8-9
    private static final String INER_EIGHT_NINE = "INER_EIGHT_NINE";
    //    17-18
    private static final String INER_SEVENTEEN_EIGHTTEEN = "INER_SEVENTEEN_EIGHTTEEN";
    //    18-19
    private static final String INER_EIGHTTEEN_NINETEEN = "INER_EIGHTTEEN_NINETEEN";
    //    other
    public static final String INER_OTHER_TIME = "INER_OTHER_TIME";

    /**
     * Short-named city constants used as switch labels by the peak-number generators; several
     * equal the longer-named ones below (SH_ZH and SHENG_ZHENG, W_H and WU_HAN), so either matches
     * the same input string.
     */
    public static final String SH_ZH = "深圳";
    public static final String W_H = "武汉";
    public static final String K_M = "昆明";
    public static final String Q_D = "青岛";
    public static final String SHA_H = "上海";
    public static final String G_Z = "广州";

    //北京
    public static final String B_J="北京";
    //深圳
    public static final String SHENG_ZHENG="深圳";
    //昆明
    public static final String KUN_MING="昆明";
    //长春
    public static final String C_C="长春";
    //长沙
    public static final String C_S="长沙";
    //成都
    public static final String C_D="成都";
    //重庆
    public static final String C_Q="重庆";
    //大连
    public static final String D_L="大连";
    //东莞
    public static final String D_G="东莞";
    //佛山
    public static final String F_S="佛山";
    //福州
    public static final String F_Z="福州";
    //广州
    public static final String GUANG_ZHOU="广州";
    //贵阳
    public static final String G_Y="贵阳";
    //哈尔滨
    public static final String H_E_B="哈尔滨";
    //合肥
    public static final String H_F="合肥";
    //杭州
    public static final String H_Z="杭州";
    //南京
    public static final String N_J="南京";
    //南宁
    public static final String N_N="南宁";
    //南昌
    public static final String N_C="南昌";
    //宁波
    public static final String N_B="宁波";
    //厦门
    public static final String X_M="厦门";
    //沈阳
    public static final String SH_Y="沈阳";
    //上海
    public static final String SHANG_HAI="上海";
    //苏州
    public static final String S_Z="苏州";
    //天津
    public static final String T_J="天津";
    //武汉
    public static final String WU_HAN="武汉";
    //无锡
    public static final String W_X="无锡";
    //西安
    public static final String X_A="西安";
    //香港
    public static final String H_K="香港";
    //郑州
    public static final String ZH_Z="郑州";
    //青岛
    public static final String QING_DAO="青岛";
    /**
     * Last entry of the default-station table; getDefaultMetroName maps it to its own station
     * name.
     */
    public static final String SH_J_ZH ="石家庄" ;

    //全国
    public static final String NATION_WIDE = "全国";

    /**
     * 获取移动数据开关状态
     *
     * @param context
     * @param arg
     * @return
     */
    public static boolean getMobileDataState(Context context, Object[] arg) {
        // Any failure, including a missing method or a non-Boolean result, lands in the catch and
        // reports false.
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            Class<?> c = cm.getClass();
            // With arg null the lookup asks for a parameterless getMobileDataEnabled; otherwise
            // the single parameter type is taken from arg's runtime class.
            Method getMobileDataEnabledMethod = c.getMethod(
                    "getMobileDataEnabled",
                    arg != null ? new Class[]{arg.getClass()} : null);
            // A null arg is passed as an empty varargs array, so the parameterless method is
            // invoked; the result is unboxed from Boolean.
            return (Boolean) getMobileDataEnabledMethod.invoke(cm, arg);
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * 打开GPS进行下一步
     */
    public static boolean gpsPermissionConfirm(final Context context) {
        // True only when no prompt is needed: below Android M, or with GPS already on.
        boolean success = false;
        try {
            // On Android M and newer with GPS off, a dialog is shown and the method returns false
            // at once without waiting for the user's choice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PhoneUtils.isGPSOpen()) {
                final WiFiConnectDialog dialog = new WiFiConnectDialog(context,
                        R.style.AppTheme_Dialog_Alert);
                dialog.setTextConfirm(context.getString(R.string.dialog_setting));
                dialog.setTextContent(context.getString(R.string.dialog_gps_content));
                dialog.setTextCancel(context.getString(R.string.button_cancel_1));
                dialog.setButtonCancelOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Confirm dismisses the dialog and opens the system location-source settings
                // screen; cancel only dismisses.
                dialog.setButtonConfirmOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(
                                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        context.startActivity(intent);
                    }
                });
                dialog.show();
            } else {
                success = true;
            }
        } catch (Exception e) {
            // Any exception while building or showing the dialog leaves success false.
            e.printStackTrace();
        }
        return success;
    }


    /**
     * 获取当前状态
     *
     * @return
     */
    public static String getTimeInterval() {
        // Stays empty only if parsing below fails; otherwise one of the five slot keys is
        // assigned.
        String timeInterval = "";
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date in the device's default time zone; each boundary string is built from it,
        // so all boundaries fall on the current day.
        String dateStr = sdf.format(date);

        //    7-8
        String sevenAmStr = dateStr + " 07:00";
        //    8-9
        String eightAmStr = dateStr + " 08:00";
        //    8-9
        String nineAmStr = dateStr + " 09:00";
        //    17-18
        String fivePmStr = dateStr + " 17:00";
        //    18-19
        String sixPmStr = dateStr + " 18:00";
        //    18-19
        String sevenPmStr = dateStr + " 19:00";
        //现在时间格式
        Date nowD = new Date(System.currentTimeMillis());
        // Parsed boundaries have zero seconds, so 08:00:00 exactly counts as 7-8, but 08:00:30 is
        // already past eightAmD and counts as 8-9.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try {
            Date sevenAmD = df.parse(sevenAmStr);
            Date eightAmD = df.parse(eightAmStr);
            Date nineAmD = df.parse(nineAmStr);
            String sA = df.format(sevenAmD);
            String eA = df.format(eightAmD);
            String nA = df.format(nineAmD);

            Date fivePmD = df.parse(fivePmStr);
            Date sixPmD = df.parse(sixPmStr);
            Date sevenPmD = df.parse(sevenPmStr);
            String fiP = df.format(fivePmD);
            String sP = df.format(sixPmD);
            String sP1 = df.format(sevenPmD);

            //nowD.getTime() 为毫秒值
            if (nowD.getTime() >= sevenAmD.getTime() && nowD.getTime() <= eightAmD.getTime()) {
                timeInterval = INER_SEVEN_EIGHT;
            } else if (nowD.getTime() > eightAmD.getTime() && nowD.getTime() <= nineAmD.getTime()) {
                timeInterval = INER_EIGHT_NINE;
            } else if (nowD.getTime() >= fivePmD.getTime() && nowD.getTime() <= sixPmD.getTime()) {
                timeInterval = INER_SEVENTEEN_EIGHTTEEN;
            } else if (nowD.getTime() > sixPmD.getTime() && nowD.getTime() <= sevenPmD.getTime()) {
                timeInterval = INER_EIGHTTEEN_NINETEEN;
            } else {
                // Covers all remaining times, for example 12:30 or 06:59.
                timeInterval = INER_OTHER_TIME;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInterval;
    }

    /**
     * 获取当前时段的人流数量
     *
     * @param timeRange 当前时段
     * @return
     */
    public static int getPeakTimePersonNum(String timeRange, String cityName) {
        // Stays 0 for INER_OTHER_TIME, an empty string or any unknown key, since no case matches
        // and there is no default.
        int numIsWho = 0;
        // A switch on a String needs a non-null timeRange; null throws NullPointerException.
        switch (timeRange) {
            case INER_SEVEN_EIGHT:
                numIsWho = inerSevenEightNum(cityName);
                break;
            case INER_EIGHT_NINE:
                numIsWho = inerEightNineNum(cityName);
                break;
            case INER_SEVENTEEN_EIGHTTEEN:
                numIsWho = inerSeventeennEightteenNum(cityName);
                break;
            case INER_EIGHTTEEN_NINETEEN:
                numIsWho = inerEightteenNineteenNum(cityName);
                break;
        }
        return numIsWho;
    }

    //    7-8
    private static int inerSevenEightNum(String cityName) {
        // A new Random per call; results are not reproducible between calls.
        Random ran = new Random();
        int numIsWho;
        // cityName must be non-null because of the String switch; unlisted names fall through to
        // the nationwide range.
        switch (cityName) {
            case SHANG_HAI://上海
                // Example: nextInt(60000) returns 0 to 59999, so the result is 2570000 to 2629999.
                numIsWho = SH_NUM_MIN_ONE + ran.nextInt(SH_NUM_MAX_ONE - SH_NUM_MIN_ONE);
                break;
            case GUANG_ZHOU://广州
                numIsWho = GZ_NUM_MIN_ONE + ran.nextInt(GZ_NUM_MAX_ONE - GZ_NUM_MIN_ONE);
                break;
            case W_H://武汉
                numIsWho = WH_NUM_MIN_ONE + ran.nextInt(WH_NUM_MAX_ONE - WH_NUM_MIN_ONE);
                break;
            case SH_ZH://深圳
            case K_M://昆明
            case Q_D://青岛
                numIsWho = OTHER_NUM_MIN_ONE + ran.nextInt(OTHER_NUM_MAX_ONE - OTHER_NUM_MIN_ONE);
                break;
            case NATION_WIDE://全国
            default:
                numIsWho = NATIONWIDE_NUM_MIN_ONE + ran.nextInt(NATIONWIDE_NUM_MAX_ONE - NATIONWIDE_NUM_MIN_ONE);
                break;
        }
        return numIsWho;
    }

    //    8-9
    private static int inerEightNineNum(String cityName) {
        // The 8-9 slot uses each city's THREE range (or TWO for Wuhan and the OTHER group), which
        // holds the highest values in each table.
        Random ran = new Random();
        int numIsWho;
        switch (cityName) {
            case SHANG_HAI://上海
                numIsWho = SH_NUM_MIN_THREE + ran.nextInt(SH_NUM_MAX_THREE - SH_NUM_MIN_THREE);
                break;
            case GUANG_ZHOU://广州
                numIsWho = GZ_NUM_MIN_THREE + ran.nextInt(GZ_NUM_MAX_THREE - GZ_NUM_MIN_THREE);
                break;
            case W_H://武汉
                numIsWho = WH_NUM_MIN_TWO + ran.nextInt(WH_NUM_MAX_TWO - WH_NUM_MIN_TWO);
                break;
            case SH_ZH://深圳
            case K_M://昆明
            case Q_D://青岛
                numIsWho = OTHER_NUM_MIN_TWO + ran.nextInt(OTHER_NUM_MAX_TWO - OTHER_NUM_MIN_TWO);
                break;
            case NATION_WIDE://全国
            default:
                // Nationwide 8-9 gives 5770000 to 5829999.
                numIsWho = NATIONWIDE_NUM_MIN_THREE + ran.nextInt(NATIONWIDE_NUM_MAX_THREE - NATIONWIDE_NUM_MIN_THREE);
                break;
        }
        return numIsWho;
    }

    //    17-18
    private static int inerSeventeennEightteenNum(String cityName) {
        // The 17-18 slot uses the TWO ranges for Shanghai, Guangzhou and nationwide, but Wuhan and
        // the OTHER group reuse their ONE ranges.
        Random ran = new Random();
        int numIsWho;
        switch (cityName) {
            case SHANG_HAI://上海
                numIsWho = SH_NUM_MIN_TWO + ran.nextInt(SH_NUM_MAX_TWO - SH_NUM_MIN_TWO);
                break;
            case GUANG_ZHOU://广州
                numIsWho = GZ_NUM_MIN_TWO + ran.nextInt(GZ_NUM_MAX_TWO - GZ_NUM_MIN_TWO);
                break;
            case W_H://武汉
                numIsWho = WH_NUM_MIN_ONE + ran.nextInt(WH_NUM_MAX_ONE - WH_NUM_MIN_ONE);
                break;
            case SH_ZH://深圳
            case K_M://昆明
            case Q_D://青岛
                numIsWho = OTHER_NUM_MIN_ONE + ran.nextInt(OTHER_NUM_MAX_ONE - OTHER_NUM_MIN_ONE);
                break;
            case NATION_WIDE://全国
            default:
                numIsWho = NATIONWIDE_NUM_MIN_TWO + ran.nextInt(NATIONWIDE_NUM_MAX_TWO - NATIONWIDE_NUM_MIN_TWO);
                break;
        }
        return numIsWho;
    }

    //    18-19
    private static int inerEightteenNineteenNum(String cityName) {
        // The 18-19 slot uses the FOUR ranges for Shanghai, Guangzhou and nationwide; Wuhan uses
        // TWO and the OTHER group uses ONE.
        Random ran = new Random();
        int numIsWho;
        switch (cityName) {
            case SHANG_HAI://上海
                numIsWho = SH_NUM_MIN_FOUR + ran.nextInt(SH_NUM_MAX_FOUR - SH_NUM_MIN_FOUR);
                break;
            case GUANG_ZHOU://广州
                numIsWho = GZ_NUM_MIN_FOUR + ran.nextInt(GZ_NUM_MAX_FOUR - GZ_NUM_MIN_FOUR);
                break;
            case W_H://武汉
                numIsWho = WH_NUM_MIN_TWO + ran.nextInt(WH_NUM_MAX_TWO - WH_NUM_MIN_TWO);
                break;
            case SH_ZH://深圳
            case K_M://昆明
            case Q_D://青岛
                numIsWho = OTHER_NUM_MIN_ONE + ran.nextInt(OTHER_NUM_MAX_ONE - OTHER_NUM_MIN_ONE);
                break;
            case NATION_WIDE://全国
            default:
                numIsWho = NATIONWIDE_NUM_MIN_FOUR + ran.nextInt(NATIONWIDE_NUM_MAX_FOUR - NATIONWIDE_NUM_MIN_FOUR);
                break;
        }
        return numIsWho;
    }

    /**
     * 流量转换成金额
     */
    public static String flowSwitchMoney(String amountOfFlow, boolean isDecimal) {
        // The amount is normalised to megabytes: an M suffix is used as is, G is multiplied by
        // 1024 and T by 1024 squared. The checks run in that order, so a string containing M is
        // read as megabytes first.
        Double flow;
        // amountOfFlow must be non-null, and whatever remains after removing the unit letter must
        // parse as a double, or NumberFormatException propagates.
        if (amountOfFlow.indexOf("M") != -1) {
            flow = Double.parseDouble(amountOfFlow.replace("M", "").trim());
        } else if (amountOfFlow.indexOf("G") != -1) {
            flow = Double.parseDouble(amountOfFlow.replace("G", "").trim()) * 1024;
        } else if (amountOfFlow.indexOf("T") != -1) {
            flow = Double.parseDouble(amountOfFlow.replace("T", "").trim()) * 1024 * 1024;
        } else {
            // With no unit letter, the character class strips every character except digits and
            // the characters + ( . ) ?, then the remainder is parsed.
            flow = Double.parseDouble(Pattern.compile("[^\\d+(.\\d+)?]")
                    .matcher(amountOfFlow).replaceAll("").trim());
        }
        String flowPrice;
        // Tiered prices by megabytes, with each upper bound inclusive: 100M gives 8元, and 2.5G
        // gives 2560 and so 90元.
        if (0d < flow && flow <= 30d) {
            flowPrice = "3.5元";
        } else if (30d < flow && flow <= 50d) {
            flowPrice = "5元";
        } else if (50d < flow && flow <= 100d) {
            flowPrice = "8元";
        } else if (100d < flow && flow <= 200d) {
            flowPrice = "10元";
        } else if (200d < flow && flow <= 300d) {
            flowPrice = "13元";
        } else if (300d < flow && flow <= 500d) {
            flowPrice = "20元";
        } else if (500d < flow && flow <= 1000d) {
            flowPrice = "30元";
        } else if (1024d < flow && flow <= 2048d) {
            flowPrice = "60元";
        } else if (2048d < flow && flow <= 3072d) {
            flowPrice = "90元";
        } else {
            // All amounts outside the tiers, including values up to 0 and those between 1000 and
            // 1024, are priced at 30 per started 1024 MB. ROUND_UP at scale 0 takes the ceiling
            // for positive values. For example 5G is 5120, which gives 5 and so 150元; 1010 gives 1
            // and so 30元; 0 gives 0元.
            BigDecimal unitFlowPrice = new BigDecimal(flow).divide(new BigDecimal(1024), 0, BigDecimal.ROUND_UP).multiply(new BigDecimal(30));
            flowPrice =  unitFlowPrice+ "元";
        }

        // With isDecimal false only the 元 unit is removed, so a caller gets a bare number such as
        // "3.5" or "150".
        return isDecimal ? flowPrice : flowPrice.replace("元", "");
    }


    /**
     * 判断是否是地铁城市
     */
    public static boolean checkMetroCity(String cityName) {
        // Once a name matches, the flag stays true while the loop continues over the rest of the
        // list.
        boolean isMetroCity = false;
        for (MetroCity metroCity : ConnectSDK.getInstance().getCityList()) {
            // Names are compared after trimming both sides; a null or empty cityName never
            // matches, so the result is false.
            isMetroCity = (!TextUtils.isEmpty(cityName)&&cityName.trim().equals(metroCity.getCityname().trim())) ? true : isMetroCity;
        }
        return isMetroCity;
    }

    /**
     * 根据城市名获取默认地铁名
     */
    public static String getDefaultMetroName(String cityName) {
        String metroName;
        // Null or empty input gets the same fallback station as the default branch and as
        // Shanghai.
        if (TextUtils.isEmpty(cityName)) {
            metroName = "人民广场";
        } else {
            // Matching is by exact string value, so names with extra spaces or a 市 suffix fall to
            // the default.
            switch (cityName) {
                case B_J:
                    metroName = "西单";
                    break;
                case SHENG_ZHENG:
                    metroName = "福田";
                    break;
                case KUN_MING:
                    metroName = "穿心鼓楼";
                    break;
                case C_C:
                    metroName = "人民广场";
                    break;
                case C_S:
                    metroName = "五一广场";
                    break;
                case C_D:
                    metroName = "火车北站";
                    break;
                case C_Q:
                    metroName = "重庆北站北广场";
                    break;
                case D_L:
                    metroName = "会展中心";
                    break;
                case D_G:
                    metroName = "西平";
                    break;
                case F_S:
                    metroName = "南桂路";
                    break;
                case F_Z:
                    metroName = "福州火车站";
                    break;
                case GUANG_ZHOU:
                    metroName = "珠江新城";
                    break;
                case G_Y:
                    metroName = "阳关";
                    break;
                case H_E_B:
                    metroName = "黑龙江大学";
                    break;
                case H_F:
                    metroName = "大东门";
                    break;
                case H_Z:
                    metroName = "市民中心";
                    break;
                case N_J:
                    metroName = "南京站";
                    break;
                case N_N:
                    metroName = "火车站";
                    break;
                case N_C:
                    metroName = "地铁大厦";
                    break;
                case N_B:
                    metroName = "鼓楼";
                    break;
                case X_M:
                    metroName = "厦门北站";
                    break;
                case SH_Y:
                    metroName = "沈阳北站";
                    break;
                case SHANG_HAI:
                    metroName = "人民广场";
                    break;
                case S_Z:
                    metroName = "乐桥";
                    break;
                case T_J:
                    metroName = "天津站";
                    break;
                case WU_HAN:
                    metroName = "菱角湖";
                    break;
                case W_X:
                    metroName = "三阳广场";
                    break;
                case X_A:
                    metroName = "钟楼";
                    break;
                case H_K:
                    metroName = "旺角";
                    break;
                case ZH_Z:
                    metroName = "人民路";
                    break;
                case QING_DAO:
                    metroName = "双山";
                    break;
                case SH_J_ZH:
                    metroName = "石家庄站";
                    break;
                default:
                    // Any city not listed here, such as 全国, also gets this station.
                    metroName = "人民广场";
                    break;
            }
        }
        // Never null: every branch assigns a station name.
        return metroName;
    }
}
