package com.fenvemex.hsbb.beijing.views.webview;

/**
 * 处理设置起点和终点监听
 */
public interface IWebMetroFragmentListener {
    /**
     * 获取地铁城市信息
     */
    String getMetroPosition();

    /**
     * 获取城市和站点信息
     */
    void searchStationInfo(final String cityName, final String stationName);

    /**
     * 启动城市
     */
    void checkCity(boolean isThroughH5);

    /**
     * 从H5开启地铁规划
     */
    void startMetroPlan(String cityName, String startStation, String endStation);

    /**
     * 预存起始站
     */
    void setAppStartStation(String cityName, String stationName);

    /**
     * 预存最终站
     */
    void setAppEndStation(String cityName, String stationName);

}
