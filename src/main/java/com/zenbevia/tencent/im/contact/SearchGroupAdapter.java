/*
 * Binds group members in a searchable list and filters them by account, nickname or name card.
 * Rows come from list, which the filter replaces, while MyFilter searches gList, the full member
 * set given at construction. Each bind also asks the IM SDK for the member's profile and fills the
 * subtitle from its custom info, picking the field by the group's type. publishResults swaps list,
 * hands it to the GroupFilterListener and redraws; getCount reads list, so the view follows the
 * filter.
 */
package com.zenbevia.tencent.im.contact;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbevia.adapter.DYSimpleAdapter;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.server.HttpUtils;
import com.zenbevia.tencent.im.inter.GroupFilterListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.tim.uikit.utils.TxErrConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索联系人 适配器
 */

public class SearchGroupAdapter extends DYSimpleAdapter<GroupMemberInfo> implements Filterable {
    private OnItemClickListener mOnClickListener;
    private List<GroupMemberInfo> list;
    private List<GroupMemberInfo> gList;
    private GroupInfo mGroupInfo;

    private MyFilter filter = null;
    private GroupFilterListener listener = null;

    public SearchGroupAdapter(Context context, List<GroupMemberInfo> data, List<GroupMemberInfo> gData, GroupInfo groupInfo, GroupFilterListener listener) {
        super(context, data);
        this.list = data;
        this.gList = gData;
        this.mGroupInfo = groupInfo;
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected View setView(int position, View view, ViewGroup parent) {

        MyViewHolder myViewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(TUIKit.getAppContext()).inflate(R.layout.group_list_item, parent, false);
            myViewHolder = new MyViewHolder();
            myViewHolder.memberIcon = (ImageView) view.findViewById(R.id.ivAvatar);
            myViewHolder.memberName = (TextView) view.findViewById(R.id.tvCity);
            myViewHolder.tv_item_name = (TextView) view.findViewById(R.id.tv_item_name);
            myViewHolder.tvTypeName = (TextView) view.findViewById(R.id.tv_typeName);
            myViewHolder.view_line = view.findViewById(R.id.view_line);
            myViewHolder.tvComName = (TextView) view.findViewById(R.id.tv_comName);
            view.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) view.getTag();
        }
        MyViewHolder holder = myViewHolder;
        GroupMemberInfo info = list.get(position);
        // holder.info records which member this row shows, so a profile reply can be dropped once
        // the row has been recycled.
        holder.info = info;

        // A fresh click listener is set on every bind so that position and info always match the
        // row now shown.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClick(position, info);
                }

            }
        });
        // An icon URL is loaded only when it is non-empty and longer than 60 characters. Any other
        // URL falls back to the last two characters of the nickname, e.g. "Wang Fang" shows "ng".
        if (!TextUtils.isEmpty(info.getIconUrl()) && info.getIconUrl().length() > 60) {
            holder.memberIcon.setVisibility(View.VISIBLE);
            holder.tv_item_name.setVisibility(View.GONE);
            GlideEngine.loadCrImage(holder.memberIcon, info.getIconUrl());
        } else {


            holder.memberIcon.setVisibility(View.GONE);
            holder.tv_item_name.setVisibility(View.VISIBLE);
            holder.tv_item_name.setText(info.getNickName().length() > 2 ? info.getNickName().substring(info.getNickName().length() - 2) : info.getNickName());
        }

        // The divider is hidden only under the last row of the current list.
        if (position == (list.size() - 1)) {
            holder.view_line.setVisibility(View.GONE);
        } else {
            holder.view_line.setVisibility(View.VISIBLE);
        }

        holder.memberName.setText(!TextUtils.isEmpty(info.getNameCard()) ? info.getNameCard() : info.getNickName());
        // This local list shadows the field and holds just the member's account for the profile
        // query.
        ArrayList<String> list = new ArrayList<>();
        list.add(info.getAccount());
        V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onError(int code, String desc) {
                // Code 6014 is passed with its description to the HTTP helper's handler; any other
                // code shows its mapped message as a short toast.
                if (code == 6014) {
                    HttpUtils.onAuthentLoseEfficacy(desc, MyAppliaction.getContext());
                } else {
                    ToastUtil.toastShortMessage(TxErrConstants.txErrMsgMap.get(code));
                }

            }

            @Override

            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                // A reply that does not hold exactly one profile is ignored.
                if (v2TIMUserFullInfos == null || v2TIMUserFullInfos.size() != 1)
                    return;
                // The view may show another member by now; then this reply is not its line.
                if (holder.info != info)
                    return;

                V2TIMUserFullInfo userFullInfo = v2TIMUserFullInfos.get(0);
                // For group type "1" the subtitle is the profile's "postName" custom value,
                // otherwise "comName". A missing key gives an empty subtitle, and the stored bytes
                // become text in the platform's default charset.
                if (mGroupInfo.getGkType().equals("1")) {
                    holder.tvComName.setText(userFullInfo.getCustomInfo().size() > 0 &&
                            userFullInfo.getCustomInfo().containsKey("postName") ? new String(userFullInfo.getCustomInfo().get("postName")) : "");
                } else {
                    holder.tvComName.setText(userFullInfo.getCustomInfo().size() > 0 &&
                            userFullInfo.getCustomInfo().containsKey("comName") ? new String(userFullInfo.getCustomInfo().get("comName")) : "");

                }
            }
        });

        // The type badge is shown only on the row of the group owner.
        holder.tvTypeName.setVisibility(mGroupInfo.getOwner().equals(info.getAccount()) ? View.VISIBLE : View.GONE);
        return view;
    }

    private class MyViewHolder {
        private ImageView memberIcon;
        private TextView memberName;
        private TextView tvTypeName;
        private TextView tvComName;
        private TextView tv_item_name;
        View view_line;
        private GroupMemberInfo info;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnClickListener = onItemClickListener;
    }

    /**
     * Called when a row is tapped, with the row's position in the current list and its member.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, GroupMemberInfo info);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new MyFilter(gList);
        }
        return filter;
    }

    class MyFilter extends Filter {

        private List<GroupMemberInfo> original;

        public MyFilter(List<GroupMemberInfo> mOriginal) {
            this.original = mOriginal;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (TextUtils.isEmpty(constraint)) {
                List<GroupMemberInfo> list = new ArrayList<>();
                results.values = list;
                results.count = 0;
            } else {
                List<GroupMemberInfo> list = new ArrayList<>();

                for (GroupMemberInfo g : original) {
                    if (!TextUtils.isEmpty(g.getAccount()) && (g.getAccount().toLowerCase().contains(constraint.toString().trim().toLowerCase())
                            || g.getNickName().contains(constraint.toString().trim())
                            || g.getNameCard().contains(constraint.toString().trim()))) {

                        list.add(g);
                    }
                }
                results.values = list;
                results.count = list.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            list = (List<GroupMemberInfo>) filterResults.values;
            if (listener != null)
                listener.getFilterData(list);
            // Redrawing after the swap makes getCount and setView read the new list.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.contact_selecable_adapter_item;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
