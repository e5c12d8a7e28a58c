// Stand-in for the app's company backend (hand-hygiene tasks), used only by tests and the start script.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Routes under handHygiene/ over the "handTasks" collection (key task_id, hospital comId). */
public class HandHygieneRoutes {
    static final int PAGE_SIZE = 10;

    public static void register(final BackendServer s) {
        // One page of the hospital's tasks, newest first, narrowed by the filter; total = number of pages.
        s.route("handHygiene/getTaskList", r -> {
            r.requireUser();
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonElement e : s.list("handTasks")) {
                JsonObject t = e.getAsJsonObject();
                if (matches(t, r)) found.add(t);
            }
            found.sort((a, b) -> b.get("taskTime").getAsString().compareTo(a.get("taskTime").getAsString()));
            int page = Math.max(1, r.integer("page", 1));
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
                rows.add(found.get(i).deepCopy());
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            data.add("rows", rows);
            return data;
        });

        s.route("handHygiene/deleteTask", r -> {
            r.requireUser();
            String id = r.requireStr("id");
            for (Iterator<JsonElement> it = s.list("handTasks").iterator(); it.hasNext(); ) {
                if (id.equals(it.next().getAsJsonObject().get("task_id").getAsString())) {
                    it.remove();
                    return null;
                }
            }
            throw new BackendServer.ServerError(400, "任务不存在");
        });

        // A task from the phone's local store: kept as submitted (status 5) in the user's hospital.
        s.route("handHygiene/uploadTask", r -> {
            JsonObject user = r.requireUser();
            if (r.integer("task_id", 0) == 0) throw new BackendServer.ServerError(400, "缺少参数: task_id");
            if (r.integer("deptId", 0) == 0) throw new BackendServer.ServerError(400, "缺少参数: deptId");
            r.requireStr("taskTime");
            JsonObject task = r.body.deepCopy();
            task.addProperty("status", 5);
            task.addProperty("failNum", 0);
            task.addProperty("comId", user.get("hospitalId").getAsString());
            JsonObject old = s.find("handTasks", "task_id", r.str("task_id"));
            if (old != null) s.list("handTasks").remove(old);
            s.list("handTasks").add(task);
            return null;
        });

        // Log of a task that could not be uploaded.
        s.route("handHygiene/uploadFailLog", r -> {
            JsonObject user = r.requireUser();
            JsonObject log = new JsonObject();
            log.add("userId", user.get("id"));
            log.addProperty("time", System.currentTimeMillis());
            log.addProperty("log", r.requireStr("log"));
            s.list("handFailLogs").add(log);
            return null;
        });

        // The departments, wards, task types and check types that the hospital's tasks use.
        s.route("handHygiene/getFilterItems", r -> {
            r.requireUser();
            String[][] keys = {{"depts", "deptId", "deptName"}, {"wards", "wardId", "wardName"},
                    {"taskTypes", "taskType", "taskTypeName"}, {"checkTypes", "checkType", "checkTypeName"}};
            JsonObject data = new JsonObject();
            for (String[] k : keys) {
                Map<String, String> items = new LinkedHashMap<String, String>();
                for (JsonElement e : s.list("handTasks")) {
                    JsonObject t = e.getAsJsonObject();
                    if (eq(t, "comId", r.str("comId")) && t.has(k[1]) && t.has(k[2])) {
                        items.put(t.get(k[1]).getAsString(), t.get(k[2]).getAsString());
                    }
                }
                JsonArray list = new JsonArray();
                for (Map.Entry<String, String> item : items.entrySet()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", item.getKey());
                    o.addProperty("name", item.getValue());
                    list.add(o);
                }
                data.add(k[0], list);
            }
            return data;
        });
    }

    private static boolean matches(JsonObject t, BackendServer.Request r) {
        if (!eq(t, "comId", r.str("comId"))) return false;
        if (!in(t, "deptId", r.str("deptIds")) || !in(t, "wardId", r.str("wardIds"))) return false;
        if (!empty(r.str("taskType")) && !eq(t, "taskType", r.str("taskType"))) return false;
        if (r.integer("checkType", 0) != 0 && !eq(t, "checkType", r.str("checkType"))) return false;
        if (r.has("toolsType") && !eq(t, "toolsType", r.str("toolsType"))) return false;
        String time = t.get("taskTime").getAsString();
        if (!empty(r.str("startTime")) && time.compareTo(r.str("startTime")) < 0) return false;
        return empty(r.str("endTime")) || time.compareTo(r.str("endTime") + " 23:59:59") <= 0;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static boolean eq(JsonObject t, String field, String value) {
        return t.has(field) && t.get(field).getAsString().equals(value);
    }

    /** Field value among the comma-separated values; an empty list lets every value through. */
    private static boolean in(JsonObject t, String field, String values) {
        return empty(values) || (t.has(field) && Arrays.asList(values.split(",")).contains(t.get(field).getAsString()));
    }
}
