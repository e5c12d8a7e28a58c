// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a joined group.
package com.tencent.imsdk.v2;

import com.google.gson.JsonObject;

public class V2TIMGroupInfo {
    private final String groupID;
    private final String groupName;
    private final String owner;

    V2TIMGroupInfo(JsonObject o) {
        groupID = ImServer.str(o, "groupID");
        groupName = ImServer.str(o, "groupName");
        owner = ImServer.str(o, "owner");
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getOwner() {
        return owner;
    }
}
