// Stand-in for Tencent TUIKit's GroupMemberManagerLayout as the app uses it: the members of a group but
// its owner, to pick the new owner. A tap transfers the ownership (the callback gets the message); the
// search row opens the app's member search in transfer mode for request 110 on the hosting activity.
package com.tencent.qcloud.tim.uikit.modules.group.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.utils.TxErrConstants;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberManagerLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final ListView listView;
    private final List<GroupMemberInfo> members = new ArrayList<>();
    private GroupInfo groupInfo;
    private IUIKitCallBack callBack;

    public GroupMemberManagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.group_member_manager_layout, this);
        titleBar = findViewById(R.id.group_member_title_bar);
        listView = findViewById(R.id.group_member_list);
        findViewById(R.id.ll_search_check).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClassName(getContext(), "com.zenbevia.tencent.im.contact.SeacherGroupActivity");
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", groupInfo);
            intent.putExtras(bundle);
            intent.putExtra("isXin", true);
            ((Activity) getContext()).startActivityForResult(intent, 110);
        });
        listView.setOnItemClickListener((parent, view, position, id) -> transfer(members.get(position)));
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public void setIUICallback(IUIKitCallBack callBack) {
        this.callBack = callBack;
    }

    public void setDataSource(GroupInfo groupInfo, String title) {
        this.groupInfo = groupInfo;
        titleBar.setTitle(title, ITitleBarLayout.POSITION.MIDDLE);
        members.clear();
        for (GroupMemberInfo member : groupInfo.getMemberDetails()) {
            if (!groupInfo.getOwner().equals(member.getAccount())) members.add(member);
        }
        listView.setAdapter(new ArrayAdapter<GroupMemberInfo>(getContext(), 0, members) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                if (view == null) view = LayoutInflater.from(getContext()).inflate(R.layout.contact_list_item, parent, false);
                view.findViewById(R.id.contact_check_box).setVisibility(GONE);
                ((TextView) view.findViewById(R.id.tv_name)).setText(getItem(position).getNickName());
                ((TextView) view.findViewById(R.id.tv_sub)).setText(getItem(position).getAccount());
                return view;
            }
        });
    }

    private void transfer(GroupMemberInfo member) {
        V2TIMManager.getGroupManager().transferGroupOwner(groupInfo.getId(), member.getAccount(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callBack != null) callBack.onSuccess("转让成功！");
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) callBack.onError("group", code, TxErrConstants.txErrMsgMap.containsKey(code) ? TxErrConstants.txErrMsgMap.get(code) : desc);
            }
        });
    }
}
