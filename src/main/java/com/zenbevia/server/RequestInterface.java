/*
 * Three outcomes of a server request: success, an error reported by the server with its message,
 * or a transport failure.
 */
package com.zenbevia.server;

import org.json.JSONObject;

/**
 * 网络请求回调，均在主线程
 */
public interface RequestInterface {
    void onRequestSucesss(int requestCode, JSONObject result);

    void onRequestErro(String msg, int requestCode);

    void onRequestFail(int requestCode);
}
