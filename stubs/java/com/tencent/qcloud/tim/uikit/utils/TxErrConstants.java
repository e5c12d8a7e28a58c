// Stand-in for Tencent TUIKit's TxErrConstants: messages for the IM error codes that occur here.
package com.tencent.qcloud.tim.uikit.utils;

import java.util.HashMap;
import java.util.Map;

public class TxErrConstants {
    public static final Map<Integer, String> txErrMsgMap = new HashMap<>();

    static {
        txErrMsgMap.put(6013, "网络连接失败，请检查网络");
        txErrMsgMap.put(6014, "登录已失效，请重新登录");
        txErrMsgMap.put(10004, "参数错误");
        txErrMsgMap.put(10007, "操作权限不足");
        txErrMsgMap.put(10010, "群组不存在");
        txErrMsgMap.put(10013, "该用户已是群成员");
        txErrMsgMap.put(30001, "用户不存在");
    }
}
