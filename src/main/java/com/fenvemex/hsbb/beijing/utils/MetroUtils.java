/*
 * Turns metro line names into display labels, builds a transfer prompt, restores a cached target
 * station and builds an encoded route URL. matchNum reduces a line name to its digits, and both
 * list formatters use it to show each line as "digits + R.string.number" or as the raw name,
 * joined with "、". checkHasTargetStation reads two settings keys, parses the cached MetroStat JSON
 * and passes it to setArriveStation, which acts only on metro Wi-Fi. encodeURL first appends the
 * plan's query through appendUrl and then percent-encodes every multi-byte character.
 */
package com.fenvemex.hsbb.beijing.utils;

import android.text.TextUtils;

import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.connectsdk.SDKTools;
import com.fenvemex.connectsdk.bean.TransferLineBean;
import com.fenvemex.connectsdk.db.MetroStat;
import com.fenvemex.foundationmobile.JsonBuilder;
import com.fenvemex.foundationmobile.manager.ContextManager;
import com.fenvemex.foundationmobile.utils.AppSettingUtil;
import com.fenvemex.foundationmobile.utils.ToastUtil;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.beijing.statistics.StatisticsManager;
import com.fenvemex.peanutwifimodel.bean.MetroPlanBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MetroUtils {


    public static String METRO_LINE_URL = "https://cmsfile.transit.example/uploads/wifi/metro/html/metro.html";

    /**
     * 匹配数字，比如  1号线    直接返回数字格式：   1
     */
    public static String matchNum(String linename) {
        Pattern continuousNumberPattern = null;
        String number = "";
        try {
            // Deletes every non-digit, so "1号线" gives "1", a name with digits in several places
            // joins them ("10A2" gives "102"), and a name with no digits gives "". A null name
            // makes matcher throw, which is caught, so "" comes back.
            continuousNumberPattern = Pattern.compile("[^0-9]");
            Matcher m = continuousNumberPattern.matcher(linename);
            number = m.replaceAll("").trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }

    /**
     * 处理List转换为字符串的通用方法  1号线、2号线、3号线、4号线
     */
    public static StringBuilder disposeLineStr(List<TransferLineBean> transfers) {
        final StringBuilder stationLineStr = new StringBuilder();
        List<String> stringList = new ArrayList<>();
        // A single entry is rendered without dedup or separator. An empty list takes the else
        // branch, the loop never runs, and an empty builder is returned.
        if (transfers.size() == 1) {
            final TransferLineBean transferLineBean = transfers.get(0);
            String onlyNum = matchNum(transferLineBean.getLinename());
            if (TextUtils.isEmpty(onlyNum)) {
                stationLineStr.append(transferLineBean.getLinename());
            } else {
                onlyNum = onlyNum + ContextManager.getAppContext().getString(R.string.number);
                stationLineStr.append(onlyNum);
            }
        } else {
            for (TransferLineBean transfer : transfers) {
                String onlyNum = matchNum(transfer.getLinename());
                if (TextUtils.isEmpty(onlyNum)) {
                    //不是数字，就是站口d
                    if (!stringList.contains(transfer.getLinename())) {
                        stationLineStr.append(transfer.getLinename());
                        stringList.add(transfer.getLinename());
                    } else {
                        continue;
                    }

                } else {
                    //数字去重
                    String namestr = onlyNum + ContextManager.getAppContext().getString(R.string.number);
                    if (!stringList.contains(namestr)) {
                        stationLineStr.append(namestr);
                        stringList.add(namestr);
                    } else {
                        continue;
                    }
                }
                // The separator goes after each kept entry whose first index is not the last
                // position. A skipped duplicate at the end therefore leaves a trailing "、". For
                // example, [1号线, 2号线, 1号线] builds "1X、2X、", where X is the R.string.number text.
                if (transfers.indexOf(transfer) < transfers.size() - 1) {
                    stationLineStr.append("、");
                }
            }
            // Trims the dangling separator from the case above so the result never ends in "、".
            if (stationLineStr.length() > 0 && stationLineStr.charAt(stationLineStr.length() - 1) == '、') {
                stationLineStr.setLength(stationLineStr.length() - 1);
            }
        }
        return stationLineStr;
    }

    /**
     * 处理相关动态地铁换乘拼接的通用方法
     */
    public static String disposeTransferLines(List<TransferLineBean> transfers, MetroStat metroStat) {
        StringBuilder stationLineStr = new StringBuilder();

        // The first pass drops null entries and entries with an empty line code. It removes
        // through the iterator, so the caller's list is changed in place.
        Iterator<TransferLineBean> LineBean_iterator = transfers.iterator();
        while (LineBean_iterator.hasNext()) {
            TransferLineBean LineBean = LineBean_iterator.next();
            if (LineBean == null || TextUtils.isEmpty(LineBean.getLinecode())) {
                LineBean_iterator.remove();
            }
        }

        // The second pass removes the line the station itself is on, so the prompt lists only
        // lines to transfer to. The null entries are already gone, so cur is non-null here.
        for (Iterator<TransferLineBean> it = transfers.iterator(); it.hasNext(); ) {
            TransferLineBean cur = it.next();
            //循环判断线路，去掉和目前在的线路一样的数据
            if (cur.getLinename().equals(metroStat.getLinename())) {
                it.remove();
            }
        }
        // Renders the same way as disposeLineStr but without dedup or trailing trim. If every
        // entry was filtered out, the joined string stays empty.
        if (transfers.size() == 1) {
            final TransferLineBean transferLineBean = transfers.get(0);
            String onlyNum = matchNum(transferLineBean.getLinename());
            if (TextUtils.isEmpty(onlyNum)) {
                stationLineStr.append(transferLineBean.getLinename());
            } else {
                onlyNum = onlyNum + ContextManager.getAppContext().getString(R.string.number);
                stationLineStr.append(onlyNum);
            }
        } else {
            for (TransferLineBean transfer : transfers) {
                String onlyNum = matchNum(transfer.getLinename());
                if (TextUtils.isEmpty(onlyNum)) {
                    //不是数字，就是站口d
                    stationLineStr.append(transfer.getLinename());

                } else {
                    onlyNum = onlyNum + ContextManager.getAppContext().getString(R.string.number);
                    stationLineStr.append(onlyNum);
                }
                if (transfers.indexOf(transfer) < transfers.size() - 1) {
                    stationLineStr.append("、");
                }
            }
        }

        // The format resource receives the station's info name and the joined line labels, in that
        // order.
        String infoname = String.format(
                ContextManager.getAppContext().getString(R.string.station_transfer_push_str),
                metroStat.getInfoname(), stationLineStr);
        String line_str = ContextManager.getAppContext().getString(R.string.line);
        String transfer_prefix = ContextManager.getAppContext().getString(R.string.transfer_to_prepare);
        // Adds R.string.line only when the formatted text does not already end with it, so the
        // suffix is never doubled before the transfer text.
        if (!infoname.endsWith(line_str)) {
            return infoname + line_str + transfer_prefix;
        } else {
            return infoname + transfer_prefix;
        }
    }

    /**
     * Returns silently unless the flag is true, the cache string is non-empty and the JSON parses
     * to a non-null MetroStat.
     */
    public static void checkHasTargetStation() {
        boolean hasTargetStation = AppSettingUtil.getInstant().readBoolean("TARGET_STATION_KEY");
        if (!hasTargetStation) return;
        String stationCache = AppSettingUtil.getInstant().readString("TARGET_STATION_CACHE");
        if (TextUtils.isEmpty(stationCache)) return;
        MetroStat cacheStation = JsonBuilder.getObjectFromJsonString(stationCache,
                MetroStat.class);
        if (cacheStation == null) return;
        setArriveStation(cacheStation);
    }


    private static void setArriveStation(MetroStat station) {
        // Off metro Wi-Fi nothing happens at all: no station is set, no toast is shown and no
        // event is sent.
        if (SDKTools.getInstance().isMetroWiFi()) {
            ConnectSDK.getInstance().setArrivenStation(station);
            ToastUtil.showShortToast(ContextManager.getAppContext().getString(R.string.set_target_success_opened));
            StatisticsManager.Builder().addModule(StatisticsManager.UM).addModule(StatisticsManager.NFYG)
                    .send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_424);
        }
    }

    /**
     * Starts the query with "?", so url should carry no query of its own. Values are concatenated
     * raw (null becomes "null"), and escaping is left to encodeURL.
     */
    private static String appendUrl(String url, MetroPlanBean plan) {
        url += "?adcode=" + plan.getAdCode() + "&cityname=" + plan.getCityName() +
                "&startStation=" + plan.getStartStaName() +
                "&endStation=" + plan.getEndStaName();
        return url;
    }

    public static String encodeURL(String url, MetroPlanBean plan) {
        url = appendUrl(url, plan);
        StringBuilder encodeBuf = new StringBuilder();
        try {
            char[] c = url.toCharArray();
            for (char c1 : c) {
                // getBytes uses the platform default charset, so single-byte (ASCII) characters,
                // including "?", "&", "=" and spaces, pass through unchanged. Every other
                // character is encoded on its own, so "站" becomes three %XX escapes.
                if (String.valueOf(c1).getBytes().length == 1) {
                    encodeBuf.append(c1);
                } else {
                    try {
                        encodeBuf.append(URLEncoder.encode(String.valueOf(c1), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodeBuf.toString();
    }

}
