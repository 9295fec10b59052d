/*
 * Holds a URL, a method and form parameters, and turns the parameters into the form RequestQueue
 * sends. Parameters are ordered and a key can hold several values. For GET they are appended to
 * the URL as a query string; for POST they become a UTF-8, url-encoded body. Subclasses supply
 * parseResponse, which turns the response text into T.
 */
package com.fenvemex.connectsdk.http.rest;

import com.fenvemex.connectsdk.http.RequestMethod;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request with form parameters; POST sends them as the body, GET in the query.
 */
public abstract class Request<T> {
    private final String url;
    private final RequestMethod requestMethod;
    private final KeyValues params = new KeyValues();

    public Request(String url, RequestMethod requestMethod) {
        this.url = url;
        this.requestMethod = requestMethod;
    }

    /**
     * Adds a value; a key may hold several.
     */
    public void add(String key, String value) {
        // The first value for a key creates its list, and values keep the order in which they were
        // added.
        List<Object> values = params.get(key);
        if (values == null) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value);
    }

    /**
     * Replaces the key's values with this one.
     */
    public void set(String key, String value) {
        // Removing the whole list first means set leaves exactly one value under the key.
        params.remove(key);
        add(key, value);
    }

    public KeyValues getParamKeyValues() {
        return params;
    }

    public String url() {
        // A POST returns the URL unchanged because its parameters go in body(); so does a GET with
        // no parameters.
        if (requestMethod == RequestMethod.POST || params.isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + params.encode();
    }

    public RequestMethod getRequestMethod() {
        return requestMethod;
    }

    /**
     * The form body of a POST, or null.
     */
    byte[] body() throws UnsupportedEncodingException {
        // Package-private, so only code in this package, such as RequestQueue, reads it.
        return requestMethod == RequestMethod.POST ? params.encode().getBytes("UTF-8") : null;
    }

    protected abstract T parseResponse(String body) throws Exception;

    public static class KeyValues extends LinkedHashMap<String, List<Object>> {

        /**
         * The key's first value, or null.
         */
        public Object getValue(String key) {
            List<Object> values = get(key);
            // A key whose list is empty also returns null.
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        String encode() {
            StringBuilder builder = new StringBuilder();
            try {
                for (Map.Entry<String, List<Object>> entry : entrySet()) {
                    for (Object value : entry.getValue()) {
                        // '&' goes before every pair except the first; a key with the values x and
                        // y gives "k=x&k=y".
                        if (builder.length() > 0)
                            builder.append('&');
                        // URLEncoder turns spaces into '+' and escapes reserved characters, so "a
                        // b&c" becomes "a+b%26c". A null value is sent as the text "null".
                        builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
                    }
                }
            } catch (UnsupportedEncodingException e) {
                // Java requires UTF-8 support, so this is not expected to be reached.
                throw new IllegalStateException(e);
            }
            return builder.toString();
        }
    }
}
