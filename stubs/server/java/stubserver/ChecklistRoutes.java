// Stand-in for the app's company backend (checklists and tools), used only by tests and the start script.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Routes tools/getToolsGroup and index/ (the checklists of a tool, delete, "my common", a checklist's
 * entries and their scores), and the user's unfinished checklist records (sale/, over userChecklists).
 */
public class ChecklistRoutes {
    static final int PAGE_SIZE = 10;

    public static void register(final BackendServer s) {
        // The hospital's tools in their groups.
        s.route("tools/getToolsGroup", r -> {
            String comId = r.requireStr("comId");
            JsonArray groups = new JsonArray();
            for (JsonElement e : s.list("toolGroups")) {
                JsonObject g = e.getAsJsonObject();
                if (comId.equals(g.get("comId").getAsString())) groups.add(g.deepCopy());
            }
            return groups;
        });
        // One page of a tool's checklists: the hospital's own (isSys "1") or the platform's (comId 0).
        // An empty page is the error "没有更多数据".
        s.route("index/getIndexListByToolsId", r -> {
            int toolsId = r.integer("toolsId", 0);
            String comId = "1".equals(r.str("isSys")) ? r.requireStr("comId") : "0";
            int page = Math.max(1, r.integer("page", 1));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("checklists")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("toolsId").getAsInt() == toolsId && comId.equals(c.get("comId").getAsString())) found.add(c);
            }
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
                JsonObject row = found.get(i).deepCopy();
                row.addProperty("isCommon", r.user != null && common(s, r.user, row.get("indexLibId").getAsInt()) != null ? 1 : 0);
                rows.add(row);
            }
            if (rows.size() == 0) throw new BackendServer.ServerError(400, "没有更多数据");
            return rows;
        });
        // Deletes one of the user's hospital's checklists, and its places in "my common".
        s.route("index/deleteIndexLibById", r -> {
            JsonObject user = r.requireUser();
            JsonObject c = s.find("checklists", "indexLibId", r.requireStr("id"));
            if (c == null || !c.get("comId").getAsString().equals(user.get("hospitalId").getAsString())) {
                throw new BackendServer.ServerError(400, "查核表不存在");
            }
            s.list("checklists").remove(c);
            for (Iterator<JsonElement> it = s.list("commonIndexes").iterator(); it.hasNext(); ) {
                if (it.next().getAsJsonObject().get("indexLibId").equals(c.get("indexLibId"))) it.remove();
            }
            return null;
        });
        // Puts a checklist into the user's "my common", or takes it out when it is there.
        s.route("index/setOrRemoveUserCommonIndex", r -> {
            JsonObject user = r.requireUser();
            int id = r.integer("indexLibId", 0);
            if (s.find("checklists", "indexLibId", String.valueOf(id)) == null) {
                throw new BackendServer.ServerError(400, "查核表不存在");
            }
            JsonObject row = common(s, user, id);
            JsonObject result = new JsonObject();
            if (row != null) {
                s.list("commonIndexes").remove(row);
                result.addProperty("isCommon", 0);
            } else {
                row = new JsonObject();
                row.add("userId", user.get("id"));
                row.addProperty("indexLibId", id);
                s.list("commonIndexes").add(row);
                result.addProperty("isCommon", 1);
            }
            return result;
        });
        // The user's unfinished checklist records, as task rows.
        s.route("sale/listUnfinishedChecklistByParam", r -> {
            JsonObject user = r.requireUser();
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("userChecklists")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("userId").equals(user.get("id")) || c.get("finished").getAsBoolean()) continue;
                JsonObject row = c.deepCopy();
                row.remove("scores");
                row.add("indexName", c.get("name"));
                row.addProperty("taskState", 1);
                row.add("executeName", user.get("cnName"));
                rows.add(row);
            }
            return rows;
        });
        s.route("sale/deleteUserChecklist", r -> {
            s.list("userChecklists").remove(record(s, r));
            return null;
        });
        // The entry tree of a checklist (EntryData > Indexlabel > IndexEntryInfo) with isFull; with a
        // record's id, the record's saved scores, remarks and picture names are put on its entries.
        s.route("index/getIndexEntryByLibId", r -> {
            r.requireUser();
            JsonObject tree = s.find("indexEntries", "indexLibId", r.requireStr("indexLibId"));
            JsonObject data = tree == null ? new JsonObject() : tree.deepCopy();
            if (!data.has("list")) data.add("list", new JsonArray());
            if (r.integer("id", 0) != 0) {
                JsonArray scores = array(record(s, r), "scores");
                for (JsonObject entry : entries(data)) {
                    for (JsonElement e : scores) {
                        JsonObject saved = e.getAsJsonObject();
                        if (!saved.get("rowNum").equals(entry.get("rowNum"))) continue;
                        for (String[] k : new String[][]{{"score", "score"}, {"remark", "remark"}, {"fileNames", "fileObjList"}}) {
                            if (saved.has(k[0])) entry.add(k[1], saved.get(k[0]));
                        }
                    }
                }
            }
            return data;
        });
        // Stores the entries' answers on the record (a new one without id) as finished and answers with
        // the total: the sum of the answered entries' points, 0 when a veto entry is answered 1 (不合格).
        s.route("index/submitIndexEntryScore", r -> {
            JsonObject user = r.requireUser();
            JsonObject tree = s.find("indexEntries", "indexLibId", r.requireStr("indexLibId"));
            JsonArray answers = r.has("entryList") ? r.body.getAsJsonArray("entryList") : new JsonArray();
            float total = 0;
            boolean veto = false;
            for (JsonObject entry : entries(tree == null ? new JsonObject() : tree)) {
                for (JsonElement e : answers) {
                    JsonObject a = e.getAsJsonObject();
                    if (!a.get("rowNum").equals(entry.get("rowNum")) || !a.has("score") || a.get("score").isJsonNull()) continue;
                    float score = a.get("score").getAsFloat();
                    if (entry.has("entryType") && entry.get("entryType").getAsInt() == 1) veto |= score == 1;
                    else total += points(entry.get("evaMethod").getAsInt(), entry.get("entryScore").getAsFloat(), score);
                }
            }
            JsonObject c;
            if (r.integer("id", 0) != 0) {
                c = record(s, r);
            } else {
                c = new JsonObject();
                c.addProperty("id", s.nextId("userChecklists"));
                c.add("userId", user.get("id"));
                c.add("name", r.body.get("indexName"));
                for (String k : new String[]{"indexLibId", "toolsId", "toolsCode", "ctxType"}) c.add(k, r.body.get(k));
                c.addProperty("executeTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                s.list("userChecklists").add(c);
            }
            String result = new BigDecimal(String.valueOf(veto ? 0 : total)).stripTrailingZeros().toPlainString();
            c.addProperty("finished", true);
            c.addProperty("resultScore", result);
            c.add("scores", answers);
            JsonObject data = new JsonObject();
            data.add("id", c.get("id"));
            data.addProperty("resultScore", result);
            return data;
        });
    }

    /**
     * Points of one answer: 999 is not applicable; methods 5, 14, 17 hold a deduction from entryScore;
     * 1, 2, 3, 10 hold the points; 15 and 16 answer 是 with 0, every other method with 1.
     */
    private static float points(int evaMethod, float entryScore, float score) {
        if (score == 999 || evaMethod == 0) return 0;
        switch (evaMethod) {
            case 5: case 14: case 17: return entryScore + score;
            case 1: case 2: case 3: case 10: return score;
            case 15: case 16: return score == 0 ? entryScore : 0;
            default: return score == 1 ? entryScore : 0;
        }
    }

    /** The entries of a tree: those right under a part and those under its labels. */
    private static List<JsonObject> entries(JsonObject tree) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement part : array(tree, "list")) {
            for (JsonElement e : array(part.getAsJsonObject(), "entryInfos")) list.add(e.getAsJsonObject());
            for (JsonElement label : array(part.getAsJsonObject(), "children")) {
                for (JsonElement e : array(label.getAsJsonObject(), "children")) list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** The logged-in user's record of the request's id. */
    private static JsonObject record(BackendServer s, BackendServer.Request r) {
        JsonObject c = s.find("userChecklists", "id", r.requireStr("id"));
        if (c == null || !c.get("userId").equals(r.requireUser().get("id"))) throw new BackendServer.ServerError(400, "督查记录不存在");
        return c;
    }

    /** The user's "my common" row of a checklist, or null. */
    private static JsonObject common(BackendServer s, JsonObject user, int indexLibId) {
        for (JsonElement e : s.list("commonIndexes")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("userId").equals(user.get("id")) && row.get("indexLibId").getAsInt() == indexLibId) return row;
        }
        return null;
    }
}
