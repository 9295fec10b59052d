/*
 * Keeps an ongoing status notification that shows the user's current metro station and chosen
 * target station, and posts one-off arrival and transfer reminders. After init, a Handler loop
 * runs every 30 seconds: it asks ConnectSDK for the current station, then reposts the
 * notification. On success the station is saved to AppSettingUtil and broadcast as a
 * CurrentStationEven. On failure a single AMap location fix runs, then a POI search within 5000 m,
 * and the first hit is matched against the SDK's station list for that city. init must run first,
 * because mContext, stationRemoteView and the loop are all set up there.
 */
package com.fenvemex.hsbb.beijing.views.controls;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import de.greenrobot.event.EventBus;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.connectsdk.SDKTools;
import com.fenvemex.connectsdk.bean.LocationInfo;
import com.fenvemex.connectsdk.bean.NumberStationInfo;
import com.fenvemex.connectsdk.callback.NumberStationCallback;
import com.fenvemex.connectsdk.callback.RequestCallback;
import com.fenvemex.connectsdk.callback.RequestCallbackParams;
import com.fenvemex.connectsdk.db.MetroCity;
import com.fenvemex.connectsdk.db.MetroStat;
import com.fenvemex.foundationmobile.JsonBuilder;
import com.fenvemex.foundationmobile.manager.ContextManager;
import com.fenvemex.foundationmobile.utils.AppSettingUtil;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.events.CurrentStationEven;
import com.fenvemex.hsbb.beijing.request.app.ConfigRequest;
import com.fenvemex.hsbb.beijing.services.receivers.StickNotificationClickReceiver;
import com.fenvemex.hsbb.beijing.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.beijing.statistics.StatisticsManager;
import com.fenvemex.hsbb.beijing.subway.HsRegionManager;
import com.fenvemex.hsbb.beijing.subway.SubwayInfo;
import com.fenvemex.hsbb.beijing.utils.LogUtil;
import com.fenvemex.hsbb.beijing.views.main.MainActivity;

import java.util.List;

/**
 * One process-wide instance created through getInstance; the notification text it shows is held in
 * the shared stationRemoteView and in the AppSettingUtil keys below.
 */
public class StationRemindManager {
    private Context mContext;
    /**
     * Each kind of notification has its own ID, so posting one replaces only the earlier
     * notification of the same kind. The sticky ID is also used as the request code of its click
     * PendingIntent.
     */
    private static final int NOTIFICATION_STICK_ID = 2561;
    private static final int NOTIFICATION_REMIND_ID = 2563;
    private static final int NOTIFICATION_REMIND_ARRIVED_ID = 2565;

    /**
     * Holds the JSON form of the LatLonPoint that searchArround last searched around.
     */
    public static final String CURRENT_LOCATION_LAT = "CURRENT_LOCATION_LAT";
    /**
     * Holds the JSON of the last resolved MetroStat, or "" after clearStationInfo.
     */
    public static final String CURRENT_METRO_STATION = "CURRENT_METRO_STATION";
    public static final String NUMBERS_METRO_STATIONS = "NUMBERS_METRO_STATIONS";
    /**
     * Passed to getNumberStation as the requested count; requestNumbersStation accepts only a list
     * of exactly this size.
     */
    private static final int FOUR_STATION_NUM = 4;

    /**
     * Created once in init and reused for every sticky post, so text set by updateTargetStation
     * stays in place while updateCurrentStation changes the other field. Before init it is null,
     * and the update methods throw inside their own catch.
     */
    private RemoteViews stationRemoteView;
    private static StationRemindManager instance;

    /**
     * The SDK arrive-station callback is registered only on the first call, when the instance is
     * created. The no-argument Handler field binds to the Looper of the thread making that call,
     * so that thread needs a Looper.
     */
    public static synchronized StationRemindManager getInstance() {
        if (instance == null) {
            instance = new StationRemindManager();
            ConnectSDK.getInstance().initArriveStaion(new RequestCallback() {
                @Override
                public void requestCallback(int i) {
                    checkHasTargetStation();
                }
            });
        }

        return instance;
    }

    /**
     * Each call resets both feature flags from their "changed by user" counterparts: a user
     * opt-out stored as true gives false, and anything else gives true. It then starts the polling
     * loop at once.
     */
    public void init(Context context) {
        try {
            mContext = context;
            if (AppSettingUtil.getInstant().readBoolean("NOTIFICATION_REMIND_ClOSED_BY_USER_KEY", false)) {
                AppSettingUtil.getInstant().saveBoolean("NOTIFICATION_REMIND_KEY", false);
            } else {
                AppSettingUtil.getInstant().saveBoolean("NOTIFICATION_REMIND_KEY", true);
            }

            if (AppSettingUtil.getInstant().readBoolean("SHAKE_REMIND_CHANGE_BY_USER_KEY", false)) {
                AppSettingUtil.getInstant().saveBoolean("SHAKE_REMIND_KEY", false);
            } else {
                AppSettingUtil.getInstant().saveBoolean("SHAKE_REMIND_KEY", true);
            }

            if (stationRemoteView == null) {
                stationRemoteView = new RemoteViews(mContext.getPackageName(), R.layout.station_push_notify);
            }
            // Starts the loop. Each handled message schedules the next, so the cycle runs until
            // destoryStickNotification removes the pending messages.
            mHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the cached target station to the SDK only when the target flag is set and the
     * cached JSON parses to a non-null MetroStat. It is static because getInstance's callback runs
     * it.
     */
    private static void checkHasTargetStation() {
        if (AppSettingUtil.getInstant().readBoolean("TARGET_STATION_KEY")) {
            String json = AppSettingUtil.getInstant().readString("TARGET_STATION_CACHE");

            if (!TextUtils.isEmpty(json)) {
                MetroStat stat = JsonBuilder.getObjectFromJsonString(json, MetroStat.class);
                if (stat != null) {

                    setArriveStation(stat);
                }
            }
        }
    }

    /**
     * The target is handed to the SDK only while SDKTools reports metro Wi-Fi; otherwise the call
     * does nothing.
     */
    private static void setArriveStation(MetroStat stat) {
        if (SDKTools.getInstance().isMetroWiFi()) {
            ConnectSDK.getInstance().setArrivenStation(stat);
        }
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // The lookup is asynchronous, so the notification repost below does not wait for
                // its result. The repost can only change the text once the callback has run.
                super.handleMessage(msg);
                requestCurrentStation();
                updateStatistic();

                // The next cycle is scheduled only after both steps. If an exception reaches the
                // outer catch, nothing is scheduled and the loop stops.
                StationRemindManager.this.mHandler.sendEmptyMessageDelayed(
                        0,
                        30000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Reposts the sticky notification once per cycle, so a change to the enabling flags takes
     * effect within about 30 s.
     */
    private void updateStatistic() {
        try {
            updateState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Whatever the result, posts the same CurrentStationEven built from info. The only difference
     * is NUMBERS_METRO_STATIONS: it gets the JSON list on code 5004 with exactly four entries, and
     * "" otherwise. For example, three entries with code 5004 still clear the key.
     */
    private void requestNumbersStation(final LocationInfo info) {
        ConnectSDK.getInstance().getNumberStation(new NumberStationCallback() {
            @Override
            public void numberStationCallback(int code, List<NumberStationInfo> data) {
                if (code == 5004
                        && data != null
                        && data.size() == FOUR_STATION_NUM) {
                    LogUtil.logDebug("station_dev", "获取多个站成功 requestNumbersStation   = " + JsonBuilder.getStringFromModel(data));
                    AppSettingUtil.getInstant().saveString(NUMBERS_METRO_STATIONS, JsonBuilder.getStringFromModel(data));
                    EventBus.getDefault().post(new CurrentStationEven(info.getInfoname(), info.linename, info.getInfocode()));
                } else {
                    LogUtil.logDebug("station_dev", "获取多个站失败 requestNumbersStation   = " + JsonBuilder.getStringFromModel(data));
                    AppSettingUtil.getInstant().saveString(NUMBERS_METRO_STATIONS, "");
                    EventBus.getDefault().post(new CurrentStationEven(info.getInfoname(), info.linename, info.getInfocode()));
                }
            }
        }, info, FOUR_STATION_NUM);
    }

    /**
     * The try covers only registering the request; the callback below runs later, outside it.
     */
    private void requestCurrentStation() {
        try {

            ConnectSDK.getInstance().getLocByILBS(new RequestCallbackParams() {
                @Override
                public void onResult(int code, Object data) {
                    switch (code) {
                        case 3001:
                            MetroStat metroStat;
                            // The SDK may return either a MetroStat or a LocationInfo. A
                            // LocationInfo is resolved to a station through its city code and info
                            // name.
                            if (data instanceof MetroStat) {
                                metroStat = (MetroStat) data;
                            } else {
                                LocationInfo info = (LocationInfo) data;
                                metroStat = ConnectSDK.getInstance().getMetroByCityCode(info.getCitycode(), info.infoname);
                            }
                            // Counts as success only with a station that has a non-empty name. The
                            // cached city is written only when it is empty, so a city saved
                            // earlier, for example by the location listener, is kept.
                            if (metroStat != null && !TextUtils.isEmpty(metroStat.infoname)) {
                                SubwayInfo.getInstance().saveLineCode(String.valueOf(metroStat.linecode));
                                if (TextUtils.isEmpty((HsRegionManager.getCacheCity()))) {
                                    HsRegionManager.saveCacheCity(metroStat.cityname);
                                }
                                requestCurrentSuccess(metroStat);
                            } else {
                                requestCurrentFailed();
                            }
                            break;
                        // Code 3002 and any unlisted code take the same failure path.
                        case 3002:
                            requestCurrentFailed();
                            break;
                        default:
                            requestCurrentFailed();
                            break;

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the notification text first, then persists the station and posts the event through
     * saveStationInfo.
     */
    private void requestCurrentSuccess(MetroStat metroStat) {
        try {
            LogUtil.logDebug("station_dev", "requestCurrentSuccess    获取当前站成功  stationName = " + metroStat.getInfoname());
            updateCurrentStation(metroStat.infoname);
            saveStationInfo(metroStat);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the "searching" text, posts an event with EMPTY_INFOCODE and clears both stored
     * station values before starting the location fallback. Because of this order, the state stays
     * empty if the fallback also finds nothing. Each failed cycle starts a new fallback.
     */
    private void requestCurrentFailed() {
        try {
            LogUtil.logDebug("station_dev", "requestCurrentSuccess    获取当前站失败  ");
            updateCurrentStation(ContextManager.getString(R.string.searching_position));
            EventBus.getDefault().post(new CurrentStationEven(ContextManager.getString(R.string.searching_position), "", CurrentStationEven.EMPTY_INFOCODE));
            AppSettingUtil.getInstant().saveString(NUMBERS_METRO_STATIONS, "");
            clearStationInfo();
            requestGPS();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the station JSON and station code; the saved line code is left as it was.
     */
    private void clearStationInfo() {
        AppSettingUtil.getInstant().saveString(StationRemindManager.CURRENT_METRO_STATION, "");
        SubwayInfo.getInstance().saveStationCode("");
    }

    /**
     * The event is posted last, so subscribers that read these keys find the new values.
     */
    private void saveStationInfo(MetroStat info) {
        AppSettingUtil.getInstant().saveString((StationRemindManager.CURRENT_METRO_STATION), JsonBuilder.getStringFromModel(info));
        SubwayInfo.getInstance().saveStationCode((String.valueOf(info.infocode)));
        SubwayInfo.getInstance().saveLineCode(String.valueOf(info.getLinecode()));
        EventBus.getDefault().post(new CurrentStationEven(info.infoname, info.linename, info.getInfocode()));
    }

    private AMapLocationClientOption mLocationOption = null;
    private AMapLocationClient mLocationClient = null;
    /**
     * Handles the single fix requested by initLBS. Error code 0 means a usable fix.
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                // Removes every 市 character, so "X市" becomes "X" before it is compared with the
                // cached city and the SDK city list.
                String cityName = aMapLocation.getCity().replace("市", "");
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

                String adCity = HsRegionManager.getAdCity();
                // The cached city is updated only for location types 1 and 6, and only when no ad
                // city is set or the name differs from the cache. Taken together, it is skipped
                // only when an ad city exists and the cache already matches.
                if (aMapLocation.getLocationType() == 1 || aMapLocation.getLocationType() == 6) {
                    if (TextUtils.isEmpty(adCity)) {
                        HsRegionManager.saveCacheCity(cityName);
                    } else if (!cityName.equals(HsRegionManager.getCacheCity())) {
                        HsRegionManager.saveCacheCity(cityName);
                    }
                }

                searchArround(latLng, cityName);

            } else {
                clearStationInfo();
            }
            // Runs after both success and failure: the client is single-use and is released here,
            // and the next fallback builds a new one.
            stopLocation();
            destroyLocation();
        }
    };

    /**
     * Works on the client built by the latest initLBS; it is null until a fallback has started.
     */
    private void stopLocation() {
        mLocationClient.stopLocation();
    }

    private void destroyLocation() {
        mLocationClient.onDestroy();
    }

    /**
     * Builds a new option and client each time. It requests one high-accuracy fix, takes the most
     * recent result, and uses a 10-second HTTP timeout. The listener is attached before start so
     * the result is not missed.
     */
    private void initLBS() {
        mLocationOption = new AMapLocationClientOption();
        mLocationClient = new AMapLocationClient(mContext);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setHttpTimeOut(10000);
        mLocationClient.setLocationListener(mLocationListener);
        startLocation();
    }

    private void startLocation() {
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    private void requestGPS() {
        initLBS();
    }

    private boolean isReportCity = false;

    /**
     * Stores the point first, then runs an asynchronous POI search by keyword, type code and city.
     * The search is limited to 30 results within a 5000 m radius of the point.
     */
    private void searchArround(LatLng latLng, final String city) {
        final String keyWord = "地铁站";
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        AppSettingUtil.getInstant().saveString(CURRENT_LOCATION_LAT, JsonBuilder.getStringFromModel(latLonPoint));
        int searchType = 150500;
        PoiSearch.Query query = new PoiSearch.Query(keyWord, String.valueOf(searchType), city);
        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        PoiSearch poiSearch = new PoiSearch(mContext, query);

        PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(latLonPoint, 5000);
        poiSearch.setBound(searchBound);

        poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 5000));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                final String name;
                if (poiResult != null
                        && poiResult.getPois().size() > 0) {
                    // Only the first POI is used. Its title loses all parentheses and the keyword,
                    // so a title such as "ABC(地铁站)" becomes "ABC", which is then matched against
                    // the city's station names.
                    PoiItem item = poiResult.getPois().get(0);

                    name = item.getTitle()
                            .replaceAll("\\(", "")
                            .replaceAll("\\)", "")
                            .replaceAll("地铁站", "");
                    // If the city is not in the SDK list, or the search returned nothing, the
                    // station info is cleared.
                    final MetroCity city2 = initCity(city);
                    if (city2 != null) {
                        ConnectSDK.getInstance().setCityStation(new RequestCallback() {
                            @Override
                            public void requestCallback(int i) {
                                // Only code 3004 leads to a lookup. With any other code the stored
                                // station stays as it was.
                                if (i == 3004) {
                                    MetroStat metroByCityCode = ConnectSDK.getInstance().getMetroByCityCode(city2.getCitycode(), name);
                                    if (metroByCityCode != null) {
                                        saveStationInfo(metroByCityCode);
                                    } else {
                                        clearStationInfo();
                                    }
                                }
                            }
                        }, city2);
                    }else{
                        clearStationInfo();
                    }
                } else {
                    clearStationInfo();
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * Linear scan for an exact city-name match; the first match wins. It returns null for an empty
     * name or when nothing matches.
     */
    private MetroCity initCity(String cityName) {
        List<MetroCity> metroCities = ConnectSDK.getInstance().getCityList();
        if (!TextUtils.isEmpty(cityName)) {
            for (int i = 0; i < metroCities.size(); i++) {
                if (cityName.equals(metroCities.get(i).getCityname())) {
                    return metroCities.get(i);
                }
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * 下拉通知栏，连接入口
     */
    public void showStickNotification() {
        try {
            // Posts only when both the global station-remind setting and the given flag are true.
            // When they are false nothing is posted, but a notification already showing is not
            // removed here.
            if (check("NOTIFICATION_REMIND_KEY")) {
                RemoteViews remoteView = stationRemoteView;
                Intent intentClicked = new Intent(mContext, StickNotificationClickReceiver.class);
                intentClicked.setAction("notification_clicked");
                intentClicked.putExtra("TYPE", 2);
                // The receiver gets TYPE 2. FLAG_UPDATE_CURRENT makes each repost replace the
                // extras of the pending intent that already exists.
                PendingIntent pitStickNotificationClicked = PendingIntent.getBroadcast(mContext, NOTIFICATION_STICK_ID, intentClicked, PendingIntent.FLAG_UPDATE_CURRENT);

                Notification notification = new NotificationCompat.Builder(mContext)
                        .setContent(remoteView)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(ContextManager.getString(R.string.app_name))
                        .setContentText("默认的内容").setContentIntent(pitStickNotificationClicked)
                        .setOngoing(true)
                        .build();
                // Assigning flags replaces every flag the builder set, leaving only
                // FLAG_ONGOING_EVENT, so the user cannot swipe the notification away.
                notification.flags = Notification.FLAG_ONGOING_EVENT;

                NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                // The fixed ID makes each cycle replace the previous sticky notification instead
                // of adding another.
                mNotificationManager.notify(NOTIFICATION_STICK_ID, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelStickNotification() {
        try {
            // Stops SDK arrive-station tracking and removes the notification but leaves the
            // 30-second loop running. The next cycle posts the notification again if the flags
            // still allow it.
            if (ConnectSDK.getInstance().checkArriveStationRunning()) {
                ConnectSDK.getInstance().stopArriveStation();
            }
            NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(NOTIFICATION_STICK_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destoryStickNotification() {
        // Returns early when init never ran. Unlike cancelStickNotification, it also clears all
        // pending handler messages, which ends the polling loop.
        if (mContext == null || mHandler == null)
            return;

        try {
            mHandler.removeCallbacksAndMessages(null);

            if (ConnectSDK.getInstance().checkArriveStationRunning()) {
                ConnectSDK.getInstance().stopArriveStation();
            }
            NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(NOTIFICATION_STICK_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void updateTargetStation(String stationName) {
        try {
            // An empty name is shown as the literal "未设置" text instead of a blank field.
            if (TextUtils.isEmpty(stationName)) {
                stationName = "未设置";
            }
            stationRemoteView.setTextViewText(R.id.txt_target_station, stationName);
            showStickNotification();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateCurrentStation(String stationName) {
        try {
            // An empty name falls back to the same "searching" text used on a failed lookup.
            if (TextUtils.isEmpty(stationName)) {
                stationName = ContextManager.getString(R.string.searching_position);
            }
            stationRemoteView.setTextViewText(R.id.txt_current_station_open, stationName);
            showStickNotification();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateState() {
        showStickNotification();
    }

    /**
     * 用于判断 showStickNotification
     */
    private boolean check(String type) {
        // Missing keys read as false, and any exception also yields false, so the sticky
        // notification is shown only when both settings are explicitly true.
        boolean flag = false;
        try {
            if (AppSettingUtil.getInstant().readBoolean(ConfigRequest.SP_STATION_REMIND, false)) {
                if (AppSettingUtil.getInstant().readBoolean(type, false)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    public void remindStationNotification() {
        try {
            // The statistic is sent on every call, even when the target flag is off and no
            // notification follows.
            StatisticsManager.Builder()
                    .addModule(StatisticsManager.UM)
                    .addModule(StatisticsManager.NFYG)
                    .send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_39);

            if (AppSettingUtil.getInstant().readBoolean("TARGET_STATION_KEY", false)) {
                LogUtil.logDebug("station_dev", "remindStationNotification");
                // Opens MainActivity as a launcher entry. Together with RESET_TASK_IF_NEEDED, an
                // existing task is brought forward instead of a new one being stacked.
                Intent notificationIntent = new Intent(mContext, MainActivity.class);

                notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                notificationIntent.setAction(Intent.ACTION_MAIN);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                // Uses request code 0 and the same intent shape as the transfer reminder, so both
                // notifications share one PendingIntent.
                PendingIntent pitStickNotificationClicked = PendingIntent.getActivity(mContext, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                Notification notification = new NotificationCompat.Builder(mContext)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(mContext.getString(R.string.app_name))
                        .setContentText(mContext.getString(R.string.remind_arrive))
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setContentIntent(pitStickNotificationClicked)
                        .build();
                // Overwrites the builder's flags with FLAG_AUTO_CANCEL only, so tapping the
                // notification dismisses it. DEFAULT_ALL set above applies the system's default
                // sound, vibration and lights.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.notify(NOTIFICATION_REMIND_ARRIVED_ID, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Static and given its own context, so it works without init. It needs both the target and
     * transfer flags; only then are the statistic, with the metro name, and the notification sent.
     */
    public static void remindTransferStationNotification(Context context, String stationName, String metroName) {
        try {
            if (AppSettingUtil.getInstant().readBoolean("TARGET_STATION_KEY", false)) {
                if (AppSettingUtil.getInstant().readBoolean("TRANSFER_STATION_KEY", false)) {
                    StatisticsManager.Builder()
                            .addModule(StatisticsManager.UM)
                            .addModule(StatisticsManager.NFYG)
                            .send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_73,
                                    StatisticsManager.addExtParameter("MetroName", metroName));

                    Intent notificationIntent = new Intent(context, MainActivity.class);
                    notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    notificationIntent.setAction(Intent.ACTION_MAIN);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                    PendingIntent pitStickNotificationClicked = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    Notification notification = new NotificationCompat.Builder(context)
                            .setSmallIcon(R.drawable.ic_launcher)
                            .setContentTitle(context.getString(R.string.app_name))
                            .setContentText(stationName)
                            .setContentIntent(pitStickNotificationClicked)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .build();
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // A new transfer reminder replaces the previous one but never the arrival
                    // reminder, which uses its own ID.
                    mNotificationManager.notify(NOTIFICATION_REMIND_ID, notification);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
