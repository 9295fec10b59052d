/*
 * Builds a CMS request for the "/version/upgrade" path, typed to an HSCMSString result, that
 * carries the cached city, the current subway line code, the device MAC address and the app
 * channel as parameters.
 */
package com.fenvemex.hsbb.beijing.request.app;

import android.content.Context;

import com.fenvemex.foundationmobile.manager.ContextManager;
import com.fenvemex.foundationmobile.utils.ApkUtils;
import com.fenvemex.foundationmobile.utils.NetworkUtil;
import com.fenvemex.hsbb.beijing.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.beijing.subway.HsRegionManager;
import com.fenvemex.hsbb.beijing.subway.SubwayInfo;
import com.fenvemex.peanutwifimodel.JsonParseBean.HSCMSString;

@SuppressWarnings("unchecked")
public class UpgradeAppRequest extends CMSRequestBase<HSCMSString> {

    public UpgradeAppRequest(Context context) {
        super(context, "/version/upgrade");
        // All four values are read once here in the constructor, so a later change to the city or
        // line leaves this request unchanged.
        addParam("cityName", HsRegionManager.getCacheCity());
        addParam("lineCode", SubwayInfo.getInstance().getLineCode());
        addParam("mac", NetworkUtil.getMacAddress());
        // The channel comes from the app-wide context, not the context passed in.
        addParam("channel", ApkUtils.getUMChannel(ContextManager.getAppContext()));
    }
}
