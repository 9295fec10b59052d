package com.fenvemex.peanutwifimodel.JsonParseBean;

import com.fenvemex.foundationmobile.web.HSCMSBase;
import com.fenvemex.peanutwifimodel.bean.StationLinkNum;
import com.fenvemex.peanutwifimodel.bean.StationNumResultBean;

import java.util.List;

/**
 * The CMS reply with a city's station crowding: data holds the city total, its changes and the
 * stations.
 */
public class HSCMSStationLinkNum extends HSCMSBase {
    private StationNumResultBean data;

    public StationNumResultBean getData() {
        return data;
    }

    public void setData(StationNumResultBean data) {
        this.data = data;
    }

    public StationNumResultBean getResultBean() {
        return data;
    }

    public List<StationLinkNum> getStationLinkNums() {
        return data == null ? null : data.getStationList();
    }
}
