/*
 * Persists the fallback device id as a uuid property in a Properties file at
 * LogConfig.sessionCode. The constructor loads the file, creating it and its folders if missing;
 * on any error it logs and leaves the properties empty, so getUuid then returns null.
 */
package com.fenvemex.hslog.util;

import android.text.TextUtils;

import com.fenvemex.hslog.config.LogConfig;
import com.fenvemex.hslog.core.HSLogCore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * 设备uuid的本地存储
 */
public class UuidStore {
    private Properties properties;
    private static final String KEY_UUID = "uuid";

    public UuidStore() {
        properties = new Properties();

        try {
            File file = new File(LogConfig.sessionCode);
            file.getParentFile().mkdirs();

            if (!file.exists()) {
                file.createNewFile();
            }
            FileInputStream inputStream = new FileInputStream(file);
            properties.load(inputStream);
            inputStream.close();
        } catch (Exception e) {
            HSLogCore.logger.e(e);
        }
    }

    public String getUuid() {
        // Returns null when the key is absent, which DeviceInfo takes as the cue to generate and
        // save a new id.
        if (properties.containsKey(KEY_UUID)) {
            return (String) properties.get(KEY_UUID);
        }
        return null;
    }

    public void saveUuid(String uuid) {
        if (!TextUtils.isEmpty(uuid)) {
            properties.setProperty(KEY_UUID, uuid);
            try {
                File file = new File(LogConfig.sessionCode);
                File dirs = file.getParentFile();
                dirs.mkdirs();
                FileOutputStream output = new FileOutputStream(file);
                // Rewrites the whole file with all loaded properties plus the new value.
                properties.store(output, "setting info");
                output.close();
            } catch (Exception e) {
                HSLogCore.logger.e(e);
            }
        }
    }
}
