/*
 * Runs as a sticky Android service that follows Wi-Fi state and measures network quality for the
 * app. A registered ServiceReceiver turns connectivity and Wi-Fi state broadcasts into status
 * codes 101 to 105, kept in currentType, and sends network_change_state_action only when the code
 * changes. One HandlerThread-backed Handler drives four self-rescheduling message loops:
 * ping-based connection quality, RSSI signal strength, traffic byte counting stored through
 * GreenDaoHelper, and a five-minute AP data upload. The first three run only while Wi-Fi is
 * enabled and isMetroWiFi holds, and stop otherwise. Bound clients reach the service through
 * MsgBinder to start or stop a Timer-driven arrival-station reminder.
 */
package com.fenvemex.connectsdk.component.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.connectsdk.SDKTools;
import com.fenvemex.connectsdk.bean.LocationInfo;
import com.fenvemex.connectsdk.bean.NetConfig;
import com.fenvemex.connectsdk.callback.RequestCallbackParams;
import com.fenvemex.connectsdk.component.Constants;
import com.fenvemex.connectsdk.db.DataTraffic;
import com.fenvemex.connectsdk.db.GreenDaoHelper;
import com.fenvemex.connectsdk.db.MetroStat;
import com.fenvemex.connectsdk.db.UploadLog;
import com.fenvemex.connectsdk.http.Logger;
import com.fenvemex.connectsdk.utils.SharedUtil;
import com.fenvemex.connectsdk.utils.ping.Ping;
import com.fenvemex.connectsdk.utils.ping.PingResult;
import com.fenvemex.connectsdk.utils.wifiutils.WifiAdmin;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 监控网络通用 Service
 */

public class ConnectSDKService extends Service {
    /**
     * The what codes understood by mHandler; each case posts its own code again after its
     * interval, so a loop runs until its message is removed or not re-posted.
     */
    private static final int MONITORING_CONNECT = 291;
    private static final int MONITORING_SINGAL = 292;
    private static final int DATA_TRAFFIC_MONITORING = 293;
    private static final int WIFI_LIST_DATA_UPLOAD = 294;
    /**
     * Average ping delay text from the last ping, or "999" when the host was unreachable; sent as
     * network_delaytime.
     */
    private String delayTime;
    private boolean netWorkState;
    private boolean singalState;

    /**
     * Last RSSI read; when a read fails, the previous value is reused for the next sample.
     */
    int rssi;

    private StatsHandlerThread mStatsHandlerThread;
    private Handler mHandler;
    private GreenDaoHelper mGreenDaoHelper;
    private Timer mTimer;
    /**
     * Set true on every reminder tick and false when the reminder fires or stopArriveStation runs;
     * read by checkArriveStationRunning.
     */
    boolean isRunningTimer = false;

    private WifiAdmin mWifiAdmin;

    /**
     * 连接监控参数
     */
    private int m_c_switch = 0;// 是否开启监控连接
    /**
     * Multiplied by 1000 to give the ping timeout, so 2 gives 2000 ms.
     */
    private int m_c_ping_count = 2;// 发包个数
    /**
     * getNetConfig stores seconds times 1000; until a config is loaded, this default is passed as
     * is to sendEmptyMessageDelayed, which reads it as milliseconds.
     */
    private int m_c_sampling_mini_interval = 20;// 间隔监控时间
    /**
     * A double, so the loss ratio at sendConnectInfo is floating-point division.
     */
    private double m_c_sampling_max_count = 4; // 最大盒子容量
    private int m_c_ping_time_threshold = 500;// 超时阈值
    /**
     * Share of failed samples in a full box above which the connection is reported as bad.
     */
    private double m_c_ping_lost_threshold = 0.8;// 丢包异常比例

    /**
     * 信号强度参数
     */
    private int m_s_switch = 0;
    /**
     * Same units as the connection interval: milliseconds once a config is loaded, the raw default
     * before that.
     */
    private int m_s_sampling_mini_interval = 10;
    private int m_s_sampling_max_count = 3;
    /**
     * An RSSI strictly above this dBm value counts as a good sample.
     */
    private int m_s_calc_strenth_threshold_android = -75;
    private double m_s_calc_connect_threshold = 0.8;

    /**
     * 数据流量
     */
    private long mCurr;
    /**
     * Byte counters and server-time stamps for the traffic loop; mLastTime is set once, when the
     * service object is built, and is not reset by startMonitoring.
     */
    private long mLast;
    private long mCurrTime;
    private long mLastTime = SDKTools.getInstance().getServerTime();
    /**
     * Formats the day string stored with each DataTraffic row.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    @Override
    public void onCreate() {
        super.onCreate();
        // The order matters: monitorStatus creates mHandler before startMonitoring and
        // startUploadAPData post to it. mWifiManager is assigned after the receiver is registered,
        // but onReceive runs on the main thread, which is busy in onCreate, so it cannot run
        // before this assignment. getNetConfig runs after the loops are queued; the connect and
        // signal messages wait 1000 ms, and the traffic and upload cases read no config values.
        mGreenDaoHelper = GreenDaoHelper.getInstance(this);
        mWifiAdmin = new WifiAdmin(this);

        initData();
        initReceiver();
        monitorStatus();
        // 开始监测
        startMonitoring();

        // 每5分钟上传wifi周边信息（频率，mac）
        startUploadAPData();
        getNetConfig();
        mWifiManager = (WifiManager) getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Loads the cached NetConfig under "sp_net_config"; with none stored, the field defaults stay.
     * A NumberFormatException stops parsing at the failing field, so fields parsed before it keep
     * their new values and later ones keep their old ones.
     */
    private void getNetConfig() {
        NetConfig net_config = SharedUtil.getInstance(this).getObject("sp_net_config", NetConfig.class);
        try {
            if (net_config != null) {
                m_c_switch = Integer.parseInt(net_config.getM_c_switch());/*连接质量开关*/
                m_c_ping_count = Integer.parseInt(net_config.getM_c_ping_count());/*发包个数*/
                m_c_sampling_mini_interval = Integer.parseInt(net_config.getM_c_sampling_nini_interval()) * 1000;/*间隔时间*/
                m_c_sampling_max_count = Double.parseDouble(net_config.getM_c_sampling_max_count());/*盒子容量*/
                m_c_ping_time_threshold = Integer.parseInt(net_config.getM_c_ping_time_threshold());/*连接质量超时阈值*/
                // Parsed as a float and widened, so "0.8" becomes about 0.800000012; a ratio of
                // exactly 0.8, such as 4 zeros in a box of 5, still counts as good.
                m_c_ping_lost_threshold = Float.parseFloat(net_config.getM_c_ping_lost_threshold());/*丢包阈值*/

                m_s_switch = Integer.parseInt(net_config.getM_s_switch());

                m_s_sampling_mini_interval = Integer.parseInt(net_config.getM_s_sampling_mini_interval()) * 1000;
                m_s_sampling_max_count = Integer.parseInt(net_config.getM_s_sampling_max_count());
                m_s_calc_strenth_threshold_android = Integer.parseInt(net_config.getM_s_calc_strenth_threshold_android());
                m_s_calc_connect_threshold = Double.parseDouble(net_config.getM_s_calc_connect_threshold());
                Constants.mHSLog.i("获取配置文件", "转换配置文件");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Constants.mHSLog.e(e,"配置文件转换异常");
        }
    }

    /**
     * new Handler() here binds to the main looper, because onCreate runs on the main thread. After
     * 2000 ms it retries cached log uploads and asks ConnectSDK to fetch the network config.
     */
    private void initData() {
        // 获取配置文件
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 尝试缓存上传
                uploadCacheLog();
                ConnectSDK.getInstance().getNetConfig();
                Logger.e("延迟执行，获取数据");
            }
        }, 2000);

    }

    /**
     * Registered here and unregistered in onDestroy; both actions go to the same ServiceReceiver.
     */
    private void initReceiver() {
        serviceReceiver = new ServiceReceiver();
        IntentFilter filter = new IntentFilter();
        // 监听网络连接状态的变化
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // 监听wifi是打开还是关闭
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(serviceReceiver, filter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new MsgBinder whose getService hands back this instance directly, so
        // only clients in the same process can use it.
        return new MsgBinder();
    }

    /**
     * 继承Binder返回Service对象
     */
    public class MsgBinder extends Binder {
        public ConnectSDKService getService() {
            return ConnectSDKService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the incoming
        // intent is not read.
        return START_STICKY;
    }

    /**
     * 发送广播，分别发送对应的状态
     * 101 wifi关闭，102 wifi打开，103 已关联wifi，104 wifi打开但未关联，105 提示用户关联wifi
     */
    private void sendBradnCast(Context context, int type) {
        // 添加发送广播
        Intent intent = new Intent("network_change_state_action");
        // setPackage limits delivery to receivers in this app's own package.
        intent.setPackage(getPackageName());
        intent.putExtra("current_network_state", type);
        // Only code 103 adds the SSID. An exception while reading it skips the broadcast, but the
        // calling state method still updates currentType.
        try {
            if (type == 103) {
                String ssid = "";
                ssid = mWifiAdmin.getConnectWifiSSID(this);
                intent.putExtra("current_wifi_ssid", ssid);
            }
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 标志，wifi是否连接
     */
    private boolean isConnected;
    private boolean isClose;

    /*
    * 状态---已经关联
    * */
    private void wifiOpenConnect() {
        // Broadcasts only on a transition into 103; repeated connectivity events with Wi-Fi
        // connected send nothing.
        if (currentType != 103) {
            Logger.e("状态---->已经关联wifi");
            sendBradnCast(this, 103);
            isConnected = true;
            isClose = false;
        }
        currentType = 103;
    }

    /*
    * 状态---wifi打开但未关联wifi
    * */
    private void wifiOpenNotConnect() {
        // Sends nothing while isClose is set or isConnectingWiFi is true; the isXiaoMi check picks
        // code 105 over 104. currentType becomes 104 even when nothing was sent, so later 104
        // events stay silent until the state changes.
        if (currentType != 104 && !isClose) {
            // 先判断是什么手机
            if (!SDKTools.getInstance().isConnectingWiFi()) {
                if (SDKTools.getInstance().isXiaoMi()) {
                    sendBradnCast(this, 105);
                } else {
                    sendBradnCast(this, 104);
                    Logger.e("状态---->wifi打开但未关联wifi");
                }
            }
        }
        currentType = 104;
    }

    /*
    * 状态---wifi打开
    * */
    private void wifiOpen() {
        // Example: wifiClose sets isClose and clears isConnected. A later enable event then
        // reaches here and sends 104 or 105, and currentType becomes 102. A following no-network
        // connectivity event goes to wifiOpenNotConnect, which stays silent because isClose is
        // still set.
        if (currentType != 102 && !isConnected) {
            if (!SDKTools.getInstance().isConnectingWiFi()) {
                Logger.e("状态---->wifi打开未关联");
                if (SDKTools.getInstance().isXiaoMi()) {
                    sendBradnCast(this, 105);
                } else {
                    sendBradnCast(this, 104);
                }
            }
        }
        currentType = 102;
    }

    /**
     * 状态---wifi关闭
     */
    private void wifiClose() {
        // Clears isConnected and sets isClose before broadcasting 101, so the open-state methods
        // read the new flags on the next event.
        if (currentType != 101) {
            Logger.e("状态---->wifi关闭");
            isClose = true;
            isConnected = false;
            sendBradnCast(this, 101);
        }
        currentType = 101;
    }

    /**
     * 网络状态变化广播接收
     */

    private ServiceReceiver serviceReceiver;

    /**
     * Handles the two registered actions one after the other; an intent matches at most one of
     * them.
     */
    public class ServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // 获取wifi连接状态改变的信息  WIFI_STATE_DISABLED 网卡关闭  WIFI_STATE_ENABLED 网卡打开
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // A missing extra gives 0, which is the value of WIFI_STATE_DISABLING, so it falls
                // into a case that does nothing.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_ENABLED:
                        // The enable event does not override a connected (103) or not-connected
                        // (104) code already set by a connectivity event.
                        if (currentType != 104 && currentType != 103) {
                            wifiOpen();
                        }
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        break;
                    case WifiManager.WIFI_STATE_DISABLED:
                        wifiClose();
                        break;
                    case WifiManager.WIFI_STATE_DISABLING:
                        break;
                    case WifiManager.WIFI_STATE_UNKNOWN:
                        break;
                    default:
                        break;
                }
            }

            // Wi-Fi connected maps to 103. Mobile connected, an inactive network, or no active
            // network maps to 104 or 101, depending on whether the Wi-Fi radio is enabled. A
            // connected network of any other type changes nothing.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (null != networkInfo) {
                    if (networkInfo.isConnected()) {
                        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            wifiOpenConnect();
                        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            if (mWifiManager.isWifiEnabled()) {
                                wifiOpenNotConnect();
                            } else {
                                wifiClose();
                            }
                        }
                    } else {
                        if (mWifiManager.isWifiEnabled()) {
                            wifiOpenNotConnect();
                        } else {
                            wifiClose();
                        }
                    }
                } else {
                    if (mWifiManager.isWifiEnabled()) {
                        wifiOpenNotConnect();
                    } else {
                        wifiClose();
                    }
                }
            }
        }
    }

    /**
     * wifi管理及当前连接状态
     */
    private WifiManager mWifiManager;
    /**
     * Starts at -1, so the first event of any kind counts as a transition.
     */
    private int currentType = -1;

    @Override
    public void onDestroy() {
        // Cancels the reminder timer and drops queued loop messages before quitting the looper
        // thread, so no loop posts again after teardown.
        unregisterReceiver(serviceReceiver);
        stopArriveStation();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mStatsHandlerThread != null) {
            mStatsHandlerThread.quit();
        }
        super.onDestroy();
    }

    /**
     * @Description 上传缓存的日志
     */
    private void uploadCacheLog() {
        // Runs on its own thread because it reads the database. Each cached log is parsed back
        // into JSON; a JSONException on one entry ends the loop, and later entries wait for
        // another call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<UploadLog> cacheLog = mGreenDaoHelper.getCacheLog();
                    for (UploadLog log : cacheLog) {
                        ConnectSDK.getInstance().requestLogUploadCache(new JSONObject(log.getLogData()), log);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * @param station  最终目的地站点
     * @param distance 阈值
     * @descritiopn 设置目的站，距离目的站为给定值提醒
     */
    public void setArriveStation(final MetroStat station, final int distance) {

        // station must be non-null because its name is read first. Any earlier reminder timer is
        // cancelled, so only one reminder runs at a time. The candidate stations come from the
        // database once, before the timer starts.
        ConnectSDK.getInstance().requestLogUpload("sdkdz_03", "收到APP传过来的目的地站点ID_" + station.getInfoname());
        Constants.mHSLog.i("sdkdz_03", "收到APP传过来的目的地站点ID_" + station.getInfoname());
        final List<MetroStat> arrivenStation = mGreenDaoHelper.getArrivenStation(station);
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // The first tick comes after 10 ms, then every 30000 ms. Each tick asks ConnectSDK for a
        // location and acts only on result code 3001 with a non-null LocationInfo.
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                isRunningTimer = true;
                ConnectSDK.getInstance().getLocByILBS(new RequestCallbackParams() {
                    @Override
                    public void onResult(int resultCode, Object result) {
                        if (resultCode == 3001) {
                            LocationInfo cLocation = (LocationInfo) result;
                            if (null == cLocation) {
                                Constants.mHSLog.i("到站提醒", "获取位置失败");
                                return;
                            }
                            for (int i = 0; i < arrivenStation.size(); i++) {
                                // A match needs the same linecode and a wrank gap of at most
                                // distance. For example, with distance 2, a station at wrank 10
                                // and a current wrank of 8 give |10−8| = 2, so the reminder fires,
                                // the timer is cancelled, and the loop breaks.
                                if (arrivenStation.get(i).linecode == cLocation.linecode
                                        && Math.abs(arrivenStation.get(i).wrank - cLocation.getWrank()) <= distance) {
                                    Intent intent = new Intent("arrive_station_notice_action");
                                    intent.putExtra("arrive_name", station.infoname);
                                    sendBroadcast(intent);
                                    mTimer.cancel();
                                    isRunningTimer = false;
                                    Constants.mHSLog.i("到站提醒", "获取位置成功");
                                    ConnectSDK.getInstance().requestLogUpload("sdkdz_05", "(sdk本身计算符合提醒条件)当前位置ID与目的地ID差值为-" + distance);
                                    break;
                                }
                            }
                        }
                    }
                });
            }
        }, 10, 30000);
    }

    /**
     * Safe to call with no reminder set; it is also called from onDestroy.
     */
    public void stopArriveStation() {
        if (mTimer != null) {
            mTimer.cancel();
            isRunningTimer = false;
        }
    }

    public boolean checkArriveStationRunning() {
        return isRunningTimer;
    }


    /**
     * @description 监控网络状态
     */

    private void monitorStatus() {
        try {

            mStatsHandlerThread = new StatsHandlerThread();
            mStatsHandlerThread.start();
            // 开辟一个线程执行任务
            mHandler = new Handler(mStatsHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (mWifiAdmin.wifiEnabled() && SDKTools.getInstance().isMetroWiFi()) {
                        switch (msg.what) {
                            case MONITORING_CONNECT:
                                // With the switch off, the message is not re-posted, so this loop
                                // stays stopped until startMonitoring or updateNetConfig posts it
                                // again.
                                if (m_c_switch == 1) {
                                    // ping包方式判断连接质量
                                    sendConnectInfo();
                                    if (mHandler != null) {
                                        mHandler.sendEmptyMessageDelayed(MONITORING_CONNECT, m_c_sampling_mini_interval);
                                    }
                                }
                                break;

                            case MONITORING_SINGAL:
                                // 监控网络连接信号强度
                                if (m_s_switch == 1) {
                                    sendSingalInfo();
                                    if (mHandler != null) {
                                        mHandler.sendEmptyMessageDelayed(MONITORING_SINGAL, m_s_sampling_mini_interval);
                                    }
                                }
                                break;
                            case DATA_TRAFFIC_MONITORING:
                                // Uses device-wide received plus sent bytes. For example, mLast
                                // 1,000,000 and mCurr 1,500,000 taken 10,000 ms apart give s =
                                // 500,000 and second = 10, and a row is stored. A negative delta
                                // is clamped to 0.
                                mCurr = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();
                                mCurrTime = SDKTools.getInstance().getServerTime();
                                long s = mCurr - mLast;
                                long mS = mCurrTime - mLastTime;
                                if (s < 0) {
                                    s = 0;
                                }
                                Date date = new Date(SDKTools.getInstance().getServerTime());

                                DataTraffic dataTraffic = new DataTraffic();
                                dataTraffic.setTime(format.format(date));
                                int second = (int) (mS / 1000);
                                // 上传限制：间隔不超过60秒，流量不超过10MB
                                if (second > 0 && second <= 60 && s <= 10 * 1024 * 1024) {
                                    dataTraffic.setConnectTime(second);
                                    dataTraffic.setTrafficCount(s);
                                    dataTraffic.setPhone(SharedUtil.getInstance(ConnectSDKService.this).getUserPhone());

                                    mGreenDaoHelper.insertTraffic(dataTraffic);
                                }
                                mLast = mCurr;
                                mLastTime = mCurrTime;
                                if (mHandler != null) {
                                    mHandler.sendEmptyMessageDelayed(DATA_TRAFFIC_MONITORING, 1000 * 10);
                                }
                                break;
                            // The AP upload runs every five minutes whether or not the Wi-Fi gate
                            // passes; the else branch repeats it for that case.
                            case WIFI_LIST_DATA_UPLOAD:
                                ConnectSDK.getInstance().uploadApData();
                                if (mHandler != null) {
                                    mHandler.sendEmptyMessageDelayed(WIFI_LIST_DATA_UPLOAD, 5 * 60 * 1000);
                                }
                                break;
                        }
                    } else {
                        if (msg.what == WIFI_LIST_DATA_UPLOAD) {
                            ConnectSDK.getInstance().uploadApData();
                            if (mHandler != null) {
                                mHandler.sendEmptyMessageDelayed(WIFI_LIST_DATA_UPLOAD, 5 * 60 * 1000);
                            }
                        } else {
                            // Clearing the flag lets a later startMonitoring call queue the loops
                            // again.
                            isStartMonitor = false;
                            stopMonitoring();
                        }
                    }
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于计算ping的集合盒子
     */
    private LinkedList<Integer> c_boxSize = new LinkedList<>();
    private double c_value = 0.0;
    private LinkedList<Integer> c_exceptionSzie = new LinkedList<>();

    /**
     * 判断连接质量，用来返回状态告知应用
     */
    private synchronized void sendConnectInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PingResult pingResult = Ping.onAddress(Constants.OUTER_NET).setTimeOutMillis(m_c_ping_count * 1000).doPing();
                    synchronized (c_boxSize) {
                        String result = "";
                        if (pingResult.isReachable) {
                            try {
                                result = pingResult.result;
                                String[] arrays = result.split("/");
                                delayTime = arrays[0];
                                try {
                                    if (Double.parseDouble(arrays[0]) > m_c_ping_time_threshold) {
                                        c_boxSize.add(0);
                                    } else {
                                        c_boxSize.add(1);
                                    }
                                    if (Double.parseDouble(arrays[2]) > m_c_ping_time_threshold) {
                                        c_boxSize.add(0);
                                    } else {
                                        c_boxSize.add(1);
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            c_boxSize.add(0);
                            c_boxSize.add(0);
                            delayTime = "999";
                        }

                        if (c_boxSize.size() <= m_c_sampling_max_count) {
                        } else {
                            // Example: box [1,1,0,0] plus new [0,0] gives 6 slots, 2 over
                            // capacity. Dropping the two oldest leaves [0,0,0,0], so 4/4 = 1.0,
                            // which is above 0.8, and the connection is reported as bad.
                            if (c_boxSize.size() - m_c_sampling_max_count == 2) {
                                c_boxSize.remove(0);
                                c_boxSize.remove(0);
                            } else if (c_boxSize.size() - m_c_sampling_max_count == 1) {
                                c_boxSize.removeFirst();
                            }
                            try {
                                for (int i : c_boxSize) {
                                    if (i == 0) {
                                        c_exceptionSzie.add(0);

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // c_exceptionSzie only counts zeros; it is cleared after each verdict
                            // so the next count starts at 0.
                            c_value = c_exceptionSzie.size() / m_c_sampling_max_count;
                            String connectInfo = "Is Good!";
                            if (c_value <= m_c_ping_lost_threshold) {
                                connectInfo = "Is Good!";
                                netWorkState = true;
                            } else {
                                connectInfo = "too bad!";
                                netWorkState = false;
                            }
                            Logger.e("ping包数-->" + m_c_ping_count);
                            Logger.e("间隔时间-->" + m_c_sampling_mini_interval);
                            Logger.e("盒子大小-->" + c_boxSize.size());
                            Logger.e("超时阈值-->" + m_c_ping_time_threshold);
                            Logger.e("异常比值-->" + m_c_ping_lost_threshold);
                            Logger.e("异常个数-->" + c_exceptionSzie.size());
                            Logger.e("异常比例-->" + c_value);
                            Logger.e("延时时间-->" + delayTime);
                            Logger.e("网络状态-->" + connectInfo);
                            Logger.e("-------------------");
                            c_exceptionSzie.clear();
                            // Sends the pass/fail verdict and the last delay text; an unreachable
                            // host reports "999".
                            Intent intent = new Intent("network_connect_action");
                            intent.putExtra("network_state", netWorkState);
                            intent.putExtra("network_delaytime", delayTime);
                            sendBroadcast(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }

    /**
     * 信号强度的信号满值的集合盒子
     */
    private LinkedList<Integer> m_boxSize = new LinkedList<>();
    private double m_value = 0.0;
    private LinkedList<Integer> m_exceptionSzie = new LinkedList<>();

    /**
     * 反馈用户信号强度
     */

    private void sendSingalInfo() {
        try {
            WifiInfo connectionInfo = mWifiManager.getConnectionInfo();
            if (null != connectionInfo) {
                rssi = connectionInfo.getRssi();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (rssi > m_s_calc_strenth_threshold_android) {
            m_boxSize.add(1);
        } else {
            m_boxSize.add(0);
        }

        if (m_boxSize.size() > m_s_sampling_max_count) {
            if (m_boxSize.size() > m_s_sampling_max_count) {
                m_boxSize.remove(0);
            }
            for (int i : m_boxSize) {
                if (i == 0) {
                    m_exceptionSzie.add(0);

                }
            }
            // The cast is needed because both operands are ints; without it, any ratio below 1
            // would be 0.
            m_value = (double) m_exceptionSzie.size() / m_s_sampling_max_count;
            singalState = m_value <= m_s_calc_connect_threshold;
            Logger.e("****************");
            Logger.e("间隔时间-->" + m_s_sampling_mini_interval);
            Logger.e("盒子大小-->" + m_boxSize.size());
            Logger.e("状态阈值-->" + m_s_calc_strenth_threshold_android);
            Logger.e("异常比值-->" + m_s_calc_connect_threshold);
            Logger.e("异常个数-->" + m_exceptionSzie.size());
            Logger.e("异常比例-->" + m_value);
            Logger.e("信号强度-->" + Boolean.toString(singalState));
            Logger.e("信号-->" + rssi);
            m_exceptionSzie.clear();
            Intent intent = new Intent();
            intent.setAction("network_singal_action");
            intent.putExtra("network_singal", singalState);
            intent.putExtra("network_rssi", rssi);
            sendBroadcast(intent);

        }
    }

    /**
     * Makes startMonitoring do nothing while the loops are already queued; cleared by the Wi-Fi
     * gate and by updateNetConfig.
     */
    private boolean isStartMonitor = false;

    /**
     * Resets the byte baseline so the first traffic delta counts from now. Traffic starts at once,
     * connect and signal after 1000 ms. The flag is set even when mHandler is null, so a later
     * call does not retry.
     */
    public void startMonitoring() {
        if (!isStartMonitor) {
            if (mHandler != null) {
                mCurr = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();
                mLast = mCurr;
                mHandler.sendEmptyMessage(DATA_TRAFFIC_MONITORING);
                mHandler.sendEmptyMessageDelayed(MONITORING_CONNECT, 1000);
                mHandler.sendEmptyMessageDelayed(MONITORING_SINGAL, 1000);
            }
            isStartMonitor = true;
        }
    }

    /**
     * @descritiopn 停止监控服务
     */
    private void stopMonitoring() {
        // Needs mHandler to exist. The AP upload loop is left running.
        mHandler.removeMessages(DATA_TRAFFIC_MONITORING);
        mHandler.removeMessages(MONITORING_CONNECT);
        mHandler.removeMessages(MONITORING_SINGAL);
    }

    /**
     * @descritiopn 设置记录参数
     */

    public void updateNetConfig() {
        getNetConfig();
        stopMonitoring();
        isStartMonitor = false;
        startMonitoring();
    }

    /**
     * @descritiopn 把周边ap数据上传给服务器
     */
    private void startUploadAPData() {
        // Posts the first upload at once; the handler then repeats it every five minutes.
        if (mHandler != null) {
            mHandler.sendEmptyMessage(WIFI_LIST_DATA_UPLOAD);
        }
    }

    private String[] time = {"2017-10-01", "2017-10-02", "2017-10-03", "2017-10-04",
            "2017-10-05", "2017-10-06", "2017-10-07", "2017-10-08",
            "2017-10-09", "2017-10-10", "2017-10-11", "2017-10-12",
            "2017-10-13", "2017-10-14", "2017-10-15", "2017-10-16", "2017-10-17"};


    private String[] phone = {"10000000004", "10000000003", "10000000002", "10000000001", "10000000000"};

    /**
     * Named looper thread that mHandler is bound to; onDestroy quits it after removing pending
     * messages.
     */
    private class StatsHandlerThread extends HandlerThread {
        private StatsHandlerThread() {
            super("StatsHandlerThread");
        }

    }
}
