/*
 * Receives a task's outcome, either the parser or a failure code.
 */
package com.fenvemex.hslog.task;

/**
 * 监听接口
 */
public interface TaskCallback {
    void onFailure(int code, String msg, Object errObj);

    void onSuccess(Object obj);
}
