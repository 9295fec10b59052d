package com.fenvemex.foundationmobile.utils;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    /**
     * AES/ECB/PKCS5Padding, Base64 without line breaks. The key's UTF-8 bytes are padded with zeros
     * (or cut) to 16 bytes. Gives "" for empty text or on failure.
     */
    public static String encrypt(String key, String text) {
        if (StringUtils.isEmpty(text)) {
            return "";
        }
        try {
            byte[] raw = Arrays.copyOf(key.getBytes("utf-8"), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(raw, "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes("utf-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
