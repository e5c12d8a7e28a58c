/*
 * Collects a mobile number, keeps it grouped 3-4-4 while typing, and after checking it hands the
 * bare digits to CodeLoginActivity for code login. When this screen was itself started for a
 * result, that result is forwarded so the code-login flow answers the original caller directly.
 */
package com.zenbevia.acaide.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.R;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.PhoneFormat;
import com.zenbevia.utils.ToastUtils;

/**
 * 手机号登录：输入手机号，下一步进入验证码登录
 */
public class LoginPhoneActivity extends BaseActivity {
    private EditText edtPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_phone_activity);
        edtPhone = findView(R.id.edt_phone);
        // 输入时按 3-4-4 分段
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reformats the whole field after each edit; the digits are recovered later by
                // stripping spaces.
                PhoneFormat.onTextChanged344(edtPhone, s.toString());
            }
        });
        findView(R.id.btn_next).setOnClickListener(v -> next());
    }

    private void next() {
        // Spaces added by the grouping are removed: "138 1234 5678" becomes "13812345678", which
        // passes the check below.
        String mobile = edtPhone.getText().toString().replace(" ", "");
        if (AbStrUtil.isEmpty(mobile)) {
            ToastUtils.showToast(this, "请输入手机号");
            return;
        }
        // Exactly 11 digits with a leading 1 are accepted; 10 digits, or a number starting with 2,
        // get the second message.
        if (!mobile.matches("1\\d{10}")) {
            ToastUtils.showToast(this, "请输入正确的11位手机号");
            return;
        }
        // 验证码登录：sceneType 1 为登录
        Intent intent = new Intent(this, CodeLoginActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("isRegister", 0);
        intent.putExtra("sceneType", 1);
        // 为结果打开时（督查页），登录结果交回给打开者
        if (getCallingActivity() != null) {
            // The code-login screen's result goes to this screen's caller, and this screen
            // finishes so it is not left under the flow.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            finish();
            return;
        }
        startActivity(intent);
    }
}
