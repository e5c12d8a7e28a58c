package com.zenbevia.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 同意隐私政策后启动，初始化第三方 SDK
 */
public class SdkService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
