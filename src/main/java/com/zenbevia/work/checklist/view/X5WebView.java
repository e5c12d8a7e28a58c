/*
 * Extends the X5 WebView so that link navigation stays inside the view and its height grows to fit
 * the whole page. Only the AttributeSet constructor, used for XML inflation, installs the
 * link-handling client; the Context-only constructor just sets a background color.
 */
package com.zenbevia.work.checklist.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebView extends WebView {
    public X5WebView(Context context) {
        super(context);
        setBackgroundColor(85621);

    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setWebViewClient(client);
        initWebViewSettings();
        this.getView().setClickable(true);
    }

    private void initWebViewSettings() {
        this.getSettings();
    }

    /**
     * Loads each requested URL in this same view and returns true, so the WebView treats the
     * navigation as handled.
     */
    private WebViewClient client = new WebViewClient() {
        @Override
        /**
         * 防止加载网页时调起系统浏览器
         */
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadUrl(url);
            return true;
        }

    };

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean ret = super.drawChild(canvas, child, drawingTime);
        canvas.save();
        return ret;
    }

    /**
     * MeasureSpec keeps the size in its low 30 bits, and Integer.MAX_VALUE >> 2 is the largest
     * value that fits. Passing it with AT_MOST lets the page measure to its full content height,
     * whatever height the parent offers.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 高度按内容完全展开
        int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, heightSpec);
    }

}
