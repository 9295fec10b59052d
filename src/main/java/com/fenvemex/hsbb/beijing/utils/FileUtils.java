package com.fenvemex.hsbb.beijing.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the app's asset files to external storage.
 */
public class FileUtils {
    private static FileUtils instance;
    private AssetManager assets;

    private FileUtils(Context context) {
        assets = context.getApplicationContext().getAssets();
    }

    public static FileUtils getInstance(Context context) {
        if (instance == null) {
            instance = new FileUtils(context);
        }
        return instance;
    }

    /**
     * Copies every file under the asset folder assetDir, sub-folders included, to sdPath under the
     * external storage directory, e.g. ("tripdata", "/hswf/tripdata") puts tripdata/style.data at
     * /sdcard/hswf/tripdata/style.data. Existing files are overwritten.
     */
    public void copyAssetsToSD(String assetDir, String sdPath) throws IOException {
        copy(assetDir, new File(Environment.getExternalStorageDirectory(), sdPath));
    }

    private void copy(String assetPath, File target) throws IOException {
        String[] names = assets.list(assetPath);
        if (names != null && names.length > 0) {
            for (String name : names) {
                copy(assetPath + "/" + name, new File(target, name));
            }
            return;
        }
        // An empty list means assetPath is a file.
        target.getParentFile().mkdirs();
        InputStream in = assets.open(assetPath);
        OutputStream out;
        try {
            out = new FileOutputStream(target);
        } catch (IOException e) {
            in.close();
            throw e;
        }
        try {
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
