// Stand-in for the app's company backend (supervision books, problem book, points), used only by tests and the start script.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Supervision problems of the old book ("problems": source 1 infection office / 2 department,
 * state 1..6) and of the PDCA book ("pdcaFlows": state 1 backlog, 2 improving, 3 overtime, 4 ended),
 * the additional questions ("additionalQuestions"), the problem book's details ("problemBooks") and the
 * points log ("integralLogs"), per hospital.
 */
public class ProblemRoutes {
    static final int PAGE_SIZE = 10;
    static final String[] STATES = {"", "待发送", "待整改", "整改中", "待确认", "已完成", "已关闭"};
    static final String[] PDCA_STATES = {"", "待办事项", "改进中", "整改超时", "结束改进"};

    public static void register(final BackendServer s) {
        // Old book: a new problem waits to be sent (state 1), from the infection office (source 1).
        s.route("problem/addProblem", r -> {
            JsonObject user = r.requireUser();
            String answer = r.str("existAnswer");
            if (answer == null || answer.trim().isEmpty()) throw new BackendServer.ServerError(400, "问题描述不能为空");
            JsonObject p = newItem(s, "problems", user, r);
            p.addProperty("source", 1);
            p.addProperty("state", 1);
            p.addProperty("existAnswer", answer);
            p.addProperty("suggest", r.str("suggest") == null ? "" : r.str("suggest"));
            if (r.has("entryResultIdArr")) p.add("entryResultIdArr", r.body.get("entryResultIdArr"));
            s.list("problems").add(p);
            return idOf(p);
        });

        // An additional question (追加问题): text, suggestion, the two switches and the picture paths, recorded as sent.
        s.route("problem/addAdditionalQuestion", r -> {
            JsonObject q = newItem(s, "additionalQuestions", r.requireUser(), r);
            q.addProperty("existAnswer", r.requireStr("existAnswer"));
            q.addProperty("suggest", r.requireStr("suggest"));
            q.addProperty("isTask", r.integer("isTask", 0));
            q.addProperty("isDispos", r.integer("isDispos", 0));
            q.add("answerAttachmentList", r.has("answerAttachmentList") ? r.body.get("answerAttachmentList").deepCopy() : new JsonArray());
            s.list("additionalQuestions").add(q);
            return idOf(q);
        });

        s.route("problem/getTypeDataCount", r -> {
            List<JsonObject> all = mine(s, "problems", r);
            JsonObject data = new JsonObject();
            data.addProperty("infecDataCount", count(all, "source", 1));
            data.addProperty("deptDataCount", count(all, "source", 2));
            for (int i = 1; i <= 6; i++) data.addProperty("supstate" + i + "Count", count(all, "state", i));
            return data;
        });

        // Page index: 0 all, 1 infection office, 2 departments, 3..8 states 1..6.
        s.route("problem/getProblemList", r -> {
            int index = r.integer("index", 0);
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject p : mine(s, "problems", r)) {
                if (index == 0 || (index <= 2 ? p.get("source").getAsInt() == index : p.get("state").getAsInt() == index - 2)) found.add(row(p, p.get("existAnswer").getAsString(), STATES));
            }
            return page(found, r);
        });

        s.route("problem/getProblemDetail", r -> {
            JsonObject p = one(s, "problems", r);
            JsonObject d = row(p, p.get("existAnswer").getAsString(), STATES);
            d.add("existAnswer", p.get("existAnswer"));
            d.add("suggest", p.get("suggest"));
            return d;
        });

        // PDCA book: one flow holding the given problems, in the backlog (state 1), due in 7 days.
        s.route("pdcaFlow/addPdcaFlowV2", r -> {
            JsonObject user = r.requireUser();
            JsonElement maps = r.body.get("problemMaps");
            if (maps == null || !maps.isJsonArray() || maps.getAsJsonArray().size() == 0) throw new BackendServer.ServerError(400, "问题不能为空");
            for (JsonElement m : maps.getAsJsonArray()) {
                JsonElement text = m.getAsJsonObject().get("existProblem");
                if (text == null || text.isJsonNull() || text.getAsString().trim().isEmpty()) throw new BackendServer.ServerError(400, "问题不能为空");
            }
            JsonObject f = newItem(s, "pdcaFlows", user, r);
            f.addProperty("state", 1);
            f.addProperty("deadline", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + 7 * 86400000L)));
            f.addProperty("needConfirm", r.integer("needConfirm", 0));
            f.add("problemMaps", maps.deepCopy());
            s.list("pdcaFlows").add(f);
            return idOf(f);
        });

        s.route("pdcaFlow/getPdcaTabCountMap", r -> {
            List<JsonObject> all = mine(s, "pdcaFlows", r);
            JsonObject data = new JsonObject();
            data.addProperty("TAG_BACKLOG", count(all, "state", 1));
            data.addProperty("TAG_IMROVING", count(all, "state", 2));
            data.addProperty("TAG_OVERTIME", count(all, "state", 3));
            return data;
        });

        // Page index 0..3: states 1..4; -1 all.
        s.route("pdcaFlow/getPdcaFlowList", r -> {
            int index = r.integer("index", -1);
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject f : mine(s, "pdcaFlows", r)) {
                if (index < 0 || f.get("state").getAsInt() == index + 1) found.add(row(f, firstProblem(f), PDCA_STATES));
            }
            return page(found, r);
        });

        s.route("pdcaFlow/getPdcaFlowDetail", r -> {
            JsonObject f = one(s, "pdcaFlows", r);
            JsonObject d = row(f, "督导本" + f.get("id").getAsString(), PDCA_STATES);
            if (f.has("reformUserName")) d.add("reformUserName", f.get("reformUserName"));
            d.add("deadline", f.get("deadline"));
            d.add("needConfirm", f.get("needConfirm"));
            JsonArray info = new JsonArray();
            info.add(info("督导单元", d.get("wardName").getAsString()));
            info.add(info("发现时间", d.get("createTime").getAsString()));
            info.add(info("状态", d.get("stateName").getAsString()));
            d.add("basicInfo", info);
            d.add("problemMaps", f.get("problemMaps").deepCopy());
            return d;
        });

        s.route("problemBook/getProblemDetail", r -> one(s, "problemBooks", r).deepCopy());

        // The user's points log, newest first, 10 a page; an empty page past the end.
        s.route("integral/getIntegralLogList", r -> {
            r.requireUser();
            String userId = r.requireStr("userId");
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonElement e : s.list("integralLogs")) {
                if (userId.equals(e.getAsJsonObject().get("userId").getAsString())) found.add(e.getAsJsonObject());
            }
            found.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
            JsonObject data = page(found, r);
            data.remove("total");
            return data;
        });
    }

    private static JsonObject newItem(BackendServer s, String key, JsonObject user, BackendServer.Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.nextId(key));
        o.add("comId", user.get("hospitalId"));
        o.add("userId", user.get("id"));
        o.addProperty("wardName", r.str("wardName") == null ? "" : r.str("wardName"));
        o.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        return o;
    }

    private static JsonObject idOf(JsonObject o) {
        JsonObject data = new JsonObject();
        data.add("id", o.get("id"));
        return data;
    }

    /** The user's hospital's items, newest first, created within startTime..endTime (yyyy-MM-dd) when given. */
    private static List<JsonObject> mine(BackendServer s, String key, BackendServer.Request r) {
        String comId = r.requireUser().get("hospitalId").getAsString();
        String start = r.str("startTime"), end = r.str("endTime");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : s.list(key)) {
            JsonObject o = e.getAsJsonObject();
            String day = o.get("createTime").getAsString().substring(0, 10);
            if (!comId.equals(o.get("comId").getAsString())) continue;
            if (start != null && !start.isEmpty() && day.compareTo(start) < 0) continue;
            if (end != null && !end.isEmpty() && day.compareTo(end) > 0) continue;
            out.add(o);
        }
        out.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        return out;
    }

    private static JsonObject one(BackendServer s, String key, BackendServer.Request r) {
        String comId = r.requireUser().get("hospitalId").getAsString();
        JsonObject o = s.find(key, "id", r.requireStr("id"));
        if (o == null || !comId.equals(o.get("comId").getAsString())) throw new BackendServer.ServerError(400, "问题不存在");
        return o;
    }

    private static int count(List<JsonObject> all, String field, int value) {
        int n = 0;
        for (JsonObject o : all) {
            if (o.get(field).getAsInt() == value) n++;
        }
        return n;
    }

    private static JsonObject row(JsonObject o, String title, String[] states) {
        JsonObject row = new JsonObject();
        row.add("id", o.get("id"));
        row.addProperty("title", title.split("\n")[0]);
        row.add("wardName", o.get("wardName"));
        row.add("createTime", o.get("createTime"));
        row.addProperty("stateName", states[o.get("state").getAsInt()]);
        return row;
    }

    private static String firstProblem(JsonObject f) {
        JsonArray maps = f.getAsJsonArray("problemMaps");
        return maps.size() == 0 ? "" : maps.get(0).getAsJsonObject().get("existProblem").getAsString();
    }

    private static JsonObject info(String title, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("name", name);
        return o;
    }

    /** One page (body "page", from 1) of rows; total = number of pages. */
    private static JsonObject page(List<JsonObject> found, BackendServer.Request r) {
        int page = Math.max(1, r.integer("page", 1));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) rows.add(found.get(i).deepCopy());
        JsonObject data = new JsonObject();
        data.addProperty("total", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        data.add("rows", rows);
        return data;
    }
}
