/*
 * Connects a BusLineListActivity's views to its fields and its click methods. The constructor
 * looks up each view by id under a source view, casts it and stores it on the target. Eight views
 * also get a debouncing click listener that calls a target method, and each of those views is kept
 * in a field of this binder. unbind reverses all of this: it nulls every target field and removes
 * every listener. A second call to unbind throws. Because every lookup is required, the views must
 * already exist under the source view when the constructor runs.
 */
package com.fenvemex.hsbb.beijing.views.trip.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.views.widget.ClearableEditText;

public class BusLineListActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value means the bindings were already cleared.
     */
    private BusLineListActivity target;

    /**
     * Each of these eight fields keeps a clickable view so that unbind can still remove its
     * listener after the target's own fields are set to null.
     */
    private View stationRemindView;
    private View stationInfoView;
    private View metroLineView;
    private View locationView;
    private View backView;
    private View goHereView;
    private View searchView;
    private View addressView;

    @UiThread
    public BusLineListActivity_ViewBinding(BusLineListActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set before
        // this runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusLineListActivity_ViewBinding(final BusLineListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another class; the
        // quoted description only appears in that error message.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
        View view;
        // Each clickable view is fetched once as a plain View, cast for the typed field, kept in a
        // binder field, and then given its listener.
        view = Utils.findRequiredView(source, R.id.img_arrived_remind, "field 'imgStationRemind' and method 'clickStationRemind'");
        target.imgStationRemind = Utils.castView(view, R.id.img_arrived_remind, "field 'imgStationRemind'", ImageView.class);
        stationRemindView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first click's
        // reset has run on the main thread, so a fast double tap calls the target method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickStationRemind();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_station_info, "field 'imgStationInfo' and method 'clickStationInfo'");
        target.imgStationInfo = Utils.castView(view, R.id.img_station_info, "field 'imgStationInfo'", ImageView.class);
        stationInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickStationInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_metro_line, "field 'imgMetroLine' and method 'clickMetroLine'");
        target.imgMetroLine = Utils.castView(view, R.id.img_metro_line, "field 'imgMetroLine'", ImageView.class);
        metroLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMetroLine();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_location, "field 'imgLocation' and method 'clickLocation'");
        target.imgLocation = Utils.castView(view, R.id.img_location, "field 'imgLocation'", ImageView.class);
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLocation();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'clickImgBack'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickImgBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_go_here, "field 'imgGoHere' and method 'clickGoHere'");
        target.imgGoHere = Utils.castView(view, R.id.img_go_here, "field 'imgGoHere'", ImageView.class);
        goHereView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGoHere();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_search, "field 'txtSearch' and method 'clickTxtSearch'");
        target.txtSearch = Utils.castView(view, R.id.txt_search, "field 'txtSearch'", TextView.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTxtSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_address, "field 'linAddress' and method 'clickLinAddress'");
        target.linAddress = Utils.castView(view, R.id.lin_address, "field 'linAddress'", LinearLayout.class);
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLinAddress();
            }
        });
        // The remaining views are only displayed; they get no listener, so no extra View field is
        // kept for them.
        target.txtAddressName = Utils.findRequiredViewAsType(source, R.id.txt_address_name, "field 'txtAddressName'", TextView.class);
        target.txtAddressDescrie = Utils.findRequiredViewAsType(source, R.id.txt_address_descirbe, "field 'txtAddressDescrie'", TextView.class);
        target.rlLineList = Utils.findRequiredViewAsType(source, R.id.rl_line_list, "field 'rlLineList'", RelativeLayout.class);
        target.routeList = Utils.findRequiredViewAsType(source, R.id.route_list, "field 'routeList'", RecyclerView.class);
        target.linSort = Utils.findRequiredViewAsType(source, R.id.lin_sort, "field 'linSort'", LinearLayout.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
        target.layoutRoute = Utils.findRequiredViewAsType(source, R.id.layout_route, "field 'layoutRoute'", LinearLayout.class);
        target.topRightBtn = Utils.findRequiredViewAsType(source, R.id.txt_right__sort, "field 'topRightBtn'", TextView.class);
        target.startAddress = Utils.findRequiredViewAsType(source, R.id.input_start_address, "field 'startAddress'", ClearableEditText.class);
        target.endAddress = Utils.findRequiredViewAsType(source, R.id.input_end_address, "field 'endAddress'", ClearableEditText.class);
        target.imgSwitchAddress = Utils.findRequiredViewAsType(source, R.id.img_switch, "field 'imgSwitchAddress'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BusLineListActivity target = this.target;
        // unbind may run only once per binder; a repeat call fails here instead of touching views
        // a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the field before the rest of the teardown means a second call is rejected even
        // if the teardown below fails partway.
        this.target = null;

        // After unbind, activity code that reads any of these fields gets null rather than a view
        // from the old hierarchy.
        target.mapView = null;
        target.imgStationRemind = null;
        target.imgStationInfo = null;
        target.imgMetroLine = null;
        target.imgLocation = null;
        target.imgBack = null;
        target.imgGoHere = null;
        target.txtSearch = null;
        target.linAddress = null;
        target.txtAddressName = null;
        target.txtAddressDescrie = null;
        target.rlLineList = null;
        target.routeList = null;
        target.linSort = null;
        target.noData = null;
        target.layoutRoute = null;
        target.topRightBtn = null;
        target.startAddress = null;
        target.endAddress = null;
        target.imgSwitchAddress = null;
        target.progressBar = null;

        // The anonymous listeners capture the target activity, so removing them drops each view's
        // reference back to it.
        stationRemindView.setOnClickListener(null);
        stationRemindView = null;

        stationInfoView.setOnClickListener(null);
        stationInfoView = null;

        metroLineView.setOnClickListener(null);
        metroLineView = null;

        locationView.setOnClickListener(null);
        locationView = null;

        backView.setOnClickListener(null);
        backView = null;

        goHereView.setOnClickListener(null);
        goHereView = null;

        searchView.setOnClickListener(null);
        searchView = null;

        addressView.setOnClickListener(null);
        addressView = null;
    }
}
