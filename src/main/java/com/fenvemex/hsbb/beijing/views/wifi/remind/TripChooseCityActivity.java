/*
 * City picker that returns one MetroCity to the caller. startForResult puts the city list and,
 * when given, the current city into the intent. onCreate shows the cities in a single-choice list
 * and pre-checks the row whose name matches the current city. Tapping a row sets RESULT_OK with
 * that city under SELECTED_CITY and finishes. Leaving without a tap keeps Android's default
 * RESULT_CANCELED.
 */
package com.fenvemex.hsbb.beijing.views.wifi.remind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvemex.connectsdk.db.MetroCity;
import com.fenvemex.hsbb.beijing.BaseSlideActivity;
import com.fenvemex.hsbb.beijing.R;

import java.io.Serializable;
import java.util.ArrayList;

public class TripChooseCityActivity extends BaseSlideActivity {

    /**
     * Extra keys shared by startForResult and onCreate. SELECTED_CITY is public because the caller
     * reads the result under it.
     */
    private static final String CITYS = "CITYS";
    private static final String CURRENT_CITY = "CURRENT_CITY";
    public static final String SELECTED_CITY = "SELECTED_CITY";
    public static final String SHANG_HAI = "上海";

    private ArrayList<MetroCity> citys;
    // 当前用户所在城市
    private MetroCity currentCity;

    public TripChooseCityActivity() {
        super(R.layout.activity_trip_choose_city);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCommonBackTitle(0);
        setTitle(getResources().getString(R.string.text_choose_city));

        // A raw cast to the ArrayList that startForResult put into the bundle.
        citys = (ArrayList) getIntent().getSerializableExtra(CITYS);

        // Without this extra, currentCity stays null and no row is pre-checked.
        if(getIntent().hasExtra(CURRENT_CITY)) {
            currentCity = (MetroCity) getIntent().getSerializableExtra(CURRENT_CITY);
        }
        final ListView list = (ListView) findViewById(R.id.lv_citys);
        // Single-choice mode means the setItemChecked call below marks exactly one row.
        list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 返回选中的item
                setResult(Activity.RESULT_OK,new Intent().putExtra(SELECTED_CITY,(Serializable) citys.get(position)));
                // Finishing right after setResult sends the chosen city to the caller's
                // onActivityResult under the request code it used.
                TripChooseCityActivity.this.finish();
            }
        });


        list.setAdapter(new ArrayAdapter<MetroCity>(TripChooseCityActivity.this,
                R.layout.item_trip_check_city, citys) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are reused through convertView, which must already be a TripCityChoiceView
                // because every row this adapter creates is one. Each row shows only the city
                // name.
                TripCityChoiceView city;
                if (convertView == null) {
                    city = new TripCityChoiceView(TripChooseCityActivity.this);
                } else {
                    city = (TripCityChoiceView) convertView;
                }
                city.setText(getItem(position).getCityname());
                return city;
            }
        });

        // 默认显示当前城市
        if(currentCity != null) {
            // Matches by city name and stops at the first match. For example, with names A, B and
            // C and a current city named B, row 1 is checked.
            for(int i=0; i<citys.size(); i++) {
                if(citys.get(i).getCityname().equals(currentCity.getCityname())) {
                    list.setItemChecked(i, true); // make it checked
                    break;
                }
            }
        }
    }

    @Override
    protected void initialView() {

    }

    @Override
    protected void installBroadcast() {

    }

    @Override
    protected void installService() {

    }

    @Override
    protected void uninstallBroadcast() {

    }

    @Override
    protected void uninstallService() {

    }

    /**
     * The city list goes into a Bundle as a Serializable. currentCity is added only when it is
     * non-null, which is what the hasExtra check in onCreate depends on.
     */
    public static void startForResult(Activity activity,int requestCode,ArrayList<MetroCity> citys,MetroCity currentCity){
        Intent intent = new Intent(activity,TripChooseCityActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(CITYS,citys);
        intent.putExtras(bundle);
        if(currentCity != null)
            intent.putExtra(CURRENT_CITY,currentCity);
        activity.startActivityForResult(intent,requestCode);

    }

}
