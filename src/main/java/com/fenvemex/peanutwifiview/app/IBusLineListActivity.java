package com.fenvemex.peanutwifiview.app;

import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.WalkRouteResult;
import com.fenvemex.peanutwifiview.HSViewer;

/**
 * The route list screen as its presenter sees it: the last results and the two addresses.
 */
public interface IBusLineListActivity extends HSViewer {

    BusRouteResult getSearchResult();

    WalkRouteResult getWalkSearchResult();

    String getEndAddress();

    String getStartAddress();

    boolean getTargetIsMetro();
}
