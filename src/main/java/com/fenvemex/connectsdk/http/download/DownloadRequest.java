package com.fenvemex.connectsdk.http.download;

import com.fenvemex.connectsdk.http.RequestMethod;

/**
 * A file download into fileFolder (the app's cache folder when empty), named after the URL's last path segment.
 */
public class DownloadRequest {
    final String url;
    final RequestMethod method;
    final String fileFolder;
    final boolean isRange;
    final boolean isDeleteOld;
    private volatile boolean started;
    private volatile boolean finished;
    private volatile boolean canceled;

    /**
     * @param isRange     go on from a partial file already in the folder
     * @param isDeleteOld delete a file of the same name first
     */
    public DownloadRequest(String url, RequestMethod requestMethod, String fileFolder, boolean isRange, boolean isDeleteOld) {
        this.url = url;
        this.method = requestMethod;
        this.fileFolder = fileFolder;
        this.isRange = isRange;
        this.isDeleteOld = isDeleteOld;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Stops the download at its next read; the listener gets onCancel.
     */
    public void cancel() {
        canceled = true;
    }

    boolean isCanceled() {
        return canceled;
    }

    void start() {
        started = true;
    }

    void finish() {
        finished = true;
    }
}
