/*
 * Shows a map of the selected metro city with one marker per station, each carrying a live
 * passenger count, plus a ticking clock, a rotating city-wide total, a current-station panel and a
 * station-activity banner. initView binds the views, sets up the map and city, and starts the
 * handler loops; onMapLoaded then triggers reloadData. reloadData posts a StationLinkNumRequest,
 * and its success callback either builds markers, updates them in place, or takes the
 * nearby-station path. Each marker stores its data in its title and snippet, joined by "@", and
 * render parses it back when drawing the info window. Location callbacks move the camera on the
 * first fix, fall back to a fixed city center on failure, and feed nearby metro POI names into
 * targetMetroNames, whose first station the WHAT_THREE message opens. TripFragmentPresenter drives
 * the station panel through the ITripFragment getters, and onDestroyView must clear the handler so
 * the self-rescheduling loops stop.
 */
package com.fenvemex.hsbb.beijing.views.trip;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.connectsdk.SDKTools;
import com.fenvemex.connectsdk.callback.RequestCallback;
import com.fenvemex.connectsdk.db.MetroCity;
import com.fenvemex.connectsdk.db.MetroStat;
import com.fenvemex.foundationmobile.JsonBuilder;
import com.fenvemex.foundationmobile.manager.ContextManager;
import com.fenvemex.foundationmobile.utils.AppSettingUtil;
import com.fenvemex.foundationmobile.utils.FrescoUtil;
import com.fenvemex.foundationmobile.utils.ListUtils;
import com.fenvemex.hsbb.beijing.BaseApplication;
import com.fenvemex.hsbb.beijing.LazyBaseFragment;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.request.app.ConfigRequest;
import com.fenvemex.hsbb.beijing.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.beijing.request.station.StationLinkNumRequest;
import com.fenvemex.hsbb.beijing.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.beijing.statistics.StatisticsManager;
import com.fenvemex.hsbb.beijing.subway.HsRegionManager;
import com.fenvemex.hsbb.beijing.utils.DateUtil;
import com.fenvemex.hsbb.beijing.utils.DensityUtil;
import com.fenvemex.hsbb.beijing.utils.LogUtil;
import com.fenvemex.hsbb.beijing.views.common.CommonH5Activity;
import com.fenvemex.hsbb.beijing.views.infoflow.presenter.ParseUrlTool;
import com.fenvemex.hsbb.beijing.views.main.MainActivity;
import com.fenvemex.hsbb.beijing.views.main.MainActivityPresenter;
import com.fenvemex.hsbb.beijing.views.trip.result.BusLineListActivity;
import com.fenvemex.hsbb.beijing.views.wifi.metro.LastMetroQueryActivity;
import com.fenvemex.hsbb.beijing.views.wifi.remind.LastMetQuerySearchStatActivity;
import com.fenvemex.hsbb.beijing.views.wifi.remind.StationNotifyActivity;
import com.fenvemex.peanutwifimodel.JsonParseBean.HSCMSStationLinkNum;
import com.fenvemex.peanutwifimodel.bean.StationAcRule;
import com.fenvemex.peanutwifimodel.bean.StationLinkNum;
import com.fenvemex.peanutwifimodel.bean.StationNumResultBean;
import com.fenvemex.peanutwifiview.app.ITripFragment;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the map's info-window adapter and its map-loaded, marker-click and my-location listener,
 * and as the ITripFragment view that TripFragmentPresenter writes into.
 */
public class TripFragment extends LazyBaseFragment implements AMap.InfoWindowAdapter, AMap.OnMapLoadedListener,//地图加载完成事件
        AMap.OnMarkerClickListener,//mark点击事件
        AMap.OnMyLocationChangeListener, ITripFragment {

    /**
     * Period in ms of the WHAT_ONE clock loop.
     */
    private static final long COUNT_TIME = 1000;
    /**
     * Delay in ms between choosing nearby target stations and the one-shot WHAT_THREE message that
     * opens the first target's info window.
     */
    private static final long CHANGE_CURRENT_MARK = 3000;
    /**
     * Period in ms of the WHAT_ZERO station-data refresh loop (30 s).
     */
    private static final long RELOAD_DATA = 30000;
    /**
     * Period in ms of the WHAT_TWO loop that steps through dValueList to animate the city total.
     */
    private static final long CHANGE_TOTAL_NUM = 3000;
    private static final int WHAT_ONE = 1;
    private static final int WHAT_TWO = 2;
    private static final int WHAT_THREE = 3;
    private static final int WHAT_ZERO = 0;
    /**
     * Directory under external storage where initMapDate expects the custom map style file
     * style.data.
     */
    public static String TRIP_SD_PATH = "/hswf/tripdata";
    /**
     * Cities with live data. Membership is tested with String.contains, so a name counts as
     * supported whenever it occurs anywhere in this string; the separators are part of the text.
     */
    private static String CITYS_STR = "上海、广州、武汉、深圳、青岛、昆明";
    private String tag = TripFragment.class.getSimpleName();
    private Unbinder unbinder;
    private TripFragmentPresenter presenter;
    /**
     * Gates both the WHAT_ZERO refresh and the location-permission toast; set by
     * setReloadDataStatus on resume and cleared in onPause.
     */
    private boolean reloadData = false;
    private MainActivity mContext;
    /**
     * True means the next tap on lin_show_station expands the bottom station panel;
     * clickBtnShowStation flips it after acting.
     */
    private boolean isShowStation = true;//判断是否显示多条站点信息
    /**
     * Separator for marker text: titles are "name@uv@status" and snippets are
     * "color@title@lineCode". Parsing uses the first and last index of the separator, so a station
     * name that itself contains "@" would split wrongly.
     */
    private String splitStr = "@";
    /**
     * Markers currently on the map, in the order addMarks added them; clearData empties it
     * together with aMap.clear so the two stay in step.
     */
    private List<Marker> markersList = new ArrayList<>();
    View view;
    /**
     * Marker whose info window was rendered last; render assigns it, and changeMarksData uses it
     * both to refresh that window and as the condition for updating markers at all.
     */
    Marker showMarker;
    /**
     * Last successful location fix; null until locationSuccess runs, which several paths check
     * before searching nearby stations.
     */
    Location currentLocation;
    AMap aMap;
    @BindView(R.id.mapview)
    TextureMapView mapView;
    @BindView(R.id.lin_top)
    LinearLayout linTopSearch;
    @BindView(R.id.txt_city)
    TextView txtTitleCity;
    @BindView(R.id.lin_search)
    LinearLayout linAssistant;
    @BindView(R.id.img_location)
    ImageView imgLocation;
    @BindView(R.id.rl_current_total_num)
    LinearLayout rlCurrentTotalNum;
    @BindView(R.id.txt_current_total_num)
    TextView txtTotalNum;
    @BindView(R.id.rl_station_remind)
    RelativeLayout rlNumbersSta;
    @BindView(R.id.sdw_station_activity)
    SimpleDraweeView sdwStationActivity;
    @BindView(R.id.txt_station_activity)
    TextView txtStationActivites;
    @BindView(R.id.img_station_info)
    ImageView imgStationInfo;
    @BindView(R.id.img_arrived_remind)
    ImageView imgStationRemind;
    @BindView(R.id.img_metro_line)
    ImageView imgMetroLine;
    @BindView(R.id.rl_station_activity)
    LinearLayout rlStationActivity;
    @BindView(R.id.bottom_station_info_layout)
    LinearLayout linStationInfoRoot;
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;
    @BindView(R.id.layout_content)
    RelativeLayout layoutContent;
    @BindView(R.id.layout_close_station_info)
    LinearLayout currentStationLayout;
    @BindView(R.id.lin_query_bus)
    LinearLayout linBusComming;
    @BindView(R.id.line_view_bus)
    View lineViewBus;
    @BindView(R.id.txt_current_station_close)
    TextView txtCurrentStaClose;
    @BindView(R.id.txt_current_station_line_info_close)
    TextView txtCurrentStaLinInfoClose;
    @BindView(R.id.txt_one_station_name)
    TextView txtOneStaName;
    @BindView(R.id.txt_two_station_name)
    TextView txtTwoStaName;
    @BindView(R.id.txt_three_station_name)
    TextView txtThreeStaName;
    @BindView(R.id.txt_four_station_name)
    TextView txtFourStaName;
    @BindView(R.id.txt_one_station_line_info)
    TextView txtOneStaLineInfo;
    @BindView(R.id.txt_two_station_line_info)
    TextView txtTwoStaLineInfo;
    @BindView(R.id.txt_three_station_line_info)
    TextView txtThreeStaLineInfo;
    @BindView(R.id.txt_four_station_line_info)
    TextView txtFourStaLineInfo;
    @BindView(R.id.txt_line_name)
    TextView txtLineName;
    @BindView(R.id.img_one_station_train)
    ImageView imgOneStaTrain;
    @BindView(R.id.img_two_station_train)
    ImageView imgTwoStaTrain;
    @BindView(R.id.img_three_station_train)
    ImageView imgThreeStaTrain;
    @BindView(R.id.img_four_station_train)
    ImageView imgFourStaTrain;
    @BindView(R.id.sdw_one_station)
    SimpleDraweeView sdwOneSta;
    @BindView(R.id.sdw_two_station)
    SimpleDraweeView sdwTwoSta;
    @BindView(R.id.sdw_three_station)
    SimpleDraweeView sdwThreeSta;
    @BindView(R.id.sdw_four_station)
    SimpleDraweeView sdwFourSta;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.line_one)
    View lineOne;
    @BindView(R.id.line_two)
    View lineTwo;
    @BindView(R.id.line_three)
    View lineThree;
    @BindView(R.id.line_four)
    View lineFour;
    LinearLayout linAdTitle;
    TextView txtAdTitle;
    LinearLayout linRoot;
    TextView txtStart;
    TextView txtEnd;
    TextView txtStationInfo;
    TextView txtStationName;
    TextView txtStationDes;
    ImageView imgStatusIcon;
    /**
     * Offsets added to currentTotalNum, shown one per WHAT_TWO tick; index points at the next
     * entry to display.
     */
    private List<String> dValueList = new ArrayList<>();
    private int currentTotalNum;
    private int index;
    private List<TextView> linesViewList = new ArrayList<>();
    private List<ImageView> trainsViewList = new ArrayList<>();
    private List<SimpleDraweeView> stationsViewList = new ArrayList<>();
    private List<TextView> stationNameViewList = new ArrayList<>();
    private List<View> lineList = new ArrayList<>();
    /**
     * Handler bound to the Looper of the thread that constructs the fragment. WHAT_ZERO, WHAT_ONE
     * and WHAT_TWO repost themselves and run until onDestroyView removes all messages; WHAT_THREE
     * fires once per showArroundStationInfo call.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                super.handleMessage(msg);
                switch (msg.what) {
                    case WHAT_ZERO:
                        // The refresh runs only while reloadData is set, but the message is
                        // reposted either way, so the loop keeps ticking in the background and
                        // resumes work once the tab is shown again.
                        if (reloadData) {
                            reloadData(false, false, false);
                        }
                        mHandler.sendEmptyMessageDelayed(WHAT_ZERO, RELOAD_DATA);
                        break;
                    case WHAT_ONE:
                        if (txtTime != null) {
                            // Redraws the clock text each second with the current time from
                            // DateUtil.
                            txtTime.setText(DateUtil.getCurrentTimeHHmmss(System.currentTimeMillis()));
                        }
                        mHandler.sendEmptyMessageDelayed(WHAT_ONE, COUNT_TIME);
                        break;
                    case WHAT_TWO:
                        try {
                            // Only the network states 1, 3 and 9 reported by SDKTools advance the
                            // total display; other states leave it unchanged while the loop keeps
                            // running.
                            int netStatus = SDKTools.getInstance().getCurrNetworkState();
                            if (netStatus == 1 || netStatus == 3 || netStatus == 9) {
                                LogUtil.logError("trip_debug", "netStatus = " + netStatus + " dValueList.size = " + dValueList.size() + "  index = " + index);
                                // index is never wrapped: with three offsets, setCurrentCityDatas
                                // shows entry 0 and sets index to 1, these ticks show entries 1
                                // and 2, and then the total stays put until the next data load
                                // resets index to 0.
                                if (txtTotalNum != null && dValueList.size() > 0 && index < dValueList.size()) {
                                    reSetTotalNum();
                                    index++;
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        } finally {
                            mHandler.sendEmptyMessageDelayed(WHAT_TWO, CHANGE_TOTAL_NUM);
                        }
                        break;
                    case WHAT_THREE:
                        // Not reposted; showArroundStationInfo schedules it once per
                        // nearby-station pass.
                        randomShowMarker();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * City name read from HsRegionManager in initCity; initCity and reloadData use it to decide
     * whether to show the total bar.
     */
    protected String cacheCity;
    /**
     * City of the last fix with the trailing "市" removed, so it can be compared with the city list
     * and CITYS_STR.
     */
    String locationCityName;
    /**
     * Cities from ConnectSDK, searched by name in initCity, initDefaultCity and clickMyLocation.
     */
    private List<MetroCity> cities;
    /**
     * City whose data is requested; reloadData does nothing while it is null.
     */
    private MetroCity currentCity;
    MyLocationStyle myLocationStyle;
    UiSettings uiSettings;
    Bitmap markerBitmap;
    /**
     * Station names from the last nearby POI search, after the cleanup in searchArround or
     * searchPoi.
     */
    List<String> arroundMetroNames = new ArrayList<>();
    /**
     * Subset of arroundMetroNames that also appears in the latest station data, kept in POI order;
     * randomShowMarker opens the first one.
     */
    List<String> targetMetroNames = new ArrayList<>();
    /**
     * Set on the first successful fix so that the next successful reload goes through
     * pareseClickLocationData instead of the plain marker path.
     */
    private boolean firstAutoSearch;

    /**
     * Opens the info window of the marker for the first entry in targetMetroNames, matching it
     * against the station-name part of each marker title. It does nothing once autoShow is off,
     * which happens after the user taps a marker, or when either list is empty.
     */
    private void randomShowMarker() {
        if (ListUtils.isEmpty(targetMetroNames) || ListUtils.isEmpty(markersList) || !autoShow) {
            return;
        }
        String name = targetMetroNames.get(0);
        for (int i = 0; i < markersList.size(); i++) {
            Marker markerItem = markersList.get(i);
            String stationName = markerItem.getTitle().substring(0, markerItem.getTitle().indexOf(splitStr));
            if (stationName.equals(name)) {
                if (showMarker != null) {
                    showMarker = null;
                }
                showMarker = markerItem;
                showMarker.showInfoWindow();
                break;
            }
        }
    }

    /**
     * The "####,###" pattern groups digits in threes, so 1234567 becomes "1,234,567" and -1234
     * becomes "-1,234".
     */
    public static String parseNumber(int number) {
        DecimalFormat df = new DecimalFormat("####,###");
        return df.format(number);
    }

    /**
     * reloadData is true only while currTabIndex is 0, the main screen's tab that holds this one
     * (MetroFragmentParent). onPause sets it back to false.
     */
    public void setReloadDataStatus() {
        if (MainActivityPresenter.currTabIndex == 0) {
            reloadData = true;
        } else {
            reloadData = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new TripFragmentPresenter(this);
        presenter.onCreate();
        addPresenter(presenter);
        firstIn = true;
        autoShow = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = ((MainActivity) context);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        setReloadDataStatus();
        if (myLocationStyle != null && aMap != null) {
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setMyLocationEnabled(true);
        }
        if (presenter != null) {
            presenter.updateStationRemind();
        }
        if (mapView != null) {
            mapView.onResume();
        }
        if (currentCity != null) {
            ConnectSDK.getInstance().setCityStation(new RequestCallback() {
                @Override
                public void requestCallback(int code) {
                }
            }, currentCity);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        reloadData = false;
        aMap.setMyLocationEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        mapView.onDestroy();
        showMarker = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Lets the map view save its own state, which mapView.onCreate in initView receives back.
     */
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.trip_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        mapView.onCreate(savedInstanceState);
        initView();
        mHandler.sendEmptyMessageDelayed(WHAT_ZERO, RELOAD_DATA);
        mHandler.sendEmptyMessageDelayed(WHAT_ONE, 0);
        mHandler.sendEmptyMessageDelayed(WHAT_TWO, CHANGE_TOTAL_NUM);
        return view;
    }

    /**
     * Builds the slot lists that the presenter fetches through the getters, where position i in
     * each list is the same station slot. The map is set up before initCity because setCity may
     * move the camera and request data.
     */
    private void initView() {
        initMapDate();
        linesViewList.clear();
        linesViewList.add(txtOneStaLineInfo);
        linesViewList.add(txtTwoStaLineInfo);
        linesViewList.add(txtThreeStaLineInfo);
        linesViewList.add(txtFourStaLineInfo);

        trainsViewList.clear();
        trainsViewList.add(imgOneStaTrain);
        trainsViewList.add(imgTwoStaTrain);
        trainsViewList.add(imgThreeStaTrain);
        trainsViewList.add(imgFourStaTrain);

        stationsViewList.clear();
        stationsViewList.add(sdwOneSta);
        stationsViewList.add(sdwTwoSta);
        stationsViewList.add(sdwThreeSta);
        stationsViewList.add(sdwFourSta);

        lineList.add(lineOne);

        stationNameViewList.clear();
        stationNameViewList.add(txtOneStaName);
        stationNameViewList.add(txtTwoStaName);
        stationNameViewList.add(txtThreeStaName);
        stationNameViewList.add(txtFourStaName);

        // The clear removes lineOne again, so lineList ends with three connector views while the
        // other lists hold four.
        lineList.clear();
        lineList.add(lineTwo);
        lineList.add(lineThree);
        lineList.add(lineFour);
        initCity();
        setBusCommingStatus();
    }

    /**
     * Both branches set the bus entry and its divider to GONE, whatever the stored URL holds.
     */
    private void setBusCommingStatus() {
        String busLineUrl = AppSettingUtil.getInstant().readString(ConfigRequest.SP_CAR_COMING_URL, "");
        if (!TextUtils.isEmpty(busLineUrl)) {
            linBusComming.setVisibility(View.GONE);
            lineViewBus.setVisibility(View.GONE);
        } else {
            linBusComming.setVisibility(View.GONE);
            lineViewBus.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化地图
     */
    private void initMapDate() {
        // aMap is fetched once and kept. The location icon uses transparent fill and stroke, so no
        // accuracy circle is drawn, and positions are requested every 3000 ms. Any exception is
        // caught and printed, which can leave aMap set but the listeners unregistered.
        try {
            if (aMap == null) {
                aMap = mapView.getMap();
            }
            myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.current_location));
            myLocationStyle.radiusFillColor(ContextCompat.getColor(mContext, R.color.transparent));
            myLocationStyle.strokeColor(ContextCompat.getColor(mContext, R.color.transparent));
            myLocationStyle.interval(3000);
            myLocationStyle.myLocationType(5);
            myLocationStyle.showMyLocation(true);

            aMap.setOnMyLocationChangeListener(this);
            aMap.setMyLocationStyle(myLocationStyle);
            // The custom map style is read from external storage at TRIP_SD_PATH/style.data.
            String sdPath = Environment.getExternalStorageDirectory().getPath();
            String styleFilePath = sdPath + TRIP_SD_PATH + "/style.data";
            aMap.setCustomMapStylePath(styleFilePath);
            aMap.setMapCustomEnable(true);

            uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            aMap.setMyLocationEnabled(true);
            initListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 背景地图监听
     */
    private void initListener() {
        // Registers this fragment for marker taps, the map-loaded event that triggers the first
        // reload, and info-window rendering.
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapLoadedListener(this);
        aMap.setInfoWindowAdapter(this);
    }

    /**
     * 改变城市
     */
    private void changeCurrentCity(MetroCity city) {
        // Clears the old city's offsets first so the WHAT_TWO loop does not show them against the
        // new city. setCity(false) then recenters the map and reloads with isChangeCity set, and
        // the SDK is told the new city with a callback that ignores the result.
        dValueList.clear();
        setCity(false);
        ConnectSDK.getInstance().setCityStation(new RequestCallback() {
            @Override
            public void requestCallback(int code) {
            }
        }, city);
    }

    /**
     * Loads a marker icon through the shared Volley queue, scaled to 33.5 by 37.5 dp in RGB_565.
     * On error the marker gets the bundled mark_icon; on success the bitmap is also kept in
     * markerBitmap.
     */
    private void loadMarkBitmap(final Marker marker, String imgUrl) {
        ImageRequest imageRequest = new ImageRequest(imgUrl, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                markerBitmap = bitmap;
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(markerBitmap));
            }
        }, DensityUtil.dip2px(ContextManager.getAppContext(), 33.5f), DensityUtil.dip2px(ContextManager.getAppContext(), 37.5f), ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.drawable.mark_icon)));
            }
        });
        BaseApplication.mQueue.add(imageRequest);
    }

    /**
     * Hides the ad title and clears its text, then restores the default background color. The
     * background must be a GradientDrawable or the cast throws.
     */
    private void resetAd() {
        linAdTitle.setVisibility(View.GONE);
        if (txtAdTitle != null) {
            txtAdTitle.setText("");
        }
        if (linAdTitle != null) {
            GradientDrawable myGrad = (GradientDrawable) linAdTitle.getBackground();
            myGrad.setColor(ContextCompat.getColor(mContext, R.color.trip_title_ad));
            linAdTitle.setBackground(myGrad);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        autoShow = false;
        targetMetroNames.clear();
        String markName = marker.getTitle();
        if (!TextUtils.isEmpty(markName)) {
            String stationName = "";
            if (markName.contains(splitStr)) {
                stationName = markName.substring(0, markName.indexOf(splitStr)).trim();
            }
            marker.showInfoWindow();
            StatisticsManager.Builder().addModule(StatisticsManager.UM).addModule(StatisticsManager.NFYG)
                    .send(ContextManager.getAppContext(), StatisticsEvenMgr.appzd_08, StatisticsManager.addExtParameter("stationName", stationName));
        }
        return true;
    }

    @Override
    public void onMapLoaded() {
        LogUtil.logError(tag, "onMapLoaded" + "   setMapCenter");
        reloadData(true, false, false);
    }

    @Override
    public void onMyLocationChange(Location location) {
        try {
            Bundle bundle = location.getExtras();
            int errorCode = bundle.getInt("errorCode");
            //定位成功回调信息，设置相关消息
            if (errorCode == 0) {
                locationSuccess(location);
            } else {
                locationFailed(errorCode);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void locationSuccess(Location location) {
        currentLocation = location;
        // Stripping "市" turns a name such as "上海市" into "上海", the form used in the city list. A
        // missing "City" extra throws, and onMyLocationChange catches it.
        locationCityName = location.getExtras().getString("City").replace("市", "");
        if (CITYS_STR.contains(locationCityName)) {
            if (rlCurrentTotalNum.getVisibility() == View.GONE) {
                setTotalViewStatus(false);
            }
        }
        // Only the first fix animates the camera to the user at zoom 15; it also arms
        // firstAutoSearch for the nearby-station path.
        if (firstIn) {
            LogUtil.logError(tag, "onMyLocationChange" + "   firstIn");
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            firstIn = false;
            firstAutoSearch = true;
        }
        // The nearby search is throttled to once per SEARCH_ARROUND_MINE_TIME (30 s) through the
        // stored "lastLocationTime", so the limit holds across restarts. searchPoi itself runs
        // only when its showTost argument is true.
        long lastTime = AppSettingUtil.getInstant().readLong("lastLocationTime", 0);
        long currentTime = System.currentTimeMillis();
        if (autoShow && currentTime - lastTime >= SEARCH_ARROUND_MINE_TIME) {
            searchPoi(location, false);
            AppSettingUtil.getInstant().saveLong("lastLocationTime", System.currentTimeMillis());
        }
    }

    private void locationFailed(int errCode) {
        // On the first failure the map is centered on the current city's fixed point and its
        // central station's window opens. The total bar is made visible when the cached city is
        // empty or unsupported.
        if (firstIn) {
            if (TextUtils.isEmpty(cacheCity) || !CITYS_STR.contains(cacheCity)) {
                setTotalViewStatus(false);
            }
            LatLng latLng = getCenterMark();
            setMapCenter(latLng);
            if (currentCity != null) {
                showCenterInfowindow(currentCity.cityname.trim());
            }
            firstIn = false;
        }
        // For error code 12, the permission toast appears at most once per TOAST_MINE_TIME (10 s).
        // The limit is tracked in the stored "toastTipTime", so it also holds across restarts. The
        // toast shows only while currTabIndex is 0 and reloadData is set.
        if (errCode == 12) {
            long lastTime = AppSettingUtil.getInstant().readLong("toastTipTime", 0);
            long currentTime = System.currentTimeMillis();
            if (MainActivityPresenter.currTabIndex == 0 && reloadData && currentTime - lastTime > TOAST_MINE_TIME) {
                Toast.makeText(mContext, getString(R.string.please_open_location_permission), Toast.LENGTH_LONG).show();
                AppSettingUtil.getInstant().saveLong("toastTipTime", System.currentTimeMillis());
            }
        }
    }

    /**
     * Maps the current city name to a fixed center; any name not listed falls back to SHANG_HAI.
     * currentCity must not be null.
     */
    private LatLng getCenterMark() {
        LatLng result;
        switch (currentCity.getCityname()) {
            case "上海":
                result = SHANG_HAI;
                break;
            case "广州":
                result = GUANG_ZHOU;
                break;
            case "武汉":
                result = WU_HAN;
                break;
            case "青岛":
                result = QING_DAO;
                break;
            case "昆明":
                result = KUN_MING;
                break;
            case "深圳":
                result = SHENG_ZHEN;
                break;
            default:
                result = SHANG_HAI;
        }
        return result;
    }

    /**
     * Two moves without animation: the map recenters first and then sets zoom 15.
     */
    private void setMapCenter(LatLng latLng) {
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.infowindow, null);
        render(marker, view);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.infowindow, null);
        render(marker, view);
        return view;
    }

    /**
     * Parses the marker text and fills the info window. Example: title "A@1200@1" gives name "A",
     * state "1200" and trend "1", so the icon is crowd_up; snippet "#ff0000@Busy@L2" gives color
     * "#ff0000" and label "Busy". Without a separator the name falls back to a resource string,
     * the count to trip_zero_str and the trend to "-1".
     */
    public void render(Marker marker, View view) {
        showMarker = marker;
        String markName;
        String markDirectionDefine;
        LatLng latLngTemp;
        if (showMarker != null) {
            markName = showMarker.getTitle();
            markDirectionDefine = showMarker.getSnippet();
            latLngTemp = showMarker.getPosition();
        } else {
            markName = marker.getTitle();
            markDirectionDefine = marker.getSnippet();
            latLngTemp = marker.getPosition();
        }
        final LatLonPoint latLonPoint = new LatLonPoint(latLngTemp.latitude, latLngTemp.longitude);

        String name;
        String state;
        String trendString;
        if (!TextUtils.isEmpty(markName) && markName.contains(splitStr)) {
            name = markName.substring(0, markName.indexOf(splitStr)).trim();
            state = markName.substring(markName.indexOf(splitStr) + 1, markName.lastIndexOf(splitStr)).trim();
            trendString = markName.substring(markName.lastIndexOf(splitStr) + 1);
        } else {
            name = mContext.getString(R.string.empty);
            state = mContext.getString(R.string.trip_zero_str);
            trendString = "-1";
        }
        String stateColor;
        String stateString;
        if (!TextUtils.isEmpty(markDirectionDefine) && markDirectionDefine.contains(splitStr)) {
            stateColor = markDirectionDefine.substring(0, markDirectionDefine.indexOf(splitStr)).trim();
            stateString = markDirectionDefine.substring(markDirectionDefine.indexOf(splitStr) + 1, markDirectionDefine.lastIndexOf(splitStr)).trim();
        } else {
            stateString = mContext.getString(R.string.trip_normal);
            stateColor = "#72a4dc";
        }
        // Only seven-character colors such as "#72a4dc" are kept; any other length falls back to
        // that default, so Color.parseColor below never gets an 8-digit or short form.
        if (TextUtils.isEmpty(stateColor) || !TextUtils.isEmpty(stateColor) && stateColor.length() != 7) {
            stateColor = "#72a4dc";
        }
        // The info-window views are looked up again on every render and kept in fields, so these
        // fields always point at the most recently built window.
        linRoot = ((LinearLayout) view.findViewById(R.id.lin_root));
        txtEnd = (TextView) view.findViewById(R.id.txt_end);
        txtStart = (TextView) view.findViewById(R.id.txt_start);
        txtStationInfo = (TextView) view.findViewById(R.id.txt_station_info);
        txtStationName = (TextView) view.findViewById(R.id.txt_station_name);
        txtStationDes = (TextView) view.findViewById(R.id.txt_describe);
        imgStatusIcon = (ImageView) view.findViewById(R.id.img_status_icon);
        txtAdTitle = (TextView) view.findViewById(R.id.txt_ad_title);
        linAdTitle = (LinearLayout) view.findViewById(R.id.lin_ad_title);

        txtStationName.setText(name);
        final String stationName = name;
        // The start and end buttons both open the route list for this station's point; isStart
        // tells the list which end of the trip the station fills.
        txtStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBusLineLis(true, latLonPoint, stationName);
                StatisticsManager.Builder().addModule(StatisticsManager.UM).addModule(StatisticsManager.NFYG)
                        .send(ContextManager.getAppContext(), StatisticsEvenMgr.appzd_09, StatisticsManager.addExtParameter("stationName", stationName));

            }
        });
        txtEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBusLineLis(false, latLonPoint, stationName);
                StatisticsManager.Builder().addModule(StatisticsManager.UM).addModule(StatisticsManager.NFYG)
                        .send(ContextManager.getAppContext(), StatisticsEvenMgr.appzd_10, StatisticsManager.addExtParameter("stationName", stationName));

            }
        });
        txtStationInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goStationInfo(stationName);
                StatisticsManager.Builder().addModule(StatisticsManager.UM).addModule(StatisticsManager.NFYG)
                        .send(ContextManager.getAppContext(), StatisticsEvenMgr.appzd_11, StatisticsManager.addExtParameter("stationName", stationName));

            }
        });
        try {
            // A count of "0" hides the label and icon with INVISIBLE, so the window keeps its
            // size.
            if ("0".equals(state)) {
                txtStationDes.setVisibility(View.INVISIBLE);
                imgStatusIcon.setVisibility(View.INVISIBLE);
            } else {
                txtStationDes.setVisibility(View.VISIBLE);
                imgStatusIcon.setVisibility(View.VISIBLE);
            }
            GradientDrawable myGrad = new GradientDrawable();
            myGrad.setCornerRadius(DensityUtil.dip2px(mContext, 2.3F));
            myGrad.setStroke(DensityUtil.dip2px(mContext, 0.3F), Color.parseColor(stateColor));
            myGrad.setSize(DensityUtil.dip2px(mContext, 33.0F), DensityUtil.dip2px(mContext, 16F));
            txtStationDes.setBackground(myGrad);
            SpannableString ss = new SpannableString(stateString);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor(stateColor)), 0, ss.length(), 0);
            txtStationDes.setText(ss);

            // Thresholds: 1001 and above is crowded, 501 to 1000 normal, 1 to 500 loose; trend 1
            // picks the up icon and any other value the down icon. Example: state "750" with trend
            // "0" shows normal_down. A count of 0 or less leaves the icon background unchanged,
            // and a non-numeric value throws and is caught with the same result.
            int total = Integer.valueOf(state);
            int trend = Integer.valueOf(trendString);
            if (total >= CROW_NUM) {
                if (trend == 1) {
                    imgStatusIcon.setBackgroundResource(R.drawable.crowd_up);
                } else {
                    imgStatusIcon.setBackgroundResource(R.drawable.crowd_down);
                }
            } else if (total >= NORMAL_MIN_NUM && total <= NORMAL_MAX_NUM) {
                if (trend == 1) {
                    imgStatusIcon.setBackgroundResource(R.drawable.normal_up);
                } else {
                    imgStatusIcon.setBackgroundResource(R.drawable.normal_down);
                }
            } else if (total > 0 && total <= LOOSE_NUM) {
                if (trend == 1) {
                    imgStatusIcon.setBackgroundResource(R.drawable.loose_up);
                } else {
                    imgStatusIcon.setBackgroundResource(R.drawable.loose_down);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the bus route list for this point and name; isStart picks which end of the route the
     * station is.
     */
    private void goBusLineLis(boolean isStart, LatLonPoint latLonPoint, String stationName) {
        BusLineListActivity.start(mContext, latLonPoint, stationName, isStart, true);
    }

    /**
     * Opens the last-train screen for the first station ConnectSDK returns for this name; with no
     * match nothing happens.
     */
    private void goStationInfo(String stationName) {
        List<MetroStat> stationS = ConnectSDK.getInstance().getStationInfo(stationName);
        if (stationS != null && stationS.size() > 0) {
            LastMetroQueryActivity.startLastMetro(mContext, stationS.get(0));
        }
    }

    /**
     * hide=true collapses the total bar and fixes the top bar at 48 dp; false shows the bar and
     * lets the top bar wrap its content. The top bar's parent must be a RelativeLayout for the
     * cast.
     */
    private void setTotalViewStatus(boolean hide) {
        if (hide) {
            rlCurrentTotalNum.setVisibility(View.GONE);
            RelativeLayout.LayoutParams linParams = (RelativeLayout.LayoutParams) linTopSearch.getLayoutParams();
            linParams.height = DensityUtil.dip2px(mContext, 48f);
            linTopSearch.setLayoutParams(linParams);
        } else {
            rlCurrentTotalNum.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams linParams = (RelativeLayout.LayoutParams) linTopSearch.getLayoutParams();
            linParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            linTopSearch.setLayoutParams(linParams);
        }
    }

    /**
     * Picks the cached city from the list, or the default when nothing is cached; the second check
     * also falls back when the cached name matched nothing or the match has an empty name. An
     * unsupported or empty cached city hides the total bar. An exception such as a null list is
     * caught and leaves currentCity null, so reloadData does nothing afterwards.
     */
    private void initCity() {
        try {
            cities = ConnectSDK.getInstance().getCityList();
            cacheCity = HsRegionManager.getCacheCity();
            if (!TextUtils.isEmpty(cacheCity)) {
                for (int i = 0; i < cities.size(); i++) {
                    if (cacheCity.equals(cities.get(i).getCityname())) {
                        currentCity = cities.get(i);
                        setCity(true);
                        break;
                    }
                }
            } else {
                initDefaultCity();
            }
            if (currentCity == null || currentCity != null && TextUtils.isEmpty(currentCity.cityname)) {
                initDefaultCity();
            }
            if (TextUtils.isEmpty(cacheCity) || !CITYS_STR.contains(cacheCity)) {
                setTotalViewStatus(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks for "上海" after trimming; if the list has no such entry, currentCity keeps its previous
     * value.
     */
    private void initDefaultCity() {
        for (int i = 0; i < cities.size(); i++) {
            if ("上海".equals(cities.get(i).getCityname().trim())) {
                currentCity = cities.get(i);
                setCity(true);
                break;
            }
        }
    }

    private void setTittleCityData(boolean isChangeCity) {
        // The title carries the city name through the current_city_metro_person_num format.
        txtTitleCity.setText(String.format(getString(R.string.current_city_metro_person_num), currentCity.getCityname()));
        // The routes' screens resolve their metro stations in this city.
        HsRegionManager.saveTripCityCode(currentCity.getCityname());
        // On a city change the total shows "--" in gray until reSetTotalNum repaints it in red
        // with the new data.
        if (isChangeCity) {//如果是切换城市
            txtTotalNum.setText("--");
            txtTotalNum.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_dark_gray));
        }
    }

    /**
     * Always resets the title and total. With isReloadData true, as initCity passes, only the
     * title changes and the first load waits for onMapLoaded; with false the map recenters and
     * data reloads with showCenterWindown set.
     */
    private void setCity(boolean isReloadData) {
        setTittleCityData(true);
        if (!isReloadData) {
            LatLng latLng = getCenterMark();
            setMapCenter(latLng);
            reloadData(true, false, true);
        }
    }

    /**
     * isChangeCity rebuilds all markers, isClickLocation takes the nearby-station path, and
     * showCenterWindown opens the city's central station after a rebuild. A failed request is
     * ignored and the next WHAT_ZERO tick tries again. Example: the periodic tick passes all
     * false, so with markers present only changeMarksData runs.
     */
    private void reloadData(final boolean isChangeCity, final boolean isClickLocation, final boolean showCenterWindown) {
        if (currentCity != null) {
            StationLinkNumRequest request = new StationLinkNumRequest(mContext);
            request.addParams(new String[]{currentCity.cityname});
            request.post(HSCMSStationLinkNum.class, new CMSRequestBase.CMSRequestListener<HSCMSStationLinkNum>() {
                @Override
                public void onReponseSuccess(HSCMSStationLinkNum hscmsStationLinkNum) {
                    try {
                        if (hscmsStationLinkNum.isSuccess() && hscmsStationLinkNum.getStationLinkNums() != null) {
                            // Order of choice: the nearby path wins when either firstAutoSearch or
                            // isClickLocation is set, and firstAutoSearch is consumed here;
                            // otherwise markers are rebuilt when the city changed or none exist,
                            // and updated in place in every other case.
                            if (firstAutoSearch || isClickLocation) {
                                firstAutoSearch = false;
                                pareseClickLocationData(hscmsStationLinkNum);
                            } else {
                                if (isChangeCity || ListUtils.isEmpty(markersList)) {
                                    addMarks(hscmsStationLinkNum.getStationLinkNums(), showCenterWindown);
                                } else {
                                    changeMarksData(hscmsStationLinkNum.getStationLinkNums());
                                }
                            }
                            // The city total is refreshed on every successful response, whichever
                            // marker path ran.
                            setCurrentCityDatas(hscmsStationLinkNum.getResultBean());
                            if (currentLocation != null) {
                                // With a known location outside the supported cities, the markers
                                // just placed are removed again; without a fix, the total bar is
                                // shown when the cached city is empty or unsupported.
                                if (!CITYS_STR.contains(locationCityName)) {
                                    clearData();
                                }
                            } else {
                                if (TextUtils.isEmpty(cacheCity) || !CITYS_STR.contains(cacheCity)) {
                                    setTotalViewStatus(false);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onReponseFailure(HSCMSStationLinkNum hscmsStationLinkNum) {

                }
            });
        }
    }

    /**
     * Places markers first if none exist, then uses the nearby names already known or runs a POI
     * search to get them.
     */
    private void pareseClickLocationData(HSCMSStationLinkNum hscmsStationLinkNum) {
        if (ListUtils.isEmpty(markersList)) {
            addMarks(hscmsStationLinkNum.getStationLinkNums(), false);
        }
        if (arroundMetroNames != null && arroundMetroNames.size() > 0) {
            showArroundStationInfo(hscmsStationLinkNum);
        } else {
            searchArround(hscmsStationLinkNum);
        }
    }

    /**
     * Keeps each nearby name that matches a station in the data, in POI order; a name is added
     * once per matching entry, so duplicates are possible. WHAT_THREE is scheduled after 3 s to
     * open the first target's window.
     */
    private void showArroundStationInfo(HSCMSStationLinkNum hscmsStationLinkNum) {
        List<StationLinkNum> stationLinkNums = hscmsStationLinkNum.getStationLinkNums();
        targetMetroNames.clear();
        for (String name : arroundMetroNames) {
            for (StationLinkNum stationLinkNum : stationLinkNums) {
                if (name.trim().equals(stationLinkNum.getStation().trim())) {
                    targetMetroNames.add(name);
                }
            }
        }
        mHandler.sendEmptyMessageDelayed(WHAT_THREE, CHANGE_CURRENT_MARK);
    }

    /**
     * Runs only with a known fix in a supported city, and clears the old nearby names first. The
     * POI query asks for up to 30 results within 5000 m of the last fix; results arrive
     * asynchronously, and an empty result leaves targetMetroNames unchanged.
     */
    private void searchArround(final HSCMSStationLinkNum hscmsStationLinkNum) {
        try {
            if (currentLocation != null && CITYS_STR.contains(locationCityName)) {
                arroundMetroNames.clear();
                PoiSearch.Query query = new PoiSearch.Query("地铁站", "150500", locationCityName);
                query.setPageSize(30);
                PoiSearch poiSearch = new PoiSearch(mContext, query);
                poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(currentLocation.getLatitude(), currentLocation.getLongitude()), 5000));
                poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                    @Override
                    public void onPoiSearched(final PoiResult result, int i) {
                        if (result != null && result.getPois().size() > 0) {
                            ArrayList<PoiItem> itemList = result.getPois();
                            for (int index = 0; index < itemList.size(); index++) {
                                PoiItem poiItem = itemList.get(index);
                                // Removes parentheses and the "地铁站" suffix so POI titles match the
                                // station names from the data; for example "X(地铁站)" becomes "X".
                                String name = poiItem.getTitle().replaceAll("\\(", "").replaceAll("\\)", "").replaceAll("地铁站", "");
                                arroundMetroNames.add(name);
                            }
                            showArroundStationInfo(hscmsStationLinkNum);
                        }
                    }

                    @Override
                    public void onPoiItemSearched(PoiItem poiItem, int i) {

                    }
                });
                poiSearch.searchPOIAsyn();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same nearby search as searchArround, run only when showTost is true, a location is given and
     * the located city is supported. On results it reloads with isClickLocation set, so the nearby
     * path sees fresh counts.
     */
    private void searchPoi(Location location, boolean showTost) {
        if (location != null && CITYS_STR.contains(locationCityName) && showTost) {
            arroundMetroNames.clear();
            PoiSearch.Query query = new PoiSearch.Query("地铁站", "150500", locationCityName);
            query.setPageSize(30);
            PoiSearch poiSearch = new PoiSearch(mContext, query);
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(), location.getLongitude()), 5000));
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(final PoiResult result, int i) {
                    if (result != null && result.getPois().size() > 0) {
                        ArrayList<PoiItem> itemList = result.getPois();
                        for (int index = 0; index < itemList.size(); index++) {
                            PoiItem poiItem = itemList.get(index);
                            String name = poiItem.getTitle().replaceAll("\\(", "").replaceAll("\\)", "").replaceAll("地铁站", "");
                            LogUtil.logError(tag, "===========" + name + "============" + poiItem.getCityName());
                            arroundMetroNames.add(name);
                        }
                        reloadData(false, true, false);
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }
            });
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * aMap.clear removes everything added to the map, not just markers, and markersList is emptied
     * with it so showCenterInfowindow and changeMarksData do not act on removed markers.
     */
    private void clearData() {
        aMap.clear();
        if (markersList != null) {
            markersList.clear();
        }
    }

    /**
     * Rebuilds all markers from the data and skips stations without coordinates. Example: station
     * "A" with uv 800, status 1, color "#ff0000", title "Busy" and line "L2" gets title "A@800@1"
     * and snippet "#ff0000@Busy@L2". A non-numeric coordinate throws, and the caller's catch
     * leaves only the markers placed so far.
     */
    private void addMarks(List<StationLinkNum> stas, boolean showCurrent) {
        clearData();
        for (int i = 0; i < stas.size(); i++) {
            StationLinkNum sta = stas.get(i);
            if (sta.getLatitude() != null && sta.getLongitude() != null) {
                LatLng latlng = new LatLng(Double.valueOf(sta.getLatitude()), Double.valueOf(sta.getLongitude()));
                String markName = sta.getStation();
                int direction = sta.getStatus();
                MarkerOptions markerOption = new MarkerOptions();
                markerOption.position(latlng);
                markerOption.title(markName + splitStr + sta.getUv() + splitStr + direction).snippet(sta.getColor() + splitStr + sta.getTitle() + splitStr + sta.getLineCode());
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.mark_icon)));
                Marker marker = aMap.addMarker(markerOption);
                markersList.add(marker);
            }
        }
        if (showCurrent) {
            showCenterInfowindow(currentCity.cityname.trim());
        }
    }

    /**
     * Runs only while a marker's window has been shown; each data entry updates every marker whose
     * station name matches, plus showMarker. Afterwards index equals stas.size() - 1 for any
     * non-empty list, so the open window is redrawn with new text: three entries give index 2,
     * which equals 2. An empty list leaves index 0, which is not -1, so nothing is redrawn.
     */
    private void changeMarksData(List<StationLinkNum> stas) {
        if (showMarker != null) {
            int index = 0;
            String currentName = "";
            if (showMarker != null) {
                currentName = showMarker.getTitle().substring(0, showMarker.getTitle().indexOf(splitStr));
            }
            for (int i = 0; i < stas.size(); i++) {
                index = i;
                StationLinkNum sta = stas.get(i);
                String markName = stas.get(i).getStation();
                if (!TextUtils.isEmpty(currentName) && markName.equals(currentName)) {
                    showMarker.setTitle(markName + splitStr + sta.getUv() + splitStr + sta.getStatus());
                    showMarker.setSnippet(sta.getColor() + splitStr + sta.getTitle() + splitStr + sta.getLineCode());
                }
                for (int j = 0; j < markersList.size(); j++) {
                    Marker marker = markersList.get(j);
                    if (marker.getTitle().substring(0, marker.getTitle().indexOf(splitStr)).equals(markName)) {
                        marker.setTitle(markName + splitStr + sta.getUv() + splitStr + sta.getStatus());
                        marker.setSnippet(sta.getColor() + splitStr + sta.getTitle() + splitStr + sta.getLineCode());
                        markersList.set(j, marker);
                        break;
                    }
                }
            }
            if (showMarker != null && index == stas.size() - 1) {
                showMarker.showInfoWindow();
            }
        }
    }

    /**
     * Stores the base total, restarts the offset cycle and shows the first offset at once. With no
     * offsets nothing is painted, and the total keeps its previous text, such as "--".
     */
    private void setCurrentCityDatas(StationNumResultBean resultBean) {
        currentTotalNum = resultBean.getTotal();
        index = 0;
        dValueList.clear();
        if (!ListUtils.isEmpty(resultBean.getdValueList())) {
            dValueList.addAll(resultBean.getdValueList());
        }
        if (dValueList.size() > 0) {
            reSetTotalNum();
            index++;
        }
    }

    /**
     * Adds the current offset to the base total; for example, base 120000 with entry "35" shows
     * "120,035". An empty entry shows the base alone, and a non-numeric entry throws to the
     * caller.
     */
    private void reSetTotalNum() {
        int totalNum = currentTotalNum;
        if (!TextUtils.isEmpty(dValueList.get(index))) {
            totalNum += Integer.valueOf(dValueList.get(index));
        }
        txtTotalNum.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_red));
        txtTotalNum.setText(parseNumber(totalNum));
    }

    /**
     * Opens the window of the fixed central station for the city, with unknown cities using the
     * first city's station. Only the first marker with that name opens. The analytics event is
     * sent whenever markers exist, even when no marker matched.
     */
    private void showCenterInfowindow(String cityName) {
        if (!ListUtils.isEmpty(markersList)) {
            String center;
            switch (cityName) {
                case "上海":
                    center = SHH_RMGC;
                    break;
                case "广州":
                    center = GZ_ZJXC;
                    break;
                case "武汉":
                    center = WH_LJH;
                    break;
                case "青岛":
                    center = QD_SS;
                    break;
                case "昆明":
                    center = KM_CXGL;
                    break;
                case "深圳":
                    center = SHZ_FT;
                    break;
                default:
                    center = SHH_RMGC;
            }
            for (Marker marker : markersList) {
                String markName = marker.getTitle().substring(0, marker.getTitle().indexOf(splitStr));
                if (markName.equals(center)) {
                    marker.showInfoWindow();
                    break;
                }
            }
            StatisticsManager.Builder().addModule(StatisticsManager.UM).addModule(StatisticsManager.NFYG).send(ContextManager.getAppContext(), StatisticsEvenMgr.appzd_07,
                    StatisticsManager.addExtParameter("stationName", center));
        }
    }

    /**
     * Request code under which the city picker's result is read in onActivityResult.
     */
    static int REQUEST_CODE = 10;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                if (showMarker != null) {
                    showMarker.hideInfoWindow();
                    showMarker = null;
                }
                MetroCity city = (MetroCity) data.getSerializableExtra("SELECTED_CITY");
                if (currentCity != null && !city.getCityname().equals(currentCity.getCityname())) {
                    clearData();
                }
                currentCity = city;
                changeCurrentCity(currentCity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSelect() {
        super.onSelect();
        updateSiteActivities();
        if (presenter != null) {
            presenter.updateStationRemind();
        }
    }

    @Override
    public void autoRefresh() {
        updateSiteActivities();
        if (presenter != null) {
            presenter.updateStationRemind();
        }
    }

    /*****************************************************点击事件*****************************************************************/
    private static LatLng SHANG_HAI = new LatLng(31.232781, 121.475137);
    private static LatLng GUANG_ZHOU = new LatLng(23.119293, 113.321206);
    private static LatLng WU_HAN = new LatLng(30.604121, 114.275790);
    private static LatLng QING_DAO = new LatLng(36.114280, 120.397406);
    private static LatLng KUN_MING = new LatLng(25.049251, 102.719543);
    private static LatLng SHENG_ZHEN = new LatLng(22.540087, 114.052879);

    /**
     * Central station per city whose window showCenterInfowindow opens after a rebuild; the names
     * must match station names in the data exactly.
     */
    protected static String SHH_RMGC = "人民广场";
    protected static String GZ_ZJXC = "珠江新城";
    protected static String WH_LJH = "菱角湖";
    protected static String QD_SS = "双山";
    protected static String KM_CXGL = "穿心鼓楼";
    protected static String SHZ_FT = "福田";

    /**
     * Minimum gap in ms between two location-permission toasts.
     */
    private static int TOAST_MINE_TIME = 10000;
    /**
     * Minimum gap in ms between automatic nearby searches in locationSuccess.
     */
    private static int SEARCH_ARROUND_MINE_TIME = 30 * 1000;
    /**
     * Count bands for render: 1 to 500 loose, 501 to 1000 normal, 1001 and above crowded; the
     * bounds are adjacent, so every positive count falls in exactly one band.
     */
    private static int LOOSE_NUM = 500;
    protected static int NORMAL_MIN_NUM = LOOSE_NUM + 1;
    protected static int NORMAL_MAX_NUM = 1000;
    protected static int CROW_NUM = 1001;
    /**
     * True until the first location result, success or failure, has been handled.
     */
    private boolean firstIn;
    /**
     * Allows the automatic nearby search and WHAT_THREE highlighting; a marker tap turns it off.
     */
    private boolean autoShow;

    @OnClick(R.id.txt_city)
    public void changeCity() {
    }

    @OnClick(R.id.lin_search)
    public void clickAssistant() {
        InputAddressActivity.start(mContext);
        StatisticsManager.Builder().addModule(StatisticsManager.NFYG).addModule(StatisticsManager.UM)
                .send(ContextManager.getAppContext(), StatisticsEvenMgr.appzd_13);
    }

    @OnClick(R.id.rl_station_remind)
    public void clickStationRemind() {
        goToStationNotify();
    }

    @OnClick(R.id.img_station_info)
    public void clickStationInfo() {
        gotoStationInfo();
    }

    @OnClick(R.id.lin_query_bus)
    public void clickQueryBus() {
        String busLinmUrl = AppSettingUtil.getInstant().readString(ConfigRequest.SP_CAR_COMING_URL);
        CommonH5Activity.goToThisAct(mContext, busLinmUrl, getString(R.string.bus_comming));
        StatisticsManager.Builder().addModule(StatisticsManager.NFYG).addModule(StatisticsManager.UM)
                .send(ContextManager.getAppContext(), StatisticsEvenMgr.appzd_17);
    }

    @OnClick(R.id.rl_ofo_bike)
    public void clickOfoBike() {
        CommonH5Activity.goToThisAct(mContext, "https://common.ofo.so/newdist/", getString(R.string.ofo_bike));
        StatisticsManager.Builder().addModule(StatisticsManager.NFYG).addModule(StatisticsManager.UM)
                .send(ContextManager.getAppContext(), StatisticsEvenMgr.appzd_18);
    }

    @OnClick(R.id.rl_taxi)
    public void clickTaxi() {
        CommonH5Activity.goToThisAct(mContext, "https://common.ofo.so/newdist/", getString(R.string.ofo_bike));
    }

    @OnClick(R.id.img_location)
    public void clickMyLocation() {
        try {
            if (currentLocation != null) {
                LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                // This local copy shadows the field; searchPoi still checks the field that
                // locationSuccess set.
                String locationCityName = currentLocation.getExtras().getString("City").replace("市", "");
                if (currentCity != null && !currentCity.getCityname().equals(locationCityName)) {
                    clearData();
                    if (showMarker != null) {
                        showMarker.hideInfoWindow();
                        showMarker = null;
                    }
                }
                if (!TextUtils.isEmpty(locationCityName)) {
                    for (int i = 0; i < cities.size(); i++) {
                        if (locationCityName.equals(cities.get(i).getCityname())) {
                            currentCity = cities.get(i);
                            break;
                        }
                    }
                    setTittleCityData(false);
                    searchPoi(currentLocation, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.rl_station_activity)
    public void clickStationActivity() {
        if (sdwStationActivity.getVisibility() != View.GONE) {
            goToStationActivities();
        }
    }

    @OnClick(R.id.img_metro_line)
    public void clickMetroLine() {
        String url = "http://files.example/uploads/wifi/userInfo/map.html";
        CommonH5Activity.goToThisAct(mContext, url, getString(R.string.trip_tool_metro_line));
        StatisticsManager.Builder().addModule(StatisticsManager.NFYG).addModule(StatisticsManager.UM)
                .send(ContextManager.getAppContext(), StatisticsEvenMgr.appzd_16);
    }

    @OnClick(R.id.lin_show_station)
    public void clickBtnShowStation() {
        LogUtil.logError("trip_debug", "点击" + "   clickBtnShowStation    lin_show_station   isShowStation =  " + isShowStation);
        if (isShowStation) {
            showStationViews();
            StatisticsManager.Builder().addModule(StatisticsManager.NFYG).addModule(StatisticsManager.UM)
                    .send(ContextManager.getAppContext(), StatisticsEvenMgr.appinfo_34);

        } else {
            hideStationViews();
            StatisticsManager.Builder().addModule(StatisticsManager.NFYG).addModule(StatisticsManager.UM)
                    .send(ContextManager.getAppContext(), StatisticsEvenMgr.appinfo_35);
        }
        isShowStation = !isShowStation;
    }

    /**
     * Panel heights in px: 125 dp collapsed, 225 dp expanded. They are computed at construction
     * from the app context, so ContextManager must be ready before the fragment is created.
     */
    int currentHeight = DensityUtil.dip2px(ContextManager.getAppContext(), 125);
    int minHeight = DensityUtil.dip2px(ContextManager.getAppContext(), 125);
    int maxHeight = DensityUtil.dip2px(ContextManager.getAppContext(), 225);

    /**
     * Animates the panel from 125 dp to 225 dp over 300 ms while fading the top search bar from 1
     * to 0 at the same time. It always starts from minHeight, whatever the current height is.
     */
    private void showStationViews() {
        //属性动画改变高度
        ValueAnimator heightAnim;
        heightAnim = ValueAnimator.ofInt(minHeight, maxHeight);
        heightAnim.setDuration(300);
        heightAnim.setInterpolator(new LinearInterpolator());
        heightAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                linStationInfoRoot.getLayoutParams().height = height;
                linStationInfoRoot.requestLayout();
            }
        });
        heightAnim.start();

        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                linTopSearch.setAlpha(value);
            }
        });
        animator.start();
    }

    /**
     * Reverse of showStationViews: the panel shrinks from 225 dp to 125 dp while the top bar fades
     * back to opaque.
     */
    private void hideStationViews() {
        ValueAnimator heightAnim;
        heightAnim = ValueAnimator.ofInt(maxHeight, minHeight);
        heightAnim.setDuration(300);
        heightAnim.setInterpolator(new LinearInterpolator());
        heightAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                linStationInfoRoot.getLayoutParams().height = height;
                linStationInfoRoot.requestLayout();
            }
        });
        heightAnim.start();

        ValueAnimator alphaAnim = ValueAnimator.ofFloat(0.0f, 1.0f);
        alphaAnim.setDuration(300);
        alphaAnim.setInterpolator(new LinearInterpolator());
        alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                linTopSearch.setAlpha(alpha);
            }
        });
        alphaAnim.start();
    }

    /**
     * Clamps the height to the panel range and sets the top bar's alpha in inverse proportion.
     * Example at density 2: min 250 px, max 450 px, and a height of 350 gives alpha 1 - 100/200 =
     * 0.5; 500 is clamped to 450 and gives alpha 0.
     */
    private void setmBottomHeight(int height) {
        if (height < minHeight) {
            height = minHeight;
        } else if (height > maxHeight) {
            height = maxHeight;
        }
        linStationInfoRoot.getLayoutParams().height = height;
        linStationInfoRoot.requestLayout();
        currentHeight = height;
        BigDecimal bigDecimal1 = new BigDecimal(currentHeight - minHeight);
        BigDecimal bigDecimal2 = new BigDecimal(maxHeight - minHeight);
        float mAlpha = 1 - bigDecimal1.divide(bigDecimal2, 3, BigDecimal.ROUND_HALF_UP).floatValue();
        linTopSearch.setAlpha(mAlpha);
    }
    /*****************************************************end********************************************************************/

    /*****************************************************跳转页面*****************************************************************/
    private void goToStationNotify() {
        // The remind screen opens only when SP_STATION_REMIND is true, which is the default when
        // unset.
        boolean login = AppSettingUtil.getInstant().readBoolean(ConfigRequest.SP_STATION_REMIND, true);
        if (login) {
            StationNotifyActivity.start(mContext);
            StatisticsManager.Builder().addModule(StatisticsManager.UM).addModule(StatisticsManager.NFYG)
                    .send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_40);

        }
    }

    /**
     * Opens the station search screen and logs the event.
     */
    private void gotoStationInfo() {
        LastMetQuerySearchStatActivity.start(mContext);
        StatisticsManager.Builder().addModule(StatisticsManager.UM).addModule(StatisticsManager.NFYG)
                .send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_65);

    }

    /**
     * Uses the rule that setStationActivies saved under "StationAcRuleKey" and opens its link
     * through ParseUrlTool. The stored current station, when it parses, supplies the station code
     * for analytics; otherwise the code is empty.
     */
    private void goToStationActivities() {
        try {
            String activities = AppSettingUtil.getInstant().readString("StationAcRuleKey");
            StationAcRule stationAcRule = JsonBuilder.getObjectFromJsonString(activities, StationAcRule.class);
            if (stationAcRule != null) {
                ParseUrlTool.parseUrl(mContext, stationAcRule.getLinkUrl().trim(), stationAcRule.getContent(), "", 0);
                String currentStation = AppSettingUtil.getInstant().readString("CURRENT_METRO_STATION", "");
                String stationCode = "";
                if (!TextUtils.isEmpty(currentStation)) {
                    MetroStat stat = JsonBuilder.getObjectFromJsonString(currentStation, MetroStat.class);
                    if (stat != null) {
                        stationCode = "" + stat.getInfocode();
                    }
                }
                StatisticsManager.Builder().addModule(StatisticsManager.UM).addModule(StatisticsManager.NFYG)
                        .send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_64, StatisticsManager.addExtParameter("content", stationAcRule.getContent(), "stationcode", stationCode, "linecode", stationAcRule.getLineCode()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*****************************************************end********************************************************************/

    private void updateSiteActivities() {
        try {
            String currentStationStr = AppSettingUtil.getInstant().readString("CURRENT_METRO_STATION");
            StationAcRule curActivityRule = null;
            if (SDKTools.getInstance().isMetroWiFi() && !TextUtils.isEmpty(currentStationStr)) {
                MetroStat currentStation = null;
                if (!TextUtils.isEmpty(currentStationStr)) {
                    currentStation = JsonBuilder.getObjectFromJsonString(currentStationStr, MetroStat.class);
                }
                String allActivities = AppSettingUtil.getInstant().readString("StatonActionRequestKey");
                if (!TextUtils.isEmpty(allActivities) && currentStation != null) {
                    List<StationAcRule> ruleList = JsonBuilder.getObjectLstFromJsonString(allActivities, StationAcRule.class);
                    for (StationAcRule item : ruleList) {
                        if (!TextUtils.isEmpty(item.getStationCode())) {
                            // Station codes are stored as one ";"-separated string and split into
                            // a list here, so the match below checks exact codes.
                            item.setStationCodeList(Arrays.asList(item.getStationCode().split(";")));
                        }
                    }
                    for (StationAcRule item : ruleList) {//先匹配直接站点CODE
                        if (item.getStationCodeList() != null && item.getStationCodeList().size() > 0 && item.getStationCodeList().contains("" + currentStation.getInfocode())) {
                            curActivityRule = item;
                            break;
                        }
                    }
                    if (curActivityRule != null) {
                        setStationActivies(curActivityRule, "" + currentStation.getInfocode());
                        return;
                    }
                    for (StationAcRule item : ruleList) {//再匹配线路CODE
                        if (TextUtils.isEmpty(item.getStationCode()) && !TextUtils.isEmpty(item.getLineCode()) && item.getLineCode().equals("" + currentStation.getLinecode())) {
                            curActivityRule = item;
                            break;
                        }
                    }
                    if (curActivityRule != null) {
                        setStationActivies(curActivityRule, "" + currentStation.getInfocode());
                    } else {
                        if (rlStationActivity != null) {
                            isShowStationActivies(false);
                        }
                    }
                    return;
                }
            } else if (rlStationActivity != null) {
                isShowStationActivies(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the chosen rule so that clickStationActivity can open it later, then shows the banner
     * with the rule's text and image and logs the display.
     */
    private void setStationActivies(StationAcRule tempRule, String stationCode) {
        try {
            AppSettingUtil.getInstant().saveString("StationAcRuleKey", JsonBuilder.getStringFromModel(tempRule));
            if (rlStationActivity != null) {
                isShowStationActivies(true);
            }
            if (txtStationActivites != null) {
                txtStationActivites.setText(tempRule.getContent());
            }
            if (sdwStationActivity != null) {
                FrescoUtil.loadImage(tempRule.getPicUrl(), sdwStationActivity);
            }
            StatisticsManager.Builder().addModule(StatisticsManager.UM).addModule(StatisticsManager.NFYG)
                    .send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_67, StatisticsManager.addExtParameter("content", tempRule.getContent(), "stationcode",
                            stationCode, "linecode", tempRule.getLineCode()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*****************************************************接口方法*****************************************************************/
    @Override
    public Activity getMainActivity() {
        // The host activity cached in onAttach.
        return mContext;
    }

    @Override
    public TextView getTxtLineName() {
        return txtLineName;
    }

    @Override
    public TextView getTextStationActivies() {
        return txtStationActivites;
    }

    @Override
    public SimpleDraweeView getSdwStationActivies() {
        return sdwStationActivity;
    }

    @Override
    public RelativeLayout getRlNumbersSta() {
        return rlNumbersSta;
    }

    @Override
    public List<TextView> getLinesViewList() {
        // Returns the list instance that initView filled, so the presenter works on the same slots
        // in the same order.
        return linesViewList;
    }

    @Override
    public List<ImageView> getTrainsViewList() {
        return trainsViewList;
    }

    @Override
    public List<SimpleDraweeView> getStasViewList() {
        return stationsViewList;
    }

    @Override
    public List<TextView> getStasNameViewList() {
        return stationNameViewList;
    }

    @Override
    public List<View> getLineList() {
        return lineList;
    }

    @Override
    public void showCurrentStationStatus(boolean showData) {
        if (showData) {
            txtCurrentStaClose.setVisibility(View.GONE);
            txtCurrentStaLinInfoClose.setVisibility(View.GONE);
        } else {
            txtCurrentStaClose.setVisibility(View.VISIBLE);
            txtCurrentStaLinInfoClose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCurrentStaDate(boolean showData, String station) {
        try {
            Drawable drawableLeft;
            if (showData) {
                txtCurrentStaClose.setText(station);
                drawableLeft = ContextCompat.getDrawable(mContext, R.drawable.arrive_remind_location);
                txtCurrentStaClose.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
            } else {
                txtCurrentStaClose.setText(mContext.getString(R.string.connect_not_metro_wifi));
                txtCurrentStaClose.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCurrentStaLineInfo(boolean showData, SpannableStringBuilder stationBuilder) {
        try {
            if (showData) {
                txtCurrentStaLinInfoClose.setText(stationBuilder == null ? new SpannableStringBuilder() : stationBuilder);
            } else {
                txtCurrentStaLinInfoClose.setText(mContext.getString(R.string.empty));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void isShowStationActivies(boolean show) {
        if (show) {
            sdwStationActivity.setVisibility(View.VISIBLE);
            txtStationActivites.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_red));
        } else {
            sdwStationActivity.setVisibility(View.GONE);
            txtStationActivites.setText(R.string.connect_metro_wifi_can_see_line);
            txtStationActivites.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_dark_gray));
        }
    }
    /*****************************************************end********************************************************************/
}
