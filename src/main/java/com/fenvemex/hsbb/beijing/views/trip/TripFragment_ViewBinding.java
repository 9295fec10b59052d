/*
 * Connects a trip screen's fragment to its inflated layout: the constructor looks up each view by
 * resource id in the given root view, stores it in a field of the fragment, and attaches click
 * listeners that forward taps to handler methods on the fragment. Views that only need a click
 * handler are kept in this object's own fields rather than on the fragment. unbind() reverses all
 * of this. It nulls the fragment's view fields and detaches every listener. The expected order is
 * one construction after the layout exists, then a single unbind() when the views are torn down.
 */
package com.fenvemex.hsbb.beijing.views.trip;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenvemex.hsbb.beijing.R;

public class TripFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() sets it to null and uses that as the
     * marker that bindings were already cleared.
     */
    private TripFragment target;

    /**
     * Each of these fields holds a view that received a click listener, kept only so unbind() can
     * detach that listener. For the last six, bound by method alone further down, these fields are
     * the only reference this code keeps.
     */
    private View view2131624118;
    private View view2131624152;
    private View view2131624504;
    private View view2131624189;
    private View view2131624348;
    private View view2131624186;
    private View view2131624187;
    private View view2131624190;
    private View view2131624505;
    private View view2131624185;
    private View view2131624166;

    /**
     * Must run on the main thread because it reads views and sets listeners. If source lacks any
     * of the required ids, the lookup helpers throw an IllegalStateException whose message uses
     * the quoted description, for example "field 'mapView'", so the failing binding can be named.
     */
    @UiThread
    public TripFragment_ViewBinding(final TripFragment target, View source) {
        this.target = target;

        // One local is reused for every view that needs both a field and a listener, so each view
        // is found once and then cast and wired from the same reference.
        View view;
        // findRequiredViewAsType does the lookup and the type check in one step; a view with this
        // id but of another class fails here instead of later in the fragment.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", TextureMapView.class);
        // The description names both the field and the handler because this one view serves both;
        // only the lookup can fail at this point, and the typed cast follows on the next line.
        view = Utils.findRequiredView(source, R.id.img_location, "field 'imgLocation' and method 'clickMyLocation'");
        target.imgLocation = Utils.castView(view, R.id.img_location, "field 'imgLocation'", ImageView.class);
        // Kept so unbind() can later call setOnClickListener(null) on this exact view.
        view2131624118 = view;
        // DebouncingOnClickListener ignores a click that arrives before clicks have been
        // re-enabled on the main thread. A quick double tap therefore calls clickMyLocation()
        // once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMyLocation();
            }
        });
        // Same find, cast, store and listen sequence as above, here routing taps to changeCity().
        view = Utils.findRequiredView(source, R.id.txt_city, "field 'txtTitleCity' and method 'changeCity'");
        target.txtTitleCity = Utils.castView(view, R.id.txt_city, "field 'txtTitleCity'", TextView.class);
        view2131624152 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeCity();
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_search, "field 'linAssistant' and method 'clickAssistant'");
        target.linAssistant = Utils.castView(view, R.id.lin_search, "field 'linAssistant'", LinearLayout.class);
        view2131624504 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAssistant();
            }
        });
        // These views get fields on the fragment but no click handlers, so they are not stored
        // here and unbind() only nulls them on the fragment.
        target.imgStationRemind = Utils.findRequiredViewAsType(source, R.id.img_arrived_remind, "field 'imgStationRemind'", ImageView.class);
        target.imgStationInfo = Utils.findRequiredViewAsType(source, R.id.img_station_info, "field 'imgStationInfo'", ImageView.class);
        target.imgMetroLine = Utils.findRequiredViewAsType(source, R.id.img_metro_line, "field 'imgMetroLine'", ImageView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
        target.txtTotalNum = Utils.findRequiredViewAsType(source, R.id.txt_current_total_num, "field 'txtTotalNum'", TextView.class);
        target.rlCurrentTotalNum = Utils.findRequiredViewAsType(source, R.id.rl_current_total_num, "field 'rlCurrentTotalNum'", LinearLayout.class);
        target.linTopSearch = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'linTopSearch'", LinearLayout.class);
        target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
        target.linStationInfoRoot = Utils.findRequiredViewAsType(source, R.id.bottom_station_info_layout, "field 'linStationInfoRoot'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.lin_query_bus, "field 'linBusComming' and method 'clickQueryBus'");
        target.linBusComming = Utils.castView(view, R.id.lin_query_bus, "field 'linBusComming'", LinearLayout.class);
        view2131624189 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickQueryBus();
            }
        });
        // Bound as a plain View with no cast, so any view class under this id is accepted.
        target.lineViewBus = Utils.findRequiredView(source, R.id.line_view_bus, "field 'lineViewBus'");
        view = Utils.findRequiredView(source, R.id.rl_station_activity, "field 'rlStationActivity' and method 'clickStationActivity'");
        target.rlStationActivity = Utils.castView(view, R.id.rl_station_activity, "field 'rlStationActivity'", LinearLayout.class);
        view2131624348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickStationActivity();
            }
        });
        target.txtStationActivites = Utils.findRequiredViewAsType(source, R.id.txt_station_activity, "field 'txtStationActivites'", TextView.class);
        target.sdwStationActivity = Utils.findRequiredViewAsType(source, R.id.sdw_station_activity, "field 'sdwStationActivity'", SimpleDraweeView.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
        target.txtCurrentStaClose = Utils.findRequiredViewAsType(source, R.id.txt_current_station_close, "field 'txtCurrentStaClose'", TextView.class);
        target.txtCurrentStaLinInfoClose = Utils.findRequiredViewAsType(source, R.id.txt_current_station_line_info_close, "field 'txtCurrentStaLinInfoClose'", TextView.class);
        target.currentStationLayout = Utils.findRequiredViewAsType(source, R.id.layout_close_station_info, "field 'currentStationLayout'", LinearLayout.class);
        target.rlNumbersSta = Utils.findRequiredViewAsType(source, R.id.rl_station_remind, "field 'rlNumbersSta'", RelativeLayout.class);
        target.txtLineName = Utils.findRequiredViewAsType(source, R.id.txt_line_name, "field 'txtLineName'", TextView.class);
        target.txtOneStaLineInfo = Utils.findRequiredViewAsType(source, R.id.txt_one_station_line_info, "field 'txtOneStaLineInfo'", TextView.class);
        target.txtTwoStaLineInfo = Utils.findRequiredViewAsType(source, R.id.txt_two_station_line_info, "field 'txtTwoStaLineInfo'", TextView.class);
        target.txtThreeStaLineInfo = Utils.findRequiredViewAsType(source, R.id.txt_three_station_line_info, "field 'txtThreeStaLineInfo'", TextView.class);
        target.txtFourStaLineInfo = Utils.findRequiredViewAsType(source, R.id.txt_four_station_line_info, "field 'txtFourStaLineInfo'", TextView.class);
        target.imgOneStaTrain = Utils.findRequiredViewAsType(source, R.id.img_one_station_train, "field 'imgOneStaTrain'", ImageView.class);
        target.imgTwoStaTrain = Utils.findRequiredViewAsType(source, R.id.img_two_station_train, "field 'imgTwoStaTrain'", ImageView.class);
        target.imgThreeStaTrain = Utils.findRequiredViewAsType(source, R.id.img_three_station_train, "field 'imgThreeStaTrain'", ImageView.class);
        target.imgFourStaTrain = Utils.findRequiredViewAsType(source, R.id.img_four_station_train, "field 'imgFourStaTrain'", ImageView.class);
        target.sdwOneSta = Utils.findRequiredViewAsType(source, R.id.sdw_one_station, "field 'sdwOneSta'", SimpleDraweeView.class);
        target.sdwTwoSta = Utils.findRequiredViewAsType(source, R.id.sdw_two_station, "field 'sdwTwoSta'", SimpleDraweeView.class);
        target.sdwThreeSta = Utils.findRequiredViewAsType(source, R.id.sdw_three_station, "field 'sdwThreeSta'", SimpleDraweeView.class);
        target.sdwFourSta = Utils.findRequiredViewAsType(source, R.id.sdw_four_station, "field 'sdwFourSta'", SimpleDraweeView.class);
        target.txtOneStaName = Utils.findRequiredViewAsType(source, R.id.txt_one_station_name, "field 'txtOneStaName'", TextView.class);
        target.txtTwoStaName = Utils.findRequiredViewAsType(source, R.id.txt_two_station_name, "field 'txtTwoStaName'", TextView.class);
        target.txtThreeStaName = Utils.findRequiredViewAsType(source, R.id.txt_three_station_name, "field 'txtThreeStaName'", TextView.class);
        target.txtFourStaName = Utils.findRequiredViewAsType(source, R.id.txt_four_station_name, "field 'txtFourStaName'", TextView.class);
        // The four line views are bound as plain View like lineViewBus, so their class in the
        // layout is not checked.
        target.lineOne = Utils.findRequiredView(source, R.id.line_one, "field 'lineOne'");
        target.lineTwo = Utils.findRequiredView(source, R.id.line_two, "field 'lineTwo'");
        target.lineThree = Utils.findRequiredView(source, R.id.line_three, "field 'lineThree'");
        target.lineFour = Utils.findRequiredView(source, R.id.line_four, "field 'lineFour'");
        // From here on, views are bound for their click handler alone. The fragment gets no field
        // for them, and the description mentions only the method.
        view = Utils.findRequiredView(source, R.id.lin_arrived_remind, "method 'clickStationRemind'");
        view2131624186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickStationRemind();
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_station_info, "method 'clickStationInfo'");
        view2131624187 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickStationInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_ofo_bike, "method 'clickOfoBike'");
        view2131624190 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOfoBike();
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_query_taxi, "method 'clickTaxi'");
        view2131624505 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTaxi();
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_metro_line, "method 'clickMetroLine'");
        view2131624185 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMetroLine();
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_show_station, "method 'clickBtnShowStation'");
        view2131624166 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBtnShowStation();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the field into a local so the fragment can still be reached after this.target is
        // cleared on the next lines.
        TripFragment target = this.target;
        // A second unbind() call fails here instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so even a call made while this unbind is running is
        // rejected by the check above.
        this.target = null;

        // Nulling every bound field drops the fragment's references to this view tree. A fragment
        // instance that outlives its views then no longer holds the old layout.
        target.mapView = null;
        target.imgLocation = null;
        target.txtTitleCity = null;
        target.linAssistant = null;
        target.imgStationRemind = null;
        target.imgStationInfo = null;
        target.imgMetroLine = null;
        target.txtTime = null;
        target.txtTotalNum = null;
        target.rlCurrentTotalNum = null;
        target.linTopSearch = null;
        target.linBottom = null;
        target.linStationInfoRoot = null;
        target.linBusComming = null;
        target.lineViewBus = null;
        target.rlStationActivity = null;
        target.txtStationActivites = null;
        target.sdwStationActivity = null;
        target.layoutContent = null;
        target.txtCurrentStaClose = null;
        target.txtCurrentStaLinInfoClose = null;
        target.currentStationLayout = null;
        target.rlNumbersSta = null;
        target.txtLineName = null;
        target.txtOneStaLineInfo = null;
        target.txtTwoStaLineInfo = null;
        target.txtThreeStaLineInfo = null;
        target.txtFourStaLineInfo = null;
        target.imgOneStaTrain = null;
        target.imgTwoStaTrain = null;
        target.imgThreeStaTrain = null;
        target.imgFourStaTrain = null;
        target.sdwOneSta = null;
        target.sdwTwoSta = null;
        target.sdwThreeSta = null;
        target.sdwFourSta = null;
        target.txtOneStaName = null;
        target.txtTwoStaName = null;
        target.txtThreeStaName = null;
        target.txtFourStaName = null;
        target.lineOne = null;
        target.lineTwo = null;
        target.lineThree = null;
        target.lineFour = null;

        // Each listener is an anonymous class that captured target, so detaching it stops these
        // views from keeping the fragment reachable. The field is then nulled so this object
        // releases the view too.
        view2131624118.setOnClickListener(null);
        view2131624118 = null;
        view2131624152.setOnClickListener(null);
        view2131624152 = null;
        view2131624504.setOnClickListener(null);
        view2131624504 = null;
        view2131624189.setOnClickListener(null);
        view2131624189 = null;
        view2131624348.setOnClickListener(null);
        view2131624348 = null;
        view2131624186.setOnClickListener(null);
        view2131624186 = null;
        view2131624187.setOnClickListener(null);
        view2131624187 = null;
        view2131624190.setOnClickListener(null);
        view2131624190 = null;
        view2131624505.setOnClickListener(null);
        view2131624505 = null;
        view2131624185.setOnClickListener(null);
        view2131624185 = null;
        // The last of the eleven stored views. After this, neither object holds any listener,
        // field or view reference created by the constructor.
        view2131624166.setOnClickListener(null);
        view2131624166 = null;
    }
}
