/*
 * Lets the user view and set two saved metro stations, home and company, kept as JSON strings in
 * app settings. initialView shows each stored station's name, or a placeholder when nothing is
 * stored. Tapping a row opens SearchStationActivity with a request code that names the slot being
 * edited. onActivityResult parses the returned "target" JSON into a MetroStat, shows its name and
 * saves the raw JSON under the matching key. Both methods print and swallow any exception.
 */
package com.fenvemex.hsbb.beijing.views.wifi.remind;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvemex.connectsdk.db.MetroStat;
import com.fenvemex.foundationmobile.JsonBuilder;
import com.fenvemex.foundationmobile.utils.AppSettingUtil;
import com.fenvemex.hsbb.beijing.BaseSlideActivity;
import com.fenvemex.hsbb.beijing.R;

public class CommonPlaceActivity extends BaseSlideActivity implements View.OnClickListener {

	/**
	 * Settings keys holding serialized MetroStat JSON; they are public so other screens can read
	 * the same saved stations.
	 */
	public static final String HOME_STATION_CACHE = "HOME_STATION_CACHE";
	public static final String COMMPANY_STATION_CACHE = "COMMPANY_STATION_CACHE";
	private RelativeLayout rlHome;
	private RelativeLayout rlCommpany;
	private TextView txtHomeStation;
	private TextView txtCommpanyStation;

	public CommonPlaceActivity() {
		super(R.layout.activity_common_place);
	}

	@Override
	protected void initialView() {
		try {
			rlHome = (RelativeLayout) findViewById(R.id.rl_home);
			rlCommpany = (RelativeLayout) findViewById(R.id.rl_commpany);

			txtHomeStation = (TextView) findViewById(R.id.txt_home_station);
			txtCommpanyStation = (TextView) findViewById(R.id.txt_commpany_station);

			rlHome.setOnClickListener(this);
			rlCommpany.setOnClickListener(this);
			setTitle(getString(R.string.common_place));
			setCommonBackTitle(0);

			String homeStation = AppSettingUtil.getInstant().readString(HOME_STATION_CACHE);
			String companyStation = AppSettingUtil.getInstant().readString(COMMPANY_STATION_CACHE);
			// Each stored value is the JSON string saved in onActivityResult, so it parses back
			// into a MetroStat for display. An empty or absent value shows the placeholder
			// instead.
			if (!TextUtils.isEmpty(homeStation)) {
				MetroStat metroStat = JsonBuilder.getObjectFromJsonString(homeStation, MetroStat.class);
				txtHomeStation.setText(metroStat.getInfoname());
			} else {
				txtHomeStation.setText(getString(R.string.not_setting));
			}

			if (!TextUtils.isEmpty(companyStation)) {
				MetroStat metroStat = JsonBuilder.getObjectFromJsonString(companyStation, MetroStat.class);
				txtCommpanyStation.setText(metroStat.getInfoname());
			} else {
				txtCommpanyStation.setText(getString(R.string.not_setting));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// The request code records which slot is being edited, so onActivityResult can tell the
		// two results apart without extra fields.
		switch (v.getId()) {
			case R.id.rl_home:
				SearchStationActivity.startForResult(this, SearchStationActivity.REQUEST_COMMONPLACE_HOME);
				break;
			case R.id.rl_commpany:
				SearchStationActivity.startForResult(this, SearchStationActivity.REQUEST_COMMONPLACE_COMMPANY);
				break;
			default:
				break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			super.onActivityResult(requestCode, resultCode, data);
			if (data != null) {
				if (resultCode == RESULT_OK) {
					// The chosen station arrives as a JSON string, and that same string is stored
					// verbatim so initialView can parse it again later.
					String target = data.getStringExtra("target");
					if (!TextUtils.isEmpty(target)) {
						MetroStat metroStat = JsonBuilder.getObjectFromJsonString(target, MetroStat.class);
						// The parse result must be non-null and the request code must match one of
						// the two slots; otherwise the labels and settings stay unchanged.
						if (metroStat != null && requestCode == SearchStationActivity.REQUEST_COMMONPLACE_HOME) {
							txtHomeStation.setText(metroStat.getInfoname());
							AppSettingUtil.getInstant().saveString(CommonPlaceActivity.HOME_STATION_CACHE, target);
							Toast.makeText(this, getString(R.string.alter_success), Toast.LENGTH_SHORT).show();
						} else if (metroStat != null && requestCode == SearchStationActivity.REQUEST_COMMONPLACE_COMMPANY) {
							txtCommpanyStation.setText(metroStat.getInfoname());
							AppSettingUtil.getInstant().saveString(CommonPlaceActivity.COMMPANY_STATION_CACHE, target);
							Toast.makeText(this, getString(R.string.alter_success), Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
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
	 * Plain launch with no result expected back.
	 */
	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, CommonPlaceActivity.class));
	}

}
