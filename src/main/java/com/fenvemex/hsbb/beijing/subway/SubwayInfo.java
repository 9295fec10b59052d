/*
 * Keeps the last metro line code and station code, both in memory and in app settings, and hands
 * them back only while they are fresh. Both getters judge freshness by the single timestamp that
 * saveLineCode writes. A stale value comes back as "" instead of the stored code.
 */
package com.fenvemex.hsbb.beijing.subway;

import android.text.TextUtils;

import com.fenvemex.foundationmobile.utils.AppSettingUtil;

/**
 * 地铁线路信息全局变量
 */
public class SubwayInfo {
	public static SubwayInfo instance = null;
	private static final String kLineCode = "KLineCode";
	private static final String STATIONCODE = "StationCode";
	private static final String kLineCodeTime = "KLineCodeTime";

	private String lineCode;
	private String stationCode;

	public static SubwayInfo getInstance() {
		if (instance == null) {
			instance = new SubwayInfo();
		}
		return instance;
	}

	/**
	 * Null or empty input is ignored, so a valid code is never replaced by a blank one. Each save
	 * resets the timestamp that both getters check.
	 */
	public void saveLineCode(String kLine) {
		if (kLine == null || kLine.length() == 0) {
			return;
		}
		lineCode = kLine;
		AppSettingUtil.getInstant().saveString(kLineCode, kLine);
		AppSettingUtil.getInstant().saveLong(kLineCodeTime, System.currentTimeMillis());
	}

	// 获取lineCode
	public String getLineCode() {
		// 判断是否过期了
		long kLineCodeTime = AppSettingUtil.getInstant().readLong(SubwayInfo.kLineCodeTime);
		long curTime = System.currentTimeMillis();
		// 300000 ms is five minutes after the last saveLineCode call.
		if (curTime - kLineCodeTime > 300000) {
			return "";
		}
		// Prefers the in-memory copy and falls back to the stored value when memory is empty, for
		// example after the process restarts.
		if (TextUtils.isEmpty(lineCode)) {
			return AppSettingUtil.getInstant().readString(kLineCode);
		} else {
			return lineCode;
		}
	}

	/**
	 * 保存站的数据
	 */
	public void saveStationCode(String kStation) {
		if (TextUtils.isEmpty(kStation)) {
			return;
		}
		stationCode = kStation;
		AppSettingUtil.getInstant().saveString(STATIONCODE, kStation);
	}

	public String getStationCode() {
		// 判断是否过期了
		long kLineCodeTime = AppSettingUtil.getInstant().readLong(SubwayInfo.kLineCodeTime);
		long curTime = System.currentTimeMillis();
		// Measured from the line code's save time, not the station's; saveStationCode does not
		// refresh it, so a station saved one minute after a line save expires one minute later.
		if (curTime - kLineCodeTime > 120000) {
			//时间缓存两分钟，超过时间则返回空
			return "";
		}
		if (TextUtils.isEmpty(stationCode)) {
			return AppSettingUtil.getInstant().readString(STATIONCODE);
		} else {
			return stationCode;
		}
	}
}
