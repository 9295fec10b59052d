/*
 * Lets the user pick a metro station, either by typing a search or by browsing the current city's
 * lines and their stations, and then opens LastMetroQueryActivity for that station. onCreate
 * resolves the current city from the cached region or a fixed default and asks ConnectSDK to
 * switch to it; when the switch succeeds, the city's lines are loaded and the first line's
 * stations fill a second list. Three adapters read shared presenter lists: searchTipAdapter reads
 * adapterDatas, lineInfoAdapter reads mMetroLineList, and metroStatInfoAdapter reads
 * mMetroStatList. Every pick goes through returnResult, which can record the station as JSON in a
 * persisted "@"-joined history.
 */
package com.fenvemex.hsbb.beijing.views.wifi.remind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.subway.HsRegionManager;
import com.fenvemex.hsbb.beijing.utils.ArriveStationUtils;
import com.fenvemex.hsbb.beijing.utils.MetroUtils;
import com.fenvemex.hsbb.beijing.views.wifi.metro.LastMetroQueryActivity;
import com.fenvemex.peanutwifipresenter.HSPresenter;
import com.fenvemex.peanutwifiview.app.ILastMetQuerySearchStatActivity;

import java.util.ArrayList;
import java.util.List;

public class LastMetQuerySearchStaPresenter extends HSPresenter<ILastMetQuerySearchStatActivity> {

    /**
     * Preference key under which the whole search history is kept as a single string.
     */
    private static final String LAST_STA_STATION_HISTORY = "LAST_STA_STATION_HISTORY";
    /**
     * Appended after every JSON entry on save, so the stored value ends with it; on read,
     * String.split drops the trailing empty piece.
     */
    private static final String LAST_STA_STATION_HISTORY_SPLIT = "@";
    private static final String TAG = LastMetQuerySearchStaPresenter.class.getSimpleName();
    private static final String SHANG_HIA = "上海";
    /**
     * Passed unchanged to LastMetroQueryActivity.startLastMetro; stays 0 unless setJumpType is
     * called.
     */
    private int intentType = 0;
    /**
     * City list from the SDK; it stays null if initCity fails, and onClick checks for null or
     * empty before opening the chooser.
     */
    private List<MetroCity> cities;
    /**
     * Set in initCity; after that, it is replaced only once the SDK reports a successful switch in
     * onActivityResult.
     */
    private MetroCity currentCity;
    /**
     * Results of the latest non-empty search, with later entries that repeat an earlier infoname
     * removed.
     */
    List<MetroStat> stationDatas = new ArrayList<>();
    /**
     * Mixed rows for the search list: MetroStat hits, then an empty String divider, then history
     * JSON strings. The element's class decides the row type.
     */
    List<Object> adapterDatas = new ArrayList<>();
    /**
     * Station JSON strings, most recent first, capped at 6 by saveHistory.
     */
    ArrayList<String> historyDatas = new ArrayList<>();

    /**
     * Current query text, kept so setNormalData can highlight it in each result.
     */
    String searchString;

    /**
     * The context is stored in a field declared further down the class.
     */
    public LastMetQuerySearchStaPresenter(ILastMetQuerySearchStatActivity viewer, Context context) {
        super(viewer);
        this.context = context;
    }

    @Override
    public void onCreate() {
        // initCity runs first so the city switch request is already under way while history loads.
        // The stored string is split on "@" and empty pieces are skipped, so "A@B@" yields [A, B].
        // Any exception is printed and swallowed, which can leave the history empty or partial.
        super.onCreate();
        try {
            initCity();
            String history = AppSettingUtil.getInstant().readString(LAST_STA_STATION_HISTORY);
            if (!TextUtils.isEmpty(history)) {
                String[] split = history.split(LAST_STA_STATION_HISTORY_SPLIT);
                if (split != null && split.length > 0) {
                    for (int i = 0; i < split.length; i++) {
                        if (!TextUtils.isEmpty(split[i])) {
                            historyDatas.add(split[i]);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the SDK to switch to currentCity, and posts the callback to the activity's UI thread
     * before it touches views. Only code 3004 sets the city label and loads that city's lines; any
     * other code shows a failure toast and leaves the lists as they are.
     */
    private void setCity() {
        ConnectSDK.getInstance().setCityStation(new RequestCallback() {
            @Override
            public void requestCallback(final int code) {
                viewer.getLastMetroQueryActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 3004) {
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
     * Matches the cached region name exactly against each city name. The first match becomes
     * current, is shown, and starts setCity. With no cached name, the default city is tried
     * instead.
     */
    private void initCity() {
        try {
            cities = ConnectSDK.getInstance().getCityList();
            String cacheCity = HsRegionManager.getCacheCity();
            if (!TextUtils.isEmpty(cacheCity)) {
                for (int i = 0; i < cities.size(); i++) {
                    if (cacheCity.equals(cities.get(i).getCityname())) {
                        currentCity = cities.get(i);
                        viewer.getCityTxt().setText(currentCity.getCityname());
                        setCity();
                        break;
                    }
                }
            } else {
                initDefaultCity();
            }
            // This second check covers a cached name that matched no city, or a matched city with
            // an empty name; in both cases it falls back to the default city.
            if(currentCity == null || (currentCity != null && TextUtils.isEmpty(currentCity.cityname))){
                initDefaultCity();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the first city whose trimmed name equals SHANG_HIA, shows it and starts setCity. If no
     * city matches, currentCity is left unchanged.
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


    @Override
    public void onClick(View v) {

        try {
            // Tapping the city text opens the chooser with REQUEST_CODE; the pick returns through
            // onActivityResult. Tapping cancel closes the activity.
            switch (v.getId()) {
                case R.id.txt_city:
                    if (cities!=null&&cities.size()>0) {
                        TripChooseCityActivity.startForResult(viewer.getLastMetroQueryActivity(), REQUEST_CODE, (ArrayList) cities, currentCity);
                    }else {
                        Toast.makeText(ContextManager.getAppContext(), ContextManager.getAppContext().getString(R.string.last_metro_get_city_failed), Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.txt_cancel:
                    cancel();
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
     * isSave is true for picks from search results and from station lists, and false for history
     * taps, so replaying a history entry does not reorder the history. The station opens only when
     * it is non-null.
     */
    public void returnResult(MetroStat metroStat, boolean isSave) {
        try {
            if (isSave) {
                saveHistory(JsonBuilder.getStringFromModel(metroStat));
            }
            if (metroStat != null) {
                LastMetroQueryActivity.startLastMetro(getActivity(), metroStat, intentType);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Search-suggestion list built from adapterDatas, with three row layouts: station hit, divider
     * and history entry.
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
            // Must match the three TYPE_ constants so that ListView recycles each row type
            // separately; getView relies on this when it casts getTag to a holder.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            int itemViewType = 0;
            try {
                // MetroStat rows are normal; non-empty Strings are history; anything else, such as
                // the "" divider, is a division. For example, [stat, stat, "", "{json}"] gives
                // types 0, 0, 1, 2.
                if (adapterDatas.get(position) instanceof MetroStat) {
                    itemViewType = TYPE_NORMAL;
                } else if (adapterDatas.get(position) instanceof String && ((String) adapterDatas.get(position)).length() > 0) {
                    itemViewType = TYPE_HISTORY;
                } else {
                    itemViewType = TYPE_DIVISION;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Returning from finally gives TYPE_NORMAL (0) if the lookup threw, because that
                // is the initial value.
                return itemViewType;
            }

        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            try {
                NormalHolder normalHolder = null;
                HistorylHolder historyHolder = null;
                final int itemViewType = getItemViewType(position);
                // A fresh row is inflated for its type, and initXHolder stores the holder with
                // setTag. A recycled row reuses its tag, which is the right holder because
                // recycling is per view type.
                if (view == null) {
                    switch (itemViewType) {
                        case TYPE_NORMAL:
                            view = LayoutInflater.from(getActivity()).inflate(R.layout.app_station_tip_item, null);
                            normalHolder = initNormalHolder(view);
                            break;
                        case TYPE_DIVISION:
                            view = LayoutInflater.from(getActivity()).inflate(R.layout.app_station_history_division, null);
                            initDivisonHolder(view);
                            break;
                        case TYPE_HISTORY:
                            view = LayoutInflater.from(getActivity()).inflate(R.layout.app_station_history_item, null);
                            historyHolder = initHistoryHolder(view);
                            break;
                        default:
                            break;
                    }

                } else {
                    switch (itemViewType) {
                        case TYPE_NORMAL:
                            normalHolder = (NormalHolder) view.getTag();
                            break;
                        case TYPE_DIVISION:
                            // Divider rows carry no data, so their holder is fetched but not used.
                            DivisonHolder divisonHolder1 = (DivisonHolder) view.getTag();
                            break;
                        case TYPE_HISTORY:
                            historyHolder = (HistorylHolder) view.getTag();
                            break;
                        default:
                            break;
                    }
                }
                // Only normal and history rows bind data. The break in each finally ends the
                // switch, so a normal row does not fall through into the history binding.
                switch (itemViewType) {
                    case TYPE_NORMAL:
                        try {
                            setNormalData(normalHolder, position);

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            break;
                        }
                    case TYPE_HISTORY:
                        try {
                            setHistoryData(historyHolder, position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            break;
                        }
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Returning from finally hands back the row even when inflating or binding threw.
                return view;
            }
        }
    };

    private Context context;

    public void onSearchTextChanged(String string) {
        // Each call clears the old hits, then asks the SDK for stations matching the text.
        try {
            stationDatas.clear();
            searchString = string;
            if (!TextUtils.isEmpty(string)) {
                stationDatas = ConnectSDK.getInstance().getStationInfo(string);
                if (stationDatas != null && stationDatas.size() > 0) {
                    List<MetroStat> lists = new ArrayList<>();
                    // For every pair i < j with an equal infoname, the later entry is collected;
                    // three equal names collect entry 2 twice, via i=0 and i=1. removeAll then
                    // drops the collected entries from stationDatas.
                    for (int i = 0; i < stationDatas.size(); i++) {
                        for (int j = i + 1; j < stationDatas.size(); j++) {
                            if (stationDatas.get(i).getInfoname().equals(stationDatas.get(j).getInfoname())) {
                                lists.add(stationDatas.get(j));
                            }
                        }
                    }
                    stationDatas.removeAll(lists);
                }
                // The rows are rebuilt as hits, then the "" divider and the history, but the
                // divider is added only when some history exists.
                adapterDatas.clear();
                adapterDatas.addAll(stationDatas);
                if (historyDatas.size() > 0) {
                    adapterDatas.add("");
                    adapterDatas.addAll(historyDatas);
                }
            }
            // The list is notified even for empty text, where stationDatas is cleared but
            // adapterDatas is not rebuilt.
            searchTipAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a history row back into a MetroStat, puts its name in the search box and opens it
     * without saving, so the history order stays unchanged.
     */
    public void onSearchHistoryClick(int position) {
        try {
            if (adapterDatas.get(position) instanceof String) {
                MetroStat metroStat = JsonBuilder.getObjectFromJsonString((String) adapterDatas.get(position), MetroStat.class);
                viewer.setSearchWord(metroStat.getInfoname());
                returnResult(metroStat, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the history most-recent-first with at most 6 entries. With 6 entries, a new station
     * evicts the last one and goes to the front, while an existing one just moves to the front.
     * With fewer, the station is removed if present and then inserted at the front. An empty list
     * just receives it. Entries are compared as whole JSON strings.
     */
    private void saveHistory(String metroStat) {
        try {
            if (historyDatas != null && historyDatas.size() > 0) {
                if (historyDatas.size() >= 6) {
                    if (historyDatas.contains(metroStat)) {
                        historyDatas.remove(metroStat);
                        historyDatas.add(0, metroStat);
                    } else {
                        historyDatas.remove(historyDatas.size() - 1);
                        historyDatas.add(0, metroStat);
                    }
                } else {
                    historyDatas.remove(metroStat);
                    historyDatas.add(0, metroStat);
                }
            } else {
                historyDatas.add(metroStat);
            }

            // The full list is rewritten each time as "e1@e2@...@" under LAST_STA_STATION_HISTORY.
            StringBuilder stringBuilder = new StringBuilder();

            for (String string : historyDatas) {
                stringBuilder.append(string).append(LAST_STA_STATION_HISTORY_SPLIT);
            }

            AppSettingUtil.getInstant().saveString(LAST_STA_STATION_HISTORY, stringBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Request code the city chooser is started with and checked against on return.
     */
    public static int REQUEST_CODE = 10;

    /**
     * Handles the city chooser's result: reads the MetroCity under "SELECTED_CITY" and asks the
     * SDK to switch to it.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                final MetroCity metroCity = (MetroCity) data.getSerializableExtra("SELECTED_CITY");
                ConnectSDK.getInstance().setCityStation(new RequestCallback() {

                    @Override
                    public void requestCallback(final int code) {
                        viewer.getLastMetroQueryActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Both outcomes clear the line and station lists. Only code 3004
                                // makes the picked city current and reloads its lines; on failure
                                // the lists stay empty and currentCity keeps the previous city.
                                if (code == 3004) {
                                    currentCity = metroCity;
                                    viewer.getCityTxt().setText(currentCity.getCityname());
                                    mMetroLineList.clear();
                                    lineInfoAdapter.notifyDataSetChanged();
                                    mMetroStatList.clear();
                                    metroStatInfoAdapter.notifyDataSetChanged();
                                    initLineInfo(currentCity.citycode);
                                } else {
                                    mMetroLineList.clear();
                                    lineInfoAdapter.notifyDataSetChanged();
                                    mMetroStatList.clear();
                                    metroStatInfoAdapter.notifyDataSetChanged();
                                    Toast.makeText(ContextManager.getAppContext(), ContextManager.getAppContext().getString(R.string.last_metrochange_city_failed), Toast.LENGTH_SHORT).show();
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
     * Highlights the query in red inside the station name. For example, the name "Xizhimen" with
     * the query "zhi" gives index 2, so characters 2 to 5 are red. If the query is not found,
     * index falls back to 0 and the first query-length characters are coloured.
     */
    private void setNormalData(NormalHolder holder, final int position) {
        try {
            if (!TextUtils.isEmpty(searchString)) {
                String infoName = ((MetroStat) (adapterDatas.get(position))).infoname;
                if (!TextUtils.isEmpty(infoName)) {
                    int index = infoName.indexOf(searchString);
                    if (index < 0) {
                        index = 0;
                    }
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(infoName);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0XFFFF0000);
                    spannableStringBuilder.setSpan(foregroundColorSpan, index, index + searchString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.tvStation.setText(spannableStringBuilder);
                }
            }
            // Search hits show no line name, so the recycled row's line text is cleared.
            holder.tvLine.setText("");
            holder.rootRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener reads adapterDatas when the tap happens rather than at bind
                    // time, so it checks that the row is still a MetroStat before opening and
                    // saving it.
                    if (adapterDatas.get(position) instanceof MetroStat) {
                        returnResult((MetroStat) (adapterDatas.get(position)), true);
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the history JSON again on every bind and shows only the station name. Tapping the
     * name replays the entry through onSearchHistoryClick.
     */
    private void setHistoryData(HistorylHolder holder, final int position) {
        try {
            MetroStat metroStat = JsonBuilder.getObjectFromJsonString((String) (adapterDatas.get(position)), MetroStat.class);
            holder.tvStation.setText(metroStat.getInfoname());
            holder.tvStation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSearchHistoryClick(position);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the row's views on the tag. The confirm area is hidden because a tap on the whole row
     * selects the station.
     */
    private NormalHolder initNormalHolder(View view) {
        NormalHolder holder = new NormalHolder();
        try {
            holder.rootRl = (RelativeLayout) view.findViewById(R.id.root_rl);
            holder.rlSure = (RelativeLayout) view.findViewById(R.id.ly_ok);
            holder.tvSure = (TextView) view.findViewById(R.id.tv_ok);
            holder.tvStation = (TextView) view.findViewById(R.id.txt_station_name);
            holder.tvLine = (TextView) view.findViewById(R.id.txt_line);
            holder.rlSure.setVisibility(View.GONE);
            view.setTag(holder);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return holder;
        }


    }

    /**
     * History rows need only the station-name view.
     */
    private HistorylHolder initHistoryHolder(View view) {
        HistorylHolder holder = new HistorylHolder();
        try {
            holder.tvStation = (TextView) view.findViewById(R.id.txt_station_name);
            view.setTag(holder);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return holder;
        }
    }

    /**
     * The holder is empty; it exists only so that divider rows also carry a tag.
     */
    private DivisonHolder initDivisonHolder(View view) {
        DivisonHolder holder = new DivisonHolder();
        view.setTag(holder);
        return holder;
    }

    private class NormalHolder {
        RelativeLayout rootRl;
        RelativeLayout rlSure;
        TextView tvLine;
        TextView tvStation;
        TextView tvSure;
    }

    private class HistorylHolder {
        TextView tvStation;
    }

    private class DivisonHolder {
    }

    /**
     * Takes effect for picks made after the call, since returnResult reads intentType when it
     * opens the query screen.
     */
    public void setJumpType(int type) {
        intentType = type;
    }


    // 地铁线路
    public void initLineInfo(int currentCityCode) {
        try {
            // The lines go to addMetroLineInfo, which resets the selection to the first line and
            // loads that line's stations.
            List<MetroLine> mlst = ConnectSDK.getInstance().getLineByCityCode(currentCityCode);
            addMetroLineInfo(mlst);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Cached views of a line row, including the round colour badge.
     */
    static class ViewHolder {
        TextView textView;
        TextView txtLineColor;
        RelativeLayout rl_metro_info;
    }
    /**
     * Cached views of a station row.
     */
    static class MetroViewHolder {
        TextView textView;
        RelativeLayout rl_metro_info;
    }

    /**
     * Lines of the current city, shown by lineInfoAdapter.
     */
    List<MetroLine> mMetroLineList = new ArrayList<>();
    /**
     * Stations of the selected line, shown by metroStatInfoAdapter.
     */
    List<MetroStat> mMetroStatList = new ArrayList<>();
    /**
     * Line list in which the row at selectedPosition is drawn highlighted and in its line colour.
     */
    public BaseAdapter lineInfoAdapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return mMetroLineList.size();
        }

        @Override
        public Object getItem(int position) {
            return mMetroLineList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            try {
                if (convertView == null) {
                    convertView = View.inflate(getActivity(), R.layout.app_line_info_item, null);
                    viewHolder = new ViewHolder();
                    viewHolder.textView = (TextView) convertView.findViewById(R.id.txt_station_info);
                    viewHolder.txtLineColor = (TextView) convertView.findViewById(R.id.txt_line_color);
                    viewHolder.rl_metro_info = (RelativeLayout) convertView.findViewById(R.id.rl_metro_info);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                String strLineName = mMetroLineList.get(position).getLinename();
                viewHolder.textView.setText(strLineName);

                viewHolder.rl_metro_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap selects the line, redraws every row so only that one is
                        // highlighted, and loads its stations. The size check guards a position
                        // captured at bind time that may be stale.
                        setSelectedPosition(position);
                        lineInfoAdapter.notifyDataSetChanged();
                        if (position < mMetroLineList.size()) {
                            List<MetroStat> stats = ConnectSDK.getInstance().getListMetroStatByLineCode(mMetroLineList.get(position).linecode);
                            addMetroStatInfo(stats);
                        }
                    }
                });
                // 圆形颜色动态设置
                GradientDrawable myGrad = (GradientDrawable) viewHolder.txtLineColor.getBackground();
                // The badge colour comes from the number in the line name, via MetroUtils.matchNum
                // and ArriveStationUtils.indexToColorStr. Only the selected row uses it; the
                // others get grey "#dcdcdc". The cast needs the badge background to be a
                // GradientDrawable.
                String strColor = ArriveStationUtils.indexToColorStr(MetroUtils.matchNum(strLineName));
                if (selectedPosition == position) {
                    myGrad.setColor(Color.parseColor(strColor));
                    viewHolder.rl_metro_info.setBackgroundResource(R.drawable.station_info_item_bg_foucse);
                    viewHolder.textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_black));
                } else {
                    myGrad.setColor(Color.parseColor("#dcdcdc"));
                    viewHolder.rl_metro_info.setBackgroundResource(R.drawable.station_info_item_bg_normal);
                    viewHolder.textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_dark_gray));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }
    };
    /**
     * Index into mMetroLineList of the highlighted line; addMetroLineInfo resets it to 0.
     */
    private int selectedPosition = 0;

    /**
     * Replaces the line list, selects and scrolls to the first line, then loads that first line's
     * stations so the two lists agree. The error view is shown when there are no lines.
     */
    public void addMetroLineInfo(List<MetroLine> mlst) {
        try {
            if (!ListUtils.isEmpty(mMetroLineList)) {
                mMetroLineList.clear();
            }
            mMetroLineList.addAll(mlst);
            if (mMetroLineList != null && mMetroLineList.size() > 0) {// 手动默认选择第一个值
                setSelectedPosition(0);
                viewer.getLvLineInfo().setSelection(0);
            }
            lineInfoAdapter.notifyDataSetChanged();
            if (!ListUtils.isEmpty(mMetroStatList)) {
                mMetroStatList.clear();
            }
            // Uses mlst.get(0) to match the selection of 0 made above.
            if (mlst.size() > 0) {
                List<MetroStat> stats = ConnectSDK.getInstance().getListMetroStatByLineCode(mlst.get(0).linecode);
                mMetroStatList.addAll(stats);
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
     * Only stores the index; callers must notify lineInfoAdapter for the highlight to move.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Stations of the selected line. A tap saves the station to the history and opens the query
     * screen through returnResult.
     */
    public BaseAdapter metroStatInfoAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mMetroStatList.size();
        }

        @Override
        public Object getItem(int position) {
            return mMetroStatList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MetroViewHolder viewHolder;
            try {
                if (convertView == null) {
                    convertView = View.inflate(getActivity(), R.layout.app_station_info_item, null);
                    viewHolder = new MetroViewHolder();
                    viewHolder.textView = (TextView) convertView.findViewById(R.id.txt_station_info);
                    viewHolder.rl_metro_info = (RelativeLayout) convertView.findViewById(R.id.rl_metro_info);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (MetroViewHolder) convertView.getTag();
                }
                viewHolder.textView.setText(mMetroStatList.get(position).infoname);
                viewHolder.rl_metro_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is captured at bind time, so it is checked against the current
                        // size before use.
                        if (position < mMetroStatList.size()) {
                            returnResult(mMetroStatList.get(position), true);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }
    };

    /**
     * Replaces the station list with the tapped line's stations and redraws it.
     */
    public void addMetroStatInfo(List<MetroStat> mlst) {
        mMetroStatList.clear();
        mMetroStatList.addAll(mlst);
        metroStatInfoAdapter.notifyDataSetChanged();
    }

}
