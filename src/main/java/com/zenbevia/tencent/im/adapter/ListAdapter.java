/*
 * Fills each row of the selected-member strip from a GroupMemberInfo. A member with an icon URL
 * shows an avatar loaded through GlideEngine; otherwise the row shows a short text badge. Rows are
 * recycled through convertView, and their views are looked up with BaseViewHolder.
 */
package com.zenbevia.tencent.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.zenbevia.adapter.DYSimpleAdapter;
import com.zenbevia.base.BaseViewHolder;
import com.zenbevia.gk.R;
import com.zenbevia.utils.AbStrUtil;

import java.util.List;

/**
 * 已选成员横排：头像，没有头像时显示名字后两字
 */
public class ListAdapter extends DYSimpleAdapter<GroupMemberInfo> {

    public ListAdapter(Context context, List<GroupMemberInfo> list) {
        super(context, list);
    }

    @Override
    protected View setView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled view is given. Both branches below set the visibility
            // of avatar and name, so a reused row never keeps its previous mode.
            convertView = layoutInflater.inflate(getLayoutId(), parent, false);
        }
        GroupMemberInfo member = list.get(position);
        ImageView avatar = BaseViewHolder.get(convertView, R.id.ivAvatar);
        TextView name = BaseViewHolder.get(convertView, R.id.tv_item_name);
        if (!AbStrUtil.isEmpty(member.getIconUrl())) {
            avatar.setVisibility(View.VISIBLE);
            name.setVisibility(View.GONE);
            GlideEngine.loadCrImage(avatar, member.getIconUrl());
        } else {
            avatar.setVisibility(View.GONE);
            name.setVisibility(View.VISIBLE);
            // Falls back to the account when the nickname is empty; a missing account gives an
            // empty badge.
            String nick = AbStrUtil.isEmpty(member.getNickName()) ? AbStrUtil.getNotNullStr(member.getAccount()) : member.getNickName();
            // Keeps the last two characters, so "王小明" becomes "小明" while a one- or two-character
            // name stays whole.
            name.setText(nick.length() > 2 ? nick.substring(nick.length() - 2) : nick);
        }
        return convertView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.select_member_item;
    }
}
