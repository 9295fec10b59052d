/*
 * Requests station crowding from the CMS path /station/linkNum, sending one parameter, cityName,
 * taken from the first argument.
 */
package com.fenvemex.hsbb.beijing.request.station;

import android.content.Context;

import com.fenvemex.hsbb.beijing.request.cms.CMSRequestBase;
import com.fenvemex.peanutwifimodel.JsonParseBean.HSCMSStationLinkNum;

/**
 * Station crowding: how busy each metro station of a city is.
 */
public class StationLinkNumRequest extends CMSRequestBase<HSCMSStationLinkNum> {

    public StationLinkNumRequest(Context context) {
        super(context, "/station/linkNum");
    }

    @Override
    public void addParams(Object... objects) {
        // With no arguments, an empty cityName is sent instead of failing.
        addParam("cityName", objects != null && objects.length > 0 ? objects[0] : "");
    }
}
