/*
 * Loads a whole file from the app's assets as one String, such as JSON text that callers then
 * parse.
 */
package com.fenvemex.hsbb.beijing.views.controls;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Json文件读取
 */
public class JsonFileReader {
	
	/**
	 * Copies the asset into memory in chunks of 1024 bytes and decodes it with the platform's
	 * default charset. A missing file or a read error is only logged, so the result is then empty
	 * or holds only the bytes read so far.
	 */
	public static String getJson(Context context,String fileName) {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		int i;
		InputStream inputStream = null;
		try {
			inputStream = context.getAssets().open(fileName);
			BufferedInputStream in = new BufferedInputStream(inputStream);
			byte [] buffer = new byte[1024];
			while((i = in.read(buffer)) != -1) {
				outputStream.write(buffer, 0, i);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The stream is null when open itself failed, so only a stream that was opened gets
			// closed.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return outputStream.toString();
	}
}
