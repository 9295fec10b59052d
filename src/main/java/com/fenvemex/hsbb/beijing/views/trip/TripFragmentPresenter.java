/*
 * Presenter for the trip screen: it reacts to EventBus network-status and current-station events
 * and fills the ITripFragment view from values cached in AppSettingUtil and from ConnectSDK
 * lookups. On a current-station event it shows the station name and line colour, then looks up the
 * station's transfer lines, and after a successful reply it looks up the next station so a
 * transfer notification can be raised once per station. Both events also refresh the station
 * reminder: on metro Wi-Fi a cached multi-station track is drawn when present, otherwise only the
 * target station goes to StationRemindManager. Off metro Wi-Fi the sticky notification and target
 * are shown and the current-station details are hidden. Station-activity banners come from cached
 * rules, and a station-code match is preferred over a line-code match. Events reach this presenter
 * only between onCreate and onDestroy.
 */
package com.fenvemex.hsbb.beijing.views.trip;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.connectsdk.SDKTools;
import com.fenvemex.connectsdk.bean.LocationInfo;
import com.fenvemex.connectsdk.bean.NumberStationInfo;
import com.fenvemex.connectsdk.bean.StationInfo;
import com.fenvemex.connectsdk.bean.TransferLineBean;
import com.fenvemex.connectsdk.bean.TransferLineInfo;
import com.fenvemex.connectsdk.callback.RequestCallbackParams;
import com.fenvemex.connectsdk.db.MetroStat;
import com.fenvemex.foundationmobile.JsonBuilder;
import com.fenvemex.foundationmobile.manager.ContextManager;
import com.fenvemex.foundationmobile.utils.AppSettingUtil;
import com.fenvemex.foundationmobile.utils.FrescoUtil;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.events.CurrentStationEven;
import com.fenvemex.hsbb.beijing.events.NetWorkStatusEvent;
import com.fenvemex.hsbb.beijing.utils.ArriveStationUtils;
import com.fenvemex.hsbb.beijing.utils.DensityUtil;
import com.fenvemex.hsbb.beijing.utils.LogUtil;
import com.fenvemex.hsbb.beijing.utils.MetroUtils;
import com.fenvemex.hsbb.beijing.views.controls.StationRemindManager;
import com.fenvemex.peanutwifimodel.bean.StationAcRule;
import com.fenvemex.peanutwifipresenter.HSPresenter;
import com.fenvemex.peanutwifiview.app.ITripFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class TripFragmentPresenter extends HSPresenter<ITripFragment> {

    private String tag = TripFragmentPresenter.class.getSimpleName();

    /**
     * Longest station name, in characters, that changeStationName keeps on one line; longer names
     * wrap after this many characters.
     */
    private static final int NAME_MAX_LENGTH = 4;

    public TripFragmentPresenter(ITripFragment uiController) {
        super(uiController);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Registers this presenter so the onEventMainThread handlers receive posted events on the
        // main thread; the matching unregister in onDestroy is needed or the bus keeps a reference
        // to this presenter after the screen is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {

    }

    private void changeStatusArrived() {

    }

    //当前网络连接状态
    public void onEventMainThread(NetWorkStatusEvent statusEvent) {
        //非地铁wifi
        if (!SDKTools.getInstance().isMetroWiFi()) {
            // Off metro Wi-Fi the current-station date, line info and activity banner are hidden;
            // on metro Wi-Fi nothing is cleared here and the station views are left to the
            // current-station event.
            viewer.showCurrentStaDate(false, "");
            viewer.showCurrentStaLineInfo(false, null);
            viewer.isShowStationActivies(false);
        }

        // The reminder is refreshed whatever the network type, because updateStationRemind itself
        // branches between metro and other Wi-Fi.
        updateStationRemind();

        //保存当前的网络状态
        AppSettingUtil.getInstant().saveInt("netSttus", statusEvent.getNetStatus());
    }

    //当前到站信息
    public void onEventMainThread(CurrentStationEven currentStationEvent) {
        try {
            // A null event is ignored; any exception in this handler, such as Color.parseColor
            // rejecting the colour string, is caught below.
            if (currentStationEvent != null) {
                String mStation = currentStationEvent.mStation;
                int infocode = currentStationEvent.infoCode;

                if (SDKTools.getInstance().isMetroWiFi()) {
                    viewer.showCurrentStaDate(true, mStation);
                    LogUtil.logError("trip_debug", "onEventMainThread   当前到站 = " + mStation);

                    // EMPTY_INFOCODE means no station code is known, so the line-info row is shown
                    // empty and no SDK lookup is made.
                    if (infocode == CurrentStationEven.EMPTY_INFOCODE) {
                        viewer.showCurrentStaLineInfo(true, null);
                    } else {
                        String lineName = currentStationEvent.lineName;
                        if (viewer.getTxtLineName() != null) {
                            viewer.getTxtLineName().setText(lineName);
                            // The colour is found by passing the value MetroUtils.matchNum returns
                            // for the line name to ArriveStationUtils.indexToColorStr; the name
                            // TextView may be absent, so it is null-checked first.
                            viewer.getTxtLineName().setTextColor(Color.parseColor(
                                    ArriveStationUtils.indexToColorStr(MetroUtils.matchNum(lineName))));
                        }
                        // Starts the asynchronous chain: station info, then next station, then a
                        // possible transfer notification.
                        getCurrentStaInfo(infocode);
                    }

                    // Both refreshes read cached station values rather than the event, and they
                    // run on metro Wi-Fi only in this handler.
                    updateStationRemind();
                    updateSiteActivities();
                } else {
                    viewer.showCurrentStaDate(false, "");
                    viewer.showCurrentStaLineInfo(false, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //得到线路信息
    @SuppressWarnings("all")
    private void getCurrentStaInfo(int infocode) {
        try {
            // Result code 5001 goes to the success handler; 5002 and every other code are handled
            // the same way, by showing an empty line-info row.
            ConnectSDK.getInstance().getStatinoInfo(new RequestCallbackParams() {
                @Override
                public void onResult(int resultCode, Object result) {
                    switch (resultCode) {
                        case 5001:
                            getCurrentStaInfoSuccess(result);
                            break;
                        case 5002:
                            getCurrentStaInfoFailed();
                            break;


                        default:    //其他失败返回也当做没有交通引擎返回处理
                            getCurrentStaInfoFailed();
                            break;
                    }
                }

            }, infocode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getCurrentStaInfoSuccess(final Object result) {
        // The SDK callback is moved onto the activity's UI thread before any view is touched, so
        // getMainActivity must still return an activity when the reply arrives.
        viewer.getMainActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                StationInfo stationInfo = (StationInfo) result;
                if (stationInfo != null && stationInfo.getLineList() != null
                        && stationInfo.getLineList().size() > 0) {
                    List<TransferLineBean> lineList = stationInfo.getLineList();
                    List<String> tranList = new ArrayList<String>();
                    // Each transfer line is labelled by the value matchNum returns for its name,
                    // falling back to the full line name when that value is empty.
                    for (int i = 0; i < lineList.size(); i++) {
                        String num = MetroUtils.matchNum(lineList.get(i).getLinename());
                        if (TextUtils.isEmpty(num)) {
                            tranList.add(lineList.get(i).getLinename());
                        } else {
                            tranList.add(num);
                        }
                    }
                    viewer.showCurrentStaLineInfo(true, ArriveStationUtils.getSpannableLinesStr(tranList));
                } else {
                    viewer.showCurrentStaLineInfo(true, null);
                }

                // The next-station lookup follows only a successful station-info reply, even when
                // that station has no lines; the failure path never reaches it.
                nextStationInfo();
            }
        });


    }

    private void getCurrentStaInfoFailed() {
        viewer.getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewer.showCurrentStaLineInfo(true, null);
            }
        });
    }

    /**
     * 调用下一站查询接口
     *
     */
    private void nextStationInfo() {
        try {
            // CURRENT_METRO_STATION holds the current station as MetroStat JSON; with no cached
            // value or off metro Wi-Fi there is nothing to query.
            String curretnMetrInfo = AppSettingUtil.getInstant().readString("CURRENT_METRO_STATION");
            if (!SDKTools.getInstance().isMetroWiFi() || TextUtils.isEmpty(curretnMetrInfo)) {
                return;
            }
            if (TextUtils.isEmpty(curretnMetrInfo))
                return;
            MetroStat currentMetroStat = JsonBuilder.getObjectFromJsonString(curretnMetrInfo,
                    MetroStat.class);
            // The cached MetroStat is copied field by field into the LocationInfo request that
            // getNextStation takes.
            LocationInfo locationInfo = new LocationInfo();
            locationInfo.infocode = currentMetroStat.infocode;
            locationInfo.infoname = currentMetroStat.infoname;
            locationInfo.citycode = currentMetroStat.citycode;
            locationInfo.cityname = currentMetroStat.cityname;
            locationInfo.linecode = currentMetroStat.linecode;
            locationInfo.linename = currentMetroStat.linename;
            locationInfo.wrank = currentMetroStat.wrank;
            ConnectSDK.getInstance().getNextStation(new RequestCallbackParams() {

                @Override
                public void onResult(int resultCode, Object result) {
                    // Only result code 4002 carries the next station as a MetroStat; every other
                    // code ends the chain silently.
                    switch (resultCode) {
                        case 4002:
                            MetroStat nextStatInfo = (MetroStat) result;
                            getNextStationInfo(nextStatInfo);
                            break;

                        default:
                            break;
                    }
                }
            }, locationInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @SuppressWarnings("all")
    private void getNextStationInfo(final MetroStat metroStat) {
        try {
            // The next station's own line list is looked up by its infocode; only code 5001
            // continues, and that work is posted to the UI thread because it uses the activity.
            ConnectSDK.getInstance().getStatinoInfo(new RequestCallbackParams() {
                @Override
                public void onResult(int resultCode, final Object result) {
                    switch (resultCode) {
                        case 5001:
                            viewer.getMainActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getNextStationInfoSuccess((StationInfo) result, metroStat);
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }

            }, metroStat.getInfocode());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getNextStationInfoSuccess(final StationInfo stationInfo, MetroStat nextStat) {

        try {
            MetroStat metroStat = nextStat;

            // A station counts as a transfer station when its line list has at least two entries,
            // the same rule numbersStation applies.
            if (stationInfo != null && stationInfo.getLineList() != null
                    && stationInfo.getLineList().size() >= 2) {
                // pushed_station holds the key of the last station a transfer notification was
                // raised for, and a notification is raised only when the key differs from it.
                String pushedKey = AppSettingUtil.getInstant().readString("pushed_station", " ");
                String curKey = "" + metroStat.getLinecode() + metroStat.getInfocode();

                if (!pushedKey.equals(curKey)) {
                    // disposeTransferLines builds the transfer text from the next station's lines
                    // and its MetroStat, and it is shown together with the station name.
                    StationRemindManager.remindTransferStationNotification(viewer.getMainActivity(),
                            MetroUtils.disposeTransferLines(stationInfo.getLineList(), metroStat), metroStat.getInfoname());
                    // Saving after the notification means that if the notification throws, the key
                    // is not stored and the next event for that station tries again.
                    AppSettingUtil.getInstant().saveString("pushed_station", curKey);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void updateStationRemind() {
        try {
            // Nothing happens until the view has its track container; the three cached values read
            // next may be empty or false when nothing was stored.
            if (viewer.getRlNumbersSta() != null) {
                String targetInfo = AppSettingUtil.getInstant().
                        readString("TARGET_STATION_CACHE");
                String numbersjson = AppSettingUtil.getInstant().readString("NUMBERS_METRO_STATIONS");
                boolean isPushTarget = AppSettingUtil.getInstant().readBoolean("TARGET_STATION_KEY");


                // The metro branch can draw the multi-station track; the other branch only shows
                // the sticky notification and the target station.
                if (SDKTools.getInstance().isMetroWiFi()) {
                    metroWifi(numbersjson, targetInfo, isPushTarget);
                } else {
                    otherWifi(targetInfo, isPushTarget);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 连接地铁wifi,更新轨道
     *
     * @param numbersjson
     * @param targetInfoJson
     * @param isPushTarget
     */
    private void metroWifi(String numbersjson, String targetInfoJson, boolean isPushTarget) {
        // The track starts hidden, and only numbersStation shows it again, after the target
        // station has been handled, so the single-station path leaves it hidden.
        viewer.getRlNumbersSta().setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(numbersjson)) {
            //轨道站逻辑
            numbersStation(numbersjson, targetInfoJson, isPushTarget);
        } else {
            //单站逻辑
            singleStation(targetInfoJson, isPushTarget);
        }
    }

    /**
     * 多站轨道逻辑处理,通知栏
     *
     * @param numbersjson
     * @param targetInfoJson
     * @param isPushTarget
     */
    private void numbersStation(String numbersjson, String targetInfoJson, boolean isPushTarget) {
        //多站列表样式
        viewer.showCurrentStationStatus(true);

        List<NumberStationInfo> numbesrSta = JsonBuilder.getObjectLstFromJsonString(numbersjson, NumberStationInfo.class);
        MetroStat targetStatModel = JsonBuilder.getObjectFromJsonString(targetInfoJson, MetroStat.class);
        // A cached target leads to setTargetStaInfo whether the push flag is set or clear; a
        // missing or unparsable target falls back to the prompt to set one.
        if (targetStatModel != null & isPushTarget) {
            setTargetStaInfo(true, targetStatModel);
        } else if (!isPushTarget && targetStatModel != null) {
            setTargetStaInfo(false, targetStatModel);
        } else {
            pleaseSetTaretSta();
        }

        // The line name below is taken from the first entry, so an empty station list throws
        // there, and updateStationRemind catches it.
        viewer.getRlNumbersSta().setVisibility(View.VISIBLE);

        //线路
        String linename = numbesrSta.get(0).getMetroStat().getLinename();
        viewer.getTxtLineName().setText(linename);
        viewer.getTxtLineName().setTextColor(Color.parseColor(
                ArriveStationUtils.indexToColorStr(MetroUtils.matchNum(linename))));

        //当前所处站的信息
        int currentSta = 0;
        // currentSta stays 0 when no entry is flagged current, so the first station is then drawn
        // as passed; if several are flagged, the first wins.
        for (int i = 0; i < numbesrSta.size(); i++) {
            NumberStationInfo staInfo = numbesrSta.get(i);
            if (staInfo.isCurrentStation()) {
                currentSta = i;
                break;
            }
        }

        // Entry i is drawn into the i-th dot, connector, name, train and transfer view, so each
        // view list must hold at least as many items as the station list.
        for (int i = 0; i < numbesrSta.size(); i++) {
            NumberStationInfo staInfo = numbesrSta.get(i);
            List<TransferLineInfo> linesDetails = staInfo.getTransferLine();
            //换乘站
            boolean isTransferStation = false;
            // Two or more lines, the station's own line included, make a transfer station, which
            // gets the transfer drawables and a larger dot.
            if (linesDetails.size() >= 2) {
                isTransferStation = true;
            }
            MetroStat metroStat = staInfo.getMetroStat();
            String name = metroStat.getInfoname();
            SimpleDraweeView stasDot = viewer.getStasViewList().get(i);
            // Stations up to and including the current one get the passed drawable, passed
            // connector colour and black name; later ones get the before drawable, divider colour
            // and dark gray name. With currentSta 2, entries 0 to 2 are passed and 3 onward are
            // not.
            if (i <= currentSta) {
                if (isTransferStation) {
                    stasDot.setBackgroundResource(R.drawable.transfer_station_passed);
                } else {
                    stasDot.setBackgroundResource(R.drawable.normal_station_passed);
                }

                viewer.getLineList().get(i).
                        setBackgroundResource(R.color.passed_station_color);
                viewer.getStasNameViewList().get(i).
                        setTextColor(ContextCompat.getColor(viewer.
                                getMainActivity(), R.color.text_color_black));

            } else {
                if (isTransferStation) {
                    stasDot.setBackgroundResource(R.drawable.transfer_station_before);
                } else {
                    stasDot.setBackgroundResource(R.drawable.normal_station_before);
                }
                viewer.getLineList().get(i).
                        setBackgroundResource(R.color.divider_color);
                viewer.getStasNameViewList().get(i).
                        setTextColor(ContextCompat.getColor(viewer.
                                getMainActivity(), R.color.text_color_dark_gray));

            }


            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) stasDot.getLayoutParams();
            // The dot size in dp is converted to pixels, 12 for a transfer station and 8
            // otherwise; the dot's params must be LinearLayout params for the cast above.
            params.width = DensityUtil.dip2px(ContextManager.getAppContext(), isTransferStation ? 12 : 8);
            params.height = DensityUtil.dip2px(ContextManager.getAppContext(), isTransferStation ? 12 : 8);
            stasDot.setLayoutParams(params);

            viewer.getStasNameViewList().get(i).setText(changeStationName(name));

            // Only the entry flagged current shows its train marker, while the passed styling
            // above is chosen by index.
            viewer.getTrainsViewList().get(i).setVisibility(staInfo.isCurrentStation() ? View.VISIBLE : View.INVISIBLE);

            //换乘信息
            setLinesInfo(linesDetails, metroStat.getLinename(), i, isTransferStation);

        }
    }

    //当站名字长度大于4个汉字时,换行显示
    private String changeStationName(String stationName) {
        // Names longer than NAME_MAX_LENGTH characters are split with a newline after that many
        // characters, e.g. a six-character name becomes its first four characters, a newline and
        // the last two; a null name throws.
        if (stationName.length() > NAME_MAX_LENGTH) {
            return stationName.substring(0, NAME_MAX_LENGTH) + "\n" + stationName.substring(NAME_MAX_LENGTH);
        } else {
            return stationName;
        }
    }

    //换乘显示
    private void setLinesInfo(List<TransferLineInfo> transferLineList, String curStationLinename, int index,
                              boolean isTransferStation) {
        try {
            // The transfer TextView is picked by the station's index; any exception, such as a
            // view list that is too short, is caught and the view is left unchanged.
            TextView tranInfoView = viewer.
                    getLinesViewList().get(index);
            if (isTransferStation) {
                //去除当前线路,剩下的是换乘路线
                Iterator<TransferLineInfo> it = transferLineList.iterator();
                // Removes every line named the same as the station's own line from the passed list
                // itself, leaving only the lines one can change to; the caller does not read that
                // list afterwards.
                while (it.hasNext()) {
                    TransferLineInfo line = it.next();
                    if (line.getLinename().equals(curStationLinename)) {
                        it.remove();
                    }
                }
                List<String> lineList = new ArrayList<String>();
                // The remaining lines are labelled as in getCurrentStaInfoSuccess: matchNum's
                // value, or the full name when that value is empty.
                for (int i = 0; i < transferLineList.size(); i++) {
                    String num = MetroUtils.matchNum(transferLineList.get(i).getLinename());
                    if (TextUtils.isEmpty(num)) {
                        lineList.add(transferLineList.get(i).getLinename());
                    } else {
                        lineList.add(num);
                    }
                }
                tranInfoView.setVisibility(View.VISIBLE);
                tranInfoView.setText(ArriveStationUtils.getSpannableLinesStr(lineList));
            } else {
                tranInfoView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 连接地铁wifi,只有目标站逻辑处理,通知栏
     *
     * @param targetInfoJson
     * @param isPushTarget
     */
    private void singleStation(String targetInfoJson, boolean isPushTarget) {
        // Without a track only the target station is used, so the current-station status view is
        // switched off.
        viewer.showCurrentStationStatus(false);

        // An empty cache and a value that parses to null both lead to the prompt to set a target
        // station.
        if (!TextUtils.isEmpty(targetInfoJson)) {
            MetroStat targetStatModel = JsonBuilder.getObjectFromJsonString(targetInfoJson, MetroStat.class);
            if (targetStatModel != null && isPushTarget) {
                setTargetStaInfo(true, targetStatModel);
            } else if (targetStatModel != null && !isPushTarget) {
                setTargetStaInfo(false, targetStatModel);
            } else {
                pleaseSetTaretSta();
            }
        } else {
            pleaseSetTaretSta();
        }

    }

    //连接非地铁wifi,只有目标站逻辑,常驻通知栏
    private void otherWifi(String targetInfoJson, boolean isPushTarget) {
        // Off metro Wi-Fi the sticky notification is shown first and the current-station views are
        // hidden, then the target station is handled the same way as on metro Wi-Fi.
        StationRemindManager.getInstance().showStickNotification();
        viewer.getRlNumbersSta().setVisibility(View.INVISIBLE);
        viewer.showCurrentStaDate(false, "");
        viewer.showCurrentStaLineInfo(false, null);
        viewer.showCurrentStationStatus(false);

        if (!TextUtils.isEmpty(targetInfoJson)) {
            MetroStat targetStatModel = JsonBuilder.getObjectFromJsonString(targetInfoJson, MetroStat.class);
            if (targetStatModel != null && isPushTarget) {
                setTargetStaInfo(true, targetStatModel);
            } else if (targetStatModel != null && !isPushTarget) {
                setTargetStaInfo(false, targetStatModel);
            } else {
                pleaseSetTaretSta();
            }
        } else {
            pleaseSetTaretSta();
        }

    }

    private void setTargetStaInfo(boolean isPushTarget, MetroStat targetStation) {
        // Only the target's infoname is passed on to StationRemindManager.
        StationRemindManager.getInstance().updateTargetStation(targetStation.infoname);
    }


    /**
     * 显示提醒设置目标站提示
     */
    private void pleaseSetTaretSta() {
        // Shows the same sticky notification that otherWifi shows before it looks at the target.
        StationRemindManager.getInstance().showStickNotification();
    }

    private void updateSiteActivities() {
        try {
            MetroStat currentMetroStat2 = null;
            String curretnMetrInfo = AppSettingUtil.getInstant().readString("CURRENT_METRO_STATION");
            // Without metro Wi-Fi or a cached current station the activity banner is hidden; a
            // missing rule list or an unparsable station returns below without changing the
            // banner.
            if (!SDKTools.getInstance().isMetroWiFi() || TextUtils.isEmpty(curretnMetrInfo)) {
                viewer.isShowStationActivies(false);
                return;
            }


            if (!TextUtils.isEmpty(curretnMetrInfo))
                currentMetroStat2 = JsonBuilder.getObjectFromJsonString(curretnMetrInfo,
                        MetroStat.class);

            String stationActivitiesRegixM = AppSettingUtil.getInstant().readString("StatonActionRequestKey");
            if (TextUtils.isEmpty(stationActivitiesRegixM) || currentMetroStat2 == null)
                return;

            List<StationAcRule> linesRules = JsonBuilder.getObjectLstFromJsonString(stationActivitiesRegixM,
                    StationAcRule.class);
            //拆分站编码列表
            for (StationAcRule stationAcRule : linesRules) {
                if (!TextUtils.isEmpty(stationAcRule.getStationCode())) {
                    // StationCode holds station codes separated by semicolons, e.g. "101;102"
                    // becomes ["101", "102"], and these are compared with the current infocode as
                    // text.
                    stationAcRule.setStationCodeList(Arrays.asList(stationAcRule.getStationCode().split(";")));
                }
            }
            StationAcRule stationRule = null;
            //站信息
            for (StationAcRule l : linesRules) {
                // The first rule that lists the current station code wins and takes priority over
                // any line-wide rule.
                if (l.getStationCodeList() != null && l.getStationCodeList().size() > 0
                        && l.getStationCodeList().contains("" + currentMetroStat2.getInfocode())) {
                    stationRule = l;
                    break;
                }
            }
            if (stationRule != null) {
                setStationActivies(stationRule);
                return;
            }

            //站 没匹配上 判断线路
            for (StationAcRule l : linesRules) {
                // Line-wide rules are those with no station codes; the first whose line code
                // equals the current line code as text is used.
                if (TextUtils.isEmpty(l.getStationCode()) && !TextUtils.isEmpty(l.getLineCode())
                        && l.getLineCode().equals("" + currentMetroStat2.getLinecode())) {
                    stationRule = l;
                    break;
                }
            }

            if (stationRule != null) {
                setStationActivies(stationRule);
                return;
            }

            // Neither a station rule nor a line rule matched, so the banner is hidden.
            viewer.isShowStationActivies(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setStationActivies(StationAcRule stationRule) {
        try {
            // The chosen rule is cached as JSON under StationAcRuleKey, then the banner text and
            // image are filled from it; any failure is caught and the rest is skipped.
            AppSettingUtil.getInstant().saveString("StationAcRuleKey", JsonBuilder.getStringFromModel(stationRule));
            viewer.isShowStationActivies(true);
            viewer.getTextStationActivies().setText(stationRule.getContent());

            FrescoUtil.loadImage(stationRule.getPicUrl(), viewer.getSdwStationActivies());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
