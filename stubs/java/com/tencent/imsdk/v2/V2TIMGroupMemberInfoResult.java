// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a page of group members (all of them here).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no getNextSeq, unlike the SDK's result.
 */
public class V2TIMGroupMemberInfoResult {
    private final List<V2TIMGroupMemberFullInfo> memberInfoList = new ArrayList<>();

    public List<V2TIMGroupMemberFullInfo> getMemberInfoList() {
        return memberInfoList;
    }
}
