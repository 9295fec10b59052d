/*
 * Static helpers for file and stream work in an Android app: reading whole streams or private
 * files into strings, writing or appending text, creating and recursively deleting paths,
 * shortening file names for display, and looking up a city's code in a bundled text asset. Most
 * methods catch their I/O errors and return a default instead, such as an empty string, false or a
 * File that may not exist. loadStringFromStream passes IOException on, and write throws
 * NullPointerException on null arguments. The methods that read the asset or private files get the
 * application Context from ContextManager.
 */
package com.fenvemex.foundationmobile.utils;

import com.fenvemex.foundationmobile.manager.ContextManager;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.nio.charset.Charset;

public class FileUtils {
    /**
     * Number of chars read per call in loadStringFromStream.
     */
    private static final int BUFFER_SIZE = 512;

    /**
     * 判断文件是否存在
     * @param strFile
     * @return
     */
    public static boolean isFileExist(String strFile){
        File file = new File(strFile);
        return file.exists();
    }

    /**
     * Reads the stream to its end with the platform default charset, appending each chunk, and
     * stops when read returns -1; the stream is not closed here, so the caller still owns it.
     */
    public static String loadStringFromStream(InputStream is) throws IOException {
        InputStreamReader reader = new InputStreamReader(new BufferedInputStream(is));
        StringBuilder str = new StringBuilder();
        char[] buf = new char[BUFFER_SIZE];
        int size = 0;
        while ((size = reader.read(buf)) > 0) {
            str.append(buf, 0, size);
        }
        return str.toString();
    }

    /**
     * Returns true only when close completed; null or any exception thrown by close gives false,
     * and the exception is dropped.
     */
    public static boolean safeClose(Closeable object) {
        if (object != null) {
            try {
                object.close();
                return true;
            } catch (Exception e) {
                // ignored
            }
        }
        return false;
    }

    /**
     * Scans the cityCode.txt asset line by line and returns the text before the first comma of the
     * first line that contains cityName anywhere, so a partial name matches the first line holding
     * it; an empty string means no line matched or reading failed.
     */
    public static String getCityCode(String cityName){
        String cityCode = "";
        BufferedReader reader = null;
        try {
            InputStream is = ContextManager.getAppContext().getAssets().open("cityCode.txt");
            reader = new BufferedReader(new InputStreamReader(is));
            String line = null;
            while ((line = reader.readLine()) != null){
                if (line.contains(cityName)){
                    String[] lines = line.split(",");
                    cityCode = lines[0];
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cityCode;
    }

    /**
     * 对指定的文件进行写操作
     * @param charSequence
     * @param file
     * @param charset
     * @return
     */
    public static boolean write(CharSequence charSequence, File file,
                                Charset charset) {
        // All three arguments are required, and this check throws before any file is opened or
        // truncated.
        if (charSequence == null || file == null || charset == null) {
            throw new NullPointerException();
        }
        Writer writer = null;
        FileOutputStream os = null;
        try {
            // Opening without append mode truncates an existing file, so the text replaces the old
            // content.
            os = new FileOutputStream(file);
            writer = new OutputStreamWriter(os, charset).append(charSequence);
        } catch (IOException e) {
            return false;
        } finally {
            // Closing the writer also closes os, so os is closed directly only when the writer was
            // never built.
            if (writer == null) {
                safeClose(os);
            }
        }
        // 关闭时才真正写出，结果取决于关闭是否成功
        return safeClose(writer);
    }

    /**
     * 删除文件夹dir中的内容，delMySelf为true时同时删除dir本身
     */
    public static boolean deleteDir(File dir, boolean delMySelf) {
        // Holds the outcome of the last entry processed only, so an empty directory leaves it
        // false.
        boolean success = false;
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        // Subdirectories are emptied first and then removed themselves.
                        success = deleteDir(file, true);
                    } else {
                        success = file.delete();
                    }
                    if (!success) {
                        // 某个文件删除失败，则中止操作
                        break;
                    }
                }
            }
        }
        // With delMySelf the result is only whether dir itself was removed, and File.delete fails
        // on a directory that still has entries, so an aborted loop also yields false here; a
        // plain file passed as dir is deleted only when delMySelf is true.
        return delMySelf ? dir.delete() : success;
    }

    /**
     * 将过长的文件名截短，保持后缀名称，中间是...
     * @param name
     */
    public static String FormatFileNameLength(String name, int len) {
        // Example: "abcdefghijklmnop.txt" (20 chars), len 15 gives dot 16 and suffixLen 4, and
        // becomes "abcde" + "..." + "nop.txt" = "abcde...nop.txt" (15 chars). When len is below 9
        // the name is returned unchanged. A name without a dot, or whose suffix leaves no room, is
        // cut to len.
        if (name.length() > len) {
            int dot = name.lastIndexOf(".");
            int suffixLen = name.length() - dot;
            int headLen = len - 3 - suffixLen - "...".length();
            if (len >= "...".length() + 6) {
                if (dot >= 0 && headLen >= 0) { // name end with suffix, takeout suffix
                    // The tail keeps the three characters before the dot plus the suffix, so the
                    // result length is headLen + 3 + 3 + suffixLen, which equals len.
                    name = name.substring(0, headLen)
                            + "..." + name.substring(dot - 3);
                } else {
                    name = name.substring(0, len);
                }
            }
        }

        return name;
    }

    /**
     * 存储指定信息到txt文件中
     * @param text
     * @param filedir
     * @param filename
     */
    public static void writeTxtToFile(String text, String filedir, String filename) {
        File file = makeFilePath(filedir, filename);
        String strText = text + "\r\n";
        try {
            // Mode rwd writes each content update straight to storage, and seeking to the current
            // length makes every call add a line after the existing text.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            raf.seek(file.length());
            // Encoded with the platform default charset.
            raf.write(strText.getBytes());
            raf.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the directory if missing and then an empty file in it; creation errors are printed
     * and the File object is still returned.
     */
    static public File makeFilePath(String filePath, String fileName) {
        makeRootDirectory(filePath);
        File file = null;
        try {
            file = new File(filePath + "/" + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    static public void makeRootDirectory(String filePath) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                // mkdir creates only the last path component, so parent directories must already
                // exist.
                file.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取txt文件的内容
     * @param filename
     */
    public static String readFile(String filename) {
        String res = "";
        try {
            StringBuffer sb = new StringBuffer();
            // Reads from the app's private files directory, not from an arbitrary path.
            FileInputStream fis = ContextManager.getAppContext().openFileInput(filename);
            BufferedReader in = new BufferedReader(new InputStreamReader(fis));
            String line = null;
            while ((line = in.readLine()) != null) {
                // readLine strips line endings and nothing is put back, so lines are joined with
                // no separator; for example lines a and b give ab.
                sb.append(line);
            }
            in.close();
            fis.close();
            res = sb.toString();
        } catch (IOException e) {
        }
        // Empty when the file is missing or any read fails.
        return res;
    }
}
