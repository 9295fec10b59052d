/*
 * Shows a metro trip between two stations. A web page fills the screen, and a draggable bottom
 * panel holds the route summary, a step list and an arrival-reminder button. The launch extras
 * give the page URL, the city, the station names and sometimes coordinates. When coordinates are
 * missing, input-tip lookups turn each name into a point, and once both points exist a bus route
 * query runs; onBusRouteSearched then fills the panel from the first path. At the same time the
 * end station is looked up through ConnectSDK, which decides whether the reminder button appears,
 * and switching the reminder on writes the target station and a recent-trip history into app
 * settings.
 */
package com.fenvemex.hsbb.beijing.views.metro;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.connectsdk.callback.RequestCallback;
import com.fenvemex.connectsdk.db.MetroCity;
import com.fenvemex.connectsdk.db.MetroStat;
import com.fenvemex.foundationmobile.JsonBuilder;
import com.fenvemex.foundationmobile.manager.ContextManager;
import com.fenvemex.foundationmobile.utils.AppSettingUtil;
import com.fenvemex.foundationmobile.utils.ListUtils;
import com.fenvemex.foundationmobile.utils.ToastUtil;
import com.fenvemex.hsbb.beijing.BaseSlideActivity;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.beijing.statistics.StatisticsManager;
import com.fenvemex.hsbb.beijing.utils.AMapUtil;
import com.fenvemex.hsbb.beijing.utils.DensityUtil;
import com.fenvemex.hsbb.beijing.utils.LogUtil;
import com.fenvemex.hsbb.beijing.views.controls.StationRemindManager;
import com.fenvemex.hsbb.beijing.views.trip.PathDetailsListAdapter;
import com.fenvemex.hsbb.beijing.views.webview.NewsWeb;
import com.fenvemex.hsbb.beijing.views.webview.NewsWebCore;
import com.fenvemex.hsbb.beijing.views.wifi.remind.StationNotifyActivity;
import com.fenvemex.peanutwifimodel.bean.MetroPlanBean;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Implements both search listener interfaces, so input-tip and route answers come back to this
 * activity. The ButterKnife fields below stay null until initialView binds them.
 */
public class MetroPlanActivity extends BaseSlideActivity implements Inputtips.InputtipsListener, RouteSearch.OnRouteSearchListener {
    /**
     * These are the launch extra keys. start writes them and initData reads them, so both sides
     * must use the same names.
     */
    private static String URL = "url";
    private static String CITY = "city";
    private static String START_ADDRESS = "start_address";
    private static String END_ADDRESS = "end_address";
    private static String METRO_PLAN_BEN = "metroPlanBean";

    @BindView(R.id.web)
    NewsWeb web;
    @BindView(R.id.shadow_view)
    View shadowView;
    @BindView(R.id.details_list)
    RecyclerView detailsList;
    @BindView(R.id.text_go_arrived_remind)
    TextView txtGoStationRemind;
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;

    @BindView(R.id.txt_start)
    TextView txtStart;
    @BindView(R.id.txt_end)
    TextView txtEnd;
    @BindView(R.id.txt_station_num)
    TextView txtStationNum;

    @BindView(R.id.txt_distance)
    TextView txtDistance;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_price)
    TextView txtPrice;

    private RouteSearch mRouteSearch;
    /**
     * Holds the last successful bus route result; only its first path is ever shown.
     */
    private BusRouteResult mBusRouteResult;
    private String url;
    private MetroCity currentCity;
    private String startAddress;
    private String endAddress;
    /**
     * Holds the path that the summary texts and the detail list were built from.
     */
    BusPath busPath;

    /**
     * Holds the coordinates of the two stations. They are set from the launch bean or from
     * matching input tips, and the route query waits until both are non-null.
     */
    private LatLonPoint startLonPoint;
    private LatLonPoint endLonPoint;

    /**
     * Panel height bounds in pixels. minHeight is the collapsed height measured after layout, and
     * maxHeight is set in initData. Dragging clamps to these bounds and the click animations run
     * between them.
     */
    int minHeight;
    int maxHeight;


    /**
     * End station for the reminder. It comes from station info or a city-code lookup, and its
     * iswifi flag decides whether the reminder button is shown.
     */
    private MetroStat endMetro;
    //是否打开了到站提醒
    boolean isOpen;
    LayoutInflater inflater;
    View popuView;
    PopupWindow popupWindow;

    public MetroPlanActivity() {
        super(R.layout.activity_metro_plan);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the reminder flag kept on this instance; the persisted reminder settings are left
        // as they are.
        isOpen = false;
    }

    @Override
    protected void initialView() {
        // Binding must come first because initData reads the bound views straight away.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // minHeight can only be read after layout, because getHeight() is 0 before that, and
        // while the panel is still gone. It is read once; the listener stays until then, so
        // later resizes from dragging or animation don't overwrite it.
        linBottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Each onResume registers a new listener. Once minHeight is already set, that
                // listener's first callback just removes it again.
                if (minHeight == 0)
                    minHeight = linBottom.getHeight();
                if (minHeight != 0)
                    linBottom.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Builds the reminder popup once, before any reminder can be turned on. The false argument
     * makes it non-focusable, so it doesn't take input focus during its short display.
     */
    private void initPopuWindown() {
        inflater = LayoutInflater.from(this);
        popuView = inflater.inflate(R.layout.remind_staton_arrive_popuwindown, null);
        popupWindow = new PopupWindow(popuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                false);
    }

    /**
     * Falls back to a city-code lookup only when station info picked no end station. The button is
     * shown when that station has iswifi; INVISIBLE keeps the button's space in the layout.
     */
    private void setStationBtnStatus() {
        if (endMetro == null)
            endMetro = ConnectSDK.getInstance().getMetroByCityCode(currentCity.getCitycode(), endAddress);

        if (endMetro != null && endMetro.iswifi) {
            txtGoStationRemind.setVisibility(View.VISIBLE);
        } else {
            txtGoStationRemind.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Asks ConnectSDK to load the city's stations. The callback may arrive off the main thread, so
     * the view work is posted back to it.
     */
    private void initEndMetro() {
        ConnectSDK.getInstance().setCityStation(new RequestCallback() {
            @Override
            public void requestCallback(final int resultCode) {
                MetroPlanActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 3004: station data is available locally
                        if (resultCode == 3004) {
                            List<MetroStat> metroStats = ConnectSDK.getInstance().getStationInfo(endAddress);
                            // Every wifi station matching the end name overwrites endMetro, so the
                            // last one in the list wins. If none match, setStationBtnStatus falls
                            // back to the city-code lookup.
                            for (MetroStat stat : metroStats) {
                                if (stat.iswifi) {
                                    endMetro = stat;
                                }
                            }
                            setStationBtnStatus();

                        } else {
                            setStationBtnStatus();
                        }
                    }
                });

            }
        }, currentCity);
    }

    private void initData() {

        initPopuWindown();
        // Upper panel bound: the screen height minus what dip2px returns for 100. For example, a
        // 1920-pixel screen where that gives 300 yields 1620.
        maxHeight = DensityUtil.getScreenHeight(this) - DensityUtil.dip2px(this, 100.0F);

        // The listener is set before any search starts, because route answers only come back
        // through onBusRouteSearched.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        url = getIntent().getStringExtra(URL);
        currentCity = (MetroCity) getIntent().getSerializableExtra(CITY);
        startAddress = getIntent().getStringExtra(START_ADDRESS);
        endAddress = getIntent().getStringExtra(END_ADDRESS);

        // Only the bean overload of start adds this extra. Its coordinates let the route query
        // skip the name lookups.
        if (getIntent().hasExtra(METRO_PLAN_BEN)) {
            MetroPlanBean metroPlanBen = (MetroPlanBean) getIntent().getSerializableExtra(METRO_PLAN_BEN);
            startLonPoint = new LatLonPoint(metroPlanBen.getStartPointLat(), metroPlanBen.getStartPointLong());
            endLonPoint = new LatLonPoint(metroPlanBen.getEndPointLat(), metroPlanBen.getEndPointLong());

        }


        txtStart.setText(startAddress);
        txtEnd.setText(endAddress);

        // The station lookup, the page load and the route search run independently, and their
        // callbacks may arrive in any order.
        initEndMetro();
        web.addWLJsInterface();
        web.loadUrl(url);

        // With both coordinates known, the route is queried now. Otherwise one tips lookup is sent
        // per missing point, and onGetInputtips starts the route once both points are filled.
        if (startLonPoint != null && endLonPoint !=null){
            searchRoute(startAddress, endAddress);
        }else{
            if (startLonPoint == null)
                searchTips(startAddress);
            if (endLonPoint == null)
                searchTips(endAddress);
        }
        web.setOverrideUrlListener(new NewsWebCore.OverrideUrlListener() {
            @Override
            public void pageChange(boolean result) {
            }

            @Override
            public void pageFinish(boolean result) {
                // The bottom panel appears only when the page reports success; otherwise it is
                // removed from the layout.
                if (result) {
                    linBottom.setVisibility(View.VISIBLE);
                } else {
                    linBottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
            }
        });
    }

    private void searchTips(String srartAddress){
        // Tips are limited to the current city's name. Each call starts its own asynchronous
        // request, so when both names are missing, two separate answers reach onGetInputtips.
        InputtipsQuery inputquery = new InputtipsQuery(srartAddress, currentCity.getCityname());
        inputquery.setCityLimit(true);
        inputquery.setType("150500");//POI搜索类型
        Inputtips inputTips = new Inputtips(ContextManager.getAppContext(), inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();

    }

    private void searchRoute(String s, String e) {
        try {
            if (currentCity == null || startLonPoint == null || endLonPoint == null)
                return;

            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startLonPoint, endLonPoint);
            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, 4, currentCity.getCityname(), 0);
            // The answer arrives in onBusRouteSearched. Any exception while building or sending
            // the query is only printed, and the panel stays empty.
            mRouteSearch.calculateBusRouteAsyn(query);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //业务逻辑代码

    int mLasty;

    /**
     * Drags the bottom panel by its handle; each move changes the height by the opposite of the
     * finger's vertical movement. Returning false on down and up hands those events on to the
     * view's own touch handling.
     */
    @OnTouch(R.id.lin_show_station)
    public boolean touchsLinShowStation(View view, MotionEvent event) {
        int y = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLasty = (int) event.getRawY();

                LogUtil.logError("devlog", "ACTION_DOWN" + "    lin_show_station " + "  y = " + y);
                return false;
            case MotionEvent.ACTION_MOVE:
                boolean isBottomChangeable = false;
                // Example: the finger moves from raw Y 800 to 780, so diffY is -20 and a 300-pixel
                // panel becomes 320. Moving the finger up grows the panel.
                int diffY = y - mLasty;
                if (Math.abs(diffY) > 0) {
                    int mBottomHeight = linBottom.getLayoutParams().height;
                    setmBottomHeight(mBottomHeight - diffY);
                    isBottomChangeable = true;
                }
                LogUtil.logError("devlog", "ACTION_MOVE" + "    lin_show_station " + " y = " + y + "  mLasty = " + mLasty + "  diffY = " + diffY);
                // Updated on every move, so the next diff is measured from this event rather than
                // from the down position.
                mLasty = y;
                return isBottomChangeable;
            case MotionEvent.ACTION_UP:

                LogUtil.logError("devlog", "ACTION_UP" + "    lin_show_station " + " y = " + y);
                mLasty = y;
                return false;
            default:
                mLasty = y;
                return false;
        }
    }

    /**
     * Clamps the requested height into the two bounds and applies it. Example: with minHeight 200
     * and maxHeight 1620, a request of 150 gives 200 and a request of 1700 gives 1620. Before
     * layout minHeight is 0, so only the upper bound applies.
     */
    private void setmBottomHeight(int index) {
        if (index < minHeight) {
            index = minHeight;
        } else if (index > maxHeight) {
            index = maxHeight;
        }
        linBottom.getLayoutParams().height = index;
        linBottom.requestLayout();
    }


    boolean showDetail;

    /**
     * Toggles between expanded and collapsed. The flag flips after the animation starts, so it
     * records the state being animated to. Both animations start from a fixed bound, not from any
     * height left by dragging.
     */
    @OnClick({R.id.lin_show_station})
    public void clickLinShowDetail() {

        if (showDetail) {
            goneDetail();
        } else {
            showDetail();
        }

        showDetail = !showDetail;

    }

    private void showDetail() {
        // Expands from minHeight to maxHeight over 260 ms. The list becomes visible at the start,
        // so it is revealed while the panel grows, and the shadow appears only once the panel is
        // fully open.
        ValueAnimator animator = ValueAnimator.ofInt(minHeight, maxHeight);
        animator.setDuration(260);
        animator.setInterpolator(new LinearInterpolator());

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                linBottom.getLayoutParams().height = (int) animation.getAnimatedValue();
                linBottom.requestLayout();

            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                detailsList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                shadowView.setVisibility(View.VISIBLE);
            }
        });
        animator.start();

        // Records each expansion as an event in both statistics modules.
        StatisticsManager.Builder()
                .addModule(StatisticsManager.NFYG)
                .addModule(StatisticsManager.UM)
                .send(ContextManager.getAppContext(), StatisticsEvenMgr.appmetro_09);
    }

    private void goneDetail() {
        // Reverses showDetail. The shadow goes at the start, and the list is removed only at the
        // end, so it stays visible while the panel shrinks.
        ValueAnimator animator = ValueAnimator.ofInt(maxHeight, minHeight);
        animator.setDuration(260);
        animator.setInterpolator(new LinearInterpolator());

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                linBottom.getLayoutParams().height = (int) animation.getAnimatedValue();
                linBottom.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                detailsList.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                shadowView.setVisibility(View.GONE);
            }
        });
        animator.start();
    }


    //以下是加载路线回调方法

    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {

    }

    /**
     * Fills the summary and the detail list from the first path of the stored result. It is only
     * reached when that result has at least one path.
     */
    private void searchResult() {
        busPath = mBusRouteResult.getPaths().get(0);
        String dur = AMapUtil.getFriendlyTime((int) busPath.getDuration());
        String dis = AMapUtil.getFriendlyLength((int) busPath.getDistance());
        float cost = busPath.getCost();
        int passNum = 0;

        // Steps without bus lines add nothing; every other step adds its first line's pass count
        // plus one. Example: two steps with counts 5 and 3 give 6 + 4 = 10.
        for (BusStep busStep : busPath.getSteps()) {
            if (!ListUtils.isEmpty(busStep.getBusLines())) {
                RouteBusLineItem item = busStep.getBusLines().get(0);
                passNum += (item.getPassStationNum() + 1);
            }
        }

        txtStationNum.setText(passNum + "站");
        txtDistance.setText(dis);
        txtTime.setText(dur);
        txtPrice.setText(cost + "元");

        // A new layout manager and adapter are set on each result, replacing any earlier list.
        detailsList.setLayoutManager(new LinearLayoutManager(this));
        PathDetailsListAdapter adapter = new PathDetailsListAdapter
                (this, busPath.getSteps(), startAddress, endAddress);
        detailsList.setAdapter(adapter);
    }

    /**
     * Required by the listener interface. Only bus queries are sent through mRouteSearch, so these
     * walk and ride callbacks do nothing.
     */
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {

    }

    public void onRideRouteSearched(RideRouteResult result, int errorCode) {

    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {

        // Only a successful answer can fill coordinates. Any other code shows a toast and leaves
        // the points unset, so no route search starts.
        if (i == 1000) {// 正确返回

            if (ListUtils.isEmpty(list)) {
                ToastUtil.showShortToast("没有找到地铁线路，试试用附近地点搜索吧~");
            } else {

                // Tips without a point are removed first, so every remaining tip can supply
                // coordinates.
                Iterator<Tip> iterator = list.iterator();
                while (iterator.hasNext()) {
                    Tip tip = iterator.next();
                    if (tip.getPoint() == null) {
                        iterator.remove();
                    }
                }
                for (int index = 0; index < list.size(); index++) {
                    Tip tip = list.get(index);
                    // Normalises the tip name before comparing. For example, A(地铁站) becomes A地铁站
                    // and then A, which matches an address of A.
                    String address = tip.getName().replaceAll("\\(", "")
                            .replaceAll("\\)", "")
                            .replaceAll("地铁站", "")
                            .trim();
                    // Each tip is checked against both names, so one answer can fill either point,
                    // and a later match overwrites an earlier one.
                    if (address.equals(startAddress.trim())) {
                        startLonPoint = tip.getPoint();
                    }
                    if (address.equals(endAddress.trim())) {
                        endLonPoint = tip.getPoint();
                    }
                }
                // When both names were looked up, whichever answer completes the pair starts the
                // search. If an answer matches nothing, its point stays null and the route is
                // never queried.
                if (startLonPoint != null && endLonPoint != null) {
                    searchRoute(startAddress, endAddress);
                }
            }
        } else if (i == 1806 || i == 1804) {//当前无网络
            ToastUtil.showShortToast("当前无网络，请检查网络");
        } else {
            ToastUtil.showShortToast("没有找到地铁线路，试试用附近地点搜索吧~");
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {
        // On success with a non-empty path list, the result is stored and rendered, and an empty
        // list gives the no-path toast. A null result or a null path list shows nothing.
        if (rCode == 1000) {
            if (busRouteResult != null && busRouteResult.getPaths() != null) {
                if (busRouteResult.getPaths().size() > 0) {
                    mBusRouteResult = busRouteResult;
                    searchResult();
                } else if (busRouteResult.getPaths() == null || busRouteResult.getPaths().size() == 0) {
                    ToastUtil.showShortToast(R.string.no_path);
                }
            }
        } else if (rCode == 1806 || rCode == 1804) {
            ToastUtil.showShortToast(R.string.path_no_network);
        } else {
            ToastUtil.showShortToast(R.string.path_error_other);
        }
    }

    /**
     * Records the back event before closing the screen.
     */
    @OnClick(R.id.img_back)
    public void clickImagBack() {
        StatisticsManager.Builder()
                .addModule(StatisticsManager.NFYG)
                .addModule(StatisticsManager.UM)
                .send(ContextManager.getAppContext(), StatisticsEvenMgr.appmetro_10);

        finish();
    }

    @OnClick(R.id.text_go_arrived_remind)
    public void clickGoStationRemind() {
        // Turning off is local. Turning on waits for the SDK's init callback, whatever type that
        // callback reports; the SDK keeps the callback for later syncs, so only its first answer counts.
        if (isOpen) {
            turnOffStationRemind();
        } else {
            try {
                // If initialisation throws, the exception is printed and the button and the
                // settings stay off.
                ConnectSDK.getInstance().initArriveStaion(new RequestCallback() {
                    private boolean answered;

                    @Override
                    public void requestCallback(int type) {
                        if (answered) return;
                        answered = true;
                        MetroPlanActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                turnOnStationRemind();
                            }
                        });

                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The steps run in order inside one try block. An exception stops the remaining steps but
     * keeps those already done, so isOpen can be true while later settings were never written.
     */
    private void turnOnStationRemind() {
        try {
            ConnectSDK.getInstance().setArrivenStation(endMetro);

            showPopuWindown();
            isOpen = true;
            txtGoStationRemind.setTextColor(ContextCompat.getColor(this, R.color.white));
            txtGoStationRemind.setCompoundDrawablesWithIntrinsicBounds(getDrawab(R.drawable.white_clock), null, null, null);
            txtGoStationRemind.setBackground(ContextCompat.getDrawable(this, R.drawable.line_detail_arrive_remind_bg));
            // These three settings hold the start name, an on flag and the end station as JSON.
            // turnOffStationRemind clears the same keys.
            AppSettingUtil.getInstant().saveString("MY_LOCATION_CACHE", startAddress);
            AppSettingUtil.getInstant().saveBoolean("TARGET_STATION_KEY", true);
            AppSettingUtil.getInstant().saveString("TARGET_STATION_CACHE", JsonBuilder.getStringFromModel(endMetro));
            StationRemindManager.getInstance().updateTargetStation(endMetro.infoname);
            saveHistory(endMetro);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only local state and settings change here. No ConnectSDK call is made, and the trip history
     * is kept.
     */
    private void turnOffStationRemind() {
        isOpen = false;
        txtGoStationRemind.setTextColor(ContextCompat.getColor(this, R.color.text_color_red));
        txtGoStationRemind.setCompoundDrawablesWithIntrinsicBounds(getDrawab(R.drawable.red_clock), null, null, null);
        txtGoStationRemind.setBackground(ContextCompat.getDrawable(this, R.drawable.arrive_remind_normal_bg));
        AppSettingUtil.getInstant().saveString("MY_LOCATION_CACHE", "");
        AppSettingUtil.getInstant().saveBoolean("TARGET_STATION_KEY", false);
        AppSettingUtil.getInstant().saveString("TARGET_STATION_CACHE", "");
    }

    private void saveHistory(MetroStat mMetro) {
        // The "start → end" label identifies a trip. Any stored entry with this label is removed
        // before re-adding, so a repeated trip moves to the newest position.
        String historyStation = startAddress + "   →   " + mMetro.getInfoname().trim();
        String originalData = AppSettingUtil.getInstant().readString(StationNotifyActivity.HISTORY_DATA_KEY);

        // Entry format: the label, then HISTORY_DATA_KEY as an inner separator, then the station
        // JSON. Entries are joined with HISTORY_DATA_SPLITE_KEY.
        String itemData = historyStation + StationNotifyActivity.HISTORY_DATA_KEY + JsonBuilder.getStringFromModel(mMetro);
        if (TextUtils.isEmpty(originalData)) {
            AppSettingUtil.getInstant().saveString(StationNotifyActivity.HISTORY_DATA_KEY, itemData);
        } else {
            List<String> originalList = new ArrayList<>();
            // String.split takes a regular expression, so the separator is read as a pattern.
            // Stored text without the separator counts as a single entry.
            if (originalData.contains(StationNotifyActivity.HISTORY_DATA_SPLITE_KEY)) {
                originalList.addAll(Arrays.asList(originalData.split(StationNotifyActivity.HISTORY_DATA_SPLITE_KEY)));
            } else {
                originalList.add(originalData);
            }
            for (Iterator<String> itr = originalList.iterator(); itr.hasNext(); ) {
                String station = itr.next();
                if (station.startsWith(historyStation + StationNotifyActivity.HISTORY_DATA_KEY)) {
                    itr.remove();
                }
            }

            // keep at most 5 entries, dropping the oldest
            if (originalList.size() < 5) {
                originalList.add(itemData);
            } else {
                // Example: five stored entries with no match lose index 0 and gain the new one,
                // staying at five. If one entry matched, its removal leaves four and the new entry
                // is simply appended.
                originalList.remove(0);
                originalList.add(itemData);
            }

            // Puts the split key between entries and none after the last, so the next read splits
            // back into the same list.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < originalList.size(); i++) {
                String str = originalList.get(i);
                if (i < originalList.size() - 1) {
                    builder.append(str).append(StationNotifyActivity.HISTORY_DATA_SPLITE_KEY);
                } else {
                    builder.append(str);
                }
            }
            AppSettingUtil.getInstant().saveString(StationNotifyActivity.HISTORY_DATA_KEY, builder.toString());
        }
    }

    /**
     * Loads a drawable and sets its bounds to its intrinsic size, for use as the button's left
     * compound drawable.
     */
    private Drawable getDrawab(int id) {
        Drawable drawable = ContextCompat.getDrawable(this, id);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }


    private void showPopuWindown() {
        //显示pop窗口，以view的左下角为起始点
        popupWindow.showAsDropDown(txtGoStationRemind);
        // Dismisses the popup after 1000 ms. The Handler posts to the thread that created it,
        // which is the main thread when called from turnOnStationRemind.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hidePopuWindown();
            }
        }, 1000);
    }

    private void hidePopuWindown() {
        popupWindow.dismiss();
    }


    /**
     * Opens the plan with station names only, so the coordinates are then resolved through input
     * tips.
     */
    public static void start(Context mContext, String url, MetroCity city, String startAddress, String endAddress) {
        Intent intent = new Intent(mContext, MetroPlanActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(CITY, city);
        intent.putExtra(START_ADDRESS, startAddress);
        intent.putExtra(END_ADDRESS, endAddress);
        mContext.startActivity(intent);
    }

    /**
     * Also passes the bean, whose coordinates let the screen query the route at once; the station
     * names are taken from the same bean.
     */
    public static void start(Context mContext, String url, MetroCity city, MetroPlanBean metroPlanBen) {
        Intent intent = new Intent(mContext, MetroPlanActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(CITY, city);
        intent.putExtra(START_ADDRESS, metroPlanBen.getStartStaName());
        intent.putExtra(END_ADDRESS, metroPlanBen.getEndStaName());
        intent.putExtra(METRO_PLAN_BEN, metroPlanBen);
        mContext.startActivity(intent);
    }
}
