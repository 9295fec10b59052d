/*
 * Shows the details of one route: start packs a path, its search result, both addresses and a
 * metro flag into an Intent, and initialView reads them back under the same keys. For a bus path
 * it fills a title, a summary line and a step list. For any path it decides whether the station
 * reminder link is visible. getMetro trims a subway-station suffix from the destination text and
 * looks the station up for the trip city. Both initialView and the reminder click handler use it,
 * so endText must be read from the Intent before either runs.
 */
package com.fenvemex.hsbb.beijing.views.trip;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.Path;
import com.amap.api.services.route.RouteResult;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.connectsdk.db.MetroStat;
import com.fenvemex.foundationmobile.manager.ContextManager;
import com.fenvemex.hsbb.beijing.BaseSlideActivity;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.beijing.statistics.StatisticsManager;
import com.fenvemex.hsbb.beijing.subway.HsRegionManager;
import com.fenvemex.hsbb.beijing.utils.AMapUtil;
import com.fenvemex.hsbb.beijing.views.wifi.remind.StationNotifyActivity;

public class PathDetailsActivity extends BaseSlideActivity {

    Path path;
    RouteResult searchResult;
    BusPath busPath;
    WalkPath walkPath;
    BusRouteResult busRouteResult;
    WalkRouteResult walkRouteResult;
    String endText, startText;

    @BindView(R.id.text_path)
    TextView busLine;
    @BindView(R.id.details_list)
    RecyclerView detailsList;
    @BindView(R.id.text_path_info)
    TextView pathinfo;
    @BindView(R.id.text_go_arrived_remind)
    TextView txtGoStationRemind;
    boolean isMetro;

    public PathDetailsActivity() {
        super(R.layout.activity_path_details);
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
        ButterKnife.bind(this);
        setCommonBackTitle(0);
        setTitle(getString(R.string.path_details));
        path = getIntent().getParcelableExtra("path");
        searchResult = getIntent().getParcelableExtra("searchResult");
        // A path that is not a BusPath is cast to WalkPath. A null path also takes this branch and
        // leaves both fields null, so nothing below is filled in.
        if (path instanceof BusPath) {
            busPath = (BusPath) path;
        } else {
            walkPath = (WalkPath) path;
        }
        // Same split for the result: a null extra leaves both result fields null.
        if (searchResult instanceof BusRouteResult) {
            busRouteResult = (BusRouteResult) searchResult;
        } else {
            walkRouteResult = (WalkRouteResult) searchResult;
        }
        endText = getIntent().getStringExtra("endAddress");
        startText = getIntent().getStringExtra("startAddress");
        isMetro = getIntent().getBooleanExtra("isMetro", false);
        // getMetro runs first even when isMetro is false. The link is visible only for a metro
        // trip whose station is found with iswifi set; otherwise it is INVISIBLE and still takes
        // up space.
        if (getMetro() == null || !isMetro) {
            txtGoStationRemind.setVisibility(View.INVISIBLE);
        } else {
            if (getMetro().iswifi)
                txtGoStationRemind.setVisibility(View.VISIBLE);
            else
                txtGoStationRemind.setVisibility(View.INVISIBLE);
        }
        if (busPath != null) {
            SpannableStringBuilder spannableStringBuilder = AMapUtil.getBusPathTitle(busPath);
            if (!TextUtils.isEmpty(spannableStringBuilder)) {
                busLine.setText(spannableStringBuilder);
            }
            // The summary has the form "time · N站 · 步行 length". N is the second element of the
            // array from getStationCount, and both duration and walk distance are cast to int.
            String des = AMapUtil.getFriendlyTime((int) busPath.getDuration()) + "";
            des = des + " · " + AMapUtil.getStationCount(busPath)[1] + "站";
            des = des + " · 步行" + AMapUtil.getFriendlyLength((int) busPath.getWalkDistance());
            pathinfo.setText(des);
            detailsList.setLayoutManager(new LinearLayoutManager(this));
            // The adapter gets the bus steps plus both address strings.
            PathDetailsListAdapter adapter = new PathDetailsListAdapter(this, busPath.getSteps(), startText, endText);
            detailsList.setAdapter(adapter);
            findViewById(R.id.common_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    private MetroStat getMetro() {
        // Example: "X(地铁站)" becomes "X" because the text is cut at its first "(". The field itself
        // is rewritten, so a second call finds no suffix and looks up the same name. endText must
        // be non-null here.
        if (endText.contains("(地铁站)")) {
            endText = endText.substring(0, endText.indexOf("("));
        }
        return ConnectSDK.getInstance().getMetroByCityCode(HsRegionManager.getTripCityCode(), endText);
    }

    /**
     * Opens the station reminder screen for the looked-up station and records one statistics event
     * with both modules added.
     */
    @OnClick(R.id.text_go_arrived_remind)
    public void clickGoStationRemind() {
        StationNotifyActivity.start(this, getMetro());
        StatisticsManager.Builder().addModule(StatisticsManager.NFYG)
                .addModule(StatisticsManager.UM)
                .send(ContextManager.getAppContext(), StatisticsEvenMgr.appzd_14);
    }

    /**
     * The keys must match those read in initialView; path and searchResult go in through the
     * Parcelable overload of putExtra.
     */
    public static void start(Context context, Path path, RouteResult searchResult, String endAddress, String startAddress, boolean isMetro) {
        Intent intent = new Intent(context, PathDetailsActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("searchResult", searchResult);
        intent.putExtra("endAddress", endAddress);
        intent.putExtra("startAddress", startAddress);
        intent.putExtra("isMetro", isMetro);

        context.startActivity(intent);
    }
}
