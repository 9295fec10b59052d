package com.fenvemex.foundationmobile.web;

import android.content.Context;

import com.android.volley.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A web request being built: its URL, parameters and headers, and the Volley request made from
 * them (handed to WebRequestQueue).
 */
public class WebRequestObject<T> {

    protected String url;
    protected Request request;
    protected Map<String, String> headers;
    protected Map<String, Object> params;

    public WebRequestObject(Context context, String url) {
        this.url = url;
    }

    public void addParam(String key, Object value) {
        if (params == null) {
            params = new LinkedHashMap<String, Object>();
        }
        params.put(key, value);
    }

    /**
     * The URL with the parameters appended as a URL-encoded query string.
     */
    public String CombineParams() {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        char separator = url.indexOf('?') < 0 ? '?' : '&';
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            sb.append(separator).append(encode(entry.getKey())).append('=')
                    .append(encode(entry.getValue() == null ? "" : entry.getValue().toString()));
            separator = '&';
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
