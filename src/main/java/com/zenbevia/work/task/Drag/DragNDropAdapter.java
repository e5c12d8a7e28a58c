/*
 * Flattens groups and entries into one display list, items, where each group header is followed by
 * the entries whose oneNumber matches it. rebuild runs at construction and on every full
 * notifyDataSetChanged through the observer: it keeps the current entry order, appends new
 * entries, and moves orphans into the first group. onItemMove swaps rows during a drag, then
 * reassigns every entry to the header above it. Deleting a header removes it from the shared
 * groups list, tells the lister, and triggers a rebuild, so its entries fall to the first group.
 */
package com.zenbevia.work.task.Drag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.gk.R;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.vo.TreeBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 督导本分组：每个分组表头（类型 1）下是 oneNumber 与它相同的未达成条目。
 * 拖动条目跨过表头即换到那个分组；删掉分组时它的条目归到第一个分组。
 */
public class DragNDropAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType maps anything whose getType is not 1 to this entry type.
     */
    public static final int TYPE_ENTRY = 0;
    public static final int TYPE_GROUP = 1;
    private final LayoutInflater inflater;
    private final List<TreeBean> groups;
    private final List<TreeBean> entries;
    private final OnDeleteLister lister;
    /** 显示顺序：表头和条目 */
    private final List<TreeBean> items = new ArrayList<>();

    public DragNDropAdapter(Context context, List<TreeBean> groups, List<TreeBean> entries, OnDeleteLister lister) {
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
        this.entries = entries;
        this.lister = lister;
        rebuild();
        // Only onChanged is overridden, so the fine-grained notifyItemMoved from a drag does not
        // rebuild and undo the swap.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                rebuild();
            }
        });
    }

    /** 按分组顺序重排，组内条目保持当前顺序；没有分组的条目归第一组 */
    private void rebuild() {
        List<TreeBean> order = new ArrayList<>();
        // Keeps the previous display order of entries still present; contains relies on TreeBean
        // equals.
        for (TreeBean item : items) {
            if (entries.contains(item)) order.add(item);
        }
        // New entries are appended in the order of the entries list.
        for (TreeBean entry : entries) {
            if (!order.contains(entry)) order.add(entry);
        }
        items.clear();
        for (TreeBean entry : order) {
            // An entry whose oneNumber matches no group takes the first group's, e.g. groups 1 and
            // 2 with an entry at 5 gives 1; with no groups it keeps its number and is not
            // displayed.
            if (group(entry.getOneNumber()) == null && !groups.isEmpty()) entry.setOneNumber(groups.get(0).getOneNumber());
        }
        for (TreeBean group : groups) {
            items.add(group);
            for (TreeBean entry : order) {
                if (entry.getOneNumber() == group.getOneNumber()) items.add(entry);
            }
        }
    }

    private TreeBean group(int oneNumber) {
        for (TreeBean group : groups) {
            if (group.getOneNumber() == oneNumber) return group;
        }
        return null;
    }

    /** 拖动一步：表头不动，条目不能到第一个表头之前；之后各条目归属其上方的表头 */
    public boolean onItemMove(int from, int to) {
        // Rejects position 0, where the first header sits, any out-of-range index, and dragging a
        // header; a header can still be the target, in which case it shifts by one.
        if (from <= 0 || to <= 0 || from >= items.size() || to >= items.size() || items.get(from).getType() == TYPE_GROUP) {
            return false;
        }
        Collections.swap(items, from, to);
        // The fallback 0 would only reach entries above every header, which the position check
        // keeps from happening.
        int oneNumber = 0;
        // E.g. [G1, e1, G2, e2] after moving e1 from 1 to 2 becomes [G1, G2, e1, e2], so e1 takes
        // G2's oneNumber.
        for (TreeBean item : items) {
            if (item.getType() == TYPE_GROUP) {
                oneNumber = item.getOneNumber();
            } else {
                item.setOneNumber(oneNumber);
            }
        }
        notifyItemMoved(from, to);
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType() == TYPE_GROUP ? TYPE_GROUP : TYPE_ENTRY;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(viewType == TYPE_GROUP ? R.layout.drag_group_item : R.layout.drag_entry_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TreeBean item = items.get(position);
        TextView name = holder.itemView.findViewById(R.id.tv_name);
        if (item.getType() == TYPE_GROUP) {
            name.setText(item.getIndex2Name());
            View delete = holder.itemView.findViewById(R.id.tv_delete);
            // Hidden when only one group is left, so there is always a group to take the entries.
            delete.setVisibility(groups.size() > 1 ? View.VISIBLE : View.GONE);
            delete.setOnClickListener(v -> {
                groups.remove(item);
                lister.onDeleteMList(item);
                // The full change fires the observer, and rebuild moves the deleted group's
                // entries to the first remaining group.
                notifyDataSetChanged();
            });
        } else {
            // Shows prefixCode followed by entryName with "<br>" removed; null values become empty
            // text through getNotNullStr.
            name.setText(AbStrUtil.getNotNullStr(item.getPrefixCode()) + AbStrUtil.getNotNullStr(item.getEntryName()).replaceAll("<br>", ""));
            ((TextView) holder.itemView.findViewById(R.id.tv_answer)).setText(AbStrUtil.getNotNullStr(item.getExistAnswer()));
            holder.itemView.setOnClickListener(v -> lister.onItemClick(item));
        }
    }
}
