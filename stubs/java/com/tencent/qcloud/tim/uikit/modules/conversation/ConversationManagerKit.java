// Stand-in for TUIKit's ConversationManagerKit: the IM conversation list, read from the backend
// stand-in like the rest of the IM stand-in (com.tencent.imsdk.v2.ImServer). Nothing is held here, so
// ending the conversations leaves nothing behind.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.ImServer;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationManagerKit {
    private static final ConversationManagerKit instance = new ConversationManagerKit();

    public static ConversationManagerKit getInstance() {
        return instance;
    }

    /** Ends the conversations of the logged-out user. */
    public void destroyConversation() {
    }

    /** The recent conversations of the IM user; success data is a ConversationProvider. */
    public void loadContact(final IUIKitCallBack callBack) {
        ImServer.post("getConversationList", null, new ImServer.Reply() {
            @Override
            public void ok(JsonElement data) {
                List<ConversationInfo> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    ConversationInfo info = new ConversationInfo();
                    info.setId(o.get("id").getAsString());
                    info.setTitle(o.get("title").getAsString());
                    info.setGroup(o.get("type").getAsInt() == 2);
                    for (JsonElement url : o.getAsJsonArray("faceUrls")) info.getIconUrlList().add(url.getAsString());
                    list.add(info);
                }
                callBack.onSuccess(new ConversationProvider(list));
            }

            @Override
            public void error(int code, String desc) {
                callBack.onError("conversation", code, desc);
            }
        });
    }
}
