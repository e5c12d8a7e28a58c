package com.zenbevia.tencent.im;

import androidx.appcompat.app.AppCompatActivity;

/**
 * IM 页面基类
 */
public class BaseActivity extends AppCompatActivity {
}
