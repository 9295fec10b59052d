/*
 * Drives the station search screen where the user picks a target station for arrival reminders,
 * and returns the chosen station to the calling activity. It first loads saved search history and
 * a city. It then keeps a search list, plus two browsing lists: the lines of the current city and
 * the stations of the selected line. Typing fills adapterDatas with matched stations followed by a
 * divider and history names, and searchTipAdapter draws them in three row types. City switches go
 * through ConnectSDK.setCityStation asynchronously, and the callbacks move to the UI thread before
 * touching views. A station pick may first show RemindStationDialog once per date; returnResult
 * then stops any running arrival check, records history and finishes with the station as JSON.
 */
package com.fenvemex.hsbb.beijing.views.wifi.remind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.connectsdk.callback.RequestCallback;
import com.fenvemex.connectsdk.db.MetroCity;
import com.fenvemex.connectsdk.db.MetroLine;
import com.fenvemex.connectsdk.db.MetroStat;
import com.fenvemex.foundationmobile.JsonBuilder;
import com.fenvemex.foundationmobile.manager.ContextManager;
import com.fenvemex.foundationmobile.utils.AppSettingUtil;
import com.fenvemex.foundationmobile.utils.ListUtils;
import com.fenvemex.foundationmobile.utils.TimeUtils;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.subway.HsRegionManager;
import com.fenvemex.hsbb.beijing.utils.ArriveStationUtils;
import com.fenvemex.hsbb.beijing.utils.LogUtil;
import com.fenvemex.hsbb.beijing.utils.MetroUtils;
import com.fenvemex.hsbb.beijing.views.controls.StationRemindManager;
import com.fenvemex.hsbb.beijing.views.dialog.RemindStationDialog;
import com.fenvemex.peanutwifipresenter.HSPresenter;
import com.fenvemex.peanutwifiview.app.ISearchStationActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every public entry point wraps its body in try/catch and prints the stack trace, so an exception
 * part way through leaves the lists and views as the earlier steps left them.
 */
public class SearchStationPresenter extends HSPresenter<ISearchStationActivity> {

    private static final String TAG = SearchStationPresenter.class.getSimpleName();
    /**
     * Request code for the city chooser opened from onClick and matched again in onActivityResult;
     * it is a mutable static, so a change applies to every instance.
     */
    public static int REQUEST_CODE = 10;
    /**
     * Latest raw matches from ConnectSDK.getStationInfo; replaced on each non-empty query and
     * copied into adapterDatas.
     */
    List<MetroStat> stationDatas = new ArrayList<>();
    /**
     * Rows of searchTipAdapter in display order: MetroStat matches first, then a zero-length
     * String as divider, then history names; each row's type comes from the runtime type and
     * length of its entry.
     */
    List<Object> adapterDatas = new ArrayList<>();

    /**
     * Past target station names, most recent first, kept without duplicates by saveHistory and
     * persisted as one string under STATION_HISTORY.
     */
    ArrayList<String> historyDatas = new ArrayList<>();
    private Context context;
    /**
     * Each saved name is written followed by this separator, so a name containing it would come
     * back split into pieces on reload.
     */
    private static final String STATION_HISTORY_SPLIT = ";";
    private static final String STATION_HISTORY = "STATION_HISTORY";
    /**
     * Last text passed to onSearchTextChanged; used to highlight matches and to rerun the search
     * after a city change.
     */
    String searchString;

    /**
     * City list from ConnectSDK, loaded in onCreate; when null or empty the city button is
     * disabled and a click on it only shows a toast.
     */
    private List<MetroCity> cities;
    /**
     * City whose lines are shown. onCreate and initDefaultCity set it before asking the SDK to
     * switch; the chooser path in onActivityResult sets it only after result 3004.
     */
    private MetroCity currentCity;
    /**
     * Fallback city name, used when no city is cached or the cached one is not in the list; it is
     * compared against trimmed city names.
     */
    private static final String SHANG_HIA = "上海";

    public SearchStationPresenter(ISearchStationActivity searchStationActivity, Context context) {
        super(searchStationActivity);
        this.context = context;
    }

    @Override
    public void onCreate() {
        try {
            super.onCreate();
            // A reminder dialog the system made anew with this screen answers to this presenter.
            RemindStationDialog remindDialog = (RemindStationDialog) getActivity().getFragmentManager().findFragmentByTag("remind");
            if (remindDialog != null) {
                remindDialog.setPresenter(this);
            }
            // History is stored as names each followed by the separator, for example "A;B;".
            // String.split drops trailing empty strings, giving [A, B], and the emptiness check
            // also skips inner empty pieces such as the one in "A;;B".
            String history = AppSettingUtil.getInstant().readString(STATION_HISTORY);
            if (!TextUtils.isEmpty(history)) {
                String[] historys = history.split(STATION_HISTORY_SPLIT);
                if (historys != null && historys.length > 0) {
                    for (int j = 0; j < historys.length; j++) {
                        if (!TextUtils.isEmpty(historys[j])) {
                            historyDatas.add(historys[j]);
                        }

                    }

                }
            }

            // A cached name must equal a city name exactly, without the trimming the default
            // lookup applies, and the first match wins.
            cities = ConnectSDK.getInstance().getCityList();
            String cacheCityString = HsRegionManager.getCacheCity();
            if (TextUtils.isEmpty(cacheCityString)) {
                //默认城市为上海
                initDefaultCity();
            } else {
                //使用上次的城市
                for (int i = 0; i < cities.size(); i++) {
                    if (cacheCityString.equals(cities.get(i).getCityname())) {
                        currentCity = cities.get(i);
                        viewer.getCityTxt().setText(currentCity.getCityname());
                        setCity();
                        break;
                    }
                }
            }

            // Falls back to the default when the cached name matched no city or the chosen city
            // has no name.
            if (currentCity == null || (currentCity != null && TextUtils.isEmpty(currentCity.cityname))) {
                initDefaultCity();

            }
            // The city button only works when there is a city to choose from.
            if (cities != null && cities.size() > 0) {
                viewer.getCityTxt().setEnabled(true);
            } else {
                viewer.getCityTxt().setEnabled(false);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Walks cities in order and takes the first whose trimmed name equals SHANG_HIA; if none
     * matches, currentCity stays unchanged and setCity is not called.
     */
    private void initDefaultCity() {
        for (int i = 0; i < cities.size(); i++) {
            if (SHANG_HIA.equals(cities.get(i).getCityname().trim())) {
                currentCity = cities.get(i);
                viewer.getCityTxt().setText(currentCity.getCityname());
                setCity();
                break;
            }
        }
    }

    /**
     * Asks ConnectSDK to switch to currentCity. The callback may arrive off the main thread, so
     * view work is posted through runOnUiThread. Result 3004 loads the city's lines; any other
     * code only shows a failure toast.
     */
    private void setCity() {
        ConnectSDK.getInstance().setCityStation(new RequestCallback() {
            @Override
            public void requestCallback(final int i) {
                viewer.getSearchStationActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (i == 3004) {
                            viewer.getCityTxt().setText(currentCity.getCityname());

                            initLineInfo(currentCity.citycode);
                        } else {
                            Toast.makeText(ContextManager.getAppContext(), ContextManager.getAppContext().getString(R.string.last_metrochange_city_failed), Toast.LENGTH_SHORT).show();
                        }

                    }
                });

            }
        }, currentCity);
    }


    /**
     * The cancel button finishes the screen without a result. The city button opens
     * TripChooseCityActivity, whose answer comes back through onActivityResult with REQUEST_CODE.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.txt_cancel:
                    cancel();
                    break;
                case R.id.txt_city:
                    if (cities == null || cities.size() <= 0) {
                        Toast.makeText(ContextManager.getAppContext(), ContextManager.getAppContext().getString(R.string.last_metro_get_city_failed), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // The cast needs getCityList to have returned an ArrayList; otherwise the
                        // ClassCastException is caught and the chooser does not open.
                        TripChooseCityActivity.startForResult(viewer.getSearchStationActivity(), REQUEST_CODE, (ArrayList<MetroCity>) cities, currentCity);
                    }
                    break;
                default:
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cancel() {
        getActivity().finish();
    }

    /**
     * Handles a confirm tap on a search result; position indexes adapterDatas and must point at a
     * MetroStat. With NOT_REMIND_ME set, the station is returned at once. Otherwise the dialog
     * shows if REMIND_ME_TIME was never saved (0) or falls on a different date than now, and the
     * current time is then stored. So the dialog appears at most once per date, and a later tap on
     * the same date returns the station directly.
     */
    public void onSearchTipClick(int position) {
        try {
            long time = AppSettingUtil.getInstant().readLong("REMIND_ME_TIME", 0L);

            // The selected station travels as a JSON string, both into the dialog and into
            // returnResult, which parses it back.
            String result = JsonBuilder.getStringFromModel(adapterDatas.get(position));
            if (AppSettingUtil.getInstant().readBoolean("NOT_REMIND_ME")) {
                returnResult(result);
            } else if (time == 0L || !TimeUtils.isSameDate(new Date(time), new Date(System.currentTimeMillis()))) {
                RemindStationDialog dialog = RemindStationDialog.newInstance(result);
                dialog.setPresenter(SearchStationPresenter.this);
                // The "remind" tag is what onCreate looks up to reattach this presenter to a
                // dialog the system recreated.
                dialog.show(getActivity().getFragmentManager(), "remind");
                AppSettingUtil.getInstant().saveLong("REMIND_ME_TIME", System.currentTimeMillis());
            } else {
                returnResult(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Follows the same flow as onSearchTipClick, but position indexes mMetroStatList, the stations
     * of the selected line in the browsing list.
     */
    public void onShowTipClick(int position) {
        try {
            long time = AppSettingUtil.getInstant().readLong("REMIND_ME_TIME", 0L);
            String result = JsonBuilder.getStringFromModel(mMetroStatList.get(position));
            if (AppSettingUtil.getInstant().readBoolean("NOT_REMIND_ME")) {
                returnResult(result);
            } else if (time == 0L || !TimeUtils.isSameDate(new Date(time), new Date(System.currentTimeMillis()))) {
                RemindStationDialog dialog = RemindStationDialog.newInstance(result);
                dialog.setPresenter(SearchStationPresenter.this);
                dialog.show(getActivity().getFragmentManager(), "remind");
                AppSettingUtil.getInstant().saveLong("REMIND_ME_TIME", System.currentTimeMillis());
            } else {
                returnResult(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Ends the screen with the chosen station. The tip clicks call it directly, and because it is
     * public, the dialog can call it once it holds this presenter. JSON that does not parse to a
     * MetroStat only shows a toast and keeps the screen open.
     */
    public void returnResult(String result) {
        try {
            //如果已经在运行 先去停止
            if (ConnectSDK.getInstance().checkArriveStationRunning()) {
                ConnectSDK.getInstance().stopArriveStation();
            }

            MetroStat metroStat = JsonBuilder.getObjectFromJsonString(result, MetroStat.class);
            if (metroStat == null) {
                viewer.showToast(ContextManager.getString(R.string.set_target_failed));
            } else {
                // The target name goes to StationRemindManager and into history before the
                // activity finishes. The caller receives the unchanged JSON under the "target"
                // extra with RESULT_OK.
                StationRemindManager.getInstance().updateTargetStation(metroStat.infoname);
                saveHistory(metroStat.infoname);
                Intent intent = new Intent();
                intent.putExtra("target", result);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds adapterDatas for a new query. For a non-empty query the matches come first,
     * followed by a divider and all history names when any history exists. An empty query clears
     * the list, so history is hidden too. Example: two matches and history [A, B] give rows
     * [match1, match2, "", A, B].
     */
    public void onSearchTextChanged(String name) {
        try {
            stationDatas.clear();
            searchString = name;
            LogUtil.logDebug("devuser", "onSearchTextChanged  cityName = " + (currentCity == null ? null : currentCity.getCityname()) + "  searchStr = " + name);

            if (!TextUtils.isEmpty(name)) {
                // From here stationDatas refers to the list the SDK returned, not the one the
                // field was created with.
                stationDatas = ConnectSDK.getInstance().getStationInfo(name);
                LogUtil.logDebug("devuser", "onSearchTextChanged  cityName = " + (currentCity == null ? null : currentCity.getCityname()) + "  searchStr = " + name + "   searchResult = " + stationDatas.size());
                adapterDatas.clear();
                adapterDatas.addAll(stationDatas);
                if (historyDatas.size() > 0) {
                    adapterDatas.add("");
                    adapterDatas.addAll(historyDatas);
                }


            } else {
                stationDatas.clear();
                adapterDatas.clear();
                adapterDatas.addAll(stationDatas);

            }
            // One notify covers both branches, since the adapter reads adapterDatas directly.
            searchTipAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A history row tap puts its name into the search box through setSearchWord; entries that are
     * not Strings are ignored.
     */
    public void onSearchHistoryClick(int position) {

        try {
            if (adapterDatas.get(position) instanceof String) {
                viewer.setSearchWord((String) adapterDatas.get(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Moves station to the front of historyDatas, removing an earlier copy first, then writes the
     * whole list back. Example: [B, A] with station A gives [A, B], saved as "A;B;"; a new name C
     * then gives [C, A, B]. Empty names are not saved.
     */
    private void saveHistory(String station) {
        try {
            if (!TextUtils.isEmpty(station)) {
                if (historyDatas != null && historyDatas.size() > 0) {
                    historyDatas.remove(station);
                    historyDatas.add(0, station);
                } else {
                    historyDatas.add(station);
                }

                StringBuilder sb = new StringBuilder();
                for (String str : historyDatas) {
                    sb.append(str).append(STATION_HISTORY_SPLIT);
                }
                AppSettingUtil.getInstant().saveString(STATION_HISTORY, sb.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the chooser's answer, the MetroCity under SELECTED_CITY. The SDK switch comes first,
     * and currentCity changes only on result 3004. Either way both browsing lists are emptied and
     * redrawn. On success the last query is rerun and the new city's lines are loaded; on failure
     * a toast shows and the old city name stays.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                final MetroCity metroCity = (MetroCity) data.getSerializableExtra("SELECTED_CITY");
                ConnectSDK.getInstance().setCityStation(new RequestCallback() {
                    @Override
                    public void requestCallback(final int i) {
                        viewer.getSearchStationActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (i != 3004) {
                                    mMetroLineList.clear();
                                    lineInfoAdapter.notifyDataSetChanged();
                                    mMetroStatList.clear();
                                    metroStatInfoAdapter.notifyDataSetChanged();
                                    Toast.makeText(ContextManager.getAppContext(), ContextManager.getAppContext().getString(R.string.last_metrochange_city_failed), Toast.LENGTH_SHORT).show();

                                } else {
                                    currentCity = metroCity;
                                    viewer.getCityTxt().setText(currentCity.getCityname());
                                    // Rerunning the last query refreshes the search rows; a null
                                    // searchString counts as empty for TextUtils.isEmpty and
                                    // clears them.
                                    onSearchTextChanged(searchString);
                                    mMetroLineList.clear();
                                    lineInfoAdapter.notifyDataSetChanged();
                                    mMetroStatList.clear();
                                    metroStatInfoAdapter.notifyDataSetChanged();
                                    initLineInfo(currentCity.citycode);
                                }

                            }
                        });
                    }
                }, metroCity);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Draws adapterDatas in three row types, so that ListView only hands back recycled views built
     * for the same type.
     */
    public BaseAdapter searchTipAdapter = new BaseAdapter() {

        private static final int TYPE_NORMAL = 0;
        private static final int TYPE_DIVISION = 1;
        private static final int TYPE_HISTORY = 2;

        @Override
        public int getCount() {
            return adapterDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return adapterDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public int getViewTypeCount() {
            // Must equal the number of distinct values getItemViewType returns (0, 1 and 2), or
            // recycled views would be offered to rows of the wrong type.
            return 3;
        }

        // A MetroStat gives TYPE_NORMAL and a non-empty String gives TYPE_HISTORY. A zero-length
        // String or any other object gives TYPE_DIVISION, and an exception yields 0.
        @Override
        public int getItemViewType(int position) {
            try {
                if (adapterDatas.get(position) instanceof MetroStat) {
                    return TYPE_NORMAL;
                } else if (adapterDatas.get(position) instanceof String) {
                    if (((String) adapterDatas.get(position)).length() > 0) {
                        return TYPE_HISTORY;
                    } else {
                        return TYPE_DIVISION;
                    }

                } else {
                    return TYPE_DIVISION;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                return 0;
            }
            return 0;
        }

        // Inflates a layout per type and stores its holder in the view's tag, or reads the holder
        // back from a recycled view. ListView only passes a convertView of the same type, so each
        // tag cast matches its layout. Divider rows carry no data to bind.
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            NormalHolder normalHolder = null;
            DivisonHolder division = null;
            HistorylHolder historyholder = null;
            try {
                int getItemViewType = getItemViewType(position);
                if (convertView == null) {
                    switch (getItemViewType) {
                        case TYPE_NORMAL:
                            // Inflating with a null parent means the layout params of the XML root
                            // are not applied.
                            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.app_station_tip_item, null);
                            normalHolder = initNormalHolder(convertView);
                            break;
                        case TYPE_HISTORY:
                            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.app_station_history_item, null);
                            historyholder = initHistoryHolder(convertView);
                            break;
                        case TYPE_DIVISION:
                            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.app_station_history_division, null);
                            division = initDivisonHolder(convertView);
                            break;

                    }
                } else {
                    switch (getItemViewType) {
                        case TYPE_NORMAL:
                            normalHolder = (NormalHolder) convertView.getTag();
                            break;
                        case TYPE_HISTORY:
                            historyholder = (HistorylHolder) convertView.getTag();
                            break;
                        case TYPE_DIVISION:
                            division = (DivisonHolder) convertView.getTag();
                            break;

                    }
                }

                switch (getItemViewType) {

                    case TYPE_NORMAL:
                        setNormalData(normalHolder, position);
                        break;
                    case TYPE_HISTORY:
                        setHistoryData(historyholder, position);
                        break;
                    case TYPE_DIVISION:
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                return convertView;
            }
            return convertView;
        }


    };

    /**
     * Binds a search match. Only Wi-Fi stations (iswifi) get the confirm handler and confirm
     * label; the others show the not-supported label and background.
     */
    private void setNormalData(NormalHolder normalHolder, final int position) {
        try {
            if (((MetroStat) adapterDatas.get(position)).iswifi) {
                normalHolder.rlSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSearchTipClick(position);

                    }
                });
                normalHolder.tvSure.setText(context.getResources().getString(R.string.button_confirm_1));
                normalHolder.rlSure.setBackgroundResource(R.drawable.btn_white_bg);
            } else {
                // A recycled row would keep the handler of the Wi-Fi station it showed before.
                normalHolder.rlSure.setOnClickListener(null);
                normalHolder.tvSure.setText(context.getResources().getString(R.string.non_support));
                normalHolder.rlSure.setBackgroundResource(R.drawable.btn_nonsupport_bg);
            }


            // Colors the query red inside the station name, which is set only while a query
            // exists. Example: for name "Xidan Road" and query "dan", indexOf gives 2 and the span
            // covers 2 to 5. When the query is absent from the name, startIndex falls back to 0.
            if (!TextUtils.isEmpty(searchString)) {
                String str = ((MetroStat) adapterDatas.get(position)).infoname;
                if (!TextUtils.isEmpty(str)) {
                    int startIndex = str.indexOf(searchString);
                    if (startIndex < 0) {
                        startIndex = 0;
                    }

                    SpannableStringBuilder ssb = new SpannableStringBuilder(str);
                    ssb.setSpan(new ForegroundColorSpan(Color.RED), startIndex, startIndex + searchString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    normalHolder.tvStation.setText(ssb);

                }
            }
            normalHolder.tvLine.setText("(" + ((MetroStat) adapterDatas.get(position)).linename + ")");

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }


    }

    /**
     * History rows are clickable only through the text view. The listener captures position, and
     * onSearchHistoryClick reads adapterDatas at tap time.
     */
    private void setHistoryData(HistorylHolder historyholder, final int position) {
        try {
            historyholder.tvStation.setText((String) adapterDatas.get(position));
            historyholder.tvStation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSearchHistoryClick(position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Finds the four views of app_station_tip_item and tags the view with the holder. Both
     * searchTipAdapter and metroStatInfoAdapter use it, since they share this layout and read the
     * tag back when recycling.
     */
    private NormalHolder initNormalHolder(View view) {
        NormalHolder normalHolder = new NormalHolder();

        try {
            normalHolder.rlSure = (RelativeLayout) view.findViewById(R.id.ly_ok);
            normalHolder.tvSure = (TextView) view.findViewById(R.id.tv_ok);
            normalHolder.tvStation = (TextView) view.findViewById(R.id.txt_station_name);
            normalHolder.tvLine = (TextView) view.findViewById(R.id.txt_line);
            view.setTag(normalHolder);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            return normalHolder;
        }
        return normalHolder;
    }

    /**
     * Uses the same tagging pattern for history rows, which only need the station name view.
     */
    private HistorylHolder initHistoryHolder(View view) {
        HistorylHolder normalHolder = new HistorylHolder();
        try {
            normalHolder.tvStation = (TextView) view.findViewById(R.id.txt_station_name);
            view.setTag(normalHolder);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            return normalHolder;
        }
        return normalHolder;
    }

    /**
     * Divider rows get an empty holder, so the tag cast in getView still works when a divider view
     * is recycled.
     */
    private DivisonHolder initDivisonHolder(View view) {
        DivisonHolder divisonHolder = new DivisonHolder();

        view.setTag(divisonHolder);
        return divisonHolder;
    }

    private class NormalHolder {
        RelativeLayout rlSure;
        TextView tvSure;
        TextView tvStation;
        TextView tvLine;
    }

    private class HistorylHolder {
        TextView tvStation;
    }

    private class DivisonHolder {

    }

    /**
     * Loads every line of the city with the given code and shows them together with the first
     * line's stations.
     */
    public void initLineInfo(int code) {
        try {
            List<MetroLine> mMetroLine = ConnectSDK.getInstance().getLineByCityCode(code);
            addMetroLineInfo(mMetroLine);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Browsing state: the lines of the current city, and the stations of the line at
     * selectedPosition.
     */
    List<MetroLine> mMetroLineList = new ArrayList<>();
    List<MetroStat> mMetroStatList = new ArrayList<>();

    /**
     * Replaces the line list, selects the first line and scrolls to it, then loads that line's
     * stations into mMetroStatList. The error view is visible only when the city has no lines.
     */
    public void addMetroLineInfo(List<MetroLine> metroLines) {
        try {
            if (!ListUtils.isEmpty(mMetroLineList)) {
                mMetroLineList.clear();
            }
            mMetroLineList.addAll(metroLines);
            if (mMetroLineList != null && mMetroLineList.size() > 0) {
                setSelectedPosition(0);
                viewer.getLvLineInfo().setSelection(0);
            }
            lineInfoAdapter.notifyDataSetChanged();

            if (!ListUtils.isEmpty(mMetroStatList)) {
                mMetroStatList.clear();
            }
            // Stations are fetched by the first line's linecode, matching the selectedPosition of
            // 0 set above.
            if (metroLines.size() > 0) {
                mMetroStatList.addAll(ConnectSDK.getInstance().getListMetroStatByLineCode(metroLines.get(0).linecode));
            }
            metroStatInfoAdapter.notifyDataSetChanged();
            if (ListUtils.isEmpty(mMetroLineList)) {
                viewer.getErrorView().setVisibility(View.VISIBLE);
            } else {
                viewer.getErrorView().setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Draws mMetroLineList; the row at selectedPosition is highlighted with its line color, and
     * all other rows are grey.
     */
    public BaseAdapter lineInfoAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mMetroLineList.size();
        }

        @Override
        public Object getItem(int i) {
            return mMetroLineList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            View view = null;
            ViewHolder holder = null;
            try {
                if (convertView != null) {
                    view = convertView;
                    holder = (ViewHolder) view.getTag();
                } else {
                    // If a lookup here throws Resources.NotFoundException, the bare view is
                    // returned without a holder.
                    view = View.inflate(getActivity(), R.layout.app_line_info_item, null);
                    try {
                        holder = new ViewHolder();
                        holder.textView = (TextView) view.findViewById(R.id.txt_station_info);
                        holder.txtLineColor = (TextView) view.findViewById(R.id.txt_line_color);
                        holder.rl_metro_info = (RelativeLayout) view.findViewById(R.id.rl_metro_info);
                        view.setTag(holder);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                        return view;
                    }
                }

                try {
                    String lineNm = mMetroLineList.get(position).getLinename();
                    holder.textView.setText(lineNm);
                    // A tap selects the row, redraws the list, then loads that line's stations.
                    // The size check skips the load when the list has shrunk since the view was
                    // bound.
                    holder.rl_metro_info.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setSelectedPosition(position);
                            lineInfoAdapter.notifyDataSetChanged();
                            if (position < mMetroLineList.size()) {
                                addMetroStatInfo(ConnectSDK.getInstance().getListMetroStatByLineCode(mMetroLineList.get(position).linecode));

                            }
                        }
                    });

                    // The color chip is the GradientDrawable background of txtLineColor.
                    // ArriveStationUtils.indexToColorStr turns the text that MetroUtils.matchNum
                    // returns for the line name into a color string, which is then passed to
                    // Color.parseColor.
                    GradientDrawable drawable = (GradientDrawable) holder.txtLineColor.getBackground();
                    String lineNo = MetroUtils.matchNum(lineNm);
                    String colorStr = ArriveStationUtils.indexToColorStr(lineNo);
                    if (selectedPosition == position) {

                        drawable.setColor(Color.parseColor(colorStr));
                        holder.rl_metro_info.setBackgroundResource(R.drawable.station_info_item_bg_foucse);
                        holder.textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_black));

                    } else {
                        drawable.setColor(Color.parseColor("#dcdcdc"));
                        holder.rl_metro_info.setBackgroundResource(R.drawable.station_info_item_bg_normal);
                        holder.textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_dark_gray));

                    }

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            return view;
        }
    };

    /**
     * Index into mMetroLineList of the highlighted line; reset to 0 whenever a new line list is
     * loaded.
     */
    private int selectedPosition = 0;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Draws mMetroStatList, the stations of the selected line, reusing the search row layout and
     * its holder.
     */
    public BaseAdapter metroStatInfoAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mMetroStatList.size();
        }

        @Override
        public Object getItem(int i) {
            return mMetroStatList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            View view = null;
            NormalHolder metroStatHolder = null;
            try {

                if (convertView == null) {
                    view = View.inflate(getActivity(), R.layout.app_station_tip_item, null);
                    metroStatHolder = initNormalHolder(view);
                } else {
                    view = convertView;
                    metroStatHolder = (NormalHolder) view.getTag();
                }
                setMetroNormalData(metroStatHolder, position);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

    };

    /**
     * Replaces the stations shown for a line after a tap in the line list.
     */
    public void addMetroStatInfo(List<MetroStat> metroStats) {
        try {

            mMetroStatList.clear();
            mMetroStatList.addAll(metroStats);
            metroStatInfoAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Binds a station of the selected line. The confirm button is enabled when the station
     * supports Wi-Fi, or for any station when the screen was opened with REQUEST_SET_MY_LOCATION.
     * Disabling the button, rather than clearing its listener, keeps a recycled row's earlier
     * handler from firing.
     */
    private void setMetroNormalData(NormalHolder normalHolder, final int position) {
        try {
            // A position past the end of the list leaves the row's previous content unchanged.
            if (position < mMetroStatList.size()) {
                MetroStat _map = mMetroStatList.get(position);
                normalHolder.tvStation.setText(mMetroStatList.get(position).infoname);

                if (_map.iswifi||viewer.getRequestCode()==SearchStationActivity.REQUEST_SET_MY_LOCATION) {
                    normalHolder.rlSure.setEnabled(true);
                    normalHolder.rlSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowTipClick(position);

                        }
                    });
                    normalHolder.tvSure.setText(context.getResources().getString(R.string.button_confirm_1));
                    normalHolder.rlSure.setBackgroundResource(R.drawable.btn_white_bg);
                } else {
                    normalHolder.rlSure.setEnabled(false);
                    normalHolder.tvSure.setText(context.getResources().getString(R.string.non_support));
                    normalHolder.rlSure.setBackgroundResource(R.drawable.btn_nonsupport_bg);
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }


    }

    /**
     * Holder for line rows, stored in each row view's tag.
     */
    static class ViewHolder {
        TextView textView;
        TextView txtLineColor;
        RelativeLayout rl_metro_info;
    }

}
