package com.fenvemex.hslog.util;

import com.fenvemex.hslog.core.HSLogCore;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * 文件操作工具类
 */

public class FileUtils2 {

    /**
     * delete all files under the path including the folder
     *
     * @param pathStr the folder si to be deleted
     * @return true if success, otherwise return false.
     */
    public static boolean deleteRecursively(String pathStr) {
        boolean result = false;
        File file = new File(pathStr);

        if (!file.exists()) {
            result = true;
        } else if (file.isFile()) {
            result = file.delete();
        } else {

            if (file.isDirectory()) {
                File[] files = file.listFiles();

                if (files != null) {
                    for (File tmp : files) {
                        if (tmp.isFile()) {
                            tmp.delete();
                        } else if (tmp.isDirectory()) {
                            deleteRecursively(tmp.getAbsolutePath());
                        }
                    }
                }
                result = file.delete();
            }
        }
        return result;
    }


    /**
     * get the bytes data of the specified file
     *
     * @param file the source file
     * @return bytes data
     */
    public static byte[] readFileBytes(File file) {
        byte[] bytes = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream((int) file.length());
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(file));
            byte[] buffer = new byte[1024];
            int len = 0;

            while (-1 != (len = bis.read(buffer, 0, buffer.length))) {
                baos.write(buffer, 0, len);
            }
            bytes = baos.toByteArray();
        } catch (Exception e) {
            HSLogCore.logger.e(e);
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
                baos.close();
            } catch (Exception e) {
                //ignore
            }
        }
        return bytes;
    }


}
