// Stand-in for Tencent TUIKit's ContactListView: the friends, the blacklist or the joined groups of the
// IM user, as a list; in select mode (a select listener and no single-select) rows carry check boxes,
// ticked for the members already picked.
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.tim.uikit.utils.TxErrConstants;

import java.util.ArrayList;
import java.util.List;

public class ContactListView extends LinearLayout {
    private final ArrayList<ContactItemBean> data = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    private boolean singleSelectMode;
    private OnItemClickListener onItemClickListener;
    private OnSelectChangedListener onSelectChangedListener;
    private List<GroupMemberInfo> members = new ArrayList<>();

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ContactItemBean contact);
    }

    public interface OnSelectChangedListener {
        void onSelectChanged(ContactItemBean contact, boolean selected);
    }

    public static class DataSource {
        public static final int FRIEND_LIST = 1;
        public static final int BLACK_LIST = 2;
        public static final int GROUP_LIST = 3;
        public static final int CONTACT_LIST = 4;
    }

    public void setSingleSelectMode(boolean single) {
        singleSelectMode = single;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnSelectChangeListener(OnSelectChangedListener listener) {
        onSelectChangedListener = listener;
    }

    /** Members already picked: their rows are ticked, and locked when the member is not editable. */
    public void setMembers(List<GroupMemberInfo> members) {
        this.members = members;
        markMembers();
    }

    private void markMembers() {
        for (ContactItemBean bean : data) {
            int i = members.indexOf(member(bean.getId()));
            bean.setSelected(i >= 0);
            bean.setEnable(i < 0 || members.get(i).isEdit());
        }
        adapter.notifyDataSetChanged();
    }

    private static GroupMemberInfo member(String account) {
        GroupMemberInfo member = new GroupMemberInfo();
        member.setAccount(account);
        return member;
    }

    /** The rows shown (an ArrayList). */
    public List<ContactItemBean> getGroupData() {
        return data;
    }

    public void loadDataSource(int dataSource) {
        if (dataSource == DataSource.GROUP_LIST) {
            V2TIMManager.getGroupManager().getJoinedGroupList(new Callback<V2TIMGroupInfo>() {
                @Override
                ContactItemBean bean(V2TIMGroupInfo group) {
                    // A group name is "title###type[###hospital]": type 1 is internal, 2 external.
                    String[] parts = group.getGroupName().split("###");
                    ContactItemBean bean = new ContactItemBean(group.getGroupID());
                    bean.setNickname(parts[0]);
                    bean.setGroup(true);
                    bean.setGroupType(parts.length > 1 ? parts[1] : "");
                    return bean;
                }
            });
        } else {
            Callback<V2TIMFriendInfo> callback = new Callback<V2TIMFriendInfo>() {
                @Override
                ContactItemBean bean(V2TIMFriendInfo friend) {
                    V2TIMUserFullInfo profile = friend.getUserProfile();
                    ContactItemBean bean = new ContactItemBean(friend.getUserID());
                    bean.setRemark(friend.getFriendRemark());
                    bean.setNickname(profile.getNickName());
                    bean.setAvatarurl(profile.getFaceUrl());
                    byte[] comName = profile.getCustomInfo().get("comName");
                    bean.setButtomText(comName == null ? "" : new String(comName));
                    return bean;
                }
            };
            if (dataSource == DataSource.BLACK_LIST) {
                V2TIMManager.getFriendshipManager().getBlackList(callback);
            } else {
                V2TIMManager.getFriendshipManager().getFriendList(callback);
            }
        }
    }

    private abstract class Callback<T> implements V2TIMValueCallback<List<T>> {
        abstract ContactItemBean bean(T item);

        @Override
        public void onSuccess(List<T> items) {
            data.clear();
            for (T item : items) data.add(bean(item));
            markMembers();
        }

        @Override
        public void onError(int code, String desc) {
            ToastUtil.toastShortMessage(TxErrConstants.txErrMsgMap.containsKey(code) ? TxErrConstants.txErrMsgMap.get(code) : desc);
        }
    }

    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public ContactItemBean getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_list_item, parent, false);
            }
            final ContactItemBean bean = data.get(position);
            final CheckBox check = view.findViewById(R.id.contact_check_box);
            TextView name = view.findViewById(R.id.tv_name);
            TextView sub = view.findViewById(R.id.tv_sub);
            name.setText(bean.getRemark() != null && bean.getRemark().length() > 0 ? bean.getRemark()
                    : bean.getNickname() != null && bean.getNickname().length() > 0 ? bean.getNickname() : bean.getId());
            sub.setText(bean.getButtomText());
            final boolean select = onSelectChangedListener != null && !singleSelectMode;
            check.setVisibility(select ? VISIBLE : GONE);
            check.setChecked(bean.isSelected());
            check.setEnabled(bean.isEnable());
            view.setOnClickListener(v -> {
                if (select) {
                    if (!bean.isEnable()) return;
                    bean.setSelected(!bean.isSelected());
                    check.setChecked(bean.isSelected());
                    onSelectChangedListener.onSelectChanged(bean, bean.isSelected());
                } else if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, bean);
                }
            });
            return view;
        }
    }
}
