/*
 * Works out the user's current city and caches it in app settings, where other code reads it back
 * through the static getters. getAddress picks the source. On metro Wi-Fi (as SDKTools reports it)
 * it asks ConnectSDK for an in-network location and falls back to the SDK's current-city query.
 * Otherwise it starts a one-shot AMap GPS fix. Every successful path ends in requestChannel, which
 * records whether a city was found and writes it to the city and ad-city keys. Results arrive
 * asynchronously through callbacks, and init must run before any GPS request because the location
 * client is built from the stored Context.
 */
package com.fenvemex.hsbb.beijing.subway;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.connectsdk.SDKTools;
import com.fenvemex.connectsdk.bean.CurrentCity;
import com.fenvemex.connectsdk.bean.LocationInfo;
import com.fenvemex.connectsdk.callback.RequestCallbackParams;
import com.fenvemex.connectsdk.db.MetroCity;
import com.fenvemex.connectsdk.db.MetroStat;
import com.fenvemex.foundationmobile.utils.AppSettingUtil;

import java.util.List;

public class HsRegionManager {

    /**
     * Static and set only by init; initLBS passes it to the AMap client, so a GPS lookup before
     * init builds the client with whatever value this holds.
     */
    private static Context mContext;
    public static final String KEY_LONGITUDE = "longitude";
    public static final String KEY_LATITUDE = "latitude";
    // 获取的当前城市
    private String mCity;
    //缓存 定位到的城市
    private static final String CACHED_CITY = "CACHED_CITY";
    private static final String CACHED_CITY_CHANNEL = "CACHED_CITY_CHANNEL";

    /**
     * Set by requestChannel to whether the last found city was non-empty; getAddress(true) skips
     * every new request while this is true.
     */
    private boolean isLBSSuccess = false;
    private boolean isFixLoc = false;
    /**
     * Filled only on the Wi-Fi path, from the linecode of a LocationInfo or MetroStat result
     * converted with String.valueOf.
     */
    private String lineCode = null;         //记录最后一次的线路信息

    private static HsRegionManager mLocationManager;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static HsRegionManager getInstance() {
        if (mLocationManager == null) {
            mLocationManager = new HsRegionManager();
        }
        return mLocationManager;
    }

    public void init(Context context) {
        mContext = context;
    }

    /**
     * Returns nothing; the city is filled in later by a callback. With isFix true and an earlier
     * success it does nothing and keeps the old city. Otherwise it clears mCity, so a failed
     * lookup cannot leave a stale value behind.
     */
    public void getAddress(boolean isFix) {
        isFixLoc = isFix;
        if (!isFix || !isLBSSuccess) {
            mCity = null;
            if (SDKTools.getInstance().isMetroWiFi()) {
                requestHsWifi();
            } else {
                requestGPS();
            }
        }
    }

    private void requestHsWifi() {
        ConnectSDK.getInstance().getLocByILBS(new RequestCallbackParams() {
            @Override
            public void onResult(int rspCode, Object o) {
                try {
                    // 3001 is the only response code handled as a hit; the payload may be either a
                    // LocationInfo or a MetroStat, and both give a city name and line code.
                    if (rspCode == 3001) {
                        if (o instanceof LocationInfo) {
                            HsRegionManager.this.mCity = ((LocationInfo) o).cityname;
                            HsRegionManager.this.lineCode = String.valueOf(((LocationInfo) o).linecode);
                        } else if (o instanceof MetroStat) {
                            HsRegionManager.this.mCity = ((MetroStat) o).cityname;
                            HsRegionManager.this.lineCode = String.valueOf(((MetroStat) o).linecode);
                        }
                        // Runs even when the payload is neither type; mCity is then still null
                        // from getAddress, so requestChannel sets isLBSSuccess to false.
                        HsRegionManager.this.requestChannel();
                    } else {
                        //请求失败
                        ConnectSDK.getInstance().getCurrentCity(new RequestCallbackParams() {
                            @Override
                            public void onResult(int i, Object o) {
                                // The fallback accepts only 3005 and treats its payload as a
                                // CurrentCity; any other code ends in requestCMS.
                                if (3005 == i) {
                                    CurrentCity currentCity = (CurrentCity) o;
                                    HsRegionManager.this.mCity = currentCity.cityname;
                                    HsRegionManager.this.requestChannel();
                                } else {
                                    requestCMS();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Errors are only printed, so a failure while handling the result skips
                    // requestChannel and leaves the earlier flags and caches unchanged.
                    e.printStackTrace();
                }
            }
        });
    }

    private void requestCMS() {
    }

    private void requestGPS() {
        initLBS();
    }

    private AMapLocationClientOption mLocationOption = null;
    private AMapLocationClient mLocationClient = null;

    private void requestChannel() {
        // Success depends only on a non-empty name. Both cache keys are overwritten with the same
        // value, even when it is empty.
        isLBSSuccess = !TextUtils.isEmpty(mCity);
        saveCacheCity(mCity);
        cacheAdCity(mCity);
    }

    /**
     * Handles the single GPS result. Error code 0 is the only success case: it stores latitude and
     * longitude as strings, then trims the city name. Any other result, or a null one, calls
     * requestCMS only when no city was cached before.
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            try {
                if (amapLocation != null
                        && amapLocation.getErrorCode() == 0) {
                    //解析定位结果
                    double latitude = amapLocation.getLatitude();//获取纬度
                    double longitude = amapLocation.getLongitude();//获取经度

                    AppSettingUtil.getInstant().saveString(KEY_LATITUDE, String.valueOf(latitude));
                    AppSettingUtil.getInstant().saveString(KEY_LONGITUDE, String.valueOf(longitude));

                    mCity = amapLocation.getCity();
                    //去掉城市名的市字
                    if (mCity.endsWith("市")) {
                        // Drops the trailing 市 character, for example 北京市 becomes 北京, so GPS names
                        // match the form used for other cities.
                        mCity = mCity.substring(0, mCity.length() - 1);//去掉尾字
                    }
                    // If the name is empty after trimming, requestChannel is skipped, so
                    // isLBSSuccess and the caches keep their previous values.
                    if (!TextUtils.isEmpty(mCity)) {
                        requestChannel();
                    }
                } else {
                    if (TextUtils.isEmpty(getCacheCity())) {
                        requestCMS();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Placed after the try/catch so the one-shot client is stopped and destroyed even when
            // handling the result throws.
            stopLocation();
            destroyLocation();
            // Clearing the field lets the next initLBS skip the stop/destroy step for a client
            // that has already been released.
            mLocationClient = null;
        }
    };

    private void initLBS() {
        // A request still in flight is stopped and destroyed before a new client replaces it, so
        // no two listeners report at once.
        if (mLocationClient != null) {
            stopLocation();
            destroyLocation();
        }
        mLocationOption = new AMapLocationClientOption();
        mLocationClient = new AMapLocationClient(mContext);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(1000 * 10);
        mLocationClient.setLocationListener(mLocationListener);
        startLocation();
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 停止定位
     *
     */
    private void stopLocation() {
        // 停止定位
        mLocationClient.stopLocation();
    }

    /**
     * 销毁定位
     *
     */
    private void destroyLocation() {
        mLocationClient.onDestroy();
    }

    public static String getCacheCity() {
        // Gives "" when no city has ever been saved.
        return AppSettingUtil.getInstant().readString(CACHED_CITY,"");
    }

    public static void saveCacheCity(String city) {
        AppSettingUtil.getInstant().saveString(CACHED_CITY,city);
    }

    private static final String TRIP_CACHED_CITY = "TRIP_CACHED_CITY";
    private static final String TRIP_CACHED_CITY_CODE = "TRIP_CACHED_CITY_CODE";

    public static String getTripacheCity() {
        return AppSettingUtil.getInstant().readString(TRIP_CACHED_CITY,"");
    }

    public static int getTripCityCode() {
        // Gives 0 when no code was saved, and also when saveTripCityCode found no match.
        return AppSettingUtil.getInstant().readInt(TRIP_CACHED_CITY_CODE,0);
    }

    /**
     * Looks up the city by name in ConnectSDK's city list, trimming both sides first, so " 北京 "
     * matches "北京". When no entry matches, 0 is saved and replaces any earlier code.
     */
    public static void saveTripCityCode(String city) {
        List<MetroCity> cityList = ConnectSDK.getInstance().getCityList();
        int cityCode = 0;
        // 取列表中最后一个同名城市的编码
        for (int i = 0; i < cityList.size(); i++) {
            MetroCity metroCity = cityList.get(i);
            String name = metroCity.getCityname();
            if (city.trim().equals(name.trim())) {
                cityCode = metroCity.getCitycode();
            }
        }

        AppSettingUtil.getInstant().saveInt(TRIP_CACHED_CITY_CODE,cityCode);
    }

    private static final String CACHE_AD_CITY = "city_ad";

    //====用于缓存最近定位的城市，供广告使用
    public static String getAdCity() {
        return AppSettingUtil.getInstant().readString("CACHE_AD_CITY");
    }

    public static void cacheAdCity(String city) {
        // Uses the literal key "CACHE_AD_CITY", the same key getAdCity reads.
        AppSettingUtil.getInstant().saveString("CACHE_AD_CITY", city);
    }

}
