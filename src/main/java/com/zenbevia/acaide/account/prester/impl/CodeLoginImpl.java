/*
 * Sends verification-code and code-check requests through MainBizImpl and relays each reply, with
 * its request code, to the attached CodeView after closing its progress dialog. The view is held
 * between attachView and detachView. While none is attached, requests still go out, but no dialog
 * is shown and replies are dropped.
 */
package com.zenbevia.acaide.account.prester.impl;

import com.zenbevia.acaide.account.view.CodeView;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码登录：发送短信/语音验证码、校验验证码
 */
public class CodeLoginImpl implements RequestInterface {
    /** 短信验证码（flag 传 0 时） */
    public static final int CODE_SEND = 256;
    /** 校验验证码 */
    public static final int CODE_CHECK = 336;
    /**
     * Set only while a screen is attached; null otherwise.
     */
    private CodeView view;

    public void attachView(CodeView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * sceneType 10/11/12 为语音验证码；flag 为 0 时按 256 回调，否则按 flag 回调
     */
    public void sendverificationinit(String mobile, int sceneType, int flag) {
        JSONObject body = new JSONObject();
        try {
            body.put("mobile", mobile);
            body.put("sceneType", sceneType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A nonzero flag replaces CODE_SEND as the request code, so the view can tell this send
        // apart from others by the code it gets back.
        request(flag == 0 ? CODE_SEND : flag, body, "account/sendVerifyCode");
    }

    public void checkVerifyCode(String mobile, String code) {
        JSONObject body = new JSONObject();
        try {
            body.put("mobile", mobile);
            body.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(CODE_CHECK, body, "account/checkVerifyCode");
    }

    private void request(int flag, JSONObject body, String path) {
        // Progress is shown only when a view is attached, matching the dismiss in the reply
        // handlers.
        if (view != null) {
            view.showDialog();
        }
        MainBizImpl.getInstance().onComomReq(this, flag, body, path);
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject result) {
        // Checking for a view keeps a reply that arrives after detachView from reaching a closed
        // screen.
        if (view != null) {
            view.dismissDialog();
            view.onRequestSucesss(requestCode, result);
        }
    }

    @Override
    public void onRequestErro(String msg, int requestCode) {
        if (view != null) {
            view.dismissDialog();
            view.onRequestErro(msg, requestCode);
        }
    }

    @Override
    public void onRequestFail(int requestCode) {
        if (view != null) {
            view.dismissDialog();
            view.onRequestFail(requestCode);
        }
    }
}
