/*
 * Submits a GetConfigTask at most once per due time, moving nextFetchTime a day ahead before
 * submitting so calls in between do nothing. ConfigFetchCallback may later move that time earlier
 * after a failure.
 */
package com.fenvemex.hslog.dispatch;

import com.fenvemex.hslog.config.LogConfig;
import com.fenvemex.hslog.protocol.BaseInfoParams;
import com.fenvemex.hslog.task.GetConfigTask;
import com.fenvemex.hslog.task.TaskManager;

public class ConfigFetchScheduler {
	// 下次拉取配置的时间
	public static long nextFetchTime = Long.MAX_VALUE;
	public static void fetchConfigIfDue() {
		long now = System.currentTimeMillis();
        // Compared by subtraction; the initial Long.MAX_VALUE keeps the difference negative, so
        // nothing is due until some code assigns a smaller nextFetchTime.
        if (now - nextFetchTime >= 0L) {
            nextFetchTime = now + LogConfig.ONE_DAY_MILLIS;
			GetConfigTask makeConfigTask = new GetConfigTask();
			makeConfigTask.setParams(new BaseInfoParams());
			makeConfigTask.setCallback(new ConfigFetchCallback(now));
			TaskManager.getInstance().submit(makeConfigTask);
        }
	}
}
