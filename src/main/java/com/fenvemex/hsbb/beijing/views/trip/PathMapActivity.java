/*
 * Shows one planned bus or walking route on an AMap map, together with the user's live position,
 * from the path and search result passed in the launching intent. onCreate reads the extras and
 * sorts them by runtime type into the bus fields or the walk fields. It fills the route title and
 * summary for bus routes and calls initMapData, which builds the matching overlay; the overlay is
 * put on the map and the camera fitted only when onMapLoaded fires. Location follows the
 * LocationSource contract: the map calls activate, which starts an AMapLocationClient, and each
 * fix reaches onLocationChanged, which creates one position marker and then moves it. The sensor
 * helper is handed that marker and is registered in onResume and dropped in onPause. The click
 * handlers open related screens and most also send a statistics event; start builds the intent
 * with exactly the extras onCreate reads.
 */
package com.fenvemex.hsbb.beijing.views.trip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.Path;
import com.amap.api.services.route.RouteResult;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.connectsdk.db.MetroStat;
import com.fenvemex.foundationmobile.amap.overlay.BusRouteOverlay;
import com.fenvemex.foundationmobile.amap.overlay.WalkRouteOverlay;
import com.fenvemex.foundationmobile.manager.ContextManager;
import com.fenvemex.foundationmobile.utils.AppSettingUtil;
import com.fenvemex.hsbb.beijing.BaseSlideActivity;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.request.app.ConfigRequest;
import com.fenvemex.hsbb.beijing.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.beijing.statistics.StatisticsManager;
import com.fenvemex.hsbb.beijing.subway.HsRegionManager;
import com.fenvemex.hsbb.beijing.utils.AMapUtil;
import com.fenvemex.hsbb.beijing.utils.SensorEventHelper;
import com.fenvemex.hsbb.beijing.views.common.CommonH5Activity;
import com.fenvemex.hsbb.beijing.views.wifi.remind.LastMetQuerySearchStatActivity;
import com.fenvemex.hsbb.beijing.views.wifi.remind.StationNotifyActivity;

/**
 * 公交路线节点页面
 */

public class PathMapActivity extends BaseSlideActivity implements
        AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener,
        AMap.OnMapClickListener, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, LocationSource {


    @BindView(R.id.img_my_location)
    ImageView imgMyLocation;
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;
    @BindView(R.id.lin_line_details)
    LinearLayout linLineDetails;
    @BindView(R.id.text_go_arrived_remind)
    TextView txtGoStationRemind;
    @BindView(R.id.lin_query_bus)
    LinearLayout linBusComming;
    @BindView(R.id.line_view_bus)
    View lineViewBus;
    @BindView(R.id.text_path)
    TextView busLine;
    @BindView(R.id.text_path_info)
    TextView pathinfo;

    /**
     * Fetched from mapView on the first initMapData call and null before that, so code that can
     * run earlier checks it first.
     */
    private AMap aMap;
    private MapView mapView;
    /**
     * At most one of the bus pair and the walk pair is filled in onCreate, chosen by the runtime
     * type of each intent extra.
     */
    BusRouteResult busSearchResult;
    WalkPath walkPath;
    BusPath busPath;
    WalkRouteResult walkRouteResult;
    String startText;
    String endText;
    Path path;
    RouteResult searchResult;
    boolean isMetro;
    private Circle mCircle;

    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);

    /**
     * Listener the map hands over in activate and clears in deactivate; while it is null,
     * onLocationChanged ignores every fix.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private SensorEventHelper mSensorHelper;
    /**
     * Set by the first successful fix, so that fix creates the marker and every later fix only
     * moves it.
     */
    private boolean mFirstFix = false;
    private Marker mLocMarker;
    /**
     * Latest successful fix; it stays null until the first one, and clickMyLocation does nothing
     * until then.
     */
    private LatLng location;

    /**
     * Only the overlay matching the route type is created, and onMapLoaded draws whichever ones
     * are non-null.
     */
    private BusRouteOverlay mBusrouteOverlay;
    private WalkRouteOverlay mWalkRouteOverlay;

    public PathMapActivity() {
        super(R.layout.activity_path_map);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mapView = (MapView) findViewById(R.id.route_map);
        // The MapView must receive the lifecycle bundle before its map is used; onResume, onPause
        // and onDestroy forward the other lifecycle calls.
        mapView.onCreate(savedInstanceState);// 此方法必须重写

        path = (Path) getIntent().getParcelableExtra("path");
        searchResult = (RouteResult) getIntent().getParcelableExtra("searchResult");
        endText = getIntent().getStringExtra("endAddress");
        startText = getIntent().getStringExtra("startAddress");
        isMetro = getIntent().getBooleanExtra("isMetro", false);

        if (path instanceof BusPath) {
            busPath = (BusPath) path;
        } else if (path instanceof WalkPath) {
            walkPath = (WalkPath) path;
            // A walking route hides the bottom action bar; INVISIBLE keeps the bar's space in the
            // layout.
            linBottom.setVisibility(View.INVISIBLE);
        }

        if (searchResult instanceof BusRouteResult) {
            busSearchResult = (BusRouteResult) searchResult;
        } else if (searchResult instanceof WalkRouteResult) {
            walkRouteResult = (WalkRouteResult) searchResult;
        }

        // getMetro is evaluated first and strips the "(地铁站)" suffix from endText, so later uses of
        // endText in this screen see the bare station name. The reminder button shows only for a
        // metro trip whose destination resolves to a station with iswifi set.
        if (getMetro() != null && isMetro && getMetro().iswifi) {
            txtGoStationRemind.setVisibility(View.VISIBLE);
        } else {
            txtGoStationRemind.setVisibility(View.INVISIBLE);
        }

        // A bus path arriving with a walk result, or the reverse, matches neither branch, and no
        // overlay is built.
        if (busPath != null && busSearchResult != null) {
            SpannableStringBuilder spannableStringBuilder = AMapUtil.getBusPathTitle(busPath);
            if (!TextUtils.isEmpty(spannableStringBuilder)) {
                busLine.setText(spannableStringBuilder);
            }

            String des = AMapUtil.getFriendlyTime((int) busPath.getDuration());
            String walk = AMapUtil.getFriendlyLength((int) busPath.getWalkDistance());
            String[] strings = AMapUtil.getStationCount(busPath);

            // The summary reads "<duration> · <n>站 · 步行<walk distance>", where n is the second
            // element returned by getStationCount; duration and walk distance are cast to int
            // before being formatted.
            pathinfo.setText(String.format("%s · %s站 · 步行%s", des, strings[1], walk));

            initMapData(true);
        }

        if (walkPath != null && walkRouteResult != null) {
            initMapData(false);
        }

        setBusCommingStatus();
    }

    /**
     * The bus query row and its divider are shown only when a non-empty URL is stored under
     * SP_CAR_COMING_URL; a missing key reads as "" and hides both. GONE also frees their layout
     * space.
     */
    private void setBusCommingStatus() {
        if (!TextUtils.isEmpty(AppSettingUtil.getInstant().readString(ConfigRequest.SP_CAR_COMING_URL, ""))){
            linBusComming.setVisibility(View.VISIBLE);
            lineViewBus.setVisibility(View.VISIBLE);
        }else {
            linBusComming.setVisibility(View.GONE);
            lineViewBus.setVisibility(View.GONE);
        }
    }

    private void initMapData(boolean isBusRoute) {

        // The map is taken from the view and configured once; the listeners are re-registered on
        // every call.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }

        registerListener();
        mSensorHelper = new SensorEventHelper(this);
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
        // Clearing first removes any earlier markers and overlays from the map before the new
        // route overlay is built.
        aMap.clear();

        // The overlay is created from the path and its start and target points here, but it is
        // drawn only in onMapLoaded, after the map has finished loading.
        if (isBusRoute) {
            mBusrouteOverlay = new BusRouteOverlay(this, aMap,
                    busPath, busSearchResult.getStartPos(),
                    busSearchResult.getTargetPos());
            mBusrouteOverlay.removeFromMap();
        }else {
            mWalkRouteOverlay = new WalkRouteOverlay(this, aMap, walkPath,
                    walkRouteResult.getStartPos(),
                    walkRouteResult.getTargetPos());
        }
    }
    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        // onPause discards the helper, so a new one is made on resume once the map exists. It is
        // given the current marker, which is still null before the first fix.
        if (mSensorHelper == null && aMap != null) {
            mSensorHelper = new SensorEventHelper(this);
            mSensorHelper.setCurrentMarker(mLocMarker);
        }
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        // Unregistering here stops sensor callbacks while the screen is paused; onResume creates a
        // fresh helper.
        if (mSensorHelper != null) {
            mSensorHelper.unRegisterSensorListener();
            mSensorHelper.setCurrentMarker(null);
            mSensorHelper = null;
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // With this screen as the location source, enabling the location layer makes the map call
        // activate and deactivate on it.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // The custom style file is read from external storage at TripFragment.TRIP_SD_PATH plus
        // "/style.data" under the storage root.
        String path=Environment.getExternalStorageDirectory().getPath();
        aMap.setCustomMapStylePath(path+ TripFragment.TRIP_SD_PATH+"/style.data");
        aMap.setMapCustomEnable(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }

    /**
     * 注册监听
     */
    private void registerListener() {
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }

    /**
     * Empty: view setup happens in onCreate after ButterKnife binding.
     */
    @Override
    protected void initialView() {

    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        // The location client may already be null if deactivate ran; otherwise it is destroyed
        // here with the map.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null from both adapter methods leaves the map's default info window in use.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onMapLoaded() {
        // Runs after the map has loaded, so the route is added and the camera fitted to the route
        // bounds only once the map can show them.
        if (mBusrouteOverlay != null) {
            mBusrouteOverlay.addToMap();
            mBusrouteOverlay.zoomToSpan();
        }

        if (mWalkRouteOverlay != null) {
            mWalkRouteOverlay.addToMap();
            mWalkRouteOverlay.zoomToSpan();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the click unconsumed, so the map's default marker handling still
        // runs.
        return false;
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // A client is built only when none exists, so repeated activate calls reuse the running
        // one; it is set to the high-accuracy location mode.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);// 设置定位监听
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();// 启动定位
        }
    }

    @Override
    public void deactivate() {
        // The client is stopped, destroyed and nulled, so the next activate starts a fresh one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // An error code of 0 marks a successful fix; any other code is logged with its error text
        // and leaves the marker unchanged.
        if (mListener != null && aLocation != null) {
            if (aLocation != null
                    && aLocation.getErrorCode() == 0) {
                location = new LatLng(aLocation.getLatitude(), aLocation.getLongitude());
                // For example, a first fix adds the marker at that position and hands it to the
                // sensor helper, and a second fix only moves the same marker.
                if (!mFirstFix) {
                    mFirstFix = true;
                    addMarker(location);//添加定位图标
                    if (mSensorHelper != null) {
                        mSensorHelper.setCurrentMarker(mLocMarker);//定位图标旋转
                    }
                } else {
                    mLocMarker.setPosition(location);
                }
            } else {
                String errText = "定位失败," + aLocation.getErrorCode() + ": " + aLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * 添加小蓝点的精度圆
     */
    private void addCircle(LatLng latlng, double radius) {
        // Builds a circle with a 1-pixel stroke and the two translucent colours, centred on latlng
        // with the given radius, and keeps the returned handle in mCircle.
        CircleOptions options = new CircleOptions();
        options.strokeWidth(1f);
        options.fillColor(FILL_COLOR);
        options.strokeColor(STROKE_COLOR);
        options.center(latlng);
        options.radius(radius);
        mCircle = aMap.addCircle(options);
    }

    /**
     * 添加定位图标
     */
    private void addMarker(LatLng latlng) {
        // Guards against a second marker, so the screen shows only one position icon.
        if (mLocMarker != null) {
            return;
        }
        Bitmap bMap = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.current_location);
        BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);
        MarkerOptions options = new MarkerOptions();
        options.icon(des);
        // Anchor 0.5, 0.5 centres the icon on the position rather than pinning it by its bottom
        // edge.
        options.anchor(0.5f, 0.5f);
        options.position(latlng);
        mLocMarker = aMap.addMarker(options);
    }
    @OnClick(R.id.img_my_location)
    public void clickMyLocation() {
        if (location != null) {
            // Jumps straight to the last fix at zoom level 15, without animation.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15f));
        }
    }
    /**
     * Overwrites endText with the text before the first "(" when it contains "(地铁站)", so "X(地铁站)"
     * becomes "X". It then looks that name up as a metro station in the trip city, which gives
     * null when nothing matches.
     */
    private MetroStat getMetro() {
        if (endText.contains("(地铁站)")) {
            endText = endText.substring(0, endText.indexOf("("));
        }
        return ConnectSDK.getInstance().getMetroByCityCode(HsRegionManager.getTripCityCode(), endText);
    }
    @OnClick(R.id.img_back)
    public void clickImgBack() {
        finish();
    }

    /**
     * This screen starts no services or broadcast receivers, so all four base-class hooks are
     * empty.
     */
    @Override
    protected void installService() {

    }

    @Override
    protected void installBroadcast() {

    }

    @Override
    protected void uninstallService() {

    }

    @Override
    protected void uninstallBroadcast() {

    }
    @OnClick(R.id.text_go_arrived_remind)
    public void clickGoStationRemind() {
        // Passes the station found for the destination to the reminder screen, then records event
        // appzd_14 in both statistics modules.
        StationNotifyActivity.start(this, getMetro());
        StatisticsManager.Builder().addModule(StatisticsManager.NFYG)
                .addModule(StatisticsManager.UM)
                .send(ContextManager.getAppContext(), StatisticsEvenMgr.appzd_14);
    }

    @OnClick(R.id.lin_line_details)
    public void clickLinesDetails() {
        // Forwards the same extras this screen received to the details page; by now endText
        // already has the station suffix removed.
        PathDetailsActivity.start(this, path, searchResult, endText, startText, isMetro);
    }

    @OnClick(R.id.lin_metro_line)
    public void clickMetroLine() {
        // Opens a fixed web page in the in-app H5 screen with the metro line title, then records
        // appzd_16.
        CommonH5Activity.goToThisAct(this, "http://cmsfile.example/uploads/wifi/userInfo/map.html", getString(R.string.trip_tool_metro_line));
        StatisticsManager.Builder().addModule(StatisticsManager.NFYG)
                .addModule(StatisticsManager.UM)
                .send(ContextManager.getAppContext(), StatisticsEvenMgr.appzd_16);
    }

    @OnClick(R.id.lin_arrived_remind)
    public void clickStationRemind() {
        goToStationNotify();
    }

    @OnClick(R.id.lin_station_info)
    public void clickStationInfo() {
        gotoStationInfo();
    }

    @OnClick(R.id.lin_query_bus)
    public void clickQueryBus() {
        // Reads the same setting that setBusCommingStatus checks, so this row can only be clicked
        // when a URL is stored.
        CommonH5Activity.goToThisAct(this,
                AppSettingUtil.getInstant().readString(ConfigRequest.SP_CAR_COMING_URL), getString(R.string.bus_comming));
        StatisticsManager.Builder().addModule(StatisticsManager.NFYG)
                .addModule(StatisticsManager.UM)
                .send(ContextManager.getAppContext(), StatisticsEvenMgr.appzd_17);
    }

    @OnClick(R.id.lin_ofo_bike)
    public void clickOfoBike() {
        // Opens a fixed external web page in the H5 screen, then records appzd_18.
        CommonH5Activity.goToThisAct(this, "https://common.ofo.so/newdist/", getString(R.string.ofo_bike));
        StatisticsManager.Builder().addModule(StatisticsManager.NFYG)
                .addModule(StatisticsManager.UM)
                .send(ContextManager.getAppContext(), StatisticsEvenMgr.appzd_18);
    }
    /**
     * go to station notify
     */
    private void goToStationNotify() {
        // The reminder screen opens only while the SP_STATION_REMIND setting is true; an unset
        // setting counts as true. The statistics event is sent only when the screen actually
        // opens.
        if (AppSettingUtil.getInstant().readBoolean(ConfigRequest.SP_STATION_REMIND, true)) {
            StationNotifyActivity.start(this);
            StatisticsManager.Builder().addModule(StatisticsManager.UM)
                    .addModule(StatisticsManager.NFYG).
                    send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_40);
        }
    }

    /**
     * goto station info
     */
    private void gotoStationInfo() {
        // Always opens the station query screen and records appnet_65.
        LastMetQuerySearchStatActivity.start(PathMapActivity.this);
        StatisticsManager.Builder().addModule(StatisticsManager.UM)
                .addModule(StatisticsManager.NFYG).
                send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_65);
    }

    /**
     * 启动本页面
     * @param context      上下文
     * @param path
     * @param result
     * @param endAddress   终点地址
     * @param startAddress 起点地址
     * @param isMetro      是否为地铁站
     */
    public static void start(Context context, Path path, RouteResult result, String endAddress, String startAddress, boolean isMetro) {

        // The extra keys must match the names onCreate reads. Path and RouteResult are put as
        // Parcelable extras, and onCreate reads them back by type.
        Intent intent = new Intent(context, PathMapActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("searchResult", result);
        intent.putExtra("endAddress", endAddress);
        intent.putExtra("startAddress", startAddress);
        intent.putExtra("isMetro", isMetro);
        context.startActivity(intent);
    }
}
