/*
 * Flattens a list of DataTree groups into RecyclerView rows: one row per group, followed by its
 * sub items when that group is expanded. expanded runs parallel to data with one flag per group.
 * getItemCount and locate walk the two lists together, so they must stay the same length. Clicking
 * a group flips its flag and redraws everything, because every later row position shifts.
 */
package com.zenbevia.work.checklist.adapter.tree;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.work.checklist.model.DataTree;

import java.util.ArrayList;
import java.util.List;

/**
 * 两级列表：组行点击展开或收起其下各项；行类型 0 为组，1 为组内项
 */
public abstract class SecondaryListAdapter<GVH extends RecyclerView.ViewHolder, SVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int GROUP = 0;
    private static final int SUB = 1;
    private List<DataTree> data = new ArrayList<>();
    private final List<Boolean> expanded = new ArrayList<>();

    /** 换数据，各组都按 expand 展开或收起 */
    public void notifyNewData(List data, boolean expand) {
        // data is taken as given, and expanded is rebuilt to match its size, which keeps locate
        // from reading past the flags.
        this.data = data;
        expanded.clear();
        for (int i = 0; i < data.size(); i++) expanded.add(expand);
        notifyDataSetChanged();
    }

    public abstract RecyclerView.ViewHolder groupItemViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent);

    public abstract void onGroupItemBindViewHolder(RecyclerView.ViewHolder holder, int groupPosition);

    public abstract void onSubItemBindViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int subPosition);

    public abstract void onGroupItemClick(Boolean isExpand, GVH holder, int groupPosition);

    public abstract void onSubItemClick(SVH holder, int groupPosition, int subPosition);

    /** 行位置对应的 {组, 组内项}，组行的组内项为 -1 */
    private int[] locate(int position) {
        // Example with groups of 2 and 3 items, the first open and the second closed: position 0
        // is {0,-1}, 1 is {0,0}, 2 is {0,1} and 3 is {1,-1}; position 4 or higher throws.
        for (int g = 0; g < data.size(); g++) {
            if (position == 0) return new int[]{g, -1};
            position--;
            int n = expanded.get(g) ? data.get(g).getSubItems().size() : 0;
            if (position < n) return new int[]{g, position};
            position -= n;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        // Counts one row per group plus the sub items of open groups; the example above gives 2 +
        // 2 = 4.
        int count = data.size();
        for (int g = 0; g < data.size(); g++) {
            if (expanded.get(g)) count += data.get(g).getSubItems().size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? GROUP : SUB;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == GROUP ? groupItemViewHolder(parent) : subItemViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            onGroupItemBindViewHolder(holder, at[0]);
            // at is captured at bind time; the full refresh after a toggle rebinds every row, so
            // later clicks use fresh positions.
            holder.itemView.setOnClickListener(v -> {
                boolean open = !expanded.get(at[0]);
                expanded.set(at[0], open);
                onGroupItemClick(open, (GVH) holder, at[0]);
                notifyDataSetChanged();
            });
        } else {
            onSubItemBindViewHolder(holder, at[0], at[1]);
            holder.itemView.setOnClickListener(v -> onSubItemClick((SVH) holder, at[0], at[1]));
        }
    }
}
