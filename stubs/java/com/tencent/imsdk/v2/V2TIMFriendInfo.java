// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): one friend with the remark given to them.
package com.tencent.imsdk.v2;

import com.google.gson.JsonObject;

/**
 * Holds no friend groups or custom friend fields, which the SDK's friend info has.
 */
public class V2TIMFriendInfo {
    private final String userID;
    private final String friendRemark;
    private final V2TIMUserFullInfo userProfile;

    V2TIMFriendInfo(JsonObject o) {
        userID = ImServer.str(o, "userID");
        friendRemark = ImServer.str(o, "friendRemark");
        userProfile = new V2TIMUserFullInfo(o.getAsJsonObject("userProfile"));
    }

    public String getUserID() {
        return userID;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public V2TIMUserFullInfo getUserProfile() {
        return userProfile;
    }
}
