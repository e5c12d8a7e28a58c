/*
 * Holds a static helper that posts a user id and target url to hospital/getDuiBaLoginUrl; the
 * reply goes to the given callback under the fixed request code 272, which callers use to
 * recognise it.
 */
package com.zenbevia.acaide.hospital;

import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医院相关请求
 */
public class HospitalServer {

    /** 商城免登录地址（应答 data 为地址），请求码 272 */
    public static void getDuiBaLoginUrl(RequestInterface callback, String userId, String url) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", userId);
            obj.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainBizImpl.getInstance().onComomReq(callback, 272, obj, "hospital/getDuiBaLoginUrl");
    }
}
