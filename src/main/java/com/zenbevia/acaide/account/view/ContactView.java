/*
 * Callbacks an invite-contacts screen implements to show progress and receive request results by
 * request code.
 */
package com.zenbevia.acaide.account.view;

import org.json.JSONObject;

/**
 * 邀请通讯录好友页面
 */
public interface ContactView {
    void showDialog();

    void dismissDialog();

    void onRequestSucesss(int flag, JSONObject object);

    void onRequestFail(int flag);

    void onRequestErro(String msg, int flag);
}
