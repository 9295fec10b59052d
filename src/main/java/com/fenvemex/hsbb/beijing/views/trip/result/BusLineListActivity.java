/*
 * Shows a map with start and end points and plans public-transit routes between them, with walking
 * or cycling suggestions for short trips. Endpoints come from the launch intent built by start(),
 * from address picks returned to onActivityResult, from the first valid location fix, or from a
 * stored metro station. Each endpoint may be reverse-geocoded to fill in display text. searchRoute
 * measures the straight-line distance, sends an asynchronous walk query under 800 m and a bus
 * query whenever both points are known. The AMap callbacks then update the shared result fields
 * and the presenter, which owns the list adapter. Map lifecycle calls are forwarded to mapView,
 * and initialView must run before any search because it creates the route searcher and, through
 * initMapDate, the geocoder.
 */
package com.fenvemex.hsbb.beijing.views.trip.result;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.ViewHolder;
import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.connectsdk.db.MetroStat;
import com.fenvemex.foundationmobile.JsonBuilder;
import com.fenvemex.foundationmobile.manager.ContextManager;
import com.fenvemex.foundationmobile.utils.AppSettingUtil;
import com.fenvemex.foundationmobile.utils.ListUtils;
import com.fenvemex.foundationmobile.utils.ToastUtil;
import com.fenvemex.hsbb.beijing.BaseSlideActivity;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.request.app.ConfigRequest;
import com.fenvemex.hsbb.beijing.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.beijing.statistics.StatisticsManager;
import com.fenvemex.hsbb.beijing.subway.HsRegionManager;
import com.fenvemex.hsbb.beijing.views.common.CommonH5Activity;
import com.fenvemex.hsbb.beijing.views.trip.InputAddressActivity;
import com.fenvemex.hsbb.beijing.views.trip.SearchPathActivity;
import com.fenvemex.hsbb.beijing.views.trip.TripFragment;
import com.fenvemex.hsbb.beijing.views.widget.ClearableEditText;
import com.fenvemex.hsbb.beijing.views.wifi.remind.LastMetQuerySearchStatActivity;
import com.fenvemex.hsbb.beijing.views.wifi.remind.StationNotifyActivity;
import com.fenvemex.peanutwifiview.app.IBusLineListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交地图查询
 */
public class BusLineListActivity extends BaseSlideActivity implements View.OnClickListener,
        AMap.OnMapLoadedListener, AMap.OnMyLocationChangeListener,
        GeocodeSearch.OnGeocodeSearchListener, RouteSearch.OnRouteSearchListener, IBusLineListActivity {
    /**
     * Obtained lazily from mapView in initMapDate and null until then, so the map calls below
     * assume initMapDate has already run.
     */
    AMap aMap;
    @BindView(R.id.img_metro_line)
    ImageView imgMetroLine;
    @BindView(R.id.img_station_info)
    ImageView imgStationInfo;
    @BindView(R.id.img_arrived_remind)
    ImageView imgStationRemind;
    @BindView(R.id.input_end_address)
    ClearableEditText endAddress;
    @BindView(R.id.img_switch)
    ImageView imgSwitchAddress;
    @BindView(R.id.input_start_address)
    ClearableEditText startAddress;
    @BindView(R.id.route_list)
    RecyclerView routeList;
    @BindView(R.id.rl_line_list)
    RelativeLayout rlLineList;
    @BindView(R.id.no_data)
    TextView noData;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.layout_route)
    LinearLayout layoutRoute;
    @BindView(R.id.lin_sort)
    LinearLayout linSort;
    @BindView(R.id.lin_address)
    LinearLayout linAddress;//地址
    @BindView(R.id.img_location)
    ImageView imgLocation; //当前位置
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_address_name)
    TextView txtAddressName;//地址名称
    @BindView(R.id.txt_address_descirbe)
    TextView txtAddressDescrie;//地址
    @BindView(R.id.txt_search)
    TextView txtSearch;//查询
    @BindView(R.id.img_go_here)
    ImageView imgGoHere;//去那

    @BindView(R.id.txt_right__sort)
    TextView topRightBtn;

    /**
     * Last non-empty bus result, handed out by getSearchResult. searchRoute does not clear it, so
     * it can still hold an earlier search when a new one returns no paths.
     */
    private BusRouteResult mBusRouteResult;

    /**
     * Walking result for the current search. searchRoute clears it and onWalkRouteSearched sets
     * it; onBusRouteSearched uses it as a fallback when no bus path exists.
     */
    private WalkRouteResult mWalkRouteResult;

    /**
     * Extra keys written by start() and read back in initialView. Either the START pair or the END
     * pair is filled, depending on which endpoint the caller supplies.
     */
    public final static String TARGET_IS_METRO="targetIsMetro";
    public final static String INTENT_START_ADDRESS = "intent_key_start_address";
    public final static String INTENT_START_ADDRESS_STRING = "intent_key_start_address_str";
    public final static String INTENT_END_ADDRESS = "intent_key_end_address";
    public final static String INTENT_END_ADDRESS_STRING = "intent_key_end_address_str";
    public final static String IS_SET_START = "IS_SET_START";

    private LatLonPoint mStartPoint;//起点
    private LatLonPoint mEndPoint;//终点
    /**
     * Display names of the endpoints. searchRoute checks these, not the points, before searching,
     * so a name without coordinates passes the check but leaves the result list hidden.
     */
    private String startAddressStr;
    private String endAddressStr;
    private boolean targetIsMetro;//目的地是地铁站

    /**
     * Created once in initialView and shared by the bus and walk queries; this activity receives
     * both replies.
     */
    private RouteSearch mRouteSearch;

    /**
     * Sort dialog, built on first use in showSortView and reused afterwards, so the chosen radio
     * button persists between openings.
     */
    private DialogPlus dialog;

    /**
     * True when the activity was launched with a start point rather than an end point; onMapLoaded
     * uses it to choose which marker to draw.
     */
    private boolean isSetStart;

    /**
     * Bus query mode passed to BusRouteQuery. The initial 4 matches the radio button that
     * showSortView preselects, and the sort dialog overwrites it.
     */
    private int RouteSearchModel = 4;

    /**
     * Distance bands in meters, compared with the straight-line distance. Below walkDistance a
     * walk route is requested; from walkDistance up to bikeDistance inclusive the bike plan is
     * shown; above that only the bus result is used.
     */
    private int walkDistance = 800;
    private int bikeDistance = 3000;
    /**
     * Straight-line distance of the current search in meters, reset to 0 at the start of
     * searchRoute. onBusRouteSearched reads it to choose between the bike suggestion and the empty
     * state.
     */
    private int distance;

    /**
     * Built with this activity passed in. It owns busRouterAdapter, which initialView attaches to
     * routeList, and it renders the bus, walk and bike items.
     */
    private BusLineListPresenter presenter = new BusLineListPresenter(this);
    UiSettings uiSettings;
    /**
     * Set when onMapLoaded draws the marker for the launch endpoint.
     */
    Marker startMark, endMark;
    /**
     * currentLocation holds the latest fix from onMyLocationChange and is what clickLocation
     * centres on.
     */
    Location currentLocation, targetLocation;
    /**
     * Created in initListener. setAddressInfo and regeocodeStartPoint post queries to it, and the
     * answers come back to onRegeocodeSearched.
     */
    GeocodeSearch geocoderSearch;

    public BusLineListActivity() {
        super(R.layout.activity_bus_line_list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs the activity's lifecycle events forwarded to it; passing the bundle lets
        // the map restore its own state.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks keep these forwards from failing if the view was never bound.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @BindView(R.id.mapview)
    MapView mapView;

    /**
     * 设置地址信息
     *
     * @param addressStr
     * @param point
     */

    private void setAddressInfo(String addressStr, LatLonPoint point) {
        // Shows the name at once, then asks for a reverse geocode with radius 0.
        // onRegeocodeSearched recognises the reply by comparing its point with mEndPoint and fills
        // the description panel.
        txtAddressName.setText(addressStr);
        //通过经纬度获取地址信息
        RegeocodeQuery query = new RegeocodeQuery(point, 0, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    private void regeocodeStartPoint(LatLonPoint point) {
        //获取起点的地址信息
        RegeocodeQuery query = new RegeocodeQuery(point, 50, GeocodeSearch.AMAP);
        // Radius 50 lets nearby POIs come back. onRegeocodeSearched matches the reply against
        // mStartPoint and uses the first POI title, or else the township, as the start name.
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception while applying the pick is caught and printed rather than closing the
        // activity; fields already updated keep their new values.
        try {
            if (data != null) {
                // Both pickers return a Tip under the same key, and the request code says which
                // endpoint it belongs to. A Tip with an empty name is ignored and the old endpoint
                // stays.
                Tip address = data.getParcelableExtra("Address");
                if(address != null) {
                    if (SearchPathActivity.REQUESTCODE_START_ADDRESS == requestCode) {
                        if(!TextUtils.isEmpty(address.getName())) {
                            startAddress.setText(address.getName());
                            startAddressStr = address.getName();
                            mStartPoint = address.getPoint();
                        }
                    } else if (SearchPathActivity.REQUESTCODE_END_ADDRESS == requestCode) {
                        if (!TextUtils.isEmpty(address.getName())) {
                            endAddress.setText(address.getName());
                            endAddressStr = address.getName();
                            mEndPoint = address.getPoint();
                            txtAddressName.setText(endAddressStr);
                            // With no start yet, the end point is reverse-geocoded so the address
                            // panel gets its description line.
                            if(mStartPoint == null) {
                                setAddressInfo(endAddressStr, mEndPoint);
                            }
                            // The metro flag comes only from the name suffix: a pick whose name
                            // contains "(地铁站)" sets it true, and any other name clears it.
                            setTargetIsMetro(endAddressStr.contains("(地铁站)"));
                        }
                        // Tries to fill the start from the stored metro station. This also runs
                        // when the picked Tip had an empty name.
                        if(mStartPoint == null) {
                            getDefaultStartInfo();
                        }
                    }
                }
                // Searches automatically once both names are known, whichever endpoint was just
                // picked.
                if(!TextUtils.isEmpty(startAddressStr) && !TextUtils.isEmpty(endAddressStr)) {
                    searchRoute();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMapDate() {
        try {
            // Reuses the map if it was already fetched, so calling this again does not replace it.
            if (aMap == null) {
                aMap = mapView.getMap();
            }
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            //设置定位蓝点的图标、颜色、间隔和类型
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                    .fromResource(R.drawable.current_location));
            myLocationStyle.radiusFillColor(ContextCompat.getColor(this, R.color.transparent));
            myLocationStyle.strokeColor(ContextCompat.getColor(this, R.color.transparent));
            // Location updates every 3000 ms feed onMyLocationChange.
            myLocationStyle.interval(3000);
            myLocationStyle.myLocationType(5);
            myLocationStyle.showMyLocation(true);
            aMap.setOnMyLocationChangeListener(this);
            aMap.setMyLocationStyle(myLocationStyle);
            // The custom style file is read from external storage under TripFragment.TRIP_SD_PATH
            // and is applied once setMapCustomEnable(true) is set.
            String path = Environment.getExternalStorageDirectory().getPath();
            aMap.setCustomMapStylePath(path + TripFragment.TRIP_SD_PATH + "/style.data");
            aMap.setMapCustomEnable(true);
            uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            // Enabling my-location starts the fixes that drive onMyLocationChange, which can seed
            // the start point.
            aMap.setMyLocationEnabled(true);
            initListener();
            // Clears any overlays so the map is empty before onMapLoaded adds the endpoint marker.
            aMap.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化监听。
     */
    private void initListener() {
        // onMapLoaded needs this listener to draw markers. The geocoder is also created here, so
        // setAddressInfo and regeocodeStartPoint need initMapDate to have run first.
        aMap.setOnMapLoadedListener(this);
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    @OnClick(R.id.img_location)
    public void clickLocation() {
        // Does nothing until the first location fix arrives. Zoom 15 matches the level onMapLoaded
        // sets.
        if(currentLocation != null) {
            LatLng currentLatlng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatlng, 15));
        }
    }

    @OnClick(R.id.img_back)
    public void clickImgBack() {
        finish();
    }

    /**
     * The search text and the go-here icon run the same search with the current endpoints.
     */
    @OnClick(R.id.txt_search)
    public void clickTxtSearch() {
        searchRoute();
    }

    @OnClick(R.id.img_go_here)
    public void clickGoHere() {
        searchRoute();
    }

    @OnClick(R.id.lin_address)
    public void clickLinAddress() {
    }

    @OnClick(R.id.img_arrived_remind)
    public void clickStationRemind() {
        goToStationNotify();
    }

    @OnClick(R.id.img_station_info)
    public void clickStationInfo() {
        gotoStationInfo();
    }

    /**
     * Opens the line map page in the shared web activity with the metro-line title, then logs the
     * tap to both statistics modules.
     */
    @OnClick(R.id.img_metro_line)
    public void clickMetroLine() {
        CommonH5Activity.goToThisAct(this,"http://cms.example/uploads/wifi/userInfo/map.html", getString(R.string.trip_tool_metro_line));
        StatisticsManager.Builder().addModule(StatisticsManager.NFYG)
                .addModule(StatisticsManager.UM)
                .send(ContextManager.getAppContext(),
                        StatisticsEvenMgr.appinfo_335);
    }

    private void goToStationNotify() {
        // The reminder screen opens only when the stored setting allows it. A missing setting
        // counts as enabled; when the setting is off, the tap does nothing.
        boolean isEnableRemind = AppSettingUtil.getInstant().readBoolean(ConfigRequest.SP_STATION_REMIND,true);
        if(isEnableRemind)
            StationNotifyActivity.start(this);
    }


    private void gotoStationInfo(){
        LastMetQuerySearchStatActivity.start(this);
    }


    @Override
    public void onMapLoaded() {
        // Sets a fixed zoom first, then the camera pans to whichever marker is drawn.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        // At most one branch runs. A launch with an end point and isSetStart false draws the end
        // marker and reverse-geocodes it; a launch with a start point draws the start marker. A
        // start taken from location or from the stored station is not drawn, because isSetStart is
        // then false.
        if (mEndPoint != null && !isSetStart) {//添加终点标记
            LatLng latlng = new LatLng(mEndPoint.getLatitude(), mEndPoint.getLongitude());
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latlng);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                    .decodeResource(getResources(), R.drawable.end_icon)));
            endMark = aMap.addMarker(markerOptions);
            aMap.animateCamera(CameraUpdateFactory.newLatLng(latlng));
            setAddressInfo(endAddressStr, mEndPoint);
        }
        if (mStartPoint != null && isSetStart) {//添加起点标记
            LatLng latlng = new LatLng(mStartPoint.getLatitude(), mStartPoint.getLongitude());
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latlng);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                    .decodeResource(getResources(), R.drawable.start_icon)));
            startMark = aMap.addMarker(markerOptions);
            aMap.animateCamera(CameraUpdateFactory.newLatLng(latlng));
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        // The latest fix is always kept for clickLocation. It seeds the start only while none is
        // set, so once a start exists, later fixes do not move it.
        currentLocation = location;
        if (mStartPoint == null) {
            // A failed fix (errorCode in its extras) has no coordinates.
            if(location != null && location.getExtras().getInt("errorCode") == 0) {
                mStartPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
                regeocodeStartPoint(mStartPoint);
            }else {
                // Without a usable fix, the start field shows the generic hint so a start can be
                // picked by hand.
                startAddress.setHint(getString(R.string.search_address_start_hint));
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        // 1000 is the search service's success code. Any other code hides the address panel and
        // the go-here icon.
        if (code == 1000) {
            RegeocodeAddress addressResult = result.getRegeocodeAddress();
            LatLonPoint point = result.getRegeocodeQuery().getPoint();
            // Replies carry no tag, so the query point is compared exactly with each endpoint. If
            // start and end are the same point, both branches run.
            if (mStartPoint != null && mStartPoint.getLatitude() == point.getLatitude() && mStartPoint.getLongitude() == point.getLongitude()) {
                List<PoiItem> list = addressResult.getPois();
                // The first POI title is preferred, with the township as fallback; for example, no
                // POIs within 50 m gives the township name. The name goes only into the hint, but
                // startAddressStr is now set, so searchRoute accepts the location as the start.
                if(!ListUtils.isEmpty(list)){
                    startAddressStr = list.get(0).getTitle();
                }else {
                    startAddressStr = addressResult.getTownship();
                }
                if (!TextUtils.isEmpty(startAddressStr)) {
                    startAddress.setHint(String.format(getString(R.string.my_location), startAddressStr));
                }
            }
            if (mEndPoint != null && mEndPoint.getLatitude() == point.getLatitude() && mEndPoint.getLongitude() == point.getLongitude()) {
                // The formatted address becomes the description line and reveals the panel with
                // its go-here icon.
                String endAddressstr = addressResult.getFormatAddress();
                txtAddressDescrie.setText(endAddressstr);
                linAddress.setVisibility(View.VISIBLE);
                imgGoHere.setVisibility(View.VISIBLE);
            }
        } else {
            linAddress.setVisibility(View.INVISIBLE);
            imgGoHere.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    protected void installService() {

    }

    @Override
    protected void uninstallService() {

    }

    @Override
    protected void installBroadcast() {

    }

    @Override
    protected void uninstallBroadcast() {

    }

    @Override
    protected void initialView() {
        // Binding must come first because initMapDate and every line below use the bound views.
        ButterKnife.bind(this);
        initMapDate();
        // start() writes only one of the two point/name pairs, so the other endpoint stays null
        // here.
        mStartPoint = getIntent().getParcelableExtra(INTENT_START_ADDRESS);
        mEndPoint = getIntent().getParcelableExtra(INTENT_END_ADDRESS);
        endAddressStr = getIntent().getStringExtra(INTENT_END_ADDRESS_STRING);
        startAddressStr = getIntent().getStringExtra(INTENT_START_ADDRESS_STRING);
        isSetStart = getIntent().getBooleanExtra(IS_SET_START, false);
        if (!TextUtils.isEmpty(startAddressStr)) {
            startAddress.setText(startAddressStr);
        }
        if (!TextUtils.isEmpty(endAddressStr)) {
            endAddress.setText(endAddressStr);
        }
        // start() writes this flag only for end-point launches, so start launches leave
        // targetIsMetro false.
        if(getIntent().hasExtra(TARGET_IS_METRO))
            setTargetIsMetro(getIntent().getBooleanExtra(TARGET_IS_METRO,false));
        // With no start in the intent, the stored metro station becomes the start. If that also
        // fails, the first location fix fills it later in onMyLocationChange.
        if(mStartPoint == null)
            getDefaultStartInfo();
        imgSwitchAddress.setOnClickListener(this);
        startAddress.setOnClickListener(this);
        endAddress.setOnClickListener(this);
        // The route searcher is created only here, so routes can be searched only after
        // initialView has run.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        routeList.setLayoutManager(new LinearLayoutManager(this));
        routeList.setAdapter(presenter.busRouterAdapter);
        topRightBtn.setOnClickListener(this);
    }

    private void getDefaultStartInfo(){
        // Reads the station the app last stored as current, as JSON. An empty value leaves the
        // start untouched.
        String jsonString = AppSettingUtil.getInstant().readString("CURRENT_METRO_STATION");
        if (!TextUtils.isEmpty(jsonString)) {
            MetroStat metroStat = JsonBuilder.getObjectFromJsonString(jsonString, MetroStat.class);
            // The stored record supplies only city code and name; the coordinates come from the
            // SDK's station lookup. A station missing either coordinate is skipped. Coordinates
            // are strings, so a non-numeric one makes parseDouble throw.
            MetroStat matchedMetro = ConnectSDK.getInstance().getMetroByCityCode(metroStat.getCitycode(), metroStat.getInfoname());
            if (matchedMetro != null && !TextUtils.isEmpty(matchedMetro.getLatitude()) && !TextUtils.isEmpty(matchedMetro.getLongitude())) {
                String latitiude = matchedMetro.getLatitude();
                String longitude = matchedMetro.getLongitude();
                mStartPoint = new LatLonPoint(Double.parseDouble(latitiude), Double.parseDouble(longitude));
                startAddressStr = matchedMetro.getInfoname();
                startAddress.setText(startAddressStr);
            }
        }
    }

    private void searchRoute(){
        // A missing start name stops the search with a toast.
        if(TextUtils.isEmpty(startAddressStr)){
            Toast.makeText(this, getString(R.string.please_set_start), Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(endAddressStr)){
            Toast.makeText(this, getString(R.string.please_set_target_place), Toast.LENGTH_SHORT).show();
        }
        // Clears the previous search: it hides the address panel, zeroes distance, removes any
        // walk item and bike suggestion, and drops the stored walk result so an old one cannot
        // serve as a fallback.
        linAddress.setVisibility(View.GONE);
        imgGoHere.setVisibility(View.GONE);
        distance = 0;
        presenter.updateWalkPah(null,false);
        mWalkRouteResult = null;
        presenter.showBikePlan(false,false);
        //公交路线规划
        if (mStartPoint != null && mEndPoint != null) {
            // The straight-line distance in meters picks the extra mode. For example, 500 m
            // requests a walk route, 1,500 m shows the bike plan at once, and 5,000 m relies on
            // the bus result alone. The bus query is sent in every case.
            distance = (int) AMapUtils.calculateLineDistance(new LatLng(mStartPoint.getLatitude(), mStartPoint.getLongitude()), new LatLng(mEndPoint.getLatitude(), mEndPoint.getLongitude()));
            if (distance < walkDistance) {
                // The reply to this query arrives in onWalkRouteSearched, independently of the bus
                // reply.
                final RouteSearch.FromAndTo bikeFromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
                RouteSearch.WalkRouteQuery bikeRouteQuery = new RouteSearch.WalkRouteQuery(bikeFromAndTo);
                mRouteSearch.calculateWalkRouteAsyn(bikeRouteQuery);
            }else if(distance >= walkDistance && distance <= bikeDistance){
                presenter.showBikePlan(true,false);
            }
            rlLineList.setVisibility(View.VISIBLE);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, RouteSearchModel,
                    HsRegionManager.getCacheCity(), 0);// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市区号，第四个参数表示是否计算夜班车，0表示不计算
            mRouteSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
            // The progress bar stays up until onBusRouteSearched hides it, whatever the outcome.
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // Without both coordinates, no search is sent and the list is hidden.
            rlLineList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        // The spinner is hidden first, so every outcome below, including a null result, ends the
        // loading state.
        progressBar.setVisibility(View.GONE);
        if (errorCode == 1000) {
            if(linSort.getVisibility() != View.VISIBLE)
                linSort.setVisibility(View.VISIBLE);
            // A successful reply with a null result or a null path list changes nothing beyond the
            // spinner and the sort bar.
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // The paths go into a List<Object>, the type updateRouteData takes.
                    mBusRouteResult = result;
                    List<Object> routeResult = new ArrayList<>();
                    routeResult.addAll(result.getPaths());
                    presenter.updateRouteData(routeResult);
                    noData.setVisibility(View.INVISIBLE);
                    rlLineList.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                    layoutRoute.setVisibility(View.VISIBLE);
                } else if (result.getPaths() == null || result.getPaths().size() == 0) {
                    // When no bus path exists, the fallbacks are tried in order: a walk result
                    // already received, then the bike plan if the trip is at least walkDistance,
                    // otherwise the empty state. The walk fallback applies only if
                    // onWalkRouteSearched has already run for this search, since searchRoute
                    // cleared the field.
                    if(mWalkRouteResult != null){
                        presenter.updateWalkPah(mWalkRouteResult.getPaths().get(0),true);
                        noData.setVisibility(View.INVISIBLE);
                        rlLineList.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                        layoutRoute.setVisibility(View.VISIBLE);
                    }else {
                        // For example, 2,000 m with no bus path shows the bike plan as the main
                        // result (second argument true). 300 m with no walk result yet shows the
                        // no-path state.
                        if(distance >= walkDistance){
                            presenter.showBikePlan(true,true);
                            noData.setVisibility(View.INVISIBLE);
                            rlLineList.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                            layoutRoute.setVisibility(View.VISIBLE);
                        } else {
                            noData.setVisibility(View.VISIBLE);
                            rlLineList.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                            ToastUtil.showShortToast(R.string.no_path);
                            layoutRoute.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        } else if (errorCode == 1806 || errorCode == 1804) {
            // These two codes get the path_no_network message; all other failure codes get the
            // generic error text.
            noData.setVisibility(View.VISIBLE);
            rlLineList.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            layoutRoute.setVisibility(View.INVISIBLE);
            ToastUtil.showShortToast(R.string.path_no_network);
        } else {
            noData.setVisibility(View.VISIBLE);
            rlLineList.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            layoutRoute.setVisibility(View.INVISIBLE);
            ToastUtil.showShortToast(R.string.path_error_other);
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        // Failures are dropped without a message, and the bus reply then decides what is shown.
        if (errorCode == 1000) {
            if(linSort.getVisibility() != View.VISIBLE)
                linSort.setVisibility(View.VISIBLE);
            if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                mWalkRouteResult = result;
                // Only the first walking path is passed on. The second argument is false here, and
                // true when onBusRouteSearched uses the path as the fallback.
                presenter.updateWalkPah(mWalkRouteResult.getPaths().get(0),false);
            }
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public BusRouteResult getSearchResult() {
        // These getters expose the current results and names through IBusLineListActivity.
        return mBusRouteResult;
    }

    @Override
    public WalkRouteResult getWalkSearchResult() {
        return mWalkRouteResult;
    }

    @Override
    public String getEndAddress() {
        return endAddressStr;
    }

    @Override
    public String getStartAddress() {
        return startAddressStr;
    }

    @Override
    public boolean getTargetIsMetro() {
        return targetIsMetro;
    }

    /**
     * Set from the launch flag or from the picked end name, and read back through
     * getTargetIsMetro.
     */
    public void setTargetIsMetro(boolean targetIsMetro) {
        this.targetIsMetro = targetIsMetro;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_switch:
                // Names and points are swapped together so each name stays with its coordinates.
                // targetIsMetro is left as it was.
                String tempAddress = endAddressStr;
                LatLonPoint tempLanpoint = mEndPoint;
                mEndPoint = mStartPoint;
                mStartPoint = tempLanpoint;
                endAddressStr = startAddressStr;
                startAddressStr = tempAddress;
                startAddress.setText(startAddressStr);
                endAddress.setText(endAddressStr);
                // A search runs only when both names are set after the swap.
                if(!TextUtils.isEmpty(startAddressStr) && !TextUtils.isEmpty(endAddressStr)) {
                    searchRoute();
                }
                break;
            case R.id.input_start_address:
                // Both fields open the address picker for a result, and the request code routes
                // the pick back to the right endpoint in onActivityResult.
                InputAddressActivity.startForResult(this, SearchPathActivity.REQUESTCODE_START_ADDRESS, InputAddressActivity.ADDRESS_TYPE_START);
                StatisticsManager.Builder().addModule(StatisticsManager.NFYG)
                        .addModule(StatisticsManager.UM)
                        .send(ContextManager.getAppContext(),
                                StatisticsEvenMgr.appinfo_331);
                break;
            case R.id.input_end_address:
                InputAddressActivity.startForResult(this, SearchPathActivity.REQUESTCODE_END_ADDRESS, InputAddressActivity.ADDRESS_TYPE_END);
                StatisticsManager.Builder().addModule(StatisticsManager.NFYG)
                        .addModule(StatisticsManager.UM)
                        .send(ContextManager.getAppContext(),
                                StatisticsEvenMgr.appinfo_332);
                break;
            case R.id.txt_right__sort:
                showSortView();
                StatisticsManager.Builder().addModule(StatisticsManager.UM)
                        .addModule(StatisticsManager.NFYG)
                        .send(ContextManager.getAppContext(),
                                StatisticsEvenMgr.appzd_12);
                break;
            default:
                break;
        }
    }

    private void showSortView() {
        // Built once. The comfortable option is preselected to match the initial RouteSearchModel
        // of 4.
        if (dialog == null) {
            View dvSort = LayoutInflater.from(this).inflate(R.layout.dialog_bus_line_sort, new LinearLayout(this), false);
            RadioGroup rgSortContainer = (RadioGroup) dvSort.findViewById(R.id.radio_group);
            rgSortContainer.check(R.id.search_model_bus_comfortable);
            // Only a change of selection fires this, so tapping the option that is already
            // selected does not rerun the search.
            rgSortContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // 公交查询模式：0 默认，2 少换乘，3 少步行，4 舒适，5 不乘地铁
                    switch (checkedId) {
                        case R.id.search_model_bus_no_subway:
                            RouteSearchModel = 5;
                            break;
                        case R.id.search_model_bus_lease_walk:
                            RouteSearchModel = 3;
                            break;
                        case R.id.search_model_bus_lease_change:
                            RouteSearchModel = 2;
                            break;
                        case R.id.search_model_bus_comfortable:
                            RouteSearchModel = 4;
                            break;
                        case R.id.search_model_bus_default:
                            RouteSearchModel = 0;
                            break;
                    }
                    // Each new mode reruns the search at once with the current endpoints, then
                    // closes the sheet.
                    searchRoute();
                    dialog.dismiss();
                }
            });
            RadioButton rbDefault= (RadioButton) dvSort.findViewById(R.id.search_model_bus_default);
            rbDefault.setOnClickListener(this);
            // Shown as a bottom sheet through DialogPlus.
            DialogPlusBuilder builder = DialogPlus.newDialog(this).setContentHolder(new ViewHolder(dvSort));
            builder.setGravity(Gravity.BOTTOM);
            dialog = builder.create();
        }
        dialog.show();
    }

    /**
     * Launcher for other screens. isStart decides whether point and name are sent as the start or
     * the end, and only end launches carry the metro flag. For example, start(ctx, p, name, false,
     * true) opens with p as the destination, the end marker drawn and targetIsMetro true.
     */
    public static void start(Context context, LatLonPoint point, String addrStr, boolean isStart, boolean isTargetMetro) {
        Intent intent = new Intent(context, BusLineListActivity.class);
        if (isStart) {
            intent.putExtra(INTENT_START_ADDRESS, point);
            intent.putExtra(INTENT_START_ADDRESS_STRING, addrStr);
        } else {
            intent.putExtra(INTENT_END_ADDRESS, point);
            intent.putExtra(INTENT_END_ADDRESS_STRING, addrStr);
            intent.putExtra(TARGET_IS_METRO,isTargetMetro);
        }
        intent.putExtra(IS_SET_START, isStart);
        context.startActivity(intent);
    }
}
