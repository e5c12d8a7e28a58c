// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMManager): the session of the app's user;
// the data come from the backend stand-in (see ImServer).
package com.tencent.imsdk.v2;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Calls need no initSDK or login here, unlike the SDK; the session's user is the app's stored
 * username.
 */
public class V2TIMManager {
    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMFriendshipManager friendshipManager = new V2TIMFriendshipManager();
    private static final V2TIMGroupManager groupManager = new V2TIMGroupManager();

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return friendshipManager;
    }

    public static V2TIMGroupManager getGroupManager() {
        return groupManager;
    }

    public String getLoginUser() {
        return ImServer.loginUser();
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        JsonObject body = new JsonObject();
        body.add("userIDList", ImServer.ids(userIDList));
        ImServer.list("getUsersInfo", body, V2TIMUserFullInfo::new, callback);
    }
}
