package com.fenvemex.foundationmobile.web;

/**
 * The "baseInfo" part of every CMS request body.
 */
public class BaseInfo {
    public String deviceCode;
    public int platform;
    public int versionCode;
    public String userId;
    public String sign;
}
