/*
 * Builds a station picker inside this LinearLayout. It has a search box with a grid of matching
 * stations, up to four recent stations, and two lists showing a city's lines and the stations of
 * the selected line. The host calls initData after construction. That reloads history from
 * settings, shows the stored nearby station, binds the three adapters and asks ConnectSDK to
 * switch city before filling the line list. Picking a search tip or a listed station saves it to
 * history and passes it to returnData, which checks the city, notifies the listener, hides the
 * view and resets the search.
 */
package com.fenvemex.hsbb.beijing.views.metro;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.fenvemex.foundationmobile.utils.ToastUtil;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.utils.ArriveStationUtils;
import com.fenvemex.hsbb.beijing.utils.DensityUtil;
import com.fenvemex.hsbb.beijing.utils.MetroUtils;
import com.fenvemex.hsbb.beijing.views.main.MainActivity;
import com.fenvemex.hsbb.beijing.views.widget.ContainsEmojiEditText;

import java.util.ArrayList;
import java.util.List;

public class ChooseStationView extends LinearLayout {

    private static final String TAG = ChooseStationView.class.getSimpleName();
    /**
     * Settings key under which the recent-station list is stored as a JSON array; an empty string
     * there means no history.
     */
    private static final String LAST_STA_STATION_HISTORY = "ChooseStationView_LAST_STA_STATION_HISTORY";

    Context context;

    /**
     * 外部交互回调监听。
     */
    ChooseStationListener chooseStationListener;

    /**
     * LayoutInflater。
     */
    LayoutInflater inflater;
    /**
     * 跟视图。
     */
    View rootView;
    /**
     * 历史访问和关闭控件。
     */
    LinearLayout linHistory;
    /**
     * Shows the nearby station read from settings in initData, or stays invisible with empty text
     * when none is stored or it cannot be parsed.
     */
    TextView txtNearStation;
    /**
     *站点输入框
     */
    ContainsEmojiEditText etSearch;
    /**
     * 历史数据最多四条，初始化时加到list 控件里，方便赋值。
     */
    TextView txtStaOne;
    TextView txtStaTwo;
    TextView txtStaThree;
    TextView txtStaFour;
    /**
     * The four history slots in display order, so slot i shows historyMetros entry i; init fills
     * this before any history is loaded.
     */
    List<TextView> txtHistorys = new ArrayList<>();
    /**
     * 返回以及删除按钮。
     */
    ImageView imgClose, imgDel;
    /**
     * 当前搜索关键词。
     */
    String searchString;
    /**
     * 关键词提示。
     */
    GridView gvSearchTip;
    /**
     * 地铁信息。
     */
    LinearLayout llMetroInfo;
    ListView lvLineInfo;
    ListView lvMetroInfo;

    /**
     * 无线路数据时显示的错误view
     */
    View errorView;
    TextView txtReload;

    /**
     * Lines of the current city backing lineInfoAdapter; addMetroLineInfo replaces its contents as
     * a whole.
     */
    List<MetroLine> mMetroLineList = new ArrayList<>();
    /**
     * Stations of the selected line backing metroStatInfoAdapter.
     */
    List<MetroStat> mMetroStatList = new ArrayList<>();
    /**
     * Caller's tag from initData, handed back unchanged in chooseStation.
     */
    private int type;
    /**
     * City chosen in initData; returnData rejects stations whose trimmed city name differs from
     * this city's.
     */
    MetroCity metroCity;

    public void setChooseStationListener(ChooseStationListener chooseStationListener) {
        this.chooseStationListener = chooseStationListener;
    }

    public ChooseStationView(Context context) {
        super(context);
        init(context);
    }

    public ChooseStationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChooseStationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout with no parent, removes any existing children and adds it as this view's
     * only child, then caches the child views. All three constructors call this, so listeners are
     * wired once per instance.
     */
    public void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.choose_station_layout, null);
        linHistory = (LinearLayout) rootView.findViewById(R.id.lin_history);
        etSearch = (ContainsEmojiEditText) rootView.findViewById(R.id.et_search);
        txtNearStation = (TextView) rootView.findViewById(R.id.txt_near_station);
        txtStaOne = (TextView) rootView.findViewById(R.id.txt_station_one);
        txtStaTwo = (TextView) rootView.findViewById(R.id.txt_station_two);
        txtStaThree = (TextView) rootView.findViewById(R.id.txt_station_three);
        txtStaFour = (TextView) rootView.findViewById(R.id.txt_station_four);
        txtHistorys.clear();
        txtHistorys.add(txtStaOne);
        txtHistorys.add(txtStaTwo);
        txtHistorys.add(txtStaThree);
        txtHistorys.add(txtStaFour);
        imgClose = (ImageView) rootView.findViewById(R.id.img_close);
        imgDel = (ImageView) rootView.findViewById(R.id.img_del);
        gvSearchTip = (GridView) rootView.findViewById(R.id.gv_search_tip);
        llMetroInfo = (LinearLayout) rootView.findViewById(R.id.ll_metroStatInfo);
        lvLineInfo = (ListView) rootView.findViewById(R.id.lv_line_info);
        lvMetroInfo = (ListView) rootView.findViewById(R.id.lv_metroState_info);
        errorView = rootView.findViewById(R.id.error_view);
        txtReload = (TextView) rootView.findViewById(R.id.text_reload);
        this.removeAllViews();
        this.addView(rootView);

        // Listeners are attached only after every view field is found, because initListener
        // dereferences those fields directly.
        initListener();
        etSearch.setHint(context.getString(R.string.last_metro_hint_str));

    }

    /**
     * Blanks each slot and makes it INVISIBLE, which keeps its space, so stale names never show
     * when fewer entries are reloaded.
     */
    private void resetHistoryView() {
        if (!ListUtils.isEmpty(txtHistorys)) {
            for (TextView txt : txtHistorys) {
                txt.setText("");
                txt.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Rebuilds historyMetros from settings and fills slot i with entry i. An empty setting or an
     * empty parsed list hides the whole history row with GONE. For example, three stored stations
     * fill slots one to three, and slot four stays blank and invisible. Changes made later by
     * saveHistory reach the slots only when this method runs again.
     */
    private void initHistoryData() {
        resetHistoryView();
        String historyJsonStr = AppSettingUtil.getInstant().readString(LAST_STA_STATION_HISTORY, "");
        if (!TextUtils.isEmpty(historyJsonStr)) {
            historyMetros = JsonBuilder.getObjectLstFromJsonString(historyJsonStr, MetroStat.class);
            if (!ListUtils.isEmpty(historyMetros)) {
                linHistory.setVisibility(VISIBLE);
                MetroStat metroStat;
                for (int i = 0; i < historyMetros.size(); i++) {
                    metroStat = historyMetros.get(i);
                    txtHistorys.get(i).setText(metroStat.getInfoname());
                    txtHistorys.get(i).setVisibility(VISIBLE);
                }
            } else {
                linHistory.setVisibility(GONE);
            }
        } else {
            linHistory.setVisibility(GONE);
        }
    }

    private void initListener() {

        // History taps call returnData directly rather than returnResult, so picking a recent
        // station does not reorder or re-save the history.
        txtStaOne.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ListUtils.isEmpty(historyMetros))
                    returnData(historyMetros.get(0));
            }
        });
        txtStaTwo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size check makes a tap on an unfilled slot do nothing, for example tapping
                // slot two while only one station is saved.
                if (!ListUtils.isEmpty(historyMetros) && historyMetros.size() >= 2)
                    returnData(historyMetros.get(1));
            }
        });
        txtStaThree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ListUtils.isEmpty(historyMetros) && historyMetros.size() >= 3)
                    returnData(historyMetros.get(2));
            }
        });
        txtStaFour.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ListUtils.isEmpty(historyMetros) && historyMetros.size() >= 4)
                    returnData(historyMetros.get(3));
            }
        });

        // Closes only when a listener is set, then resets so the next open starts with an empty
        // search.
        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chooseStationListener != null) {
                    chooseStationListener.hideView();
                    resetStatus();
                }
            }
        });

        imgDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the list and saving an empty string makes the next initHistoryData
                // treat history as absent and hide the row.
                linHistory.setVisibility(GONE);
                historyMetros.clear();
                AppSettingUtil.getInstant().saveString(LAST_STA_STATION_HISTORY, "");
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Returns true for Enter key events so they are consumed; every other action
                // returns false and keeps the editor's default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Non-empty text runs a search and covers the line browser with the tip grid;
                // cleared text, including the clear done by resetStatus, brings the browser back.
                if (!TextUtils.isEmpty(charSequence)) {
                    onSearchTextChanged(charSequence.toString());
                    llMetroInfo.setVisibility(INVISIBLE);
                    gvSearchTip.setVisibility(VISIBLE);
                } else {
                    llMetroInfo.setVisibility(VISIBLE);
                    gvSearchTip.setVisibility(GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        gvSearchTip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes stationDatas, the same list searchTipAdapter renders, and the
                // tip is saved to history before being returned.
                if (!ListUtils.isEmpty(stationDatas)) {
                    MetroStat metroStat = stationDatas.get(position);
                    returnResult(metroStat, true);
                }
            }
        });
    }

    /**
     * Pixel width given to each tip cell; initData sets it before the tip grid is bound, since
     * initNormalHolder reads it when a cell is first inflated.
     */
    int gvItemWidth;

    /**
     * Prepares the view for one pick: type is echoed back in chooseStation and currentCity limits
     * which stations are accepted. The line list fills only after ConnectSDK's setCityStation
     * callback, moved to the UI thread through MainActivity, reports code 3004. Any other code
     * shows a city-change failure toast and leaves the lists as they were. The view's context must
     * be a MainActivity for that cast to succeed.
     */
    public void initData(final MetroCity currentCity, final int type) {
        this.type = type;
        metroCity = currentCity;
        initHistoryData();
        //初始化gridView
        gvItemWidth = (DensityUtil.getScreenWidth(getContext()) - DensityUtil.dip2px(getContext(), 35.0F)) / 4;
        // If no nearby-station JSON is stored under this key, or it does not parse, the label is
        // hidden and emptied.
        String searchCurrentMetro = AppSettingUtil.getInstant().readString("CURRENT_METRO_STATION");
        if (!TextUtils.isEmpty(searchCurrentMetro)) {
            MetroStat metroStat = JsonBuilder.getObjectFromJsonString(searchCurrentMetro, MetroStat.class);
            if (metroStat != null) {
                txtNearStation.setVisibility(VISIBLE);
                txtNearStation.setText(String.format(getContext().getString(R.string.near_station), metroStat.getInfoname()));
            } else {
                txtNearStation.setVisibility(INVISIBLE);
                txtNearStation.setText("");
            }
        } else {
            txtNearStation.setVisibility(INVISIBLE);
            txtNearStation.setText("");
        }

        // Adapters are set again on each call, so every list redraws from its current backing
        // list.
        gvSearchTip.setAdapter(searchTipAdapter);
        lvLineInfo.setAdapter(lineInfoAdapter);
        lvMetroInfo.setAdapter(metroStatInfoAdapter);

        ConnectSDK.getInstance().setCityStation(new RequestCallback() {
            @Override
            public void requestCallback(final int code) {
                ((MainActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 3004) {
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
     * Reads the city's lines from ConnectSDK and passes them to addMetroLineInfo; exceptions are
     * only printed.
     */
    public void initLineInfo(int citycode) {
        try {
            List<MetroLine> listMetroLine = ConnectSDK.getInstance().getLineByCityCode(citycode);
            addMetroLineInfo(listMetroLine);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addMetroLineInfo(List<MetroLine> list) {
        try {
            if (!ListUtils.isEmpty(mMetroLineList)) {
                mMetroLineList.clear();
            }
            mMetroLineList.addAll(list);
            if (mMetroLineList != null && mMetroLineList.size() > 0) {
                // Resets the highlight because an index kept from a previous city's list may not
                // exist in the new one.
                setSelectedPosition(0);
                lvLineInfo.setSelection(0);
            }
            lineInfoAdapter.notifyDataSetChanged();

            if (!ListUtils.isEmpty(mMetroStatList)) {
                mMetroStatList.clear();
            }
            if (list.size() > 0) {
                // The station list follows the first line's linecode, matching the highlight set
                // above.
                List<MetroStat> listStat = ConnectSDK.getInstance().getListMetroStatByLineCode(list.get(0).linecode);
                mMetroStatList.addAll(listStat);
            }
            metroStatInfoAdapter.notifyDataSetChanged();

            if (ListUtils.isEmpty(mMetroLineList)) {
                errorView.setVisibility(VISIBLE);
            } else {
                errorView.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the index; the caller must call notifyDataSetChanged on lineInfoAdapter for the
     * highlight to move.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Replaces the stations shown for the selected line and redraws the station list.
     */
    public void addMetroStatInfo(List<MetroStat> list) {
        mMetroStatList.clear();
        mMetroStatList.addAll(list);
        metroStatInfoAdapter.notifyDataSetChanged();
    }

    /**
     * Index into mMetroLineList of the highlighted line; starts at 0 and goes back to 0 whenever a
     * non-empty line list is loaded.
     */
    private int selectedPosition = 0; // 选中的线路

    /**
     * Renders each line name with a colored marker and highlights the row at selectedPosition;
     * tapping a row moves the highlight and loads that line's stations.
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
        public View getView(final int position, View convertView, final ViewGroup parent) {
            View cv = convertView;
            ViewHolder holder = null;
            try {
                // Reused rows carry their ViewHolder as the tag set below, so child lookups happen
                // only once per inflated row.
                if (convertView != null) {
                    holder = (ViewHolder) convertView.getTag();
                } else {
                    cv = View.inflate(context, R.layout.choose_sta_line_info_item, null);
                    holder = new ViewHolder();
                    holder.textView = (TextView) cv.findViewById(R.id.txt_station_info);
                    holder.txtLineColor = (TextView) cv.findViewById(R.id.txt_line_color);
                    holder.rl_metro_info = (RelativeLayout) cv.findViewById(R.id.rl_metro_info);
                    cv.setTag(holder);
                }

                String linename = mMetroLineList.get(position).getLinename();
                holder.textView.setText(linename);
                // The listener is replaced on each bind, so it always captures the row's current
                // position.
                holder.rl_metro_info.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        setSelectedPosition(position);
                        lineInfoAdapter.notifyDataSetChanged();
                        // Bounds check against the list as it is at tap time, since it may have
                        // been replaced after this row was bound.
                        if (position < mMetroLineList.size()) {
                            List<MetroStat> listStat = ConnectSDK.getInstance().getListMetroStatByLineCode(mMetroLineList.get(position).linecode);
                            addMetroStatInfo(listStat);
                        }
                    }
                });

                // The marker's background is cast to GradientDrawable, so the row layout must give
                // txt_line_color a shape background. A mismatch throws and is caught below,
                // leaving the row partly bound.
                GradientDrawable drawable = (GradientDrawable) holder.txtLineColor.getBackground();//得到shape对象
                // The number parsed from the line name picks the marker color for the selected
                // row; every other row gets a fixed gray marker and dark gray text.
                String colorInfo = ArriveStationUtils.indexToColorStr(MetroUtils.matchNum(linename));
                if (selectedPosition == position) {
                    drawable.setColor(Color.parseColor(colorInfo));
                    holder.textView.setTextColor(ContextCompat.getColor(context, R.color.text_color_black));
                } else {
                    drawable.setColor(Color.parseColor("#dcdcdc"));
                    holder.textView.setTextColor(ContextCompat.getColor(context, R.color.text_color_dark_gray));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return cv;
        }

    };

    /**
     * Caches a line row's child views as that row's tag.
     */
    static class ViewHolder {
        TextView textView;
        TextView txtLineColor;
        RelativeLayout rl_metro_info;

    }

    /**
     * Renders the station names of the selected line; tapping one saves it to history and returns
     * it through returnResult.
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
        public View getView(final int position, View convertView, final ViewGroup parent) {
            View cv = convertView;
            MetroViewHolder holder = null;
            try {
                if (convertView != null) {
                    holder = (MetroViewHolder) convertView.getTag();
                } else {
                    cv = View.inflate(context, R.layout.app_station_info_item, null);
                    holder = new MetroViewHolder();
                    holder.textView = (TextView) cv.findViewById(R.id.txt_station_info);
                    holder.rl_metro_info = (RelativeLayout) cv.findViewById(R.id.rl_metro_info);
                    cv.setTag(holder);
                }

                holder.textView.setText(mMetroStatList.get(position).infoname);
                holder.rl_metro_info.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Same guard as in the line list: the station list may have been replaced
                        // since this row was bound.
                        if (position < mMetroStatList.size()) {
                            MetroStat metroStat = mMetroStatList.get(position);
                            returnResult(metroStat, true);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return cv;
        }

    };

    /**
     * Caches a station row's child views as that row's tag.
     */
    class MetroViewHolder {

        TextView textView;
        RelativeLayout rl_metro_info;

    }

    /**
     * Search tips from the last query. onSearchTextChanged replaces this reference, so the adapter
     * and click handler read the field each time rather than keeping a copy.
     */
    List<MetroStat> stationDatas = new ArrayList<>();
    /**
     * Recent stations, newest first and at most four after saveHistory, mirrored in settings as
     * JSON.
     */
    List<MetroStat> historyMetros = new ArrayList<>();

    /**
     * Renders one grid cell per entry of stationDatas, showing the station name.
     */
    public BaseAdapter searchTipAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return stationDatas.size();
        }

        @Override
        public MetroStat getItem(int i) {
            return stationDatas.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            View cv = convertView;
            NormalHolder holder = null;
            try {
                if (convertView != null) {
                    holder = (NormalHolder) convertView.getTag();
                } else {
                    cv = LayoutInflater.from(context).inflate(R.layout.choose_sta_item, null);
                    holder = initNormalHolder(cv);
                }
                if (!ListUtils.isEmpty(stationDatas)) {
                    setNormalData(holder, stationDatas.get(position));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Returning from finally hands back the cell view whether or not binding
                // succeeded.
                return cv;
            }

        }
    };

    private void setNormalData(NormalHolder holder, MetroStat metroStat) {
        holder.tvStation.setText(metroStat.getInfoname());
    }

    /**
     * Builds the tip cell holder and forces the cell's root width to gvItemWidth so four cells fit
     * per row. It tags the view so reused cells skip this step.
     */
    private NormalHolder initNormalHolder(View cv) {
        NormalHolder holder = new NormalHolder();
        try {
            holder.rootRl = (RelativeLayout) cv.findViewById(R.id.root_rl);
            holder.tvStation = (TextView) cv.findViewById(R.id.txt_station_name);
            holder.rootRl.getLayoutParams().width = gvItemWidth;
            holder.rootRl.requestLayout();
            cv.setTag(holder);
        } catch (Exception o) {
            o.printStackTrace();
        } finally {
            return holder;
        }

    }

    /**
     * Replaces stationDatas with ConnectSDK's matches for key and drops repeated station names. It
     * then re-sets the adapter so the grid redraws from the new list. An empty key leaves the tips
     * cleared.
     */
    public void onSearchTextChanged(String key) {
        try {
            stationDatas.clear();
            this.searchString = key;
            if (!TextUtils.isEmpty(key)) {
                stationDatas = ConnectSDK.getInstance().getStationInfo(key);
                if (stationDatas != null && stationDatas.size() > 0) {
                    // Collects every entry whose infoname repeats an earlier one; for names A, B,
                    // A, A it gathers the entries at positions 2 and 3, with position 3 collected
                    // twice, and removeAll then drops them in one pass.
                    List<MetroStat> removelist = new ArrayList<>();
                    for (int i = 0; i < stationDatas.size(); i++) {
                        for (int j = i + 1; j < stationDatas.size(); j++) {
                            if (stationDatas.get(i).getInfoname().equals(stationDatas.get(j).getInfoname())) {
                                removelist.add(stationDatas.get(j));
                            }
                        }
                    }
                    stationDatas.removeAll(removelist);
                }
            }
            gvSearchTip.setAdapter(searchTipAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 保存选中站点到历史记录，最多四条，最新的放在最前面。
     */
    private void saveHistory(MetroStat metroStat) {
        // Entries match on infocode and citycode compared with ==. With history S1, S2, S3, S4,
        // picking S3 removes it and reinserts it first, giving S3, S1, S2, S4. Picking a new S5
        // drops the last entry instead, giving S5, S1, S2, S3. An empty history becomes a new list
        // holding only the pick, and the result is then written to settings.
        try {
            boolean contain = false;
            int index = 0;
            if (!ListUtils.isEmpty(historyMetros)) {
                for (int i = 0; i < historyMetros.size(); i++) {
                    MetroStat tempStat = historyMetros.get(i);
                    if (tempStat.getInfocode() == metroStat.getInfocode() && tempStat.getCitycode() == metroStat.getCitycode()) {
                        contain = true;
                        index = i;
                        break;
                    }
                }
                if (historyMetros.size() >= 4) {
                    if (contain) {
                        historyMetros.remove(index);
                    } else {
                        historyMetros.remove(historyMetros.size() - 1);
                    }
                    historyMetros.add(0, metroStat);
                } else {
                    if (contain) {
                        historyMetros.remove(index);
                    }
                    historyMetros.add(0, metroStat);
                }

            } else {
                historyMetros = new ArrayList<>();
                historyMetros.add(metroStat);
            }

            AppSettingUtil.getInstant().saveString(LAST_STA_STATION_HISTORY, JsonBuilder.getStringFromModel(historyMetros));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Ignores null; otherwise optionally records the station in history before returning it, so
     * history is saved even when returnData then rejects the station's city.
     */
    public void returnResult(MetroStat metroStat, boolean isSave) {
        if (null != metroStat) {
            try {
                if (isSave) saveHistory(metroStat);
                returnData(metroStat);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When a city is set and the station's trimmed city name differs from it, only a toast asking
     * for a station of the current city appears and the view stays open. Otherwise the listener
     * receives the station with type, hides the view and the search resets. Without a listener
     * nothing happens.
     */
    private void returnData(MetroStat metroStat) {
        if (null != metroCity && !metroStat.getCityname().trim().equals(metroCity.getCityname().trim())) {
            ToastUtil.showShortToast("请选择当前城市的站点");
        } else {
            if (chooseStationListener != null) {
                chooseStationListener.chooseStation(metroStat, type);
                chooseStationListener.hideView();
                resetStatus();
            }
        }
    }

    /**
     * 重置状态
     */
    private void resetStatus() {
        // Clearing the text also fires onTextChanged with empty text, which sets these same
        // visibilities. The tip list is cleared and the adapter re-set so the grid forgets the
        // last search.
        llMetroInfo.setVisibility(VISIBLE);
        gvSearchTip.setVisibility(GONE);
        etSearch.setText("");
        stationDatas.clear();
        gvSearchTip.setAdapter(searchTipAdapter);
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(etSearch, InputMethodManager.SHOW_FORCED);
        inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    /**
     * Implemented by the host: on a pick, returnData calls chooseStation before hideView, while
     * the close button calls only hideView.
     */
    public interface ChooseStationListener {
        /**
         * @param metroStat 选中的站点。
         * @param type      进入次页面的标识。
         */
        void chooseStation(MetroStat metroStat, int type);

        /**
         * 隐藏布局
         */
        void hideView();
    }

    /**
     * Holds a tip cell's root and name views; stored as the cell's tag.
     */
    private class NormalHolder {
        TextView tvStation;
        RelativeLayout rootRl;

    }
}
