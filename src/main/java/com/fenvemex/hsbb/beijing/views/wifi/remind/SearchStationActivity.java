/*
 * Station search screen: the activity binds the views, forwards clicks, text edits and activity
 * results to a SearchStationPresenter, and exposes its views and request code to that presenter
 * through the ISearchStationActivity getters. The presenter owns the three list adapters and
 * decides what a click or search does. Callers open the screen with startForResult, which puts the
 * request code into the intent, and initialView reads it back. Typing swaps the visible panel:
 * non-empty text shows the suggestion list, and empty text brings back the metro info panel.
 */
package com.fenvemex.hsbb.beijing.views.wifi.remind;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvemex.hsbb.beijing.BaseSlideActivity;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.views.widget.ContainsEmojiEditText;
import com.fenvemex.peanutwifiview.app.ISearchStationActivity;

public class SearchStationActivity extends BaseSlideActivity implements View.OnClickListener, ISearchStationActivity{

    /**
     * Request codes that callers pass to startForResult. The same number is stored as an extra and
     * used as the startActivityForResult code, so the caller and the presenter (through
     * getRequestCode) see the same value.
     */
    public static final int REQUEST_SET_TARGET_STATION = 10;
    public static final int REQUEST_SET_MY_LOCATION = 11;
    public static final int REQUEST_COMMONPLACE_HOME = 20;
    public static final int REQUEST_COMMONPLACE_COMMPANY = 30;

    /**
     * Intent extra key shared by startForResult, which writes it, and initialView, which reads it.
     */
    private static final String REQUEST_CODE = "REQUEST_CODE";
    /**
     * Stays 0 when the activity is started without the REQUEST_CODE extra.
     */
    private int requestCode;
    /**
     * Built during field initialization, before the constructor body runs, so addPresenter
     * registers this same instance. Its adapters must already exist when initialView attaches them
     * to the lists.
     */
    private SearchStationPresenter presenter = new SearchStationPresenter(this, this);

    ImageView imgSearch;
    private ContainsEmojiEditText etSearch;
    TextView txtCancel;
    TextView txtCity;
    ListView lvSearchTip;
    LinearLayout llMetroInfo;
    ListView lvLineInfo;
    ListView lvMetroInfo;
    View errorView;
    TextView txtReload;

    public SearchStationActivity() {
        super(R.layout.app_activity_search_station);
        addPresenter(presenter);
    }

    @Override
    public void onClick(View view) {
        // The search icon, cancel text and city text all register this activity as their listener,
        // so the presenter tells them apart by the view it receives.
        presenter.onClick(view);
    }

    @Override
    protected void initialView() {
        // Every setup step is inside one try. An exception stops the rest of the setup at that
        // point and is only printed, so any views after that point keep no listeners or adapters.
        try{
            requestCode = getIntent().getIntExtra(REQUEST_CODE,0);
            imgSearch = (ImageView) findViewById(R.id.img_search);
            etSearch = (ContainsEmojiEditText) findViewById(R.id.et_search);
            txtCancel = (TextView) findViewById(R.id.txt_cancel);
            txtCity = (TextView) findViewById(R.id.txt_city);
            lvSearchTip = (ListView) findViewById(R.id.lv_search_tip);
            llMetroInfo = (LinearLayout) findViewById(R.id.ll_metroStatInfo);
            lvLineInfo = (ListView) findViewById(R.id.lv_line_info);
            lvMetroInfo = (ListView) findViewById(R.id.lv_metroState_info);
            errorView = findViewById(R.id.error_view);
            txtReload = (TextView) findViewById(R.id.text_reload);
            // The reload link inside the error view is always hidden on this screen.
            txtReload.setVisibility(View.GONE);
            imgSearch.setOnClickListener(this);
            txtCancel.setOnClickListener(this);
            txtCity.setOnClickListener(this);
            etSearch.setHint(getString(R.string.last_metro_hint_str));
            etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                    // Returning true consumes Enter key events, so Enter has no further effect.
                    // Editor actions with a null event, as soft-keyboard actions often have,
                    // return false and get the default handling.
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
                    try{
                        // Each non-empty change asks the presenter to search and shows the tip
                        // list. Deleting the last character, for example, gives empty text, which
                        // hides the tips and shows the metro info panel again.
                        if(!TextUtils.isEmpty(charSequence)){
                            presenter.onSearchTextChanged(charSequence.toString());
                            llMetroInfo.setVisibility(View.GONE);
                            lvSearchTip.setVisibility(View.VISIBLE);
                        }else{
                            llMetroInfo.setVisibility(View.VISIBLE);
                            lvSearchTip.setVisibility(View.GONE);
                        }

                    }catch (Exception e){e.printStackTrace();}

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // The adapters are fields of the presenter, so data it loads into them appears in
            // these lists without further calls from the activity.
            lvSearchTip.setAdapter(presenter.searchTipAdapter);
            lvLineInfo.setAdapter(presenter.lineInfoAdapter);
            lvMetroInfo.setAdapter(presenter.metroStatInfoAdapter);

        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from screens opened during the search go to the presenter after the base class
        // has handled them.
        presenter.onActivityResult(requestCode, resultCode, data);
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

    @Override
    public void setSearchWord(String word) {
        // setText triggers the TextWatcher above, so a non-empty word also starts a presenter
        // search and switches the screen to the tip list.
        etSearch.setText(word);
    }

    @Override
    public Activity getSearchStationActivity() {
        return this;
    }

    @Override
    public TextView getCityTxt() {
        return txtCity;
    }

    @Override
    public ListView getLvLineInfo() {
        return lvLineInfo;
    }

    @Override
    public View getErrorView() {
        return errorView;
    }

    @Override
    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Example: startForResult(activity, REQUEST_SET_TARGET_STATION) sends extra 10 and request
     * code 10, so getRequestCode here returns 10 and the caller's onActivityResult also receives
     * 10.
     */
    public static void startForResult(Activity activity,int requestCode){
        Intent intent = new Intent(activity,SearchStationActivity.class);
        intent.putExtra(REQUEST_CODE,requestCode);
        activity.startActivityForResult(intent,requestCode);
    }
}
