package com.fenvemex.connectsdk.http;

import com.fenvemex.connectsdk.http.download.DownloadQueue;
import com.fenvemex.connectsdk.http.rest.Request;
import com.fenvemex.connectsdk.http.rest.RequestQueue;

import org.json.JSONObject;

/**
 * Entry of the SDK's HTTP layer: requests are queued and run on worker threads, and their
 * results are delivered on the main thread.
 */
public class NoHttp {
    private static InitializationConfig sInitializeConfig;

    public static void initialize(InitializationConfig initializeConfig) {
        sInitializeConfig = initializeConfig;
    }

    public static InitializationConfig getInitializeConfig() {
        if (sInitializeConfig == null) {
            throw new IllegalStateException("Please invoke NoHttp.initialize(InitializationConfig) first.");
        }
        return sInitializeConfig;
    }

    /**
     * A queue running at most threadPoolSize requests at once.
     */
    public static RequestQueue newRequestQueue(int threadPoolSize) {
        return new RequestQueue(threadPoolSize);
    }

    public static DownloadQueue newDownloadQueue(int threadPoolSize) {
        return new DownloadQueue(threadPoolSize);
    }

    /**
     * A request whose response body is parsed as a JSON object.
     */
    public static Request<JSONObject> createJsonObjectRequest(String url, RequestMethod requestMethod) {
        return new Request<JSONObject>(url, requestMethod) {
            @Override
            protected JSONObject parseResponse(String body) throws Exception {
                return new JSONObject(body);
            }
        };
    }
}
