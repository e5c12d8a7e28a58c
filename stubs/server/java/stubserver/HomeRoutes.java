// Stand-in for the app's company backend (main screen: banners, home modules, monthly statistics,
// branches, the hospital's tools), used only by tests and the start script.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Routes under banner/, module/, statistics/, sale/ and the main screen's user/, dept/, tools/ and
 * hospital/ paths. A user's post, branch, admin flag, modules and tool permissions are in "userWork"
 * (by userId).
 */
public class HomeRoutes {

    public static void register(final BackendServer s) {
        s.route("banner/getBanner", r -> {
            int position = r.integer("advertisingPositionId", 0);
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("banners")) {
                if (e.getAsJsonObject().get("advertisingPositionId").getAsInt() == position) out.add(e);
            }
            return out;
        });

        s.route("module/listForHome", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("modules")) {
                if (e.getAsJsonObject().get("isPublic").getAsBoolean()) out.add(e);
            }
            return out;
        });
        s.route("module/listByUserId", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : work(s, r).getAsJsonArray("moduleIds")) {
                out.add(s.find("modules", "id", id.getAsString()));
            }
            return out;
        });

        // The statistics periods (本月, 上月, 本年) of a post.
        s.route("statistics/getMonthStatistics", r -> {
            String postId = r.requireStr("postId");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("monthStatistics")) {
                if (postId.equals(e.getAsJsonObject().get("postId").getAsString())) out.add(e);
            }
            if (out.size() == 0) throw new BackendServer.ServerError(400, "岗位不存在");
            return out;
        });

        // The hospital's branches (院区): top departments.
        s.route("dept/getAreaHospitalByParam", r -> {
            String comId = r.requireStr("comId");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("departments")) {
                JsonObject d = e.getAsJsonObject();
                if (comId.equals(d.get("comId").getAsString()) && d.get("parentId").getAsInt() == 0) {
                    JsonObject o = new JsonObject();
                    o.add("id", d.get("id"));
                    o.add("deptName", d.get("name"));
                    out.add(o);
                }
            }
            return out;
        });
        s.route("user/switchBranch", r -> {
            JsonObject work = work(s, r);
            JsonObject branch = s.find("departments", "id", r.requireStr("workBranchId"));
            if (branch == null || branch.get("parentId").getAsInt() != 0
                    || !branch.get("comId").getAsString().equals(r.requireStr("comId"))) {
                throw new BackendServer.ServerError(400, "院区不存在");
            }
            work.add("workBranchId", branch.get("id"));
            JsonObject data = new JsonObject();
            data.add("workBranchId", branch.get("id"));
            data.add("workBranchName", branch.get("name"));
            return data;
        });
        s.route("user/checkUserPermissions", r -> work(s, r).get("admin"));
        s.route("tools/checkToolsPermisson", r -> {
            String tool = r.requireStr("toolsShort");
            for (JsonElement e : work(s, r).getAsJsonArray("toolsPermissions")) {
                if (tool.equals(e.getAsString())) return null;
            }
            throw new BackendServer.ServerError(400, "暂无该工具权限");
        });

        // Not finished checklists of the user; 0 when nobody is logged in.
        s.route("sale/countUnfinishedChecklistByParam", r -> {
            int count = 0;
            for (JsonElement e : s.list("userChecklists")) {
                JsonObject c = e.getAsJsonObject();
                if (r.user != null && c.get("userId").equals(r.user.get("id")) && !c.get("finished").getAsBoolean()) count++;
            }
            return new JsonPrimitive(count);
        });
        // The tools of the bought goods (saleGoodIds), "rows" a page.
        s.route("sale/querySaleContentInfoByParam", r -> {
            JsonArray ids = r.has("saleGoodIds") ? r.body.getAsJsonArray("saleGoodIds") : new JsonArray();
            JsonArray all = new JsonArray();
            for (JsonElement e : s.list("saleContents")) {
                if (ids.contains(e.getAsJsonObject().get("saleGoodId"))) all.add(e);
            }
            int rows = Math.max(1, r.integer("rows", 10));
            JsonObject data = new JsonObject();
            data.addProperty("total", (all.size() + rows - 1) / rows);
            data.add("rows", OrganizationRoutes.page(all, Math.max(1, r.integer("page", 1)), rows));
            return data;
        });

        // The mall's sign-in address for a user: the page address with the user's id.
        s.route("hospital/getDuiBaLoginUrl", r -> {
            String url = r.requireStr("url");
            String userId = r.str("userId") == null ? "" : r.str("userId");
            return new JsonPrimitive(url + (url.contains("?") ? "&" : "?") + "uid=" + userId);
        });
    }

    /** The logged-in user's entry in userWork. */
    private static JsonObject work(BackendServer s, BackendServer.Request r) {
        JsonObject work = s.find("userWork", "userId", r.requireUser().get("id").getAsString());
        if (work == null) throw new BackendServer.ServerError(400, "用户未加入医院");
        return work;
    }
}
