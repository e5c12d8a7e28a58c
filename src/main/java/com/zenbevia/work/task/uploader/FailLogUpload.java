/*
 * Wraps a failed task's JSON as the "log" field and posts it through BaseUploader.post, blocking
 * the worker thread until the server answers, and returns whether it succeeded.
 */
package com.zenbevia.work.task.uploader;

import org.json.JSONObject;

/**
 * 上报出错任务的日志。在工作线程中调用。
 */
public class FailLogUpload {
    private static final FailLogUpload upload = new FailLogUpload();

    public static FailLogUpload getUpload() {
        return upload;
    }

    /** json 为任务内容，成功为 true */
    public boolean upload(String json) {
        try {
            JSONObject body = new JSONObject();
            // The JSON is sent as a string value and is not parsed, so it arrives as sent.
            body.put("log", json);
            return BaseUploader.post(body, "handHygiene/uploadFailLog");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
