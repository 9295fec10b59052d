/*
 * Sends each Request on a fixed pool of worker threads. execute adds a form header for POST, opens
 * the connection through the shared network executor, reads the whole response body as text and
 * has the request parse it into a Response. Any exception along the way is kept in the Response
 * instead of thrown. The worker then posts the result to the main looper, where the listener gets
 * onSucceed or onFailed depending on whether an exception was kept.
 */
package com.fenvemex.connectsdk.http.rest;

import android.os.Handler;
import android.os.Looper;

import com.fenvemex.connectsdk.http.NoHttp;
import com.fenvemex.connectsdk.http.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests on a pool of worker threads and delivers each result on the main thread.
 */
public class RequestQueue {
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RequestQueue(int threadPoolSize) {
        // threadPoolSize sets how many requests run at once, and the rest wait in the pool's
        // queue; it must be at least 1.
        executor = Executors.newFixedThreadPool(threadPoolSize);
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Response<T> response = execute(request);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Success means no exception, not a 2xx status: an error status whose body
                        // parses is still delivered to onSucceed.
                        if (response.getException() == null) {
                            listener.onSucceed(what, response);
                        } else {
                            listener.onFailed(what, response);
                        }
                    }
                });
            }
        });
    }

    private <T> Response<T> execute(Request<T> request) {
        try {
            Map<String, String> headers = new HashMap<>();
            if (request.getRequestMethod() == RequestMethod.POST) {
                // Declares the body as url-encoded form data in UTF-8, matching what
                // Request.body() produces.
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            }
            HttpURLConnection connection = NoHttp.getInitializeConfig().getNetworkExecutor()
                    .execute(request.url(), request.getRequestMethod(), headers, request.body());
            try {
                int code = connection.getResponseCode();
                // For status 400 and above HttpURLConnection gives the body through the error
                // stream, and getInputStream would throw, so the error body is read and parsed
                // instead.
                String body = read(code >= 400 ? connection.getErrorStream() : connection.getInputStream());
                return new Response<>(request, request.parseResponse(body), null);
            } finally {
                // Runs even when reading or parsing throws.
                connection.disconnect();
            }
        } catch (Exception e) {
            // I/O errors, the http.error types and parse failures all end up here as the
            // response's exception, with a null result.
            return new Response<>(request, null, e);
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            // The error stream can be null when there is no body; it becomes an empty string,
            // which is then passed to parseResponse.
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int length;
        while ((length = in.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
        in.close();
        // The bytes are decoded only after all of them are read, so a multi-byte UTF-8 character
        // split across two 4096-byte reads still decodes correctly.
        return out.toString("UTF-8");
    }
}
