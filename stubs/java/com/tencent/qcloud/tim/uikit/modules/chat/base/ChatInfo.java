package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

/**
 * Stand-in for TUIKit's ChatInfo: which chat to open (type 1 one-to-one, 2 group).
 */
public class ChatInfo implements Serializable {
    /**
     * Starts at 0 here, whereas TUIKit's ChatInfo starts as one-to-one (V2TIM_C2C).
     */
    private int type;
    private String id;
    private String chatName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }
}
