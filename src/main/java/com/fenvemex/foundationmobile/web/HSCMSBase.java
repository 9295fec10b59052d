/*
 * The base of CMS reply models, holding the result code and message. It also has a helper that
 * decodes compressed payloads by Base64-decoding and gunzipping them into UTF-8 text.
 */
package com.fenvemex.foundationmobile.web;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * Common part of every CMS reply: resultCode 0 is success.
 */
public class HSCMSBase {
    public int resultCode;
    public String resultMsg;

    public HSCMSBase() {
    }

    public boolean isSuccess() {
        // Only 0 is success; every other code, including negative ones, is a failure.
        return resultCode == 0;
    }

    public int getResultCode() {
        return resultCode;
    }

    /**
     * Large CMS payloads come compressed: gzip, then Base64. Returns the UTF-8 text.
     */
    public static String uncompress(String data) throws IOException {
        if (data == null || data.length() == 0) {
            // null and "" are returned unchanged, without decoding.
            return data;
        }
        byte[] bytes;
        try {
            // Malformed Base64 throws IllegalArgumentException, which is rethrown as IOException
            // so callers handle a single checked type.
            bytes = Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
        // The GZIPInputStream constructor reads the gzip header, so data that is not gzip fails
        // here with an IOException.
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[4096];
            int n;
            // read gives -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } finally {
            // finally closes the stream even when a read fails partway.
            in.close();
        }
        return out.toString("UTF-8");
    }
}
