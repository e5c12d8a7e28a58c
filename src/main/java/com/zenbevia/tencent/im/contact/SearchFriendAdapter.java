/*
 * Binds contact and group rows for a search list and filters them by a typed query. Rows are drawn
 * from list, which starts as the constructor's data and is replaced by each filter result, while
 * MyFilter searches gList, the full set given at construction. Filtering runs through Android's
 * Filter: performFiltering collects matches and writes highlight markup onto the shared beans,
 * then publishResults swaps list and passes it to the FilterListener. setView reads that markup
 * and the selection state, and for group rows it also loads member avatars from the IM group
 * manager.
 */
package com.zenbevia.tencent.im.contact;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbevia.adapter.DYSimpleAdapter;
import com.zenbevia.base.BaseViewHolder;
import com.zenbevia.gk.R;
import com.zenbevia.tencent.im.inter.FilterListener;
import com.zenbevia.utils.AbStrUtil;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 搜索联系人 适配器
 */
public class SearchFriendAdapter extends DYSimpleAdapter<ContactItemBean> implements Filterable {
    /**
     * list holds the rows on screen and is reassigned by publishResults; gList is the search
     * source and is only read by the filter.
     */
    private List<ContactItemBean> list, gList;

    /**
     * When non-null, setView shows each row's checkbox and row taps report the new checked state
     * here.
     */
    private ContactListView.OnSelectChangedListener mOnSelectChangedListener;
    private ContactListView.OnItemClickListener mOnClickListener;
    private Context context;
    /**
     * Built lazily by getFilter and then reused, so it keeps the gList reference it was created
     * with.
     */
    private MyFilter filter = null;
    private FilterListener listener = null;

    public SearchFriendAdapter(Context context, List<ContactItemBean> data, List<ContactItemBean> gData, FilterListener listener) {
        super(context, data);
        this.list = data;
        this.gList = gData;
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected View setView(int position, View view, ViewGroup parent) {
        ViewHolder finalHolder = null;
        if (view == null) {
            view = layoutInflater.inflate(getLayoutId(), parent, false);
            ViewHolder holder = new ViewHolder();

            holder.tvName = BaseViewHolder.get(view, R.id.tvCity);
            holder.unreadText = BaseViewHolder.get(view, R.id.conversation_unread);
            holder.unreadText.setVisibility(View.GONE);
            holder.avatar = BaseViewHolder.get(view, R.id.ivAvatar);
            holder.tvItemName = BaseViewHolder.get(view, R.id.tv_item_name);
            holder.conversation_icon = BaseViewHolder.get(view, R.id.conversation_icon);
            holder.ccSelect = BaseViewHolder.get(view, R.id.contact_check_box);
            holder.content = BaseViewHolder.get(view, R.id.selectable_contact_item);
            holder.line = BaseViewHolder.get(view, R.id.view_line);
            holder.tvComName = BaseViewHolder.get(view, R.id.tv_comName);
            holder.tvTypeName = BaseViewHolder.get(view, R.id.tv_type_name);
            view.setTag(holder);
            finalHolder = holder;
        } else {
            ViewHolder holder = (ViewHolder) view.getTag();
            finalHolder = holder;
        }
        ViewHolder finalHolder1 = finalHolder;
        ContactItemBean contactBean = list.get(position);
        // Recording the bound bean lets the asynchronous group-member callbacks tell whether the
        // recycled row still shows the same contact.
        finalHolder1.bean = contactBean;


        // The divider is indented to the name's left edge when the next row has the same
        // suspension tag. It runs full width (margin 0) before a tag change and under the last
        // row; e.g. tags A, A, B give indented, full, full.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) finalHolder1.line.getLayoutParams();
        if (position < (list.size() - 1)) {
            if (TextUtils.equals(contactBean.getSuspensionTag(), list.get(position + 1).getSuspensionTag())) {//比较前后名字第一个字母是否相同

                layoutParams.leftMargin = finalHolder1.tvName.getLeft();

            } else {
                layoutParams.leftMargin = 0;
            }
        } else {
            layoutParams.leftMargin = 0;
        }


        finalHolder1.line.setLayoutParams(layoutParams);

        // The title prefers the filter's highlight markup, rendered as HTML, then the remark, then
        // the nickname, and finally the id.
        if (!TextUtils.isEmpty(contactBean.getHeideText())) {
            finalHolder1.tvName.setText(Html.fromHtml(contactBean.getHeideText()));
        } else if (!TextUtils.isEmpty(contactBean.getRemark())) {
            finalHolder1.tvName.setText(contactBean.getRemark());
        } else if (!TextUtils.isEmpty(contactBean.getNickname())) {
            finalHolder1.tvName.setText(contactBean.getNickname());
        } else {
            finalHolder1.tvName.setText(contactBean.getId());
        }

        // The checkbox appears only when a select listener is set. Enabled contacts get the
        // selector drawable and disabled ones the fixed edit icon, which matches the click handler
        // refusing to toggle them.
        if (mOnSelectChangedListener != null) {
            finalHolder1.ccSelect.setVisibility(View.VISIBLE);
            finalHolder1.ccSelect.setChecked(contactBean.isSelected());
            finalHolder1.ccSelect.setButtonDrawable(contactBean.isEnable() ? R.drawable.checkbox_selector : R.drawable.iv_select_edit);
        }

        finalHolder1.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on a disabled contact does nothing: no toggle, no select callback and no
                // item click.
                if (!contactBean.isEnable()) return;
                // The checkbox is flipped first so the select listener, the bean's selected flag
                // and the item click all see the new state.
                finalHolder1.ccSelect.setChecked(!finalHolder1.ccSelect.isChecked());
                if (mOnSelectChangedListener != null) {
                    mOnSelectChangedListener.onSelectChanged(getItem(position), finalHolder1.ccSelect.isChecked());
                }
                contactBean.setSelected(finalHolder1.ccSelect.isChecked());

                if (mOnClickListener != null) {
                    mOnClickListener.onItemClick(position, contactBean);
                }

            }
        });

        // An empty group type hides the badge. Type "1" gets one label, background and text
        // colour; any other non-empty value gets the other set.
        if (TextUtils.isEmpty(contactBean.getGroupType())) {
            finalHolder1.tvTypeName.setVisibility(View.GONE);
        } else {
            finalHolder1.tvTypeName.setVisibility(View.VISIBLE);
            finalHolder1.tvTypeName.setText(contactBean.getGroupType().equals("1") ? "内部" : "外部");
            finalHolder1.tvTypeName.setBackgroundResource(contactBean.getGroupType().equals("1") ? R.drawable.in_bg : R.drawable.out_bg);
            finalHolder1.tvTypeName.setTextColor(Color.parseColor(contactBean.getGroupType().equals("1") ? "#FF26B4FF" : "#FFFC8A55"));
        }

        finalHolder1.tvComName.setText(contactBean.getButtomText());

        finalHolder1.unreadText.setVisibility(View.GONE);

        // A group row loads member avatars on every bind, starting from the first page (nextSeq
        // 0). On error the icon gets an empty URL list. A reply for a group that the recycled row
        // no longer shows is dropped.
        if (contactBean.isGroup()) {

            finalHolder1.conversation_icon.setVisibility(View.VISIBLE);
            finalHolder1.tvItemName.setVisibility(View.GONE);
            finalHolder1.avatar.setVisibility(View.GONE);
            finalHolder1.conversation_icon.setRadius(10);
            V2TIMManager.getGroupManager().getGroupMemberList(contactBean.getId(), 0, 0,
                    new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                        @Override
                        public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                            if (finalHolder1.bean != contactBean) return;
                            // Face URLs are collected in the order the member list returns them
                            // and passed to the composite icon.
                            List<Object> avatars = new ArrayList();
                            for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                                avatars.add(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getFaceUrl());
                            }
                            finalHolder1.conversation_icon.setIconUrls(avatars);
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            if (finalHolder1.bean != contactBean) return;

                            List<Object> avatars = new ArrayList();
                            finalHolder1.conversation_icon.setIconUrls(avatars);
                        }

                    });
        } else {
            finalHolder1.conversation_icon.setVisibility(View.GONE);
            // Contacts with an avatar URL load it through Glide; the rest show a text placeholder
            // in its place.
            if (!TextUtils.isEmpty(contactBean.getAvatarurl())) {
                finalHolder1.avatar.setVisibility(View.VISIBLE);
                finalHolder1.tvItemName.setVisibility(View.GONE);
                GlideEngine.loadImage(finalHolder1.avatar, Uri.parse(contactBean.getAvatarurl()));
            } else {
                finalHolder1.avatar.setVisibility(View.GONE);
                finalHolder1.tvItemName.setVisibility(View.VISIBLE);
                String showName = "";
                if (!TextUtils.isEmpty(contactBean.getRemark())) {
                    showName = contactBean.getRemark();
                } else if (!TextUtils.isEmpty(contactBean.getNickname())) {
                    showName = contactBean.getNickname();
                } else {
                    showName = contactBean.getId();
                }
                // The placeholder keeps the last two characters of the remark, nickname or id, and
                // never uses the highlight text. For example "Zhang Wei" becomes "ei", and "Li"
                // stays "Li".
                finalHolder1.tvItemName.setText(showName.length() > 2 ? showName.substring(showName.length() - 2) : showName);
            }
        }
        return view;
    }

    /**
     * Caches a row's child views; bean records which contact the row currently shows.
     */
    class ViewHolder {
        TextView tvName;
        TextView tvItemName;
        TextView unreadText;
        ImageView avatar;
        CheckBox ccSelect;
        ConversationIconView conversation_icon;
        View content;

        View line;

        TextView tvComName;
        TextView tvTypeName;
        ContactItemBean bean;
    }

    public void setOnSelectChangedListener(ContactListView.OnSelectChangedListener onSelectChangedListener) {
        mOnSelectChangedListener = onSelectChangedListener;
    }

    public void setOnItemClickListener(ContactListView.OnItemClickListener onItemClickListener) {
        mOnClickListener = onItemClickListener;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new MyFilter(gList);
        }
        return filter;
    }

    class MyFilter extends Filter {

        private List<ContactItemBean> original;

        public MyFilter(List<ContactItemBean> mOriginal) {
            this.original = mOriginal;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (TextUtils.isEmpty(constraint)) {
                List<ContactItemBean> list = new ArrayList<>();
                results.values = list;
                results.count = 0;
            } else {
                List<ContactItemBean> list = new ArrayList<>();
                String s = constraint.toString().trim().toLowerCase();
                for (ContactItemBean g : original) {
                    // Entries with neither a nickname nor a remark are skipped before the id is
                    // checked, so such an entry can't match even by id.
                    if (TextUtils.isEmpty(g.getNickname()) && TextUtils.isEmpty(g.getRemark()))
                        continue;

                    // Nickname wins over remark. The matched field's text, with each match of the
                    // query (any case) wrapped in a coloured font tag, is stored on the shared bean
                    // as its highlight text.
                    if (!AbStrUtil.isEmpty(g.getNickname()) && g.getNickname().toLowerCase().contains(s)) {
                        if (g.getNickname().toLowerCase().contains(s)) {
                            // Pattern.quote makes characters such as . or * in the query match
                            // literally, and $0 puts back the text in its original case. For
                            // example, query "an" on nickname "Anna" stores "<font size='15px'
                            // color='#26b4ff'>An</font>na".
                            g.setHeideText(g.getNickname().replaceAll("(?i)" + Pattern.quote(s), "<font size='15px' color='#26b4ff'>$0</font>"));
                        }
                        list.add(g);
                    } else if (!AbStrUtil.isEmpty(g.getRemark()) && g.getRemark().toLowerCase().contains(s)) {
                        if (g.getRemark().toLowerCase().contains(s)) {
                            g.setHeideText(g.getRemark().replaceAll("(?i)" + Pattern.quote(s), "<font size='15px' color='#26b4ff'>$0</font>"));
                        }

                        list.add(g);
                    } else if (!AbStrUtil.isEmpty(g.getId()) && g.getId().toLowerCase().contains(s)) {
                        // An id match has no highlight, so one from an earlier search is cleared.
                        g.setHeideText("");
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
            list = (List<ContactItemBean>) filterResults.values;
            if (listener != null)
                listener.getFilterData(list);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.contact_selecable_adapter_item;
    }
}
