// Stand-in for the app's company backend (IM area), used only by tests and the start script. It also
// holds the IM relations that the Tencent IM stand-in (com.tencent.imsdk.v2) reads, so the company
// paths that change them and the IM calls see one state.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes under im/. An IM account is a user's mobile; imAccounts lists the users who have one.
 * imFriends holds one entry per direction {owner, friend, remark}; imBlacklist {owner, user};
 * imFriendRequests {from, to, wording, source}; imGroups {groupID, groupName "title###type[###comId]",
 * owner, groupType, members}; imConversations {owner, id, type 1 C2C / 2 group}.
 * Failures of the IM calls carry IM error codes (10004 bad parameter, 10007 no permission,
 * 10010 no such group, 30001 no such user).
 */
public class ImRoutes {

    public static void register(final BackendServer s) {
        // ---- company paths ----
        s.route("im/searchContact", r -> {
            JsonObject me = r.requireUser();
            String keyword = r.str("keyword") == null ? "" : r.str("keyword").trim();
            int page = r.integer("page", 1), size = r.integer("pageSize", 10);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (u == me || !str(u, "hospitalId").equals(str(me, "hospitalId"))) continue;
                if (str(u, "cnName").contains(keyword) || str(u, "mobile").contains(keyword)) found.add(u);
            }
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * size; i >= 0 && i < Math.min(found.size(), page * size); i++) {
                JsonObject u = found.get(i);
                JsonObject row = new JsonObject();
                row.addProperty("id", u.get("id").getAsString());
                row.addProperty("userName", str(u, "mobile"));
                row.addProperty("cnName", mark(str(u, "cnName"), keyword));
                row.addProperty("origCnName", str(u, "cnName"));
                row.addProperty("nickname", str(u, "cnName"));
                row.addProperty("mobile", mark(str(u, "mobile"), keyword));
                row.addProperty("origMobile", str(u, "mobile"));
                row.addProperty("comName", str(u, "comName"));
                row.addProperty("postName", str(u, "postName"));
                row.addProperty("avatar", str(u, "avatar"));
                row.addProperty("isTxUser", hasAccount(s, str(u, "mobile")) ? 1 : 0);
                rows.add(row);
            }
            return rows;
        });
        s.route("im/importAccount", r -> {
            r.requireUser();
            for (JsonElement e : array(r, "userNames")) {
                if (s.find("users", "mobile", e.getAsString()) == null) throw new BackendServer.ServerError(30001, "用户不存在");
                if (!hasAccount(s, e.getAsString())) s.list("imAccounts").add(e.getAsString());
            }
            return null;
        });
        s.route("im/addFriend", r -> {
            String me = account(r);
            for (JsonElement e : array(r, "friends")) {
                JsonObject item = e.getAsJsonObject();
                String to = str(item, "userName");
                if (!hasAccount(s, to) || to.equals(me)) throw new BackendServer.ServerError(30001, "用户不存在");
                if (friend(s, me, to) != null) continue;
                JsonObject theirs = request(s, to, me);
                if (theirs != null) {
                    // They asked first: both become friends.
                    s.list("imFriendRequests").remove(theirs);
                    addFriend(s, me, to);
                    addFriend(s, to, me);
                    continue;
                }
                JsonObject mine = request(s, me, to);
                if (mine == null) {
                    mine = new JsonObject();
                    mine.addProperty("from", me);
                    mine.addProperty("to", to);
                    s.list("imFriendRequests").add(mine);
                }
                mine.addProperty("wording", str(item, "addWording"));
                mine.addProperty("source", str(item, "addSource"));
            }
            return null;
        });
        s.route("im/addGroupMember", r -> {
            r.requireUser();
            JsonObject group = group(s, r.requireStr("groupId"));
            for (JsonElement e : members(s, r)) addMember(s, group, e.getAsString());
            return null;
        });
        s.route("im/getGroupComInfo", r -> {
            r.requireUser();
            JsonObject group = group(s, r.requireStr("groupId"));
            String[] name = str(group, "groupName").split("###");
            JsonObject data = new JsonObject();
            JsonObject hospital = name.length > 2 && "1".equals(name[1]) ? s.find("hospitals", "id", name[2]) : null;
            data.addProperty("id", hospital == null ? "" : hospital.get("id").getAsString());
            data.addProperty("comName", hospital == null ? "" : str(hospital, "name"));
            List<String> avatars = new ArrayList<>();
            for (JsonElement m : group.getAsJsonArray("members")) avatars.add(str(user(s, m.getAsString()), "avatar"));
            data.addProperty("avatar", String.join(",", avatars));
            return data;
        });

        // ---- IM calls ----
        s.route("im/getUsersInfo", r -> {
            account(r);
            JsonArray list = new JsonArray();
            for (JsonElement e : array(r, "userIDList")) {
                if (hasAccount(s, e.getAsString())) list.add(profile(s, e.getAsString()));
            }
            return list;
        });
        s.route("im/getFriendList", r -> {
            String me = account(r);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("imFriends")) {
                JsonObject f = e.getAsJsonObject();
                if (me.equals(str(f, "owner"))) list.add(friendInfo(s, str(f, "friend"), str(f, "remark")));
            }
            return list;
        });
        s.route("im/getBlackList", r -> {
            String me = account(r);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("imBlacklist")) {
                JsonObject b = e.getAsJsonObject();
                if (me.equals(str(b, "owner"))) list.add(friendInfo(s, str(b, "user"), ""));
            }
            return list;
        });
        s.route("im/checkFriend", r -> {
            String me = account(r);
            boolean both = r.integer("checkType", 2) == 2;
            JsonArray list = new JsonArray();
            for (JsonElement e : array(r, "userIDList")) {
                boolean mine = friend(s, me, e.getAsString()) != null;
                boolean theirs = both && friend(s, e.getAsString(), me) != null;
                JsonObject result = new JsonObject();
                result.addProperty("userID", e.getAsString());
                result.addProperty("resultType", mine && theirs ? 3 : mine ? 1 : theirs ? 2 : 0);
                list.add(result);
            }
            return list;
        });
        s.route("im/getJoinedGroupList", r -> {
            String me = account(r);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("imGroups")) {
                JsonObject g = e.getAsJsonObject();
                if (isMember(g, me)) {
                    JsonObject info = new JsonObject();
                    info.add("groupID", g.get("groupID"));
                    info.add("groupName", g.get("groupName"));
                    info.add("owner", g.get("owner"));
                    list.add(info);
                }
            }
            return list;
        });
        s.route("im/getGroupMemberList", r -> {
            account(r);
            JsonArray list = new JsonArray();
            for (JsonElement m : group(s, r.requireStr("groupID")).getAsJsonArray("members")) {
                JsonObject p = profile(s, m.getAsString());
                JsonObject member = new JsonObject();
                member.add("userID", p.get("userID"));
                member.add("nickName", p.get("nickName"));
                member.add("faceUrl", p.get("faceUrl"));
                list.add(member);
            }
            return list;
        });
        s.route("im/transferGroupOwner", r -> {
            String me = account(r);
            JsonObject group = group(s, r.requireStr("groupID"));
            if (!me.equals(str(group, "owner"))) throw new BackendServer.ServerError(10007, "只有群主能转让群");
            String to = r.requireStr("userID");
            if (!isMember(group, to) || to.equals(me)) throw new BackendServer.ServerError(10004, "新群主须是群成员");
            group.addProperty("owner", to);
            return null;
        });
        s.route("im/createGroup", r -> {
            String me = account(r);
            String name = r.requireStr("groupName");
            JsonArray members = members(s, r);
            int n = 1001;
            while (s.find("imGroups", "groupID", "@TGS#" + n) != null) n++;
            JsonObject group = new JsonObject();
            group.addProperty("groupID", "@TGS#" + n);
            group.addProperty("groupName", name);
            group.addProperty("owner", me);
            group.addProperty("groupType", r.str("groupType"));
            group.add("members", new JsonArray());
            s.list("imGroups").add(group);
            addMember(s, group, me);
            for (JsonElement e : members) addMember(s, group, e.getAsString());
            return group.get("groupID");
        });
        s.route("im/getConversationList", r -> {
            String me = account(r);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("imConversations")) {
                JsonObject c = e.getAsJsonObject();
                if (!me.equals(str(c, "owner"))) continue;
                String id = str(c, "id");
                JsonObject row = new JsonObject();
                row.addProperty("id", id);
                row.add("type", c.get("type"));
                JsonArray faces = new JsonArray();
                if (c.get("type").getAsInt() == 2) {
                    JsonObject group = group(s, id);
                    row.addProperty("title", str(group, "groupName").split("###")[0]);
                    for (JsonElement m : group.getAsJsonArray("members")) faces.add(str(profile(s, m.getAsString()), "faceUrl"));
                } else {
                    JsonObject f = friend(s, me, id);
                    String remark = f == null ? "" : str(f, "remark");
                    JsonObject p = profile(s, id);
                    row.addProperty("title", remark.isEmpty() ? str(p, "nickName") : remark);
                    faces.add(str(p, "faceUrl"));
                }
                row.add("faceUrls", faces);
                list.add(row);
            }
            return list;
        });
    }

    /** The IM account (mobile) of the caller. */
    private static String account(BackendServer.Request r) {
        return str(r.requireUser(), "mobile");
    }

    private static JsonArray array(BackendServer.Request r, String name) {
        JsonElement e = r.body.get(name);
        if (e == null || !e.isJsonArray()) throw new BackendServer.ServerError(10004, "缺少参数: " + name);
        return e.getAsJsonArray();
    }

    /** The request's "members", each checked to have an account before anything changes. */
    private static JsonArray members(BackendServer s, BackendServer.Request r) {
        JsonArray members = array(r, "members");
        for (JsonElement e : members) {
            if (!hasAccount(s, e.getAsString())) throw new BackendServer.ServerError(30001, "用户不存在");
        }
        return members;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String mark(String text, String keyword) {
        return keyword.isEmpty() ? text : text.replace(keyword, "<font size='15px' color='#26b4ff'>" + keyword + "</font>");
    }

    private static boolean hasAccount(BackendServer s, String account) {
        for (JsonElement e : s.list("imAccounts")) {
            if (e.getAsString().equals(account)) return true;
        }
        return false;
    }

    private static JsonObject user(BackendServer s, String account) {
        return s.find("users", "mobile", account);
    }

    /** The IM profile: nickname, face and the custom fields comName/postName. */
    private static JsonObject profile(BackendServer s, String account) {
        JsonObject u = user(s, account);
        JsonObject p = new JsonObject();
        p.addProperty("userID", account);
        p.addProperty("nickName", str(u, "cnName"));
        p.addProperty("faceUrl", str(u, "avatar"));
        JsonObject custom = new JsonObject();
        custom.addProperty("comName", str(u, "comName"));
        custom.addProperty("postName", str(u, "postName"));
        p.add("customInfo", custom);
        return p;
    }

    private static JsonObject friendInfo(BackendServer s, String account, String remark) {
        JsonObject f = new JsonObject();
        f.addProperty("userID", account);
        f.addProperty("friendRemark", remark);
        f.add("userProfile", profile(s, account));
        return f;
    }

    private static JsonObject friend(BackendServer s, String owner, String other) {
        for (JsonElement e : s.list("imFriends")) {
            JsonObject f = e.getAsJsonObject();
            if (owner.equals(str(f, "owner")) && other.equals(str(f, "friend"))) return f;
        }
        return null;
    }

    private static void addFriend(BackendServer s, String owner, String other) {
        JsonObject f = new JsonObject();
        f.addProperty("owner", owner);
        f.addProperty("friend", other);
        f.addProperty("remark", "");
        s.list("imFriends").add(f);
    }

    private static JsonObject request(BackendServer s, String from, String to) {
        for (JsonElement e : s.list("imFriendRequests")) {
            JsonObject q = e.getAsJsonObject();
            if (from.equals(str(q, "from")) && to.equals(str(q, "to"))) return q;
        }
        return null;
    }

    private static JsonObject group(BackendServer s, String groupID) {
        JsonObject g = s.find("imGroups", "groupID", groupID);
        if (g == null) throw new BackendServer.ServerError(10010, "群组不存在");
        return g;
    }

    private static boolean isMember(JsonObject group, String account) {
        for (JsonElement m : group.getAsJsonArray("members")) {
            if (m.getAsString().equals(account)) return true;
        }
        return false;
    }

    /** Adds the member (once) and a conversation with the group for them. */
    private static void addMember(BackendServer s, JsonObject group, String account) {
        if (isMember(group, account)) return;
        group.getAsJsonArray("members").add(account);
        JsonObject c = new JsonObject();
        c.addProperty("owner", account);
        c.add("id", group.get("groupID"));
        c.addProperty("type", 2);
        s.list("imConversations").add(c);
    }
}
