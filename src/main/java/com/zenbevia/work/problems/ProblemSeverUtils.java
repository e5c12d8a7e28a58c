/*
 * Turns an asynchronous request into a blocking call. creatProblems sends a TreeBean as JSON and
 * holds the caller's thread on a latch until one callback arrives or 60 seconds pass, then reads
 * the id the callback stored.
 */
package com.zenbevia.work.problems;

import com.zenbevia.logic.TaskUtils;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.vo.ProblemDataVo;
import com.zenbevia.vo.TreeBean;

import org.json.JSONObject;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 新建督导问题。在工作线程中调用，等服务器应答后返回新问题的 id（失败为 0）
 */
public class ProblemSeverUtils {
    private static ProblemSeverUtils instance;

    /** 提交前需要用户确认时的提示 */
    public interface RequestInter {
        void showTips(String title, String message);
    }

    public static synchronized ProblemSeverUtils getInstace() {
        if (instance == null) {
            instance = new ProblemSeverUtils();
        }
        return instance;
    }

    /** 老督导本：新建一个问题 */
    public ProblemDataVo creatProblems(TreeBean bean) throws Exception {
        ProblemDataVo vo = new ProblemDataVo();
        vo.setId(creatProblems(bean, "problem/addProblem"));
        return vo;
    }

    /** 按 path 新建，返回 id */
    public long creatProblems(TreeBean bean, String path) throws Exception {
        // A one-slot array, because the anonymous callback can only write through an effectively
        // final holder; it starts at 0, which is what a timeout, error or failure returns.
        final long[] id = new long[1];
        final CountDownLatch done = new CountDownLatch(1);
        MainBizImpl.getInstance().onComomReq(new RequestInterface() {
            @Override
            public void onRequestSucesss(int requestCode, JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                // A reply without a data object also yields 0.
                id[0] = data == null ? 0 : data.optLong("id");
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
        }, 0x601, new JSONObject(TaskUtils.gson.toJson(bean)), path);
        // The boolean that await returns is ignored, so a timeout looks the same as a failed
        // request.
        done.await(60, TimeUnit.SECONDS);
        return id[0];
    }
}
