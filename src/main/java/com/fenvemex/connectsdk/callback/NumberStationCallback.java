package com.fenvemex.connectsdk.callback;

import com.fenvemex.connectsdk.bean.NumberStationInfo;

import java.util.List;

/**
 * 5004 with the stations, 5005 with an empty list.
 */
public interface NumberStationCallback {
    void numberStationCallback(int requestCode, List<NumberStationInfo> stations);
}
