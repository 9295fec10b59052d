/*
 * Hashes text to a lower-case hex MD5 string. The only failure path is a missing MD5 algorithm,
 * which is rethrown unchecked.
 */
package com.fenvemex.connectsdk.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Tool {

    /**
     * Lower-case hex MD5 of the text's UTF-8 bytes.
     */
    public static String encodeToMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff gives 0–255, so each byte becomes exactly two hex digits, e.g. -1 gives
                // "ff"; 16 bytes make 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
