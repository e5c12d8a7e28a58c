// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): one group member.
package com.tencent.imsdk.v2;

import com.google.gson.JsonObject;

/**
 * Holds only faceUrl, unlike the SDK's member info.
 */
public class V2TIMGroupMemberFullInfo {
    private final String faceUrl;

    V2TIMGroupMemberFullInfo(JsonObject o) {
        faceUrl = ImServer.str(o, "faceUrl");
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
