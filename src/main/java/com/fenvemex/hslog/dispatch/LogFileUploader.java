/*
 * Uploads backup log files one per task, chained through FileUploadCallback. ready and
 * lastFailTime pause the chain for the retry interval when a file fails or none is left. While
 * ready is true, uploadIfReady only triggers the config fetch, whose callback can set ready either
 * way.
 */
package com.fenvemex.hslog.dispatch;

import android.util.Base64;

import com.fenvemex.hslog.config.LogConfig;
import com.fenvemex.hslog.protocol.ContentParams;
import com.fenvemex.hslog.task.LogUploadTask;
import com.fenvemex.hslog.task.TaskManager;
import com.fenvemex.hslog.util.FileUtils2;

import java.io.File;

public class LogFileUploader {
	// 为false时暂停上传，两分钟后再试
	public static boolean ready = true;
	// 上次上传到需要休息的时间
	static long lastFailTime;

	public static void uploadIfReady() {
		if (ready) {
			ConfigFetchScheduler.fetchConfigIfDue();
		} else {
			long now = System.currentTimeMillis();
			// Strictly more than the retry interval since the last failure or empty scan.
			if (now - lastFailTime > LogConfig.RETRY_INTERVAL_MILLIS) {
				// 两分钟后做一次发送
				ready = true;
				uploadNextFile();
			}

		}
	}

	static void uploadNextFile() {
		// channelCode is used as the directory path.
		File logDir = new File(LogConfig.channelCode);
		File[] fileList = logDir.listFiles();
		boolean allSent=true;
		if (fileList != null) {
			// Only files whose names contain "log.txt.bak" are considered; the first one small
			// enough is sent, and the loop then stops.
			for (File file : fileList) {
				if (file.isFile()) {
					String fileName = file.getName();
					if (fileName.contains("log.txt.bak")) {
						// 文件超过256kb直接删除
						boolean isTooBIG = file.length() > 256 * 1024;
						// The limit is 262144 bytes; deleting does not end the scan, so the next
						// matching file is tried.
						if (isTooBIG) {
							file.delete();
						} else {
							byte[] fileContent = FileUtils2.readFileBytes(file);
							// NO_WRAP keeps the encoded content free of line breaks.
							byte[] data = Base64.encode(fileContent, Base64.NO_WRAP);
							if (data != null) {
								LogUploadTask task = new LogUploadTask();
								task.setParams(new ContentParams(new String(data)));
								task.setCallback(new FileUploadCallback(file));
								TaskManager.getInstance().submit(task);
								allSent=false;
								break;
							}
						}
					}
				}
			}
		}
		// Also true when the directory cannot be listed and listFiles returns null.
		if (allSent) {
			// 没有可发送的文件，两分钟后再试
			lastFailTime = System.currentTimeMillis();
			ready = false;
		}
	}
}
