/*
 * Static helpers that send home screen requests through MainBizImpl. Each builds a JSON body and
 * passes a request code, so one callback can tell the replies apart.
 */
package com.zenbevia.work.comon;

import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页请求：轮播图 4105、模块列表 4112、月度统计 4114
 */
public class BannerServer {

    /** 某位置的轮播图 */
    public static void getBanner(RequestInterface callback, String userId, String comId, int positionId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", userId);
            obj.put("comId", comId);
            obj.put("advertisingPositionId", positionId);
        } catch (JSONException e) {
            // On a JSON error the stack trace is printed and the request still goes out with the
            // fields put so far.
            e.printStackTrace();
        }
        MainBizImpl.getInstance().onComomReq(callback, 4105, obj, "banner/getBanner");
    }

    /** 未登录时的首页模块 */
    public static void listForHome(RequestInterface callback) {
        // Both module lists use code 4112, so a callback given both requests cannot tell their
        // replies apart by code alone.
        MainBizImpl.getInstance().onComomReq(callback, 4112, new JSONObject(), "module/listForHome");
    }

    /** 当前用户的首页模块 */
    public static void listByUserId(RequestInterface callback) {
        // Sends an empty body: unlike getBanner, no user id is added here.
        MainBizImpl.getInstance().onComomReq(callback, 4112, new JSONObject(), "module/listByUserId");
    }

    /** 岗位的月度统计 */
    public static void getMonthStatistics(String postId, RequestInterface callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("postId", postId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainBizImpl.getInstance().onComomReq(callback, 4114, obj, "statistics/getMonthStatistics");
    }
}
