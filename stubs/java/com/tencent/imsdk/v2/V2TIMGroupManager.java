// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): groups of the session's user.
package com.tencent.imsdk.v2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public class V2TIMGroupManager {

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        ImServer.list("getJoinedGroupList", null, V2TIMGroupInfo::new, callback);
    }

    /** All members at once (filter 0 = all; nextSeq is always 0 here). */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, final V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        // filter and nextSeq are never sent, so every member comes back in one reply, where the
        // SDK pages members with a next sequence.
        JsonObject body = new JsonObject();
        body.addProperty("groupID", groupID);
        ImServer.post("getGroupMemberList", body, new ImServer.Reply() {
            @Override
            public void ok(JsonElement data) {
                V2TIMGroupMemberInfoResult result = new V2TIMGroupMemberInfoResult();
                for (JsonElement e : data.getAsJsonArray()) {
                    result.getMemberInfoList().add(new V2TIMGroupMemberFullInfo(e.getAsJsonObject()));
                }
                callback.onSuccess(result);
            }

            @Override
            public void error(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    public void transferGroupOwner(String groupID, String userID, V2TIMCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("groupID", groupID);
        body.addProperty("userID", userID);
        ImServer.done("transferGroupOwner", body, callback);
    }
}
