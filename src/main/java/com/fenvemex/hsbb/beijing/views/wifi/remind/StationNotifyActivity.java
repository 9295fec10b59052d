/*
 * Settings screen for the arrival reminder. The user picks a current location and a target metro
 * station, either directly, from the home and company shortcuts, or from up to five saved routes,
 * and turns the reminder, transfer, sticky-notification and shake options on or off. Choices are
 * kept in AppSettingUtil under the string keys declared below. The checked-change handlers write
 * the toggle keys, and the click handlers run afterwards and act on the value just written.
 * Setting a target goes through setTargetStation, which checks both ends, turns the reminder on,
 * gives the station to ConnectSDK on metro WiFi and records the route; search results return as
 * JSON through onActivityResult, and a TargetStationEven from EventBus switches the reminder off.
 */
package com.fenvemex.hsbb.beijing.views.wifi.remind;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.connectsdk.SDKTools;
import com.fenvemex.connectsdk.callback.RequestCallback;
import com.fenvemex.connectsdk.db.MetroStat;
import com.fenvemex.foundationmobile.JsonBuilder;
import com.fenvemex.foundationmobile.manager.ContextManager;
import com.fenvemex.foundationmobile.utils.AppSettingUtil;
import com.fenvemex.foundationmobile.utils.ToastUtil;
import com.fenvemex.hsbb.beijing.BaseSlideActivity;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.events.TargetStationEven;
import com.fenvemex.hsbb.beijing.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.beijing.statistics.StatisticsManager;
import com.fenvemex.hsbb.beijing.views.controls.StationRemindManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class StationNotifyActivity extends BaseSlideActivity {


    /**
     * Settings key for the current-location name as plain text; it is written when a target is set
     * or a location is picked, and turnOffRemind clears it.
     */
    public static final String MY_LOCATION_CACHE = "MY_LOCATION_CACHE";

    /**
     * Settings key for the target station as MetroStat JSON; an empty value means no target, and
     * checkEmpty reads it through getTargetStationCache.
     */
    public static final String TARGET_STATION_CACHE = "TARGET_STATION_CACHE";

    /**
     * Settings key for the shake option; cbShakeRemindCheckedChange saves its companion key below
     * as the inverse on each change.
     */
    public static final String SHAKE_REMIND_KEY = "SHAKE_REMIND_KEY";

    public static final String SHAKE_REMIND_CHANGE_BY_USER_KEY = "SHAKE_REMIND_CHANGE_BY_USER_KEY";

    /**
     * Settings key for the sticky-notification option; cbNotificationRemindCheckedChange saves the
     * closed-by-user key below as its inverse.
     */
    public static final String NOTIFICATION_REMIND_KEY = "NOTIFICATION_REMIND_KEY";

    public static final String NOTIFICATION_REMIND_ClOSED_BY_USER_KEY = "NOTIFICATION_REMIND_ClOSED_BY_USER_KEY";

    /**
     * Settings key for the transfer option, written only by cbTransferRemindCheckedChange.
     */
    public static final String TRANSFER_STATION_KEY = "TRANSFER_STATION_KEY";

    /**
     * Settings key for whether the arrival reminder is on, written by cbOpenRemindCheckedChange on
     * every checked change.
     */
    public static final String TARGET_STATION_KEY = "TARGET_STATION_KEY";

    @BindView(R.id.cb_open_station_remind)
    CheckBox cbOpenRemind;

    @BindView(R.id.cb_transfer_station)
    CheckBox cbTransferRemind;

    @BindView(R.id.cb_notification_remind)
    CheckBox cbNotificationRemind;

    @BindView(R.id.cb_shake_remind)
    CheckBox cbShakeRemind;

    @BindView(R.id.txt_set_target_station)
    TextView txtTargetStation;

    @BindView(R.id.txt_current_place)
    TextView txtCurrentPlace;

    @BindView(R.id.txt_alter)
    TextView txtAlter;

    @BindView(R.id.txt_home_station)
    TextView txtHomeStation;

    @BindView(R.id.txt_commpany_station)
    TextView txtCommpanyStation;


    @BindView(R.id.txt_home)
    TextView txtHome;
    @BindView(R.id.txt_commpany)
    TextView txtCommpany;
    @BindView(R.id.txt_history_line)
    TextView txtHistory;

    @BindView(R.id.txt_history_one)
    TextView txtHistoryOne;

    @BindView(R.id.txt_history_two)
    TextView txtHistoryTwo;

    @BindView(R.id.txt_history_three)
    TextView txtHistoryThree;

    @BindView(R.id.txt_history_four)
    TextView txtHistoryFour;

    @BindView(R.id.txt_history_five)
    TextView txtHistoryFive;


    @BindView(R.id.histroy_line_one)
    View lineOne;
    @BindView(R.id.histroy_line_two)
    View lineTwo;
    @BindView(R.id.histroy_line_three)
    View lineThree;
    @BindView(R.id.histroy_line_four)
    View lineFour;

    @BindView(R.id.txt_clear_history)
    TextView txtClearHistory;


    MetroStat targetMetroSta;

    /**
     * Set once the missing-target tip has shown for a touch release, and reset by any other touch
     * action, so each tap shows the tip at most once.
     */
    boolean hasRemind = false;

    /**
     * Intent extra key for the parcelable MetroStat passed by the two-argument start.
     */
    private static String TARGET = "TARGET";
    /**
     * Settings key for the route history, also reused as the marker inside each entry between
     * display text and the target's JSON, as in "A   →   B" followed by this key and then "{...}".
     */
    public static String HISTORY_DATA_KEY = "HISTORY_DATA_KEY";
    /**
     * Separator between history entries; String.split reads it as a regex, which matches it
     * literally because & is not a special character.
     */
    public static String HISTORY_DATA_SPLITE_KEY = "&&&";
    private static final String SET_TARGET_GUIDE_KEY = "SET_TARGET_GUIDE_KEY";
    private static final String OPEN_REMIND_GUIDE_KEY = "OPEN_REMIND_GUIDE_KEY";
    /**
     * History rows and the dividers between them, filled in view order by initHistoryData: five
     * rows with four dividers between them.
     */
    List<TextView> historyTxtList = new ArrayList<>();
    List<View> lineList = new ArrayList<View>();


    @Override
    protected void installService() {
    }

    @Override
    protected void uninstallService() {
    }

    /**
     * Opens the screen without a preset target, so initData restores the cached target and
     * location.
     */
    public static void start(Context mContext) {

        Intent mIntent = new Intent(mContext, StationNotifyActivity.class);

        mContext.startActivity(mIntent);
    }

    /**
     * Passes the target as a parcelable extra, which initData applies as the target right away.
     */
    public static void start(Context mContext, MetroStat targetMetroSta) {

        Intent mIntent = new Intent(mContext, StationNotifyActivity.class);

        mIntent.putExtra(TARGET, targetMetroSta);

        mContext.startActivity(mIntent);
    }

    public StationNotifyActivity() {
        super(R.layout.app_activity_station_notify);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive TargetStationEven; onDestroy unregisters.
        EventBus.getDefault().register(this);
        loadData();
    }


    /**
     * Restores the four toggles from settings, then fills the location and target texts, either
     * from the intent extra or from the caches. Any exception, such as bad JSON, is printed and
     * leaves the remaining texts unfilled.
     */
    private void initData() {
        try {
            boolean openRemindState = AppSettingUtil.getInstant().readBoolean(TARGET_STATION_KEY, false);
            cbOpenRemind.setChecked(openRemindState);

            boolean transferState = AppSettingUtil.getInstant().readBoolean(TRANSFER_STATION_KEY, false);
            cbTransferRemind.setChecked(transferState);

            boolean notificationState = AppSettingUtil.getInstant().readBoolean(NOTIFICATION_REMIND_KEY, false);
            cbNotificationRemind.setChecked(notificationState);

            // Reports the notification option as on to both statistics modules each time the
            // screen sets up with it enabled.
            if (notificationState) {
                StatisticsManager.Builder()
                        .addModule(StatisticsManager.UM)
                        .addModule(StatisticsManager.NFYG)
                        .send(ContextManager.getAppContext(), StatisticsEvenMgr.appzd_05);
            }

            boolean shakeState = AppSettingUtil.getInstant().readBoolean(SHAKE_REMIND_KEY, false);
            cbShakeRemind.setChecked(shakeState);

            // With a target in the intent, the location text is filled first and the target cache
            // is saved before setTargetStation, because checkEmpty needs both to be non-empty.
            if (getIntent().hasExtra(TARGET)) {
                txtCurrentPlace.setText(getString(R.string.my_location_simple));
                targetMetroSta = getIntent().getParcelableExtra(TARGET);
                txtTargetStation.setText(targetMetroSta.getInfoname());
                AppSettingUtil.getInstant().saveString(TARGET_STATION_CACHE, JsonBuilder.getStringFromModel(targetMetroSta));
                setTargetStation(targetMetroSta);
            } else {
                String targetStationCache = getTargetStationCache();
                if (!TextUtils.isEmpty(targetStationCache)) {
                    txtTargetStation.setText(targetStationCache);
                } else {
                    txtTargetStation.setHint(getString(R.string.please_set_target));
                }

                // When the reminder was on, the cached location is shown; if none is cached,
                // unchecking runs cbOpenRemindCheckedChange, which also clears the target cache
                // and the target text set just above.
                if (cbOpenRemind.isChecked()) {
                    String myLocation = getMyLocation();

                    if (!TextUtils.isEmpty(myLocation)) {
                        txtCurrentPlace.setText(myLocation);
                    } else {
                        cbOpenRemind.setChecked(false);
                        txtCurrentPlace.setHint(getString(R.string.my_location_simple));
                    }
                } else {
                    // Otherwise the last known station, stored as JSON under
                    // CURRENT_METRO_STATION, fills the location.
                    String currentMetroStr = AppSettingUtil.getInstant().readString("CURRENT_METRO_STATION");
                    if (!TextUtils.isEmpty(currentMetroStr)) {
                        MetroStat currentMetro = JsonBuilder.getObjectFromJsonString(currentMetroStr, MetroStat.class);
                        txtCurrentPlace.setText(currentMetro.getInfoname());
                    } else {
                        txtCurrentPlace.setHint(getString(R.string.please_set_start));
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getMyLocation() {
        return AppSettingUtil.getInstant().readString(MY_LOCATION_CACHE);
    }

    /**
     * Returns the cached target's name, or null when the cache is empty, parses to null or fails
     * to parse; callers test the result with TextUtils.isEmpty, so null and empty act alike.
     */
    private String getTargetStationCache() {
        try {
            String cacheStr = AppSettingUtil.getInstant().readString(TARGET_STATION_CACHE);
            if (!TextUtils.isEmpty(cacheStr)) {
                MetroStat cacheMetroStat = JsonBuilder.getObjectFromJsonString(cacheStr, MetroStat.class);
                if (null != cacheMetroStat) {
                    return cacheMetroStat.infoname;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void initSDK() {
        try {
            // Starts the SDK's arrival-station feature with a callback that ignores its result
            // code; it runs at view setup and again when turnOnRemind cannot parse the cached
            // target.
            ConnectSDK.getInstance().initArriveStaion(new RequestCallback() {
                @Override
                public void requestCallback(int i) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the home and company names from their JSON caches, or the not-set text when a cache is
     * empty or parses to null. It runs on create and on each resume, so names saved while another
     * screen was open appear on return.
     */
    private void loadData() {
        try {
            String homeStr = AppSettingUtil.getInstant().readString("HOME_STATION_CACHE");
            String commpanyStr = AppSettingUtil.getInstant().readString("COMMPANY_STATION_CACHE");
            if (!TextUtils.isEmpty(homeStr)) {
                MetroStat homeMetro = JsonBuilder.getObjectFromJsonString(homeStr, MetroStat.class);
                if (null != homeMetro) {
                    txtHomeStation.setText(homeMetro.getInfoname());
                } else {
                    txtHomeStation.setText(getString(R.string.not_setting));
                }
            } else {
                txtHomeStation.setText(getString(R.string.not_setting));
            }

            if (!TextUtils.isEmpty(commpanyStr)) {
                MetroStat commpanyMetro = JsonBuilder.getObjectFromJsonString(commpanyStr, MetroStat.class);
                if (null != commpanyMetro) {
                    txtCommpanyStation.setText(commpanyMetro.getInfoname());
                } else {
                    txtCommpanyStation.setText(getString(R.string.not_setting));
                }
            } else {
                txtCommpanyStation.setText(getString(R.string.not_setting));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void installBroadcast() {
    }

    @Override
    protected void uninstallBroadcast() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initialView() {
        try {
            // Binding comes before everything else because it also attaches the checked-change
            // listeners, so the setChecked calls in initData already write settings.
            ButterKnife.bind(this);

            initSDK();

            setCommonBackTitle(0);
            setTitle(getString(R.string.setting_remind));
            initData();
            initHistoryData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing first keeps the lists at five rows and four dividers if this runs more than once.
     */
    private void initHistoryData() {
        // 按照从上到下的视图顺序
        historyTxtList.clear();
        historyTxtList.add(txtHistoryOne);
        historyTxtList.add(txtHistoryTwo);
        historyTxtList.add(txtHistoryThree);
        historyTxtList.add(txtHistoryFour);
        historyTxtList.add(txtHistoryFive);

        lineList.clear();
        lineList.add(lineOne);
        lineList.add(lineTwo);
        lineList.add(lineThree);
        lineList.add(lineFour);

        readHistoryData();

        // The clear button shows only while stored history is non-empty.
        String string = AppSettingUtil.getInstant().readString(HISTORY_DATA_KEY);
        txtClearHistory.setVisibility(TextUtils.isEmpty(string) ? View.GONE : View.VISIBLE);
    }

    /**
     * Finds the first stored entry whose text contains the tapped route and restores both ends:
     * the location is the text before the arrow, and the target is parsed from the JSON after the
     * marker. For "A   →   B" the location becomes "A   " with its trailing spaces, which
     * setTargetStation trims when caching it.
     */
    private void clickHistoryTxt(TextView txt) {
        try {
            String history = AppSettingUtil.getInstant().readString(HISTORY_DATA_KEY);
            if (!TextUtils.isEmpty(history)) {
                List<String> list = new ArrayList<>();
                if (history.contains(HISTORY_DATA_SPLITE_KEY)) {
                    list.addAll(Arrays.asList(history.split(HISTORY_DATA_SPLITE_KEY)));
                } else {
                    list.add(history);
                }

                String clickHistory = txt.getText().toString().trim();
                String thepick = "";
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).contains(clickHistory)) {
                        thepick = list.get(i);
                        break;
                    }
                }
                // The length check requires the entry to be longer than the marker alone before it
                // is cut.
                if (!TextUtils.isEmpty(thepick) && thepick.length() > HISTORY_DATA_KEY.length()) {
                    String currentLocation = clickHistory.substring(0, clickHistory.indexOf("→"));
                    String thepickTargetStationStr = thepick.substring(thepick.indexOf(HISTORY_DATA_KEY) + HISTORY_DATA_KEY.length());
                    MetroStat target = JsonBuilder.getObjectFromJsonString(thepickTargetStationStr, MetroStat.class);

                    txtCurrentPlace.setText(currentLocation);
                    txtTargetStation.setText(target.getInfoname());
                    // The target is cached before setTargetStation because checkEmpty reads the
                    // target from the cache.
                    AppSettingUtil.getInstant().saveString(TARGET_STATION_CACHE, JsonBuilder.getStringFromModel(target));
                    setTargetStation(target);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Empties the stored history and hides all rows, dividers and this button; the view lists
     * themselves are kept for later reads.
     */
    @OnClick(R.id.txt_clear_history)
    protected void clickClearHistory() {
        StatisticsManager.Builder()
                .addModule(StatisticsManager.UM)
                .addModule(StatisticsManager.NFYG)
                .send(ContextManager.getAppContext(), StatisticsEvenMgr.appzd_15);

        AppSettingUtil.getInstant().saveString(HISTORY_DATA_KEY, "");
        for (TextView txt : historyTxtList) {
            txt.setVisibility(View.GONE);
        }

        for (View line : lineList) {
            line.setVisibility(View.GONE);
        }
        txtClearHistory.setVisibility(View.GONE);
    }

    /**
     * Each history row passes its own view to clickHistoryTxt, which matches by the row's text.
     */
    @OnClick(R.id.txt_history_one)
    protected void clickHistoryOne() {
        clickHistoryTxt(txtHistoryOne);
    }

    @OnClick(R.id.txt_history_two)
    protected void clickHistoryTwo() {
        clickHistoryTxt(txtHistoryTwo);
    }

    @OnClick(R.id.txt_history_three)
    protected void clickHistoryThree() {
        clickHistoryTxt(txtHistoryThree);
    }

    @OnClick(R.id.txt_history_four)
    protected void clickHistoryFour() {
        clickHistoryTxt(txtHistoryFour);
    }

    @OnClick(R.id.txt_history_five)
    protected void clickHistoryFive() {
        clickHistoryTxt(txtHistoryFive);
    }

    /**
     * Opens station search; the pick returns to onActivityResult under REQUEST_SET_MY_LOCATION.
     */
    @OnClick(R.id.txt_current_place)
    public void clickMyLocation() {
        SearchStationActivity.startForResult(this, SearchStationActivity.REQUEST_SET_MY_LOCATION);
    }

    @OnClick(R.id.txt_set_target_station)
    public void targetStation() {
        StatisticsManager.Builder().addModule(StatisticsManager.UM)
                .addModule(StatisticsManager.NFYG)
                .send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_42);
        SearchStationActivity.startForResult(this, SearchStationActivity.REQUEST_SET_TARGET_STATION);
    }

    @OnClick(R.id.txt_alter)
    public void alterPlace() {
        CommonPlaceActivity.start(this);
    }

    /**
     * With a cached home station, makes it the target and caches the stored JSON unchanged;
     * without one, opens search to set home, and that result only sets home, not the target.
     */
    public void clickHome() {
        String homeStr = AppSettingUtil.getInstant().readString("HOME_STATION_CACHE");
        if (!TextUtils.isEmpty(homeStr)) {
            MetroStat homeMetro = JsonBuilder.getObjectFromJsonString(homeStr, MetroStat.class);
            if (null != homeMetro) {
                txtTargetStation.setText(homeMetro.infoname);
                AppSettingUtil.getInstant().saveString(TARGET_STATION_CACHE, homeStr);
                setTargetStation(homeMetro);
            }
        } else {
            SearchStationActivity.startForResult(this, SearchStationActivity.REQUEST_COMMONPLACE_HOME);
        }
    }

    @OnClick(R.id.txt_home)
    public void txtHome() {
        clickHome();
    }

    @OnClick(R.id.txt_home_station)
    public void txtHomeStation() {
        clickHome();
    }

    /**
     * Same flow as clickHome, using the company cache and search request.
     */
    public void clickCommpany() {
        String commpanyStr = AppSettingUtil.getInstant().readString("COMMPANY_STATION_CACHE");
        if (!TextUtils.isEmpty(commpanyStr)) {
            MetroStat commpanyMetro = JsonBuilder.getObjectFromJsonString(commpanyStr, MetroStat.class);
            if (null != commpanyMetro) {
                txtTargetStation.setText(commpanyMetro.infoname);
                AppSettingUtil.getInstant().saveString(TARGET_STATION_CACHE, commpanyStr);
                setTargetStation(commpanyMetro);
            }
        } else {
            SearchStationActivity.startForResult(this, SearchStationActivity.REQUEST_COMMONPLACE_COMMPANY);
        }
    }

    @OnClick(R.id.txt_commpany)
    public void txtCommpany() {
        clickCommpany();
    }

    @OnClick(R.id.txt_commpany_station)
    public void txtCommpanyStation() {
        clickCommpany();
    }

    /**
     * Blocks the reminder checkbox while no target is cached. Returning true on ACTION_UP consumes
     * the release, so the box does not toggle and its click handler does not run. The tip from
     * checkEmpty shows once per tap because hasRemind resets on other actions, such as the
     * ACTION_DOWN of the next tap.
     */
    @OnTouch(R.id.cb_open_station_remind)
    public boolean onTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            String target = getTargetStationCache();
            if (TextUtils.isEmpty(target)) {
                if (!hasRemind) {
                    checkEmpty();
                    hasRemind = true;
                }
                return true;
            }
        } else {
            hasRemind = false;
        }
        return false;

    }

    /**
     * Runs after the box toggles, and CompoundButton calls the checked-change handler during the
     * toggle, so TARGET_STATION_KEY already holds the new state here. Turning on with a cached
     * target applies it again; turning off stops the SDK feature and clears the location.
     */
    @OnClick(R.id.cb_open_station_remind)
    public void cbOpenRemind() {
        String target = getTargetStationCache();
        boolean targetReminded = AppSettingUtil.getInstant().readBoolean(TARGET_STATION_KEY, false);
        if (targetReminded) {
            StatisticsManager.Builder()
                    .addModule(StatisticsManager.UM)
                    .addModule(StatisticsManager.NFYG)
                    .send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_62);
            if (!TextUtils.isEmpty(target)) {
                turnOnRemind();
            } else {
                checkEmpty();
            }
        } else {
            turnOffRemind();
            StatisticsManager.Builder()
                    .addModule(StatisticsManager.UM)
                    .addModule(StatisticsManager.NFYG)
                    .send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_63);
        }

        StationRemindManager.getInstance().updateState();
    }

    @OnClick(R.id.cb_transfer_station)
    public void cbTransferRemind() {

        // The checked-change handler has just saved this value, so it equals the box's state after
        // the toggle.
        boolean transferState = AppSettingUtil.getInstant().readBoolean(TRANSFER_STATION_KEY, false);
        cbTransferRemind.setChecked(transferState);
    }

    @OnClick(R.id.cb_notification_remind)
    public void cbNotificationRemind() {
        // Shows or cancels the sticky notification to match the state
        // cbNotificationRemindCheckedChange just saved.
        boolean notificationState = AppSettingUtil.getInstant().readBoolean(NOTIFICATION_REMIND_KEY, false);
        cbNotificationRemind.setChecked(notificationState);
        if (notificationState) {
            StationRemindManager.getInstance().showStickNotification();
            StatisticsManager.Builder()
                    .addModule(StatisticsManager.UM)
                    .addModule(StatisticsManager.NFYG)
                    .send(ContextManager.getAppContext(), StatisticsEvenMgr.appzd_05);
        } else {
            StationRemindManager.getInstance().cancelStickNotification();
        }
    }

    @OnCheckedChanged(R.id.cb_open_station_remind)
    public void cbOpenRemindCheckedChange(boolean isChecked) {
        // Both branches set the same icon and color and differ only in the label. Unchecking also
        // clears the target cache and text, so the target is dropped by anything that unchecks the
        // box, including turnOffRemind, the event handler and initData.
        if (isChecked) {
            cbOpenRemind.setText(getString(R.string.cancle_remind));
            Drawable drawable = ContextCompat.getDrawable(this,
                    R.drawable.arrive_remind_clock_open);
            cbOpenRemind.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            cbOpenRemind.setTextColor(ContextCompat.getColor(this, R.color.open_staion_remind));
        } else {
            cbOpenRemind.setText(getString(R.string.open_reminid));
            Drawable drawable = ContextCompat.getDrawable(this,
                    R.drawable.arrive_remind_clock_open);
            cbOpenRemind.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            cbOpenRemind.setTextColor(ContextCompat.getColor(this,
                    R.color.open_staion_remind));
            AppSettingUtil.getInstant().saveString(TARGET_STATION_CACHE, "");
            txtTargetStation.setText("");
            txtTargetStation.setHint(getString(R.string.please_set_target));
        }
        // Written for every change, including setChecked calls made in code, because the listener
        // cannot tell them from user taps.
        AppSettingUtil.getInstant().saveBoolean(TARGET_STATION_KEY, isChecked);
    }

    @OnCheckedChanged(R.id.cb_transfer_station)
    public void cbTransferRemindCheckedChange(boolean isChecked) {
        // The saved state is written before the matching on or off event goes to the statistics
        // modules.
        AppSettingUtil.getInstant().saveBoolean(TRANSFER_STATION_KEY, isChecked);
        if (isChecked) {
            StatisticsManager.Builder()
                    .addModule(StatisticsManager.UM)
                    .addModule(StatisticsManager.NFYG)
                    .send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_711);
        } else {
            StatisticsManager.Builder()
                    .addModule(StatisticsManager.UM)
                    .addModule(StatisticsManager.NFYG)
                    .send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_712);
        }
    }

    @OnCheckedChanged(R.id.cb_notification_remind)
    public void cbNotificationRemindCheckedChange(boolean isChecked) {
        // The closed-by-user flag is saved as the inverse of the new state.
        AppSettingUtil.getInstant().saveBoolean(NOTIFICATION_REMIND_KEY, isChecked);
        AppSettingUtil.getInstant().saveBoolean(NOTIFICATION_REMIND_ClOSED_BY_USER_KEY, !isChecked);
    }

    @OnCheckedChanged(R.id.cb_shake_remind)
    public void cbShakeRemindCheckedChange(boolean isChecked) {
        // The changed-by-user flag is saved as the inverse of the new state, then an on or off
        // event is reported.
        AppSettingUtil.getInstant().saveBoolean(SHAKE_REMIND_KEY, isChecked);
        AppSettingUtil.getInstant().saveBoolean(SHAKE_REMIND_CHANGE_BY_USER_KEY, !isChecked);
        if (isChecked) {
            StatisticsManager.Builder()
                    .addModule(StatisticsManager.UM)
                    .addModule(StatisticsManager.NFYG)
                    .send(ContextManager.getAppContext(), StatisticsEvenMgr.appzd_03);
        } else {
            StatisticsManager.Builder()
                    .addModule(StatisticsManager.UM)
                    .addModule(StatisticsManager.NFYG)
                    .send(ContextManager.getAppContext(), StatisticsEvenMgr.appzd_04);
        }
    }

    /**
     * Clears the location text and cache and unchecks the box, which also clears the target. It
     * stops the SDK's arrival feature only when the SDK reports it running, then refreshes the
     * remind manager.
     */
    private void turnOffRemind() {
        try {
            txtCurrentPlace.setText("");
            txtCurrentPlace.setHint(getString(R.string.please_set_start));
            AppSettingUtil.getInstant().saveString(MY_LOCATION_CACHE, "");
            cbOpenRemind.setChecked(false);
            if (ConnectSDK.getInstance().checkArriveStationRunning()) {
                ConnectSDK.getInstance().stopArriveStation();
            }
            StationRemindManager.getInstance().updateState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the cached target again, writes it back in the serializer's form, applies it through
     * setTargetStation and passes its name to StationRemindManager. An empty cache does nothing,
     * and a cache that parses to null shows an init-failure toast and starts the SDK feature
     * again.
     */
    private void turnOnRemind() {

        try {
            String cacheTarget = AppSettingUtil.getInstant().readString(TARGET_STATION_CACHE);
            if (!TextUtils.isEmpty(cacheTarget)) {
                MetroStat metroStat = JsonBuilder.getObjectFromJsonString(cacheTarget, MetroStat.class);
                if (null != metroStat) {
                    AppSettingUtil.getInstant().saveString(TARGET_STATION_CACHE, JsonBuilder.getStringFromModel(metroStat));
                    setTargetStation(metroStat);
                    StationRemindManager.getInstance().updateTargetStation(metroStat.infoname);
                } else {
                    showToast(getString(R.string.init_failed));
                    initSDK();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows stored entries in storage order, oldest in the top row, with only the display text
     * before the marker. Each entry except the last also shows the divider below it; two entries
     * make rows one and two and divider one visible. Nothing here hides a row.
     */
    private void readHistoryData() {
        try {
            String history = AppSettingUtil.getInstant().readString(HISTORY_DATA_KEY);
            if (!TextUtils.isEmpty(history)) {
                List<String> list = new ArrayList<>();
                if (history.contains(HISTORY_DATA_SPLITE_KEY)) {
                    list.addAll(Arrays.asList(history.split(HISTORY_DATA_SPLITE_KEY)));
                } else {
                    list.add(history);
                }

                for (int i = 0; i < list.size(); i++) {
                    String his = list.get(i);
                    if (i < list.size() - 1) {
                        lineList.get(i).setVisibility(View.VISIBLE);
                    }

                    // Entries no longer than the marker are skipped, and their row keeps its
                    // current state.
                    if (!TextUtils.isEmpty(his) && his.length() > HISTORY_DATA_KEY.length()) {
                        historyTxtList.get(i).setVisibility(View.VISIBLE);
                        historyTxtList.get(i).setText(his.substring(0, his.indexOf(HISTORY_DATA_KEY)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the current route as display text, marker and the target's JSON, keeping at most
     * five entries with the newest last. The display text comes from the two text views, so both
     * must be filled before this runs.
     */
    private void saveHistory(MetroStat mMetroStat) {

        String currentLocation = txtCurrentPlace.getText().toString().trim();
        String targetStation = txtTargetStation.getText().toString().trim();
        String newKey = currentLocation + "   →   " + targetStation;
        String history = AppSettingUtil.getInstant().readString(HISTORY_DATA_KEY);
        String newData = newKey + HISTORY_DATA_KEY + JsonBuilder.getStringFromModel(mMetroStat);

        if (TextUtils.isEmpty(history)) {
            AppSettingUtil.getInstant().saveString(HISTORY_DATA_KEY, newData);
        } else {
            List<String> list = new ArrayList<>();
            if (history.contains(HISTORY_DATA_SPLITE_KEY)) {
                list.addAll(Arrays.asList(history.split(HISTORY_DATA_SPLITE_KEY)));
            } else {
                list.add(history);
            }

            // Removing every entry whose display text equals the new display text moves a repeated
            // route to the end instead of storing it twice. Matching covers the whole display text
            // up to the marker.
            Iterator<String> removeIterator = list.iterator();
            while (removeIterator.hasNext()) {
                String str = removeIterator.next();
                if (str.startsWith(newKey + HISTORY_DATA_KEY)) {
                    removeIterator.remove();
                }
            }
            // At five entries the oldest, at index 0, is dropped. Five stored routes plus a new
            // one leave routes two to five followed by the new route; when a duplicate was removed
            // above, the list is already below five and nothing is dropped.
            if (list.size() < 5) {
                list.add(newData);
            } else {
                list.remove(0);
                list.add(newData);
            }
            // The separator goes only between entries, so a single entry is stored without it,
            // which matches the contains check used when reading.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                String temp = list.get(i);
                if (i < list.size() - 1) {
                    sb.append(temp).append(HISTORY_DATA_SPLITE_KEY);
                } else {
                    sb.append(temp);
                }
            }
            AppSettingUtil.getInstant().saveString(HISTORY_DATA_KEY, sb.toString());
        }
    }

    /**
     * Shows only a tip when the location or cached target is missing, so callers must cache the
     * target first. Otherwise it checks the reminder box, caches the location, sends the target to
     * the SDK only on metro WiFi (elsewhere a different toast just confirms) and records the
     * route. saveHistory reads the target text view, so that view must already show the name.
     */
    private void setTargetStation(MetroStat target) {
        try {
            if (!checkEmpty()) {
                // Checking the box runs cbOpenRemindCheckedChange, which saves TARGET_STATION_KEY
                // as true.
                cbOpenRemind.setChecked(true);
                AppSettingUtil.getInstant().saveString(MY_LOCATION_CACHE, txtCurrentPlace.getText().toString().trim());
                if (SDKTools.getInstance().isMetroWiFi()) {
                    ConnectSDK.getInstance().setArrivenStation(target);
                    ToastUtil.showShortToast(getString(R.string.set_target_success_opened));
                    StatisticsManager.Builder()
                            .addModule(StatisticsManager.UM)
                            .addModule(StatisticsManager.NFYG)
                            .send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_424);
                } else {
                    ToastUtil.showShortToast(getString(R.string.set_target_success));
                    StatisticsManager.Builder()
                            .addModule(StatisticsManager.UM)
                            .addModule(StatisticsManager.NFYG)
                            .send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_423);
                }
                saveHistory(target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true and shows a tip for the first missing piece, checking the location text before
     * the cached target; it returns false only when both are present.
     */
    private boolean checkEmpty() {

        boolean finish = true;
        if (TextUtils.isEmpty(txtCurrentPlace.getText().toString())) {
            showToast(getString(R.string.set_current_location_tip));
        } else if (TextUtils.isEmpty(getTargetStationCache())) {
            showToast(getString(R.string.set_station_tip));
        } else {
            finish = false;
        }
        return finish;
    }

    /**
     * Each search result arrives as MetroStat JSON in the "target" extra. Results without data, or
     * with JSON that is empty or parses to null, change nothing, and resultCode is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (data != null) {
                String metroStr = data.getStringExtra("target");
                MetroStat metroStat = null;
                if (!TextUtils.isEmpty(metroStr)) {
                    metroStat = JsonBuilder.getObjectFromJsonString(metroStr, MetroStat.class);
                }
                switch (requestCode) {
                    case SearchStationActivity.REQUEST_SET_MY_LOCATION:
                        if (null != metroStat) {
                            txtCurrentPlace.setText(metroStat.getInfoname());
                            AppSettingUtil.getInstant().saveString(MY_LOCATION_CACHE, metroStat.getInfoname().trim());

                            // Picking a location after a target finishes the setup: when a target
                            // is cached and shown, it is applied again now that both ends are
                            // known.
                            String cacheStr = AppSettingUtil.getInstant().readString(TARGET_STATION_CACHE);
                            if (!TextUtils.isEmpty(cacheStr) && !TextUtils.isEmpty(txtTargetStation.getText().toString())) {
                                MetroStat cacheMetroStat = JsonBuilder.getObjectFromJsonString(cacheStr, MetroStat.class);
                                if (null != cacheMetroStat) {
                                    setTargetStation(cacheMetroStat);
                                }
                            }
                        }
                        break;
                    case SearchStationActivity.REQUEST_SET_TARGET_STATION:
                        if (null != metroStat) {
                            txtTargetStation.setText(metroStat.infoname);
                            // The raw JSON from the result is cached before setTargetStation,
                            // whose checkEmpty call reads it.
                            AppSettingUtil.getInstant().saveString(TARGET_STATION_CACHE, metroStr);
                            setTargetStation(metroStat);
                        }
                        break;
                    // Home and company results only update their shortcut text and cache, not the
                    // target.
                    case SearchStationActivity.REQUEST_COMMONPLACE_HOME:
                        if (null != metroStat) {
                            txtHomeStation.setText(metroStat.infoname);
                            AppSettingUtil.getInstant().saveString("HOME_STATION_CACHE", metroStr);
                        }
                        break;
                    case SearchStationActivity.REQUEST_COMMONPLACE_COMMPANY:
                        if (null != metroStat) {
                            txtCommpanyStation.setText(metroStat.infoname);
                            AppSettingUtil.getInstant().saveString("COMMPANY_STATION_CACHE", metroStr);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * EventBus calls this on the main thread for each posted TargetStationEven. Unchecking the box
     * clears the target and saves the off state through the checked-change handler, and the view
     * null check covers events that arrive before binding.
     */
    public void onEventMainThread(final TargetStationEven even) {
        if (even != null) {
            try {
                // 取消目标站点
                if (cbOpenRemind != null) {
                    cbOpenRemind.setChecked(false);
                    StatisticsManager.Builder()
                            .addModule(StatisticsManager.UM)
                            .addModule(StatisticsManager.NFYG)
                            .send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_63);
                }
                StationRemindManager.getInstance().updateState();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
