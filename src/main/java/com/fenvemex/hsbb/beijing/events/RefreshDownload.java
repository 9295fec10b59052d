/*
 * Event carrying one download type code, fixed when constructed.
 */
package com.fenvemex.hsbb.beijing.events;

/**
 * 刷新下载页面状态
 */
public class RefreshDownload {

    private int downloadType;

    public RefreshDownload(int downloadType) {
        this.downloadType = downloadType;
    }
}
