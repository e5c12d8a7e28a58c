package com.zenbevia.acaide.account;

import android.os.Bundle;
import android.widget.TextView;

import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.R;
import com.zenbevia.utils.PhoneFormat;

/**
 * 设置密码：显示验证过的手机号
 */
public class SetPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_password_activity);
        PhoneFormat.onTextChanged344((TextView) findView(R.id.tv_moblie), getIntent().getStringExtra("mobile"));
    }
}
