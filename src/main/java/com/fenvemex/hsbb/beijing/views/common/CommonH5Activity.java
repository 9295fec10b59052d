/*
 * Shows a web page in a NewsWeb view, configured by intent extras that goToThisAct writes and
 * onCreate copies into fields. initialView then styles the title bar, loads the url, lets the
 * page's own title fill an empty title, and wires the back button to walk the page history before
 * closing. The optional top-right text, when shown and tapped, opens rightUrl in a new instance of
 * this same activity. The extras are copied before super.onCreate is called, so any setup the base
 * class runs during creation already sees them.
 */
package com.fenvemex.hsbb.beijing.views.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvemex.hsbb.beijing.BaseSlideActivity;
import com.fenvemex.hsbb.beijing.R;
import com.fenvemex.hsbb.beijing.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.beijing.statistics.StatisticsManager;
import com.fenvemex.hsbb.beijing.views.webview.NewsWeb;
import com.fenvemex.hsbb.beijing.views.webview.NewsWebCore;
import com.fenvemex.peanutwifiview.app.IHelpActivity;

/**
 * 收录通用跳转H5的Activity
 * 1.通过getIntent来接收中间传递的参数，如url，webview使用自定义的NewsWeb
 * 2.右上角点击之后跳转到指定的URL
 */
public class CommonH5Activity extends BaseSlideActivity implements View.OnClickListener, AdapterView.OnItemClickListener, IHelpActivity {
     NewsWeb webView;
     String url;
     String title;
     boolean topRightVisible;
     TextView txtTitle;
     /**
      * Resource ID used as the title bar background; zero keeps the default white bar. goToThisAct
      * never puts this extra, so only an intent that carries a titleColor extra changes it.
      */
     int titleColor;
     TextView rightText;
     String rightUrl;
     /**
      * Filled from the "rightText" extra, not from a key of its own name; the rightText field
      * above is the view that shows it.
      */
     String rightTitle;

    public CommonH5Activity() {
        super(R.layout.app_activity_help);
    }

    /**
     * Opens the page with no title and with the top-right text hidden.
     */
    public static void goToThisAct(Context context, String url) {
        goToThisAct(context,url,"",false,"","");
    }

    public static void goToThisAct(Context context, String url, String title) {
        goToThisAct(context,url,title,false,"","");
    }

    /**
     * A null or empty url or title is left out of the intent, so onCreate leaves that field null.
     * The right-hand values are always put, even when empty.
     */
    public static void goToThisAct(Context context, String url, String title, boolean topRightVisible, String rightText,String rightUrl) {
        Intent intent = new Intent(context, CommonH5Activity.class);
        if (url != null && !url.isEmpty()) {
            intent.putExtra("url", url);
        }
        if (title != null && !title.isEmpty()) {
            intent.putExtra("title", title);
        }
        intent.putExtra("topRightVisible", topRightVisible);
        intent.putExtra("rightUrl", rightUrl);
        intent.putExtra("rightText",rightText);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each field is assigned only when its extra is present; otherwise it keeps its Java
        // default of null, false or 0.
        if (getIntent().hasExtra("url")) {
            this.url = getIntent().getStringExtra("url");
        }
        if (getIntent().hasExtra("title")) {
            this.title = getIntent().getStringExtra("title");
        }
        if (getIntent().hasExtra("topRightVisible")) {
            this.topRightVisible = getIntent().getBooleanExtra("topRightVisible", false);
        }
        if (getIntent().hasExtra("titleColor")) {
            this.titleColor = getIntent().getIntExtra("titleColor", 0);
        }
        if (getIntent().hasExtra("rightUrl")) {
            this.rightUrl = getIntent().getStringExtra("rightUrl");
        }
        if (getIntent().hasExtra("rightText")) {
            this.rightTitle = getIntent().getStringExtra("rightText");
        }
        // A statistics event is sent to two modules only when the url exactly equals this fixed
        // address.
        if ("http://coins.shop.example".equals(this.url)) {
            StatisticsManager.Builder().addModule(StatisticsManager.UM).addModule(StatisticsManager.NFYG).send(this, StatisticsEvenMgr.appduiba_05);
        }
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initialView() {
        View titlebar = findViewById(R.id.common_back_layout);
        txtTitle = (TextView) findViewById(R.id.common_title);
        // A nonzero titleColor pairs the custom background with black title text; zero gives a
        // white background with the regular black text colour.
        if (titleColor != 0) {
            titlebar.setBackgroundResource(titleColor);
            txtTitle.setTextColor(ContextCompat.getColor(this, R.color.black));
        } else {
            titlebar.setBackgroundResource(R.color.white);
            txtTitle.setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
        }
        webView = (NewsWeb) findViewById(R.id.web_view);
        rightText = (TextView) findViewById(R.id.common_right);

        webView.addWLJsInterface();

        // When hidden, the view is GONE and gets no click listener, so onClick never sees it.
        rightText.setVisibility(topRightVisible ? View.VISIBLE : View.GONE);
        if (topRightVisible) {
            rightText.setOnClickListener(this);
        }
        // An explicit title is set here. Otherwise txtTitle stays empty until the page title
        // callback below fills it.
        if (title != null && !title.isEmpty())
            txtTitle.setText(title);
        if (!TextUtils.isEmpty(rightTitle)) {
            rightText.setText(rightTitle);
        }
        webView.loadUrl(url);
        webView.getmNewsWebCore().setTitleReceivedListener(new NewsWebCore.TitleReceivedListener() {
            @Override
            public void onTitleReceive(String title) {
                if (!TextUtils.isEmpty(title)) {
                    if (title.startsWith("http") || title.endsWith(".html")) {

                    } else {
                        if (TextUtils.isEmpty(CommonH5Activity.this.title)) {
                            txtTitle.setText(title);
                        }
                    }
                }
            }
        });
        findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For this one fixed url, the on-screen back button closes the activity at once
                // without walking the page history. The system back key in onBackPressed has no
                // such case.
                if ("http://files.example/uploads/app/userInfo/map.html".equals(url)) {
                    finish();
                } else if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The web history is walked one page at a time, and the activity closes only when no
        // earlier page is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * These four hooks are left empty because this screen registers no broadcast receivers or
     * services.
     */
    @Override
    protected void uninstallBroadcast() {
    }

    @Override
    protected void installBroadcast() {
    }

    @Override
    protected void installService() {
    }

    @Override
    protected void uninstallService() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    @Override
    public void showDialog() {
        super.showDialog();
    }

    @Override
    public void onClick(View view) {
        // rightUrl is opened through the one-argument overload, so the new page has no title and
        // no top-right text. An empty rightUrl makes the tap do nothing.
        if (view.getId() == R.id.common_right && !TextUtils.isEmpty(rightUrl)) {
            CommonH5Activity.goToThisAct(this, rightUrl);
        }
    }
}
