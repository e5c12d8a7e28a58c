// Stand-in for the app's company backend (account codes and invitations), used only by tests and the
// start script. No SMS or voice gateway exists here: the last code per phone is kept and logged.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

/** Verification codes (SMS, or voice for scenes 10-12) and invitations by phone number. */
public class AccountCodeRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void register(final BackendServer s) {
        // Sends a 6-digit code; a new code replaces the phone's last one.
        s.route("account/sendVerifyCode", r -> {
            String mobile = mobile(r.requireStr("mobile"));
            int sceneType = r.integer("sceneType", 1);
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            JsonObject entry = s.find("verifyCodes", "mobile", mobile);
            if (entry == null) {
                entry = new JsonObject();
                entry.addProperty("mobile", mobile);
                s.list("verifyCodes").add(entry);
            }
            entry.addProperty("code", code);
            entry.addProperty("sceneType", sceneType);
            entry.addProperty("time", System.currentTimeMillis());
            s.log((sceneType >= 10 ? "voice" : "SMS") + " code for " + mobile + " (scene " + sceneType + "): " + code);
            return null;
        });
        // Checks a code against the phone's last one.
        s.route("account/checkVerifyCode", r -> {
            JsonObject entry = s.find("verifyCodes", "mobile", r.requireStr("mobile"));
            if (entry == null) throw new BackendServer.ServerError(400, "请先获取验证码");
            if (!entry.get("code").getAsString().equals(r.requireStr("code"))) {
                throw new BackendServer.ServerError(400, "验证码错误，请重新输入");
            }
            return null;
        });
        // Sets the password of a known phone with the code last sent to it, and answers the user's session.
        s.route("account/setPassword", r -> {
            String mobile = r.requireStr("mobile");
            JsonObject entry = s.find("verifyCodes", "mobile", mobile);
            if (entry == null || !entry.get("code").getAsString().equals(r.str("vfCode"))) {
                throw new BackendServer.ServerError(400, "验证码已失效，请重新获取");
            }
            JsonObject user = s.find("users", "mobile", mobile);
            if (user == null) throw new BackendServer.ServerError(400, "该手机号未开通账号，请联系管理员");
            user.addProperty("password", r.requireStr("password"));
            s.list("verifyCodes").remove(entry);
            if (!user.has("token")) user.addProperty("token", "t-" + Long.toHexString(RANDOM.nextLong()));
            s.log("password set for " + mobile);
            return AccountRoutes.session(s, user);
        });
        // The user invites phone numbers; each invitation is recorded.
        s.route("account/invateUsersByMoblies", r -> {
            JsonObject user = r.requireUser();
            JsonArray mobiles = r.has("mobiles") && r.body.get("mobiles").isJsonArray()
                    ? r.body.getAsJsonArray("mobiles") : new JsonArray();
            if (mobiles.size() == 0) throw new BackendServer.ServerError(400, "请选择要邀请的联系人");
            for (JsonElement m : mobiles) {
                JsonObject invitation = new JsonObject();
                invitation.addProperty("id", s.nextId("invitations"));
                invitation.add("userId", user.get("id"));
                invitation.addProperty("mobile", mobile(m.getAsString()));
                invitation.addProperty("time", System.currentTimeMillis());
                s.list("invitations").add(invitation);
                s.log("invitation from user " + user.get("id") + " to " + m.getAsString());
            }
            return null;
        });
    }

    private static String mobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw new BackendServer.ServerError(400, "手机号格式不正确");
        return mobile;
    }
}
