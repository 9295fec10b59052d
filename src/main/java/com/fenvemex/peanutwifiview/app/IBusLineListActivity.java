/*
 * Read-only contract a presenter uses to pull a screen's bus and walk route results, its start and
 * end addresses and a metro flag.
 */
package com.fenvemex.peanutwifiview.app;

import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.WalkRouteResult;
import com.fenvemex.peanutwifiview.HSViewer;

/**
 * The transit route list.
 */
public interface IBusLineListActivity extends HSViewer {

    BusRouteResult getSearchResult();

    WalkRouteResult getWalkSearchResult();

    String getEndAddress();

    String getStartAddress();

    boolean getTargetIsMetro();
}
