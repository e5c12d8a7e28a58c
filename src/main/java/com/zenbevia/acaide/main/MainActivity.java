package com.zenbevia.acaide.main;

import android.os.Bundle;

import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.R;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
    }
}
