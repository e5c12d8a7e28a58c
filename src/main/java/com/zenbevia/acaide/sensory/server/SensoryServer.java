/*
 * Builds the JSON bodies for the two count requests and sends them through MainBizImpl, passing
 * the caller's code and callback. Both requests start from the same filter body.
 */
package com.zenbevia.acaide.sensory.server;

import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.vo.ComonFilterVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 督导本的统计与列表请求
 */
public class SensoryServer {

    /** 筛选条件里服务器认的部分：工具、起止日期 */
    public static JSONObject filterBody(ComonFilterVo filterVo) {
        // Only toolsCode, startTime and endTime are copied; any other filter field is not sent.
        JSONObject obj = new JSONObject();
        try {
            obj.put("toolsCode", filterVo.getToolsCode());
            obj.put("startTime", filterVo.getStartTime());
            obj.put("endTime", filterVo.getEndTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /** PDCA 督导本：待办事项、改进中、整改超时的条数 */
    public static void getPdcaTabCountMap(ComonFilterVo filterVo, int code, RequestInterface callback) {
        // The reply comes back through callback under the given code.
        MainBizImpl.getInstance().onComomReq(callback, code, filterBody(filterVo), "pdcaFlow/getPdcaTabCountMap");
    }

    /** 老督导本：感控、科室及各改进状态的条数 */
    public static void getTypeDataCount(ComonFilterVo filterVo, String comId, int code, RequestInterface callback) {
        // The shared filter body plus comId, for example toolsCode, startTime, endTime and comId
        // in one object.
        JSONObject obj = filterBody(filterVo);
        try {
            obj.put("comId", comId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainBizImpl.getInstance().onComomReq(callback, code, obj, "problem/getTypeDataCount");
    }
}
