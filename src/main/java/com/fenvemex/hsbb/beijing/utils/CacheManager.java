/*
 * Clears or measures this app's cache on a new background thread for each call. calcCache walks
 * the internal cache directory and then the external one. It collects every file and subdirectory
 * beneath them, but not the two root directories, into one list. clearCache deletes the entries in
 * list order, while calcTotalCacheSizeAsync sums the lengths of the entries that are not
 * directories. Every listener callback runs on that worker thread, so a listener that updates
 * views has to hand the work back to the main thread itself.
 */
package com.fenvemex.hsbb.beijing.utils;

import android.content.Context;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class CacheManager {

    private static final String DATA_BASE_PATH = "/data/data/";
    private static final String APP_WEBVIEW_PATH = "/app_webview";


    /**
     * The listener gets onStart, then one onProgress per listed entry, then onFinish, in that
     * order. It is called without a null check. Any exception during the scan or the deletion is
     * swallowed, so onFinish still runs.
     */
    public static void clearCache(final Context context, final ClearCacheListener listener) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // 首先回调开始清除缓存
                listener.onStart();

                try {
                    List<File> list = new LinkedList<>();
                    // 1. 计算所有缓存
                    calcCache(context, list);

                    // 2. 删除缓存文件
                    for (int i = 0; i < list.size(); i++) {
                        // cur is zero-based. For three entries the calls are onProgress(0,3),
                        // (1,3) and (2,3), so cur never equals total.
                        File file = list.get(i);

                        // A failed delete is ignored and progress is still reported. Children come
                        // before their parent in the list, so a directory is reached only after
                        // its contents were tried, and it deletes only if they all went.
                        if (!file.delete()) {
                            // 如果删除失败继续删除
                        }

                        // 每删除一个文件通知进度
                        listener.onProgress(i, list.size());
                    }

                } catch (Exception e) {

                } finally {
                    // Waits 500 ms before onFinish even when nothing was deleted. An interrupt
                    // only cuts the wait short, and onFinish is still called.
                    try {
                        // 休眠500毫秒
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    listener.onFinish();
                }
            }
        });

        thread.setName("thread-clearCache");
        thread.start();
    }

    /**
     * 计算系统全部缓存目录
     *
     * @param context
     * @param out
     */
    private static void calcCache(Context context, List<File> out) {
        // 1 计算内置存储的缓存文件
        calcInternalStorageCache(context, out);
        // 2 计算外置存储的缓存文件
        calcExternalStorageCache(context, out);
    }


    /**
     * 计算内置存储的缓存文件
     *
     * @param context
     * @param out
     */
    private static void calcInternalStorageCache(Context context, List<File> out) {

        File file = context.getCacheDir();

        if (file != null && file.isDirectory()) {
            calcFilesInDirectory(file, out);
        }

    }

    /**
     * 计算外置存储的缓存文件
     *
     * @param context
     * @param out
     */
    private static void calcExternalStorageCache(Context context, List<File> out) {

        File file = context.getExternalCacheDir();

        if (file != null && file.exists()) {
            calcFilesInDirectory(file, out);
        }

    }

    /**
     * 计算WebView缓存 /data/data/packageName/app_webview
     *
     * @param context
     * @param out
     */
    private static void calcAppCache(Context context, List<File> out) {

        String dir = DATA_BASE_PATH + context.getPackageName() + APP_WEBVIEW_PATH;

        File file = new File(dir);

        if (file != null && file.isDirectory()) {
            calcFilesInDirectory(file, out);
        }

    }

    /**
     * 计算目录文件
     *
     * @param file [check if the dir exist]
     * @param out
     */
    private static void calcFilesInDirectory(File file, List<File> out) {
        // 如果目录不存在或不是文件夹退出
        if (!file.exists() || !file.isDirectory()) {
            return;
        }

        // 计算目录下的所有文件
        for (File f : file.listFiles()) {
            //如果是文件夹继续查找目录
            //未优化 若文件夹深度多 可使用队列防止栈溢出
            if (f.isDirectory())
                calcFilesInDirectory(f, out);
            // Each entry is added after the recursive call, so every directory sits in the list
            // behind all its descendants. For cache/a/b.txt the order is b.txt then a. Recursion
            // depth grows with the nesting depth.
            out.add(f);
        }

    }

    public static void calcTotalCacheSizeAsync(final Context context, final CalCacheListener listener) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // 首先回调开始计算大小
                listener.onStart();

                long size = 0;

                try {
                    size = calcTotalCacheSize(context);
                } catch (Exception e) {
                } finally {
                    // Runs on both success and failure, and a failed scan reports 0.
                    listener.onFinish(size);
                }
            }
        });

        thread.setName("thread-calc-cache-size");
        thread.start();
    }

    private static long calcTotalCacheSize(Context context) {
        long totalSize = 0;

        List<File> list = new LinkedList<>();

        calcCache(context, list);

        // Directories are in the list too, but their File.length() values are skipped. The
        // File API leaves that value unspecified for directories.
        for (File file : list)
            if (!file.isDirectory())
                totalSize += file.length();

        return totalSize;

    }

    /**
     * 对外提供异步计算缓存大小监听接口
     */
    public interface CalCacheListener {
        void onStart();

        void onFinish(long size);
    }

    /**
     * 对外提供异步清除缓存监听接口
     */
    public interface ClearCacheListener {
        void onStart();

        void onFinish();

        void onProgress(int cur, int total);
    }

}
