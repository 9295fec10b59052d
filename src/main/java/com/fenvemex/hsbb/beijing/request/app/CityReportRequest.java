package com.fenvemex.hsbb.beijing.request.app;

import android.content.Context;

import com.fenvemex.foundationmobile.web.HSCMSBase;
import com.fenvemex.hsbb.beijing.request.cms.CMSRequestBase;

public class CityReportRequest extends CMSRequestBase<HSCMSBase> {

    public CityReportRequest(Context context) {
        super(context, "/corIp");
    }

    @Override
    public void addParams(Object... objects) {
        // A null argument array sends an empty cityName.
        addParam("cityName", objects != null ? objects[0] : "");
    }

    public void doPost(){
        post(HSCMSBase.class, new CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase hscmsBase) {
            }

            @Override
            public void onReponseFailure(HSCMSBase hscmsBase) {

            }
        });

    }


}
