/*
 * Turns strings into lowercase hexadecimal MD5 digests. encode hashes the UTF-8 bytes and returns
 * null if hashing fails, while encrypt32 hashes the platform default encoding and wraps any
 * failure in a RuntimeException. encrypt16 takes the middle of encrypt32's result.
 */
package com.fenvemex.foundationmobile.utils;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    public static String encode(String s) {

        String MD5 = null;

        try {

            // getBytes with a charset name can throw UnsupportedEncodingException, an IOException,
            // which the catch below handles.
            byte[] btInput = s.getBytes("utf-8");


            MessageDigest mdInst = MessageDigest.getInstance("MD5");

            // 使用指定的字节更新摘要

            mdInst.update(btInput);



            byte[] md = mdInst.digest();

            StringBuffer sb = new StringBuffer();

            for (byte b : md) {

                // 将每个字节转换为两位十六进制

                int val = ((int) b) & 0xff;

                // Padding keeps two digits per byte, so 0x0a becomes 0a and the result is always
                // 32 characters.
                if (val < 16)

                    sb.append(0);

                sb.append(Integer.toHexString(val));

            }

            MD5 = sb.toString();



        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();

        } catch (IOException e) {

            e.printStackTrace();

        }

        return MD5;

    }

    public static String encrypt16(String srcStrs){

        // Characters 8 through 23 of the 32-character hex string, that is, the middle 16.
        String encStrs = encrypt32(srcStrs).substring(8,24);

        return  encStrs;

    }


    /**

     * 生成32位MD5摘要

     *

     * @param string

     * @return

     */

    public static String encrypt32(String string) {

        try {

            MessageDigest md = MessageDigest.getInstance("MD5");

            byte[] bytes = md.digest(string.getBytes());

            StringBuffer stringBuffer = new StringBuffer();

            for (int i = 0; i < bytes.length; i++) {

                int val = bytes[i] & 0xff;

                if (val < 16) {

                    stringBuffer.append("0");

                }

                stringBuffer.append(Integer.toHexString(val));

            }

            return stringBuffer.toString();

        } catch (Exception e) {

            throw new RuntimeException(e);

        }

    }
}
