/*
 * Singleton entry point for a metro Wi‑Fi SDK: it signs JSON requests, posts them to a backend and
 * routes each reply by its request id into requestSuccess or requestFailed, which answer the
 * callback saved in a field when the request was made. Metro city, line and station data are
 * fetched in a chain, stored through GreenDaoHelper and kept in memory for search and
 * next/previous-station inference. Log lines are batched and uploaded, failed batches are
 * persisted, and a timed download measures peak speed. onInitialSDK must succeed first: getRequest
 * reads mCommonParams and App_Secret, and requestServer drops every request while mQueue is null.
 */
package com.fenvemex.connectsdk;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;

import com.fenvemex.connectsdk.api.HttpListener;
import com.fenvemex.connectsdk.api.HttpResponseListener;
import com.fenvemex.connectsdk.bean.CommonParams;
import com.fenvemex.connectsdk.bean.CurrentCity;
import com.fenvemex.connectsdk.bean.ExitInfoBean;
import com.fenvemex.connectsdk.bean.LocationInfo;
import com.fenvemex.connectsdk.bean.MetroTimeBean;
import com.fenvemex.connectsdk.bean.NetConfig;
import com.fenvemex.connectsdk.bean.NumberStationInfo;
import com.fenvemex.connectsdk.bean.StationInfo;
import com.fenvemex.connectsdk.bean.TargetSSIDList;
import com.fenvemex.connectsdk.bean.TransferLineBean;
import com.fenvemex.connectsdk.bean.TransferLineInfo;
import com.fenvemex.connectsdk.bean.UploadData;
import com.fenvemex.connectsdk.callback.IsOfficialWiFiCallback;
import com.fenvemex.connectsdk.callback.NumberStationCallback;
import com.fenvemex.connectsdk.callback.RequestCallback;
import com.fenvemex.connectsdk.callback.RequestCallbackParams;
import com.fenvemex.connectsdk.callback.SpeedTestCallback;
import com.fenvemex.connectsdk.component.Constants;
import com.fenvemex.connectsdk.component.service.ConnectSDKService;
import com.fenvemex.connectsdk.db.DataTraffic;
import com.fenvemex.connectsdk.db.ExitInfo;
import com.fenvemex.connectsdk.db.GreenDaoHelper;
import com.fenvemex.connectsdk.db.MetroCity;
import com.fenvemex.connectsdk.db.MetroLine;
import com.fenvemex.connectsdk.db.MetroStat;
import com.fenvemex.connectsdk.db.MetroTime;
import com.fenvemex.connectsdk.db.TransferLine;
import com.fenvemex.connectsdk.db.UploadLog;
import com.fenvemex.connectsdk.http.Headers;
import com.fenvemex.connectsdk.http.InitializationConfig;
import com.fenvemex.connectsdk.http.Logger;
import com.fenvemex.connectsdk.http.NoHttp;
import com.fenvemex.connectsdk.http.RequestMethod;
import com.fenvemex.connectsdk.http.URLConnectionNetworkExecutor;
import com.fenvemex.connectsdk.http.download.DownloadListener;
import com.fenvemex.connectsdk.http.download.DownloadQueue;
import com.fenvemex.connectsdk.http.download.DownloadRequest;
import com.fenvemex.connectsdk.http.error.NetworkError;
import com.fenvemex.connectsdk.http.error.SSLError;
import com.fenvemex.connectsdk.http.error.TimeoutError;
import com.fenvemex.connectsdk.http.error.URLError;
import com.fenvemex.connectsdk.http.error.UnKnownHostError;
import com.fenvemex.connectsdk.http.rest.Request;
import com.fenvemex.connectsdk.http.rest.RequestQueue;
import com.fenvemex.connectsdk.http.rest.Response;
import com.fenvemex.connectsdk.http.ssl.SSLUtils;
import com.fenvemex.connectsdk.utils.DNSLookupThread;
import com.fenvemex.connectsdk.utils.DeviceUtils;
import com.fenvemex.connectsdk.utils.JSON;
import com.fenvemex.connectsdk.utils.MD5Tool;
import com.fenvemex.connectsdk.utils.PositionTimeUtils;
import com.fenvemex.connectsdk.utils.SharedUtil;
import com.fenvemex.connectsdk.utils.StationInfoTimeUtils;
import com.fenvemex.connectsdk.utils.ping.Ping;
import com.fenvemex.connectsdk.utils.ping.PingResult;
import com.fenvemex.connectsdk.utils.wifiutils.WifiAdmin;
import com.fenvemex.hslog.HSLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Random;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConnectSDK {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a partly constructed instance.
     */
    private static volatile ConnectSDK mConnectSDK = null;
    /**
     * Set only by a successful onInitialSDK; sdkNotInit reads it to decide whether to report 90001
     * to the stored callbacks.
     */
    private boolean isInitialized = false;
    private RequestQueue mQueue;
    private Context mContext;
    private CommonParams mCommonParams;
    /**
     * Copied from CommonParams at init; App_Secret is appended to the _sdata payload before
     * hashing in getRequest, so a request built before init is signed with a null secret.
     */
    private String APP_KEY;
    private String App_Secret;
    /**
     * Filled asynchronously by mServiceConnection after bindService, so it stays null for a while
     * after onInitialSDK; the arrive-station methods check for null and do nothing until then.
     */
    private ConnectSDKService connSDKServer;
    private GreenDaoHelper mGreenDaoHelper;
    /**
     * Maps linecode to linename; rebuilt by packageLineinfo and read by getStationSuccess to name
     * each station's line, so lines must be loaded before stations.
     */
    private SparseArray<String> lineArray;
    /**
     * Log entries waiting to be sent; requestLogUploadtoServer adds one per call and empties the
     * list when it flushes a batch.
     */
    private List<UploadData> cacheLogList = new ArrayList<>();
    /**
     * Callers of getLocByILBS waiting for a location reply; one response drains every queued
     * caller at once, so several calls can share one answer.
     */
    private Queue<RequestCallbackParams> locQueue = new LinkedList<>();
    private WifiAdmin mWifiAdmin;
    private LocationInfo currentLocation;
    /**
     * Formats the record time stored in each UploadData, for example a log written at 9:05:07
     * carries "… 09:05:07" in 24-hour form.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * Like the other callback fields, this holds only the latest caller; a second call before the
     * first reply arrives replaces the first caller.
     */
    private IsOfficialWiFiCallback mIsOfficialWiFiCallback;
    private RequestCallbackParams mRequestCallbackCurrentCity;
    /**
     * Ties each in-flight cached-log upload request to its database row, so the reply handler can
     * delete the right row on success or just drop the link on failure.
     */
    private LinkedHashMap<Request<JSONObject>, UploadLog> mLogRequests = new LinkedHashMap<>();

    /**
     * Lazily creates the single instance; the unlocked null check makes later calls cheap, and the
     * locked second check stops two threads from each creating one.
     */
    public static ConnectSDK getInstance() {
        if (mConnectSDK == null) {
            synchronized (ConnectSDK.class) {
                if (mConnectSDK == null) {
                    mConnectSDK = new ConnectSDK();
                }
            }
        }
        return mConnectSDK;
    }

    private ConnectSDK() {
    }

    /**
     * Returns true only once key and secret are present; a null context skips everything and
     * returns the current flag. Calls after a success refresh the context, logger and Wi‑Fi helper
     * but skip the init block. commonParams must not be null, since its key is read before any
     * check.
     */
    public boolean onInitialSDK(Context context, CommonParams commonParams) {
        if (context != null) {
            mContext = context;
            Constants.mHSLog = new HSLog(2, SDKTools.getInstance()
                    .getSDKVersionCode(), SDKTools.getInstance().getSDKVersionName(), false);
            // Created before the first requestLogUpload, because a flush in
            // requestLogUploadtoServer reads the connected Wi‑Fi details through this helper.
            mWifiAdmin = new WifiAdmin(context);
            requestLogUpload("sdk_01", "sdk请求初始化");
            mGreenDaoHelper = GreenDaoHelper.getInstance(context);
            // Guards the one-time setup; once isInitialized is true, new CommonParams passed here
            // are ignored.
            if (!isInitialized) {
                if (TextUtils.isEmpty(commonParams.getAppKey()) ||
                        TextUtils.isEmpty(commonParams.getAppSecret())) {
                    isInitialized = false;
                    requestLogUpload("sdk_04", "sdk初始化失败");
                } else {
                    isInitialized = true;
                    APP_KEY = commonParams.getAppKey();
                    App_Secret = commonParams.getAppSecret();
                    this.mCommonParams = commonParams;
                    // Must run before any request is queued, because requestServer silently
                    // discards requests while mQueue is still null.
                    initNetWork();
                    requestLogUpload("sdk_02", "sdk初始化成功");
                    //初始化设备网络转态工具类
                    SDKTools.getInstance().initSDKTools(context);
                    // Binding is asynchronous; connSDKServer becomes usable only when
                    // mServiceConnection.onServiceConnected fires later.
                    Intent startIntent = new Intent(context, ConnectSDKService.class);
                    mContext.bindService(startIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
                    // Loads the config saved by an earlier REQUEST_NET_CONFIG reply from shared
                    // preferences; no network request is made here, that happens in the public
                    // getNetConfig().
                    getNetConfig(mContext);
                    Constants.mHSLog.d("初始化成功", "初始化");
                    Logger.e(commonParams.getChannel());
                }
            }
        }
        return isInitialized;
    }
    /**
     * Refreshes speed-test URL and duration, the arrive-station count and the outer ping host from
     * the stored NetConfig, then rewrites the target SSID list. A missing config leaves the field
     * defaults in place.
     */
    private void getNetConfig(Context mContext) {
        netConfig = SharedUtil.getInstance(mContext).getObject("sp_net_config", NetConfig.class);
        if (netConfig != null) {
            try {
                speedTestUrl = netConfig.getC_speedtest_url();
                // A non-numeric value throws here and is caught below; speedTestUrl has already
                // been updated by then, but the later fields keep their old values.
                speedTestTime = Integer.parseInt(netConfig.getC_speedtest_time());
                statreach_num = Integer.parseInt(netConfig.getC_statreach_num());
                String sHost = netConfig.getC_pingtest_hostlist();
                if (!TextUtils.isEmpty(sHost)) {
                    // The host list is '#'-separated and one entry is chosen at random per load,
                    // for example "a#b#c" gives index 0, 1 or 2 with equal chance.
                    String[] host = sHost.split("#");
                    if (host.length > 0) {
                        int rNum = new Random().nextInt(host.length);
                        Constants.OUTER_NET = host[rNum];
                    }
                }
                // Called last, so the SSID list is only rewritten when every numeric field above
                // parsed.
                getTargetSSIDList();
            } catch (NumberFormatException e) {
                e.printStackTrace();
                Constants.mHSLog.e(e, "配置文件转换异常");
            }
        }
    }


    /**
     * 获取SSID白名单
     *
     */
    public void getTargetSSIDList() {
        // Turns the '#'-separated metro list from the stored config into a comma-separated
        // exact-match list and saves it under sp_target_ssid with a fixed prefix and substring
        // rule. Any exception, such as a missing list, is swallowed and the old saved list stays.
        sdkNotInit();
        try {
            if (netConfig != null) {
                String metrolist = netConfig.getC_wifi_metrolist();
                // Rejoins the parts with commas: "A#B#C" splits into three entries and the loop
                // writes "A,B,C", adding a comma only before the last index.
                String[] list = metrolist.split("#");
                StringBuilder builder = new StringBuilder();
                for (int i = 0, length = list.length; i < length; i++) {
                    builder.append(list[i]);
                    if (i < length - 1) {
                        builder.append(",");
                    }
                }
                TargetSSIDList targetSSIDList = new TargetSSIDList();
                targetSSIDList.setBegin("ExampleWiFi");
                targetSSIDList.setContain("ExampleWiFi");
                targetSSIDList.setExact(builder.toString());
                SharedUtil.getInstance(mContext).setNetConfig("sp_target_ssid", targetSSIDList);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Configures the HTTP stack once for all requests: 10 second connect and read timeouts, a
     * URLConnection executor, the default SSL socket factory and the hostname verifier below.
     */
    private void initNetWork() {
        NoHttp.initialize(InitializationConfig.newBuilder(mContext)
                // 设置全局连接超时时间，单位毫秒。
                .connectionTimeout(10 * 1000)
                // 设置全局服务器响应超时时间，单位毫秒。
                .readTimeout(10 * 1000)
                .networkExecutor(new URLConnectionNetworkExecutor())
                .sslSocketFactory(SSLUtils.defaultSSLSocketFactory())
                .hostnameVerifier(hostnameVerifier)
                .build());
        // Every signed API request goes through this queue; its result listener is attached per
        // request in requestServer.
        mQueue = NoHttp.newRequestQueue(10);
    }
    /**
     * Delegates each HTTPS hostname check to the platform default verifier, so behaviour matches a
     * plain HttpsURLConnection.
     */
    private HostnameVerifier hostnameVerifier = new HostnameVerifier() {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Unbinding a connection that was never bound throws IllegalArgumentException, which is caught
     * here; connSDKServer keeps its last reference afterwards.
     */
    public void onUnBindServer() {
        if (mContext != null && mServiceConnection != null) {
            try {
                mContext.unbindService(mServiceConnection);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When init has not succeeded, reports 90001 to every callback field currently set, or false
     * to the official-Wi‑Fi callback. It returns nothing, so each public caller still continues
     * with its own work afterwards.
     */
    private void sdkNotInit() {
        if (!isInitialized) {
            if (mRequestOpenNet != null)
                mRequestOpenNet.requestCallback(90001);
            if (mRequestCallback != null)
                mRequestCallback.requestCallback(90001);
            if (mRequestCallbackParams != null)
                mRequestCallbackParams.onResult(90001, null);
            if (mIsOfficialWiFiCallback != null)
                mIsOfficialWiFiCallback.isOfficialWiFi(false);
            if (mSetCityCallback != null)
                mSetCityCallback.requestCallback(90001);
            if (mRequestInitArriveStation != null)
                mRequestInitArriveStation.requestCallback(90001);
        }
    }

    private void isNotMetroWiFi(RequestCallback mRequestCallback) {
        if (!SDKTools.getInstance().isMetroWiFi())
            mRequestCallback.requestCallback(9000);
    }

    /**
     * Request ids passed as "what" to mQueue.add; objectListener receives the same id back and
     * requestSuccess and requestFailed switch on it to pick the handler.
     */
    private static final int REQUEST_OPEN_NET = 1;
    private static final int REQUEST_CLOSE_NET = 2;
    private static final int REQUEST_NET_CONFIG = 3;
    private static final int REQUEST_TARGET_SSID = 4;
    private static final int REQUEST_METRO_CITY = 5;
    private static final int REQUEST_METRO_LINE = 6;
    private static final int REQUEST_METRO_STATION = 7;
    private static final int REQUEST_CURRENT_LOCATION = 8;
    private static final int REQUEST_STATION_INFO = 9;
    private static final int REQUEST_CURRENT_CITY = 16;
    private static final int REQUEST_IS_OFFICIAL_WIFI = 272;
    private static final int REQUEST_UPLOAD_WIFI_DATA = 273;
    private static final int REQUEST_UPLOAD = 274;
    private static final int REQUEST_UPLOAD_CACHE = 275;
    /**
     * Shared result listener for every request sent through requestServer; it unwraps the reply
     * envelope and turns it into a success or one of the negative failure codes.
     */
    private HttpListener<JSONObject> objectListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            try {
                JSONObject data = response.get();
                // The reply mirrors the request envelope: _hdata carries errcode, where 0 means
                // the header is accepted, and _ddata carries the business code and payload.
                JSONObject hData = data.getJSONObject("_hdata");
                int errcode = hData.getInt("errcode");
                if (errcode == 0) {
                    JSONObject dData = data.getJSONObject("_ddata");
                    int code = dData.getInt("code");
                    if (code == 100) {
                        try {
                            // Code 100 is success; the payload is taken from "data" if non-empty,
                            // else from "dlist", else an empty string, and cityinfo is passed
                            // along for the line and station handlers.
                            if (dData.optString("data").length() > 0) {
                                String sData = dData.optString("data");
                                requestSuccess(what, sData, dData.optString("cityinfo"), response);
                            } else if (dData.optString("dlist").length() > 0) {
                                String dList = dData.optString("dlist");
                                requestSuccess(what, dList, dData.optString("cityinfo"), response);
                            } else {
                                requestSuccess(what, "", dData.optString("cityinfo"), response);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                requestFailed(what, -501, "", response);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    } else if (code == 102) {
                        // Code 102 only logs; no callback is answered, so the caller of that
                        // request gets no result.
                        requestLogUpload("sdk_09", "关联其他非地铁wifi");
                    } else if (code == 103) {
                        // Code 103 answers the open-net callback with 1003 whatever request
                        // produced it, and no other callback is told.
                        if (mRequestOpenNet != null)
                            mRequestOpenNet.requestCallback(1003);
                    }  else {
                        try {
                            // Any other business code is treated as a device-side failure, -101,
                            // which requestFailed maps to separate log keys for open and close
                            // net.
                            requestFailed(what, -101, "_" + errcode, response);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Constants.mHSLog.i("http请求", "解析数据异常");
                        }
                    }
                } else {
                    try {
                        // A non-zero header errcode becomes -301, the protocol-failure branch in
                        // requestFailed, with the errcode appended to the message.
                        requestFailed(what, -301, "_" + errcode, response);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Constants.mHSLog.i("http请求", "解析数据异常");
                    }
                }
            } catch (JSONException e) {
                try {
                    // A reply whose envelope cannot be parsed as JSON is reported as -501, the
                    // same code used when a success handler throws.
                    requestFailed(what, -501, "", response);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    Constants.mHSLog.i("http请求", "解析数据异常");
                }
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // Transport failures are classified by exception type into a tag, and the current
            // network state is logged with it; the tag goes to requestFailed with prefix "_" and
            // code -201.
            Throwable e = response.getException();
            String tag = "";
            if (e instanceof NetworkError) {
                tag = "网络不好";
                Constants.mHSLog.i("网络不好" + what, e.getMessage() + "-->" + SDKTools.getInstance().getCurrNetworkState());
            } else if (e instanceof TimeoutError) {
                tag = "请求超时";
                Constants.mHSLog.i("请求超时" + what, e.getMessage() + "-->" + SDKTools.getInstance().getCurrNetworkState());
            } else if (e instanceof UnKnownHostError) {
                tag = "找不到服务器";
                Constants.mHSLog.i("找不到host" + what, e.getMessage() + "-->" + SDKTools.getInstance().getCurrNetworkState());
            } else if (e instanceof URLError) {
                tag = "URL是错误";
                Constants.mHSLog.i("malformed" + what, e.getMessage() + "-->" + SDKTools.getInstance().getCurrNetworkState());
            } else if (e instanceof SSLError){
                tag = "SSL解析错误";
                Constants.mHSLog.i("http请求" + what, "SSL异常" + "-->" + SDKTools.getInstance().getCurrNetworkState());
            } else {
                tag = "未知错误";
                Constants.mHSLog.i("http请求" + what, "未知错误" + "-->" + SDKTools.getInstance().getCurrNetworkState());
            }
            try {
                // requestFailed compares this "_"-prefixed tag by exact string to tell a timeout
                // from other HTTP errors, so changing a tag text changes which log key is used.
                requestFailed(what, -201, "_" + tag, response);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    };

    private HttpListener<JSONObject> tarGetListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            try {
                JSONObject object = response.get();
                int resCode = object.getInt("resultCode");
                if (resCode == 0) {
                    String data = object.getString("data");
                    TargetSSIDList ssidList = JSON.parseObject(data, TargetSSIDList.class);
                    if (ssidList != null) {
                        SharedUtil.getInstance(mContext).setNetConfig("sp_target_ssid", ssidList);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {

        }
    };
    private RequestCallback mRequestOpenNet;
    private RequestCallback mRequestCallback;
    private DownloadQueue mDownloadQueue;
    private RequestCallbackParams mRequestCallbackParams;
    private RequestCallback mSetCityCallback;

    /**
     * Turns a successful reply into callbacks, cache writes or state changes according to the
     * request id. data is the payload string chosen by objectListener, and cityInfo is only used
     * by the line and station cases.
     */
    private void requestSuccess(int what, String data, String cityInfo, Response<JSONObject> response) {
        switch (what) {
            case REQUEST_OPEN_NET:
                Constants.mHSLog.i("请求开网", "开网成功");
                // On API 23 and above, tells the system that the first Wi‑Fi network has working
                // connectivity, so it is not kept marked as lacking internet after the portal
                // opened access.
                ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    for (final Network network : connManager.getAllNetworks()) {
                        final NetworkCapabilities nwc = connManager.getNetworkCapabilities(network);
                        if (nwc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            connManager.reportNetworkConnectivity(network, true);
                            break;
                        }
                    }
                }
                requestLogUploadNow("sdk_06", "开网成功");
                mRequestOpenNet.requestCallback(1001);
                Logger.e("开网成功");
                break;
            case REQUEST_CLOSE_NET:
                mRequestCallback.requestCallback(2001);
                requestLogUploadNow("sdk_15", "关网成功");
                break;
            case REQUEST_NET_CONFIG:
                // The local variable shadows the field; the field is only refreshed by the
                // getNetConfig(mContext) call below, which reads back what is saved here.
                NetConfig netConfig = JSON.parseObject(data, NetConfig.class);
                SharedUtil.getInstance(mContext).setNetConfig("sp_net_config", netConfig);
                if (netConfig != null) {
                    try {
                        // Stores the server clock offset in milliseconds: a server value of
                        // 1,000,000 seconds is 1,000,000,000 ms, and with a local clock of
                        // 999,999,000 ms the saved difference is +1000.
                        long timeSK = Integer.parseInt(netConfig.getC_systimestamp()) * 1000L;
                        long localTimeSK = System.currentTimeMillis();
                        long diff = timeSK - localTimeSK;
                        SharedUtil.getInstance(mContext).setServerTime(diff);
                    } catch (NumberFormatException e) {
                        Constants.mHSLog.e(e, "获取配置文件异常");
                    }
                }
                // Reapplies the new config to speed test, arrive-station count, ping host and SSID
                // list, then lets the bound service refresh its own copy if it is connected.
                getNetConfig(mContext);
                if (connSDKServer != null) {
                    connSDKServer.updateNetConfig();

                }
                break;
            case REQUEST_METRO_CITY:
                // Starts the chain city → line → station; getCitySuccess decides whether lines
                // must be fetched or the cached ones reused.
                List<MetroCity> metroCityList = JSON.parseArray(data, MetroCity.class);
                getCitySuccess(metroCityList);
                break;
            case REQUEST_METRO_LINE:
                List<MetroLine> metroLineList = JSON.parseArray(data, MetroLine.class);
                // Without a parsable cityinfo the line list is dropped silently and the station
                // step never runs.
                CurrentCity currentLineCityInfo = JSON.parseObject(cityInfo, CurrentCity.class);
                if (currentLineCityInfo != null)
                    getLineSuccess(metroLineList, currentLineCityInfo);
                break;
            case REQUEST_METRO_STATION:
                List<MetroStat> metroStatList = JSON.parseArray(data, MetroStat.class);
                CurrentCity currentInfo = JSON.parseObject(cityInfo, CurrentCity.class);
                if (currentInfo != null)
                    getStationSuccess(metroStatList, currentInfo);
                break;

            case REQUEST_IS_OFFICIAL_WIFI:
                mIsOfficialWiFiCallback.isOfficialWiFi(true);
                break;
            case REQUEST_CURRENT_LOCATION:
                try {
                    // Each location reply is passed through getStation, which smooths it against
                    // the last two reports before callers see it.
                    LocationInfo locationInfo = JSON.parseObject(data, LocationInfo.class);
                    Logger.e("size" + locQueue.size());
                    if (locationInfo != null) {
                        Constants.mHSLog.i("sdkdz_04", "获取位置成功" + locationInfo.getInfoname());
                        currentLocation = getStation(locationInfo);
                        // Drains every waiting caller: each gets 3001 with the stored MetroStat
                        // for the smoothed station, a MetroStat built from the location fields if
                        // none is stored, or 3002 if smoothing gave null. If the reply parsed to
                        // null, the callers stay queued for a later reply.
                        while (true) {
                            RequestCallbackParams requestCallbackParams = locQueue.poll();
                            if (requestCallbackParams != null) {
                                if (currentLocation != null) {
                                    MetroStat info = mGreenDaoHelper.getMetroStatInfo(currentLocation.infocode);
                                    if (info != null) {
                                        requestCallbackParams.onResult(3001, info);
                                    } else {
                                        // Fallback so callers still get station, line and city
                                        // names when the database has not yet stored this station.
                                        MetroStat metroStat = new MetroStat();
                                        metroStat.setInfoname(currentLocation.infoname);
                                        metroStat.setInfocode(currentLocation.infocode);
                                        metroStat.setCitycode(currentLocation.citycode);
                                        metroStat.setCityname(currentLocation.cityname);
                                        metroStat.setLinecode(currentLocation.linecode);
                                        metroStat.setLinename(currentLocation.linename);
                                        requestCallbackParams.onResult(3001, metroStat);
                                    }
                                } else {
                                    requestCallbackParams.onResult(3002, null);
                                }
                                continue;
                            }
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.e("size after" + locQueue.size());
                break;
            case REQUEST_STATION_INFO:
                try {
                    // The station code is read back from the request's own parameters, where
                    // getStatinoInfo stored it, because the reply does not echo it in a form used
                    // here.
                    String stationName = (String) response.request().getParamKeyValues().getValue("infocode");
                    packageStationInfo(data, Integer.valueOf(stationName));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_CURRENT_CITY:
                try {
                    // Answers 3005 with the parsed city, or 3006 when the payload parsed to null,
                    // for example an empty data string.
                    CurrentCity currentCity = JSON.parseObject(data, CurrentCity.class);
                    if (currentCity != null) {
                        mRequestCallbackCurrentCity.onResult(3005, currentCity);
                    } else {
                        mRequestCallbackCurrentCity.onResult(3006, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_UPLOAD_CACHE:
                // A successful cached-log upload removes its database row, found through
                // mLogRequests by the request object itself.
                UploadLog logCache = mLogRequests.remove(response.request());
                if (logCache != null) {
                    Logger.e(mLogRequests.size());
                    Logger.e(logCache.getModifyTime());
                    mGreenDaoHelper.deleteCacheLog(logCache);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps a failure to callbacks, log keys and fallbacks per request id. code is -101 for a
     * business error, -301 for a header error, -201 for transport errors and -501 for parse
     * errors; error is the "_"-prefixed suffix.
     */
    private void requestFailed(int what, int code, String error, Response<JSONObject> response) {
        String errCode = "";
        String errMsg = "";
        switch (what) {
            case REQUEST_OPEN_NET:
                mRequestOpenNet.requestCallback(1002);
                if (code == -101) {
                    errCode = "sdk_26";
                    errMsg = "开网失败-设备开网失败";
                } else if(code == -301){
                    errCode = "sdk_25";
                    errMsg = "开网失败-开网协议异常";
                } else {
                    // Only transport (-201) and parse (-501) failures reach this branch; the
                    // timeout tag from onFailed gets its own log key, everything else is logged
                    // with its tag.
                    if(error.equals("_请求超时")){
                        errCode = "sdk_12";
                        errMsg = "开网失败-网络超时";
                    } else {
                        errCode = "sdk_27";
                        errMsg = "开网失败-Http异常_" + error;
                    }
                    // Only failures that never got a valid business answer reach
                    // SDKTools.openNetFailed; device or protocol rejections do not.
                    SDKTools.getInstance().openNetFailed();
                }
                Constants.mHSLog.i(errCode, errMsg);
                requestLogUploadNow(errCode, errMsg);
                Logger.i("请求开网失败");
                break;

            case REQUEST_CLOSE_NET:
                mRequestCallback.requestCallback(2002);
                if (code == -101) {
                    errCode = "sdk_29";
                    errMsg = "关网失败-设备关网失败";
                } else if(code == -301){
                    errCode = "sdk_28";
                    errMsg = "关网失败-关网协议异常";
                } else if(error.equals("_请求超时")){
                    errCode = "sdk_18";
                    errMsg = "关网失败-网络超时";
                } else {
                    errCode = "sdk_30";
                    errMsg = "关网失败-Http异常_" + error;
                }
                Constants.mHSLog.i(errCode, errMsg + code + error);
                requestLogUploadNow(errCode, errMsg);
                break;
            case REQUEST_METRO_CITY:
                requestLogUpload("sdkdz_02", "获取城市失败" + code + error);
                Constants.mHSLog.i("sdkdz_02", "获取城市失败" + code + error);
                // All three steps of the station chain fall back the same way: initStationFailed
                // loads whatever stations are cached and reports completion.
                initStationFailed();
                break;
            case REQUEST_METRO_LINE:
                requestLogUpload("sdkdz_02", "获取线路失败" + code + error);
                Constants.mHSLog.i("sdkdz_02", "获取线路失败" + code + error);
                initStationFailed();
                break;
            case REQUEST_METRO_STATION:
                requestLogUpload("sdkdz_02", "获取站台失败" + code + error);
                Constants.mHSLog.i("sdkdz_02", "获取站台失败" + code + error);
                initStationFailed();
                break;
            case REQUEST_CURRENT_LOCATION:
                try {
                    requestLogUpload("sdkdz_04", "获取当前位置失败" + code + error);
                    Constants.mHSLog.i("sdkdz_04", "获取当前位置失败" + code + error);
                    // Every caller queued by getLocByILBS gets 3002 so none is left waiting after
                    // a failed location request.
                    while (true) {
                        RequestCallbackParams requestCallbackParams = locQueue.poll();
                        if (requestCallbackParams != null) {
                            requestCallbackParams.onResult(3002, null);
                        } else
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_STATION_INFO:
                try {
                    Constants.mHSLog.i("获取站详情", "站详情获取失败" + code + error);
                    // On failure the station details come from the local cache instead, answered
                    // to the station-info callback saved by getStatinoInfo.
                    int stationName = Integer.valueOf((String) response.request().getParamKeyValues().getValue("infocode"));
                    cacheStationInfo(mRequestCallbackParams, stationName);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_IS_OFFICIAL_WIFI:
                mIsOfficialWiFiCallback.isOfficialWiFi(false);
                break;
            // A failed live log batch is persisted: the payload is recovered from the request's
            // _sdata envelope built by getRequest, keeping only its _ddata part, which holds the
            // dlist array.
            case REQUEST_UPLOAD:
                try {
                    // the failed request's own log: uploadData holds only the last one sent
                    mGreenDaoHelper.insertUploadLog(new JSONObject((String) response.request().getParamKeyValues().getValue("_sdata")).getString("_ddata"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_UPLOAD_CACHE:
                // A failed cached-log upload only drops the request link; its row stays in the
                // database.
                mLogRequests.remove(response.request());
                break;
            default:
                break;
        }
    }

    /**
     * Values are stored as strings in the shared CommonParams and sent in the header of every
     * later request by getCommonParams; it needs a successful init, as mCommonParams is null
     * before it.
     */
    public void setLocation(double lat, double lng, double altitude) {
        mCommonParams.setLatitude(lat + "");
        mCommonParams.setLongitude(lng + "");
        mCommonParams.setAltitude(altitude + "");
    }

    /**
     * Starts the open-net flow: the phone is saved and a signed netcontrol request with nflag 1 is
     * sent, answered later through mRequestOpenNet with 1001, 1002 or 1003. Non-metro Wi‑Fi is
     * reported with 9000 on the non-XiaoMi path.
     */
    public void openNet(final String openSate, String phone, RequestCallback mRequestOpenNet) {
        sdkNotInit();
        // On devices where isXiaoMi() is true the metro Wi‑Fi check is skipped; when
        // getCurrNetworkState() is not 9 the process is first bound to Wi‑Fi by wifiTranSport.
        if (SDKTools.getInstance().isXiaoMi()) {
            if (SDKTools.getInstance().isXiaoMi() && SDKTools.getInstance().getCurrNetworkState() != 9)
                wifiTranSport();
            openNetArgs(openSate, phone, mRequestOpenNet);
            return;
        } else {
            if (!SDKTools.getInstance().isMetroWiFi()) {
                mRequestOpenNet.requestCallback(9000);
                Constants.mHSLog.i("非地铁WiFi", "非地铁WiFi开网");
            } else {
                if (SDKTools.getInstance().isXiaoMi() && SDKTools.getInstance().getCurrNetworkState() != 9)
                    wifiTranSport();
            }
        }
        openNetArgs(openSate, phone, mRequestOpenNet);
    }

    /**
     * The log and the phone are recorded even when the callback is null; only the request itself
     * needs a callback, because requestSuccess and requestFailed call it without a null check.
     */
    private void openNetArgs(String openSate, String phone, RequestCallback mRequestOpenNet) {
        Logger.e("请求开网");
        requestLogUploadNow("sdk_05", "请求开网");
        // The phone must reach shared preferences before getRequest runs, because getCommonParams
        // takes uphone from there, not from CommonParams.
        mCommonParams.setPhone(phone);
        mCommonParams.setSid(1);
        SharedUtil.getInstance(mContext).setUserPhone(phone);
        Constants.mHSLog.i("sdk_05", "请求开网");
        if (mRequestOpenNet != null) {
            this.mRequestOpenNet = mRequestOpenNet;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("nflag", 1);
                jsonObject.put("ugrade", openSate);
                jsonObject.put("ssid", SDKTools.getInstance().getWiFiSSID());
                Request<JSONObject> request = getRequest("https://netcon.example/api/netcontrol", jsonObject);
                requestServer(REQUEST_OPEN_NET, request);
            } catch (JSONException e) {
                e.printStackTrace();
                Constants.mHSLog.i("请求参数", "请求参数异常");
            }
        }
    }

    /**
     * Kept so the previous Wi‑Fi request can be unregistered before a new one, leaving only one
     * registered at a time.
     */
    private ConnectivityManager.NetworkCallback mWifiNetworkCallback;

    /**
     * Asks the system for a Wi‑Fi network and, once it is available, binds the whole process to
     * it, so later sockets use Wi‑Fi even when another network is the default. Every failure is
     * swallowed.
     */
    private void wifiTranSport() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                // Runs only when WRITE_SETTINGS is reported as granted; otherwise nothing is
                // requested and the process stays on its current network.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED) {
                    final ConnectivityManager cm =
                            (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (cm != null) {
                        try {
                            NetworkRequest.Builder builder;
                            builder = new NetworkRequest.Builder();
                            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
                            // Unregistering a callback the system no longer knows throws
                            // IllegalArgumentException, which is caught so the new request still
                            // goes out.
                            if (mWifiNetworkCallback != null) {
                                try {
                                    cm.unregisterNetworkCallback(mWifiNetworkCallback);
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                }
                            }
                            mWifiNetworkCallback = new ConnectivityManager.NetworkCallback() {
                                @Override
                                public void onAvailable(Network network) {
                                    try {
                                        // API 21 and 22 only offer the static
                                        // setProcessDefaultNetwork; from API 23
                                        // bindProcessToNetwork is used. IllegalStateException from
                                        // either is ignored.
                                        if (android.os.Build.VERSION.SDK_INT < 23) {
                                            if (android.os.Build.VERSION.SDK_INT >= 21)
                                                ConnectivityManager.setProcessDefaultNetwork(network);
                                        } else {
                                            cm.bindProcessToNetwork(network);
                                        }
                                    } catch (IllegalStateException islse) {
                                    }
                                }
                            };
                            cm.requestNetwork(builder.build(), mWifiNetworkCallback);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends netcontrol with nflag 0 and no SSID, answered through mRequestCallback with 2001 or
     * 2002. The phone is saved to preferences only, and the request log is batched rather than
     * sent at once.
     */
    public void closeNet(String openState, String phone, RequestCallback mRequestClose) {
        sdkNotInit();
        SharedUtil.getInstance(mContext).setUserPhone(phone);
        requestLogUpload("sdk_14", "请求关网");
        if (mRequestClose != null) {
            this.mRequestCallback = mRequestClose;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("nflag", 0);
                jsonObject.put("ugrade", openState);
                Request<JSONObject> request = getRequest("https://netcon.example/api/netcontrol", jsonObject);
                requestServer(REQUEST_CLOSE_NET, request);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the remote config; the REQUEST_NET_CONFIG handler saves it, updates the clock offset
     * and reapplies it.
     */
    public void getNetConfig() {
        sdkNotInit();
        Request<JSONObject> request = getRequest("https://netcon.example/api/netconfig", new JSONObject());
        requestServer(REQUEST_NET_CONFIG, request);
    }


    private void pingNetWork(final String host, final boolean outer) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!outer) {
                        DNSLookupThread lookup = new DNSLookupThread(host);
                        lookup.start();
                        lookup.join(5000);
                        if (TextUtils.isEmpty(lookup.getIP())) {
                            return;
                        }
                    }

                    PingResult ipTime = Ping.onAddress(host).setTimeOutMillis(2000).doPing();
                    if (outer) {
                        if (ipTime.isReachable) {
                            Logger.d("外网通");
                            requestLogUpload("sdk_41", "外网探测通，连网成功");
                            Constants.mHSLog.i("sdk_41", "外网探测通，连网成功");
                        } else {
                            Logger.d("外网不通，ping内网");
                            pingNetWork("portal.example", false);
                        }
                    } else {
                        //ping内网，ping结果随日志上传
                        if (ipTime.isReachable) {
                            Logger.d("内网通");
                            requestLogUpload("sdk_42", "外网探测不通，内网通_msg_" + ipTime.fullString);
                            Constants.mHSLog.i("sdk_42", "外网探测不通，内网通_msg_" + ipTime.fullString);
                        } else {
                            Logger.d("内外网不通");
                            requestLogUpload("sdk_43", "外网探测不通，内网也不通_msg_" + ipTime.fullString);
                            Constants.mHSLog.i("sdk_43", "外网探测不通，内网也不通_msg_" + ipTime.fullString);
                        }

                    }

                    Logger.e(ipTime.toString());
                } catch (Exception e) {
                    Constants.mHSLog.i("ping内网找不到主机", "ping网络异常");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Captures the service instance from its binder on connect; nothing is cleared on disconnect.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ConnectSDKService.MsgBinder msgBinder = (ConnectSDKService.MsgBinder) service;
            connSDKServer = msgBinder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * In-memory stations of the current city, refilled from replies or the database and searched
     * by getStationInfo.
     */
    private List<MetroStat> infoStation = new ArrayList<>();
    private RequestCallback mRequestInitArriveStation;

    /**
     * 获取站台列表信息,第一步获取城市信息
     * 第二步获取线路
     * 第三部获取站台
     *
     * @param routeStatCallback
     */
    public void initArriveStaion(RequestCallback routeStatCallback) {
        // Only the city request is sent here; the reply drives the line and station requests, and
        // completion is reported as 3003 by getStationSuccess, cacheStationList or
        // initStationFailed.
        sdkNotInit();
        mRequestInitArriveStation = routeStatCallback;
        JSONObject jsonObject = new JSONObject();
        mCommonParams.setSid(1);
        Request<JSONObject> request = getRequest("https://netcon.example/api/metro/citylist", jsonObject);
        requestServer(REQUEST_METRO_CITY, request);
    }

    /**
     * Reports 3003, then replaces the city's stored stations with the reply, stamping city, line
     * name and one shared fetch time on each, and finally reports 3004 to a setCityStation caller.
     * An empty reply keeps the old rows.
     */
    private synchronized void getStationSuccess(List<MetroStat> metroStatList, CurrentCity currentInfo) {
        requestLogUpload("sdkdz_01", "接口初始化成功");
        if (mRequestInitArriveStation != null)
            mRequestInitArriveStation.requestCallback(3003);
        infoStation.clear();
        if (metroStatList != null && metroStatList.size() > 0) {
            mGreenDaoHelper.deleteStation(currentInfo.citycode);
            List<MetroStat> metroStats = new ArrayList<>();
            long currentTime = System.currentTimeMillis();
            for (MetroStat metroStat : metroStatList) {
                metroStat.setCitycode(currentInfo.citycode);
                metroStat.setCityname(currentInfo.cityname);
                // lineArray must already hold this city's lines; a linecode missing from it gives
                // a null line name.
                String name = lineArray.get(metroStat.linecode);
                metroStat.setLinename(name);
                metroStat.setLasttime(currentTime);
                metroStat.setLatitude(metroStat.getLatitude());
                metroStat.setLongitude(metroStat.getLongitude());
                metroStats.add(metroStat);
            }
            infoStation.addAll(metroStats);
            mGreenDaoHelper.insertStation(metroStats);
        }
        if (mSetCityCallback != null)
            mSetCityCallback.requestCallback(3004);
    }

    /**
     * 初始化中获取线路
     *
     * @param metroLineList
     * @param currentInfo
     */
    private synchronized void getLineSuccess(List<MetroLine> metroLineList, CurrentCity currentInfo) {
        // Deletes the city's stored lines before inserting the reply, so an empty reply leaves the
        // city with no lines.
        mGreenDaoHelper.deleteLine(currentInfo.citycode);
        if (metroLineList != null && metroLineList.size() > 0) {
            packageLineinfo(metroLineList, currentInfo);
            long lineCache = System.currentTimeMillis();
            for (MetroLine metroLine : metroLineList) {
                metroLine.setCitycode(currentInfo.citycode);
                metroLine.setCityname(currentInfo.cityname);
                metroLine.setLasttime(lineCache);
                mGreenDaoHelper.insertLine(metroLine);

            }
        }
        // City code 0 stops the chain here, so no station request and no completion callback
        // follows.
        if (currentInfo.citycode != 0)
            getMetroStation(currentInfo.citycode);
    }

    /**
     * 从城市列表中获取当前城市，来判断是否需要获取线路信息
     *
     * @param metroCityList
     */
    private synchronized void getCitySuccess(List<MetroCity> metroCityList) {
        // Replaces the whole city table, then handles only cities flagged iscity. Lines are
        // fetched again unless infoStation already holds that city's stations and the database has
        // its lines, in which case the cached lines are reused.
        if (metroCityList != null) {
            mGreenDaoHelper.deleteCityData();
            mGreenDaoHelper.insertCity(metroCityList);
            for (MetroCity metroCity : metroCityList) {
                //从城市列表中获取当前城市,如果当前城市已经下载，则不需要重新下载，如果没有，则下载
                if (metroCity.iscity) {
                    // infoStation's first entry tells which city is loaded in memory; an empty
                    // list always means a fresh line request.
                    if (infoStation.size() > 0) {
                        if (metroCity.citycode == infoStation.get(0).citycode) {
                            List<MetroLine> lineList = mGreenDaoHelper.getLineInfoByCityCode(metroCity.citycode);
                            if (lineList.size() == 0) {
                                getMetroLine(metroCity.citycode);
                            } else {
                                CurrentCity currenCity = new CurrentCity();
                                currenCity.setCitycode(metroCity.citycode);
                                currenCity.setCityname(metroCity.cityname);
                                cacheLineList(lineList, currenCity);
                            }
                        } else {
                            getMetroLine(metroCity.citycode);
                        }
                    } else {
                        getMetroLine(metroCity.citycode);
                    }
                }

            }
        }
    }


    /**
     * Loads every cached station regardless of city and still reports 3003 and 3004, so callers
     * continue with possibly stale or empty data.
     */
    private void initStationFailed() {
        infoStation.clear();
        List<MetroStat> list = mGreenDaoHelper.getStationCache();
        infoStation.addAll(list);
        if (mRequestInitArriveStation != null)
            mRequestInitArriveStation.requestCallback(3003);
        if (mSetCityCallback != null)
            mSetCityCallback.requestCallback(3004);
    }

    /**
     * 获取当前城市
     *
     * @param requestCurrentCity
     */
    public void getCurrentCity(RequestCallbackParams requestCurrentCity) {
        // The last caller's callback is answered by requestSuccess with 3005 or 3006; a failure
        // has no REQUEST_CURRENT_CITY branch in requestFailed.
        sdkNotInit();
        mRequestCallbackCurrentCity = requestCurrentCity;
        Request<JSONObject> request = getRequest("https://netcon.example/api/metro/nowcity", new JSONObject());
        requestServer(REQUEST_CURRENT_CITY, request);
    }

    /**
     * A JSON error is only printed; no request is sent and no callback fires.
     */
    private void getMetroLine(int citycode) {
        try {
            JSONObject object = new JSONObject();
            object.put("citycode", citycode);
            Request<JSONObject> request = getRequest("https://netcon.example/api/metro/linelist", object);
            requestServer(REQUEST_METRO_LINE, request);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据城市标识获取地铁线路
     *
     * @param citycode : 城市编码
     * @return 返回线路列表
     */
    public List<MetroLine> getLineByCityCode(int citycode) {
        // Sorts the list returned by the database in place, by MetroLine's own ordering.
        List<MetroLine> mList = mGreenDaoHelper.getLineByCityCode(citycode);
        Collections.sort(mList);
        return mList;
    }

    public List<MetroStat> getListMetroStatByLineCode(int linecode) {
        return mGreenDaoHelper.getListMetroStatByLineCode(linecode);
    }

    /**
     * Path used when the database already has lines: it rebuilds lineArray, then uses cached
     * stations or fetches them when none are stored.
     */
    private void cacheLineList(List<MetroLine> lineList, CurrentCity currenCity) {
        if (lineList != null) {
            try {
                packageLineinfo(lineList, currenCity);
                List<MetroStat> statList = mGreenDaoHelper.getStationList(currenCity.citycode);
                if (currenCity.citycode != 0) {
                    if (statList.size() == 0) {
                        getMetroStation(currenCity.citycode);
                    } else {
                        cacheStationList(statList, currenCity.citycode);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds lineArray from scratch, so it only holds the lines of the city just processed, and
     * stamps city and current time on each line object.
     */
    private void packageLineinfo(List<MetroLine> lineList, CurrentCity currenCity) {
        try {
            lineArray = new SparseArray<>();
            for (MetroLine metroLine : lineList) {
                //更新城市名称，城市标识和最后更新时间
                metroLine.setCitycode(currenCity.citycode);
                metroLine.setCityname(currenCity.cityname);
                metroLine.setLasttime(System.currentTimeMillis());
                lineArray.put(metroLine.linecode, metroLine.linename);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当前城市已初始化，则不需要重新请求线路信息
     *
     * @param metroStatList
     * @param citycode      城市标识
     */
    private void cacheStationList(List<MetroStat> metroStatList, int citycode) {
        // Sends 3003 even when the list is null or the city code is 0; in those cases infoStation
        // keeps its previous contents.
        try {
            if (metroStatList != null && citycode != 0) {
                infoStation.clear();
                infoStation.addAll(metroStatList);
            }
            if (mRequestInitArriveStation != null)
                mRequestInitArriveStation.requestCallback(3003);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply replaces all stored stations of the city in getStationSuccess, so it is treated as
     * the whole city's station list.
     */
    private synchronized void getMetroStation(int citycode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("citycode", citycode);
            jsonObject.put("linecode", 0);
            Request<JSONObject> request = getRequest("https://netcon.example/api/metro/statlist", jsonObject);
            requestServer(REQUEST_METRO_STATION, request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public MetroStat getMetroStationInfo(int infocode) {
        MetroStat metroStat = mGreenDaoHelper.getMetroStatInfo(infocode);
        if (metroStat != null) {
            Constants.mHSLog.i("获取经纬度", infocode + "");
            Constants.mHSLog.i("经纬度lat", metroStat.latitude);
            Constants.mHSLog.i("经纬度lot", metroStat.longitude);
        }
        return metroStat;
    }
    /**
     * Substring search over the in-memory list, for example "Park" matches both "Park" and "North
     * Park"; an empty infoStation gives an empty list.
     */
    public List<MetroStat> getStationInfo(String station) {
        List<MetroStat> list = new ArrayList<>();
        if (infoStation != null && infoStation.size() > 0) {
            for (MetroStat metroStat : infoStation) {
                if (metroStat.infoname.contains(station)) {
                    list.add(metroStat);
                }
            }
        }
        return list;
    }

    public MetroStat getMetroByCityCode(int citycode, String stationName) {
        return mGreenDaoHelper.getMetroByCityCodeAndStationName(citycode, stationName);
    }

    /**
     * When no cities are stored, returns six built-in cities from three parallel arrays read by
     * the same index; none is flagged iscity.
     */
    public List<MetroCity> getCityList() {
        List<MetroCity> cityList = mGreenDaoHelper.getCityList();
        if (cityList.size() <= 0) {
            cityList = new LinkedList<>();
            String[] name = {"上海", "广州", "武汉", "深圳", "青岛", "昆明"};
            String[] mapCode = {"3100", "4401", "4201", "4403", "3702", "5301"};
            int[] citycode = {11, 15, 14, 10, 13, 12};
            for (int i = 0; i < 6; i++) {
                MetroCity metroCity = new MetroCity();
                metroCity.citycode = citycode[i];
                metroCity.iswifi = true;
                metroCity.cityname = name[i];
                metroCity.mapcode = mapCode[i];
                metroCity.iscity = false;
                ((LinkedList<MetroCity>) cityList).add(metroCity);
            }

        }
        return cityList;
    }

    public MetroCity getCurrenCity() {
        return mGreenDaoHelper.getCurrenCity();
    }

    /**
     * Uses stored stations for the chosen city and answers 3004 immediately; otherwise it fetches
     * lines, and the chain ends with 3004 from getStationSuccess or initStationFailed.
     */
    public synchronized void setCityStation(RequestCallback setStationInfo, MetroCity currentFlag) {
        if (setStationInfo != null && currentFlag != null) {
            try {
                mSetCityCallback = setStationInfo;
                List<MetroStat> statList;
                statList = mGreenDaoHelper.getStationList(currentFlag);
                if (statList.size() > 0) {
                    infoStation.clear();
                    infoStation.addAll(statList);
                    setStationInfo.requestCallback(3004);
                } else {
                    getMetroLine(currentFlag.citycode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 定位信息从内网获取
     *
     * @param requestLocInfo
     */
    public void getLocByILBS(RequestCallbackParams requestLocInfo) {
        // Only on metro Wi‑Fi; otherwise 9000. Each network call queues its caller, and the reply
        // drains the whole queue, so callers made before it arrives share one answer.
        try {
            sdkNotInit();
            if (requestLocInfo != null) {
                if (SDKTools.getInstance().isMetroWiFi()) {
                    JSONObject jsonObject = new JSONObject();
                    // When PositionTimeUtils.isDoubleGet() is true, the last smoothed location is
                    // answered without a request, or 3002 if none exists yet.
                    if (!PositionTimeUtils.isDoubleGet()) {
                        locQueue.offer(requestLocInfo);
                        Request<JSONObject> request = getRequest("https://netcon.example/api/lbs/getgps", jsonObject);
                        requestServer(REQUEST_CURRENT_LOCATION, request);
                    } else {
                        if (currentLocation != null)
                            requestLocInfo.onResult(3001, currentLocation);
                        else
                            requestLocInfo.onResult(3002, null);
                    }
                } else {
                    requestLocInfo.onResult(9000, null);
                    Constants.mHSLog.d("请求位置接口", "非地铁WiFi请求接口");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up station details from the local tables or the server and answers 5001 or 5002. Code
     * 0 or a null callback does nothing. The callback is saved in the shared field, so a newer
     * call replaces an older caller still waiting for its reply.
     */
    public void getStatinoInfo(RequestCallbackParams mRequestStationInfo, int infocode) {
        sdkNotInit();
        if (mRequestStationInfo != null) {
            if (infocode != 0) {
                this.mRequestCallbackParams = mRequestStationInfo;
                Constants.mHSLog.i("获取站信息",infocode + "");
                try {
                    // When StationInfoTimeUtils.netxTimeGet() is true the full time row and then
                    // the cache row are checked; when false only the cache row counts. Either hit
                    // is answered from cache.
                    if (StationInfoTimeUtils.netxTimeGet()) {
                        MetroTime metroTime = mGreenDaoHelper.getMetroTime(infocode);
                        if (metroTime != null) {
                            cacheStationInfo(mRequestStationInfo, infocode);
                        } else {
                            MetroTime metroTimeCache = mGreenDaoHelper.getMetroTimeCache(infocode);
                            if (metroTimeCache != null) {
                                cacheStationInfo(mRequestStationInfo, infocode);
                            } else {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("infocode", infocode);
                                Request<JSONObject> request = getRequest("https://netcon.example/api/metro/statinfo", jsonObject);
                                // Stored on the request so the reply and failure handlers can read
                                // the station code back from the request object.
                                request.set("infocode", infocode + "");
                                requestServer(REQUEST_STATION_INFO, request);
                                Constants.mHSLog.i("未缓存", "服务器获取信息" + infocode);
                            }
                        }
                    } else {
                        MetroTime metroTimeCache = mGreenDaoHelper.getMetroTimeCache(infocode);
                        if (metroTimeCache != null) {
                            cacheStationInfo(mRequestStationInfo, infocode);
                        } else {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("infocode", infocode);
                            Request<JSONObject> request = getRequest("https://netcon.example/api/metro/statinfo", jsonObject);
                            request.set("infocode", infocode + "");
                            requestServer(REQUEST_STATION_INFO, request);
                            Constants.mHSLog.i("未缓存", "服务器获取信息" + infocode);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Answers 5001 when at least one of the three cached tables has the station, else 5002;
     * exceptions are swallowed with no answer.
     */
    private void cacheStationInfo(RequestCallbackParams mRequestStationInfo, int infocode) {
        try {
            StationInfo localStatinInfo;
            Constants.mHSLog.i("拿缓存", "获取缓存信息" + infocode);
            localStatinInfo = getStatinInfoCache(infocode);
            if (localStatinInfo != null) {
                mRequestStationInfo.onResult(5001, localStatinInfo);
            } else {
                mRequestStationInfo.onResult(5002, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the details reply, saves transfer lines, exit-related flags and timetable as three
     * rows, and builds the StationInfo from them. A missing key throws JSONException and the
     * caller gets 5002, while rows saved before the error stay stored.
     */
    private void packageStationInfo(String data, int infocode) {
        TransferLine transferLine = new TransferLine();
        ExitInfo exitInfo = new ExitInfo();
        MetroTime metroTime = new MetroTime();
        StationInfo stationInfo = new StationInfo();
        try {
            Constants.mHSLog.i("查询infocode",infocode + "");
            Constants.mHSLog.i("出口信息", data);
            JSONObject jsonObject = new JSONObject(data);
            transferLine.setInfocode(infocode);
            transferLine.setInfoname(jsonObject.getString("infoname"));
            transferLine.setIschange(jsonObject.getInt("ischange"));
            transferLine.setLineinfo(jsonObject.getJSONArray("lineinfo").toString());
            mGreenDaoHelper.insertTransferLine(transferLine);
            stationInfo.setLineList(JSON.parseArray(jsonObject.getJSONArray("lineinfo").toString(), TransferLineBean.class));
            exitInfo.setInfocode(infocode);
            // Each flag equal to 1 means the matching array is present; exit and toilet info are
            // stored as "" otherwise.
            int exitFlag = jsonObject.getInt("exitflag");
            exitInfo.setExitflag(exitFlag);
            if (exitFlag == 1) {
                exitInfo.setExitinfo(jsonObject.getJSONArray("exitinfo").toString());
            } else {
                exitInfo.setExitinfo("");
            }
            int wcflag = jsonObject.getInt("wcflag");
            exitInfo.setWcflag(wcflag);
            if (wcflag == 1) {
                exitInfo.setWcinfo(jsonObject.getJSONArray("wcinfo").toString());
            } else {
                exitInfo.setWcinfo("");
            }
            int barrierfreeflag = jsonObject.getInt("barrierfreeflag");
            exitInfo.setBarrierfreeflag(barrierfreeflag);
            // When the barrier-free, ATM or VC flag is not 1 the field is left unset rather than
            // "", and the empty checks below skip it.
            if (barrierfreeflag == 1) {
                exitInfo.setBarrierfreeinfo(jsonObject.getJSONArray("barrierfreeinfo").toString());
            }
            int atmflag = jsonObject.getInt("atmflag");
            exitInfo.setAtmflag(atmflag);
            if (atmflag == 1) {
                exitInfo.setAtminfo(jsonObject.getJSONArray("atminfo").toString());
            }
            int vcflag = jsonObject.getInt("vcflag");
            exitInfo.setVcflag(vcflag);
            if (vcflag == 1) {
                exitInfo.setVcinfo(jsonObject.getJSONArray("vcinfo").toString());
            }
            mGreenDaoHelper.insertExitTime(exitInfo);
            if (!TextUtils.isEmpty(exitInfo.getExitinfo()))
                stationInfo.setExitInfoBeen(JSON.parseArray(exitInfo.getExitinfo(), ExitInfoBean.class));
            if (!TextUtils.isEmpty(exitInfo.getWcinfo()))
                stationInfo.setWcInfo(JSON.parseArray(exitInfo.getWcinfo(), String.class));
            if (!TextUtils.isEmpty(exitInfo.getBarrierfreeinfo()))
                stationInfo.setBarrierfreeinfo(JSON.parseArray(exitInfo.getBarrierfreeinfo(), String.class));
            if (!TextUtils.isEmpty(exitInfo.getAtminfo()))
                stationInfo.setAtminfo(JSON.parseArray(exitInfo.getAtminfo(), String.class));
            if (!TextUtils.isEmpty(exitInfo.getVcinfo()))
                stationInfo.setVcinfo(JSON.parseArray(exitInfo.getVcinfo(), String.class));
            metroTime.setInfocode(infocode);
            int timeflag = jsonObject.getInt("timeflag");
            metroTime.setTimeflag(timeflag);
            metroTime.setLasttime(System.currentTimeMillis());
            if (timeflag == 1) {
                metroTime.setTimetrain(jsonObject.getJSONArray("timetrain").toString());
            } else {
                metroTime.setTimetrain("");
            }
            mGreenDaoHelper.insertMetroTime(metroTime);
            if (!TextUtils.isEmpty(metroTime.getTimetrain()))
                stationInfo.setTimeList(JSON.parseArray(metroTime.getTimetrain(), MetroTimeBean.class));
            // The reply goes to the station-info callback saved in the field, which is the latest
            // caller of getStatinoInfo.
            mRequestCallbackParams.onResult(5001, stationInfo);
        } catch (JSONException e) {
            mRequestCallbackParams.onResult(5002, null);
            Constants.mHSLog.e(e, "组装站出口等信息出错");
        }
    }

    /**
     * Returns null only when all three tables lack the station; a parse error midway is printed
     * and the partly filled object is returned.
     */
    private StationInfo getStatinInfoCache(int infocode) {
        StationInfo stationInfo = null;
        try {
            stationInfo = new StationInfo();
            TransferLine transferLine = mGreenDaoHelper.getTransferLine(infocode);
            MetroTime metroTime = mGreenDaoHelper.getMetroTime(infocode);
            ExitInfo exitInfo = mGreenDaoHelper.getExitTime(infocode);
            if (transferLine == null && metroTime == null && exitInfo == null)
                return null;
            if (transferLine != null)
                stationInfo.setLineList(JSON.parseArray(transferLine.getLineinfo(), TransferLineBean.class));
            if (metroTime != null)
                stationInfo.setTimeList(JSON.parseArray(metroTime.getTimetrain(), MetroTimeBean.class));
            if (exitInfo != null) {
                stationInfo.setExitInfoBeen(JSON.parseArray(exitInfo.getExitinfo(), ExitInfoBean.class));
                stationInfo.setWcInfo(JSON.parseArray(exitInfo.getWcinfo(), String.class));
                stationInfo.setBarrierfreeinfo(JSON.parseArray(exitInfo.getBarrierfreeinfo(), String.class));
                stationInfo.setAtminfo(JSON.parseArray(exitInfo.getAtminfo(), String.class));
                stationInfo.setVcinfo(JSON.parseArray(exitInfo.getVcinfo(), String.class));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stationInfo;
    }


    /**
     * Two-slot history of smoothed locations, keyed STATION_PREVIOUS and STATION_LAST, used only
     * by getStation.
     */
    LinkedHashMap<String, LocationInfo> cacheStation = new LinkedHashMap<>();

    /**
     * Smooths location reports. The first two reports fill the slots and are returned as is. A
     * report matching the previous station on the same line returns the last one; same station on
     * another line replaces the last; anything else shifts the window.
     */
    private LocationInfo getStation(LocationInfo locationInfo) {
        LocationInfo info = null;
        if (locationInfo != null) {
            if (cacheStation.size() < 2) {
                try {
                    if (!cacheStation.containsKey(STATION_PREVIOUS))
                        cacheStation.put(STATION_PREVIOUS, locationInfo);
                    else
                        cacheStation.put(STATION_LAST, locationInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                info = locationInfo;
            } else {
                // Bounce back: with previous A and last B, a new report of A returns B and leaves
                // the history unchanged.
                if (cacheStation.get(STATION_PREVIOUS) != null && cacheStation.get(STATION_PREVIOUS).getLinecode() == locationInfo.getLinecode() && cacheStation.get(STATION_PREVIOUS).getInfocode() == locationInfo.getInfocode()) {
                    info = cacheStation.get(STATION_LAST);
                } else if (cacheStation.get(STATION_PREVIOUS).getInfocode() == locationInfo.getInfocode() && cacheStation.get(STATION_PREVIOUS).getLinecode() != locationInfo.getLinecode()) {
                    cacheStation.put(STATION_LAST, locationInfo);
                    info = cacheStation.get(STATION_LAST);
                } else {
                    // Normal move: with previous A and last B, a new report C makes previous B and
                    // last C, and C is returned.
                    cacheStation.put(STATION_PREVIOUS, cacheStation.get(STATION_LAST));
                    cacheStation.put(STATION_LAST, locationInfo);
                    info = cacheStation.get(STATION_LAST);
                }
            }
        }
        return info;
    }
    /**
     * Keys of the two-slot histories: STATION_NEXT holds the latest station, STATION_CURRENT the
     * distinct station before it.
     */
    private static final String STATION_NEXT = "station_next";
    private static final String STATION_CURRENT = "station_current";
    /**
     * History used only by getNextStation; getPreviousStation keeps its own map, so the two track
     * calls separately.
     */
    LinkedHashMap<String, LocationInfo> nextStaion = new LinkedHashMap<>();
    /**
     * Records the location only when station or line changed, and predicts once two distinct
     * stations are known; before that it answers 4001. A null location reuses the existing
     * history.
     */
    public void getNextStation(RequestCallbackParams requestNextStation, LocationInfo locationInfo) {
        if (requestNextStation != null) {
            try {
                if (locationInfo != null) {
                    if (!nextStaion.containsKey(STATION_NEXT)) {
                        nextStaion.put(STATION_NEXT, locationInfo);
                    } else {
                        if (nextStaion.get(STATION_NEXT).infocode != locationInfo.infocode || nextStaion.get(STATION_NEXT).linecode != locationInfo.linecode) {
                            nextStaion.put(STATION_CURRENT, nextStaion.get(STATION_NEXT));
                            nextStaion.put(STATION_NEXT, locationInfo);
                        }
                    }
                }
                if (nextStaion.size() >= 2) {
                    nextStation(requestNextStation, nextStaion.get(STATION_NEXT));
                } else {
                    requestNextStation.onResult(4001, null);
                }

            } catch (Exception e) {
                e.printStackTrace();
                Constants.mHSLog.e(e, "下一站算法报错");
            }
        }

    }

    /**
     * Needs both history stations on the same line, else 4001. Direction comes from the wrank
     * difference and the target is one step further. No answer is sent when the database returns
     * no maximum wrank for the line.
     */
    private void nextStation(RequestCallbackParams requestNextStation, LocationInfo locationInfo) {
        try {
            if (nextStaion.get(STATION_NEXT).linecode == nextStaion.get(STATION_CURRENT).linecode) {
                MetroStat stat = mGreenDaoHelper.selectStationMaxWrank(locationInfo);
                if (stat != null) {
                    int wrank;
                    // Example: earlier wrank 3, latest 4 gives +1, so the target is 5; latest 2
                    // after 3 gives the target 1.
                    int xNum = nextStaion.get(STATION_NEXT).wrank - nextStaion.get(STATION_CURRENT).wrank;
                    if (xNum > 0) {
                        wrank = nextStaion.get(STATION_NEXT).wrank + 1;
                    } else {
                        wrank = nextStaion.get(STATION_NEXT).wrank - 1;
                    }
                    // A target above the line's highest wrank or at 0 means the end of the line
                    // and is answered with 4004.
                    if (wrank <= stat.wrank && wrank > 0) {
                        MetroStat metroStat = mGreenDaoHelper.selectNextStationInfo(nextStaion.get(STATION_NEXT), wrank);
                        if (metroStat != null) {
                            requestNextStation.onResult(4002, metroStat);
                        } else {
                            requestNextStation.onResult(4001, null);
                        }
                    } else {
                        requestNextStation.onResult(4004, null);
                    }
                }
            } else {
                requestNextStation.onResult(4001, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Constants.mHSLog.i("获取下一站", "获取下一站报错");
        }
    }
    private static final String STATION_PREVIOUS = "station_previous";
    /**
     * History for getPreviousStation, updated by the same rule as nextStaion.
     */
    LinkedHashMap<String,LocationInfo> previousStaion = new LinkedHashMap<>();
    private static final String STATION_LAST = "station_last";
    /**
     * Same history update as getNextStation but answers through previousStation with 4003; fewer
     * than two distinct stations gives 4001.
     */
    private void getPreviousStation(RequestCallbackParams mPreviousStation, LocationInfo locationInfo) {
        if (mPreviousStation != null) {
            try {
                if (locationInfo != null) {
                    if (!previousStaion.containsKey(STATION_NEXT)) {
                        previousStaion.put(STATION_NEXT, locationInfo);
                    } else {
                        if (previousStaion.get(STATION_NEXT).infocode != locationInfo.infocode || previousStaion.get(STATION_NEXT).linecode != locationInfo.linecode) {
                            previousStaion.put(STATION_CURRENT, previousStaion.get(STATION_NEXT));
                            previousStaion.put(STATION_NEXT, locationInfo);
                        }
                    }
                }
                if (previousStaion.size() >= 2) {
                    previousStation(mPreviousStation, previousStaion.get(STATION_NEXT));
                }else {
                    mPreviousStation.onResult(4001, null);
                }

            }catch (Exception e) {
                e.printStackTrace();
                Constants.mHSLog.e(e, "上一站算法报错");
            }
        }
    }

    /**
     * Picks the station behind the latest one: earlier wrank 3, latest 4 gives 4 − 1 = 3; earlier
     * 3, latest 2 gives the earlier station's wrank, 3. A target of 0 or less is 4004, and a
     * missing row 4001.
     */
    private void previousStation(RequestCallbackParams requestNextStation, LocationInfo locationInfo) {
        try {
            if (previousStaion.get(STATION_NEXT).linecode == previousStaion.get(STATION_CURRENT).linecode) {
                int wrank;
                int xNum = previousStaion.get(STATION_NEXT).wrank - previousStaion.get(STATION_CURRENT).wrank;
                if (xNum > 0) {
                    wrank = locationInfo.wrank - 1;
                } else {
                    wrank = previousStaion.get(STATION_CURRENT).wrank;
                }
                if (wrank <= 0)
                    requestNextStation.onResult(4004, null);
                else {
                    MetroStat metroStat = mGreenDaoHelper.selectNextStationInfo(previousStaion.get(STATION_NEXT), wrank);
                    if (metroStat != null)
                        requestNextStation.onResult(4003, metroStat);
                    else
                        requestNextStation.onResult(4001, null);
                }
            } else {
                requestNextStation.onResult(4001, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Constants.mHSLog.i("获取下一站", "获取下一站报错");
        }
    }

    /**
     * Runs synchronously through getPreviousStation: it needs a 4003 answer and number above 1,
     * then collects number stations of the line around the current one. Anything else answers 5005
     * with an empty list.
     */
    public void getNumberStation(final NumberStationCallback numberStationCallback, final LocationInfo locationInfo, final int number) {
        final List<MetroStat> numberStation = new ArrayList<>();
        if (locationInfo != null && number > 0) {
            getPreviousStation(new RequestCallbackParams() {
                @Override
                public void onResult(int requestCode, Object params) {
                    if (requestCode == 4003) {
                        if (number > 1) {
                            MetroStat metroStat = (MetroStat) params;
                            if (metroStat != null) {
                                // A previous station with a lower wrank means travel toward higher
                                // wranks, so stations are taken ahead of the current one with
                                // getNumberStation_R; otherwise getNumberStation_L is used.
                                int wrank = metroStat.wrank - locationInfo.wrank;
                                if (wrank < 0) {
                                    int right = locationInfo.wrank + number;
                                    List<MetroStat> listR = mGreenDaoHelper.getNumberStation_R(locationInfo.linecode, locationInfo.wrank, right);
                                    numberStation.addAll(listR);
                                    // When the line ends early the shortfall is filled from the
                                    // other side and put at the front, for example wanting 3 but
                                    // getting 2 requests 1 more.
                                    int stationNum = number - numberStation.size();
                                    if (stationNum > 0) {
                                        List<MetroStat> listRE = mGreenDaoHelper.getNumberStation_R(locationInfo.linecode, locationInfo.wrank - stationNum, locationInfo.wrank);
                                        numberStation.addAll(0, listRE);
                                    }
                                } else {
                                    int left = locationInfo.wrank - number;
                                    List<MetroStat> listL = mGreenDaoHelper.getNumberStation_L(locationInfo.linecode, left, locationInfo.wrank);
                                    numberStation.addAll(listL);
                                    int stationNum = number - numberStation.size();
                                    if (stationNum > 0) {
                                        List<MetroStat> listRE = mGreenDaoHelper.getNumberStation_L(locationInfo.linecode, locationInfo.wrank, locationInfo.wrank + stationNum);
                                        numberStation.addAll(0, listRE);
                                    }
                                }
                                // Only an exact count is answered with 5004; fewer or more rows
                                // than number gives 5005.
                                if (numberStation.size() == number) {
                                    packageNumberStationInfo(numberStation, locationInfo.infocode, numberStationCallback);
                                } else {
                                    numberStationCallback.numberStationCallback(5005, new ArrayList<NumberStationInfo>());
                                }
                            } else {
                                numberStationCallback.numberStationCallback(5005, new ArrayList<NumberStationInfo>());
                            }
                        } else {
                            numberStationCallback.numberStationCallback(5005, new ArrayList<NumberStationInfo>());
                        }
                    } else {
                        numberStationCallback.numberStationCallback(5005, new ArrayList<NumberStationInfo>());
                    }
                }
            }, locationInfo);

        } else {
            numberStationCallback.numberStationCallback(5005, new ArrayList<NumberStationInfo>());
        }

    }

    /**
     * Wraps each station with its transfer lines from the database and marks the one whose
     * infocode matches the current station, then answers 5004; an exception gives no answer.
     */
    private void packageNumberStationInfo(List<MetroStat> numberStation, int infocode1, NumberStationCallback callback1) {
        try {
            List<NumberStationInfo> numberStationInfos = new ArrayList<>();
            for (MetroStat metroStat : numberStation) {
                NumberStationInfo numberStationInfo = new NumberStationInfo();
                List<TransferLineInfo> transferLineInfos = new ArrayList<>();
                numberStationInfo.setMetroStat(metroStat);
                List<MetroStat> transferStation = mGreenDaoHelper.getTransferStation(metroStat.infocode);
                for (MetroStat transferSta : transferStation) {
                    TransferLineInfo transferLineInfo = new TransferLineInfo();
                    transferLineInfo.setLinecode(transferSta.linecode);
                    transferLineInfo.setLinename(transferSta.linename);
                    transferLineInfos.add(transferLineInfo);
                }
                numberStationInfo.setTransferLine(transferLineInfos);
                boolean isCurrentStation = metroStat.infocode == infocode1 ? true : false;
                numberStationInfo.setCurrentStation(isCurrentStation);
                numberStationInfos.add(numberStationInfo);
            }
            callback1.numberStationCallback(5004, numberStationInfos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置到站提醒
     *
     * @param info
     */
    public void setArrivenStation(MetroStat info) {
        // Uses statreach_num from the loaded config, 0 if none was loaded; nothing happens until
        // the service is connected.
        sdkNotInit();
        if (info != null && connSDKServer != null) {
            connSDKServer.setArriveStation(info, statreach_num);
        } else {
            Constants.mHSLog.i("设置到站提醒", "APP传过来对象为空或不合法");
        }
    }


    /**
     * Same as above but with the caller's count and without the init or null checks.
     */
    public void setArrivenStation(MetroStat info, int cachePosNum) {
        if (connSDKServer != null)

            connSDKServer.setArriveStation(info, cachePosNum);
    }


    /**
     * No-op until the service connection has been made.
     */
    public void stopArriveStation() {
        if (connSDKServer != null)
            connSDKServer.stopArriveStation();
    }

    /**
     * Reports false while the service is not connected, whatever its actual state.
     */
    public boolean checkArriveStationRunning() {
        if (connSDKServer != null) {
            return connSDKServer.checkArriveStationRunning();
        }
        return false;
    }

    /**
     * Defaults until getNetConfig(Context) overwrites them from the stored config; speedTestTime
     * is in seconds.
     */
    private int statreach_num = 0;
    private String speedTestUrl = "http://softfile.3g.qq.com/msoft/misc/QQDoctor.apk";
    private int speedTestTime = 10;
    private SpeedTestCallback mSpeedTestCallback;
    private DownloadRequest mDownloadRequest;
    private long max;
    private NetConfig netConfig;

    /**
     * Acts as a toggle: a running test is cancelled, which reports its peak through onCancel;
     * otherwise a new download starts. A request that is queued but not yet started is left alone.
     * The callback is replaced on every call.
     */
    public void startSpeedTest(SpeedTestCallback speedTest) {
        if (mDownloadRequest != null && mDownloadRequest.isStarted() && !mDownloadRequest.isFinished()) {
            mDownloadRequest.cancel();
        } else if (mDownloadRequest == null || mDownloadRequest.isFinished())
        {
            mDownloadRequest = new DownloadRequest(speedTestUrl, RequestMethod.GET, "", true, true);

            // 参数1：what，用来标志请求，当一个Listener监听多个下载请求时，用来区分不同的下载；
            // 参数2：请求对象；
            // 参数3：回调对象。
            if (mDownloadQueue == null)
                mDownloadQueue = NoHttp.newDownloadQueue(3);
            mDownloadQueue.add(0, mDownloadRequest, downloadListener);
        }
        mSpeedTestCallback = speedTest;
    }

    /**
     * Reports each progress speed and, when the download ends by finish, error or cancel, the
     * highest speed seen.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onStart(int what, boolean resume, long preProgress, Headers responseHeaders, long allCount) {

            try {
                max = 0;
                // Stops the test after speedTestTime seconds, for example 10 gives 10,000 ms, by
                // cancelling the download, which ends in onCancel.
                new CountDownTimer(speedTestTime * 1000, 1000) {

                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {
                        mDownloadRequest.cancel();
                    }
                }.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDownloadError(int what, Exception exception) {
            // 下载错误
            mSpeedTestCallback.onFinish(max);
            Logger.e(exception);
        }

        @Override
        public void onProgress(int what, int progress, long fileCount, long speed) {
            // progress:当前进度，fileCount：总进度，speed：实时速度
            Logger.e("onProgress" + speed);
            // Keeps the peak speed, reset to 0 in onStart, so the final report is the maximum
            // sample, not an average.
            if (speed > max) {
                max = speed;
            }
            mSpeedTestCallback.onResult(speed);
        }

        @Override
        public void onFinish(int what, String filePath) {
            // 文件下载完成了。

            mSpeedTestCallback.onFinish(max);
            Logger.d("Download finish, file path: " + filePath);
        }

        @Override
        public void onCancel(int what) {
            mSpeedTestCallback.onFinish(max);
            Logger.e("max" + max);
        }
    };

    /**
     * 判断是否是自家Wi-Fi
     *
     * @param isOfficialWiFiCallback
     */
    public void isOfficialWiFi(IsOfficialWiFiCallback isOfficialWiFiCallback) {
        // Answered true on a code 100 reply and false on any failure; replies with code 102 or 103
        // produce no answer.
        sdkNotInit();
        if (isOfficialWiFiCallback != null) {
            mIsOfficialWiFiCallback = isOfficialWiFiCallback;
            Request<JSONObject> request = getRequest("https://netcon.example/api/metro/metrowifi", new JSONObject());
            requestServer(REQUEST_IS_OFFICIAL_WIFI, request);

        }
    }

    /**
     * Traffic rows are filtered by the phone saved in preferences by openNet or closeNet.
     */
    public List<DataTraffic> selectTraffic(long dayStartTime, long dayEndTime) {
        String phone = SharedUtil.getInstance(mContext).getUserPhone();
        return mGreenDaoHelper.selectTraffic(phone, dayStartTime, dayEndTime);
    }

    public List<DataTraffic> getMonthTraffic(String yearMonth) {
        String phone = SharedUtil.getInstance(mContext).getUserPhone();
        return mGreenDaoHelper.getMonthTraffic(phone, yearMonth);
    }
    public List<DataTraffic> getAllTraffic(){
        String phone = SharedUtil.getInstance(mContext).getUserPhone();
        return mGreenDaoHelper.getAllTraffic(phone);
    }
    /**
     * Posts the Wi‑Fi list data from SDKTools; REQUEST_UPLOAD_WIFI_DATA has no success or failure
     * branch.
     */
    public void uploadApData() {
        sdkNotInit();
        Request<JSONObject> request = getRequest("https://netcon.example/api/upapdata", SDKTools.getInstance().getWiFiListData());
        requestServer(REQUEST_UPLOAD_WIFI_DATA, request);
    }

    private String uploadData;

    /**
     * Sends a ready log batch; on failure requestFailed saves the batch's _ddata to the database.
     */
    public void requestLogUpload(JSONObject jsonObject) {
        try {
            uploadData = jsonObject.toString();
            Request<JSONObject> request = getRequest("https://netcon.example/api/uplogdata", jsonObject);
            requestServer(REQUEST_UPLOAD, request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a stored log row again and links the request to the row, so success deletes it and
     * failure only drops the link.
     */
    public void requestLogUploadCache(JSONObject jsonObject, UploadLog log) {
        try {
            Logger.e(log.getModifyTime());
            Request<JSONObject> request = getRequest("https://netcon.example/api/uplogdata", jsonObject);
            mLogRequests.put(request, log);
            requestServer(REQUEST_UPLOAD_CACHE, request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Buffered entry, sent when five are waiting or an immediate log arrives.
     */
    public void requestLogUpload(String key, String value) {
        requestLogUploadtoServer(key, value, false);
    }

    /**
     * Flushes the buffer together with this entry at once.
     */
    public void requestLogUploadNow(String key, String value) {
        requestLogUploadtoServer(key, value, true);
    }

    /**
     * Appends one entry, then sends all buffered entries when five or more are waiting or now is
     * true. For example four buffered calls followed by a fifth send five records, and an
     * immediate call sends whatever was buffered plus itself.
     */
    public void requestLogUploadtoServer(String key, String value, boolean now) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        UploadData uploadData = new UploadData(key, value, mFormat.format(new Date()));
        try {
            List<UploadData> uploadDatas = new ArrayList<>();
            cacheLogList.add(uploadData);
            // The Wi‑Fi snapshot is taken at flush time, so every record in the batch carries the
            // same SSID, BSSID, signal, frequency and IP, while each keeps its own record time.
            if (cacheLogList.size() >= 5 || now) {
                WifiInfo wifiInfo = mWifiAdmin.getConnectWifi(mContext);
                String ssid = mWifiAdmin.getConnectWifiSSID(mContext);
                String bssid = mWifiAdmin.getBSSID();
                int rssi = 0;
                int frequ = 0;
                if (wifiInfo != null)
                    rssi = wifiInfo.getRssi();
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    if (wifiInfo != null)
                        frequ = wifiInfo.getFrequency();
                }

                // Converts the integer IP address from the Wi‑Fi helper into dotted text for the
                // l_ip field.
                String ip = mWifiAdmin.intToInetAddress(mWifiAdmin.getIPAddress()).getHostAddress();

                uploadDatas.clear();
                uploadDatas.addAll(cacheLogList);
                cacheLogList.clear();
                try {
                    // Each record carries its key, text, IP, time and an l_ap object describing
                    // the connected access point.
                    for (UploadData uploadData2 : uploadDatas) {
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put("l_key", uploadData2.log_key);
                        jsonObject2.put("l_txt", uploadData2.log_value);
                        jsonObject2.put("l_ip", ip);
                        jsonObject2.put("l_time", uploadData2.time);
                        JSONObject jsonObjectAP = new JSONObject();
                        jsonObjectAP.put("ssid", ssid);
                        jsonObjectAP.put("bssid", bssid);
                        jsonObjectAP.put("wtype", 0);
                        jsonObjectAP.put("wlevel", rssi);
                        jsonObjectAP.put("wfrequ", frequ);
                        jsonObject2.putOpt("l_ap", jsonObjectAP);
                        jsonArray.put(jsonObject2);
                    }
                    jsonObject.put("dlist", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                uploadDatas.clear();
                requestLogUpload(jsonObject);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 创建带签名的POST请求,公共参数中包括AppKey和timeStamp
     *
     * @param url
     * @param data
     * @return 签名后的请求
     */
    private @NonNull
    Request<JSONObject> getRequest(String url, JSONObject data) {
        // Builds the signed POST used by every API call: _sdata is the JSON envelope string and
        // _sign hashes that exact string with the secret appended, so any change to the string
        // after signing breaks the signature.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(url, RequestMethod.POST);
        String dataSplit = getRequestParams(getCommonParams(mCommonParams), data);
        request.add("_sdata", dataSplit);
        request.add("_sign", MD5Tool.encodeToMD5(dataSplit + App_Secret));
        return request;
    }

    /**
     * Requests made before init are dropped here with no callback, because mQueue is still null.
     */
    private void requestServer(int what, Request<JSONObject> jsonObjectRequest) {
        if (mQueue == null)
            return;
        HttpResponseListener<JSONObject> listener = new HttpResponseListener<>(objectListener);
        mQueue.add(what, jsonObjectRequest, listener);
    }

    /**
     * Wraps header and body as {"_hdata": …, "_ddata": …}; a JSON error returns an empty string,
     * which is still signed and sent.
     */
    private String getRequestParams(JSONObject data, JSONObject jsonObject) {
        String requestObject = "";
        try {
            JSONObject mRequestObject = new JSONObject();
            mRequestObject.put("_hdata", data);
            mRequestObject.put("_ddata", jsonObject);
            requestObject = mRequestObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObject;

    }

    /**
     * Header fields sent with every request; the app version falls back to an empty string when
     * the package lookup fails, and any exception leaves the fields filled so far.
     */
    private JSONObject getCommonParams(CommonParams commonParams) {
        JSONObject jsonObject = new JSONObject();
        String appVersionName = "";
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            appVersionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("sid", commonParams.getSid());
            jsonObject.put("appkey", commonParams.getAppKey());
            jsonObject.put("pname", mContext.getPackageName());
            jsonObject.put("acode", appVersionName);
            jsonObject.put("bcode", "12");
            jsonObject.put("mcode", Build.SERIAL);
            jsonObject.put("uuid", Build.ID);
            jsonObject.put("idfv", "");
            jsonObject.put("mac", SDKTools.getInstance().getMacAddress());
            jsonObject.put("imei", DeviceUtils.getIMEI(mContext));
            jsonObject.put("imsi", DeviceUtils.getIMSI(mContext));
            jsonObject.put("model", DeviceUtils.getModel());
            jsonObject.put("manufacture", DeviceUtils.getManufacturer());
            jsonObject.put("system", "android" + Build.VERSION.RELEASE);
            jsonObject.put("longitude", commonParams.getLongitude());
            jsonObject.put("latitude", commonParams.getLatitude());
            jsonObject.put("altitude", commonParams.getAltitude());
            jsonObject.put("ostype", "1");
            // The phone comes from preferences, so it reflects the last openNet or closeNet call,
            // not CommonParams.
            jsonObject.put("uphone", SharedUtil.getInstance(mContext).getUserPhone());
            jsonObject.put("ucity", commonParams.getCity());
            // timestamp is Unix seconds as an int, while noncestr is milliseconds with "000"
            // appended, for example 123456 ms gives "123456000".
            jsonObject.put("timestamp", (int) (System.currentTimeMillis() / 1000));
            jsonObject.put("noncestr", System.currentTimeMillis() + "000");
            jsonObject.put("resv", "");
            jsonObject.put("channo", commonParams.getChannel());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    private String getTargetSSID(Context context) {
        String request = "";
        try {
            String imei = DeviceUtils.getIMEI(context);
            String sign = MD5Tool.encodeToMD5(imei + "121");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("versionCode", 12);
            jsonObject.put("platform", 1);
            jsonObject.put("deviceCode", imei);
            jsonObject.put("userId", 0);
            jsonObject.put("sign", sign);


            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.putOpt("baseInfo", jsonObject);
            jsonObject2.put("configKey", "ssid_config");
            request = jsonObject2.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }
}
