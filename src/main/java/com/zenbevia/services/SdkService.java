/*
 * Unbound service that holds the process-wide WeChat API object. getWxApi creates it lazily from
 * the application context and registers the app id only on that first call. Every later call
 * returns the same instance.
 */
package com.zenbevia.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.version.Constants;

/**
 * 同意隐私政策后启动，初始化第三方 SDK
 */
public class SdkService extends Service {
    private static IWXAPI wxApi;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** 微信开放平台的接口（登录、分享及其回调） */
    public static synchronized IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(MyAppliaction.getContext(), Constants.WX_APP_ID, false);
            wxApi.registerApp(Constants.WX_APP_ID);
        }
        return wxApi;
    }
}
