/*
 * Fetches the client configuration list from the CMS and caches each entry in app settings under
 * the string keys declared here. request() posts to a fixed absolute URL. On success a worker
 * thread first blanks the VIP tip and icon style keys, then walks the list, storing a few known
 * keys as ints or booleans and every other key as its raw string. A failed fetch leaves stored
 * settings untouched. The nested SharedRequest reports a shared article to the share callback
 * endpoint.
 */
package com.fenvemex.hsbb.beijing.request.app;

import android.content.Context;

import com.fenvemex.foundationmobile.utils.AppSettingUtil;
import com.fenvemex.foundationmobile.web.HSCMSBase;
import com.fenvemex.hsbb.beijing.request.cms.CMSRequestBase;
import com.fenvemex.peanutwifimodel.db.entity.ClientConfig;
import com.fenvemex.peanutwifimodel.db.entity.HSCMSConfig;

import java.util.List;

/**
 * 获取CMS配置
 */
public class ConfigRequest extends CMSRequestBase<HSCMSConfig> {

    /***********************key：插屏广告最大次数**********************************/
    public static String SP_ADMAXCNTCONFIG = "insertAdMaxCnt";
    /***********************key：wifi连接提示弹框的间隔时间，单位为天，value为具体的数字**********************************/
    public static String SP_WIFI_TIP = "potal_tip_time";
    /***********************key：开启提醒的时长，单位为天，value为具体的数字**********************************/
    public static String SP_WIFI_TIP_POTAL = "potal_alert_cnt";
    /***********************key：拉取portal的间隔，单位天，value为具体数字**********************************/
    public static String SP_POTAL_TIME = "potal_alert_time";

    /******************** key为是否开启提醒，value为0或者1 **********************************/
    public static String SP_STATION_REMIND = "toStationRemind";
    /*********************************key为邀请活动浮游广告配置，value为json数据************************************/
    public static String SP_INVITATION_EVENT_BANNER = "invitation_event_banner";
    /**********************************key为邀请好友配置***********************************/
    public static String SP_INVITE_FRIENDS = "invite_friends_config";
    /**********************************key为官方分享配置**********************************/
    public static String SP_SHARE_OFFICIAL = "share_official";
    /**********************************key为VIP温馨提示***********************************/
    public static String SP_VIP_WARM_TIPS = "vip_warm_tips";
    /**********************************key为地铁线路push的规则配置************************************/
    public static String SP_STATION_PUSH_RULES = "stationPushRules";
    /**********************************key为入口url黑名单************************************/
    public static String SP_TASTE_CHANNEL_BAKLIST = "tasteChannelBakList";
    /*********************************key为是否验证设备号***********************************/
    public static String SP_ISCHECKDEVICECODE = "isCheckDeviceCode";
    /********************************key为是否需要进行流量测试***********************************/
    public static String IS_OPEN_FLOW_RECORD = "isOpenFlowRecord";
    /********************************key为是否启用轻享版界面***********************************/
    public static String IS_USETTALK = "isUseTTalk";
    /********************************key为是否开启钱包功能/手Q功能***********************************/
    public static String SP_ISOPENWALLET = "isOpenWallet";
    /********************************key为一键上车链接***********************************/
    public static String SP_CAR_COMING_URL = "carComingUrl";
    /********************************key为已经领取状态下信息,提示VIP会员即将到期信息***********************************/
    public static String SP_VIP_TIPS = "VIPTips";
    /********************************key为返回wifi图标样式***********************************/
    public static String SP_ICON_STYLE = "wifiIcons";

    /********************************************************* CMS对接开始 ************************************************************/

    public ConfigRequest(Context context) {
        // Passing false for URL processing keeps this absolute v3 address instead of prefixing
        // base URL and v1; passing true still attaches the device BaseInfo to the POST body.
        super(context, "http://api.cms.example/v3/clientConfig/list", false, true);
    }

    public void request() {
        post(HSCMSConfig.class, new CMSRequestListener<HSCMSConfig>() {

            @Override
            public void onReponseSuccess(final HSCMSConfig hscmsConfig) {
                // The writes run on a separate thread that nothing joins, so the callback returns
                // before the new values are saved.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        List<ClientConfig> lst = hscmsConfig.getConfigList();

                        // 清空VIP提示
                        AppSettingUtil.getInstant().saveString(SP_VIP_TIPS, "");

                        // 清空图标样式
                        AppSettingUtil.getInstant().saveString(SP_ICON_STYLE, "");

                        // Because VIPTips and wifiIcons were just blanked, they stay empty unless
                        // this list carries them again, in which case the else branch stores them
                        // as raw strings.
                        for (ClientConfig clientConfig : lst) {
                            // Each entry has its own try, so a value that fails Integer.parseInt,
                            // such as "7d" under potal_tip_time, is logged and skipped while later
                            // entries are still saved.
                            try {
                                // The three portal timing keys are stored as ints; a value "3"
                                // saves 3.
                                if (SP_WIFI_TIP.equals(clientConfig.getConfigKey())) {
                                    AppSettingUtil.getInstant().saveInt(SP_WIFI_TIP, Integer.parseInt(clientConfig.getConfigValue()));
                                } else if (SP_WIFI_TIP_POTAL.equals(clientConfig.getConfigKey())) {
                                    AppSettingUtil.getInstant().saveInt(SP_WIFI_TIP_POTAL, Integer.parseInt(clientConfig.getConfigValue()));

                                } else if (SP_POTAL_TIME.equals(clientConfig.getConfigKey())) {
                                    AppSettingUtil.getInstant().saveInt(SP_POTAL_TIME, Integer.parseInt(clientConfig.getConfigValue()));

                                } else if (SP_STATION_REMIND.equals(clientConfig.getConfigKey())) {
                                    // Flags arrive as integer strings: "1" saves true, any other
                                    // integer such as "0" or "2" saves false, and non-numeric text
                                    // throws and is skipped.
                                    AppSettingUtil.getInstant().saveBoolean(SP_STATION_REMIND, Integer.parseInt(clientConfig.getConfigValue()) == 1);

                                } else if (SP_ISCHECKDEVICECODE.equals(clientConfig.getConfigKey())) {
                                    AppSettingUtil.getInstant().saveBoolean(SP_ISCHECKDEVICECODE, Integer.parseInt(clientConfig.getConfigValue()) == 1);

                                } else if (IS_USETTALK.equals(clientConfig.getConfigKey())) {
                                    // isUseTTalk keeps its number as an int instead of being
                                    // reduced to a boolean.
                                    AppSettingUtil.getInstant().saveInt(IS_USETTALK, Integer.parseInt(clientConfig.getConfigValue()));

                                } else {
                                    // Every unmatched key, including JSON-valued ones such as
                                    // invitation_event_banner, is saved verbatim under its own
                                    // server key.
                                    AppSettingUtil.getInstant().saveString(clientConfig.getConfigKey(), clientConfig.getConfigValue());
                                }
                            } catch (Exception excpt) {
                                excpt.printStackTrace();
                            }
                        }
                    }
                }).start();
            }

            @Override
            public void onReponseFailure(HSCMSConfig hscmsConfig) {
            }
        });
    }

    /**
     * 分享成功后调用
     */
    @SuppressWarnings("unchecked")
    public static class SharedRequest extends CMSRequestBase<HSCMSBase> {

        public SharedRequest(Context context) {
            super(context, "/share/callback");
        }

        @Override
        public void addParams(Object... params) {
            // Needs at least one argument; the first is sent as articleCode.
            addParam("articleCode", params[0]);
        }
    }

}
