/*
 * Shows a single-choice list of metro cities passed in through the launching intent and returns
 * the tapped city to the caller as an activity result. startForResult packs the city list and an
 * optional current city under private extra keys. onCreate reads them back, fills the list with
 * ChoiceView rows and pre-checks the row whose city name matches the current city. Tapping any row
 * sets RESULT_OK with that MetroCity under SELECTED_CITY and finishes.
 */
package com.fenvemex.hsbb.beijing.views.wifi.remind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvemex.connectsdk.db.MetroCity;
import com.fenvemex.hsbb.beijing.BaseSlideActivity;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.views.widget.ChoiceView;

import java.util.ArrayList;

public class ChooseCityActivity extends BaseSlideActivity {

	/**
	 * Extra key under which the caller finds the picked MetroCity in the result intent.
	 */
	public static final String SELECTED_CITY = "SELECTED_CITY";
	private static final String CITYS = "CITYS";
	private static final String CURRENT_CITY = "CURRENT_CITY";
	/**
	 * Fallback city name that the metro city adapter's header uses when neither settings nor the
	 * region cache supply one.
	 */
	public static final String SHANG_HAI = "上海";

	private ArrayList<MetroCity> citys;
	private MetroCity currentCity;
	

	public ChooseCityActivity() {
		super(R.layout.infoflow_activity_choose_city);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setCommonBackTitle(0);
		setTitle(getResources().getString(R.string.text_choose_city));

		// The list is required: the adapter shows it, and the click handler indexes it by row
		// position.
		citys = (ArrayList<MetroCity>) getIntent().getSerializableExtra(
				CITYS);
		if (getIntent().hasExtra(CURRENT_CITY)) {
			currentCity = (MetroCity)getIntent().getSerializableExtra(CURRENT_CITY);
		}

		ListView view = (ListView) findViewById(R.id.lv_citys);
		view.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				setResult(
						RESULT_OK,
						new Intent().putExtra(SELECTED_CITY,
								citys.get(position)));
				finish();
			}
		});

		view.setAdapter(new ArrayAdapter<MetroCity>(this,
				R.layout.item_single_choice, citys) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ChoiceView choiceView = null;
				// A recycled row is reused; otherwise a new ChoiceView is made, so every row this
				// adapter returns is a ChoiceView and the cast holds for recycled rows.
				if (convertView == null) {
					choiceView = new ChoiceView(ChooseCityActivity.this);
				} else {
					choiceView = (ChoiceView) convertView;
				}
				choiceView.setText(getItem(position).getCityname());
				return choiceView;
			}
		});
		// Matching compares city names rather than references, and only the first match is
		// checked. For example, list [A, B, C] with current city B checks row 1.
		if (currentCity != null) {
			for (int i = 0; i < citys.size(); i++) {
				if (citys.get(i).getCityname().equals(currentCity.getCityname())) {
					view.setItemChecked(i, true);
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
	protected void uninstallBroadcast() {
	}


	/**
	 * The current city is added only when non-null, so onCreate sees no CURRENT_CITY extra and
	 * pre-checks nothing.
	 */
	public static void startForResult(Activity activity, int requestCode,
			ArrayList<MetroCity> citys, MetroCity currentCity) {
		Intent intent = new Intent(activity, ChooseCityActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(CITYS, citys);
		intent.putExtras(bundle);
		if (currentCity != null) {
			intent.putExtra(CURRENT_CITY, currentCity);
		}
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void installService() {

	}

	@Override
	protected void uninstallService() {

	}
}
