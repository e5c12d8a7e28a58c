// Stand-in for the app's company backend (settings area: feedback, version log, report filters), used only by tests and the start script.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Routes under feedback/, version/, reportApply/ and tools/. */
public class SettingRoutes {

    public static void register(final BackendServer s) {
        s.route("feedback/submitFeedback", r -> {
            String text = r.str("feedback");
            String mobile = r.str("mobile");
            if (text == null || text.trim().isEmpty()) throw new BackendServer.ServerError(400, "反馈内容不能为空");
            if (mobile == null || !mobile.matches("1\\d{10}")) throw new BackendServer.ServerError(400, "您的手机号码输入有误!");
            JsonObject f = new JsonObject();
            f.addProperty("id", s.nextId("feedbacks"));
            f.addProperty("feedback", text);
            f.addProperty("mobile", mobile);
            if (r.user != null) f.add("userId", r.user.get("id"));
            f.addProperty("time", System.currentTimeMillis());
            s.list("feedbacks").add(f);
            return null;
        });

        // Version log, newest first, "rows" a page.
        s.route("version/getVersionLog", r -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : newestFirst(s)) {
                JsonObject v = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.add("id", v.get("id"));
                o.add("versionName", v.get("versionName"));
                o.add("content", v.get("content"));
                o.add("createTime", v.get("createTime"));
                all.add(o);
            }
            return OrganizationRoutes.page(all, Math.max(1, r.integer("page", 1)), Math.max(1, r.integer("rows", 10)));
        });
        s.route("version/getNewVersion", r -> {
            JsonArray all = newestFirst(s);
            return all.size() == 0 ? null : all.get(0);
        });

        s.route("reportApply/queryLabelTypeAndSupervisionType", r -> {
            r.requireUser();
            JsonObject data = new JsonObject();
            data.add("labelTypeList", s.list("labelTypes").deepCopy());
            data.add("supervisionTypeList", s.list("supervisionTypes").deepCopy());
            return data;
        });

        // Supervision tools to filter reports by; hand-hygiene tools only with showHand 1.
        s.route("tools/getSupervisionTools", r -> {
            r.requireUser();
            boolean hand = r.integer("showHand", 0) == 1;
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("tools")) {
                if (hand || !"手卫生".equals(e.getAsJsonObject().get("typeName").getAsString())) out.add(e);
            }
            return out;
        });
    }

    private static JsonArray newestFirst(BackendServer s) {
        List<JsonElement> list = new ArrayList<>();
        s.list("versions").forEach(list::add);
        list.sort(Comparator.comparingInt((JsonElement e) -> e.getAsJsonObject().get("versionCode").getAsInt()).reversed());
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }
}
