/*
 * Keeps one Volley queue for the app context that ContextManager returns, made lazily, and puts
 * every request given to addRequest on it. If a different context object is returned, the old
 * queue is stopped and a new one is built.
 */
package com.fenvemex.foundationmobile.web;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.fenvemex.foundationmobile.manager.ContextManager;

/**
 * The Volley queue that web requests run on, made from the application context.
 */
public class WebRequestQueue {

    private static RequestQueue mQueue;
    private static Context mContext;

    public static void addRequest(Request request) {
        getQueue().add(request);
    }

    private static synchronized RequestQueue getQueue() {
        Context context = ContextManager.getAppContext();
        // Contexts are compared by reference, so only a different context object triggers a
        // rebuild.
        if (mQueue == null || mContext != context) {
            if (mQueue != null) {
                mQueue.stop();
            }
            mContext = context;
            mQueue = Volley.newRequestQueue(context);
        }
        return mQueue;
    }
}
