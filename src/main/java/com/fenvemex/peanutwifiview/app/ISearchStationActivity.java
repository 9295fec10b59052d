/*
 * Contract letting a presenter set a search word, reach the screen's Activity, city text, line
 * list and error view, read its request code and show a toast message.
 */
package com.fenvemex.peanutwifiview.app;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvemex.peanutwifiview.HSViewer;

/**
 * The station picker of the arrival reminder.
 */
public interface ISearchStationActivity extends HSViewer {

    void setSearchWord(String word);

    Activity getSearchStationActivity();

    TextView getCityTxt();

    ListView getLvLineInfo();

    View getErrorView();

    int getRequestCode();

    void showToast(String msg);
}
