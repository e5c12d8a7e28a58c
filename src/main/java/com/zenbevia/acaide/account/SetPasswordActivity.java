/*
 * Lets a user whose number passed code verification set a password. The mobile, vfCode and
 * sceneType arrive as extras and are sent with the password to account/setPassword. The reply's
 * data is stored as the signed-in user. Afterwards the screen either returns RESULT_OK to a caller
 * that started it for a result, or restarts at MainActivity.
 */
package com.zenbevia.acaide.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbevia.acaide.main.MainActivity;
import com.zenbevia.base.BaseServerActivity;
import com.zenbevia.gk.R;
import com.zenbevia.logic.UserUtis;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.PhoneFormat;
import com.zenbevia.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置密码：验证过的手机号设密码并登录，保存用户信息后进入首页（为结果打开时交回 RESULT_OK）
 */
public class SetPasswordActivity extends BaseServerActivity {
    /**
     * Tags the single request this screen sends; the success handler does not check it.
     */
    private static final int CODE_SET_PASSWORD = 337;
    private EditText edtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_password_activity);
        // Shows the passed mobile grouped 3-4-4 in its label.
        PhoneFormat.onTextChanged344((TextView) findView(R.id.tv_moblie), getIntent().getStringExtra("mobile"));
        edtPassword = findView(R.id.edt_password);
        findView(R.id.btn_confirm).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        String password = edtPassword.getText().toString();
        if (AbStrUtil.isEmpty(password)) {
            ToastUtils.showToast(this, "请输入密码");
            return;
        }
        Intent intent = getIntent();
        JSONObject body = new JSONObject();
        try {
            body.put("mobile", intent.getStringExtra("mobile"));
            body.put("vfCode", intent.getStringExtra("vfCode"));
            body.put("password", password);
            // Without a sceneType extra the request uses 1.
            body.put("sceneType", intent.getIntExtra("sceneType", 1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showprocessdialog();
        MainBizImpl.getInstance().onComomReq(this, CODE_SET_PASSWORD, body, "account/setPassword");
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject result) {
        super.onRequestSucesss(requestCode, result);
        // The reply's data object is saved before leaving, so the next screen already sees the
        // signed-in user.
        UserUtis.saveUserInfo(this, result.optJSONObject("data"));
        if (getCallingActivity() != null) {
            setResult(RESULT_OK);
        } else {
            // Clearing the task removes the login screens, so Back from the home screen does not
            // return to them.
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        finish();
    }
}
