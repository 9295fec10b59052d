/*
 * Chains LogFileUploader one file at a time: a successful upload deletes the file and starts the
 * next, while a failure pauses uploads until the retry interval since now has passed.
 */
package com.fenvemex.hslog.dispatch;

import com.fenvemex.hslog.task.TaskCallback;

import java.io.File;

final class FileUploadCallback implements TaskCallback{
	final File file;

	FileUploadCallback(File file){
		this.file = file;
	}

	@Override
	public void onSuccess(Object response){
		file.delete();
		// 上传成功后删除文件，再去上传下一个文件
		LogFileUploader.uploadNextFile();
	}

    @Override
    public void onFailure(int statusCode,String statusDesc,Object response){
        // 两分钟后做一次发送
        LogFileUploader.lastFailTime = System.currentTimeMillis();
        LogFileUploader.ready = false;
    }
}
