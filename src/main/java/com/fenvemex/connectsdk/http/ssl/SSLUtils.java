package com.fenvemex.connectsdk.http.ssl;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class SSLUtils {

    /**
     * The platform's socket factory, which trusts the system's certificate authorities.
     */
    public static SSLSocketFactory defaultSSLSocketFactory() {
        return HttpsURLConnection.getDefaultSSLSocketFactory();
    }
}
