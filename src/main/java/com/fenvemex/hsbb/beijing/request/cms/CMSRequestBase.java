/*
 * Base for CMS calls: builds the request URL, sends a Volley StringRequest and parses the JSON
 * reply into the caller's response class before calling one of two listener methods. The
 * constructor fixes the URL and the BaseInfo block; subclasses fill params, then call get or post,
 * each of which enqueues one request through WebRequestQueue. A reply whose isSuccess() holds goes
 * to onReponseSuccess; a failed flag, parse exception or network error goes to onReponseFailure,
 * the last two with a fresh instance carrying resultCode -1.
 */
package com.fenvemex.hsbb.beijing.request.cms;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenvemex.foundationmobile.JsonBuilder;
import com.fenvemex.foundationmobile.utils.StringUtils;
import com.fenvemex.foundationmobile.web.BaseInfo;
import com.fenvemex.foundationmobile.web.HSCMSBase;
import com.fenvemex.foundationmobile.web.WebRequestObject;
import com.fenvemex.foundationmobile.web.WebRequestQueue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CMSRequestBase<T extends HSCMSBase> extends WebRequestObject {

    private String baseURL = "http://api.cms.example/";
    private String versionName = "v1";
    /**
     * Serialized as the "baseInfo" member of every POST body; it holds a default BaseInfo when
     * global info is not requested.
     */
    private BaseInfo baseInfo = null;

    protected String api = null;

    public CMSRequestBase(Context context, String dataURL) {
        this(context, dataURL, true, true);

    }

    /**
     * isProcessURL false skips processURL so this.url is not rewritten, for callers passing an
     * absolute address; isNeedGlobalInfo false uses a default BaseInfo instead of device identity.
     */
    public CMSRequestBase(Context context, String dataURL, boolean isProcessURL, boolean isNeedGlobalInfo) {
        super(context, dataURL);

        if (isProcessURL)
            processURL(dataURL);

        // Device code, version and user id are read once here, so a request object keeps the
        // identity from construction time.
        if (isNeedGlobalInfo)
            baseInfo = WifiGlobalInfo.getBaseInfo();
        else
            baseInfo = new BaseInfo();
    }

    /**
     * 处理URL
     *
     * @param dataURL
     */
    private void processURL(String dataURL) {
        String baseUrl = "";

        // Joins base and version with exactly one slash whether or not baseURL ends with one.
        if (baseURL.charAt(baseURL.length() - 1) == '/')
            baseUrl = baseURL + versionName;
        else
            baseUrl = baseURL + "/" + versionName;

        if (!StringUtils.isBlank(dataURL)) {
            if (dataURL.charAt(0) != '/')
                baseUrl += "/";
            baseUrl += dataURL;
        }

        this.url = baseUrl;
    }

    public void get(final Class<?> cla, final CMSRequestListener<T> listener) {
        get(cla, listener, null);
    }

    @SuppressWarnings("unchecked")
    public void get(final Class<?> cla, final CMSRequestListener<T> listener, DefaultRetryPolicy policy) {
        // this.request is replaced on every call, so it refers only to the latest send.
        String newUrl = CombineParams();
        // 0 = GET
        this.request = new StringRequest(0, newUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String json) {
                        try {
                            HSCMSBase response = (HSCMSBase) JsonBuilder.getObjectFromJsonString(json, cla);
                            // A null parse result also counts as failure and is passed on as null.
                            if (response != null && response.isSuccess()) {
                                listener.onReponseSuccess((T) response);
                            } else {
                                listener.onReponseFailure((T) response);
                            }

                        } catch (Exception ex) {
                            // A parse exception yields a blank instance of cla with resultCode -1
                            // and the exception message; if that instance cannot be made, the
                            // listener receives null.
                            Object object = getInstanceBaseResponse(cla);
                            if (object != null) {
                                ((HSCMSBase) object).resultCode = -1;
                                ((HSCMSBase) object).resultMsg = ex.getLocalizedMessage();
                            }
                            listener.onReponseFailure((T) object);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Object object = getInstanceBaseResponse(cla);
                if (object != null) {
                    ((HSCMSBase) object).resultCode = -1;
                    ((HSCMSBase) object).resultMsg = volleyError.getLocalizedMessage();
                }
                listener.onReponseFailure((T) object);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                // Uses the inherited headers map when one was set, otherwise Volley's default
                // headers.
                if (headers == null)
                    return super.getHeaders();
                else
                    return headers;
            }
        };

        // Without a policy the GET keeps Volley's default retry policy, unlike post.
        if (policy != null)
            this.request.setRetryPolicy(policy);

        WebRequestQueue.addRequest(this.request);
    }

    @SuppressWarnings("unchecked")
    public void post(final Class<?> cla, final CMSRequestListener<T> listener) {
        post(cla, listener, null);
    }

    @SuppressWarnings("unchecked")
    public void post(final Class<?> cla, final CMSRequestListener<T> listener, DefaultRetryPolicy policy) {
        final String newUrl = CombineParams();
        // 1 = POST
        this.request = new StringRequest(1, newUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String json) {
                        try {
                            HSCMSBase response = (HSCMSBase) JsonBuilder.getObjectFromJsonString(json, cla);
                            // A null parse result throws here and lands in the catch below, so it
                            // reaches onReponseFailure as a resultCode -1 object.
                            if (response.isSuccess()) {
                                listener.onReponseSuccess((T) response);
                            } else {
                                listener.onReponseFailure((T) response);
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Object object = getInstanceBaseResponse(cla);
                            if (object != null) {
                                ((HSCMSBase) object).resultCode = -1;
                                ((HSCMSBase) object).resultMsg = ex.getLocalizedMessage();
                            }
                            listener.onReponseFailure((T) object);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Object object = getInstanceBaseResponse(cla);
                if (object != null) {
                    ((HSCMSBase) object).resultCode = -1;
                    ((HSCMSBase) object).resultMsg = volleyError.getLocalizedMessage();
                }
                listener.onReponseFailure((T) object);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                // These fixed JSON headers are used in place of any inherited headers map.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json; charset=UTF-8");
                headers.put("Accept-Encoding", "");
                return headers;
            }

            @Override
            public byte[] getBody() throws com.android.volley.AuthFailureError {
                // The body is one JSON object holding "baseInfo" plus each params entry as a
                // top-level key, e.g. {"baseInfo":{...},"cityName":"Beijing"}; a params key named
                // baseInfo would overwrite the first.
                JSONObject jsonObject = new JSONObject();

                if (baseInfo != null) {
                    jsonObject.put("baseInfo", baseInfo);
                }

                if (params != null) {
                    Iterator<String> iterator = params.keySet().iterator();
                    while (iterator.hasNext()) {
                        Object key = iterator.next();
                        jsonObject.put(key.toString(), params.get(key));
                    }
                }

                return jsonObject.toJSONString().getBytes();
            }
        };

        // The default is a 5000 ms timeout, one retry and backoff 1.0, so the retry waits up to
        // 10000 ms.
        if (policy != null) {
            this.request.setRetryPolicy(policy);
        } else {
            DefaultRetryPolicy dr = new DefaultRetryPolicy(5000, 1, 1.0f);
            this.request.setRetryPolicy(dr);
        }

        WebRequestQueue.addRequest(this.request);
    }

    /**
     * 添加参数
     *
     * @param paramsValue
     */
    public void addParams(Object... paramsValue) {
        //子类实现
    }

    /**
     * 清空参数
     */
    public void cleanParams() {
        if (params != null)
            params.clear();
    }

    private T getInstanceBaseResponse(Class<?> cla) {
        T object = null;
        try {
            // newInstance needs an accessible no-argument constructor; any failure is swallowed
            // and null is returned.
            object = (T) cla.newInstance();
        } catch (Exception ex) {
        }
        return object;
    }

    /**
     * On failure the value may be a server reply with a failed flag, a resultCode -1 placeholder,
     * or null.
     */
    public static interface CMSRequestListener<T> {
        void onReponseSuccess(T response);

        void onReponseFailure(T response);
    }
}
