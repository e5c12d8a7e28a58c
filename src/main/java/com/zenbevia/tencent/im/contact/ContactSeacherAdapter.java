/*
 * Shows search results as a mix of section headers and contact rows, all FriendChildren. An entry
 * with no company name and no id is a header that shows only its Chinese name. Every other entry
 * gets a new row showing a name, a company/post line, and either an avatar or short initials. A
 * checkbox appears only when a select listener is set. Tapping an editable row toggles the
 * checkbox, tells the select listener, stores the choice on the bean and then tells the item
 * listener.
 */
package com.zenbevia.tencent.im.contact;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbevia.adapter.DYSimpleAdapter;
import com.zenbevia.base.BaseViewHolder;
import com.zenbevia.gk.R;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.work.report.model.FriendChildren;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;

import java.util.List;

/**
 * 搜索联系人
 */
public class ContactSeacherAdapter extends DYSimpleAdapter<FriendChildren> {
    private OnSelectChangedListener mOnSelectChangedListener;
    private OnItemClickListener mOnClickListener;

    public ContactSeacherAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected View setView(final int position, View convertView, ViewGroup parent) {
        final FriendChildren bean = list.get(position);
        // Header detection: both company name and id must be empty.
        if (AbStrUtil.isEmpty(bean.getComName()) && AbStrUtil.isEmpty(bean.getId())) {
            View headView = layoutInflater.inflate(R.layout.top_item, parent, false);
            TextView topName = BaseViewHolder.get(headView, R.id.top_name);
            topName.setText(bean.getCnName());
            return headView;

        }

        // convertView is ignored and a new row is inflated each time; because headers share the
        // list, a recycled view could be a header layout, which has no holder.
        convertView = layoutInflater.inflate(getLayoutId(), parent, false);
        final ViewHolder finalHolder = new ViewHolder();
        finalHolder.tvName = BaseViewHolder.get(convertView, R.id.tvCity);
        finalHolder.unreadText = BaseViewHolder.get(convertView, R.id.conversation_unread);
        finalHolder.unreadText.setVisibility(View.GONE);
        finalHolder.avatar = BaseViewHolder.get(convertView, R.id.ivAvatar);
        finalHolder.tvItemName = BaseViewHolder.get(convertView, R.id.tv_item_name);
        finalHolder.ccSelect = BaseViewHolder.get(convertView, R.id.contact_check_box);
        finalHolder.content = BaseViewHolder.get(convertView, R.id.selectable_contact_item);
        finalHolder.tvComName = BaseViewHolder.get(convertView, R.id.tv_comName);

        convertView.setTag(finalHolder);
        // Falls back to the mobile when there is no Chinese name; either one is rendered as HTML.
        String name = !AbStrUtil.isEmpty(bean.getCnName()) ? bean.getCnName() : bean.getMobile();
        finalHolder.tvName.setText(Html.fromHtml(name));
        // The checkbox shows only when a select listener is registered at bind time; its drawable
        // depends on the bean's edit flag.
        if (mOnSelectChangedListener != null) {
            finalHolder.ccSelect.setVisibility(View.VISIBLE);
            finalHolder.ccSelect.setChecked(bean.isSelected());
            finalHolder.ccSelect.setButtonDrawable(bean.isEdit() ? R.drawable.checkbox_selector : R.drawable.iv_select_edit);
        }
        finalHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows that are not editable ignore taps completely, so neither listener is
                // called.
                if (!bean.isEdit()) {
                    return;
                }
                // The checkbox is toggled first, so the listener and the bean both get the new
                // state; saving it on the bean lets the next bind show the same check.
                finalHolder.ccSelect.setChecked(!finalHolder.ccSelect.isChecked());
                if (mOnSelectChangedListener != null) {
                    mOnSelectChangedListener.onSelectChanged(bean, finalHolder.ccSelect.isChecked());
                }
                bean.setSelected(finalHolder.ccSelect.isChecked());
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClick(position, bean);
                }
            }
        });

        // The second line is built from the company name and post name, passed to
        // AbStrUtil.strString with "/".
        String noteName = AbStrUtil.strString(bean.getComName(),"/", bean.getPostName());
        finalHolder.tvComName.setText(noteName);
        finalHolder.unreadText.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            finalHolder.avatar.setVisibility(View.VISIBLE);
            finalHolder.tvItemName.setVisibility(View.GONE);
            GlideEngine.loadCrImage(finalHolder.avatar, bean.getAvatar());
        } else {
            finalHolder.avatar.setVisibility(View.GONE);
            finalHolder.tvItemName.setVisibility(View.VISIBLE);
            // With no avatar, the last two characters stand in for it: a name "ABC" shows "BC";
            // with no name, a mobile ending "1234" shows "34"; with neither, "#" is shown.
            if (!AbStrUtil.isEmpty(bean.getOrigCnName())) {
                String displayName = bean.getOrigCnName().length() > 2
                        ? bean.getOrigCnName().substring(bean.getOrigCnName().length() - 2) : bean.getOrigCnName();
                finalHolder.tvItemName.setText(displayName);
            } else if (!AbStrUtil.isEmpty(bean.getOrigMobile())) {
                String displayName = bean.getOrigMobile().length() > 2
                        ? bean.getOrigMobile().substring(bean.getOrigMobile().length() - 2) : bean.getOrigMobile();
                finalHolder.tvItemName.setText(displayName);
            } else {
                finalHolder.tvItemName.setText("#");
            }

        }
        return convertView;
    }


    /**
     * Must be set before the rows are bound, because checkbox visibility is decided inside
     * setView.
     */
    public void setOnSelectChangedListener(OnSelectChangedListener onSelectChangedListener) {
        mOnSelectChangedListener = onSelectChangedListener;
    }

    public interface OnSelectChangedListener {
        void onSelectChanged(FriendChildren contactBean, boolean isSelected);
    }

    /**
     * Called after a tap on an editable row, once the bean's selection has been updated.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, FriendChildren contactBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.contact_search_adapter_item;
    }

    static class ViewHolder {
        TextView tvComName;
        TextView tvName;
        TextView unreadText;
        ImageView avatar;
        TextView tvItemName;
        CheckBox ccSelect;
        View content;
    }

}
