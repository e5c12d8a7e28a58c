/*
 * Turns a push-notification intent into an OfflineMessageBean and opens the matching chat.
 * parseOfflineMessage reads the "ext" string, takes its "entity" object and maps it with Gson. It
 * returns null for any missing part, a parse error or an empty sender. redirect then builds a
 * ChatInfo from the bean and starts ChatActivity.
 */
package com.zenbevia.tencent.im.thirdpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.zenbevia.tencent.im.chat.ChatActivity;

import org.json.JSONObject;

/**
 * 点击离线推送通知：从 Intent 的 "ext"（{"entity":{...}}）解析消息并打开对应会话
 */
public class OfflineMessageDispatcher {

    public static OfflineMessageBean parseOfflineMessage(Intent intent) {
        Bundle bundle = intent == null ? null : intent.getExtras();
        String ext = bundle == null ? null : bundle.getString("ext");
        if (ext == null || ext.length() == 0) {
            return null;
        }
        try {
            JSONObject entity = new JSONObject(ext).optJSONObject("entity");
            if (entity == null) {
                return null;
            }
            OfflineMessageBean bean = new Gson().fromJson(entity.toString(), OfflineMessageBean.class);
            // An empty sender leaves no conversation to open, so the bean counts as absent.
            return bean.sender == null || bean.sender.length() == 0 ? null : bean;
        } catch (Exception e) {
            return null;
        }
    }

    public static void redirect(Context context, OfflineMessageBean bean) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(bean.chatType);
        chatInfo.setId(bean.sender);
        // Without a nickname, the sender id becomes the chat title.
        chatInfo.setChatName(bean.nickname == null || bean.nickname.length() == 0 ? bean.sender : bean.nickname);
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        // NEW_TASK is required because the context may not be an activity, such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
