/*
 * Static helpers that turn strings into transport form: gzip then Base64, or AES then Base64.
 */
package com.fenvemex.hslog.util;

import android.text.TextUtils;
import android.util.Base64;

import com.fenvemex.hslog.core.HSLogCore;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密类
 */
public class EncryptUtils {
    /**
     * gzip
     * 压缩
     */
    private static byte[] gzipCompress(byte[] bytes) {

        // Returns null for null input or when compression throws.
        if (bytes != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream(bytes.length);

            try {
                GZIPOutputStream gos = new GZIPOutputStream(baos);
                gos.write(bytes);
                gos.flush();
                // close() writes the gzip trailer, so the buffer is read only after it.
                gos.close();
                return baos.toByteArray();
            } catch (Exception e) {
                HSLogCore.logger.e(e);
            }
        }
        return null;
    }

    /**
     * 压缩为base64
     */
    public static byte[] compressToBase64(String str) {
        byte[] data = null;

        if (!TextUtils.isEmpty(str)) {
            // Uses the platform default charset; an empty or null string returns null.
            data = Base64.encode(gzipCompress(str.getBytes()), Base64.NO_WRAP);
        }
        return data;
    }

    /**
     * aes加密
     */
    public static String aesEncrypt(String encryptKey, String originContent) {
        // Empty content yields an empty string, a bad key yields null and an encryption error
        // yields an empty string, so callers must handle both.
        if (TextUtils.isEmpty(originContent)) {
            return "";
        }
        String result = null;
        try {
            if (encryptKey == null) {
                HSLogCore.logger.d("DesUtils", "Key为空null");
                return result;
            }

            // Length is counted in chars, but the key is made from UTF-8 bytes: 16 ASCII chars
            // give a 16-byte AES-128 key, while multibyte chars give a longer key that init
            // accepts only at 24 or 32 bytes.
            if (encryptKey.length() != 16) {
                HSLogCore.logger.d("DesUtils", "Key长度不是16位");
                return result;
            }

            byte[] raw = encryptKey.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            // PKCS5 padding rounds up to the next 16-byte block; for example, 20 bytes of text
            // become 32 bytes, which Base64 turns into 44 chars.
            byte[] encrypted = cipher.doFinal(originContent.getBytes("utf-8"));
            result = Base64.encodeToString(encrypted, Base64.NO_WRAP);

        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }

        return result;
    }
}
