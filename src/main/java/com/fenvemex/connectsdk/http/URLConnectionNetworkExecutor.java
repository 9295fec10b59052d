/*
 * Opens one HTTP connection per call, applies the shared timeouts and TLS settings from the
 * initialized config, writes any request body, and reads the status line before returning the
 * connection to RequestQueue or DownloadQueue. Low-level I/O failures are turned into the SDK's
 * own error types, so callers can tell apart a bad URL, an unresolved host, a timeout, a TLS
 * failure and other network faults. The caller owns the returned connection and has to read it and
 * disconnect it.
 */
package com.fenvemex.connectsdk.http;

import com.fenvemex.connectsdk.http.error.NetworkError;
import com.fenvemex.connectsdk.http.error.SSLError;
import com.fenvemex.connectsdk.http.error.TimeoutError;
import com.fenvemex.connectsdk.http.error.URLError;
import com.fenvemex.connectsdk.http.error.UnKnownHostError;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

/**
 * Runs requests on HttpURLConnection with the settings of NoHttp.initialize.
 */
public class URLConnectionNetworkExecutor {

    /**
     * Connects and sends the body (if any); the caller reads the response from the connection.
     * Failures come back as the http.error exceptions.
     */
    public HttpURLConnection execute(String url, RequestMethod method, Map<String, String> headers, byte[] body) throws Exception {
        // Throws IllegalStateException before any connection is tried if NoHttp.initialize was
        // never called.
        InitializationConfig config = NoHttp.getInitializeConfig();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(config.getConnectionTimeout());
            connection.setReadTimeout(config.getReadTimeout());
            connection.setRequestMethod(method.name());
            connection.setInstanceFollowRedirects(true);
            if (connection instanceof HttpsURLConnection) {
                if (config.getSSLSocketFactory() != null)
                    ((HttpsURLConnection) connection).setSSLSocketFactory(config.getSSLSocketFactory());
                if (config.getHostnameVerifier() != null)
                    ((HttpsURLConnection) connection).setHostnameVerifier(config.getHostnameVerifier());
            }
            // headers must not be null; callers pass an empty map when they have no headers to
            // send.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                connection.setDoOutput(true);
                // Fixed-length mode sends a Content-Length of body.length and streams the bytes
                // without buffering the whole body again.
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = null;
                try {
                    out = connection.getOutputStream();
                    out.write(body);
                } catch (IOException e) {
                    // A failed write drops the connection before rethrowing, and the IOException
                    // is then mapped by the catches below like any other.
                    connection.disconnect();
                    throw e;
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
            // Reading the response code sends the request and reads the status line here, so
            // connect and read failures are caught and mapped inside this method. The caller's
            // later getResponseCode call returns the stored value.
            connection.getResponseCode();
            return connection;
        } catch (MalformedURLException e) {
            throw new URLError(e.getMessage());
        } catch (UnknownHostException e) {
            throw new UnKnownHostError(e.getMessage());
        } catch (SocketTimeoutException e) {
            throw new TimeoutError(e.getMessage());
        } catch (SSLException e) {
            throw new SSLError(e.getMessage());
        } catch (IOException e) {
            throw new NetworkError(e.getMessage());
        }
    }
}
