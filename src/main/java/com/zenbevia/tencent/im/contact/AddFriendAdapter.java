/*
 * Binds FriendChildren rows for an add-friend list. Rows with no Chinese name, or whose name
 * contains "网络查找", show only the mobile text in a bottom strip. All other rows show an avatar, the
 * name, the mobile and a friend-state area. The friend state is cached on the bean as isTxFriend.
 * While it is null, the adapter asks the IM friendship manager for it, stores 0 or 1 on the bean
 * and redraws through setVisible. Tapping the add button opens FriendJoinActivity for a result,
 * passing the bean and its position.
 */
package com.zenbevia.tencent.im.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.zenbevia.adapter.DYSimpleAdapter;
import com.zenbevia.base.BaseViewHolder;
import com.zenbevia.gk.R;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.view.AbViewUtil;
import com.zenbevia.work.report.model.FriendChildren;
import com.tencent.imsdk.v2.V2TIMFriendCheckResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加好友
 */
public class AddFriendAdapter extends DYSimpleAdapter<FriendChildren> {


    /**
     * The list is kept by the base adapter and read by position in setView, so the list and the
     * positions must stay in step.
     */
    public AddFriendAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected View setView(final int position, View convertView, ViewGroup parent) {
        final FriendChildren bean = list.get(position);

        // Standard view-holder reuse: a layout is inflated only when no recycled view is given,
        // and its holder travels as the view tag.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(getLayoutId(), parent, false);
            holder = new ViewHolder();
            holder.ivAvatar = BaseViewHolder.get(convertView, R.id.ivAvatar);
            holder.tvCity = BaseViewHolder.get(convertView, R.id.tvCity);
            holder.tv_comName = BaseViewHolder.get(convertView, R.id.tv_comName);
            holder.tv_state = BaseViewHolder.get(convertView, R.id.tv_state);
            holder.agree = BaseViewHolder.get(convertView, R.id.agree);
            holder.ll_bottom = BaseViewHolder.get(convertView, R.id.ll_bottom);
            holder.llMain = BaseViewHolder.get(convertView, R.id.ll_main);
            holder.mobile = BaseViewHolder.get(convertView, R.id.tv_mobile);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Records which bean the view shows right now; the async friend-check callback compares
        // against this before it redraws.
        holder.bean = bean;
        // Search-style rows get neither a friend check nor a click listener; they only swap which
        // block is visible.
        if (AbStrUtil.isEmpty(bean.getCnName()) || bean.getCnName().contains("网络查找")) {
            holder.mobile.setText(Html.fromHtml(bean.getMobile()));
            holder.llMain.setVisibility(View.GONE);
            holder.ll_bottom.setVisibility(View.VISIBLE);

        } else {
            holder.llMain.setVisibility(View.VISIBLE);
            holder.ll_bottom.setVisibility(View.GONE);
            Glide.with(context).load(bean.getAvatar()).apply(AbViewUtil.getOptions(R.drawable.default_user_icon)).into(holder.ivAvatar);
            // Name and mobile are parsed as HTML, so any markup in them is rendered rather than
            // shown as raw text.
            holder.tvCity.setText(Html.fromHtml(bean.getCnName(), Html.FROM_HTML_MODE_LEGACY));
            holder.tv_comName.setText(Html.fromHtml(bean.getMobile(), Html.FROM_HTML_MODE_LEGACY));

            // Null means the friend state has not been checked yet; once the callback stores a
            // value, later binds skip the network request.
            if (bean.getIsTxFriend() == null) {
                // Until the reply, the row shows the add button, not the state of the row that
                // used the recycled view before.
                holder.agree.setVisibility(View.VISIBLE);
                holder.tv_state.setVisibility(View.GONE);
                List<String> userIDList = new ArrayList<>();
                userIDList.add(bean.getUserName());
                // This is a copy of the holder for the anonymous callback, which runs after
                // setView has returned. By then the view may show another row, so the reply only
                // redraws it while the holder still holds this bean.
                ViewHolder finalHolder = holder;
                // check type 2: two-way relation check
                V2TIMManager.getFriendshipManager().checkFriend(userIDList, 2, new V2TIMValueCallback<List<V2TIMFriendCheckResult>>() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.d("error", "Error code = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess(List<V2TIMFriendCheckResult> result) {
                        if (result == null || result.size() == 0) {
                            Log.d("friend", "checkFriend() v2FriendCheckResults is null");
                            return;
                        }
                        // Only one user ID was sent, so only the first result is read.
                        V2TIMFriendCheckResult v2TIMFriendCheckResult = result.get(0);
                        if (v2TIMFriendCheckResult == null) {
                            return;
                        }

                        // Result type 0 is stored as 0, which keeps the add button; any other type
                        // is stored as 1, shown as "已添加". This check never stores 2.
                        if (v2TIMFriendCheckResult.getResultType() == 0) {
                            bean.setIsTxFriend(0);

                        } else {
                            bean.setIsTxFriend(1);
                        }
                        if (finalHolder.bean == bean) setVisible(bean, finalHolder);
                    }
                });
            } else {
                // A known state is drawn straight away, with no request.
                setVisible(bean, holder);
            }

            // The listener is set again on every bind, so a recycled view opens the join screen
            // for the row it shows now, not for an earlier one.
            holder.agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, FriendJoinActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("data", bean);
                    mBundle.putInt("position", position);
                    intent.putExtras(mBundle);
                    ((Activity) context).startActivityForResult(intent, 110);

                }
            });
        }

        return convertView;
    }


    /**
     * Maps the cached state to the row: 0 shows the add button; 2 hides it and shows "等待验证" in
     * blue; any other value shows "已添加" in the list-content colour. For example, isTxFriend 1
     * hides the add button and shows "已添加".
     */
    private void setVisible(FriendChildren bean, ViewHolder holder) {
        if (bean.getIsTxFriend().intValue() == 0 || bean.getIsTxFriend() == null) {
            holder.agree.setVisibility(View.VISIBLE);
            holder.tv_state.setVisibility(View.GONE);
        } else {

            if (bean.getIsTxFriend().intValue() == 2) {
                holder.agree.setVisibility(View.GONE);
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("等待验证");
                holder.tv_state.setTextColor(ContextCompat.getColor(context, R.color.new_blue));
            } else {
                holder.agree.setVisibility(View.GONE);
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("已添加");
                holder.tv_state.setTextColor(ContextCompat.getColor(context, R.color.list_content));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.add_friend_item;
    }

    /**
     * bean holds the row the view was last bound to, so a late callback can tell whether the view
     * has since been reused.
     */
    static class ViewHolder {
        ImageView ivAvatar;
        TextView tvCity, tv_comName, agree, tv_state, mobile;
        LinearLayout ll_bottom, llMain;
        FriendChildren bean;
    }
}
