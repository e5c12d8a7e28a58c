package com.tencent.qcloud.tim.uikit.modules.chat.base;

/**
 * Stand-in for TUIKit's offline push message (the push extras of a notification).
 * Only the fields the app reads.
 */
public class OfflineMessageBean {
    public int chatType = 1;
    public String sender;
    public String nickname;
}
