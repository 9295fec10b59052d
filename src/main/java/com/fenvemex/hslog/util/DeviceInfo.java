/*
 * Singleton that gathers device and app identifiers, caching each one in a field after the first
 * nonempty or nonzero lookup. When no IMEI can be read, getImei uses generateFallbackId, which
 * reuses a value saved by UuidStore or derives and saves a new one, so the same fallback survives
 * restarts. The static helpers for the Android ID, IMSI and operator name query the system on
 * every call. All lookups read HSLogCore.appContext, which must be set before use.
 */
package com.fenvemex.hslog.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.fenvemex.hslog.core.HSLogCore;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceInfo {

    private static DeviceInfo INSTANCE = new DeviceInfo();
    private String imei = "";
    private String resolution = "";
    private String channelId = "";
    private String partnerId = "";
    private int cachedVersionCode;


    private DeviceInfo() {
    }

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public String getImei() {
        // Cached only once nonempty; until then, each call queries the telephony service again.
        if (TextUtils.isEmpty(imei)) {
            try {
                TelephonyManager tm = (TelephonyManager) HSLogCore.appContext
                        .getSystemService(Context.TELEPHONY_SERVICE);
                imei = tm.getDeviceId();
                //sometimes imei is empty
                if (TextUtils.isEmpty(imei) || (Integer.parseInt(imei) ==0) ) {
                    imei = generateFallbackId();
                }
            } catch (Exception e) {
                // Also reached when the service or its permission is unavailable; an id read
                // before the throw is kept.
                if (TextUtils.isEmpty(imei)) {
                    imei = generateFallbackId();
                }
            }
        }
        return imei;
    }

    public static String getAndroidId() {
        String id = Settings.Secure.getString(HSLogCore.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);

        if (id == null) {
            id = "";
        }
        return id;
    }

    private String generateFallbackId() {
        UuidStore store = new UuidStore();
        String uuid = store.getUuid();
        String aid;
        if (TextUtils.isEmpty(uuid)) {
            aid = getAndroidId();
            // An empty Android ID, or the one fixed value listed here, gets a random id prefixed
            // ept_ instead of a derived one.
            if (TextUtils.isEmpty(aid) || "9774d56d682e549c".equals(aid)) {
                uuid = "ept_" + UUID.randomUUID().toString();
            } else {
                try {
                    // Name-based, so the same Android ID always yields the same id.
                    uuid = "aid_" + UUID.nameUUIDFromBytes(aid.getBytes("UTF-8")).toString();
                } catch (Exception e) {
                    uuid = "ept_e" + UUID.randomUUID().toString();
                }
            }
            // A 36-character UUID string drops its four hyphens to become 32 hex chars, so an aid_
            // id is saved as 36 chars.
            uuid = uuid.replace("-", "");
            store.saveUuid(uuid);
        }
        return uuid;
    }

    public static String getImsi() {
        TelephonyManager tm = (TelephonyManager) HSLogCore.appContext.
                getSystemService(Context.TELEPHONY_SERVICE);
        String subscriberId = tm.getSubscriberId();
        // Null becomes empty; exceptions from the telephony calls propagate to the caller.
        if (subscriberId == null) {
            subscriberId = "";
        }
        return subscriberId;
    }

    public String getResolution() {
        if (TextUtils.isEmpty(resolution)) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) HSLogCore.appContext.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            // For example, 1080*1920 for a display 1080 pixels wide and 1920 pixels high.
            resolution = dm.widthPixels + "*" + dm.heightPixels;
        }
        return resolution;
    }

    public int getVersionCode() {
        // 0 means not loaded, so a failed lookup is retried on each later call.
        if (cachedVersionCode == 0) {
            try {
                String pkgName = HSLogCore.appContext.getPackageName();
                PackageInfo packageInfo = HSLogCore.appContext.getPackageManager().getPackageInfo(pkgName, 0);
                cachedVersionCode = packageInfo.versionCode;
            } catch (Exception e) {
                //ignore
            }
        }
        return cachedVersionCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        // Empty values are ignored, so the channel cannot be cleared; setPartnerId accepts any
        // value.
        if (!TextUtils.isEmpty(channelId)) {
            this.channelId = channelId;
        }
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    /**
     * 获取手机卡运营商名称
     */
    public static String getOperatorName() {
        // Stays unknown for unlisted codes, a SIM that is not ready, or any exception. The IMSI
        // prefix is checked first; only an empty IMSI falls back to exact matching of the SIM
        // operator code.
        String carrier = "unknown";
        try {
            String imsi = getImsi();
            if (TextUtils.isEmpty(imsi)) {
                TelephonyManager tmgr = (TelephonyManager) HSLogCore.appContext
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (TelephonyManager.SIM_STATE_READY == tmgr.getSimState()) {
                    String simCarrier = tmgr.getSimOperator();
                    if (!TextUtils.isEmpty(simCarrier)) {
                        if (simCarrier.equals("46000") || simCarrier.equals("46002") || simCarrier.equals("46007")) {
                            carrier = "China Mobile";
                        } else if (simCarrier.equals("46001")) {
                            carrier = "China Unicom";
                        } else if (simCarrier.equals("46003")) {
                            carrier = "China Telecom";
                        }
                    }
                }
            } else {
                if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
                    carrier = "China Mobile";
                } else if (imsi.startsWith("46001")) {
                    carrier = "China Unicom";
                } else if (imsi.startsWith("46003")) {
                    carrier = "China Telecom";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return carrier;
    }
}
