// Stand-in for Tencent TUIKit's ListUtils.
package com.tencent.qcloud.tim.uikit.utils;

import java.util.List;

public class ListUtils {
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
