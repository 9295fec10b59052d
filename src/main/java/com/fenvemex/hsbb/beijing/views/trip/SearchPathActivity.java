/*
 * Lets the user choose a start and an end point, then passes both coordinates and names to the
 * route result screen. initialView binds the views, sends clicks from the eight bound views to the
 * single onClick switch, and fills a suggested start from the cached current metro station or,
 * failing that, from a one-shot location fix. Addresses picked in the input screen come back
 * through onActivityResult, where the request code decides whether they fill
 * mStartPoint/mStartString or mEndPoint/mEndString. The suggestion in
 * tempStartPoint/tempStartAddress becomes the real start only when the current-address text is
 * tapped. Search is disabled when results open and enabled again in onResume.
 */
package com.fenvemex.hsbb.beijing.views.trip;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.connectsdk.db.MetroStat;
import com.fenvemex.foundationmobile.JsonBuilder;
import com.fenvemex.foundationmobile.manager.ContextManager;
import com.fenvemex.foundationmobile.utils.AppSettingUtil;
import com.fenvemex.hsbb.beijing.BaseSlideActivity;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.beijing.statistics.StatisticsManager;
import com.fenvemex.hsbb.beijing.subway.HsRegionManager;
import com.fenvemex.hsbb.beijing.views.common.CommonH5Activity;
import com.fenvemex.hsbb.beijing.views.dialog.WiFiConnectDialog;
import com.fenvemex.hsbb.beijing.views.trip.result.BusLineListActivity;
import com.fenvemex.hsbb.beijing.views.widget.ClearableEditText;
import com.fenvemex.hsbb.beijing.views.wifi.remind.LastMetQuerySearchStatActivity;

/**
 * 北京：出行路线页面：
 */
public class SearchPathActivity extends BaseSlideActivity implements View.OnClickListener{

    @BindView(R.id.input_start_address)
    ClearableEditText startAddress;
    @BindView(R.id.input_end_address)
    ClearableEditText endAddress;
    @BindView(R.id.img_switch)
    ImageView imgSwitchAddress;

    @BindView(R.id.layout_metro_line)
    RelativeLayout layoutMetroLine;
    @BindView(R.id.layout_metro_time)
    RelativeLayout layoutMetroTime;
    @BindView(R.id.layout_metro_exit)
    RelativeLayout layoutMetroExit;
    @BindView(R.id.search)
    TextView tvSearch;
    @BindView(R.id.text_current_address)
    TextView currentAddress;

    /**
     * Request codes passed to InputAddressActivity; onActivityResult compares against them to
     * decide which end the returned Tip fills.
     */
    public static int REQUESTCODE_START_ADDRESS = 100;
    public static int REQUESTCODE_END_ADDRESS = 101;

    /**
     * Created only when useGps runs; they stay null when the cached station supplies the suggested
     * start.
     */
    private AMapLocationClientOption mLocationOption = null;
    private AMapLocationClient mLocationClient = null;
    /**
     * When true, the location callback leaves the suggested start and the cached city untouched.
     */
    private boolean isSearched = false;

    public SearchPathActivity(){
        super(R.layout.activity_search_path);
    }

    /**
     * Confirmed route endpoints; search does nothing while either point is null. The string fields
     * hold the display names sent along with the points.
     */
    private LatLonPoint mStartPoint;//起点
    private LatLonPoint mEndPoint;//终点
    private String mStartString;//起点
    private String mEndString;//终点

    /**
     * Suggested start from the cached metro station or a location fix; it is copied into
     * mStartPoint/mStartString only when the user taps the current-address text.
     */
    private LatLonPoint tempStartPoint;
    private String tempStartAddress;

    /**
     * No broadcasts or services are used by this screen, so these base-class hooks are empty.
     */
    @Override
    protected void installBroadcast() {

    }

    @Override
    protected void uninstallBroadcast() {

    }

    @Override
    protected void installService() {

    }

    @Override
    protected void uninstallService() {

    }

    @Override
    protected void initialView() {
        // Binding must come first: every view field used below is null until ButterKnife fills it.
        ButterKnife.bind(this);
        setCommonBackTitle(0);
        setTitle(ContextManager.getString(R.string.trip_assistant));

        imgSwitchAddress.setOnClickListener(this);
        startAddress.setOnClickListener(this);
        endAddress.setOnClickListener(this);
        layoutMetroLine.setOnClickListener(this);
        layoutMetroTime.setOnClickListener(this);
        layoutMetroExit.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        currentAddress.setOnClickListener(this);

        // Called after binding because it may write to currentAddress.
        initCurrentPosition();


    }

    @Override
    public void onResume() {
        super.onResume();
        // The search click disables this button before opening results, so coming back to this
        // screen makes it tappable again.
        tvSearch.setEnabled(true);
    }

    /**
     * 初始化附近
     */
    private void initCurrentPosition() {
        try {
            // The cached station is stored as JSON under this key; an empty or missing value goes
            // straight to location.
            String str = AppSettingUtil.getInstant().readString("CURRENT_METRO_STATION");
            if (TextUtils.isEmpty(str)) {
                //GPS
                useGps();
            } else {
                MetroStat metroStat = JsonBuilder.getObjectFromJsonString(str, MetroStat.class);
                // Only the infocode is taken from the cached JSON; the coordinates come from the
                // SDK's station record, and a missing record or coordinate falls back to GPS.
                MetroStat metroStat1 = ConnectSDK.getInstance().getMetroStationInfo(metroStat.getInfocode());
                if (metroStat1 != null && metroStat1.getLatitude() != null && metroStat1.getLongitude() != null) {
                    tempStartAddress = metroStat1.infoname;
                    // MetroStat holds latitude and longitude as strings, so Double.valueOf parses
                    // them; a malformed value throws and ends in the catch below, with no
                    // suggestion set.
                    tempStartPoint = new LatLonPoint(Double.valueOf(metroStat1.getLatitude()), Double.valueOf(metroStat1.getLongitude()));
                    currentAddress.setText(String.format("附近：%s", tempStartAddress));
                } else {
                    useGps();
                }
            }
        } catch (Exception e) {
            // Any failure here, including bad JSON, is only logged; no GPS fallback is tried from
            // this path.
            e.printStackTrace();
        }

    }

    /**
     * Requests one high-accuracy fix. On success it saves the coordinates, offers the place name
     * as the suggested start and caches the city. The client is stopped and destroyed after the
     * first callback, whatever its outcome.
     */
    private void useGps() {
        //GPS
        mLocationOption = new AMapLocationClientOption();
        mLocationClient = new AMapLocationClient(ContextManager.getAppContext());
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setOnceLocation(true); // 单次定位
        mLocationOption.setOnceLocationLatest(true);//定位一次后，返回的是最近3s内精度最高的一次定位结果。
        mLocationOption.setHttpTimeOut(10000L); //10    秒。

        mLocationClient.setLocationListener(new AMapLocationListener() {

            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Skips all UI work once the activity is finishing, but still falls through to
                // release the client.
                if (!SearchPathActivity.this.isFinishing()) {
                    if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                        final double latitude = aMapLocation.getLatitude();
                        final double longitude = aMapLocation.getLongitude();
                        // Saved as strings under these plain keys, whether or not isSearched is
                        // set.
                        AppSettingUtil.getInstant().saveString("latitude", String.valueOf(latitude));
                        AppSettingUtil.getInstant().saveString("longitude", String.valueOf(longitude));
                        String cityName = aMapLocation.getCity();

                        //逆地理位置
                        if (!isSearched) {
                            tempStartAddress = aMapLocation.getPoiName();
                            tempStartPoint = new LatLonPoint(latitude, longitude);
                            currentAddress.setText(String.format("附近：%s", tempStartAddress));
                            //如果定位了
                            aMapLocation.getCityCode();
                            // Strips one trailing 市 before caching, e.g. 北京市 becomes 北京; a city
                            // name without that suffix is not cached.
                            if (cityName.endsWith("市")) {
                                HsRegionManager.saveCacheCity(cityName.substring(0, cityName.length() - 1));//市
                            }
                        }

                    } else {
                        // Only error code 12 brings up the settings dialog; other failures end
                        // without feedback.
                        if (aMapLocation != null && aMapLocation.getErrorCode() == 12) {
                            showPermission();
                        }
                    }
                }
                // Runs after every callback, so one result ends this client; a later useGps call
                // builds a new one.
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
            }
        });
        // The options must be set before startLocation so that single-shot, high-accuracy mode
        // applies.
        mLocationClient.setLocationOption(mLocationOption);

        mLocationClient.startLocation();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; most branches also send a statistics event to the two modules
        // after acting.
        switch (v.getId()) {

            case R.id.img_switch://切换
                // Points and names swap together so each name stays paired with its coordinates;
                // null halves swap too, e.g. with only a start set, afterwards only the end is
                // set.
                String switchStr = mEndString;
                LatLonPoint switchLatLonPoint = mEndPoint;
                mEndPoint = mStartPoint;
                mStartPoint = switchLatLonPoint;

                mEndString = mStartString;
                mStartString = switchStr;

                startAddress.setText(mStartString);
                endAddress.setText(mEndString);

                StatisticsManager.Builder().addModule(StatisticsManager.NFYG).addModule(StatisticsManager.UM).send(ContextManager.getAppContext(), StatisticsEvenMgr.appinfo_338);
                break;

            case R.id.input_start_address:

                // The chosen address comes back in onActivityResult under
                // REQUESTCODE_START_ADDRESS.
                InputAddressActivity.startForResult(SearchPathActivity.this, REQUESTCODE_START_ADDRESS, InputAddressActivity.ADDRESS_TYPE_START);
                StatisticsManager.Builder().addModule(StatisticsManager.NFYG).addModule(StatisticsManager.UM).send(ContextManager.getAppContext(), StatisticsEvenMgr.appinfo_331);
                break;
            case R.id.input_end_address:

                InputAddressActivity.startForResult(SearchPathActivity.this, REQUESTCODE_END_ADDRESS, InputAddressActivity.ADDRESS_TYPE_END);
                StatisticsManager.Builder().addModule(StatisticsManager.NFYG).addModule(StatisticsManager.UM).send(ContextManager.getAppContext(), StatisticsEvenMgr.appinfo_332);
                break;
            case R.id.layout_metro_line:
                CommonH5Activity.goToThisAct(SearchPathActivity.this, "http://cmsfile.example/uploads/wifi/userInfo/map.html", getString(R.string.trip_tool_metro_line));
                StatisticsManager.Builder().addModule(StatisticsManager.NFYG).addModule(StatisticsManager.UM).send(ContextManager.getAppContext(), StatisticsEvenMgr.appinfo_335);
                break;
            case R.id.layout_metro_time:
                // The same screen serves both the time and exit entries, told apart only by the
                // integer argument.
                LastMetQuerySearchStatActivity.start(SearchPathActivity.this, 1);
                StatisticsManager.Builder().addModule(StatisticsManager.NFYG).addModule(StatisticsManager.UM).send(ContextManager.getAppContext(), StatisticsEvenMgr.appinfo_336);
                break;
            case R.id.layout_metro_exit:
                LastMetQuerySearchStatActivity.start(SearchPathActivity.this, 2);
                StatisticsManager.Builder().addModule(StatisticsManager.NFYG).addModule(StatisticsManager.UM).send(ContextManager.getAppContext(), StatisticsEvenMgr.appinfo_337);
                break;
            case R.id.text_current_address:
                // Copies the suggestion without a check, so before any station or location result
                // this sets a null start and empty text.
                mStartPoint = tempStartPoint;
                mStartString = tempStartAddress;
                startAddress.setText(mStartString);
                break;
            case R.id.search:

                // The tap is ignored until both points exist; the names are not required.
                if (mStartPoint == null || mEndPoint == null) {
                    return;
                }
                // Disabled before launching so a second tap cannot open another result screen;
                // onResume turns it back on.
                tvSearch.setEnabled(false);
                Intent intent3 = new Intent(SearchPathActivity.this, BusLineListActivity.class);
                // The points go in as Parcelable extras; the result screen has to read these exact
                // keys.
                intent3.putExtra("intent_key_start_address", mStartPoint);
                intent3.putExtra("intent_key_end_address", mEndPoint);
                intent3.putExtra("intent_key_end_address_str", mEndString);
                intent3.putExtra("intent_key_start_address_str", mStartString);
                startActivity(intent3);
                // The statistics event carries the start and end names as extra parameters.
                StatisticsManager.Builder().addModule(StatisticsManager.NFYG).addModule(StatisticsManager.UM).send(ContextManager.getAppContext(), StatisticsEvenMgr.appinfo_333,
                        StatisticsManager.addExtParameter("start", mStartString, "end", mEndString));

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked: any result carrying a Tip under "Address" is applied, and a
        // Tip with an empty name changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            try {
                Tip tip = data.getParcelableExtra("Address");
                if (tip != null) {
                    if (REQUESTCODE_START_ADDRESS == requestCode) {
                        if (!TextUtils.isEmpty(tip.getName())) {
                            startAddress.setText(tip.getName());
                            mStartString = tip.getName();
                            // The point is stored as returned; if it is null, search keeps
                            // returning early for this end.
                            mStartPoint = tip.getPoint();
                        }
                    } else if (REQUESTCODE_END_ADDRESS == requestCode) {
                        if (!TextUtils.isEmpty(tip.getName())) {
                            endAddress.setText(tip.getName());
                            mEndString = tip.getName();
                            mEndPoint = tip.getPoint();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Offers to open this app's system details page: confirm launches that settings screen and
     * then dismisses the dialog, while cancel only dismisses it.
     */
    private void showPermission(){
        final WiFiConnectDialog dialog = new WiFiConnectDialog(SearchPathActivity.this,R.style.AppTheme_Dialog_Alert);

        dialog.setTextConfirm(getResources().getString(R.string.dialog_permission_text));

        dialog.setTextContent(getResources().getString(R.string.dialog_permission_title));

        dialog.setTextCancel(getResources().getString(R.string.button_cancel_1));

        dialog.setButtonCancelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setButtonConfirmOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Builds a package: URI from the app context's package name, which the
                    // details-settings action uses to pick the app.
                    Uri uri = Uri.fromParts("package", ContextManager.getAppContext().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                    // Dismiss sits inside the try, so if the settings screen cannot be started,
                    // the dialog stays open.
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

}
