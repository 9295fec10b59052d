/*
 * Holds six string values for one action on an article (mobile, mac, article code, channel key,
 * index and share key), set together by the constructor and then read or replaced one at a time
 * through getters and setters.
 */
package com.fenvemex.hsbb.beijing.statistics;

public class ArticleAction {
	private String mobile;
	private String mac;
	private String articleCode;
	private String channelKey;
	/**
	 * Kept as a String, so no numeric check or range is enforced on it.
	 */
	private String index;
	private String shareKey;
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getMac() {
		return mac;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
	public String getArticleCode() {
		return articleCode;
	}
	public void setArticleCode(String articleCode) {
		this.articleCode = articleCode;
	}
	public String getChannelKey() {
		return channelKey;
	}
	public void setChannelKey(String channelKey) {
		this.channelKey = channelKey;
	}
	public String getIndex() {
		return index;
	}
	public void setIndex(String index) {
		this.index = index;
	}
	public String getShareKey() {
		return shareKey;
	}
	public void setShareKey(String shareKey) {
		this.shareKey = shareKey;
	}
	/**
	 * This is the only constructor, so every instance must be given all six values at once. None
	 * of them is checked, so any may be null.
	 */
	public ArticleAction(String mobile, String mac, String articleCode,
			String channelKey, String index, String shareKey) {
		super();
		this.mobile = mobile;
		this.mac = mac;
		this.articleCode = articleCode;
		this.channelKey = channelKey;
		this.index = index;
		this.shareKey = shareKey;
	}

}
