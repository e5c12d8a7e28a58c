/*
 * Collects feedback text and a phone number and submits them to "feedback/submitFeedback". Every
 * edit in either field re-checks both fields and turns the submit button on or off. A click then
 * requires an 11-character phone number before sending. The request's outcome comes back through
 * the RequestInterface callbacks, which close the progress dialog or the screen.
 */
package com.zenbevia.acaide.main.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.R;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.view.CommonTopView;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener, TextWatcher, RequestInterface {
    private CommonTopView commontopview;
    private EditText etFeedback;
    private EditText etPhone;
    private Button acceptBtn;

    /**
     * Request code attached to the feedback submission.
     */
    public final static int SUBMIT_FEEDBACK = 272;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);
        commontopview = findView(R.id.commontopview);
        commontopview.init(this);
        acceptBtn = findView(R.id.accept_btn);
        etFeedback = findView(R.id.et_feedback);
        etPhone = findView(R.id.et_phone);
        acceptBtn.setOnClickListener(this);
        etFeedback.addTextChangedListener(this);
        etPhone.addTextChangedListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.accept_btn:
                // Only the length is checked: the trimmed phone text must be exactly 11
                // characters. Any other length shows a toast, and nothing is sent.
                if (etPhone.getText().toString().trim().length() != 11) {
                    ToastUtils.showToast(this, "您的手机号码输入有误!");
                    return;
                }
                toFeedback(etFeedback.getText().toString().trim(), etPhone.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    private void toFeedback(String feedback, String mobile) {
        // The progress dialog opened here is closed by the error and failure callbacks. On success
        // the activity finishes instead.
        showprocessdialog();
        MainBizImpl mb = MainBizImpl.getInstance();
        JSONObject data = new JSONObject();
        try {
            data.put("feedback", feedback);
            data.put("mobile", mobile);
            mb.onComomReq(this, SUBMIT_FEEDBACK, data, "feedback/submitFeedback");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when both fields hold some text. The text is not trimmed, so a field
     * holding only spaces counts as filled.
     */
    public boolean isCheckNull() {
        if (AbStrUtil.isEmpty(etPhone.getText().toString())) {
            return false;
        }
        if (AbStrUtil.isEmpty(etFeedback.getText().toString())) {
            return false;
        }
        return true;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    @Override
    public void afterTextChanged(Editable s) {
        // Called after every edit of either field, this keeps the button enabled and in its
        // selected style only while isCheckNull holds.
        if (isCheckNull()) {
            acceptBtn.setBackgroundResource(R.drawable.btn_feedback_bg_sel);
            acceptBtn.setEnabled(true);
        } else {
            acceptBtn.setBackgroundResource(R.drawable.btn_feedback_bg_nol);
            acceptBtn.setEnabled(false);
        }
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject obj) {
        // Shows the server's "msg" text and then closes the screen.
        ToastUtils.showToast(this, obj.optString("msg"));
        finish();
    }

    @Override
    public void onRequestErro(String error, int requestCode) {
        // The activity stays open on a server error, so the user can correct the input and send
        // again.
        ToastUtils.showToast(this, error);
        dismissdialog();
    }

    @Override
    public void onRequestFail(int requestCode) {
        dismissdialog();
        ToastUtils.showToast(this, "亲,您的网络不顺畅哦!");
    }
}
