/*
 * Declares the native methods that page JavaScript can call. They cover window navigation,
 * key-value storage for the page, statistics, user and login data, sharing, metro station
 * planning, payment, image upload, download control and string encryption. The six metro methods
 * repeat the signatures declared by IWebMetroFragmentListener.
 */
package com.fenvemex.hsbb.beijing.views.webview;

/**
 * js通过此接口调用native方法，native需要实现此方法
 */
public interface INewsWebJN {

    void closeWindow();

    /**
     * 跳转到下一个 H5 页面
     */
    void toLink(String url);

    /**
     * 获取H5的数据
     */
    String getH5data(String key);

    /**
     * 存储H5的数据
     */
    void saveH5data(String key, String value);

    /**
     * H5埋点
     */
    void saveH5Statistics(String eventID, String json);

    /**
     * 获取用户信息
     */
    String getUserInfo();

    void pushToLoginView();

    void payBlackCard();

    /**
     * 获取 uid token in
     */
    String getBaseInfo();

    /**
     * 打开分享面板
     */
    void openSharePanel(String title, String desc, String logoUrl, String targetUrl);

    void peanutCodeList();

    /**
     * 获取地铁城市信息
     */
    String getMetroPosition();

    String getPosition();

    /**
     * 获取城市和站点信息
     */
    void searchStationInfo(String cityName, String stationName);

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

    /**
     * js主动触发分享
     */
    void scriptShare(int type, String channel, String title, String desc, String targetUrl);

    /**
     * 分享商品
     */
    void scriptShareImg(String channel, String imageUrl, int productNum);

    /**
     * Payment details arrive as separate strings, including the price, alongside an integer pay
     * type.
     */
    void peanutPay(int payType, String orderid, String title, String tousername, String content, String price, String moreinfo, String imageUrl);

    /**
     * Overload of toLink that adds a message and an integer type to the target URL.
     */
    void toLink(String url, String message, int type);

    /**
     * 上传图片功能
     */
    void uploadImage();

    /**
     * 查询下载状态
     */
    int queryDownloadStatus(String downloadUrls);

    /**
     * Argument order differs here: restartDownload takes the path first, while pauseDownload and
     * addDownload take the URL first.
     */
    void restartDownload(String downloadPath, String downloadUrl);

    void pauseDownload(String downloadUrl, String downloadPath);

    void addDownload(String downloadUrl, String downloadPath, boolean isFail, boolean isProgress);

    /**
     * 加密算法
     */
    String encrypt(String content);
}
