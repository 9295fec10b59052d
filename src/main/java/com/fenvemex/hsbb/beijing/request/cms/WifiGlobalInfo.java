/*
 * Supplies the device identity that CMS requests send: user id, version code, device code and an
 * MD5 sign over them, bundled by getBaseInfo. The user id is cached in a static field backed by
 * app settings; saveUserid updates both, and getUserid reloads from settings while the cache is
 * empty.
 */
package com.fenvemex.hsbb.beijing.request.cms;

import android.text.TextUtils;

import com.fenvemex.foundationmobile.constants.GlobalInfo;
import com.fenvemex.foundationmobile.manager.ContextManager;
import com.fenvemex.foundationmobile.utils.ApkUtils;
import com.fenvemex.foundationmobile.utils.AppSettingUtil;
import com.fenvemex.foundationmobile.utils.MD5Utils;
import com.fenvemex.foundationmobile.utils.NetworkUtil;
import com.fenvemex.foundationmobile.web.BaseInfo;

public class WifiGlobalInfo extends GlobalInfo {

    /**
     * Null or empty means not loaded, so getUserid rereads settings on each call until a non-empty
     * id is stored.
     */
    private static String cmsUserId; // cms 的 userId 缓存

    public static final int platform = 1;

    //一些地址
    public static final String CMS_BASE_URL = "http://api.cms.example/";
    public static final String CMS_VERSION_NAME = "v1";
    public static final String CMS_VERSION_NAME_2 = "v2";
    /**
     * 海外接口地址
     */
    public static final String EN_BASE_URL = "http://overseas.example/";

    /**
     * 游戏接口
     */
    public static final String GAME_MESSAGE_URL = "http://play.example/mobile.php/message/get_unread_num";
    public static final String GAME_URL = "http://game.example/JsonApi.ashx";

    /**
     * 保存当前cms userId字段
     */
    public static final String CMS_USER_ID = "CMS_USER_ID";

    /**
     * 获取当前用户的 userId
     */
    public static String getUserid() {
        if (TextUtils.isEmpty(cmsUserId)) {
            cmsUserId = AppSettingUtil.getInstant().readString(CMS_USER_ID, "");
        }
        return cmsUserId;
    }

    /**
     * Writing cache and settings together lets later getUserid calls return the new id without
     * reading storage.
     */
    public static void saveUserid(String userId) {
        cmsUserId = userId;
        AppSettingUtil.getInstant().saveString(CMS_USER_ID, userId);
    }

    /**
     * versionCode
     */
    public static int versionCode() {
        return ApkUtils.getVersionCode(ContextManager.getAppContext());
    }

    /**
     * versionName
     */
    public static String versionName() {
        return ApkUtils.getVersionName(ContextManager.getAppContext());
    }

    /**
     * 获取设备码
     */
    public static String deviceCode() {
        String deviceCode = "";
        try {
            // getImei is tried again once when it returns empty and once when it throws; an
            // exception from the call inside the catch propagates to the caller.
            deviceCode = NetworkUtil.getImei();
            if (TextUtils.isEmpty(deviceCode)) {
                deviceCode = NetworkUtil.getImei();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            deviceCode = NetworkUtil.getImei();
        }

        return deviceCode;
    }

    /**
     * 获取签名, 使用默认平台值
     */
    public static String sign() {
        return sign(deviceCode(), versionCode(), platform);
    }

    /**
     * 获取签名
     */
    public static String sign(String deviceCode, int versionCode, int platform) {
        // The sign is the MD5 of the three values concatenated in order; device "abc", version 12
        // and platform 1 hash the text "abc121".
        return MD5Utils.encode(new StringBuilder().append(deviceCode).append(versionCode).append(platform).toString());
    }

    /**
     * 获取BaseInfo
     */
    public static BaseInfo getBaseInfo() {
        BaseInfo baseInfo = new BaseInfo();
        baseInfo.deviceCode = deviceCode();
        baseInfo.platform = platform;
        baseInfo.versionCode = versionCode();
        baseInfo.userId = getUserid();
        // Signing the stored fields instead of calling sign() uses one device-code lookup, so the
        // sign matches the fields sent.
        baseInfo.sign = sign(baseInfo.deviceCode, baseInfo.versionCode, baseInfo.platform);
        return baseInfo;
    }

}
