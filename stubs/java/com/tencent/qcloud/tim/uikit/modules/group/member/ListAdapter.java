// Stand-in for Tencent TUIKit's group member ListAdapter: the picked members in a row, the same as the
// app's own com.zenbevia.tencent.im.adapter.ListAdapter.
package com.tencent.qcloud.tim.uikit.modules.group.member;

import android.content.Context;

import java.util.List;

public class ListAdapter extends com.zenbevia.tencent.im.adapter.ListAdapter {
    public ListAdapter(Context context, List<GroupMemberInfo> list) {
        super(context, list);
    }
}
