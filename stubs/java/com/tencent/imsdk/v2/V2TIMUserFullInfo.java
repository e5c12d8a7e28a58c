// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a user's profile; strings and the custom
// fields (comName, postName as UTF-8 bytes) are never null.
package com.tencent.imsdk.v2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only ID, nickname, face URL and custom fields; the SDK's profile also has gender,
 * birthday, signature and more.
 */
public class V2TIMUserFullInfo {
    private final String userID;
    private final String nickName;
    private final String faceUrl;
    private final Map<String, byte[]> customInfo = new HashMap<>();

    V2TIMUserFullInfo(JsonObject o) {
        userID = ImServer.str(o, "userID");
        nickName = ImServer.str(o, "nickName");
        faceUrl = ImServer.str(o, "faceUrl");
        JsonElement custom = o.get("customInfo");
        if (custom != null && custom.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : custom.getAsJsonObject().entrySet()) {
                customInfo.put(e.getKey(), e.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
