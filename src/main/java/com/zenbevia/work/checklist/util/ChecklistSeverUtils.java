/*
 * Builds JSON bodies for checklist requests and sends them through MainBizImpl. Each request
 * carries a code that the callback can use to tell replies apart. The instance is a lazily created
 * singleton.
 */
package com.zenbevia.work.checklist.util;

import com.zenbevia.acaide.main.fragment.model.TheUseBean;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 督查表相关请求
 */
public class ChecklistSeverUtils {
    /** 加入或移出我的常用 */
    public static final int COMMON_INDEX = 1305;
    /** 本院的工具分组 */
    public static final int TOOLS_GROUP = 0x7000;
    private static ChecklistSeverUtils instance;

    /**
     * synchronized so two threads calling at once cannot create two instances.
     */
    public static synchronized ChecklistSeverUtils getInstace() {
        if (instance == null) {
            instance = new ChecklistSeverUtils();
        }
        return instance;
    }

    /** 在我的常用里的移出，不在的加入 */
    public void setOrRemoveUserCommonIndex(TheUseBean bean, RequestInterface callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("indexLibId", bean.getIndexLibId());
            obj.put("toolsId", bean.getToolsId());
        } catch (JSONException e) {
            // On a JSON error the stack trace is printed and the request is still sent with the
            // fields put so far.
            e.printStackTrace();
        }
        MainBizImpl.getInstance().onComomReq(callback, COMMON_INDEX, obj, "index/setOrRemoveUserCommonIndex");
    }

    /** 本院的工具分组：[{groupName, list:[{toolsId, typeName, toolsName}]}] */
    public void getToolsGroup(RequestInterface callback) {
        JSONObject obj = new JSONObject();
        try {
            // The hospital id is read from the stored app values at call time, so each request
            // uses whatever value is saved then.
            obj.put("comId", MyAppliaction.getTools().getValue("hospital"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainBizImpl.getInstance().onComomReq(callback, TOOLS_GROUP, obj, "tools/getToolsGroup");
    }
}
