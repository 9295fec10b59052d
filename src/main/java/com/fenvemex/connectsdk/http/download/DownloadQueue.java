/*
 * Downloads files to disk on a fixed pool of worker threads and reports start, progress, finish,
 * cancel or error through a handler on the main looper. add marks the request started and queues
 * it. The worker then builds the target file, sends a Range header when a partial file can be
 * resumed, opens the connection through the shared network executor, and copies the body in 8 KB
 * reads. The request's cancel flag is checked after every read. Each way out of the download marks
 * the request finished.
 */
package com.fenvemex.connectsdk.http.download;

import android.os.Handler;
import android.os.Looper;

import com.fenvemex.connectsdk.http.Headers;
import com.fenvemex.connectsdk.http.NoHttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs downloads on worker threads; the listener is called on the main thread.
 */
public class DownloadQueue {
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize);
    }

    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        request.start();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(what, request, listener);
            }
        });
    }

    private void download(final int what, final DownloadRequest request, final DownloadListener listener) {
        try {
            String name = request.url.substring(request.url.lastIndexOf('/') + 1).replaceAll("\\?.*", "");
            // An empty folder string means the app's cache directory; fileFolder must not be null.
            File folder = request.fileFolder.isEmpty() ? NoHttp.getInitializeConfig().getContext().getCacheDir() : new File(request.fileFolder);
            File file = new File(folder, name.isEmpty() ? "download" : name);
            if (request.isDeleteOld) {
                // The file is deleted before the size check, so setting both isDeleteOld and
                // isRange always starts from zero.
                file.delete();
            }
            // A resume happens only when isRange is set and a file exists; 3000 bytes already on
            // disk send "Range: bytes=3000-".
            final long rangeSize = request.isRange && file.exists() ? file.length() : 0;
            Map<String, String> headers = new HashMap<>();
            if (rangeSize > 0) {
                headers.put("Range", "bytes=" + rangeSize + "-");
            }
            HttpURLConnection connection = NoHttp.getInitializeConfig().getNetworkExecutor()
                    .execute(request.url, request.method, headers, null);
            try {
                int code = connection.getResponseCode();
                // Error statuses become an IOException, which the outer catch reports through
                // onDownloadError.
                if (code >= 400) {
                    throw new java.io.IOException("HTTP " + code);
                }
                // Only status 206 means the server honoured the Range. A 200 reply to a Range
                // request rewrites the file from the start, because the stream then opens without
                // append and counting starts at 0.
                final boolean resume = code == 206;
                // A 206 Content-Length covers only the remaining bytes, so the bytes on disk are
                // added back: 3000 on disk and 7000 remaining give allCount 10000. An unknown
                // length (-1) gives 0, which keeps progress at 0.
                final long allCount = connection.getContentLength() < 0 ? 0 : connection.getContentLength() + (resume ? rangeSize : 0);
                // The header fields are copied into a Headers map on the worker, so the listener
                // gets its own map.
                final Headers responseHeaders = new Headers();
                for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                    responseHeaders.put(entry.getKey(), entry.getValue());
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart(what, resume, resume ? rangeSize : 0, responseHeaders, allCount);
                    }
                });
                InputStream in = connection.getInputStream();
                // The second argument appends when resuming and truncates the file otherwise.
                FileOutputStream out = new FileOutputStream(file, resume);
                long fileCount = resume ? rangeSize : 0;
                long lastBytes = fileCount;
                long lastTime = System.nanoTime();
                byte[] buffer = new byte[8192];
                int length;
                try {
                    do {
                        length = in.read(buffer);
                        // The flag is checked right after each read, so a cancel takes effect
                        // within one read. The partial file stays on disk.
                        if (request.isCanceled()) {
                            request.finish();
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onCancel(what);
                                }
                            });
                            return;
                        }
                        if (length > 0) {
                            out.write(buffer, 0, length);
                            fileCount += length;
                        }
                        long now = System.nanoTime();
                        // once a second, and at the end for what the last second moved
                        if (fileCount > lastBytes && (length == -1 || now - lastTime >= 1000000000L)) {
                            // Bytes since the last report, scaled to one second: 2 000 000 bytes
                            // over 1 250 000 000 ns gives 1 600 000 B/s. Math.max prevents a
                            // division by zero.
                            final long speed = (fileCount - lastBytes) * 1000000000L / Math.max(1, now - lastTime);
                            // 2500 of 10000 bytes gives 25. fileCount is a long, so multiplying by
                            // 100 cannot overflow an int.
                            final int progress = allCount > 0 ? (int) (fileCount * 100 / allCount) : 0;
                            // The values are copied into finals because the posted Runnable reads
                            // them later, after the loop has moved on.
                            final long count = fileCount;
                            lastBytes = fileCount;
                            lastTime = now;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onProgress(what, progress, count, speed);
                                }
                            });
                        }
                    } while (length != -1);
                } finally {
                    out.close();
                    in.close();
                }
            } finally {
                // Disconnect runs on every way out, including cancel and errors thrown while
                // copying.
                connection.disconnect();
            }
            request.finish();
            final String path = file.getAbsolutePath();
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onFinish(what, path);
                }
            });
        } catch (final Exception e) {
            // Any failure ends here, including a missing initialize, a bad URL, an HTTP error
            // status or a failed disk write. The request is still marked finished before
            // onDownloadError is posted.
            request.finish();
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloadError(what, e);
                }
            });
        }
    }

    private void post(Runnable runnable) {
        // All listener calls go through this one main-looper handler in the order they were
        // posted, so onStart arrives before any onProgress.
        mainHandler.post(runnable);
    }
}
