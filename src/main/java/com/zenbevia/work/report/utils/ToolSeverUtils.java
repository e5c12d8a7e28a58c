package com.zenbevia.work.report.utils;

import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 督导工具相关请求
 */
public class ToolSeverUtils {
    private static ToolSeverUtils instance;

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
            obj.put("comId", comId);
            obj.put("deptId", deptId);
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
}
