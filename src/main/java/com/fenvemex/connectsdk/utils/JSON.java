package com.fenvemex.connectsdk.utils;

/**
 * The SDK's JSON binding: fastjson's static parseObject / parseArray / toJSONString.
 */
public abstract class JSON extends com.alibaba.fastjson.JSON {
}
