package com.fenvemex.hsbb.beijing.views.main;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher: opens the main screen and closes.
 */
public class CoverActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.startMain(this);
        finish();
    }
}
