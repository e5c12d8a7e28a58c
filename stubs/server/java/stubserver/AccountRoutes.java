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
}
