/*
 * Shows metro cities in a three-column grid under a full-width header cell and returns the picked
 * city to the caller. startForResult passes the city list and the current city as extras.
 * initialView binds the RecyclerView through ButterKnife, wraps each city in a MetroCityBean
 * flagged when its name equals the current city's, then inserts a header bean at index 0. Cell
 * width is a third of the screen width minus 30dp. MetroChooseCityAdapter handles taps and sets
 * the result.
 */
package com.fenvemex.hsbb.beijing.views.wifi.remind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvemex.connectsdk.db.MetroCity;
import com.fenvemex.hsbb.beijing.BaseSlideActivity;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.utils.DensityUtil;
import com.fenvemex.hsbb.beijing.views.metro.MetroCityBean;

import java.util.ArrayList;
import java.util.List;

public class MetroChooseCityActivity extends BaseSlideActivity {


    /**
     * Result extra key; the adapter writes the chosen MetroCity under it.
     */
    public static final String SELECTED_CITY = "SELECTED_CITY";
    private static final String CITYS = "CITYS";
    private static final String CURRENT_CITY = "CURRENT_CITY";

    private List<MetroCity> metroCityList;
    private MetroCity currentCity;
    private int SPACE;
    int width;
    @BindView(R.id.city_list)
    RecyclerView recyclerView;

    public MetroChooseCityActivity() {
        super(R.layout.activity_metro_choose_city);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private List<MetroCityBean> data = new ArrayList<>();

    @Override
    protected void initialView() {
        super.initialView();
        // Must run before recyclerView is used below, because the generated binding class assigns
        // that field.
        ButterKnife.bind(this);
        setTitle("切换城市");
        setCommonBackTitle(0);


        metroCityList = (List<MetroCity>) getIntent().getSerializableExtra(CITYS);
        currentCity = (MetroCity) getIntent().getSerializableExtra(CURRENT_CITY);


        // The checked flag is a name comparison against the current city. For example, list [A, B]
        // with current city B becomes [B header (checked), A (unchecked), B (checked)] after the
        // insert below.
        for (int i = 0; i < metroCityList.size(); i++) {
            MetroCity mc = metroCityList.get(i);
            MetroCityBean metroCityBean = new MetroCityBean(mc, mc.getCityname().equals(currentCity.cityname));
            data.add(metroCityBean);
        }

        // The first cell is the header showing the current city
        data.add(0, new MetroCityBean(currentCity, true));


        // Worked numbers: a 1080px-wide screen at density 3 gives 1080 - 90 = 990, so each cell is
        // 330px wide.
        width = DensityUtil.getScreenWidth(this);
        width -= DensityUtil.dip2px(this, 30);
        SPACE = DensityUtil.dip2px(this, 10);
        width /= 3;
        final GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);

        MetroChooseCityAdapter adapter = new MetroChooseCityAdapter(this, data, width);
        recyclerView.setAdapter(adapter);
        // Position 0 spans all three columns so the header gets its own row, and every other cell
        // takes one column. This matches the header bean inserted above and the adapter's
        // TYPE_HEAD.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                return position == 0 ? manager.getSpanCount() : 1;
            }
        });
    }


    public static void startForResult(Activity activity, int requestCode,
                                      ArrayList<MetroCity> citys, MetroCity currentCity) {
        Intent intent = new Intent(activity, MetroChooseCityActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(CITYS, citys);
        intent.putExtras(bundle);
        // The current city is always sent, since initialView compares every city against it and
        // builds the header bean from it.
        intent.putExtra(CURRENT_CITY, currentCity);
        activity.startActivityForResult(intent, requestCode);
    }
}
