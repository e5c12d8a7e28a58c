/*
 * Read-only screen for one problem. onCreate sends the id of the ProblemDataVo passed as "data" to
 * problem/getProblemDetail, and the success callback writes the returned fields into six text
 * views. A progress dialog covers the wait, and every callback dismisses it.
 */
package com.zenbevia.work.problems;

import android.os.Bundle;
import android.widget.TextView;

import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.R;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.vo.ProblemDataVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 老督导本问题的进度：extra "data"（ProblemDataVo）的 id 向服务器取详情
 */
public class ProblemProgressAcivity extends BaseActivity implements RequestInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.problem_progress_activity);
        CommonTopView topView = findView(R.id.topview);
        topView.init(this);
        topView.setTitle("问题进度");
        // Precondition: the starter must put a ProblemDataVo under "data", because its id is read
        // straight away.
        ProblemDataVo vo = (ProblemDataVo) getIntent().getSerializableExtra("data");
        showprocessdialog();
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", vo.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainBizImpl.getInstance().onComomReq(this, 1, obj, "problem/getProblemDetail");
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject result) {
        dismissdialog();
        // optString yields an empty string for a missing key, so absent fields show blank; the
        // data object itself has to be present.
        JSONObject data = result.optJSONObject("data");
        ((TextView) findView(R.id.tv_title)).setText(data.optString("title"));
        ((TextView) findView(R.id.tv_depart)).setText(data.optString("wardName"));
        ((TextView) findView(R.id.tv_state)).setText(data.optString("stateName"));
        ((TextView) findView(R.id.tv_time)).setText(data.optString("createTime"));
        ((TextView) findView(R.id.tv_exist_answer)).setText(data.optString("existAnswer"));
        ((TextView) findView(R.id.tv_suggest)).setText(data.optString("suggest"));
    }

    /**
     * On error or network failure the text views keep their layout defaults, and only a toast
     * explains why.
     */
    @Override
    public void onRequestErro(String msg, int requestCode) {
        dismissdialog();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onRequestFail(int requestCode) {
        dismissdialog();
        ToastUtils.showToast(this, "亲,您的网络不顺畅哦!");
    }
}
