/*
 * Hosts a station search screen whose logic lives in LastMetQuerySearchStaPresenter; the activity
 * finds views, wires listeners and forwards events. Clicks and activity results go straight to the
 * presenter, text edits start presenter searches, and the presenter's adapters fill the three
 * lists. Through the ILastMetQuerySearchStatActivity methods the presenter reads back the
 * activity, the city label, the line list and the error view, and can set the search text. An
 * optional int extra from start(Context, int) reaches the presenter as its jump type, defaulting
 * to 0.
 */
package com.fenvemex.hsbb.beijing.views.wifi.remind;

import android.app.Activity;
import android.content.Context;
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
import com.fenvemex.peanutwifiview.app.ILastMetQuerySearchStatActivity;

public class LastMetQuerySearchStatActivity extends BaseSlideActivity implements View.OnClickListener, ILastMetQuerySearchStatActivity {

    /**
     * Extra key for the jump type, read once in initialView.
     */
    private static String INTENT_TYPE = "intent_type";
    /**
     * Built in a field initializer so it exists before the constructor registers it with
     * addPresenter and before initialView reads its adapters. This activity is passed for both
     * constructor arguments.
     */
    private LastMetQuerySearchStaPresenter presenter = new LastMetQuerySearchStaPresenter(this, this);

    public LastMetQuerySearchStatActivity() {
        super(R.layout.app_activity_search_station);
        addPresenter(presenter);
    }

    @Override
    public void onClick(View view) {
        // The search icon, cancel text and city label all route here, and the presenter tells them
        // apart by view.
        presenter.onClick(view);
    }

    /**
     * Without a type extra, initialView passes 0 to the presenter.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LastMetQuerySearchStatActivity.class));
    }

    public static void start(Context context,int type) {
        Intent intent=new Intent(context, LastMetQuerySearchStatActivity.class);
        intent.putExtra(INTENT_TYPE,type);
        context.startActivity(intent);
    }

    private ContainsEmojiEditText etSearch;
    ImageView imgSearch;
    TextView txtCancel;
    TextView txtCity;
    //搜索时提示
    ListView lvSearchTip;
    LinearLayout llMetroInfo;
    //线路信息
    ListView lvLineInfo;
    //站点信息
    ListView lvMetroInfo;
    View errorView;
    TextView txtReload;

    @Override
    protected void initialView() {
        try {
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
            // The reload text is hidden even though the error view is looked up and handed to the
            // presenter.
            txtReload.setVisibility(View.GONE);
            imgSearch.setOnClickListener(this);
            txtCancel.setOnClickListener(this);
            txtCity.setOnClickListener(this);

            etSearch.setHint(getString(R.string.last_metro_hint_str));
            etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // Returns true only for an ENTER key event, which consumes it. Editor actions
                    // that arrive without a KeyEvent return false.
                    return keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                }
            });

            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Non-empty text asks the presenter to search and shows the suggestion list in
                    // place of the line/station panel. Clearing the box swaps the two back.
                    if (!TextUtils.isEmpty(charSequence)) {
                        presenter.onSearchTextChanged(charSequence.toString());
                        llMetroInfo.setVisibility(View.GONE);
                        lvSearchTip.setVisibility(View.VISIBLE);
                    } else {
                        llMetroInfo.setVisibility(View.VISIBLE);
                        lvSearchTip.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // The adapters come from the presenter, which owns their data.
            lvSearchTip.setAdapter(presenter.searchTipAdapter);
            lvLineInfo.setAdapter(presenter.lineInfoAdapter);
            lvMetroInfo.setAdapter(presenter.metroStatInfoAdapter);

            // Runs after every view and adapter is set up, so whatever the presenter does in
            // response finds them in place.
            presenter.setJumpType(getIntent().getIntExtra(INTENT_TYPE,0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded after the base handling, and the presenter decides which request
        // codes matter.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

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

    @Override
    public void setSearchWord(String strWord) {
        // setText fires the TextWatcher above, so a non-empty word also toggles the lists and
        // starts a presenter search.
        etSearch.setText(strWord);
    }

    @Override
    public Activity getLastMetroQueryActivity() {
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
}
