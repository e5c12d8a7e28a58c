/*
 * Callback that receives the group members left after a filter.
 */
package com.zenbevia.tencent.im.inter;

import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.util.List;

/**
 * 群成员筛选结果
 */
public interface GroupFilterListener {
    void getFilterData(List<GroupMemberInfo> list);
}
