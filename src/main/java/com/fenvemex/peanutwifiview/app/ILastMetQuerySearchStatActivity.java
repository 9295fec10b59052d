/*
 * Contract letting a presenter push a search word into a screen and reach its Activity, city text,
 * line list and error view to fill them itself.
 */
package com.fenvemex.peanutwifiview.app;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvemex.peanutwifiview.HSViewer;

/**
 * The station search that leads to the station details.
 */
public interface ILastMetQuerySearchStatActivity extends HSViewer {

    void setSearchWord(String word);

    Activity getLastMetroQueryActivity();

    TextView getCityTxt();

    ListView getLvLineInfo();

    View getErrorView();
}
