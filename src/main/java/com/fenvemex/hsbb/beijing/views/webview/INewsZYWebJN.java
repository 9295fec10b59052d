/*
 * Extends the page bridge with hooks for an article page: a DOM-ready notice, screen size and
 * density, article scroll position, body text, indexed image fetching and loading, and per-item
 * actions such as likes, recommendations and sharing.
 */
package com.fenvemex.hsbb.beijing.views.webview;

public interface INewsZYWebJN extends INewsWebJN {

    /**
     * dom结构构建完成
     */
    void domCreateFinished();
    void downloadapp(final int index);
    void protocolJumpAndroid(final String url);
    void setArticlePos(final float pos);
    int getScreenHeight();
    int getScreenWidth();
    float getDensity();
    String getBody();
    String fetchPic(final int index, final String tag, final boolean sampling);
    void requestImgLoading(final int index, final int total);
    void reloadImg();
    void showBigPic(final int index);
    void goWeb(String url);
    void doZan(final int index);
    void doInterestOrNot(final int index);
    void toRecommend(final int index, final String passiveId);
    void doNewsShare(int index);
    /**
     * 获取当前滚动的位置
     */
    float getArticlePos();
    /**
     * 获取article的字体显示大小
     */
    int getTextSize();
}
