package com.zenbevia.work.checklist;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenbevia.base.BaseActivity;
import com.zenbevia.version.WebUrl;

/**
 * 找资料：所给工具（extra toolsId）的资料网页
 */
public class MoreDataActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(WebUrl.MORE_DATA_URL + getIntent().getIntExtra("toolsId", 0));
    }
}
