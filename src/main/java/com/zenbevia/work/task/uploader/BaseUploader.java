/*
 * Sends a local task to the server from a worker thread and blocks until the answer or a 60 second
 * limit. Upload turns the task into JSON with TaskUtils.gson and posts it. Only on success does it
 * delete the local copy through Tasker. post is shared with FailLogUpload and turns the
 * callback-based MainBizImpl request into a blocking call.
 */
package com.zenbevia.work.task.uploader;

import com.zenbevia.logic.TaskUtils;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.vo.TaskVo;
import com.zenbevia.work.task.Tasker;

import org.json.JSONObject;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 上传本地任务。在工作线程中调用，等待服务器应答。
 */
public class BaseUploader {
    private static final BaseUploader uploader = new BaseUploader();

    /**
     * The task argument is not used: every task gets the same shared instance.
     */
    public static BaseUploader getUploader(TaskVo task) {
        return uploader;
    }

    /** 上传成功后任务已在服务器上，本地副本删除 */
    public boolean Upload(TaskVo task) {
        try {
            // Any exception, including a JSON failure or an interrupt while waiting, ends in false
            // and keeps the local task.
            boolean ok = post(new JSONObject(TaskUtils.gson.toJson(task)), "handHygiene/uploadTask");
            if (ok) {
                Tasker.deleteTask(task);
            }
            return ok;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** 发送请求并等待应答，成功为 true */
    static boolean post(JSONObject body, String path) throws InterruptedException {
        // A one-element array, because the anonymous callback can only write to a final local;
        // countDown happens-before await returns, so the value is seen after the wait.
        final boolean[] ok = new boolean[1];
        final CountDownLatch done = new CountDownLatch(1);
        MainBizImpl.getInstance().onComomReq(new RequestInterface() {
            @Override
            public void onRequestSucesss(int requestCode, JSONObject result) {
                ok[0] = true;
                done.countDown();
            }

            @Override
            public void onRequestErro(String msg, int requestCode) {
                done.countDown();
            }

            @Override
            public void onRequestFail(int requestCode) {
                done.countDown();
            }
        }, 0x501, body, path);
        // If the wait times out, await returns false, so the result is false even if success
        // arrives later; errors and failures count down without setting ok.
        return done.await(60, TimeUnit.SECONDS) && ok[0];
    }
}
