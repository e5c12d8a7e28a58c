/*
 * BaseActivity that implements RequestInterface with default replies: every outcome closes the
 * loading dialog, and an error or a network failure also shows a toast. Subclasses override
 * onRequestSucesss to read the reply.
 */
package com.zenbevia.base;

import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 带服务器回调的页面：应答到达时关闭进度框，失败时提示
 */
public class BaseServerActivity extends BaseActivity implements RequestInterface {

    @Override
    public void onRequestSucesss(int requestCode, JSONObject obj) {
        dismissdialog();
    }

    @Override
    public void onRequestErro(String msg, int requestCode) {
        dismissdialog();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onRequestFail(int requestCode) {
        dismissdialog();
        // A failure has no server message, so a fixed network toast is shown.
        ToastUtils.showToast(this, "亲,您的网络不顺畅哦!");
    }
}
