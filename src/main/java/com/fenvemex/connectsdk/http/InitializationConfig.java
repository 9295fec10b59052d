/*
 * Holds the settings that each request reads through NoHttp.getInitializeConfig: the application
 * context, the connect and read timeouts, the executor that opens connections, and an optional TLS
 * socket factory and hostname verifier. A config is made only through Builder, which copies its
 * values into private fields. The config has no setters, so a built config keeps its values.
 */
package com.fenvemex.connectsdk.http;

import android.content.Context;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * Settings for every request: timeouts (ms), the executor and the TLS set-up.
 */
public class InitializationConfig {
    private Context context;
    private int connectionTimeout;
    private int readTimeout;
    private URLConnectionNetworkExecutor networkExecutor;
    private SSLSocketFactory sslSocketFactory;
    private HostnameVerifier hostnameVerifier;

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    private InitializationConfig(Builder builder) {
        context = builder.context;
        connectionTimeout = builder.connectionTimeout;
        readTimeout = builder.readTimeout;
        // With no executor given, a new default URLConnectionNetworkExecutor is used, so
        // getNetworkExecutor never returns null.
        networkExecutor = builder.networkExecutor == null ? new URLConnectionNetworkExecutor() : builder.networkExecutor;
        // A null factory or verifier is allowed; the executor sets them on a connection only when
        // they are non-null, so the connection's own defaults apply.
        sslSocketFactory = builder.sslSocketFactory;
        hostnameVerifier = builder.hostnameVerifier;
    }

    public Context getContext() {
        return context;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public URLConnectionNetworkExecutor getNetworkExecutor() {
        return networkExecutor;
    }

    public SSLSocketFactory getSSLSocketFactory() {
        return sslSocketFactory;
    }

    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public static class Builder {
        private Context context;
        /**
         * Both timeouts default to 10 000 ms. A value of 0 is passed on to HttpURLConnection,
         * where it means no timeout.
         */
        private int connectionTimeout = 10 * 1000;
        private int readTimeout = 10 * 1000;
        private URLConnectionNetworkExecutor networkExecutor;
        private SSLSocketFactory sslSocketFactory;
        private HostnameVerifier hostnameVerifier;

        private Builder(Context context) {
            // Only the application context is kept, so the caller's own context, such as an
            // Activity, is not held by the config. context must not be null.
            this.context = context.getApplicationContext();
        }

        public Builder connectionTimeout(int timeout) {
            connectionTimeout = timeout;
            return this;
        }

        public Builder readTimeout(int timeout) {
            readTimeout = timeout;
            return this;
        }

        public Builder networkExecutor(URLConnectionNetworkExecutor executor) {
            networkExecutor = executor;
            return this;
        }

        public Builder sslSocketFactory(SSLSocketFactory factory) {
            sslSocketFactory = factory;
            return this;
        }

        public Builder hostnameVerifier(HostnameVerifier verifier) {
            hostnameVerifier = verifier;
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }
}
