package com.fenvemex.connectsdk.http.download;

import com.fenvemex.connectsdk.http.Headers;

/**
 * Download events, on the main thread.
 */
public interface DownloadListener {
    void onDownloadError(int what, Exception exception);

    /**
     * @param isResume      whether the download goes on from rangeSize bytes already on disk
     * @param allCount      the file's full size, 0 when unknown
     */
    void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount);

    /**
     * @param progress  percent done
     * @param speed     bytes per second since the last report
     */
    void onProgress(int what, int progress, long fileCount, long speed);

    void onFinish(int what, String filePath);

    void onCancel(int what);
}
