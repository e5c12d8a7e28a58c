// Stand-in for TUIKit's ConversationManagerKit: the IM conversation list. No IM session runs here and
// no conversation is held, so ending them leaves nothing behind.
package com.tencent.qcloud.tim.uikit.modules.conversation;

public class ConversationManagerKit {
    private static final ConversationManagerKit instance = new ConversationManagerKit();

    public static ConversationManagerKit getInstance() {
        return instance;
    }

    /** Ends the conversations of the logged-out user. */
    public void destroyConversation() {
    }
}
