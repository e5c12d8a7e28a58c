// Stand-in for the app's company backend (organisation area: departments, wards, hospitals), used only by tests and the start script.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Routes under dept/ and company/. Departments are one flat list with parentId (0 = a branch,
 * 院区, of the hospital); wards hang on a department by deptId; wardUsers puts users in wards.
 */
public class OrganizationRoutes {

    public static void register(final BackendServer s) {
        s.route("dept/queryInpationAreaInfoByParam", r -> branches(s, r, comId(r), r.str("secondNodeID"), false));
        s.route("dept/getWardTrees", r -> branches(s, r, comId(r), null, "true".equals(r.str("withUser"))));
        s.route("dept/getNewDepartMentList", r -> branches(s, r, comId(r), null, false));
        s.route("dept/getNewDepartMentListIM", r -> branches(s, r, comId(r), null, true));

        s.route("dept/addDeptInfo", r -> {
            r.requireUser();
            String name = r.str("deptName");
            if (name == null || name.trim().isEmpty()) throw new BackendServer.ServerError(400, "单元名称不能为空");
            JsonObject dept = new JsonObject();
            dept.addProperty("id", s.nextId("departments"));
            dept.addProperty("comId", comId(r));
            dept.addProperty("parentId", r.integer("parentId", 0));
            dept.addProperty("name", name);
            dept.addProperty("deptType", r.integer("deptType", 1));
            dept.addProperty("state", 1);
            s.list("departments").add(dept);
            JsonObject data = new JsonObject();
            data.add("id", dept.get("id"));
            data.addProperty("deptName", name);
            return data;
        });
        s.route("dept/updateDeptInfo", r -> {
            r.requireUser();
            String name = r.str("deptName") == null ? "" : r.str("deptName").trim();
            if (name.isEmpty()) throw new BackendServer.ServerError(400, "单元名称不能为空");
            need(s.find("departments", "id", r.requireStr("id")), "单元不存在").addProperty("name", name);
            return null;
        });
        s.route("dept/updateDeptState", r -> {
            r.requireUser();
            unit(s, r).addProperty("state", r.integer("state", 1) == 0 ? 0 : 1);
            return null;
        });
        s.route("dept/deleteDeptInfo", r -> {
            r.requireUser();
            JsonObject unit = unit(s, r);
            String id = unit.get("id").getAsString();
            boolean ward = r.integer("type", 1) == 2;
            if (!ward && (s.find("departments", "parentId", id) != null || s.find("wards", "deptId", id) != null)) {
                throw new BackendServer.ServerError(400, "请先删除下级单元");
            }
            s.list(ward ? "wards" : "departments").remove(unit);
            return null;
        });

        // Hospital search for the hospital picker: 10 a page, by part of the name.
        s.route("company/searchCompany", r -> {
            String key = r.str("comName") == null ? "" : r.str("comName").trim();
            int page = Math.max(1, r.integer("page", 1));
            JsonArray hits = new JsonArray();
            for (JsonElement e : s.list("hospitals")) {
                JsonObject h = e.getAsJsonObject();
                if (h.get("name").getAsString().contains(key)) {
                    JsonObject o = new JsonObject();
                    o.add("id", h.get("id"));
                    o.add("comName", h.get("name"));
                    o.addProperty("cityName", str(h, "cityName"));
                    o.addProperty("provinceName", str(h, "provinceName"));
                    hits.add(o);
                }
            }
            return page(hits, page, 10);
        });
    }

    /** One page of a list (page from 1). */
    static JsonArray page(JsonArray all, int page, int rows) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(all.size(), page * rows); i++) out.add(all.get(i));
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static JsonObject need(JsonObject o, String msg) {
        if (o == null) throw new BackendServer.ServerError(400, msg);
        return o;
    }

    /** The ward (type 2) or department (other types) named by "id". */
    private static JsonObject unit(BackendServer s, BackendServer.Request r) {
        boolean ward = r.integer("type", 1) == 2;
        return need(s.find(ward ? "wards" : "departments", "id", r.requireStr("id")), "单元不存在");
    }

    /** The body's comId, else the hospital of the user. */
    private static int comId(BackendServer.Request r) {
        int comId = r.integer("comId", 0);
        return comId != 0 ? comId : r.requireUser().get("hospitalId").getAsInt();
    }

    /** The hospital's branches (or the one named), each with its department tree. */
    private static JsonArray branches(BackendServer s, BackendServer.Request r, int comId, String branchId, boolean withUser) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("departments")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("comId").getAsInt() == comId && d.get("parentId").getAsInt() == 0
                    && (branchId == null || branchId.isEmpty() || branchId.equals(d.get("id").getAsString()))) {
                out.add(node(s, d, withUser));
            }
        }
        return out;
    }

    private static JsonObject node(BackendServer s, JsonObject d, boolean withUser) {
        JsonObject n = new JsonObject();
        String id = d.get("id").getAsString();
        n.add("id", d.get("id"));
        n.add("pId", d.get("parentId"));
        n.add("name", d.get("name"));
        n.add("state", d.get("state"));
        n.addProperty("fullTimeCount", d.has("fullTimeCount") ? d.get("fullTimeCount").getAsInt() : 0);
        JsonArray children = new JsonArray();
        for (JsonElement e : s.list("departments")) {
            if (id.equals(e.getAsJsonObject().get("parentId").getAsString())) children.add(node(s, e.getAsJsonObject(), withUser));
        }
        n.add("children", children);
        JsonArray wards = new JsonArray();
        for (JsonElement e : s.list("wards")) {
            JsonObject w = e.getAsJsonObject();
            if (!id.equals(w.get("deptId").getAsString())) continue;
            JsonObject o = w.deepCopy();
            o.remove("deptId");
            if (withUser) {
                JsonArray users = new JsonArray();
                for (JsonElement wu : s.list("wardUsers")) {
                    if (wu.getAsJsonObject().get("wardId").equals(w.get("id"))) {
                        JsonObject u = s.find("users", "id", wu.getAsJsonObject().get("userId").getAsString());
                        JsonObject user = new JsonObject();
                        user.add("id", u.get("id"));
                        user.add("name", u.get("cnName"));
                        // the contacts' member picker reads these (the IM account is the mobile)
                        user.add("cnName", u.get("cnName"));
                        user.add("userName", u.get("mobile"));
                        user.add("comName", u.get("comName"));
                        users.add(user);
                    }
                }
                o.add("userList", users);
            }
            wards.add(o);
        }
        n.add("wards", wards);
        return n;
    }
}
