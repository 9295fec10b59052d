package com.fenvemex.connectsdk.callback;

/**
 * Result code with data: 3001/3002 location, 3005/3006 current city, 4001-4004 next station,
 * 5001/5002 station details.
 */
public interface RequestCallbackParams {
    void onResult(int requestCode, Object params);
}
