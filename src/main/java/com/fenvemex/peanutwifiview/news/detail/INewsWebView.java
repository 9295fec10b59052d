package com.fenvemex.peanutwifiview.news.detail;

import com.fenvemex.peanutwifiview.IBaseViewer;

/**
 * A web view that shows the loading and error pages and hands results back to the page.
 */
public interface INewsWebView extends IBaseViewer {

    void loadingPage();

    void loadErrorPage();

    void PayResultCallBack(int resultCode, String resultMsg, String orderNumber, String extContent);

    void processCallback(String methodName, int areaId, int flowId);
}
