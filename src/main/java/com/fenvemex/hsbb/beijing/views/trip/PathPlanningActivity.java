/*
 * Shows the path-planning screen from its layout, with a back button and a localized title set in
 * initialView; it needs no services or broadcast receivers, so those hooks are empty.
 */
package com.fenvemex.hsbb.beijing.views.trip;

import android.os.Bundle;

import com.fenvemex.hsbb.beijing.BaseSlideActivity;
import com.fenvemex.hsbb.beijing.R;

public class PathPlanningActivity extends BaseSlideActivity {
    public PathPlanningActivity() {
        super(R.layout.activity_path_planning);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initialView() {
        setCommonBackTitle(0);
        setTitle(getString(R.string.path_planning));
    }

    @Override
    protected void installService() {

    }

    @Override
    protected void installBroadcast() {

    }

    @Override
    protected void uninstallService() {

    }

    @Override
    protected void uninstallBroadcast() {

    }
}
