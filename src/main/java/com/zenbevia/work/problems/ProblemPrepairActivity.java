/*
 * Screen that collects a ward, a problem and a suggestion and posts them as one new problem.
 * commit checks the input, builds a JSON body whose shape and path depend on the stored
 * isPdcaVersion flag, and shows a progress dialog. Each of the three request callbacks dismisses
 * that dialog, and only success closes the page with RESULT_OK.
 */
package com.zenbevia.work.problems;

import android.os.Bundle;
import android.widget.EditText;

import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.R;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.view.CommonTopView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加督导：单元、存在问题、整改建议，提交为一个督导问题（isPdcaVersion 为 1 时进 PDCA 督导本）；
 * extras toolCode、toolsId 随请求带上
 */
public class ProblemPrepairActivity extends BaseActivity implements RequestInterface {
    private EditText etWard, etProblem, etSuggest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.problem_prepair_activity);
        CommonTopView topView = findView(R.id.topview);
        topView.init(this);
        topView.setTitle("添加督导");
        etWard = findView(R.id.et_ward);
        etProblem = findView(R.id.et_problem);
        etSuggest = findView(R.id.et_suggest);
        findView(R.id.btn_comit).setOnClickListener(v -> commit());
    }

    private void commit() {
        String problem = etProblem.getText().toString().trim();
        // Only the problem text is required; ward and suggestion may be empty and are then sent as
        // empty strings.
        if (AbStrUtil.isEmpty(problem)) {
            ToastUtils.showToast(this, "请填写存在问题");
            return;
        }
        String suggest = etSuggest.getText().toString().trim();
        boolean pdca = tools.getValue_int("isPdcaVersion") == 1;
        JSONObject obj = new JSONObject();
        try {
            obj.put("wardName", etWard.getText().toString().trim());
            // A missing toolCode extra yields null, and org.json's put drops the key for a null
            // value; a missing toolsId is sent as 0.
            obj.put("toolCode", getIntent().getStringExtra("toolCode"));
            obj.put("toolsId", getIntent().getIntExtra("toolsId", 0));
            if (pdca) {
                // PDCA wraps the single problem in a one-element problemMaps array and names it
                // existProblem, while the other path sends flat existAnswer and suggest keys.
                obj.put("problemMaps", new JSONArray().put(new JSONObject().put("existProblem", problem).put("suggest", suggest)));
            } else {
                obj.put("existAnswer", problem);
                obj.put("suggest", suggest);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showprocessdialog();
        MainBizImpl.getInstance().onComomReq(this, 1, obj, pdca ? "pdcaFlow/addPdcaFlowV2" : "problem/addProblem");
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject result) {
        dismissdialog();
        ToastUtils.showToast(this, "已加入督导本");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Error and failure keep the page and its input, so the user can tap submit again.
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
