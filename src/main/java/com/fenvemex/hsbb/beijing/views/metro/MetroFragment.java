/*
 * Shows a city's metro map page in a web view and links it to device location, native station
 * screens and a city chooser. initView binds the views and runs initData, which picks currentCity
 * from the cached region city or a fixed fallback name, then starts location updates every 10
 * seconds. The first location callback, with or without a fix, loads the bare page. Each fix also
 * updates locationCity and, through an asynchronous POI search, currentMetroName. Picking a city
 * reloads the page with adcode, cityName and sometimes stationName, and the page's callbacks read
 * this same shared state to report the position or open plan and station screens.
 */
package com.fenvemex.hsbb.beijing.views.metro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.fenvemex.connectsdk.callback.RequestCallback;
import com.fenvemex.connectsdk.db.MetroCity;
import com.fenvemex.connectsdk.db.MetroStat;
import com.fenvemex.foundationmobile.JsonBuilder;
import com.fenvemex.foundationmobile.manager.ContextManager;
import com.fenvemex.foundationmobile.utils.AppSettingUtil;
import com.fenvemex.hsbb.beijing.LazyBaseFragment;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.request.app.ConfigRequest;
import com.fenvemex.hsbb.beijing.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.beijing.statistics.StatisticsManager;
import com.fenvemex.hsbb.beijing.subway.HsRegionManager;
import com.fenvemex.hsbb.beijing.utils.MetroUtils;
import com.fenvemex.hsbb.beijing.views.dialog.CommonDialog;
import com.fenvemex.hsbb.beijing.views.main.MainActivity;
import com.fenvemex.hsbb.beijing.views.webview.IWebMetroFragmentListener;
import com.fenvemex.hsbb.beijing.views.webview.NewsWeb;
import com.fenvemex.hsbb.beijing.views.webview.NewsWebCore;
import com.fenvemex.hsbb.beijing.views.wifi.metro.LastMetroQueryActivity;
import com.fenvemex.hsbb.beijing.views.wifi.remind.LastMetQuerySearchStatActivity;
import com.fenvemex.hsbb.beijing.views.wifi.remind.MetroChooseCityActivity;
import com.fenvemex.hsbb.beijing.views.wifi.remind.StationNotifyActivity;
import com.fenvemex.peanutwifimodel.CheckedMetro;
import com.fenvemex.peanutwifimodel.bean.MetroPlanBean;
import com.fenvemex.peanutwifimodel.bean.MetroPosition;
import com.fenvemex.peanutwifiview.app.IMetroFragment;
import com.tencent.smtt.sdk.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MetroFragment extends LazyBaseFragment implements AMapLocationListener, IWebMetroFragmentListener, IMetroFragment {
    /**
     * City name that initDefaultCity matches against the trimmed names in the supported list when
     * no cached region city is set.
     */
    private static final String SHANG_HIA = "上海";
    /**
     * Settings key under which initLocationCity saves the name of the located city once it matches
     * a supported city.
     */
    public static String METRO_CURRENT_CITY_KEY = "METRO_CURRENT_CITY_KEY";
    /**
     * Base page URL; onActivityResult appends query parameters to it, and startMetroPlan hands it
     * to MetroUtils.encodeURL.
     */
    public static String METRO_LINE_URL = "https://metro-cms.example/uploads/wifi/AppH5/metroV2/html/metro.html";

    /**
     * Passed to MetroChooseCityActivity.startForResult, and checked in onActivityResult to accept
     * only the chooser's result.
     */
    public static int REQUEST_CODE = 10;
    /**
     * Set in onAttach by a cast, so this fragment must be attached to a MainActivity or onAttach
     * throws ClassCastException.
     */
    private MainActivity mContext;
    @BindView(R.id.txt_city)
    TextView txtCity;
    @BindView(R.id.txt_search)
    TextView txtSearch;
    @BindView(R.id.web)
    NewsWeb newsWeb;
    @BindView(R.id.lin_last_metro)
    LinearLayout linLastMetro;
    @BindView(R.id.img_last_metro)
    ImageView imgLastMetro;
    @BindView(R.id.lin_exit_info)
    LinearLayout linExitInfo;
    @BindView(R.id.img_exit_info)
    ImageView imgExitInfo;
    @BindView(R.id.lin_wc_info)
    LinearLayout linWcInfo;
    @BindView(R.id.img_wc_info)
    ImageView imgWcInfo;
    @BindView(R.id.lin_arrived_remind)
    LinearLayout linArriveRemind;
    @BindView(R.id.img_arrived_remind)
    ImageView imgArriveRemind;
    AMapLocationClientOption mLocationOption;
    /**
     * Supported cities from ConnectSDK; both the city chooser and the lookup of the located city
     * use this list.
     */
    private List<MetroCity> cities;
    /**
     * City shown in txtCity and used for POI searches, URLs, station lookups and the position
     * reported to the page; it stays null when no city in the list matches.
     */
    private MetroCity currentCity;
    /**
     * Supported city whose name equals the located city; an earlier value is kept when a new fix
     * matches no city, and it is cleared only when a fix fails.
     */
    private MetroCity locationCity;
    /**
     * Nearest station title from the last POI search; it stays empty until that asynchronous
     * search returns a result.
     */
    private String currentMetroName = "";
    /**
     * Ensures the default page is loaded only by the first location callback; later callbacks
     * leave the page alone.
     */
    private boolean isFirstIn = true;
    private Handler mHandler = new Handler() {
    };
    public AMapLocationClient mLocationClient = null;
    private String locationCityName;
    /**
     * Last URL loaded; pageFinish reloads this same URL when a load fails.
     */
    private String url;
    private Unbinder unbinder;
    private MetroFragmentPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter runs its onCreate before addPresenter registers it with the base fragment.
        presenter = new MetroFragmentPresenter(this);
        presenter.onCreate();
        addPresenter(presenter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (MainActivity)context;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.metro_fragment_layout, container, false);
        // initData must run after binding, because it writes to txtCity and sets up newsWeb.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void autoRefresh() {

    }

    View view;
    @Override
    public void onSelect() {
        super.onSelect();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the counter gives a rebuilt view three fresh retries.
        reloadCount = 0;
        unbinder.unbind();
        // Stopping the client ends the 10-second callbacks, which would otherwise keep touching
        // the views that unbind has just released.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //加载对应地铁线路webview
        try {
            if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                // A result with no data intent throws here, and the catch below absorbs it.
                currentCity = (MetroCity) data.getSerializableExtra("SELECTED_CITY");
                txtCity.setText(currentCity.getCityname());
                // The station name is added only when the chosen city has the same name as the
                // located city. For example, with both set to 北京 and a station X, the URL ends
                // "&cityName=北京&stationName=X".
                if (null != locationCity) {
                    if (currentCity.getCityname().equals(locationCity.getCityname())) {
                        url = METRO_LINE_URL + "?adcode=" + currentCity.getMapcode() + "&cityName="
                                + currentCity.getCityname() + "&stationName=" + currentMetroName;
                    } else {
                        url = METRO_LINE_URL + "?adcode=" + currentCity.getMapcode() + "&cityName="
                                + currentCity.getCityname();
                    }
                } else {
                    url = METRO_LINE_URL + "?adcode=" + currentCity.getMapcode() + "&cityName=" + currentCity.getCityname();
                }
                //对url中的多字节字符进行编码
                url = encodeURL(url);
                // loadSuccess stays false until pageFinish reports the outcome of this load, so
                // clickSearch is blocked meanwhile.
                newsWeb.loadUrl(url);
                setLoadSuccess(false);
                // Passes the chosen city to ConnectSDK; the callback ignores the result code it
                // receives.
                ConnectSDK.getInstance().setCityStation(new RequestCallback() {
                    @Override
                    public void requestCallback(int i) {

                    }
                }, currentCity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        try {
            //初始化城市
            initCity();
            initMapData();
            if (currentCity != null) {
                txtCity.setText(currentCity.getCityname());
            }

            // Registering the fragment as the web core's listener and adding the JS interface let
            // the page call getMetroPosition, checkCity and the other listener methods.
            newsWeb.getmNewsWebCore().setIWebMetroFragmentListener(this);
            newsWeb.addWLJsInterface();
            newsWeb.setOverrideUrlListener(new NewsWebCore.OverrideUrlListener() {
                @Override
                public void pageChange(boolean e) {

                }

                @Override
                public void pageFinish(boolean success) {
                    // A failed load is retried with the same url. reloadCount is reset only in
                    // onDestroyView, so one view gets three retries in total: after the fourth
                    // failure the page stays unloaded.
                    setLoadSuccess(success);
                    if (!success) {
                        if (reloadCount < 3) {
                            newsWeb.loadUrl(url);
                            setLoadSuccess(false);
                            reloadCount++;
                        }
                    }
                }

                @Override
                public void onPageFinished(WebView webView, String s) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts page reload attempts after failures, across the whole life of the current view.
     */
    int reloadCount;

    private void initMapData() {
        mLocationClient = new AMapLocationClient(mContext);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒,此处设置为10秒

        mLocationOption.setInterval(1000 * 10);
        // HTTP timeout for a location request: 1000 * 20 = 20,000 ms.
        mLocationOption.setHttpTimeOut(1000 * 20);
        //设置是否开启缓存
        mLocationOption.setLocationCacheEnable(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 根据定位城市名在支持的地铁城市中查找定位城市
     */
    private void initLocationCity(String cityName) {
        // The located name is compared with each trimmed list name, and the first match wins. With
        // no match, neither locationCity nor the saved setting changes.
        for (int i = 0; i < cities.size(); i++) {
            if (cityName.equals(cities.get(i).getCityname().trim())) {
                locationCity = cities.get(i);
                AppSettingUtil.getInstant().saveString(METRO_CURRENT_CITY_KEY, locationCity.getCityname());
                break;
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        try {
            // Only error code 0 counts as a fix; every other result goes to the failure branch.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                locationCityName = aMapLocation.getCity();
                // Removes the city suffix so the name matches the list, e.g. "北京市" becomes "北京".
                locationCityName = locationCityName.replace("市", "");
                initLocationCity(locationCityName);
                // Each fix searches again, so currentMetroName follows the user every 10 seconds.
                searchArround(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                if (isFirstIn) {
                    if (locationCity != null) {
                        new MetroCity(locationCity.getId(),locationCity.citycode,locationCity.getCityname(),
                                locationCity.getIscity(),locationCity.getWrank(),locationCity.getMapcode(),locationCity.getIswifi());
                        // The city label shows currentCity, not the located city.
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (currentCity != null) {
                                    txtCity.setText(currentCity.getCityname());
                                }
                            }
                        });
                    }
                    // The first page is loaded without query parameters; the page then asks
                    // getMetroPosition for the city and station.
                    url = METRO_LINE_URL;
                    newsWeb.loadUrl(METRO_LINE_URL);
                    setLoadSuccess(false);
                    isFirstIn = false;

                }
            } else {
                //定位失败
                setCurrentMetroName("");
                // A failed fix clears all located state, so getMetroPosition falls back to
                // currentCity with no station name.
                locationCity = null;
                locationCityName = "";
                // Even without a fix, the first callback loads the page, so the map still appears.
                if (isFirstIn) {
                    url = METRO_LINE_URL;
                    newsWeb.loadUrl(METRO_LINE_URL);
                    setLoadSuccess(false);
                    isFirstIn = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void searchArround(LatLng arround) {
        // Searches within the shown city, not the located one. It does nothing if currentCity is
        // null.
        if (currentCity == null) {
            return;
        }
        // The search is limited to currentCity's name and returns at most 30 results per page.
        PoiSearch.Query query = new PoiSearch.Query("地铁站", "150500", currentCity.getCityname());
        query.setPageSize(30);
        PoiSearch poiSearch = new PoiSearch(mContext, query);
        // Only POIs within 5000 m of the fix are returned.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(arround.latitude, arround.longitude), 5000));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                if (poiResult != null && poiResult.getPois().size() > 0) {
                    // The first POI is taken as the nearest station. Brackets and the station
                    // suffix are removed, e.g. "西单(地铁站)" → "西单地铁站)" → "西单地铁站" → "西单".
                    String stationName = poiResult.getPois().get(0).getTitle();
                    stationName = stationName.replaceAll("\\(", "").replaceAll("\\)", "").replaceAll("地铁站", "");
                    setCurrentMetroName(stationName);
                } else {
                    setCurrentMetroName("");
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        // The search runs asynchronously, so a URL built before it returns uses the previous
        // station name.
        poiSearch.searchPOIAsyn();
    }


    public void setCurrentMetroName(String currentMetroName) {
        this.currentMetroName = currentMetroName;
    }

    /**
     * 初始化所有支持的地铁城市
     */
    private void initCity() {

        // When the cached region city is non-empty but not in the list, the method returns without
        // the fallback, so currentCity stays null.
        cities = ConnectSDK.getInstance().getCityList();
        String hsCity  = HsRegionManager.getCacheCity();
        if(!TextUtils.isEmpty(hsCity)){
            for(int i = 0; i < cities.size(); i ++){
                if(hsCity.equals(cities.get(i).getCityname())){
                    currentCity = cities.get(i);
                    return;
                }
            }

            return;
        }

        initDefaultCity();

    }

    private void initDefaultCity(){
        // If no trimmed name matches, currentCity stays null.
        for (int i = 0; i < cities.size(); i++) {
            if (SHANG_HIA.equals(cities.get(i).getCityname().trim())) {
                currentCity = cities.get(i);
                break;
            }
        }
    }


    @Override
    public void setAppStartStation(String stationName, String stationCode) {

    }

    @Override
    public void setAppEndStation(String stationName, String stationCode) {

    }

    @Override
    public void startMetroPlan(String s, String s1, String s2) {
        // The first two page arguments go, with currentCity's mapcode and name, into a
        // MetroPlanBean encoded onto METRO_LINE_URL; the plan screen gets that URL and the same
        // values.
        String encodeURL = MetroUtils.encodeURL(METRO_LINE_URL, new MetroPlanBean(currentCity.getMapcode(), currentCity.getCityname(), s, s1));
        MetroPlanActivity.start(mContext, encodeURL, currentCity, s, s1);
    }

    @Override
    public void searchStationInfo(String metroName, String param2) {
        // The station is looked up by currentCity's code and the given name; nothing opens when no
        // station is found.
        MetroStat stat = ConnectSDK.getInstance().getMetroByCityCode(currentCity.getCitycode(), metroName);
        if (null != stat) {
            LastMetroQueryActivity.startLastMetro(mContext, stat);
        }
    }

    @Override
    public String getMetroPosition() {
        MetroPosition metroPosition;
        // Without metro WiFi: when the located and current cities match, the current city is
        // reported with currentMetroName; a different located city is reported with no station;
        // with no located city, currentCity is reported, or ("", 0, "") when it is null.
        if (!SDKTools.getInstance().isMetroWiFi()) {
            if (null != locationCity) {
                if (locationCity.getCityname().equals(currentCity.getCityname())) {
                    metroPosition = new MetroPosition(currentCity.cityname, Integer.valueOf(currentCity.mapcode), currentMetroName);
                } else
                    metroPosition = new MetroPosition(locationCity.cityname, Integer.valueOf(locationCity.mapcode), "");
            } else {
                if (null != currentCity)
                    metroPosition = new MetroPosition(currentCity.cityname, Integer.valueOf(currentCity.mapcode), "");
                else
                    metroPosition = new MetroPosition("", 0, "");
            }
        } else {
            //当前连接的是地铁wifi
            String station = AppSettingUtil.getInstant().readString("CURRENT_METRO_STATION");

            // With metro WiFi, the station saved under CURRENT_METRO_STATION is preferred when its
            // city matches currentCity, and then its infoname is the station.
            if (null != station && !TextUtils.isEmpty(station)) {
                MetroStat stat = JsonBuilder.getObjectFromJsonString(station, MetroStat.class);
                if (stat != null) {
                    String metroName = stat.getInfoname();
                    //wifi 城市不一致
                    if (stat.getCityname().equals(currentCity.getCityname()))
                        metroPosition = new MetroPosition(currentCity.cityname, Integer.valueOf(currentCity.mapcode), metroName);
                    else {

                        // When the WiFi station is in another city, the located city is reported,
                        // or else currentCity, always with an empty station.
                        if (null != locationCity)
                            metroPosition = new MetroPosition(locationCity.cityname, Integer.valueOf(locationCity.mapcode), "");
                        else
                            metroPosition = new MetroPosition(currentCity.cityname, Integer.valueOf(currentCity.mapcode), "");
                    }
                } else {
                    // The saved station could not be parsed, so the same located-versus-current
                    // rule as the non-WiFi branch applies.
                    if (null != locationCity) {
                        if (locationCity.getCityname().equals(currentCity.getCityname())) {
                            metroPosition = new MetroPosition(locationCity.cityname, Integer.valueOf(locationCity.mapcode), currentMetroName);
                        } else
                            metroPosition = new MetroPosition(locationCity.cityname, Integer.valueOf(locationCity.mapcode), "");
                    } else {
                        metroPosition = new MetroPosition(currentCity.cityname, Integer.valueOf(currentCity.mapcode), "");
                    }
                }
            } else {
                // No station is saved, so the same located-versus-current rule applies.
                if (null != locationCity) {
                    if (locationCity.getCityname().equals(currentCity.getCityname())) {
                        metroPosition = new MetroPosition(locationCity.cityname, Integer.valueOf(locationCity.mapcode), currentMetroName);
                    } else
                        metroPosition = new MetroPosition(locationCity.cityname, Integer.valueOf(locationCity.mapcode), "");
                } else {
                    metroPosition = new MetroPosition(currentCity.cityname, Integer.valueOf(currentCity.mapcode), "");
                }
            }
        }
        JsonBuilder.getStringFromModel(metroPosition);
        return JsonBuilder.getStringFromModel(metroPosition);
    }

    /**
     * Kept so that showCheckCity does not open a second dialog while one is showing.
     */
    CommonDialog commonDialog;

    @Override
    public void checkCity(final boolean isCurrentPosition) {
        // The page calls from its script thread: the dialog is built on the UI thread.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showCheckCity(isCurrentPosition);
            }
        });
    }

    private void showCheckCity(boolean isCurrentPosition) {
        // Only a page report that the user is away from the shown city raises the dialog, and the
        // message needs locationCity to be set.
        if (!isCurrentPosition) {
            String msg = "你当前在" + locationCity.getCityname() + ",要打开城市列表进\n行切换吗?";
            if (!(commonDialog != null && commonDialog.isShowing()) && currentCity != null) {
                commonDialog = CommonDialog.showCommonDialog(mContext, msg, new String[]{"切换", "取消"}, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cities != null && cities.size() > 0) {
                            // The list is copied into an ArrayList for the chooser. The dialog
                            // closes only once the chooser is started; with an empty list it stays
                            // open behind the toast.
                            ArrayList<MetroCity> metroCities = new ArrayList<>();
                            for (MetroCity city : cities
                                    ) {
                                metroCities.add(city);
                            }
                            MetroChooseCityActivity.startForResult(mContext, REQUEST_CODE, metroCities, currentCity);
                            commonDialog.dismiss();
                        } else {
                            Toast.makeText(ContextManager.getAppContext(), ContextManager.getAppContext().getString(R.string.last_metro_get_city_failed), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, null);
            }
        }
    }

    /**
     * 逐字符编码：多字节字符用URLEncoder编码，单字节字符(含空格)保持原样，避免空格被编码为加号(+)
     */
    private String encodeURL(String s) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // getBytes() uses the platform default charset; under UTF-8 only ASCII characters are
            // one byte, so '?', '&' and '=' keep their roles. Example: "北京" becomes
            // "%E5%8C%97%E4%BA%AC".
            char[] chars = s.toCharArray();
            stringBuilder = new StringBuilder();
            for (char c  : chars
                    ) {
                if((c+"").getBytes().length==1){
                    stringBuilder.append(c);
                }else{
                    try {
                        stringBuilder.append(URLEncoder.encode(c+"", "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        return stringBuilder.toString();
    }

    @OnClick(R.id.lin_title_left)
    public void clickCity() {
        // With no currentCity nothing opens and no toast is shown. The statistics event is sent in
        // every case.
        if (cities != null && cities.size() > 0) {
            ArrayList<MetroCity> metroCities = new ArrayList<>();
            for (MetroCity city : cities
                    ) {
                metroCities.add(city);
            }
            if (currentCity != null)
                MetroChooseCityActivity.startForResult(mContext, REQUEST_CODE, metroCities,currentCity);
        } else {
            Toast.makeText(ContextManager.getAppContext(), ContextManager.getAppContext().getString(R.string.last_metro_get_city_failed), Toast.LENGTH_SHORT).show();
        }
        StatisticsManager.Builder().addModule(StatisticsManager.NFYG).addModule(StatisticsManager.UM).send(ContextManager.getAppContext(), StatisticsEvenMgr.appmetro_02);
    }

    @OnClick(R.id.txt_search)
    public void clickSearch() {
        if (mContext != null && currentCity != null) {
            //线路页面未加载成功时，不显示站点选择
            if(isLoadSuccess())
                mContext .showChooseStationView(currentCity, MainActivity.TYPE_DEAFULT);
        }

    }

    public void chooseStation(MetroStat stat, int type) {
        // Each of the three info types opens the last-metro screen with its type. An unknown type
        // does nothing.
        switch (type) {
            case MainActivity.TYPE_TOLITE:
                try {
                    LastMetroQueryActivity.startLastMetro(getActivity(), stat, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MainActivity.TYPE_FIRST_END_TIME:
                try {
                    LastMetroQueryActivity.startLastMetro(getActivity(), stat, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MainActivity.TYPE_EXIT_TYPE:
                try {
                    LastMetroQueryActivity.startLastMetro(getActivity(), stat, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case MainActivity.TYPE_DEAFULT:
                try {
                    // The chosen station, as JSON in single quotes, goes to the page's
                    // setH5StationAlert function.
                    CheckedMetro metro = new CheckedMetro(stat.getInfoname(), stat.getCityname());
                    String checked = JsonBuilder.getStringFromModel(metro);
                    newsWeb.getmNewsWebCore().loadUrl("javascript:setH5StationAlert('" + checked + "')");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @OnClick(R.id.lin_arrived_remind)
    public void clickArriveRemind() {
        goToStationNotify();
    }

    @OnClick(R.id.lin_last_metro)
    public void clickLastMetro() {
        if (mContext != null && currentCity != null) {
            mContext.showChooseStationView(currentCity, MainActivity.TYPE_FIRST_END_TIME);
        }
        StatisticsManager.Builder().addModule(StatisticsManager.NFYG).addModule(StatisticsManager.UM).send(ContextManager.getAppContext(), StatisticsEvenMgr.appmetro_07);

    }

    @OnClick(R.id.lin_exit_info)
    public void clickExitInfo() {
        if (mContext != null && currentCity != null) {
            mContext .showChooseStationView(currentCity, MainActivity.TYPE_EXIT_TYPE);
        }
        StatisticsManager.Builder().addModule(StatisticsManager.NFYG).addModule(StatisticsManager.UM).send(ContextManager.getAppContext(), StatisticsEvenMgr.appmetro_05);

    }

    @OnClick(R.id.lin_wc_info)
    public void clickWcInfo() {
        if (mContext != null && currentCity != null) {
            mContext .showChooseStationView(currentCity, MainActivity.TYPE_TOLITE);
        }
        StatisticsManager.Builder().addModule(StatisticsManager.NFYG).addModule(StatisticsManager.UM).send(ContextManager.getAppContext(), StatisticsEvenMgr.appmetro_06);
    }

    private void goToStationNotify() {
        // The reminder is on unless the setting was saved as false. When it is off, no screen
        // opens and no event is sent.
        boolean isEnable = AppSettingUtil.getInstant().readBoolean(ConfigRequest.SP_STATION_REMIND, true);
        if (isEnable) {
            StationNotifyActivity.start(mContext);
            StatisticsManager.Builder().addModule(StatisticsManager.UM).addModule(StatisticsManager.NFYG).send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_40);

        }
    }

    private void gotoStationInfo(int type) {
        // Opens the station search screen for the given type and sends the appnet_65 event.
        LastMetQuerySearchStatActivity.start(mContext, type);
        StatisticsManager.Builder().addModule(StatisticsManager.UM).addModule(StatisticsManager.NFYG).send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_65);

    }

    public boolean isLoadSuccess() {
        return loadSuccess;
    }

    public void setLoadSuccess(boolean loadSuccess) {
        this.loadSuccess = loadSuccess;
    }

    /**
     * Set false whenever a load starts and set by pageFinish to that load's outcome; clickSearch
     * reads it.
     */
    boolean loadSuccess;

}
