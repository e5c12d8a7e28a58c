/*
 * Shows a report page in a WebView and adds query values to the url when an id extra is passed.
 */
package com.zenbevia.work.handwash.report;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenbevia.base.BaseActivity;
import com.zenbevia.utils.AbStrUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 报告网页：extra url，有 id 时后接 id、toolsId、superState；extra title 为标题
 */
public class ReportWebViewDemo extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("title")) setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links loading inside this WebView instead of handing them to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (getIntent().hasExtra("id")) {
            // LinkedHashMap iterates in insertion order: id, toolsId, superState.
            Map<String, String> map = new LinkedHashMap<>();
            map.put("id", getIntent().getStringExtra("id"));
            // toolsId is read as an int, defaulting to 0, and turned into text for the query.
            map.put("toolsId", "" + getIntent().getIntExtra("toolsId", 0));
            map.put("superState", getIntent().getStringExtra("superState"));
            url = AbStrUtil.getUrl(url, map, true);
        }
        webView.loadUrl(url);
    }
}
