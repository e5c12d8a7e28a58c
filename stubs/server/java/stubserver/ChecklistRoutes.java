// Stand-in for the app's company backend (checklists and tools), used only by tests and the start script.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Routes tools/getToolsGroup and index/ (the checklists of a tool, delete, "my common"). */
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
