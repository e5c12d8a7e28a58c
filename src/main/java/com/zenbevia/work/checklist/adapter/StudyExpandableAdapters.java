/*
 * Shows a two-level expandable list in which each DataTree entry is a group: its group item gives
 * the title and its sub items carry HTML detail text. setData keeps the list and hands it to
 * notifyNewData with the startExpanded flag from the constructor. The bind callbacks later index
 * into that same dts list by group position and sub-item position. Group rows show a title and an
 * indicator icon that onGroupItemClick swaps by expansion state, and sub rows render the details
 * as HTML with inline images, custom tags and tappable links.
 */
package com.zenbevia.work.checklist.adapter;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.gk.R;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.work.checklist.adapter.tree.SecondaryListAdapter;
import com.zenbevia.work.checklist.model.DataTree;
import com.zenbevia.work.checklist.model.EntryDetailsVo;
import com.zenbevia.work.checklist.util.HtmlImageGetter;
import com.zenbevia.work.checklist.util.MyTagHandler;

import java.util.ArrayList;
import java.util.List;

public class StudyExpandableAdapters extends SecondaryListAdapter<StudyExpandableAdapters.GroupItemViewHolder, StudyExpandableAdapters.SubItemViewHolder> {

    /**
     * Groups in display order; setData replaces it and both bind methods read from it, so it has
     * to be the list that was passed to notifyNewData.
     */
    private List<DataTree<EntryDetailsVo, EntryDetailsVo>> dts = new ArrayList<>();
    private Context context;
    /**
     * Passed to notifyNewData on every setData call to choose whether groups start out expanded.
     */
    private boolean startExpanded;

    public StudyExpandableAdapters(Context context, boolean startExpanded) {
        super();
        this.context = context;
        this.startExpanded = startExpanded;
    }

    public interface OnItemClcik {
        void onSubItemClick(EntryDetailsVo objcet);
    }

    public static class GroupItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        ImageView ivSwitch;

        public GroupItemViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivSwitch = itemView.findViewById(R.id.iv_isex);
        }
    }

    public static class SubItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvcontent;

        public SubItemViewHolder(View itemView) {
            super(itemView);
            tvcontent = itemView.findViewById(R.id.tv_content);
        }

    }

    public void setData(List dts) {
        this.dts = dts;
        notifyNewData(dts, startExpanded);
    }

    @Override
    public RecyclerView.ViewHolder groupItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sheet_study_group, parent, false);
        return new GroupItemViewHolder(itemView);
    }

    @Override
    public RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sheet_study_child, parent, false);
        return new SubItemViewHolder(itemView);
    }

    @Override
    public void onGroupItemBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Here position is the group's index in dts.
        EntryDetailsVo object = dts.get(position).getGroupItem();
        ((GroupItemViewHolder) holder).tvTitle.setText(object.getTitle());
    }

    @Override
    public void onSubItemBindViewHolder(RecyclerView.ViewHolder holder, int parentPosition, int position) {
        // Takes the sub item at position inside group parentPosition and casts it, so every sub
        // item in the tree must be an EntryDetailsVo.
        EntryDetailsVo objcet = (EntryDetailsVo) dts.get(parentPosition).getSubItems().get(position);
        final TextView tvcontent = ((SubItemViewHolder) holder).tvcontent;
        MyTagHandler h = new MyTagHandler(context);
        // Details go through getNotNullStr before Html.fromHtml; the image getter tied to this
        // TextView handles img tags and the tag handler receives tags that Html does not handle
        // itself.
        tvcontent.setText(Html.fromHtml(AbStrUtil.getNotNullStr(objcet.getDetailes()),
                new HtmlImageGetter(tvcontent), h));
        // Without LinkMovementMethod the link spans from the parsed HTML would be drawn but would
        // not react to taps.
        tvcontent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onGroupItemClick(Boolean isExpand, GroupItemViewHolder holder, int parentPosition) {
        // isExpand picks the indicator drawable, so the icon follows the state the base class
        // reports.
        if (isExpand) {
            //展开
            holder.ivSwitch.setImageResource(R.drawable.shou);
        } else {
            holder.ivSwitch.setImageResource(R.drawable.la);
        }
    }

    @Override
    public void onSubItemClick(SubItemViewHolder holder, int parentPosition, int position) {

    }


}
