// Stand-in for the app's company backend (account cancellation by SMS code), used only by tests and
// the start script.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Iterator;

/** Routes account/sendCancelCode and account/cancelAccount. */
public class CancelAccountRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void register(final BackendServer s) {
        // No SMS gateway exists here: the last code sent to each phone is kept and printed to the log.
        s.route("account/sendCancelCode", r -> {
            r.requireUser();
            String mobile = r.requireStr("mobile");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            codes(s).addProperty(mobile, code);
            s.log("SMS code for " + mobile + ": " + code);
            return null;
        });
        // Deletes the caller's account and its places in the wards when the code last sent to its own
        // phone is given; its token is unknown from then on.
        s.route("account/cancelAccount", r -> {
            JsonObject user = r.requireUser();
            String mobile = r.requireStr("mobile");
            JsonElement sent = codes(s).get(mobile);
            if (!mobile.equals(user.get("mobile").getAsString()) || sent == null
                    || !sent.getAsString().equals(r.requireStr("code"))) {
                throw new BackendServer.ServerError(400, "验证码错误");
            }
            codes(s).remove(mobile);
            s.list("users").remove(user);
            Iterator<JsonElement> wardUsers = s.list("wardUsers").iterator();
            while (wardUsers.hasNext()) {
                if (wardUsers.next().getAsJsonObject().get("userId").getAsString().equals(user.get("id").getAsString())) wardUsers.remove();
            }
            JsonObject cancelled = new JsonObject();
            cancelled.add("userId", user.get("id"));
            cancelled.add("id", r.body.get("id"));
            cancelled.add("name", r.body.get("name"));
            cancelled.addProperty("time", System.currentTimeMillis());
            s.list("cancelledAccounts").add(cancelled);
            s.log("account of user " + user.get("id") + " cancelled");
            return null;
        });
    }

    /** phone -> last code sent */
    private static JsonObject codes(BackendServer s) {
        JsonElement e = s.data().get("cancelCodes");
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            s.data().add("cancelCodes", e);
        }
        return e.getAsJsonObject();
    }
}
