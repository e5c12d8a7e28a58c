// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): friends and blacklist of the session's user.
package com.tencent.imsdk.v2;

import com.google.gson.JsonObject;

import java.util.List;

public class V2TIMFriendshipManager {

    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        ImServer.list("getFriendList", null, V2TIMFriendInfo::new, callback);
    }

    public void getBlackList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        ImServer.list("getBlackList", null, V2TIMFriendInfo::new, callback);
    }

    /** checkType 1 one way, 2 both ways; one result per user, in the order asked. */
    public void checkFriend(List<String> userIDList, int checkType, V2TIMValueCallback<List<V2TIMFriendCheckResult>> callback) {
        JsonObject body = new JsonObject();
        body.add("userIDList", ImServer.ids(userIDList));
        body.addProperty("checkType", checkType);
        ImServer.list("checkFriend", body, o -> new V2TIMFriendCheckResult(o.get("resultType").getAsInt()), callback);
    }
}
