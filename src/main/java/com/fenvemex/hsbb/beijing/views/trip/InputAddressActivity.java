/*
 * Lets the user type a place name, shows place suggestions from the AMap input tips service, and
 * returns or opens the chosen place. Typing non-empty text starts an asynchronous query whose
 * reply arrives in onGetInputtips. Clearing the field shows saved history instead, and both fill
 * the same TipsAdapter, wrapped by an adapter that can hold a clear-history footer. Picking a row
 * saves it to the local database in setResultData, then either returns it to the caller or opens
 * BusLineListActivity, depending on the static startType set by the start methods. A city name in
 * the intent switches to metro mode, which keeps only tips and history entries of type TYPE_METRO.
 */
package com.fenvemex.hsbb.beijing.views.trip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.fenvemex.foundationmobile.JsonBuilder;
import com.fenvemex.foundationmobile.manager.ContextManager;
import com.fenvemex.foundationmobile.utils.ToastUtil;
import com.fenvemex.hsbb.beijing.BaseSlideActivity;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.views.trip.result.BusLineListActivity;
import com.fenvemex.hsbb.beijing.views.widget.ClearableEditText;
import com.fenvemex.peanutwifimodel.db.DbManager;
import com.fenvemex.peanutwifimodel.db.entity.trip.SearchPositionBean;
import com.fenvemex.peanutwifiview.widget.recyclerview.BaseViewHolder;
import com.fenvemex.peanutwifiview.widget.recyclerview.HeaderAndFooterRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能 : 起始点，点输入界面
 */
public class InputAddressActivity extends BaseSlideActivity
    implements View.OnClickListener, Inputtips.InputtipsListener {
  public static int ADDRESS_TYPE_START = 1;
  public static int ADDRESS_TYPE_END = 2;

  /**
   * Values for startType. The start methods set it before launching, and setResultData returns a
   * result only for START_FOR_RESULT.
   */
  final static int START_NORMAL = 20;
  final static int START_FOR_RESULT = 30;
  /** 两种启动方式 */
  static int startType;

  /**
   * Type code compared with Tip.getTypeCode as a string; it also becomes the suffix after SPLITE
   * in the saved key of metro picks.
   */
  private static int TYPE_METRO = 150500;
  private static String SPLITE = "@";
  private static String CITY = "city_name";
  /**
   * Set only from the city_name extra. When non-empty, it limits queries to that city and turns on
   * the metro-only filtering.
   */
  private String cityName;
  @BindView(R.id.input_address)
  ClearableEditText inputAddress;
  @BindView(R.id.common_back)
  ImageView back;
  @BindView(R.id.icn_search)
  ImageView imgSearch;
  @BindView(R.id.search_hint_list)
  RecyclerView searchHintList;
  @BindView(R.id.title_history)
  TextView titleHistory;

  private HeaderAndFooterRecyclerViewAdapter outerAdapter;
  TipsAdapter tipsAdapter;

  /**
   * Reply state read by the search icon: 0 while a query is pending, 1 after a reply with code
   * 1000, and 2 after any other code.
   */
  private int searchStatus = 0;

  public InputAddressActivity() {
    super(R.layout.activity_input_address);
  }

  @Override
  protected void installService() {}

  @Override
  protected void installBroadcast() {}

  @Override
  protected void initialView() {
    ButterKnife.bind(this);
    inputAddress.addTextChangedListener(inputWatcher);
    inputAddress.setOnEditorActionListener(editorActionListener);
    searchHintList.setLayoutManager(new LinearLayoutManager(this));
    tipsAdapter = new TipsAdapter();
    back.setOnClickListener(this);
    // Defaults to 1, ADDRESS_TYPE_START, when the extra is missing; any other value shows the
    // end-point hint.
    int addressType = getIntent().getIntExtra("address_type", 1);
    if (getIntent().hasExtra(CITY)) {
      cityName = getIntent().getStringExtra(CITY);
    }
    if (1 == addressType) {
      inputAddress.setHint(R.string.search_address_start_hint);
    } else {
      inputAddress.setHint(R.string.search_address_end_hint);
    }
    imgSearch.setOnClickListener(this);
    // The footer-capable adapter wraps tipsAdapter and must be installed before showHistory, which
    // adds its footer to it.
    outerAdapter = new HeaderAndFooterRecyclerViewAdapter(tipsAdapter);
    searchHintList.setAdapter(outerAdapter);

    showHistory();
  }

  @Override
  protected void uninstallService() {}

  @Override
  protected void uninstallBroadcast() {}

  private TextWatcher inputWatcher =
      new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          try {
            // The text is trimmed, so a field holding only spaces shows history rather than
            // sending a query.
            String newText = s.toString().trim();
            if (newText.length() > 0) {
              searchTips(newText);
            } else {
              showHistory();
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        @Override
        public void afterTextChanged(Editable s) {}
      };
  private TextView.OnEditorActionListener editorActionListener =
      new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
          // Done only hides the keyboard and consumes the action; it does not start a search,
          // since typing has already done that.
          if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
          }
          return false;
        }
      };

  /**
   * 搜索提示
   *
   * @param newText
   */
  private void searchTips(String newText) {
    InputtipsQuery inputquery;
    if (!TextUtils.isEmpty(cityName)) {
      inputquery = new InputtipsQuery(newText, cityName);
    } else {
      inputquery = new InputtipsQuery(newText, "");
    }
    // The reply is delivered to onGetInputtips on this activity. searchStatus is reset to 0 so the
    // search icon reports a pending search until the reply arrives.
    Inputtips inputTips = new Inputtips(ContextManager.getAppContext(), inputquery);
    inputTips.setInputtipsListener(this);
    inputTips.requestInputtipsAsyn();
    searchStatus = 0;
  }

  @Override
  public void onGetInputtips(List<Tip> tips, int rCode) {
    // A reply that arrives after the field was cleared is ignored, so the history stays shown.
    if (inputAddress.getText().toString().trim().length() == 0) {
      return;
    }
    // Code 1000 is handled as success. The footer is removed because its clear-history action
    // belongs to the history view.
    if (rCode == 1000) {
      searchStatus = 1;
      titleHistory.setVisibility(View.GONE);
      outerAdapter.removeAllFootView();
      // Tips without coordinates are dropped from the list in place, since a picked tip is later
      // used for its point.
      for (Iterator<Tip> it = tips.iterator(); it.hasNext(); ) {
        Tip tip = it.next();
        if (tip.getPoint() == null) {
          it.remove();
        }
      }
      if (!TextUtils.isEmpty(cityName)) {
        // In metro mode, only tips whose type code equals String.valueOf(TYPE_METRO) remain; every
        // other type code is removed.
        for (Iterator<Tip> it = tips.iterator(); it.hasNext(); ) {
          Tip tip = it.next();
          if (!tip.getTypeCode().equals(String.valueOf(TYPE_METRO))) {
            it.remove();
          }
        }
      }
      tipsAdapter.updateData(tips);
    } else {
      searchStatus = 2;
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.common_back:
        finish();
        break;
      case R.id.icn_search:
        try {
          if (inputAddress.getText().toString().length() > 0) {
            // When rows are showing, the query is sent again. When there are none, the toast
            // reflects searchStatus: still searching, no matches, or a failed reply.
            if (tipsAdapter.getItemCount() > 0) {
              searchTips(inputAddress.getText().toString().trim());
            } else {
              if (searchStatus == 0) {
                ToastUtil.showShortToast(R.string.route_searching);
              } else if (searchStatus == 1) {
                ToastUtil.showShortToast(R.string.route_search_none);
              } else {
                ToastUtil.showShortToast(R.string.path_no_network);
              }
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
    }
  }

  /**
   * 正常addressType为ADDRESS_TYPE_END
   *
   * @param context
   */
  public static void start(Context context) {
    // startType is static, so the latest start call decides how every later pick is handled. This
    // path always asks for the end point, with address_type 2.
    startType = START_NORMAL;
    Intent intent = new Intent(context, InputAddressActivity.class);
    intent.putExtra("address_type", 2);
    context.startActivity(intent);
  }

  public static void startForResult(Activity context, int requestCode, int addressType) {
    startType = START_FOR_RESULT;
    Intent intent = new Intent(context, InputAddressActivity.class);
    intent.putExtra("address_type", addressType);
    context.startActivityForResult(intent, requestCode);
  }

  /**
   * 地铁查询使用
   *
   * @param context
   */
  public static void startForResult(
      Activity context, int requestCode, int addressType, String cityName) {
    // Same as the three-argument form plus city_name, which turns on metro mode.
    startType = START_FOR_RESULT;
    Intent intent = new Intent(context, InputAddressActivity.class);
    intent.putExtra("address_type", addressType);
    intent.putExtra("city_name", cityName);
    context.startActivityForResult(intent, requestCode);
  }

  /**
   * 动态holder
   */
  private class InputTipsHolder extends BaseViewHolder<Tip> {
    TextView address;
    TextView addressDetails;

    InputTipsHolder(View itemView) {
      super(itemView);
      address = (TextView) itemView.findViewById(R.id.text_address);
      addressDetails = (TextView) itemView.findViewById(R.id.text_address_details);
    }

    @Override
    public void bindViewData(Tip obj, int position) {
      address.setText(obj.getName());
      addressDetails.setText(obj.getDistrict());
    }
  }

  private class TipsAdapter extends RecyclerView.Adapter<BaseViewHolder<Tip>> {
    private List<Tip> listData;

    {
      listData = new ArrayList<>();
    }

    /**
     * Copies the given tips into the adapter's own list before redrawing every row.
     */
    void updateData(List<Tip> tips) {
      listData.clear();
      listData.addAll(tips);
      notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder<Tip> onCreateViewHolder(ViewGroup parent, int viewType) {
      View view =
          LayoutInflater.from(InputAddressActivity.this)
              .inflate(R.layout.list_item_input_tips, new LinearLayout(InputAddressActivity.this));
      return new InputTipsHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<Tip> holder, final int position) {
      holder.bindViewData(getItem(position), position);
      holder.itemView.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // position is captured at bind time; this check guards against a click after
              // updateData has shrunk the list.
              if (listData.size() <= 0 || position >= listData.size()) {
                return;
              }
              setResultData(getItem(position), true);
            }
          });
    }

    private Tip getItem(int position) {
      return listData.get(position);
    }

    @Override
    public int getItemCount() {
      return listData.size();
    }
  }

  /**
   * 设置返回数据
   *
   * @param tip
   * @param bSave
   */
  private void setResultData(Tip tip, boolean bSave) {
    if (bSave) {
      SearchPositionBean tipBean;
      // Metro picks are stored under the POI id plus SPLITE and TYPE_METRO, for example
      // "B01@150500", which showHistory checks for SPLITE in metro mode. Other picks use the bare
      // POI id.
      if (tip.getTypeCode().equals(String.valueOf(TYPE_METRO))) {
        tipBean =
            new SearchPositionBean(
                tip.getPoiID() + SPLITE + TYPE_METRO, JsonBuilder.getStringFromModel(tip));
      } else {
        tipBean = new SearchPositionBean(tip.getPoiID(), JsonBuilder.getStringFromModel(tip));
      }

      DbManager.getDaoSession(this).getSearchPositionBeanDao().insertOrReplaceInTx(tipBean);
    }
    // Without START_FOR_RESULT, including a startType still 0 when no start method ran, the tip's
    // point and name open BusLineListActivity. A name containing (地铁站) marks it as a metro search.
    if (startType == START_FOR_RESULT) {
      Intent intent = new Intent();
      // The chosen Tip goes back to the caller as the Address extra with RESULT_OK.
      intent.putExtra("Address", tip);
      setResult(RESULT_OK, intent);
    } else {
      String mstation = tip.getName();
      boolean isFromMetroSearch = false;
      if (mstation.contains("(地铁站)")) {
        isFromMetroSearch = true;
      }
      BusLineListActivity.start(
          InputAddressActivity.this, tip.getPoint(), mstation, false, isFromMetroSearch);
    }
    finish();
  }

  /**
   * 搜索历史
   */
  private void showHistory() {
    try {
      titleHistory.setVisibility(View.VISIBLE);
      List<SearchPositionBean> list =
          DbManager.getDaoSession(this).getSearchPositionBeanDao().loadAll();
      List<Tip> tips = new ArrayList<>();
      // Rows are walked from last to first, reversing loadAll's order.
      for (int i = list.size() - 1; i >= 0; i--) {
        SearchPositionBean bean = list.get(i);
        Tip tip = JsonBuilder.getObjectFromJsonString(bean.getJsonStr(), Tip.class);
        // The point and poiID are read back from the raw JSON and set explicitly on the rebuilt
        // Tip.
        JSONObject jsonObject = new JSONObject(bean.getJsonStr());
        if (jsonObject.has("point")) {
          JSONObject ex = jsonObject.optJSONObject("point");
          LatLonPoint latLonPoint =
              new LatLonPoint(ex.optDouble("latitude"), ex.optDouble("longitude"));
          tip.setPostion(latLonPoint);
        }
        tip.setID(jsonObject.optString("poiID"));
        // Entries without a POI id are skipped. In metro mode, only keys containing SPLITE, which
        // are those saved as metro picks, are shown.
        if (!TextUtils.isEmpty(tip.getPoiID())) {
          if (!TextUtils.isEmpty(cityName)) {
            if (bean.getPoiID().contains(SPLITE)) {
              tips.add(tip);
            }
          } else {
            tips.add(tip);
          }
        }
      }
      // Removing old footers first keeps at most one clear-history footer.
      if (outerAdapter.getFooterViewsCount() > 0) {
        outerAdapter.removeAllFootView();
      }
      if (tips.size() > 0) {
        TextView tv = new TextView(InputAddressActivity.this);
        ViewGroup.LayoutParams para = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (int) getResources().getDimension(R.dimen.news_station_layout_hide_height));
        tv.setLayoutParams(para);
        tv.setGravity(Gravity.CENTER);
        tv.setText(R.string.history_clear);
        tv.setTextColor(ContextCompat.getColor(InputAddressActivity.this, R.color.text_color_dark_gray));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.text_size_second_level));
        tv.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Clearing deletes every saved row and empties the list, leaving the title invisible
            // until new history exists.
            DbManager.getDaoSession(InputAddressActivity.this)
                    .getSearchPositionBeanDao().deleteAll();
            outerAdapter.removeAllFootView();
            tipsAdapter.updateData(new ArrayList<Tip>());
            titleHistory.setVisibility(View.INVISIBLE);
          }
        });

        outerAdapter.addFooterView(tv);
        titleHistory.setVisibility(View.VISIBLE);
      } else {
        titleHistory.setVisibility(View.INVISIBLE);
      }
      tipsAdapter.updateData(tips);
    } catch (Resources.NotFoundException e) {
      e.printStackTrace();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
