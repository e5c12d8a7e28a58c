/*
 * Shows the page from the "url" extra full-screen, in a platform WebView built in code with
 * JavaScript turned on.
 */
package com.zenbevia.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenbevia.base.BaseActivity;

/**
 * 网页容器：加载 extra "url"
 */
public class WorkWebActivity extends BaseActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks loading in this view rather than opening another
        // app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
