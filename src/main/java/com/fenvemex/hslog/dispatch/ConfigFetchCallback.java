/*
 * Handles the result of a config fetch: a DataResponse whose data is 0 turns on file uploads in
 * LogFileUploader, any other data value turns them off, and a failure pulls the next fetch forward
 * from one day to the retry interval.
 */
package com.fenvemex.hslog.dispatch;

import com.fenvemex.hslog.config.LogConfig;
import com.fenvemex.hslog.protocol.DataResponse;
import com.fenvemex.hslog.task.TaskCallback;

final class ConfigFetchCallback implements TaskCallback{
	/**
	 * Time the fetch was submitted; a retry is counted from here, not from when the failure
	 * arrives.
	 */
	final long startTime;

	ConfigFetchCallback(long time){
		this.startTime = time;
	}

	@Override
	public void onSuccess(Object response){
		if(response != null && response instanceof DataResponse){
			//判断是否需要发送
			LogFileUploader.ready = ((DataResponse)response).getData() == 0;
		}
	}

	@Override
	public void onFailure(int statusCode, String statusDesc, Object response){
		//出错,两分钟后重试
		ConfigFetchScheduler.nextFetchTime=startTime+LogConfig.RETRY_INTERVAL_MILLIS;
	}
}
