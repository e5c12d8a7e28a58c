// Stand-in for Tencent TUIKit's GroupChatManagerKit: creates an IM group with the picked members (and
// the creator, as owner) in the backend stand-in; success data is the new group's id.
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.ImServer;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

public class GroupChatManagerKit {

    public static void createGroupChat(GroupInfo groupInfo, final IUIKitCallBack callBack) {
        JsonObject body = new JsonObject();
        body.addProperty("groupName", groupInfo.getGroupName());
        body.addProperty("groupType", groupInfo.getGroupType());
        body.addProperty("joinType", groupInfo.getJoinType());
        JsonArray members = new JsonArray();
        for (GroupMemberInfo member : groupInfo.getMemberDetails()) members.add(member.getAccount());
        body.add("members", members);
        ImServer.post("createGroup", body, new ImServer.Reply() {
            @Override
            public void ok(JsonElement data) {
                callBack.onSuccess(data.getAsString());
            }

            @Override
            public void error(int code, String desc) {
                callBack.onError("group", code, desc);
            }
        });
    }
}
