/*
 * Holds a request's outcome code and message; toString prints them as code=N,message=text.
 */
package com.fenvemex.hslog.protocol;

/**
 * 网络请求结果：code 为 0 表示成功，message 为返回内容或错误描述
 */
public class HttpResult {
    public int code;
    public String message;

    @Override
    public String toString() {
        return "code=" + code + ",message=" + message;
    }
}
