// Stand-in for the app's company backend (account area), used only by tests and the start script.
package stubserver;

import com.google.gson.JsonObject;

/** Routes under account/. */
public class AccountRoutes {

    public static void register(final BackendServer s) {
        // The app reports each client start; store it for the user.
        s.route("account/loginClientInfo", r -> {
            JsonObject user = r.requireUser();
            JsonObject start = new JsonObject();
            start.add("userId", user.get("id"));
            start.addProperty("time", System.currentTimeMillis());
            start.add("body", r.body.deepCopy());
            s.list("clientStarts").add(start);
            s.log("client start from user " + user.get("id"));
            return null;
        });
    }

    /** The session that the app stores after a login, under the app's own setting names. */
    public static JsonObject session(BackendServer s, JsonObject user) {
        JsonObject o = new JsonObject();
        copy(o, "token", user, "token");
        copy(o, "user_id", user, "id");
        copy(o, "username", user, "mobile");
        copy(o, "mobile", user, "mobile");
        copy(o, "name", user, "cnName");
        copy(o, "avatar", user, "avatar");
        copy(o, "hospital", user, "hospitalId");
        copy(o, "hospital_name", user, "hospitalName");
        copy(o, "expDate", user, "expDate");
        copy(o, "isSign", user, "isSign");
        copy(o, "isPdcaVersion", user, "isPdcaVersion");
        JsonObject hospital = s.find("hospitals", "id", user.get("hospitalId").getAsString());
        copy(o, "saleGoodIds", hospital, "saleGoodIds");
        JsonObject work = s.find("userWork", "userId", user.get("id").getAsString());
        copy(o, "postid", work, "postId");
        copy(o, "state", work, "admin");
        if (work != null) {
            JsonObject branch = s.find("departments", "id", work.get("workBranchId").getAsString());
            copy(o, "currentBrachId", branch, "id");
            copy(o, "currentBranchName", branch, "name");
        }
        return o;
    }

    private static void copy(JsonObject to, String key, JsonObject from, String field) {
        if (from != null && from.has(field)) to.add(key, from.get(field));
    }
}
