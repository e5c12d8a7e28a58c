package com.zenbevia.acaide.account;

import android.os.Bundle;

import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.R;

/**
 * 手机号登录
 */
public class LoginPhoneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_phone_activity);
    }
}
