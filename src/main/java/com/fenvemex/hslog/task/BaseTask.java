/*
 * Runs one request to the log service and reports the outcome to an optional TaskCallback, all on
 * the thread that calls run(). Subclasses give the URL and the task name, and in prepare() usually
 * the params and the parser. The HttpResult code decides the outcome: 0 is success, and a parser,
 * when present, may replace the code and message with values from the decoded reply. Failures are
 * recorded as nonzero codes rather than thrown.
 */
package com.fenvemex.hslog.task;

import android.text.TextUtils;

import com.fenvemex.hslog.core.HSLogCore;
import com.fenvemex.hslog.protocol.EmptyParams;
import com.fenvemex.hslog.protocol.HttpResult;
import com.fenvemex.hslog.protocol.ResponseParams;
import com.fenvemex.hslog.net.HttpHelper;
import com.fenvemex.hslog.util.NetworkUtils;

import org.json.JSONObject;

/**
 *
 * task基类
 */
public abstract class BaseTask implements Runnable {

    private static final String TAG = "BaseTask";
    //task请求参数
    protected EmptyParams params;
    //task返回消息解析流水类
    protected ResponseParams parser;
    //task执行结果
    protected HttpResult result;
    //接口调用监听类
    private TaskCallback callback;

    /**
     * 初始化
     */
    public BaseTask() {
        // Carries the early failure codes; a request that is actually sent replaces this object
        // with the one HttpHelper returns.
        result = new HttpResult();
    }

    /**
     * 子类的准备工作
     */
    protected void prepare() {
    }


    /**
     * 获取请求路径
     *
     * @return
     */
    protected abstract String getUrl();

    /**
     * 设置请求参数
     * @param params
     */
    public void setParams(EmptyParams params) {
        this.params = params;
    }


    @Override
    public void run() {
        doExecute();
        notifyResult();
    }

    /**
     * 执行业务逻辑
     */
    private void doExecute() {

        // Checked before prepare(), so with no network no parser is made and the callback gets a
        // failure.
        if (!NetworkUtils.isNetworkAvailable()) {
            result.code = 11001;
            result.message = "net error";
            return;
        }
        prepare();

        HSLogCore.logger.i(TAG, "task:"+getTaskName());
        if (isGetRequest()) {//get请求
            result = HttpHelper.ping(getUrl());
        } else {//POST请求
            // When both setParams and prepare() set params, prepare() wins because it runs later.
            String json = buildRequestJson();

            // A null params or a null buildParams result lands here, so a POST task with no params
            // fails before any request is made.
            if (TextUtils.isEmpty(json)) {
                result.code = 12001;
                result.message = "encode failed";
                return;
            }

            // Request bodies of LogUploadTask are never written to the debug log.
            if (!(this instanceof LogUploadTask)) {//日志上传任务不打印请求内容
                HSLogCore.logger.d(TAG, getTaskName()
                        + ",content=" + json);
            }

            result = HttpHelper.post(getUrl(), json, isEncrypted());
        }
        HSLogCore.logger.i(TAG, getTaskName()+",result="+result.toString());

        // A transport failure keeps HttpHelper's code; only a successful, nonempty body is handed
        // to the parser.
        if (result.code == 0 && !TextUtils.isEmpty(result.message)) {
            decodeResponse(result.message);
        }
    }

    protected abstract String getTaskName();

    /**
     * 返回是否需要加密
     * @return
     */
    protected boolean isEncrypted(){
        return false;
    }

    /**
     * 设置监听类
     * @param callback
     */
    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    /**
     * 回调监听类
     */
    protected void notifyResult() {
        // With no parser, code 0 still means success and onSuccess receives null.
        if (result.code == 0) {
            notifySuccess(parser);
        } else {

            notifyFailure(result.code, result.message, null);
        }
    }

    /**
     * 回调成功
     * @param obj
     */
    protected void notifySuccess(Object obj) {
        if (callback != null) {
            callback.onSuccess(obj);
        }
    }

    /**
     * 回调失败
     * @param code
     * @param msg
     * @param errObj
     */
    protected void notifyFailure(int code, String msg, Object errObj) {
        // TaskManager also calls this when the pool rejects a task, so it can run on the
        // submitting thread.
        if (callback != null) {
            callback.onFailure(code, msg, errObj);
        }
    }

    /**
     * 返回是否GET请求
     * @return
     */
    protected boolean isGetRequest() {
        // Returning true sends a GET via HttpHelper.ping and ignores params.
        return false;
    }

    /**
     * 生成要发送的json
     * @return
     */
    private String buildRequestJson() {
        String json = null;

        if (params != null) {
            JSONObject jo = params.buildParams(null);
            if (jo != null) {
                json = jo.toString();
            }
        }
        return json;
    }

    /**
     * 解析服务器返回的json
     * @param msg
     */
    private void decodeResponse(String msg) {
        // Without a parser, the raw body stays in result.message. Any exception from JSON parsing
        // or from the parser becomes a failure whose message holds the exception text.
        if (parser != null) {
            try {
                JSONObject reqObj = new JSONObject(msg);
                parser.parseResponse(reqObj);
                result.code = parser.getResultCode();
                result.message = parser.getResultMsg();
            } catch (Exception e) {
                result.code = 12002;
                result.message = "decode failed: " + e.getMessage();
            }
        }
    }

}
