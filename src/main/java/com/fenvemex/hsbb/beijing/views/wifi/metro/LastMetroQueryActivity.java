/*
 * Shows one metro station's details in three tabs: facilities (toilets, accessibility, ATMs and
 * other lists), first and last train times per line, and exits. A RadioGroup and a ViewPager are
 * kept in step, each switching the other. Callers open it through startLastMetro with a MetroStat
 * parcel and an optional tab type. initialView finds the views, then initViewPager reads the
 * intent, builds the fragments, selects the starting tab and asks ConnectSDK for the station data;
 * the callback refills three shared lists and pushes them to the fragments. initGoHere shows a
 * route-planning button when a cached current station lies in the same city as this one.
 */
package com.fenvemex.hsbb.beijing.views.wifi.metro;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.connectsdk.bean.ExitInfoBean;
import com.fenvemex.connectsdk.bean.MetroTimeBean;
import com.fenvemex.connectsdk.bean.StationInfo;
import com.fenvemex.connectsdk.bean.TransferLineBean;
import com.fenvemex.connectsdk.callback.RequestCallbackParams;
import com.fenvemex.connectsdk.db.MetroCity;
import com.fenvemex.connectsdk.db.MetroStat;
import com.fenvemex.foundationmobile.JsonBuilder;
import com.fenvemex.foundationmobile.manager.ContextManager;
import com.fenvemex.foundationmobile.utils.AppSettingUtil;
import com.fenvemex.foundationmobile.utils.ListUtils;
import com.fenvemex.hsbb.beijing.BaseSlideActivity;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.beijing.statistics.StatisticsManager;
import com.fenvemex.hsbb.beijing.subway.HsRegionManager;
import com.fenvemex.hsbb.beijing.utils.ArriveStationUtils;
import com.fenvemex.hsbb.beijing.utils.MetroUtils;
import com.fenvemex.hsbb.beijing.utils.Utils;
import com.fenvemex.hsbb.beijing.views.metro.MetroFragment;
import com.fenvemex.hsbb.beijing.views.metro.MetroPlanActivity;
import com.fenvemex.hsbb.beijing.views.wifi.metro.bean.MetroFacilityDataBean;
import com.fenvemex.hsbb.beijing.views.wifi.metro.bean.QueryLastTrainBean;
import com.fenvemex.hsbb.beijing.views.wifi.metro.fragment.ExitFragment;
import com.fenvemex.hsbb.beijing.views.wifi.metro.fragment.FirstEndTimeFragment;
import com.fenvemex.hsbb.beijing.views.wifi.metro.fragment.ToliteFragment;
import com.fenvemex.peanutwifimodel.bean.MetroPlanBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 地铁查询详情页
 *
 */
public class LastMetroQueryActivity extends BaseSlideActivity implements RadioGroup.OnCheckedChangeListener {
	
	private String tag = LastMetroQueryActivity.class.getSimpleName();
	private RadioGroup radioGroup;
	private RadioButton exitBtn;
	private RadioButton firstEndTimeBtn;
	private RadioButton toilteBtn;
	private ViewPager viewPager;
	private ArrayList<Fragment> alFragment;
	private FirstEndTimeFragment firstEndTimeFragment;
	private ExitFragment exitFragment;
	private ToliteFragment toliteFragment;
	private TextView txt_title;
	private LinearLayout ll_line_title;
	private TextView tv_show_line;
	private TextView tvGoHere;
	/**
	 * Intent extra key for the MetroStat parcel that every later step reads through metroStat.
	 */
	private static String CURRENT_STATON = "CURRENT_STATON";
	/**
	 * Intent extra key for the starting tab, one of the TYPE_ constants below.
	 */
	private static String INTENT_TYPE = "intent_type";
	/**
	 * Filled by the station-info callback and read by the fragments and showTitle; each fill
	 * clears the list first.
	 */
	List<QueryLastTrainBean> mQueryLastTrainBeans = new ArrayList<>();
	List<MetroFacilityDataBean> mToiletList = new ArrayList<>();
	List<ExitInfoBean> mExitInfoBeans = new ArrayList<>(); //出口
	private int intentType;
	MetroStat metroStat;
	/**
	 * These values match the page indices in alFragment and the cases in onPageSelected and
	 * setTextSize: 0 facilities, 1 train times, 2 exits.
	 */
	public static final int TYPE_TOLITE = 0;
	public static final int TYPE_FIRST_END_TIME = 1;
	public static final int TYPE_EXIT_TYPE = 2;

	/**
	 * Set only when the go-here button is shown; endStationName is this activity's station.
	 */
	String startStationName;
	String endStationName;

	/**
	 * The four install/uninstall hooks come from the base class and do nothing here.
	 */
	@Override
	protected void installService() {

	}

	@Override
	protected void uninstallService() {

	}

	@Override
	protected void installBroadcast() {

	}

	@Override
	protected void uninstallBroadcast() {

	}

	/**
	 * 打开地铁站点详情页
	 */
	public static void startLastMetro(Context context, MetroStat metroStat) {
		// Without a type extra, getIntExtra falls back to TYPE_TOLITE, so the facilities tab opens
		// first.
		Intent intent = new Intent(context, LastMetroQueryActivity.class);
		intent.putExtra(CURRENT_STATON, metroStat);
		context.startActivity(intent);

	}
	public static void startLastMetro(Context context, MetroStat metroStat,int type) {
		Intent intent = new Intent(context, LastMetroQueryActivity.class);
		intent.putExtra(CURRENT_STATON, metroStat);
		// A type outside the three TYPE_ constants matches no case in getData, so no tab is
		// selected there.
		intent.putExtra(INTENT_TYPE, type);
		context.startActivity(intent);

	}

	public LastMetroQueryActivity() {
		// The base class is given the layout id that holds the views looked up in initialView.
		super(R.layout.activity_metro_info_query);
	}
	@Override
	protected void initialView() {
		tvGoHere = (TextView) findViewById(R.id.tv_go_there);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
		firstEndTimeBtn = (RadioButton) findViewById(R.id.rb_first_end_time);
		exitBtn = (RadioButton) findViewById(R.id.rb_exit);
		toilteBtn = (RadioButton) findViewById(R.id.rb_toilet);
		txt_title = (TextView) findViewById(R.id.txt_title);
		ll_line_title = (LinearLayout) findViewById(R.id.ll_line_title);
		tv_show_line = (TextView) findViewById(R.id.tv_show_line);
		radioGroup.setOnCheckedChangeListener(this);
		findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// initViewPager must run before initGoHere because it sets metroStat, which initGoHere
		// dereferences.
		initViewPager();
		initGoHere();
	}
	private void initGoHere() {
		endStationName = metroStat.getInfoname(); //终点站名称
		// The current station is read as a JSON string cached under this key; the city comes from
		// the region cache.
		String currentStationCache = AppSettingUtil.getInstant().readString("CURRENT_METRO_STATION");
		String currentCity = HsRegionManager.getCacheCity(); //取缓存中的城市名字
		// With either cache empty the method returns before touching tvGoHere, so the button keeps
		// its layout visibility.
		if (TextUtils.isEmpty(currentStationCache) || TextUtils.isEmpty(currentCity)) return;

		final MetroStat currentStation = JsonBuilder.getObjectFromJsonString(currentStationCache, MetroStat.class); //当前站台
		final MetroCity metroCity = getCurrentCity(currentCity); //当前城市
		// Requires the JSON to parse, the city to appear in the SDK list, and the cached city, the
		// current station's city and this station's city to match after trimming, with a different
		// station name. Example: current "A" and this station "B", both in the cached city, shows
		// the button; if this station is also "A" it is hidden.
		if(currentStation != null && metroCity != null && currentCity.trim().equals(currentStation.getCityname().trim()) && currentStation.getCityname().trim().equals(metroStat.getCityname().trim())
				&& !currentStation.getInfoname().trim().equals(endStationName.trim())){
			tvGoHere.setVisibility(View.VISIBLE);
			startStationName = currentStation.getInfoname(); //起点名称
			tvGoHere.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The route URL is built from the city's map code, city name, start station
					// and end station.
					String url = MetroUtils.encodeURL(MetroFragment.METRO_LINE_URL, new MetroPlanBean(metroCity
							.getMapcode(), metroCity.getCityname(), startStationName, endStationName));
					MetroPlanActivity.start(LastMetroQueryActivity.this, url, metroCity, startStationName, endStationName);
					StatisticsManager.Builder().addModule(StatisticsManager.UM)
							.addModule(StatisticsManager.NFYG)
							.send(ContextManager.getAppContext(),
									StatisticsEvenMgr.appmetro_14, StatisticsManager.addExtParameter("stationName", endStationName));
				}
			});
		}else{
			// INVISIBLE keeps the button's space in the layout, unlike GONE.
			tvGoHere.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * 根据城市名字，获取当前城市
	 */
	private MetroCity getCurrentCity(String currentCity) {
		// Linear search on the trimmed city name that returns the first match, or null when the
		// list is empty or nothing matches.
		List<MetroCity> cityList = ConnectSDK.getInstance().getCityList();
		MetroCity metroCity = null;
		if (ListUtils.isEmpty(cityList)) return metroCity;
		for (MetroCity city : cityList) {
			if (currentCity.trim().equals(city.getCityname().trim())) {
				metroCity = city;
				break;
			}
		}
		return metroCity;
	}
	private void initViewPager() {
		// metroStat is used without a null check by later steps, so the activity depends on this
		// extra being present.
		metroStat = getIntent().getParcelableExtra(CURRENT_STATON);
		intentType = getIntent().getIntExtra(INTENT_TYPE, TYPE_TOLITE);
		firstEndTimeFragment = new FirstEndTimeFragment();
		exitFragment = new ExitFragment();
		toliteFragment = new ToliteFragment();
		// The facilities fragment gets the station name before any data arrives.
		toliteFragment.setStationName(metroStat.getInfoname());
		// The order added here fixes the page indices that the TYPE_ constants and both switches
		// rely on.
		alFragment = new ArrayList<Fragment>();
		alFragment.add(toliteFragment);  //厕所
		alFragment.add(firstEndTimeFragment); //首末班车时间
		alFragment.add(exitFragment); //出入口
		viewPager.setAdapter(new myFragmentPagerAdapter(getSupportFragmentManager(), alFragment));
		// When the user swipes, checking the matching radio button fires onCheckedChanged, which
		// sets the same page again without animation and sends that tab's statistic.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				switch (position) {
					case 0:
						radioGroup.check(R.id.rb_toilet);
						setTextSize(0);
						break;
					case 1:
						radioGroup.check(R.id.rb_first_end_time);
						setTextSize(1);
						break;
					case 2:
						radioGroup.check(R.id.rb_exit);
						setTextSize(2);
						break;
					default:
						break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Runs after the adapter is set, so setCurrentItem in getData targets an existing page.
		getData();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.rb_toilet:
				viewPager.setCurrentItem(0, false);
				toliteFragment.setDatas(mToiletList, metroStat.getInfoname());
				setTextSize(0);
				if(metroStat != null){
					StatisticsManager.Builder().addModule(StatisticsManager.NFYG).addModule(StatisticsManager.UM).send(ContextManager.getAppContext(),StatisticsEvenMgr.appmetro_11, StatisticsManager.addExtParameter("stationName", metroStat.getInfoname()));
				}
				break;
			case R.id.rb_first_end_time:
				viewPager.setCurrentItem(1, false);
				setTextSize(1);
				StatisticsManager.Builder().addModule(StatisticsManager.NFYG).addModule(StatisticsManager.UM).send(ContextManager.getAppContext(),StatisticsEvenMgr.appzd_02);
				break;
			case R.id.rb_exit:
				viewPager.setCurrentItem(2, false);
				exitFragment.setDatas(mExitInfoBeans);
				setTextSize(2);
				StatisticsManager.Builder().addModule(StatisticsManager.NFYG).addModule(StatisticsManager.UM).send(ContextManager.getAppContext(),StatisticsEvenMgr.appzd_01);
				break;
			default:
				break;
		}
	}

	/**
	 *
	 * setTextSize: 设置选中时的大小
	 *
	 */
	private void setTextSize(int currentItem) {
		// The exit and train-time buttons are reset before the switch sets the selected one; the
		// toilet button is sized only in case 0.
		exitBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.3f);
		firstEndTimeBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.3f);

		switch (currentItem) {
			case 0:
				toilteBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.3f);
				break;
			case 1:
				firstEndTimeBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.3f);
				break;
			case 2:
				exitBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.3f);
				break;
			default:
				break;
		}
	}

	/**
	 * Returns the fragments from the given list by position, so the page count equals the list
	 * size, three here.
	 */
	public class myFragmentPagerAdapter extends FragmentPagerAdapter {
		private ArrayList<Fragment> list;

		public myFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public Fragment getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}
	}

	/**
	 * Selecting the tab through radioGroup.check fires onCheckedChanged, which pushes data and
	 * sends a statistic before the station request starts. Exceptions are printed and ignored.
	 */
	private void getData() {
		try {
			switch (intentType) {
				case TYPE_TOLITE:
					viewPager.setCurrentItem(0);
					radioGroup.check(R.id.rb_toilet);
					setTextSize(0);
					break;
				case TYPE_FIRST_END_TIME:
					viewPager.setCurrentItem(1);
					radioGroup.check(R.id.rb_first_end_time);
					setTextSize(1);
					break;
				case TYPE_EXIT_TYPE:
					viewPager.setCurrentItem(2);
					radioGroup.check(R.id.rb_exit);
					setTextSize(2);
					break;
			}
			// The request starts only after the first tab is chosen; its result arrives later
			// through the callback.
			getStationInfo(metroStat);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	///获取站点信息
	private void getStationInfo(final MetroStat metroStat) {
		try {
			// Status codes other than the two handled ones are ignored, leaving the fragments with
			// whatever they already hold.
			ConnectSDK.getInstance().getStatinoInfo(new RequestCallbackParams() {
				@Override
				public void onResult(int status, Object reponseObj) {
					switch (status) {
						case 5001://成功
							StationInfo stationInfo = (StationInfo) reponseObj;
							getDataSuccess(stationInfo, metroStat);
							break;
						case 5002://失败
							getDataFailed();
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
	private void getDataFailed() {
		// On failure the facilities fragment gets mToiletList, which is empty unless an earlier
		// success filled it.
		toliteFragment.setDatas(mToiletList, metroStat.getInfoname());
	}

	private void getDataSuccess(StationInfo stationInfo, MetroStat metroStat) {
		try {
			// Line and time lists must both be non-empty; otherwise nothing is updated, including
			// exits and facilities the response may carry.
			if (stationInfo != null && stationInfo.getLineList() != null && stationInfo.getLineList().size() > 0 &&
					stationInfo.getTimeList() != null && stationInfo.getTimeList().size() > 0) {
				// Must run before showTitle, which builds the line labels from
				// mQueryLastTrainBeans.
				getTransLineInfo(stationInfo);//首末班车
				getExitInfo(stationInfo);//出口
				getToiletInfo(stationInfo);//厕所
				showTitle(metroStat.infoname);
				firstEndTimeFragment.setDatas(mQueryLastTrainBeans, metroStat.infoname);
				exitFragment.setDatas(mExitInfoBeans);
				toliteFragment.setDatas(mToiletList, metroStat.getInfoname());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置显示标题
	 */
	private void showTitle(String nameTitle){
		// The station name is set before the try, so an exception while building line labels
		// leaves the name in place and the line text unchanged.
		txt_title.setText(nameTitle);
		try{
			List<String> lineCodes = new ArrayList<>();
			for(int i = 0;i< mQueryLastTrainBeans.size();i++){
				lineCodes.add(Utils.patternNumber(mQueryLastTrainBeans.get(i).getTransferLineBean().getLinename()));
			}
			// Line codes are sorted as Strings, so for example "10" comes before "2".
			Collections.sort(lineCodes);
			tv_show_line.setText(ArriveStationUtils.getSpannableLinesStr(lineCodes));
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * 首末班车的获取
	 */
	private void getTransLineInfo(StationInfo stationInfo) {
		// Cleared so a repeated callback does not duplicate entries.
		mQueryLastTrainBeans.clear();
		List<TransferLineBean> lineList = stationInfo.getLineList();
		List<MetroTimeBean> timeList = stationInfo.getTimeList();
		//如果getToname为空或等于null，则在当前集合里面去除掉；如果getToname包含@，则进行拼接
		Iterator<MetroTimeBean> it_MetroTime = timeList.iterator();
		while(it_MetroTime.hasNext()){
			MetroTimeBean mMetroTimeBean = it_MetroTime.next();
			if(mMetroTimeBean != null && !TextUtils.isEmpty(mMetroTimeBean.getToname())){
				if(mMetroTimeBean.getToname().contains("@")){
					String[] s_ToName = mMetroTimeBean.getToname().split("@");
					mMetroTimeBean.setToname(s_ToName[0] + "(" + s_ToName[1] + ")");
				}

			}else{
				it_MetroTime.remove();
			}
		}
		// Second pass removes lines that are null or have an empty linecode, so the grouping below
		// can call getLinecode safely.
		Iterator<TransferLineBean> it_LineBean = lineList.iterator();
		while(it_LineBean.hasNext()){
			TransferLineBean mTransferLineBean = it_LineBean.next();
			if(mTransferLineBean != null  && !TextUtils.isEmpty(mTransferLineBean.getLinecode())){

			}else{
				it_LineBean.remove();
			}
		}
		// Groups time entries under each line by equal linecode, keeping lineList order; a line
		// with no matching times is left out. Cost is lines times entries.
		for (TransferLineBean mTransferLineBean : lineList) {
			List<MetroTimeBean> mMetroTimeBeanList = new ArrayList<>();
			QueryLastTrainBean mQueryLastTrainBean = new QueryLastTrainBean();
			for (MetroTimeBean mMetroTimeBean : timeList) {
				if (mTransferLineBean.getLinecode().equals(mMetroTimeBean.getLinecode())) {
					mMetroTimeBeanList.add(mMetroTimeBean);
				}
			}
			if (mMetroTimeBeanList.size() > 0) {
				mQueryLastTrainBean.setTransferLineBean(mTransferLineBean);
				mQueryLastTrainBean.setMetroTimeBeanList(mMetroTimeBeanList);
				mQueryLastTrainBeans.add(mQueryLastTrainBean);
			}
		}
	}

	/**
	 * 厕所信息：包含有厕所，残障设施，ATM机，微场景
	 */
	public void getToiletInfo(StationInfo stationInfo) {
		try {
			// Unless an exception occurs, exactly one bean is added, with each null source list
			// replaced by an empty one, so the fragment always receives a single element.
			mToiletList.clear();
			List<String> wcinfo = stationInfo.getWcInfo();
			List<String> barrierfreeinfo = stationInfo.getBarrierfreeinfo();
			List<String> atminfo = stationInfo.getAtminfo();
			List<String> vcinfo = stationInfo.getVcinfo();

			if (wcinfo == null) {
				wcinfo = new ArrayList<>();
			}
			if (barrierfreeinfo == null) {
				barrierfreeinfo = new ArrayList<>();
			}
			if (atminfo == null) {
				atminfo = new ArrayList<>();
			}
			if (vcinfo == null) {
				vcinfo = new ArrayList<>();
			}

			mToiletList.add(new MetroFacilityDataBean(wcinfo, barrierfreeinfo, atminfo, vcinfo));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 出口信息
	 */
	public void getExitInfo(StationInfo stationInfo) {
		try {
			mExitInfoBeans.clear();
			// If getExitInfoBeen returns null, addAll throws a NullPointerException, which is
			// caught, leaving the list empty after the clear.
			mExitInfoBeans.addAll(stationInfo.getExitInfoBeen());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
