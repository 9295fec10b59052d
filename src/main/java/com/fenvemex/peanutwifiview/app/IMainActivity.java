package com.fenvemex.peanutwifiview.app;

import android.widget.ImageView;

import com.fenvemex.peanutwifiview.HSViewer;

/**
 * The main screen that hosts the tab fragments.
 */
public interface IMainActivity extends HSViewer {

    void onSelectFragment(int index);

    void autoRefresh(int index);

    ImageView getMetroGuidImg();
}
