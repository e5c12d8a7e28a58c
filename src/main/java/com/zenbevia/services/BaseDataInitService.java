/*
 * Started service that fetches tool groups when its intent asks for them, passing itself to
 * ChecklistSeverUtils as the callback. On success it stores the parsed "data" array in
 * MyAppliaction and stops. Any other start, and any error or failure reply, stops it without
 * storing anything.
 */
package com.zenbevia.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.vo.WorkToolsVo;
import com.zenbevia.work.checklist.util.ChecklistSeverUtils;

import org.json.JSONObject;

/**
 * 登录后取基础数据：intentCode 0x7000 取本院的工具分组存入 MyAppliaction，取完停止
 */
public class BaseDataInitService extends Service implements RequestInterface {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or any other intentCode stops the service for this startId at once.
        if (intent != null && intent.getIntExtra("intentCode", 0) == ChecklistSeverUtils.TOOLS_GROUP) {
            ChecklistSeverUtils.getInstace().getToolsGroup(this);
        } else {
            stopSelf(startId);
        }
        // Not sticky: if the process is killed, the service is not recreated to finish the fetch.
        return START_NOT_STICKY;
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject result) {
        MyAppliaction.setToolsState(GsonUtils.getList(String.valueOf(result.optJSONArray("data")), WorkToolsVo.class));
        stopSelf();
    }

    @Override
    public void onRequestErro(String msg, int requestCode) {
        stopSelf();
    }

    @Override
    public void onRequestFail(int requestCode) {
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
