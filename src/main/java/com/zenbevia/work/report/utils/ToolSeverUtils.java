/*
 * Lazy singleton of request helpers for departments, tasks and IM contacts. Each method packs its
 * arguments into a JSONObject and hands it to MainBizImpl with an API path, the caller's request
 * code and the callback; the code comes back in the callbacks, so one listener can tell replies
 * apart. All the calls are asynchronous except the List overload of callIMService, which blocks
 * and returns a boolean.
 */
package com.zenbevia.work.report.utils;

import com.tencent.qcloud.tim.uikit.modules.group.member.MemberInfo;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.vo.FriendItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 督导工具相关请求
 */
public class ToolSeverUtils {
    private static ToolSeverUtils instance;

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized ToolSeverUtils getInstace() {
        if (instance == null) {
            instance = new ToolSeverUtils();
        }
        return instance;
    }

    /**
     * 医院的科室-病区树，withUser 为 true 时病区带人员
     */
    public void getWardTrees(int comId, boolean withUser, int code, RequestInterface callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("comId", comId);
            obj.put("withUser", withUser);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainBizImpl.getInstance().onComomReq(callback, code, obj, "dept/getWardTrees");
    }

    /**
     * 科室树（deptType 科室类型，parentId 为空时整棵树），type 原样交给服务器
     */
    public void getNewDepartMentList(int deptType, String parentId, int type, int code, RequestInterface callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("deptType", deptType);
            // With org.json, putting a null parentId removes the key, so a null parent sends no
            // parentId at all.
            obj.put("parentId", parentId);
            obj.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainBizImpl.getInstance().onComomReq(callback, code, obj, "dept/getNewDepartMentList");
    }

    /**
     * 通讯录用的科室树：病区带人员 userList
     */
    public void getNewDepartMentListIM(int deptType, String parentId, int code, RequestInterface callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("deptType", deptType);
            // Same body as getNewDepartMentList without type; a null parentId is left out here
            // too.
            obj.put("parentId", parentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainBizImpl.getInstance().onComomReq(callback, code, obj, "dept/getNewDepartMentListIM");
    }

    /**
     * 问题本里一个问题的详情
     */
    public void getProblemDetailResponse(int id, int code, RequestInterface callback) {
        JSONObject obj = new JSONObject();
        try {
            // This path sits under problemBook, apart from the problem/getProblemDetail path used
            // elsewhere.
            obj.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainBizImpl.getInstance().onComomReq(callback, code, obj, "problemBook/getProblemDetail");
    }

    /** 科室的任务详情 */
    public void getTaskDeptDetail(int code, String comId, int deptId, Integer wardId, String postIds, RequestInterface callback) {
        JSONObject obj = new JSONObject();
        try {
            // comId is a String here, unlike the int comId of getWardTrees.
            obj.put("comId", comId);
            obj.put("deptId", deptId);
            // wardId is a boxed Integer, so a null drops the key instead of sending JSON null.
            obj.put("wardId", wardId);
            obj.put("postIds", postIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainBizImpl.getInstance().onComomReq(callback, code, obj, "task/getTaskDeptDetail");
    }

    /** 当前用户所在科室的人员 */
    public void getUserFordeptList(int code, RequestInterface callback) {
        MainBizImpl.getInstance().onComomReq(callback, code, new JSONObject(), "user/getUserFordeptList");
    }

    // ---- IM 通讯录 ----

    /**
     * 发送好友申请（每项：对方 userName、验证信息、来源）
     */
    public void AddFriend(List<FriendItem> friends, int code, RequestInterface callback) {
        JSONObject obj = new JSONObject();
        try {
            JSONArray list = new JSONArray();
            // One object per friend; an empty list sends an empty friends array, and a null getter
            // value drops that key from the friend's object.
            for (FriendItem item : friends) {
                list.put(new JSONObject().put("userName", item.getUserName()).put("addWording", item.getAddWording())
                        .put("addSource", item.getAddSource()));
            }
            obj.put("friends", list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainBizImpl.getInstance().onComomReq(callback, code, obj, "im/addFriend");
    }

    /**
     * 把成员加入 IM 群
     */
    public void addGroupMember(String groupId, List<MemberInfo> members, int code, RequestInterface callback) {
        JSONObject obj = new JSONObject();
        try {
            JSONArray list = new JSONArray();
            for (MemberInfo member : members) {
                // Only each member's account goes out, as a plain string array.
                list.put(member.getAccount());
            }
            obj.put("groupId", groupId);
            obj.put("members", list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainBizImpl.getInstance().onComomReq(callback, code, obj, "im/addGroupMember");
    }

    /**
     * 群的医院限制与成员头像
     */
    public void getGroupComInfo(String groupId, int code, RequestInterface callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("groupId", groupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainBizImpl.getInstance().onComomReq(callback, code, obj, "im/getGroupComInfo");
    }

    /**
     * 按姓名或手机号分页搜索院内联系人（每页 10 条）
     */
    public void callIMService(String keyword, int page, int code, RequestInterface callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("keyword", keyword);
            obj.put("page", page);
            // Page size is fixed at 10, so the caller advances page to load more.
            obj.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainBizImpl.getInstance().onComomReq(callback, code, obj, "im/searchContact");
    }

    /**
     * 为还没有 IM 帐号的用户开通 IM（同步，在工作线程调用），成功为 true
     */
    public boolean callIMService(List<String> userNames, int code, RequestInterface callback) {
        // Shares its name with the search method and is told apart by the List argument; it waits
        // for onComomReqSync and passes its boolean on.
        JSONObject obj = new JSONObject();
        try {
            // new JSONArray copies the names; an empty list sends an empty array.
            obj.put("userNames", new JSONArray(userNames));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return MainBizImpl.getInstance().onComomReqSync(callback, code, obj, "im/importAccount");
    }
}
