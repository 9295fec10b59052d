/*
 * Lets the user choose a start and end metro station in the current city, then opens the route
 * plan and records it in a search history. Stations come either from intent extras, resolved by an
 * asynchronous input-tip query that fills in their coordinates, or from InputAddressActivity
 * through onActivityResult. Pressing search reverse-geocodes both points; onRegeocodeSearched
 * stores the city of each and, once both are known and match the current city, builds a
 * MetroPlanBean, starts MetroPlanActivity and saves the history. The history is one stored string
 * of JSON records, each followed by the SPLITE marker. Fields shared between these callbacks carry
 * the selection state, and onPause and resetData clear parts of it.
 */
package com.fenvemex.hsbb.beijing.views.metro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.fenvemex.connectsdk.db.MetroCity;
import com.fenvemex.foundationmobile.JsonBuilder;
import com.fenvemex.foundationmobile.manager.ContextManager;
import com.fenvemex.foundationmobile.utils.AppSettingUtil;
import com.fenvemex.foundationmobile.utils.ToastUtil;
import com.fenvemex.hsbb.beijing.BaseSlideActivity;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.utils.MetroUtils;
import com.fenvemex.hsbb.beijing.views.trip.InputAddressActivity;
import com.fenvemex.hsbb.beijing.views.widget.ClearableEditText;
import com.fenvemex.peanutwifimodel.bean.MetroPlanBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 地铁路线选择起点终点页面
 */
public class MetroPlanSetStartEndActivity extends BaseSlideActivity implements GeocodeSearch.OnGeocodeSearchListener, Inputtips.InputtipsListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.input_start_address)
    ClearableEditText startAddress;
    @BindView(R.id.input_end_address)
    ClearableEditText endAddress;
    @BindView(R.id.img_switch)
    ImageView imgSwitchAddress;
    @BindView(R.id.txt_search)
    TextView txtSearch;
    @BindView(R.id.lv_history)
    ListView lvHistory;
    @BindView(R.id.txt_clear_history)
    TextView txtClearHistory;
    /**
     * History records in display order, loaded once in initData; the list and its click handler
     * both index into this list by position.
     */
    private List<MetroPlanBean> planBeans = new ArrayList<>();
    /**
     * Intent extra key for the MetroCity. searchTips, the history click and onRegeocodeSearched
     * call its methods without a null check, so start is expected to supply it.
     */
    private static String CURRENT_CITY = "currentCity";
    MetroCity currentCity;
    GeocodeSearch geocoderSearch;
    private LatLonPoint startPoint;// 起点经纬度
    private LatLonPoint endPoint;// 终点经纬度
    /**
     * Ends every history record. For example, two records are stored as "{A}SPLITE{B}SPLITE", and
     * split yields just {A} and {B}, because Java drops trailing empty strings.
     */
    private static String SPLITE = "SPLITE";
    /**
     * Station names used for the plan; they are filled from a picked tip, from a matched input tip
     * or by the swap button.
     */
    private String endAddressStr = "";
    private String startAddressStr = "";
    String startAdCode;
    String endAdCode;
    /**
     * Used both as the query type and as the type code that a tip must equal, compared as a
     * string.
     */
    private static int TYPE_METRO = 150500;//返回地铁类型
    /**
     * While this is non-empty, the search button shows it instead of searching. It is set on tip
     * failures and cleared on tip success, in onPause and in resetData.
     */
    String tipsMsg;//返回错误信息
    /**
     * Request codes that tell onActivityResult which of the two fields the picked address fills.
     */
    private static final int REQUECT_CODE_START = 10;
    private static final int REQUECT_CODE_END = 20;
    private static String START_STATION = "startStation";
    private static String END_STATION = "endStation";
    /**
     * Station names passed in through the extras; onGetInputtips matches returned tips against
     * them.
     */
    private String intentStart;
    private String intentEnd;
    /**
     * Cities found by reverse geocoding. Both must be set before they are compared, and they are
     * cleared in onPause so that a search after returning waits for fresh results.
     */
    String startCityName;
    String endCityName;
    /**
     * Created only when stored history exists.
     */
    MyAdapter adapter;
    LayoutInflater layoutInflater;
    private static String HISTORY_PLAN_KEY = "historyPlan";

    public MetroPlanSetStartEndActivity() {
        super(R.layout.activity_metro_plan_set_start_end);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initialView() {
        super.initialView();
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        currentCity = (MetroCity) getIntent().getSerializableExtra(CURRENT_CITY);
        // Each extra starts its own tip query; the coordinates arrive later in onGetInputtips.
        if (getIntent().hasExtra(START_STATION)) {
            intentStart = getIntent().getStringExtra(START_STATION);
            searchTips(intentStart);
            startAddress.setText(intentStart);
        }
        if (getIntent().hasExtra(END_STATION)) {
            intentEnd = getIntent().getStringExtra(END_STATION);
            searchTips(intentEnd);
            endAddress.setText(intentEnd);
        }
        String str = AppSettingUtil.getInstant().readString(HISTORY_PLAN_KEY);
        // Any saved record ends with the marker, so an empty or marker-free string means there is
        // no history and the list is hidden.
        if (!TextUtils.isEmpty(str) && str.contains(SPLITE)) {
            String[] strs = str.split(SPLITE);
            for (String s : strs) {
                MetroPlanBean planBean = JsonBuilder.getObjectFromJsonString(s, MetroPlanBean.class);
                planBeans.add(planBean);
            }
            txtClearHistory.setVisibility(View.VISIBLE);
            lvHistory.setVisibility(View.VISIBLE);
            adapter = new MyAdapter();
            lvHistory.setAdapter(adapter);
        } else {
            txtClearHistory.setVisibility(View.GONE);
            lvHistory.setVisibility(View.GONE);
        }
        // Set even when the list is hidden, since it only fires on visible rows.
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MetroPlanBean planBean = planBeans.get(position);
                // Only records for the current city are reopened. They are opened with isSave
                // false, so the history order does not change.
                if (planBean.getCityName().equals(currentCity.getCityname())) {
                    goMetroPlanDetail(planBean, false);
                } else {
                    ToastUtil.showShortToast("路径不在当前城市，请搜索当前城市的站点或切换城市后搜索");
                    resetData();
                }
            }
        });
        // 初始化geocoderSearch
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    private void searchTips(String address) {
        // The city limit keeps tips inside the current city's name, and the type restricts them to
        // the metro type.
        InputtipsQuery inputquery = new InputtipsQuery(address, currentCity.getCityname());
        inputquery.setCityLimit(true);
        inputquery.setType(String.valueOf(TYPE_METRO));
        Inputtips inputTips = new Inputtips(ContextManager.getAppContext(), inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The error message and the resolved cities are reset so that a later search does not act
        // on results from before the pause.
        tipsMsg = "";
        startCityName = "";
        endCityName = "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepted results carrying data are handled; the "Address" extra is read as a Tip.
        if (resultCode == RESULT_OK && data != null) {
            Tip tip = data.getParcelableExtra("Address");
            switch (requestCode) {
                case REQUECT_CODE_START:
                    startAdCode = tip.getAdcode();
                    startPoint = tip.getPoint();
                    // Parentheses and every occurrence of the literal 地铁站 are stripped. For
                    // example, a tip named "A(地铁站)" becomes "A".
                    startAddressStr = tip.getName().replaceAll("\\(", "").replaceAll("\\)", "").replaceAll("地铁站", "");
                    startAddress.setText(startAddressStr);
                    break;
                case REQUECT_CODE_END:
                    endAdCode = tip.getAdcode();
                    endPoint = tip.getPoint();
                    endAddressStr = tip.getName().replaceAll("\\(", "").replaceAll("\\)", "").replaceAll("地铁站", "");
                    endAddress.setText(endAddressStr);
                    break;
            }
        }
    }

    /**
     * 保存搜索记录
     */
    private void saveHistory(MetroPlanBean metroPlanBean) {
        // New records go to the end, and an existing record is moved to the front.
        String str = AppSettingUtil.getInstant().readString(HISTORY_PLAN_KEY);
        String json = JsonBuilder.getStringFromModel(metroPlanBean);
        if (!TextUtils.isEmpty(str)) {
            // Duplicates are found by substring match of the whole JSON. A record already in first
            // place leaves the string unchanged.
            if (str.contains(json)) {
                if (!str.startsWith(json)) {//判断子集的位置，如果不处于第一项位置，则排在第一位
                    String[] strs = str.split(SPLITE);
                    List<MetroPlanBean> temp = new ArrayList<>();
                    // Example: the stored string is "{A}S{B}S" and B is saved again. The parse
                    // gives [A, B], B is removed and the string is rebuilt as "{B}S{A}S".
                    for (String s : strs) {//根据json串解析bean加入temp
                        MetroPlanBean plan = JsonBuilder.getObjectFromJsonString(s, MetroPlanBean.class);
                        temp.add(plan);
                    }
                    Iterator<MetroPlanBean> iterator = temp.iterator();
                    while (iterator.hasNext()) {//遍历集合，删除重复项
                        MetroPlanBean planBean = iterator.next();
                        // Matching here relies on MetroPlanBean.equals, not on the JSON text.
                        if (metroPlanBean.equals(planBean)) {
                            iterator.remove();
                        }
                    }
                    String json_temp = "";
                    for (MetroPlanBean planBeans : temp) {
                        json_temp += JsonBuilder.getStringFromModel(planBeans) + SPLITE;
                    }
                    str = json + SPLITE + json_temp;
                }
            } else {
                // The string already ends with the marker, so appending keeps one marker after
                // each record.
                str += json + SPLITE;
            }
        } else {
            str = json + SPLITE;
        }
        AppSettingUtil.getInstant().saveString(HISTORY_PLAN_KEY, str);
    }

    @OnClick(R.id.img_back)
    public void clickImgBack() {
        finish();
    }

    @OnClick(R.id.img_switch)
    public void clickImgSwitch() {
        // Names and points are swapped together, so each name keeps the coordinates it was
        // resolved with.
        String temp = endAddressStr;
        endAddressStr = startAddressStr;
        startAddressStr = temp;
        // the points go with their names
        LatLonPoint point = endPoint;
        endPoint = startPoint;
        startPoint = point;
        startAddress.setText((startAddressStr));
        endAddress.setText((endAddressStr));
    }

    @OnClick(R.id.txt_search)
    public void clickTxtSearch() {
        // Checks run in a fixed order: stored tip error, then missing points, then empty names.
        // The first two failures re-request tips for intentStart, or for intentEnd if
        // intentStart is empty; a missing end point re-requests intentEnd first, or intentStart
        // if intentEnd is empty, so a later press can succeed.
        if (!TextUtils.isEmpty(tipsMsg)) {
            ToastUtil.showShortToast(tipsMsg);
            if (!TextUtils.isEmpty(intentStart)) {
                searchTips(intentStart);
            } else {
                searchTips(intentEnd);
            }
        } else if (startPoint == null) {
            ToastUtil.showShortToast("未获取到起点经纬度，请稍后重试");
            if (!TextUtils.isEmpty(intentStart)) {
                searchTips(intentStart);
            } else {
                searchTips(intentEnd);
            }
        } else if (endPoint == null) {
            ToastUtil.showShortToast("未获取到目的地经纬度，请稍后重试");
            if (!TextUtils.isEmpty(intentEnd)) {
                searchTips(intentEnd);
            } else {
                searchTips(intentStart);
            }
        } else if (TextUtils.isEmpty(startAddressStr)) {
            ToastUtil.showShortToast("请输入起点");
        } else if (TextUtils.isEmpty(endAddressStr)) {
            ToastUtil.showShortToast("请输入终点");
        } else {
            // Two separate queries are sent. Their results arrive one at a time in
            // onRegeocodeSearched, which tells them apart by the query point.
            geocodeAddress(startPoint);
            geocodeAddress(endPoint);
        }
    }

    /**
     * 逆地理编码，参数为经纬度
     */
    private void geocodeAddress(LatLonPoint point) {
        // Radius 0 around the point, with the point given in the service's own coordinate type.
        RegeocodeQuery query = new RegeocodeQuery(point, 0, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * Clears the whole selection so the next search starts from empty fields; the stored history
     * is kept.
     */
    private void resetData() {
        startCityName = "";
        endCityName = "";
        tipsMsg = "";
        startAdCode = "";
        endAdCode = "";
        startAddressStr = "";
        endAddressStr = "";
        intentStart = "";
        intentEnd = "";
        startPoint = null;
        endPoint = null;
        startAddress.setText("");
        endAddress.setText("");
    }

    private void goMetroPlanDetail(MetroPlanBean metroPlanBean, boolean isSave) {
        // The plan URL is built from MetroFragment.METRO_LINE_URL and the bean, and the same bean
        // is passed to the plan screen.
        String url = MetroUtils.encodeURL(MetroFragment.METRO_LINE_URL, metroPlanBean);
        MetroPlanActivity.start(this, url, currentCity, metroPlanBean);
        if (isSave) {
            saveHistory(metroPlanBean);
        }
    }
    @OnClick(R.id.txt_clear_history)
    public void clickTxtClear(){
        // Clears both the in-memory list and the stored string; the list view itself stays visible
        // but empty.
        planBeans.clear();
        adapter.notifyDataSetChanged();
        AppSettingUtil.getInstant().saveString(HISTORY_PLAN_KEY, "");
    }
    @OnClick(R.id.input_start_address)
    public void clickStart() {
        // currentCity is needed as the city filter for the address picker, so nothing opens
        // without it.
        try {
            if (currentCity != null) {
                InputAddressActivity.startForResult(this, REQUECT_CODE_START, InputAddressActivity.ADDRESS_TYPE_START, currentCity.getCityname());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.input_end_address)
    public void clickEnd() {
        try {
            if (currentCity != null) {
                InputAddressActivity.startForResult(this, REQUECT_CODE_END, InputAddressActivity.ADDRESS_TYPE_END, currentCity.getCityname());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onGetInputtips(List<Tip> list, int resultCode) {
        // On code 1000, the tips go through two passes: tips without a point are dropped, then
        // tips whose type code differs from TYPE_METRO are dropped.
        if (resultCode == 1000) {
            Iterator<Tip> iterator = list.iterator();
            while (iterator.hasNext()) {
                Tip tip = iterator.next();
                if (tip.getPoint() == null) {
                    iterator.remove();
                }
            }
            Iterator<Tip> iterator2 = list.iterator();
            while (iterator2.hasNext()) {
                Tip tip = iterator2.next();
                if (!tip.getTypeCode().equals(String.valueOf(TYPE_METRO))) {
                    iterator2.remove();
                }
            }
            tipsMsg = "";
            // no metro tip left: points stay unset and the search reports it; each search's tips
            // fill the point of the name they were asked for
            if (!TextUtils.isEmpty(intentStart) && !list.isEmpty() && list.get(0).getName().contains(intentStart)) {
                // Only the first remaining tip is checked, by substring. For example, intentStart
                // "A" matches a tip named "A地铁站", and the cleaner intentStart is kept as the name.
                startAdCode = list.get(0).getAdcode();
                startAddressStr = intentStart;
                startPoint = list.get(0).getPoint();
            }
            if (!TextUtils.isEmpty(intentEnd) && !list.isEmpty() && list.get(0).getName().contains(intentEnd)) {
                endAdCode = list.get(0).getAdcode();
                endAddressStr = intentEnd;
                endPoint = list.get(0).getPoint();
            }
        } else if (resultCode == 1806 || resultCode == 1804) {
            ToastUtil.showShortToast(R.string.path_no_network);
            tipsMsg = getResources().getString(R.string.path_no_network);
        } else {
            tipsMsg = getResources().getString(R.string.path_error_other);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Each callback answers one of the two queries. Exact double equality with the stored
        // points decides whether it is the start or the end, and identical points fill both
        // cities.
        if (rCode == 1000) {
            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
            LatLonPoint latLonPoint = regeocodeResult.getRegeocodeQuery().getPoint();
            if (startPoint != null && startPoint.getLatitude() == latLonPoint.getLatitude() && startPoint.getLongitude() == latLonPoint.getLongitude()) {
                // Removing 市 lets an answer such as "X市" equal a city name "X".
                startCityName = regeocodeAddress.getCity().replaceAll("市", "");
            }
            if (endPoint != null && endPoint.getLatitude() == latLonPoint.getLatitude() && endPoint.getLongitude() == latLonPoint.getLongitude()) {
                endCityName = regeocodeAddress.getCity().replaceAll("市", "");
            }
            // The first of the two answers only stores its city; the decision waits until both are
            // present.
            if (!TextUtils.isEmpty(startCityName) && !TextUtils.isEmpty(endCityName)) {
                // Both cities must equal the current city's name. Otherwise the whole selection is
                // reset and the user is told to search within the current city.
                if (currentCity.getCityname().equals(startCityName) && currentCity.getCityname().equals(endCityName) && startCityName.equals(endCityName)) {
                    // The bean takes the current city's map code and name, the two station names
                    // and both coordinate pairs; isSave true records it in the history.
                    MetroPlanBean metroPlanBean = new MetroPlanBean(currentCity.getMapcode(), currentCity.getCityname(), startAddressStr, endAddressStr, startPoint.getLatitude(), startPoint.getLongitude(), endPoint.getLatitude(), endPoint.getLongitude());
                    goMetroPlanDetail(metroPlanBean, true);
                } else {
                    resetData();
                    ToastUtil.showShortToast("路径不在当前城市，请搜索当前城市的站点或切换城市后搜索");
                }
            }
        } else if (rCode == 1806 || rCode == 1804) {
            ToastUtil.showShortToast(R.string.path_no_network);
        } else {
            // Any other failure code gets a generic not-found message, and the selection state is
            // left as it is.
            ToastUtil.showShortToast("没有找到地铁线路，试试用附近地点搜索吧~");
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }
    /**
     * Lists planBeans with one "start->end" row per record. A reused row view keeps its ViewHolder
     * in the tag, so findViewById runs only on first inflation.
     */
    private class MyAdapter extends BaseAdapter {
        public MyAdapter() {
            // Fills the activity's layoutInflater field, which getView then uses.
            layoutInflater = LayoutInflater.from(MetroPlanSetStartEndActivity.this);
        }
        @Override
        public int getCount() {
            return planBeans.size();
        }
        @Override
        public Object getItem(int i) {
            return planBeans.get(i);
        }
        @Override
        public long getItemId(int i) {
            // The row id is the position itself.
            return i;
        }
        @Override
        public View getView(int i, View view, ViewGroup arg2) {
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                // Inflated without a parent, so the row is not attached here; the list view
                // attaches the returned view.
                view = layoutInflater.inflate(R.layout.metro_plan_history_item, null);
                viewHolder.txtHistory = (TextView) view.findViewById(R.id.txt_history);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            setData(viewHolder, i);
            return view;
        }

        private void setData(ViewHolder viewHolder, int i) {
            MetroPlanBean planBean = planBeans.get(i);
            String address = planBean.getStartStaName() + "->" + planBean.getEndStaName();
            viewHolder.txtHistory.setText(address);
        }

        class ViewHolder {
            TextView txtHistory;
        }
    }

    /**
     * Empty station names are left out of the intent, so initData's hasExtra checks skip them and
     * no tip query runs for them.
     */
    public static void start(Context context, MetroCity metroCity, String startStation, String endStation) {
        Intent intent = new Intent(context, MetroPlanSetStartEndActivity.class);
        intent.putExtra(CURRENT_CITY, metroCity);
        if (!TextUtils.isEmpty(startStation)) {
            intent.putExtra(START_STATION, startStation);
        }
        if (!TextUtils.isEmpty(endStation)) {
            intent.putExtra(END_STATION, endStation);
        }
        context.startActivity(intent);
    }
}
