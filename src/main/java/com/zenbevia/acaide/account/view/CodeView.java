/*
 * Callbacks a code-login screen implements to show progress and receive request results by request
 * code.
 */
package com.zenbevia.acaide.account.view;

import org.json.JSONObject;

/**
 * 验证码登录页面
 */
public interface CodeView {
    void showDialog();

    void dismissDialog();

    void onRequestSucesss(int flag, JSONObject object);

    void onRequestFail(int flag);

    void onRequestErro(String msg, int flag);
}
