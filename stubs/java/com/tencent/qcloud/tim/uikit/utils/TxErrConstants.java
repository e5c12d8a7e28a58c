// Stand-in for TUIKit's TxErrConstants (com.tencent.qcloud.tim.uikit.utils) as the app's TUIKit copy
// extends it: the names and colours of the home chart's indicators, and the messages of the IM error codes
// that occur here.
package com.tencent.qcloud.tim.uikit.utils;

import java.util.HashMap;
import java.util.Map;

public class TxErrConstants {
    /** 指标键 -> 名称 */
    public static final Map<String, String> cicleName = new HashMap<>();
    /** 指标键 -> 数值颜色 */
    public static final Map<String, String> cicleCur = new HashMap<>();
    /** IM 错误码 -> 提示 */
    public static final Map<Integer, String> txErrMsgMap = new HashMap<>();

    static {
        put("trainCount", "培训人次", "#26B4FF");
        put("examCount", "测评人次", "#7E57C2");
        put("superviseCount", "督查任务", "#FF9800");
        put("unqualifiedCount", "未达标项", "#F44336");
        put("handOpportunity", "手卫生时机", "#009688");
        put("handCorrectRate", "手卫生正确率", "#4CAF50");
        put("handComplianceRate", "手卫生依从率", "#3F51B5");
        put("improveCount", "改进任务", "#795548");
        txErrMsgMap.put(6013, "网络连接失败，请检查网络");
        txErrMsgMap.put(6014, "登录已失效，请重新登录");
        txErrMsgMap.put(10004, "参数错误");
        txErrMsgMap.put(10007, "操作权限不足");
        txErrMsgMap.put(10010, "群组不存在");
        txErrMsgMap.put(10013, "该用户已是群成员");
        txErrMsgMap.put(30001, "用户不存在");
    }

    private static void put(String key, String name, String color) {
        cicleName.put(key, name);
        cicleCur.put(key, color);
    }
}
